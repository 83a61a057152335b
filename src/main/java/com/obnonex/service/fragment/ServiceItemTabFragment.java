/*
 * Shows a service tab built from one package query: a top banner carousel, up to four service
 * groups, a nearest-store card and a horizontal service guide list. The injected presenter runs
 * the queries, and results come back through the view contract methods. Chiefly, showSupPkgQuery
 * hides every group and re-shows the ones the response names, while loadBranchInfoList fills the
 * store card. Every tap on a group item goes through adapterItemClick, which dispatches on the
 * item's icon type code to routes, the login page, permission checks, the ETC SDK or H5 pages.
 * Pull-to-refresh and two event-bus codes re-run the package query. Shared state includes the
 * loaded store bean, a user id snapshot and a stored flag deciding whether the ETC prompt dialog
 * appears.
 */
package com.obnonex.service.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.activity.base.Welcome2Activity;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.service.R;
import com.obnonex.service.R2;
import com.obnonex.service.adapter.ServiceBottomBannerAdapter;
import com.obnonex.service.adapter.ServiceMainServiceAdapter;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.di.component.DaggerServiceMainComponent;
import com.obnonex.service.di.module.ServiceMainModule;
import com.obnonex.service.mvp.contract.ServiceMainContract;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.SaicSimpleDialog;
import com.obnonex.widget.swiperefreshlayout.MGPtrRefreshLayout;
import com.obnonex.widget.textview.marquee.MarqueeView;
import com.obnonex.widget.util.GravitySnapHelper;
import com.welreria.mgbase.activity.DSBridgeActivity;
import com.welreria.mgbase.interceptor.LoginNavigationCallback;
import com.welreria.mgbase.provider.PickupCarService;
import com.welreria.mgbase.util.EncryptionUtil;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Acts as the View side of ServiceMainContract: it renders what the presenter delivers and
 * forwards taps either back to the presenter or to router paths.
 */
@Route(path = "/mgService/showServiceTabItemPage")
public class ServiceItemTabFragment extends BaseMVPFragment implements ServiceMainContract.View {

    /**
     * The pattern "0.#" keeps at most one fraction digit and drops a trailing zero, so 2.0 becomes
     * "2" and 1.217 becomes "1.2"; showNearestStore uses it for the store distance.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.#");
    private static final int OFFSET_START = 150;
    private static final int OFFSET_END = 300;
    @BindView(R2.id.service_home_nestedscrollview)
    NestedScrollView mNsLayout;
    @BindView(R2.id.service_fragment_ptr_frame)
    MGPtrRefreshLayout mgPtrRefreshLayout;
    @BindView(R2.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R2.id.banner)
    Banner topBanner;
    @BindView(R2.id.ll_banner_content)
    LinearLayout mLlBannerContent;
    /**
     * Holds the "CY" group; showSupPkgQuery hides it on every result and shows it again only when
     * the response carries that type.
     */
    @BindView(R2.id.service_comm_tools_rl)
    LinearLayout mServiceCommToolsll;
    @BindView(R2.id.service_comm_tools_group_name_tv)
    TextView mServiceCommToolsGroupName;
    @BindView(R2.id.service_comm_tools_rv)
    RecyclerView mServiceMiddleList;


    /**
     * Holds the "WD" store card; its text is filled later by showNearestStore, so the card can be
     * visible before any store data has arrived.
     */
    @BindView(R2.id.nearest_store_rl)
    ConstraintLayout mServiceStorell;

    @BindView(R2.id.service_home_address_text_tv)
    TextView mNearestStoreAddress;
    @BindView(R2.id.service_home_address_location_img)
    ImageView mNearestStoreLocation;
    @BindView(R2.id.service_home_store_name_tv)
    TextView mNearestStoreName;
    @BindView(R2.id.service_home_store_phone_tv)
    ImageView mNearestStorePhone;
    @BindView(R2.id.service_home_store_img)
    ImageView mNearestStoreImg;
    @BindView(R2.id.service_home_store_more_tv)
    TextView mNearestStoreMore;
    @BindView(R2.id.rl_address_call_line)
    RelativeLayout rlAddressAndCallLine;
    @BindView(R2.id.tv_service_time)
    TextView tvServiceTime;

    /**
     * Holds the "GF" group, fed by mMainServiceAdapter.
     */
    @BindView(R2.id.service_busness_rl)
    LinearLayout mServiceOfficll;
    @BindView(R2.id.service_business_group_name)
    TextView mServiceOfficGroupName;
    @BindView(R2.id.service_bussiness_rv)
    RecyclerView mViewServiceList;


    /**
     * Holds the "GD" group, fed by mMainMoreServiceAdapter.
     */
    @BindView(R2.id.service_more_rl)
    LinearLayout mServiceMorell;
    @BindView(R2.id.service_more_group_name)
    TextView mServiceMoreGroupName;
    @BindView(R2.id.service_more_rv)
    RecyclerView mServiceMoreList;

