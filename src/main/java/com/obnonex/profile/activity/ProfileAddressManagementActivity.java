/*
 * Shows the user's receipt address list and opens the add or edit page from it. setUpView builds
 * the toolbar, the adapter over the data field and the click handlers, and setUpData then creates
 * the presenter and asks it for the list. The presenter answers through showAddressListSuccess,
 * which refills data in place and notifies the adapter. A matching event bus code makes the
 * presenter fetch the list again.
 */
package com.obnonex.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.obnonex.bean.remoteresponse.account.ReceiptAddressResp;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.adapter.SettingReceiptAddressAdapter;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileAddressManagementContract;
import com.obnonex.profile.mvp.presenter.ProfileAddressManagementPresenter;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mgProfile/addressManagerPage")
public class ProfileAddressManagementActivity extends BaseMVPActivity implements ProfileAddressManagementContract.View{

    @BindView(R2.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R2.id.mToolBarTitle)
    TextView mToolBarTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.llEmptyLayout)
    LinearLayout llEmptyLayout;
    @BindView(R2.id.tvAddAddress)
    TextView tvAddAddress;
    @BindView(R2.id.tvAddAddressBottom)
    TextView tvAddAddressBottom;
    /**
     * Built in initRecyclerView, so that must run before initListener registers child clicks on
     * it.
     */
    private SettingReceiptAddressAdapter addressAdapter;
    /**
     * Passed to the adapter; showAddressListSuccess refills this instance, so edit clicks read the
     * row the user tapped by position.
     */
    private List<ReceiptAddressResp.DataBean> data = new ArrayList<>();
    /**
     * Set in setUpData and used by the event handler and onDestroy, so neither should run before
     * setUpData.
     */
    private ProfileAddressManagementContract.Presenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_address_management_activity;
    }

    @Override
    protected void injectComponent() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true enables delivery to onEventBusMessageEvent.
        return true;
    }

    @Override
    protected void setUpView() {
        // initRecyclerView must stay ahead of initListener, which dereferences addressAdapter.
        initToolBar();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        // Child clicks reach the listener only for the two ids registered here.
        addressAdapter.addChildClickViewIds(R.id.iv_edit_address, R.id.tv_edit_address);
        addressAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            Bundle bundle = new Bundle();
            if (view.getId() == R.id.iv_edit_address || view.getId() == R.id.tv_edit_address) {
                bundle.putSerializable("receipt_address_title", getString(R.string.profile_edit_receipt_address));
                // Hands the tapped address to the edit page, so it opens with existing values,
                // unlike the add buttons.
                bundle.putSerializable("edit_address", data.get(position));
                RouterManager.navigation("/mgProfile/addressManagerAddOrEditPage", bundle);
            }
        });

        // Both add buttons and the toolbar pass the same 2000 value to RxUtils.clicks; the toolbar
        // click closes the page.
        RxUtils.clicks(tvAddAddress, 2000, o -> onViewClicked(tvAddAddress));
        RxUtils.clicks(tvAddAddressBottom, 2000, o -> onViewClicked(tvAddAddressBottom));
        RxUtils.clicks(mToolBar, 2000, o -> finish());
    }

    private void initToolBar() {
        mToolBar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
        mToolBarTitle.setText(getString(R.string.profile_my_receipt_address));
    }

    @Override
    protected void setUpData() {
        // The presenter receives this view so it can call showAddressListSuccess with the result.
        mPresenter = new ProfileAddressManagementPresenter(new ProfileDataManager(mDataManager),this);
        mPresenter.getReceiptAddressList();
    }

    /**
     * A null or empty list shows the empty layout; a list of 3 addresses hides it.
     */
    private void handleLayout(List<ReceiptAddressResp.DataBean> list) {
        if (null == list || list.size() <= 0) {
            llEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            llEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化列表布局
     */
    private void initRecyclerView() {
        addressAdapter = new SettingReceiptAddressAdapter(R.layout.profile_item_setting_receipt_address_layout, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(addressAdapter);
    }

    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // The two add buttons open the same page and differ only in the title string sent; any
        // other view id does nothing.
        if (view.getId() == R.id.tvAddAddressBottom) {
            bundle.putSerializable("receipt_address_title", getString(R.string.profile_new_receipt_address));
            RouterManager.navigation("/mgProfile/addressManagerAddOrEditPage", bundle);
        } else if (view.getId() == R.id.tvAddAddress) {
            bundle.putSerializable("receipt_address_title", getString(R.string.profile_add_receipt_address));
            RouterManager.navigation("/mgProfile/addressManagerAddOrEditPage", bundle);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public BaseMVPActivity getActivity() {
        return this;
    }

    /**
     * 收货地址列表数据返回
     * @param list 收货地址列表
     */
    @Override
    public void showAddressListSuccess(List<ReceiptAddressResp.DataBean> list) {
        // An empty or null result still clears data and notifies, so addresses left from an
        // earlier load are removed.
        if (null == list || list.isEmpty()) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            data.clear();
            addressAdapter.notifyDataSetChanged();
        } else {
            llEmptyLayout.setVisibility(View.GONE);
            handleLayout(list);
            // Clearing before addAll keeps a reload from doubling rows, e.g. 2 old plus 2 new
            // giving 4.
            data.clear();
            data.addAll(list);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        // 收到收货地址变更事件后重新拉取列表
        if (131075 == messageEvent.getCode()) {
            mPresenter.getReceiptAddressList();
        }
    }
}
