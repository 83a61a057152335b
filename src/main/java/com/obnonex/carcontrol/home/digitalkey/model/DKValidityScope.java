/*
 * Digital-key validity scopes as the digit strings "0" to "2"; lint limits annotated Strings to
 * these three.
 */
package com.obnonex.carcontrol.home.digitalkey.model;

import androidx.annotation.StringDef;

@StringDef({DKValidityScope.NO_LIMIT, DKValidityScope.LIMIT_ONE_DAY, DKValidityScope.CUSTOM})
public @interface DKValidityScope {

    /**
     * 无限制
     */
    String NO_LIMIT = "0";
    /**
     * 单次
     */
    String LIMIT_ONE_DAY = "1";
    /**
     * 自定义
     */
    String CUSTOM = "2";

}