    /**
     * Wraps the service guide list; it is shown only when the consult list in the response is
     * non-empty.
     */
    @BindView(R2.id.ll_serviceInfo_content)
    LinearLayout mLlServiceInfoContent;

    /**
     * A horizontal pager whose items snap to their start edge, set up in setUpView.
     */
    @BindView(R2.id.view_guide_pager)
    RecyclerView mViewGuidePager;

    /**
     * Feeds mViewGuidePager from the response's consult list; its items are cast to
     * SupPkgBannerListBean on click.
     */
    private ServiceBottomBannerAdapter mBottomBannerAdapter;
    /**
     * Despite the name, this adapter feeds the "GF" group list (mViewServiceList).
     */
    private ServiceMainServiceAdapter mMainServiceAdapter;
    /**
     * Feeds the "CY" group list (mServiceMiddleList).
     */
    private ServiceMainServiceAdapter mMiddleServiceAdapter;
    /**
     * Feeds the "GD" group list (mServiceMoreList).
     */
    private ServiceMainServiceAdapter mMainMoreServiceAdapter;
    /**
     * Filled by injectComponent; every callback in this class calls it, so injection must happen
     * before any view or click callback runs.
     */
    @Inject
    ServiceMainContract.Presenter mPresenter;
    /**
     * Stays null until loadBranchInfoList or showBranchInfoListError sets it; the store click
     * handlers return early while it is null.
     */
    private SearchBranchInfoListResponseBean.BranchInfosBean branchInfosBean;

    /**
     * Built on first need in handleRemoteControl and then reused, so later calls only show it
     * again.
     */
    private SaicSimpleDialog mVehicleDialog;

    /**
     * Built on the first ETC tap that needs the prompt and then reused.
     */
    private SaicSimpleDialog mETCDialog;
    /**
     * Set in setUpData; stores the "key_allow_go_etc" flag that decides whether the ETC prompt
     * dialog appears.
     */
    private SharePreferenceHelper spHelper;

    /**
     * A snapshot of the login user id, taken in setUpData and refreshed on event 196608. goETCSDK
     * uses it, and ETCLogout falls back to it once the live id is gone.
     */
    private String mUserId;
    private String userId;


