/*
 * Pairs an empty publish view with a presenter bound to it whose two methods take no arguments and
 * return nothing.
 */
package com.obnonex.community.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface SocialPublishContract {



    interface SocialPublishView extends BaseView {

    }

    interface SocialPublishPresenter extends BasePresenter<SocialPublishView>{
        void queryCarCycles();

        void publish();
    }
}
