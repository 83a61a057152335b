package com.obnonex.service.fragment;

import com.obnonex.service.R;
import com.welreria.mgbase.util.StringUtils;

import java.util.ArrayList;

class ServiceMainFragment$4 extends ArrayList<String> {

    final ServiceMainFragment this$0;

    ServiceMainFragment$4(ServiceMainFragment this$0) {
        this.this$0 = this$0;
        // The order sets the labels' positions: online service first, then the hotline text with
        // the phone number appended.
        add(ServiceMainFragment.access$100(this$0).getString(R.string.service_online_service));
        add(ServiceMainFragment.access$200(this$0).getString(R.string.service_hot_line) + StringUtils.getCallPresalesAftersalesPhone());
    }
}
