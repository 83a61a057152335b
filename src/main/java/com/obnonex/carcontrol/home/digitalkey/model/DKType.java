/*
 * Digital-key holder type as int constants; lint accepts only OWNER or GRANT.
 */
package com.obnonex.carcontrol.home.digitalkey.model;

import androidx.annotation.IntDef;

@IntDef({DKType.OWNER, DKType.GRANT})
public @interface DKType {

    /**
     * 车主自己
     */
    int OWNER = 0;
    /**
     * 被授权人
     */
    int GRANT = 1;
}
