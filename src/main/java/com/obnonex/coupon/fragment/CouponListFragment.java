package com.obnonex.coupon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.coupon.CouponListItemResponseBean;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.coupon.R;
import com.obnonex.coupon.adapter.CouponListAdapter;
import com.obnonex.coupon.di.component.DaggerCouponListComponent;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 我的优惠券某一状态（未使用、已过期……）的列表。参数：tabStatus、couponTypeCode、platform
 */
public class CouponListFragment extends BaseMVPFragment implements CouponContract.CouponListView {

    @Inject
    @Named("CouponListView")
    CouponContract.CouponPresenter mPresenter;

    private final List<CouponListItemResponseBean.DataBean.ResultBean> mData = new ArrayList<>();
    private final PageInfo mPageInfo = new PageInfo();
    private CouponListAdapter mAdapter;
    private TextView mTvEmpty;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_fragment_coupon_list;
    }

    @Override
    protected void injectComponent() {
        DaggerCouponListComponent.builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule(this, new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpView() {
        RecyclerView recyclerView = getView().findViewById(R.id.rv_coupon_list);
        mTvEmpty = getView().findViewById(R.id.tv_coupon_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CouponListAdapter(R.layout.coupon_item_coupon_list, mData);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setUpData() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mPageInfo.initPageNum();
        mPresenter.getCouponList(args.getInt("tabStatus"), args.getString("couponTypeCode"), args.getInt("platform"), mPageInfo);
    }

    @Override
    public void showSuccessCouponList(List<CouponListItemResponseBean.DataBean.ResultBean> beanList) {
        mData.clear();
        mData.addAll(beanList);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFailedCouponList(String errorCode, String errorMsg) {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void netError() {
        showShortToast(getString(R.string.coupon_net_error));
    }

    @Override
    public void callbackTutaiAuthLogin(String redirectUrl, String pidToken) {
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", redirectUrl + (redirectUrl.contains("?") ? "&" : "?") + "pid_token=" + pidToken);
        bundle.putBoolean("key_ds_navigation_bar", true);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
