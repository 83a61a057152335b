/*
 * Shows a station's comments in a paged list with pull-to-refresh and load-more inside the pile
 * detail screen. Setup reads a PileDetailReq from the arguments, builds the adapter and sends the
 * first request. Refresh and load-more both go through reqComment, which asks the presenter for
 * page pageNo of the station's comments along with the adapter. The presenter answers through the
 * contract's view methods. Success advances pageNo, and the other callbacks switch between
 * content, empty, failed and finished states. getCommentCount forwards the total to the host
 * activity.
 */
package com.obnonex.charge.share.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obnonex.bean.remoterequest.pile.PileDetailReq;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.bean.remoteresponse.pile.comment.FindCommentResp;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.base.BaseChargeFragment;
import com.obnonex.charge.share.activity.PileDetailActivity;
import com.obnonex.charge.share.adapter.PileDetailCommentAdapter;
import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.charge.share.mvp.contract.PileDetailContract;
import com.obnonex.charge.widget.PileLoadMoreView;
import com.obnonex.common.widget.RefreshHeadView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 桩详情评论
 */
public class PileCommentFragment extends BaseChargeFragment implements PileDetailContract.View, PtrHandler {

    @BindView(R2.id.ptrframelayout)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R2.id.empty_layout)
    View empty_layout;

    @Inject
    public PileDetailContract.Presenter presenter;

    private PileDetailCommentAdapter commentAdapter;

    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it to 1 and each successful
     * response increments it, so the first load asks for page 1 and the next load-more asks for
     * page 2.
     */
    private int pageNo = 1;
    /**
     * Station request read from the arguments. When it is absent, no request is sent during setup
     * and the empty state is shown.
     */
    private PileDetailReq req;

    @Override
    protected int setLayoutContentID() {
        return R.id.ptrframelayout;
    }

    @Override
    public void injectComponent(ChargeComponent chargeComponent) {
        chargeComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_fragment_pile_list;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Without arguments the method returns before the adapter is created, so the list never
        // gets an adapter.
        if (getArguments() == null) {
            return;
        }
        req = (PileDetailReq) getArguments().getSerializable("serializable_pileDetailReq");
        commentAdapter = new PileDetailCommentAdapter(R.layout.charge_item_pile_detail_comment);
        commentAdapter.getLoadMoreModule().setLoadMoreView(new PileLoadMoreView());

        // The pull-to-refresh header and handler are installed only when there is a station to
        // load; otherwise the base class's empty default is shown.
        if (req != null) {
            RefreshHeadView header = new RefreshHeadView(getContext());
            header.onUIRefreshBegin(ptrFrameLayout);
            ptrFrameLayout.addPtrUIHandler(header);
            ptrFrameLayout.setHeaderView(header);
            ptrFrameLayout.setPtrHandler(this);
        } else {
            showEmptyDefault();
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reaching the end of the list requests the current pageNo, which the success callbacks
        // have already moved past the last loaded page.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> reqComment());
        recyclerview.setAdapter(commentAdapter);
        if (req != null) {
            reqComment();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the offset stored from outside is 0 and the RecyclerView
        // itself is at its top; any nonzero offset blocks the pull even if the list is at the top.
        return verticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerview, header);
    }

    private int verticalOffset = 0;

    /**
     * Stores a scroll offset supplied from outside; checkCanDoRefresh reads it on every pull
     * attempt.
     */
    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1, so the request fetches the first page again.
        pageNo = 1;
        reqComment();
    }

    @Override
    public void reqSuccess(List<FindCommentResp.DataBean.ResultBean> result) {
        // Both success paths only advance the page counter; the result list itself is not read
        // here.
        pageNo++;
    }

    @Override
    public void loadMoreSuccess(List<FindCommentResp.DataBean.ResultBean> result) {
        pageNo++;
    }

    @Override
    public void reqComment() {
        // The page number is sent as a string, together with the station ID and the adapter. req
        // must be non-null at this point.
        presenter.reqComment(req.getStationID(), pageNo + "", commentAdapter);
    }

    /**
     * Assumes the host is PileDetailActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void getCommentCount(int allCommentCount) {
        ((PileDetailActivity) getActivity()).getCommentCount(allCommentCount);
    }

    @Override
    public void loadFail() {
        // A failed full load is shown the same way as a failed load-more, through the adapter's
        // load-more footer.
        commentAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadMoreFail() {
        commentAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void emptyData() {
        // 空布局
        empty_layout.setVisibility(View.VISIBLE);
        // Shows the empty layout and hides the list.
        recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void refreshClose() {
        // The null check skips completing the refresh when the frame view is not bound.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        // The base class's content view is shown before the footer changes state, and the same
        // order is used in loadMoreComplete.
        showContent();
        commentAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        showContent();
        commentAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void getDetail(PileMapAndListResp.DataBean.TbStationBean detail) {

    }

    @Override
    public void getPileCount(int count) {

    }
}
