package com.obnonex.service.fragment;

import com.obnonex.service.R;
import com.welreria.mgbase.util.StringUtils;

import java.util.ArrayList;

class ServiceHelpOptionList extends ArrayList<String> {

    final ServiceMainFragment fragment;

    ServiceHelpOptionList(ServiceMainFragment fragment) {
        this.fragment = fragment;
        // The order sets the labels' positions: online service first, then the hotline text with
        // the phone number appended.
        add(ServiceMainFragment.contextOf(fragment).getString(R.string.service_online_service));
        add(ServiceMainFragment.contextOf(fragment).getString(R.string.service_hot_line) + StringUtils.getCallPresalesAftersalesPhone());
    }
}
