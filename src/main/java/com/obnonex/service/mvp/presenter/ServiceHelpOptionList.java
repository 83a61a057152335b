/*
 * Holds the help dialog's two option labels in a fixed order: the online service entry at index 0,
 * then the hot line label joined with the phone number from StringUtils at index 1.
 */
package com.obnonex.service.mvp.presenter;

import com.obnonex.service.R;
import com.welreria.mgbase.util.StringUtils;

import java.util.ArrayList;

class ServiceHelpOptionList extends ArrayList<String> {

    final ServiceMainPresenter mPresenter;

    ServiceHelpOptionList(ServiceMainPresenter presenter) {
        super();
        mPresenter = presenter;
        add(mPresenter.mActivity.getString(R.string.service_online_service));
        add(mPresenter.mActivity.getString(R.string.service_hot_line)
                + StringUtils.getCallPresalesAftersalesPhone());
    }


}