    /**
     * The route callback passed with the "XC", "DD" and "JY" navigations. Every outcome hides the
     * progress indicator that the "XC" tap starts.
     */
    NavigationCallback mOauthNavigationCallback = new LoginNavigationCallback() {

        @Override
        public void onLost(Postcard postcard) {
            super.onLost(postcard);
            hideProgress();
        }

        @Override
        public void onArrival(Postcard postcard) {
            super.onArrival(postcard);
            hideProgress();
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            Log.d("LoginNavigationCallback", "onInterrupt2 =" + postcard.getPath());
            hideProgress();
            // The base interrupt handling runs only for a logged-out user; when the user is logged
            // in, the interruption just ends the progress indicator.
            if (!mPresenter.isLogin()) {
                super.onInterrupt(postcard);
            }

        }
    };
    String mToken;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_fragment_item_tab;
    }

    @Override
    protected void injectComponent() {
        // Wires this fragment as the view and a ServiceDataManager wrapping mDataManager into the
        // module; inject(this) then fills mPresenter.
        DaggerServiceMainComponent.builder().activityComponent(getActivityComponent())
                .serviceMainModule(new ServiceMainModule(this,new ServiceDataManager(mDataManager)))
                .build().inject(this);

    }

    @Override
    protected void initAfterViewCreated() {
        super.initAfterViewCreated();

        mgPtrRefreshLayout.initView(getActivity(), false);
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // Taken from the activity component's data manager; the ETC flag reads and writes below
        // rely on this being set before any click.
        spHelper = getActivityComponent().dataManager().getSharePreferenceHelper();

        // Captured once here; later logins change it only through event 196608 in onMessageEvent.
        mUserId = LoginUserUtil.getUserId();
        mToken = LoginUserUtil.getUserToken();

    }


    @Override
    protected void setUpView() {
        super.setUpView();

        // All adapters start with null data and are filled by setList in showSupPkgQuery.
        mMiddleServiceAdapter = new ServiceMainServiceAdapter(null);
        mServiceMiddleList.setAdapter(mMiddleServiceAdapter);

        mMainServiceAdapter = new ServiceMainServiceAdapter(null);
        mViewServiceList.setAdapter(mMainServiceAdapter);

        mMainMoreServiceAdapter = new ServiceMainServiceAdapter(null);
        mServiceMoreList.setAdapter(mMainMoreServiceAdapter);


        // The snap helper snaps pages to their start edge, and setCanPageScroll(true) lets one
        // fling move a page at a time.
        GravitySnapHelper helper = new GravitySnapHelper(Gravity.START);
        helper.attachToRecyclerView(mViewGuidePager);
        helper.setCanPageScroll(true);
        mViewGuidePager.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mBottomBannerAdapter = new ServiceBottomBannerAdapter(null);
        mViewGuidePager.setAdapter(mBottomBannerAdapter);

       // A pull only re-runs the package query; the result lands in showSupPkgQuery, which ends
       // the refresh through showRefreshComplete.
       mgPtrRefreshLayout.setPtrHandler(new PtrDefaultHandler2() {
           @Override
           public void onLoadMoreBegin(PtrFrameLayout frame) {

           }

           @Override
           public void onRefreshBegin(PtrFrameLayout frame) {
               mPresenter.supPkgQuery();
           }
       });


        // Must come after the adapters are created, because the listeners are registered on those
        // adapter instances.
        setUpListener();


    }


    @Override
    public void onLazyInited() {
        super.onLazyInited();


        // Asks for location permission as soon as the tab is first lazily shown. The result is not
        // acted on here, but a grant later affects the distance line in showNearestStore and skips
        // the prompt in checkLocationPermission.
        RxPermissionUtils.applyPermissions(getActivity(), ServiceDataManager.LOCATION_PERMISSIONS).subscribe(new RxUtils.SimpleObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }
        });

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        // For code 196608 the page reloads, the ETC flag is cleared so the prompt dialog appears
        // again on the next ETC tap, and mUserId takes the current login id.
        if (event.getCode() == 196608) {

            mPresenter.supPkgQuery();

            spHelper.putBoolean("key_allow_go_etc", false);
            mUserId = LoginUserUtil.getUserId();

        } else if (event.getCode() == 131072) {
            mPresenter.supPkgQuery();
            ETCLogout();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the page view on every resume, with is_login derived from whether a user id is
        // currently present.
        GIOTrackUtils.onPage(this, new GIOTrackUtils.ITrackMetricsBuilder() {
            @Override
            public Map<String, String> getPageTrackMetrics() {
                Map map = new HashMap<String, String>();
                map.put("page_type", "tab");
                map.put("is_login", LoginUserUtil.getUserId() == null ? "false" : "true");
                return map;
            }
        });

    }

    @Override
    public void handleRemoteControl(boolean hasBoundCar) {
        // Receives whether a car is bound. With a car it opens remote car control; without one it
        // shows the dialog offering a bind flow.
        if (hasBoundCar) {
            RouterManager.navigation("/mgCarControl/index/MainContainerActivity");

        } else {
            // The dialog is built and wired once; the "user" button leads to the car bind page and
            // "i_knew" only dismisses it.
            if (mVehicleDialog == null) {
                mVehicleDialog = new SaicSimpleDialog(mActivity, R.layout.service_dialog_car_owner, R.style.ContractFileDialogStyle, Gravity.CENTER);
                TextView textView = mVehicleDialog.getView().findViewById(R.id.tip_content);
                textView.setText(Html.fromHtml(mActivity.getResources().getString(R.string.service_maintian_remote_car)));
                mVehicleDialog.addClickListener(R.id.user, (SimpleDialog, view) -> {
                    mVehicleDialog.dismiss();
                    // 绑定首页
                    RouterManager.navigation("/mgCarControl/carbind/BindScanNavigationActivity");
                });
                mVehicleDialog.addClickListener(R.id.i_knew, ((SimpleDialog, view) -> {
                    mVehicleDialog.dismiss();
                }));
            }
            mVehicleDialog.show();
        }
    }

    @Override
    public void loadBranchInfoList(SearchBranchInfoListResponseBean.BranchInfosBean branchInfosBean) {
        // Keeps the bean so the location and phone taps can use it, then renders the card.
        this.branchInfosBean = branchInfosBean;
        showNearestStore();
    }

    @Override
    public void showBranchInfoListError() {
        // When the branch lookup fails, a fixed JSON record is parsed into the bean and rendered
        // through the same path as a real result, so the store card is never left empty.
        String json = "{\"afterAddress\":\"示例路1号\",\"afterAscCode\":\"2200282\",\"afterAscFullname\":\"示例经销商\",\"afterLat\":0.0,\"afterLng\":0.0,\"afterServiceHotline\":\"\",\"allNum\":\"1\",\"ascName\":\"示例\",\"ascStatus\":1,\"ascType\":\"1\",\"avgScore\":\"5.0\",\"branchCode\":\"MQ21492200282\",\"businessEndHour\":\"18:00\",\"businessPhone\":\"000-00000000\",\"businessScope\":[\"新车选购\",\"维修服务\"],\"businessStartHour\":\"9:00\",\"city\":\"上海市市辖区\",\"dealerBrand\":\"M\",\"distance\":1217.0,\"icon\":[\"https://img.example/1.jpg\",\"https://img.example/2.jpg\",\"https://img.example/3.jpg\",\"https://img.example/4.jpg\",\"https://img.example/5.jpg\",\"https://img.example/6.jpg\"],\"introduce\":\"\",\"isOftenGo\":\"\",\"isPurchase\":\"1\",\"isRecentCurrent\":\"\",\"isS\":false,\"level\":\"A\",\"logo\":\"https://img.example/1.jpg,https://img.example/2.jpg,https://img.example/3.jpg,https://img.example/4.jpg,https://img.example/5.jpg,https://img.example/6.jpg\",\"maintenanceBooking\":1,\"openStatus\":1,\"poi_pic\":\"https://img.example/1.jpg,https://img.example/2.jpg,https://img.example/3.jpg,https://img.example/4.jpg,https://img.example/5.jpg,https://img.example/6.jpg\",\"preAddress\":\"示例路1号1层A区\",\"preAscCode\":\"MQ2149\",\"preAscFullname\":\"示例经销商\",\"preLat\":31.0,\"preLng\":121.0,\"preServiceHotline\":\"000-00000000\",\"province\":\"上海市\",\"region\":\"嘉定区\",\"saleVehicleModel\":\"643,763,463,703,163,583,146,323\",\"sapCode\":\"2200282\",\"serviceTypeTag\":\"\",\"sort\":101,\"starLevel\":\"\",\"supportBrand\":[\"M\"],\"supportPayOnline\":\"1\",\"testDrive\":\"\"}";
        branchInfosBean = GsonUtils.json2Obj(json, SearchBranchInfoListResponseBean.BranchInfosBean.class);
        showNearestStore();

    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }



    @Override
    public void goETCSDK() {
        // Does nothing without a user id. Otherwise it hands the SDK the AES-encrypted user id
        // alongside an empty phone value, then opens the SDK's welcome screen.
        if (TextUtils.isEmpty(mUserId)) return;
        GIOTrackUtils.onEvent("go_etc_success", null);
        SdkApplication.getInstance().saveUserPhone(
                //手机号
                "",
                EncryptionUtil.encryptAES(mUserId, "REPLACE_WITH_KEY"
                ));

        Intent intent = new Intent(getContext(), Welcome2Activity.class);
        startActivity(intent);
    }

    private void ETCLogout() {
        // Returns only when both the live login id and the snapshot are empty. The live id is
        // preferred, and the snapshot covers the case where the live id was already cleared.
        if (TextUtils.isEmpty(mUserId) && TextUtils.isEmpty(LoginUserUtil.getUserId()))
            return;
        String phone = TextUtils.isEmpty(LoginUserUtil.getUserId()) ? mUserId : LoginUserUtil.getUserId();
        SdkApplication.getInstance().userLogout(EncryptionUtil.encryptAES(phone, "REPLACE_WITH_KEY"), new SdkApplication.LogoutCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail() {

            }
        });
    }





    /**
     * Rebuilds the whole page from one query result; each section's visibility is recomputed, so
     * sections missing from a newer response disappear.
     */
    @Override
    public void showSupPkgQuery(SupPkgQueryResponseBean.DataBean data) {

        //banner
        if (data.getSupPkgBannerList() == null || data.getSupPkgBannerList().isEmpty()) {
            topBanner.setVisibility(View.GONE);
        } else {
            initBanner(data.getSupPkgBannerList());
        }

        // All four groups are hidden first so that only the types present in this response are
        // shown again.
        mServiceCommToolsll.setVisibility(View.GONE);
        mServiceStorell.setVisibility(View.GONE);
        mServiceOfficll.setVisibility(View.GONE);
        mServiceMorell.setVisibility(View.GONE);

        if (data.getSupPkgServeList() != null && data.getSupPkgServeList().size() > 0) {
            for (SupPkgQueryResponseBean.DataBean.SupPkgServeListBean supPkgServeListBean : data.getSupPkgServeList()) {

                // Entries with an empty type are skipped, and types outside the four cases fall
                // through the switch unchanged. If two entries share a type, the later one
                // overwrites the group name and list.
                if (TextUtils.isEmpty(supPkgServeListBean.getServeType())) continue;
                switch (supPkgServeListBean.getServeType()) {
                    case "CY":
                        //出行工具
                        mServiceCommToolsll.setVisibility(View.VISIBLE);
                        mServiceCommToolsGroupName.setText(supPkgServeListBean.getName());
                        mMiddleServiceAdapter.setList(supPkgServeListBean.getSupPkgServeDetailList());
                        break;
                    case "WD":
                        //查询最近的四s门店
                        mServiceStorell.setVisibility(View.VISIBLE);
                        // Only the card is shown here; its content arrives asynchronously through
                        // loadBranchInfoList or showBranchInfoListError.
                        mPresenter.searchBranchInfoList(1,1);
                        break;
                    case "GF":
                        //官方服务
                        mServiceOfficll.setVisibility(View.VISIBLE);
                        mServiceOfficGroupName.setText(supPkgServeListBean.getName());
                        mMainServiceAdapter.setList(supPkgServeListBean.getSupPkgServeDetailList());
                        break;
                    case "GD":
                        //更多
                        mServiceMorell.setVisibility(View.VISIBLE);
                        mServiceMoreGroupName.setText(supPkgServeListBean.getName());
                        mMainMoreServiceAdapter.setList(supPkgServeListBean.getSupPkgServeDetailList());
                        break;
                }
            }
        }

        //服务指南
        if (data.getSupPkgConsultList() != null && !data.getSupPkgConsultList().isEmpty()) {
            mLlServiceInfoContent.setVisibility(View.VISIBLE);
            mBottomBannerAdapter.setList(data.getSupPkgConsultList());
        } else {
            mLlServiceInfoContent.setVisibility(View.GONE);
        }

        // Ends any running pull-to-refresh once the page is rebuilt.
        showRefreshComplete();
    }

    @Override
    public void showRefreshComplete() {
        // The check makes this a no-op for loads that did not start from a pull, such as those
        // triggered by events.
        if (mgPtrRefreshLayout.isRefreshing()) {
            mgPtrRefreshLayout.completeRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner and releases its resources before the presenter is torn down.
        if (topBanner != null) {
            topBanner.releaseBanner();
        }
        mPresenter.destroy();
    }


    private void setUpListener() {
        // Each group adapter resolves the tapped position to its own data and casts it to the
        // detail bean, which matches what showSupPkgQuery passes to setList.
        RxUtils.itemClicks(mMiddleServiceAdapter, position -> {
            adapterItemClick((SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean) mMiddleServiceAdapter.getData().get(position));
        });

        RxUtils.itemClicks(mMainServiceAdapter, position -> {
            adapterItemClick((SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean) mMainServiceAdapter.getData().get(position));
        });


        RxUtils.itemClicks(mMainMoreServiceAdapter, position -> {
            adapterItemClick((SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean) mMainMoreServiceAdapter.getData().get(position));
        });

        // The tracking event is sent before validation, so a tap on a guide item with no
        // information id or type is still counted but opens nothing.
        RxUtils.itemClicks(mBottomBannerAdapter, position -> {
            SupPkgQueryResponseBean.DataBean.SupPkgBannerListBean supPkgBannerListBean = (SupPkgQueryResponseBean.DataBean.SupPkgBannerListBean) mBottomBannerAdapter.getData().get(position);
            String informationId = supPkgBannerListBean.getInformationId();
            String informationType = supPkgBannerListBean.getInformationType();
            mGioPitnameEvent("服务指南区", supPkgBannerListBean.getInformationTitle());

            if (TextUtils.isEmpty(informationId) || TextUtils.isEmpty(informationType)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("businessId", supPkgBannerListBean.getInformationId());
            RouterManager.navigation("/community/NewsDetailPage", bundle);

        });


        // Clicks are throttled with the 500L interval given to RxUtils.clicks. The tap logs the
        // entrance page and then opens the store list.
        RxUtils.clicks(mNearestStoreMore, 500L, o -> {
            GIOTrackUtils.onEvent("branch_entrance", new GIOTrackUtils.ITrackMetricsBuilder() {
                @Override
                public Map<String, String> getPageTrackMetrics() {
                    Map map = new HashMap<String, String>();
                    map.put("entrance_page", GIOTrackUtils.configUrl());
                    return map;
                }
            });
            RouterManager.navigation("/mgServiceShop/serviceShopMainPage");
        });

        // The card is tappable before the lookup finishes, so a null bean must be ignored. Once
        // loaded, the branch code is placed into the H5 detail address opened in the bridge page.
        RxUtils.clicks(mServiceStorell, 500L, o -> {
            // the store card is shown before the nearest store has been loaded
            if (branchInfosBean == null) {
                return;
            }
            String urlstr = String.format("https://h5.example/wfs/networkDetails/#/?statusbarcolor=transparent&statusbarfontcolor=black&IF=p&dealerCode=%s", branchInfosBean.getBranchCode());
            Bundle bundle = new Bundle();
            bundle.putString("key_ds_url", urlstr);
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        });


    }

    /**
     * An item with no icon type, or whose detail status is not "1", gets a "not yet open" toast
     * and goes no further. Otherwise the icon type selects the action below.
     */
    private void adapterItemClick(SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean item) {
        if (TextUtils.isEmpty(item.getIconType()) || !"1".equals(item.getDetailStatus())) {
            MGToast.showShortToast(mContext, R.string.service_is_not_yet_open_so_stay_tuned);
            return;
        }
        // "BJ" is excluded here because its case sends its own insurance event.
        if (!"BJ".equals(item.getIconType())) {
            mGioPitnameEvent(item.getName(), "");
        }

        Bundle bundle = new Bundle();
        String iconType = item.getIconType();
        // Most cases that need an account check mPresenter.isLogin() and send a logged-out user to
        // the login page instead of acting.
        switch (iconType) {
            case "BY":
                if (mPresenter.isLogin()) {
                    mPresenter.isAppointMatain();
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            case "LL":
                //违章查询
                GIOTrackUtils.onEvent("trafic_service", null);
                if (mPresenter.isLogin()) {
                    mPresenter.checkVehicles("LL");

                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            // The ETC path needs a network connection and a login. Until "key_allow_go_etc" is
            // true, a prompt dialog appears instead of the SDK. Both of its buttons set the flag,
            // so the prompt shows once until event 196608 clears it, and only the "user" button
            // goes on into the SDK.
            case "ETC":
                if (!NetworkUtils.isConnected()) {
                    MGToast.showShortToast(getContext(), UIUtils.getString(R.string.no_net_info));
                    return;
                }
                if (mPresenter.isLogin()) {
                    if (!spHelper.getBoolean("key_allow_go_etc", false)) {
                        //提示去ETC
                        if (mETCDialog == null) {
                            mETCDialog = new SaicSimpleDialog(mActivity, R.layout.service_dialog_car_owner, R.style.ContractFileDialogStyle, Gravity.CENTER);
                            TextView textView = mETCDialog.getView().findViewById(R.id.tip_content);
                            textView.setText(Html.fromHtml(mActivity.getResources().getString(R.string.service_etc_tips)));
                            TextView userButton = mETCDialog.getView().findViewById(R.id.user);
                            userButton.setText(R.string.service_i_am_origin_user);
                            mETCDialog.addClickListener(R.id.user, (SimpleDialog, view) -> {
                                mETCDialog.dismiss();
                                spHelper.putBoolean("key_allow_go_etc", true);
                                goETCSDK();
                            });
                            mETCDialog.addClickListener(R.id.i_knew, ((SimpleDialog, view) -> {
                                mETCDialog.dismiss();
                                spHelper.putBoolean("key_allow_go_etc", true);
                            }));
                        }
                        mETCDialog.show();
                    } else {
                        goETCSDK();
                    }
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            // Progress is shown before navigating; mOauthNavigationCallback hides it on arrival,
            // on loss or on interrupt.
            case "XC":
                showProgress();
                bundle.putBoolean("SERVICE_CHECK_OAUTH", true);
                bundle.putString("CLIENT_ID", "YOUR_CLIENT_ID");
                RouterManager.navigation("/mgService/serviceAuthorizationPage", bundle, mOauthNavigationCallback);
                break;
            case "CD":
                //充电桩
                GIOTrackUtils.onEvent("charge_service", null);
                RouterManager.navigation("/charge/PileMainActivity");
                break;
            case "QSC":
                if (mPresenter.isLogin()) {
                    startPickupCarService();
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            case "DD":
                //滴滴代驾
                GIOTrackUtils.onEvent("didi_drive", null);
                if (mPresenter.isLogin()) {
                    checkLocationPermission(bundle, "DD");
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            case "RC":
                //远程控车
                GIOTrackUtils.onEvent("carcontrol_welcomepitclick", null);
                if (mPresenter.isLogin()) {
                    mPresenter.checkVehicles("RC");
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;

            case "WX":
                if (mPresenter.isLogin()) {
                    mPresenter.isWeakBindingCar("WX");
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            // With no break, "BJ" sends its event and then continues into the shared H5 branch of
            // "ESC" and "PJSC".
            case "BJ":
                //保险
                GIOTrackUtils.onEvent("mg_insurance_entrance", new GIOTrackUtils.ITrackMetricsBuilder() {
                    @Override
                    public Map<String, String> getPageTrackMetrics() {
                        Map map = new HashMap<String, String>();
                        map.put("entrance_page", GIOTrackUtils.configUrl());
                        return map;
                    }
                });
                // fall through: opens the item's H5 page
            case "ESC":
            case "PJSC":
                // An item without an H5 address does nothing. When getIsShowNavigationBar() is
                // "1", the page title is taken from the HTML, and the raw flag is passed along as
                // well.
                if (TextUtils.isEmpty(item.gethUrl())) return;
                //跳转
                bundle.putBoolean("key_ds_use_html_title", "1".equals(item.getIsShowNavigationBar()));
                bundle.putString("key_ds_navigation_bar", item.getIsShowNavigationBar());
                bundle.putString("key_ds_url", item.gethUrl());
                RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                break;

            // Unlike "ESC" and "PJSC", this H5 entry requires a login and passes only the address.
            case "SZ":
                if (mPresenter.isLogin()) {
                    if (TextUtils.isEmpty(item.gethUrl())) return;
                    bundle.putString("key_ds_url", item.gethUrl());
                    RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            case "JY":
                //救援求助
                GIOTrackUtils.onEvent("roadside_service", null);
                if (mPresenter.isLogin()) {
                    checkLocationPermission(bundle, "JY");
                } else {
                    RouterManager.navigation("/mgLogin/loginPage");
                }
                break;
            case "OM":
                GIOTrackUtils.onEvent("ownermanualpitclick", null);
                RouterManager.navigation("/mgOwnersManual/ownersManualPage");

                break;
            default:
                break;
        }
    }


    /**
     * Both taps need a loaded store: the location icon asks the presenter to navigate to the
     * store's longitude and latitude, and the phone icon opens the dialer prefilled with its
     * business phone. The dialer action needs no call permission.
     */
    @OnClick({R2.id.service_home_address_location_img, R2.id.service_home_store_phone_tv})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.service_home_address_location_img) {
            if (branchInfosBean == null) {
                return;
            }
            double lon = branchInfosBean.getPreLng();
            double lat = branchInfosBean.getPreLat();
            mPresenter.toNavigation(branchInfosBean.getPreAscFullname(), lon, lat);

        } else if (id == R.id.service_home_store_phone_tv) {
            if (branchInfosBean == null) {
                return;
            }
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + branchInfosBean.getBusinessPhone())));

        }

    }

    /**
     * Sends the shared pit-click event with the button name and a title; the title is concatenated
     * into a string, so callers may pass an empty one.
     */
    private void mGioPitnameEvent(String btnName, String title) {

        GIOTrackUtils.onEvent("servicepitclick", new GIOTrackUtils.ITrackMetricsBuilder() {
            @Override
            public Map<String, String> getPageTrackMetrics() {
                Map map = new HashMap<String, String>();
                map.put("entrance_page", GIOTrackUtils.configUrl());
                map.put("btn_name", btnName);
                map.put("b_param", "" + title);
                return map;
            }
        });
    }

    /**
     * Without a network connection it only shows a toast. Otherwise it requests location
     * permission and, only when granted, opens the authorization page for "DD" or "JY" with the
     * shared route callback. A denial or any other flag does nothing.
     */
    @SuppressLint("CheckResult")
    private void checkLocationPermission(Bundle bundle, String flag) {
        if (!NetworkUtils.isConnected()) {
            MGToast.showShortToast(getContext(), R.string.no_net_info);
            return;
        }
        RxPermissionUtils.applyPermissions(getActivity(), ServiceDataManager.LOCATION_PERMISSIONS)
                .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        super.onNext(granted);
                        if (granted) {
                            switch (flag) {
                                case "DD":
                                    RouterManager.navigation("/mgService/ddAuthorizationPage", bundle, mOauthNavigationCallback);
                                    break;
                                case "JY":
                                    RouterManager.navigation("/mgService/rescueAuthorizationPage", bundle, mOauthNavigationCallback);
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                });
    }

    /**
     * Makes the carousel visible, configures its pager and image loading, loads the banner URIs
     * and starts autoplay. It is called again on each refresh that has banners.
     */
    private void initBanner(List<SupPkgQueryResponseBean.DataBean.SupPkgBannerListBean> bannerBeens) {
        topBanner.setVisibility(View.VISIBLE);

        BannerViewPager viewPager = topBanner.getViewPager();

        topBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (imageView instanceof ImageView) {
                    String url = (String) path;

                    // Images load only when the context is still usable, and are center-cropped
                    // with corners rounded by 2dp.
                    if (GlideManager.isValidContextForGideAtFragment(context)) {
                        Glide.with(context).load(url).transform(
                                new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(2f)))
                        ).into((ImageView) imageView);
                    }
                }
            }
        });

        // Both sides of the pager get a dp_20 margin. Gaps between pages are dp_10 when there is
        // more than one banner and dp_20 for a single banner, and children are not clipped to
        // their own bounds.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_20);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_20);

        if (bannerBeens.size() > 1) {
            viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_10));
        } else {
            viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_20));
        }
        viewPager.setLayoutParams(layoutParams);
        viewPager.setClipChildren(false);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        topBanner.setIndicatorGravity(BannerConfig.RIGHT);
        // The presenter maps each banner bean to its getUri() value, cast to String, for the
        // carousel.
        topBanner.update(mPresenter.transformToList(bannerBeens, bean -> (String) bean.getUri()));


        // Each slide stays for 5000 milliseconds before auto-advancing.
        topBanner.setDelayTime(5000);
        topBanner.start();


        // The position indexes the same bannerBeens list passed in here. A non-empty title is
        // opened directly as the bridge page address and takes priority; otherwise both
        // information id and type are needed to open the news detail page.
        topBanner.setOnBannerListener(position -> {
            SupPkgQueryResponseBean.DataBean.SupPkgBannerListBean supPkgBannerListBean = bannerBeens.get(position);
            String informationId = supPkgBannerListBean.getInformationId();
            String informationType = supPkgBannerListBean.getInformationType();
            String uri = supPkgBannerListBean.getTitle();
            mGioPitnameEvent("banner图", "");
            if (!TextUtils.isEmpty(uri)) {
                Intent intent = new Intent(mContext, DSBridgeActivity.class);
                intent.putExtra("key_ds_url", uri);
                intent.putExtra("key_ds_navigation_bar", "1".equals(supPkgBannerListBean.getIsShowMsgInform()));
                startActivity(intent);
                return;
            }

            if (TextUtils.isEmpty(informationId) || TextUtils.isEmpty(informationType)) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("businessId", supPkgBannerListBean.getInformationId());
            RouterManager.navigation("/community/NewsDetailPage", bundle);

        });
    }

    /**
     * Callers assign branchInfosBean before calling, because its fields are read before the null
     * check further down.
     */
    @SuppressLint("CheckResult")
    private void showNearestStore() {

        // The distance and location icon appear only when GPS is enabled and location permission
        // is held; otherwise only the address shows and the icon keeps its space as INVISIBLE.
        if (PermissionsUtil.isGPSEnabled(mActivity) && PermissionsUtil.hasPermission(mActivity, ServiceDataManager.LOCATION_PERMISSIONS)) {
            // A raw distance is divided by 1000 and then formatted, so 1217.0 becomes "1.2" before
            // it is placed into the distance string.
            String distance = DECIMAL_FORMAT.format(branchInfosBean.getDistance() / 1000.0);
            String distanceString = String.format(mContext.getString(R.string.service_main_item_default_distance), distance);
            SpanUtils.with(mNearestStoreAddress)
                    .append(distanceString)
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append(" | ")
                    .appendLine(branchInfosBean.getPreAddress())
                    .setForegroundColor(Color.parseColor("#999999"))
                    .create();
            mNearestStoreLocation.setVisibility(View.VISIBLE);
        } else {
            mNearestStoreAddress.setText(branchInfosBean.getPreAddress());
            mNearestStoreLocation.setVisibility(View.INVISIBLE);
        }
        mNearestStoreName.setText(branchInfosBean.getPreAscFullname());
        if (branchInfosBean != null && !TextUtils.isEmpty(branchInfosBean.getBusinessPhone())) {
            mNearestStorePhone.setVisibility(View.VISIBLE);
        } else {
            mNearestStorePhone.setVisibility(View.INVISIBLE);
        }
        // The divider line shows only when both the location icon and the phone icon are visible.
        if (mNearestStoreLocation.getVisibility() == View.VISIBLE && mNearestStorePhone.getVisibility() == View.VISIBLE
        ) {
            rlAddressAndCallLine.setVisibility(View.VISIBLE);
        } else {
            rlAddressAndCallLine.setVisibility(View.INVISIBLE);
        }


        // Hours show only when both ends are present, so "9:00" and "18:00" give
        // "营业时间：9:00~18:00"; otherwise a fixed "no hours" text is used.
        if (!TextUtils.isEmpty(branchInfosBean.getBusinessStartHour()) && !TextUtils.isEmpty(branchInfosBean.getBusinessEndHour())) {
            String timeStr = String.format("营业时间：%s~%s", branchInfosBean.getBusinessStartHour(), branchInfosBean.getBusinessEndHour());
            tvServiceTime.setText(timeStr);
        } else {

            tvServiceTime.setText("暂无营业时间");
        }


        // The store image is loaded from a local placeholder drawable, center-cropped, with only
        // its top corners rounded by 2dp.
        GlideManager.get(getContext()).load(R.drawable.service_guide_image_placeholder)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(ConvertUtils.dp2px((float) 2), RoundedCornersTransformation.CornerType.TOP)
                .into(mNearestStoreImg);

    }

    /**
     * Blocks a second pickup check while one is in flight; both onNext and onError reset it.
     */
    boolean isCheckingPickupCar;

    /**
     * 跳转到取送车
     */
    private void startPickupCarService() {
        if (isCheckingPickupCar)
            return;
        if (!NetworkUtils.isConnected()) {
            showShortToast(UIUtils.getString(R.string.no_net_info));
            return;
        }
        isCheckingPickupCar = true;
        // The loading indicator pairs with the hideLoading calls in onNext and onError, and the
        // subscription is bound to the view's destruction.
        showLoading();
        ((PickupCarService) ARouter.getInstance().navigation(PickupCarService.class))
                .checkExistsMaintainOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);

                        LogUtils.dTag("startPickupCarService", "checkExistsMaintainOrder->" + aBoolean);
                        isCheckingPickupCar = false;

                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        MGToast.showShortToast(Utils.getApp(), e.getMessage());

                        isCheckingPickupCar = false;
                        hideLoading();

                    }
                });


    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Returning true has the base class register this fragment on the event bus, which is what
     * delivers the codes handled in onMessageEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence msg) {
        super.showLoading(msg);
    }

}
