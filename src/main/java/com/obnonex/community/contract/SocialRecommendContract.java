/*
 * Pairs a recommend view and a presenter bound to it; neither adds any member beyond what BaseView
 * and BasePresenter declare.
 */
package com.obnonex.community.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface SocialRecommendContract {

    interface SocialRecommendView extends BaseView {

    }

    interface SocialRecommendPresenter extends BasePresenter<SocialRecommendView>{

    }
}
