package com.obnonex.community.presenter;

import com.obnonex.common.event.MessageEvent;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Status;
import com.obnonex.community.manager.data.dto.response.QueryCircleFansResponse;
import com.obnonex.community.manager.data.dto.reuqest.CarCycleTrendsListRequest;
import com.obnonex.community.manager.data.vo.IMultiItemViewData;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberAddViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.SocialUpdateCommentNumViewData;
import com.obnonex.community.manager.data.vo.TabLayoutModel;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 车友圈帖子：广场列表、详情、删除、加精，车圈成员管理
 */
public class SocialCarFriendPresenterImpl implements SocialCarFriendContract.SocialCarFriendPresenter {

    /**
     * 帖子被删除，data 为帖子 id
     */
    public static final int EVENT_DELETE_TRENDS = 65573;
    /**
     * 评论数变化，data 为 SocialUpdateCommentNumViewData
     */
    public static final int EVENT_UPDATE_COMMENT_NUM = 65574;

    private static final int PAGE_SIZE = 20;

    private final SocialDataManager mDataManager;
    private SocialCarFriendContract.SocialCarFriendView mView;
    private List<TabLayoutModel> mTabList;

    public SocialCarFriendPresenterImpl(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onSubscribe(SocialCarFriendContract.SocialCarFriendView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mView = null;
    }

    @Override
    public void updateShareCount(int clickType, String businessId, String userId) {
        mDataManager.updateShareCount(clickType, businessId, userId).subscribe(s -> {
        }, e -> {
        });
    }

    @Override
    public void registerDeleteTrendsBroadcast() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (mView == null) {
            return;
        }
        if (event.getCode() == EVENT_DELETE_TRENDS) {
            mView.showDeleteTrendsSuccess((Long) event.getData());
        } else if (event.getCode() == EVENT_UPDATE_COMMENT_NUM) {
            SocialUpdateCommentNumViewData data = (SocialUpdateCommentNumViewData) event.getData();
            mView.showUpdateCommentNum(data.getId(), data.isInsertComment());
        }
    }

    @Override
    public void getSocialHomeTabList() {
        if (mView == null) {
            return;
        }
        mDataManager.getSocialHomeTabList(mTabList)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(resource -> {
                    if (mView != null && resource.data != null && resource.status != Status.LOADING) {
                        mTabList = resource.data;
                        mView.showSocialHomeTabList(resource.data);
                    }
                }, e -> {
                });
    }

    @Override
    public void getSocialTrendsList(CarCycleTrendsListRequest request, int page, int type) {
        if (mView == null) {
            return;
        }
        mDataManager.getSocialTrendsList(request, String.valueOf(type))
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(resource -> {
                    if (mView == null) {
                        return;
                    }
                    List<SocialCarFriendTrendsViewData> data = resource.data;
                    if (resource.status == Status.LOADING) {
                        // 第一页先显示缓存
                        if (page == 1 && data != null && data.size() > 0) {
                            mView.onSocialTrendListLoading(data);
                        }
                    } else if (resource.status == Status.SUCCESS) {
                        if (data == null || data.isEmpty()) {
                            if (page == 1) {
                                mView.onShowSocialTrendListEmpty();
                            } else {
                                mView.showSocialTrendListSuccess(null, false, true);
                            }
                        } else {
                            // 第三个参数：已无更多
                            mView.showSocialTrendListSuccess(data, page == 1, data.size() < request.getLimit());
                        }
                    } else {
                        mView.showSocialTrendListFailed(resource.error, page == 1);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showSocialTrendListFailed(e, page == 1);
                    }
                });
    }

    @Override
    public void getMyTrendsList(int page) {
        if (mView == null) {
            return;
        }
        mDataManager.getMyTrendsList(page, PAGE_SIZE)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(list -> {
                    if (mView == null) {
                        return;
                    }
                    if (list.isEmpty() && page == 1) {
                        mView.showMyTrendsEmptyList();
                    } else {
                        mView.showMyTrendsList(new ArrayList<IMultiItemViewData>(list), page == 1, list.size() < PAGE_SIZE);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showMyTrendsError(e, page == 1);
                    }
                });
    }

