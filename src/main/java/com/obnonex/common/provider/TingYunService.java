/*
 * ARouter provider that hands out a single host string.
 */
package com.obnonex.common.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TingYunService extends IProvider {
    String getTingYunRedirectHost();

}
