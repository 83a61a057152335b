/*
 * Shows a paged, filterable list of upcoming live broadcasts, grouped under sticky date headers,
 * with share and remind actions on each item. onLazyInited, pull-to-refresh, load-more and outside
 * callers all go through requestLiveNotice. That method builds a parameter map and hands it to the
 * view model. Results come back through the stream subscribed in registerLiveNotice, and
 * onLiveNoticeLoaded either replaces or appends items, rebuilds the header decoration and records
 * the last item's id and date as the cursor for the next page. Remind taps follow a separate
 * request and result stream, and the accumulated vertical scroll is reported to an optional
 * listener.
 */
package com.obnonex.community.ui.live;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMFragment;
import com.obnonex.community.databinding.CommunityFragmentLiveNoticeListBinding;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.dto.response.ServerLiveResponseBean;
import com.obnonex.community.ui.live.delegate.LiveNoticeDelegate;
import com.obnonex.community.utils.Navigator;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.SwipeRefreshAndLoadMoreLayout;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.util.RouterManager;
import com.trello.rxlifecycle4.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveNoticeListFragment extends BaseMVVMFragment<CommunityFragmentLiveNoticeListBinding, LiveNoticeListViewModel> {
    /**
     * Sent as the "limit" parameter, and also compared against the total adapter size to decide
     * whether more pages may exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Running sum of vertical scroll deltas since the last reset; it is reset when a first page
     * replaces the list or reachTop is called.
     */
    float distance = 0;

    /**
     * The filters from the last requestLiveNotice call are kept here so the refresh and load-more
     * callbacks can repeat the same query.
     */
    List<Long> mClassifyLabelIdList;
    List<Long> mCarTypeIdList;
    String cityId;
    /**
     * Paging cursor taken from the last item of the latest page; an empty or null id means the
     * next result is treated as a first page and replaces the list.
     */
    private String mLastliveBroadcastId;
    private String mLastLiveBroadcastDate;
    RecyclerMultiItemTypeAdapter<ServerLiveResponseBean> mLiveNoticeAdapter;
    private LiveNoticeDelegate liveNoticeDelegate;

    /**
     * The current header decoration is kept so it can be removed before a new one is added, which
     * prevents headers stacking on the list.
     */
    private StickyDecoration liveNoticeStickyItemDecoration;

    public static LiveNoticeListFragment newInstance() {

        Bundle bundle = new Bundle();
        LiveNoticeListFragment liveListFragment = new LiveNoticeListFragment();
        liveListFragment.setArguments(bundle);
        return liveListFragment;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // setUpView registers a delegate on this adapter and attaches it to the list, so the
        // adapter must exist before setUpView runs.
        mLiveNoticeAdapter = new RecyclerMultiItemTypeAdapter<>();

    }

    @Override
    protected void setUpView() {
        super.setUpView();

        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setRefreshing(false);
        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setOnLoadMoreListener(
                new SwipeRefreshAndLoadMoreLayout.OnLoadMoreListener() {
                    @Override
                    public void onRefresh(int direction) {
                        // A refresh passes true, which clears the cursor so the stored filters are
                        // queried again from the first page.
                        requestLiveNotice(cityId, mClassifyLabelIdList, mCarTypeIdList, true);

                    }

                    @Override
                    public void onLoad(int direction) {

                        // Load-more passes false, so the current cursor is sent and the result is
                        // appended.
                        requestLiveNotice(cityId, mClassifyLabelIdList, mCarTypeIdList, false);
                    }
                }
        );
        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Maps view type 1 to the delegate; the assignment also keeps the delegate so its click
        // listener can be set below.
        mLiveNoticeAdapter.addItemType(1, liveNoticeDelegate = new LiveNoticeDelegate());
        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView.setAdapter(mLiveNoticeAdapter);
        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy can be negative, so scrolling down 120 and back up 40 gives 80; the
                        // float is truncated to int when reported.
                        distance += dy;
                        if (null != mListener) {

                            mListener.onScrollDistance((int) distance);
                        }
                    }
                }
        );
        liveNoticeDelegate.setOnClickedListener(new LiveNoticeDelegate.OnClickedListener() {
            @Override
            public void onShareClicked(ServerLiveResponseBean liveResponseBean) {

                // Shares a deep link built from the item's channel id, with the title,
                // introduction and main picture as share content.
                new ShareManager(mActivity).goShare(Navigator.getMuduDeepLinkUrl(liveResponseBean.getChannelId())
                        , liveResponseBean.getLiveTitle(), liveResponseBean.getIntroduction(), liveResponseBean.getMainPic());
            }

            @Override
            public void onReimndClicked(ServerLiveResponseBean liveResponseBean) {
                // Without a user token the login page is opened and no remind request is sent.
                String userToken = loginService.getUserToken();
                if (TextUtils.isEmpty(userToken)) {
                    RouterManager.navigation("/mgLogin/loginPage");
                } else {
                    ((LiveNoticeListViewModel) getViewModel()).requestLiveRemind(liveResponseBean.getId() + "");
                    // Only one pending entity is kept, so a second tap before the first response
                    // arrives replaces it and only the newer item is updated.
                    remindLiveEntity = liveResponseBean;//将要提醒的实体添加本地
                }
            }
        });
        // Both subscriptions end when the fragment's view is destroyed, because bindUntilEvent
        // ties them to DESTROY_VIEW.
        registerLiveNotice();
        registerLiveRemind();
    }

    private void registerLiveNotice() {
        ((LiveNoticeListViewModel) getViewModel()).getLiveNoticeResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(resource -> onLiveNoticeLoaded(resource), throwable -> onLiveNoticeError(throwable));
    }

    private ServerLiveResponseBean remindLiveEntity;//将要提醒的实体

    /**
     * On SUCCESS with a null data value nothing changes; the list cases below are decided by
     * whether the cursor was empty before this page, which refresh requests guarantee.
     */
    public void onLiveNoticeLoaded(Resource resource) throws Throwable {
        switch (resource.status) {
            case SUCCESS:
                if (resource.data != null) {
                    if (resource.data != null && !((List<ServerLiveResponseBean>) resource.data).isEmpty()) {
                        List<ServerLiveResponseBean> dataList = (List<ServerLiveResponseBean>) resource.data;
                        if (TextUtils.isEmpty(mLastliveBroadcastId)) {
                            mLiveNoticeAdapter.setList(dataList);
                            // The list was replaced from the top, so the reported scroll distance
                            // starts again from zero.
                            resetDistance();


                        } else {
                            mLiveNoticeAdapter.addData(dataList);
                        }
                        //添加一个需要装饰的item
                        if (((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView.getItemDecorationCount() > 0
                                && liveNoticeStickyItemDecoration != null) {
                            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView
                                    .removeItemDecoration(liveNoticeStickyItemDecoration);
                        }
                        // The decoration is rebuilt after every page; its group callback reads the
                        // adapter directly, so it always sees the current items.
                        liveNoticeStickyItemDecoration = StickyDecoration.Builder
                                .init(new GroupListener() {
                                    @Override
                                    public String getGroupName(int position) {
                                        //获取组名，用于判断是否是同一组
                                        //position==0 时为第一个normal类型item, getList().size()-1时为最后一个normal类型item
                                        if (position == mLiveNoticeAdapter.getItemCount() - 1) {
                                            // The last adapter position gets no group name, while
                                            // every other position is grouped by its formatted
                                            // live date.
                                            return null;


                                        }
                                        // The live date is parsed and reformatted, and
                                        // neighbouring items whose strings match share one sticky
                                        // header.
                                        return com.obnonex.common.util.DateUtils.formatDate(com.obnonex.common.util.DateUtils.formatDate2(
                                                mLiveNoticeAdapter.getData().get(position).getLiveDate()));
                                    }
                                })
                                .setGroupHeight(UIUtils.dip2px(30))
                                .setGroupBackground(getResources().getColor(R.color.white))
                                .setGroupTextSize(SizeUtils.sp2px(12))
                                .setGroupTextColor(getResources().getColor(R.color.base_color_333333))
                                .setTextSideMargin(UIUtils.dip2px(14))
                                .build();
                        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView
                                .addItemDecoration(liveNoticeStickyItemDecoration);


                        // The cursor comes from this page's last element. For example, a page
                        // ending in an item with id 581 stores "581" together with that item's
                        // live date.
                        mLastliveBroadcastId = "" + dataList.get(dataList.size() - 1).getId();
                        mLastLiveBroadcastDate = "" + dataList.get(dataList.size() - 1).getLiveDate();

                        // This compares the accumulated total, not the page size. A first page of
                        // 12 items gives 12 < 20, so loading ends, and 3 or fewer items disable
                        // load-more entirely. A second page of 5 after a first page of 20 gives
                        // 25, so loadMoreComplete is called.
                        if (mLiveNoticeAdapter.getData().size() < PAGE_SIZE) {
                            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.loadMoreEnd();

                            if (mLiveNoticeAdapter.getData().size() <= 3) {
                                ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setLoadMoreEnable(false);
                            }
                        } else {
                            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.loadMoreComplete();
                        }


                    } else {
                        // An empty first page clears the list, shows the empty layout, removes the
                        // headers and disables load-more. An empty later page only ends the load,
                        // keeping the items already shown.
                        if (TextUtils.isEmpty(mLastliveBroadcastId)) {
                            resetDistance();
                            mLiveNoticeAdapter.setList(null);
                            mLiveNoticeAdapter.setEmptyView(R.layout.community_layout_default_empty);
                            //无数据情况下移除装饰
                            if (((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView.getItemDecorationCount() > 0
                                    && liveNoticeStickyItemDecoration != null) {
                                ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView
                                        .removeItemDecoration(liveNoticeStickyItemDecoration);
                            }
                            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.loadMoreEnd();
                            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setLoadMoreEnable(false);//仅当有数据时才能滑出加载更多

                        }
                        //不在外围直接结束加载，可能是加载更多，需要下拉动画
                        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.loadMoreEnd();

                    }
                }
                break;
            // Errors delivered as a Resource only stop the load-more state; LOADING needs no
            // handling.
            case ERROR:
                ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.loadMoreEnd();
                break;
            case LOADING:
                break;
        }
    }

    /**
     * Handles an error on the stream itself, after which RxJava delivers nothing more to this
     * subscription. It re-enables swipe and load-more and stops the refresh spinner.
     */
    public void onLiveNoticeError(Throwable throwable) throws Throwable {
        if (((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl != null) {
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setEnabled(true);//使能上滑启用
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setLoadMoreEnable(true);//使能下拉加载更多启用
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setRefreshing(false);
        }

    }

    /********************************************* delegate callback ************************************************/
    private void registerLiveRemind() {
        ((LiveNoticeListViewModel) getViewModel()).getRemindResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(resource -> onLiveRemindLoaded(resource), throwable -> onLiveRemindError(throwable));
    }

    /**
     * A SUCCESS value of 1 marks the stored entity with forward status 0 and redraws the whole
     * list so its item reflects the booking; other statuses are ignored.
     */
    public void onLiveRemindLoaded(Resource resource) throws Throwable {
        switch (resource.status) {
            case SUCCESS:
                if ((int) (resource.data) == 1) {
                    if (remindLiveEntity != null) {
                        remindLiveEntity.setForwardStatus(0);
                        //刷新
                        mLiveNoticeAdapter.notifyDataSetChanged();
                        MGToast.showShortToast(getContext(), "预约成功，届时记得来看哦");

                    }
                }
                break;
        }
    }

    /**
     * Resets the refresh layout in the same way as a notice stream error, so a failed remind does
     * not leave gestures disabled.
     */
    public void onLiveRemindError(Throwable throwable) throws Throwable {
        if (((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl != null) {
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setEnabled(true);//使能上滑启用
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setLoadMoreEnable(true);//使能下拉加载更多启用
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setRefreshing(false);
        }

    }

    /********************************************* call back ************************************************/
    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // The first load uses no filters and is a refresh, so it starts from the first page.
        requestLiveNotice(null, null, null, true);
    }

    /********************************************* public ************************************************/


    public void resetDistance() {
        distance = 0;
    }

    /**
     * Public entry point for new filters. It re-enables load-more, which undoes any earlier
     * disable for short lists, and a refresh also scrolls to the top. The view model is called
     * only when one exists.
     */
    public void requestLiveNotice(String cityId, List<Long> mClassifyLabelIdList, List<Long> mCarTypeIdList, boolean isRefresh) {
        if (getViewDataBinding() != null && ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl != null) {
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).srl.setLoadMoreEnable(true);
        }
        if (isRefresh
                && getViewDataBinding() != null
                && ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView != null) {
            ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView.scrollToPosition(0);
        }
        this.cityId = cityId;
        this.mClassifyLabelIdList = mClassifyLabelIdList;
        this.mCarTypeIdList = mCarTypeIdList;
        Map<String, Object> map = new HashMap<>();
        // Empty filter lists are sent as null, the same as when no list is given.
        map.put("labelIds", mClassifyLabelIdList == null || mClassifyLabelIdList.isEmpty() ? null : mClassifyLabelIdList);

        map.put("cityId", cityId);
        map.put("carTypeIds", mCarTypeIdList == null || mCarTypeIdList.isEmpty() ? null : mCarTypeIdList);

        // a refresh starts paging from the beginning again
        if (isRefresh) {
            mLastliveBroadcastId = null;
            mLastLiveBroadcastDate = null;
        }
        // A refresh sends null for both cursor values; load-more sends the stored id and the
        // stored date converted with getTimestamp1.
        map.put("liveBroadcastId", isRefresh ? null : mLastliveBroadcastId);
        map.put("liveBroadcastDate", isRefresh ? null : DateUtils.getTimestamp1(mLastLiveBroadcastDate));
        map.put("limit", PAGE_SIZE);

        if (getViewModel() != null) {
            ((LiveNoticeListViewModel) getViewModel()).requestLiveNoticeList(map);
        }

    }

    /********************************************* 滚动回到顶部 ************************************************/

    public void reachTop() {
        ((CommunityFragmentLiveNoticeListBinding) getViewDataBinding()).recyclerView.scrollToPosition(0);
        // Scrolling to the top without a scroll event would leave the old sum, so it is cleared
        // here.
        resetDistance();
    }


    /********************************************* 滚动监听 ************************************************/
    OnScrollListener mListener;

    /**
     * Receives the accumulated scroll distance after every scroll event of the list.
     */
    interface OnScrollListener {
        void onScrollDistance(int distance);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnScrollListener(OnScrollListener mListener) {
        this.mListener = mListener;
    }
}