    @Override
    public void deleteTrends(long trendId) {
        if (mView == null) {
            return;
        }
        mDataManager.deleteTrends(trendId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(s -> {
                    // 广播给广场、我的发布等列表
                    EventBus.getDefault().post(new MessageEvent<>(EVENT_DELETE_TRENDS, trendId));
                    if (mView != null && !EventBus.getDefault().isRegistered(this)) {
                        mView.showDeleteTrendsSuccess(trendId);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showDeleteTrendsFailed(e);
                    }
                });
    }

    @Override
    public void getSocialTrendsDetail(String trendId) {
        if (mView == null) {
            return;
        }
        mView.showLoading();
        mDataManager.getSocialTrendsDetail(trendId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(data -> {
                    if (mView != null) {
                        mView.showSocialTrendsDetailSuccess(data);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showSocialTrendsDetailFailed(e, true);
                    }
                });
    }

    @Override
    public void queryCircleAuditMemberList(String circleId, int page, int totalNumber) {
        if (mView == null) {
            return;
        }
        mDataManager.queryCircleAuditMemberList(circleId, page, totalNumber)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(response -> {
                    if (mView == null) {
                        return;
                    }
                    List<SocialCarClubMemberAddViewData> list = new ArrayList<>();
                    if (response.getRows() != null) {
                        for (QueryCircleFansResponse.FansInfo info : response.getRows()) {
                            SocialCarClubMemberAddViewData viewData = new SocialCarClubMemberAddViewData();
                            viewData.setId(info.getId());
                            viewData.setMemberName(info.getFansName());
                            viewData.setMemberAvatar(info.getFansPhoto());
                            viewData.setApplyCellphone(info.getUserCellphone());
                            // 待审核（-1）：行内显示同意、拒绝
                            viewData.setRequestAddStatus("-1");
                            list.add(viewData);
                        }
                    }
                    if (list.isEmpty()) {
                        mView.showCircleAuditEmptyList();
                    } else {
                        mView.showCircleAuditMemberList(list);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showCircleAuditEmptyList();
                    }
                });
    }

    @Override
    public void handleMemberApply(String circleId, String myId, String memberId, int type) {
        if (mView == null) {
            return;
        }
        // 入会申请页传入（车友会 id，申请 id，状态 1 同意 / 2 拒绝，行位置），成功后按行位置回写状态
        mDataManager.handleMemberApply(circleId, myId, memberId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(s -> {
                    if (mView != null) {
                        mView.handleMemberApplySuccess(type, memberId);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.handleMemberApplyFail();
                    }
                });
    }

    @Override
    public void queryCircleFansList(String circleId, int page, int totalNumber) {
        if (mView == null) {
            return;
        }
        mDataManager.queryCircleFansList(circleId, page, totalNumber)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(resource -> {
                    if (mView == null || resource.status == Status.LOADING) {
                        return;
                    }
                    if (resource.data == null || resource.data.isEmpty()) {
                        mView.showCircleFansEmptyList();
                    } else {
                        mView.showCircleFansList(resource.data);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showCircleFansEmptyList();
                    }
                });
    }

    @Override
    public void kickOutMember(String circleId, String memberId, int position) {
        if (mView == null) {
            return;
        }
        mDataManager.kickOutMember(circleId, memberId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(s -> {
                    if (mView != null) {
                        mView.kickOutMemberSuccess(position);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.kickOutMemberFail();
                    }
                });
    }

    @Override
    public void forbiddenMember(String circleId, String userId, int days, int itemPosition, boolean hasToken) {
        if (mView == null) {
            return;
        }
        mDataManager.forbiddenMember(circleId, userId, days)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(s -> {
                    if (mView != null) {
                        // 页面按（行位置，禁言状态）读取：成员管理页、帖子详情页皆如此
                        mView.forbiddenMemberSuccess(itemPosition, days, hasToken);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.forbiddenMemberFail(days);
                    }
                });
    }

    @Override
    public void forbiddenMember(String circleId, String userId, int type, int itemPosition) {
        forbiddenMember(circleId, userId, type, itemPosition, false);
    }

    @Override
    public void forbiddenStatus(String circleId, String userId, long commentId, int itemPosition) {
        if (mView == null) {
            return;
        }
        mDataManager.forbiddenStatus(circleId, userId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(status -> {
                    if (mView != null) {
                        mView.forbiddenStatusSuccess(status, userId, commentId, itemPosition);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.forbiddenStatusFail(userId, commentId, itemPosition);
                    }
                });
    }

    @Override
    public void applyEssence(Long trendId) {
        if (mView == null) {
            return;
        }
        mDataManager.applyEssence(trendId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(response -> {
                    if (mView == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        mView.applyEssenceSuccess();
                    } else {
                        mView.applyEssenceFail(response.getMsg());
                    }
                }, e -> {
                    if (mView != null) {
                        mView.applyEssenceFail(e.getMessage());
                    }
                });
    }
}
