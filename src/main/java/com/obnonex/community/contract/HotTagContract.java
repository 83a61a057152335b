/*
 * Declares three view and presenter pairs, each presenter bound to its matching view through
 * BasePresenter's type parameter. The first pair loads label info and then opens a list page,
 * shows a message or closes. The second fills a tabbed header page, and the third shows a paged
 * item list with refresh and load-more states. The load methods take no id, so the ids, titles and
 * level flags reach them only through the setters.
 */
package com.obnonex.community.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.community.manager.data.deprecated.ITagItemData;
import com.obnonex.community.manager.data.vo.TabLayoutModel;

import java.util.List;

public interface HotTagContract {

    interface IHotTagLoadingView extends BaseView {

        void showMsg(String error);

        /**
         * Takes the level flag and the label id in one call, so the view gets both values it needs
         * to open the list page.
         */
        void gotoTagListPage(boolean isPageLevelTwo, String pageLabelId);

        void close();

    }

    interface IHotTagLoadingPresenter extends BasePresenter<IHotTagLoadingView> {

        void setLabelId(String levelTwoId);

        /**
         * Takes no arguments; the label it loads is whatever setLabelId stored beforehand.
         */
        void loadTagInfo();
    }

    //活动主题列表页面
    interface IHotTagListView extends BaseView {
        void showContent();

        void setHeaderBackGround(String headerUrl);

        void setTabHeaderList(List<TabLayoutModel> sectionArray);

        void setTabHeaderVisible(boolean visible);

        void setTitle(String title);

        void setSubTitle(String subTitle);

        void setShareIconVisible(boolean visible);

        void showHotTagDetailError(String msg);

        void showEmpty();

    }

    interface IHotTagListPresenter extends BasePresenter<IHotTagListView> {

        void loadTagDetailInfo();

        void setTagId(String labelId);

        void setTagTitle(String title);

        void setTagType(boolean type);
    }

    //活动内容列表页面

    interface IHotTagItemDetailView extends BaseView {

        void showContent();

        int getDataSize();

        //下拉刷新
        void showRefresh();

        void showErrorStatus();

        void showEmptyStatus();

        void closeRefresh();

        //刷新最新数据
        void refreshNewData(List<ITagItemData> items);

        void addData(List<ITagItemData> items);

        /**
         * These three callbacks are the separate outcomes of a load-more request: no further
         * pages, page added, or request failed.
         */
        void loadMoreEnd();

        void loadMoreComplete();

        void loadMoreFailed();

    }

    interface IHotTagItemDetailPresenter extends BasePresenter<IHotTagItemDetailView> {

        /**
         * Only the page number is passed here; the two label ids and the level flag come from the
         * setters below.
         */
        void loadList(int page);

        void setPageDetailLabelId(String pageLabelId);

        void setItemDetailLabelId(String itemDetailLabelId);

        void setLevelType(boolean type);

    }
}
