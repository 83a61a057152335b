/*
 * Shows the list of cars whose owner certification is on record and lets the user call customer
 * service, open online service, start a new certification or go back. setUpView builds the
 * toolbar, then the list, then the click handlers. The list step also creates the presenter that
 * onResume and the view callbacks rely on. The activity and the adapter share one list, mData: a
 * successful load refills it in place and notifies the adapter. A successful default-owner change
 * triggers a fresh load instead of editing rows locally.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.bean.remoteresponse.mine.QueryWeakAndStrongCarListResponseBean;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.adapter.CertificationManagementAdapter;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileCertificationManagementContract;
import com.obnonex.profile.mvp.presenter.ProfileCertificationManagementPresenterImpl;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *  车主认证管理 activity
 * </p>
 */

@Route(path = "/mgProfile/certificationManagementPage")
public class ProfileCertificationManagementActivity extends BaseMVPActivity implements ProfileCertificationManagementContract.ProfileCertificationManagementView {

    /**
     * Fields are bound by ButterKnife from the R2 ids, so each id must exist in the layout
     * returned by setLayoutResourceID.
     */
    @BindView(R2.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R2.id.tv_call_phone)
    TextView tvCallPhone;

    @BindView(R2.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R2.id.tv_add_certification_car)
    TextView tvAddCertificationCar;
    @BindView(R2.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R2.id.tv_tool_bar_title)
    TextView mToolBarTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /** 认证车主列表数据*/
    private List<QueryWeakAndStrongCarListResponseBean.DataBean.ContentBean> mData = new ArrayList<>();
    /**
     * Built over the mData instance itself, so mData must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private CertificationManagementAdapter mCertificationManagementAdapter;
    private ProfileDataManager mProfileDataManager;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created by hand in initRecyclerView rather than injected, since injectComponent is empty; it
     * stays null until setUpView has run.
     */
    private ProfileCertificationManagementPresenterImpl mPresenter;
    @Override
    protected void injectComponent() {
    }

    @Override
    protected void setUpView() {
        // initRecyclerView must run before anything calls mPresenter, because it is where the
        // presenter is created.
        initToolBar();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        // 呼叫客服
        RxUtils.clicks(tvCallPhone, 2000, o -> {
            // The dial action only runs once CALL_PHONE is granted; on denial the user gets a
            // short toast instead.
            PermissionsUtil.requestPermission(ProfileCertificationManagementActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    // ACTION_DIAL opens the dialer with the number filled in after the "tel:"
                    // scheme, leaving the user to place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + StringUtils.getCallPresalesAftersalesPhone())));
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    MGToast.showShortToast(ProfileCertificationManagementActivity.this, getString(R.string.profile_call_phone_permission_deied));
                }
            }, Manifest.permission.CALL_PHONE);
        });
        // 在线客服
        RxUtils.clicks(tvCustomerService, 2000, o -> {
            // This and the add-certification handler open the same bridge route; the three bundle
            // keys must match the names that page reads.
            Bundle bundle = new Bundle();
            bundle.putString("key_ds_url", "https://robot.carmaker.example/robot/h5chat_SQ.html?sysNum=YOUR_SYS_NUM&receiveId=&sourceId=279&noHeader=1");
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putString("key_ds_title", getString(R.string.profile_oneline_customer_service));
            ARouter.getInstance()
                    .build("/mgBase/baseDsBridgePage")
                    .with(bundle)
                    .navigation();
        });

        // 去添加车主认证
        RxUtils.clicks(tvAddCertificationCar, 2000, o -> {
            Bundle bundle = new Bundle();
            // 提供一个车主认证的页面链接
            bundle.putString("key_ds_url", "https://h5.carmaker.example/wfs/bindingcar-mg/#/");
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putString("key_ds_title", getString(R.string.profile_car_owner_certification));
            ARouter.getInstance()
                    .build("/mgBase/baseDsBridgePage")
                    .with(bundle)
                    .navigation();
        });

        // 返回
        RxUtils.clicks(mToolBar, 2000, o -> {
            // The click listener sits on the whole toolbar, so a tap anywhere on it, not only on
            // the back icon, closes the screen.
            finish();
        });
    }

    private void initRecyclerView() {
        // mDataManager comes from the base activity and is wrapped here for the presenter.
        mProfileDataManager = new ProfileDataManager(mDataManager);
        mPresenter = new ProfileCertificationManagementPresenterImpl(mProfileDataManager, this);
        // 创建adapter
        mCertificationManagementAdapter = new CertificationManagementAdapter(mData, mPresenter);
        // 创建布局管理器
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // 设置适配器
        mRecyclerView.setAdapter(mCertificationManagementAdapter);

    }

    private void initToolBar() {
        mToolBar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
        mToolBarTitle.setText(getString(R.string.profile_car_owner_certification_manager));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every resume, so returning from the certification page shows any newly
        // added car; the argument is passed as null.
        mPresenter.getCarList(null);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_certification_management_activity;
    }

    @Override
    public void getCarListSuccess(List<QueryWeakAndStrongCarListResponseBean.DataBean.ContentBean> carListResponseBean) {
        // Clearing and refilling keeps the list the adapter holds; for example, 3 old rows and a
        // 2-item result leave exactly 2 rows.
        mData.clear();
        mData.addAll(carListResponseBean);
        mCertificationManagementAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDefaultCarOwnerSuccess(String vin) {
        // Reloads the whole list after a default is set, so the rows reflect the presenter's fresh
        // result rather than a local edit.
        mPresenter.getCarList(null);
    }

    @Override
    public void getCarListFailed(String errorMsg) {

    }

    @Override
    public void setDefaultCarOwnerFailed(String errorMsg) {

    }
}
