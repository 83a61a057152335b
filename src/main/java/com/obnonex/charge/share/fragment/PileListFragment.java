package com.obnonex.charge.share.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.bean.remoterequest.pile.PileDetailReq;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.bean.remoteresponse.pile.comment.FindCommentResp;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.base.BaseChargeFragment;
import com.obnonex.charge.share.activity.PileDetailActivity;
import com.obnonex.charge.share.adapter.PileInfoAdapter;
import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.charge.share.mvp.contract.PileDetailContract;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * 电站详情：电桩列表（状态、交直流、编号）
 */
public class PileListFragment extends BaseChargeFragment implements PileDetailContract.View {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R2.id.empty_layout)
    View emptyLayout;

    @Inject
    public PileDetailContract.Presenter presenter;

    private PileInfoAdapter pileAdapter;
    private int verticalOffset = 0;

    @Override
    public void injectComponent(ChargeComponent chargeComponent) {
        chargeComponent.inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_fragment_pile_list;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        pileAdapter = new PileInfoAdapter(R.layout.charge_item_pile_info);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(pileAdapter);
        PileDetailReq req = getArguments() == null ? null : (PileDetailReq) getArguments().getSerializable("serializable_pileDetailReq");
        if (req != null) {
            presenter.reqPileList(req, pileAdapter);
        } else {
            emptyData();
        }
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void getPileCount(int count) {
        ((PileDetailActivity) getActivity()).getPileCount(count);
    }

    @Override
    public void emptyData() {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreEnd() {
        emptyLayout.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFail() {
        emptyData();
    }

    @Override
    public void getDetail(PileMapAndListResp.DataBean.TbStationBean detail) {
    }

    @Override
    public void getCommentCount(int count) {
    }

    @Override
    public void reqSuccess(List<FindCommentResp.DataBean.ResultBean> data) {
    }

    @Override
    public void loadMoreSuccess(List<FindCommentResp.DataBean.ResultBean> data) {
    }

    @Override
    public void refreshClose() {
    }

    @Override
    public void reqComment() {
    }

    @Override
    public void loadMoreComplete() {
    }

    @Override
    public void loadMoreFail() {
    }
}
