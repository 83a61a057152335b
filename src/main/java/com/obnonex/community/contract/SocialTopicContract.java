/*
 * Pairs a topic view with empty default callbacks and a presenter bound to it that requests topics
 * by page. The view accepts a list with isRefresh and hasMore flags, an empty state or an error.
 */
package com.obnonex.community.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.community.manager.data.vo.SocialTopicViewData;

import java.util.List;

public interface SocialTopicContract {


    interface SocialTopicView extends BaseView {
        default void showTopicList(List<SocialTopicViewData> topicViewDatas, boolean isRefresh, boolean hasMore) {
        }

        default void showTopicEmptyList() {
        }

        default void showTopicListError(Throwable throwable, boolean isRefresh) {
        }


    }

    interface SocialTopicPresenter extends BasePresenter<SocialTopicView>{

        void queryTopicList(int page);

    }


}
