/*
 * Shows a remote car's latest status and position on a map, with an optional album of car photos
 * that can be refreshed. Setup fires the function-list and vehicle-status requests together, then
 * polls every 500 ms until both completion flags are set. It then fills the status texts, converts
 * the GPS fix into the map's coordinates, places a marker and reverse-geocodes its address for the
 * marker icon. While resumed, a Timer posts to mHandler every 10 s to re-request status; each
 * result re-runs setUpData. Album refresh is guarded by isRequestingGallery so only one request
 * runs at a time.
 */
package com.obnonex.carcontrol.carsecurity.activity.carsecurity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarGalleryResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.carsecurity.activity.carsecuritygallery.CarSecurityGalleryActivity;
import com.obnonex.carcontrol.carsecurity.adapter.CarGalleryAdapter;
import com.obnonex.carcontrol.carsecurity.dialog.securitydialog.SecurityDialogContract;
import com.obnonex.common.widget.MapScaleView;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract's view for status and album results, the dialog view for the call prompt,
 * the reverse-geocode listener and the camera listener. Click handling for the bound buttons also
 * comes through here.
 */
@Route(path = "/mgCarControl/carinfo/CarSecurityActivity")
public class CarSecurityActivity extends CarSecurityContract.View implements SecurityDialogContract.View, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Full timestamp pattern used for the status update time in timeLabel.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Time-only pattern used for the photo shooting time.
     */
    private final SimpleDateFormat dateFormat_HHMMSS = new SimpleDateFormat("HH:mm:ss");
    /**
     * Scale bar that onCameraChange redraws against aMap.
     */
    @BindView(5422)
    MapScaleView blc;
    @Inject
    protected SecurityDialogContract.Presenter securityDialogPresenter;
    @Inject
    protected CarSecurityContract.Presenter presenter;

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tlyt_bottom_status_container)
    CardView rtlytBottomStatusContainer;
    @BindView(R.id.ll_toast_container)
    RelativeLayout rtlytToastContainer;

    @BindView(R.id.tv_vehicle_status)
    TextView tvVehicleStatus;

    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_height)
    TextView tvDirection;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.tv_range)
    TextView tvFuelrange;
    @BindView(R.id.tv_door_status)
    TextView tvDoorStatus;
    @BindView(R.id.tv_boot_status)
    TextView tvBootStatus;
    @BindView(R.id.textView_time)
    TextView timeLabel;

    @BindView(R.id.vehicle_gallery)
    View vehicleGallery;
    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    @BindView(R.id.tv_shoot_time)
    TextView tvShootTime;

    /**
     * VIN read once in setUpView and passed to every presenter call; the timer only starts while
     * it is non-null.
     */
    String mVin;

    /**
     * Set when the tick path finds album permission for mVin; only then is the album fetched
     * automatically.
     */
    boolean hasShowGalleryFunc;

    private UiSettings mUiSettings;
    private GeocodeSearch geocoderSearch;
    /**
     * 地图
     */
    private AMap aMap;
    /**
     * 标记
     */
    private Marker marker;

    /**
     * Rotation animator for the refresh icon, built once on first use and reused by later
     * refreshes.
     */
    private ObjectAnimator animator;

    /**
     * 详细地址
     */
    private TextView address;
    /**
     * 标记图标的视图
     */
    private View view;

    private CarGalleryAdapter carGalleryAdapter;

    /**
     * Polling timer owned by the resume/pause cycle; it is cancelled and rebuilt on each onResume.
     */
    private Timer timer = null;

    /**
     * 当前车的坐标
     */
    private LatLng latLng = null;
    /**
     * Latest status response; null until the first getVehicleStatusResult, and initView does
     * nothing while it is null.
     */
    private CarLastStatusResponseBean mData;

    /**
     * Set by either a status result or onFailure, so a failed first request does not stall the
     * tick loop.
     */
    boolean firstRequestVehicleDetailFinished;
    /**
     * Set on both success and failure of the function-list request, so onRequestTick can proceed
     * either way.
     */
    private boolean requestFunctionFinished;

    /**
     * Subscription for the startup poll; disposed when both flags are set or in onDestroy.
     */
    private Disposable requestTimer;

    /**
     * Hands the base class the same injected presenter this screen uses.
     */
    @Override
    public BaseCarControlPresenter getPresenter() {
        return getCarSecurityPresenter();
    }

    public CarSecurityContract.Presenter getCarSecurityPresenter() {
        return presenter;
    }

    /**
     * Injection must fill presenter and securityDialogPresenter before setUpView uses them.
     */
    @Override
    public void injectComponent(CarControlComponent mCarControlComponent) {
        mCarControlComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so the view has to be bound by then.
        mapView.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        // Marks the security screen active; onDestroy resets it to false.
        LoginUserUtil.saveSecurityActive(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reads the VIN, creates the geocoder and starts the startup requests.
     */
    @Override
    protected void setUpView() {
        mVin = LoginUserUtil.getVin();

        // The geocoder must exist before any status result arrives, because addMarker calls it.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Starts both requests and the completion poll.
        startRequestAndZip(mVin);
    }


    /**
     * 同时请求车辆信息和车辆功能列表，然后更新ui
     */
    private void startRequestAndZip(String vin) {
        // Both requests are fired at once; their callbacks set the flags that onRequestTick
        // checks.
        presenter.requestFunctionByVin(vin);
        presenter.requestVehicleStatus(vin);

        // Ticks at 50, 550, … 5550 ms, 12 in all. If the flags are still unset after the last
        // tick, the sequence ends and the tick-path setup does not run.
        requestTimer = Observable.interval(50, 500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRequestTick, CarSecurityActivity::ignoreRequestError);

    }

    /**
     * Errors from the poll are swallowed so the subscription does not fail loudly.
     */
    private static void ignoreRequestError(final Throwable e) throws Throwable {

    }

    /**
     * Runs the one-time post-load steps once both requests have reported, whether they passed or
     * failed.
     */
    private void onRequestTick(Long mLong) throws Throwable {
        if (requestFunctionFinished && firstRequestVehicleDetailFinished) {
            if (requestTimer != null) {
                // Disposing first stops later ticks from repeating the setup.
                requestTimer.dispose();
            }
            setUpData();
            // Album permission depends on the function list, which is why it is checked only after
            // requestFunctionFinished.
            hasShowGalleryFunc = UserVehicleManager.getInstance().hasVehicleFuncPermission(mVin, "2-3-2-2-0");
            if (hasShowGalleryFunc) {
                presenter.getStolenAlbum(mVin);
            }
            // Re-centres the map once the status card has its final layout.
            calcMapCenter();
        }
    }

    /**
     * Skips re-centring if the card view is not bound.
     */
    private void calcMapCenter() {
        if (rtlytBottomStatusContainer == null) {
            return;
        }
        // Deferred with post so the card has been measured before its position is read.
        rtlytBottomStatusContainer.post(this::onCalcMapCenterLayout);
    }

    /**
     * Moves the map's anchor point below the status card so the car marker is not hidden by it.
     */
    private void onCalcMapCenterLayout() {
        int[] outputInt = new int[2];
        rtlytBottomStatusContainer.getLocationOnScreen(outputInt);
        // Screen Y of the card's bottom edge: its top Y plus its height.
        int bottomStatusViewBottom = outputInt[1] + rtlytBottomStatusContainer.getHeight();
        // Example: card top 200 px, height 300 px, and 70 dp = 210 px at density 3, giving offsetY
        // = 200 + 300 + 210 = 710.
        int offsetY = bottomStatusViewBottom + SizeUtils.dp2px(70);
        if (mapView == null) {
            return;
        }
        // Posted again so mapView.getWidth() is read after the map has been laid out.
        mapView.post(() -> {
            int centerX = mapView.getWidth() / 2;
            // Places the map centre at mid-width and offsetY, so later camera moves to latLng show
            // the car at that point.
            mapView.getMap().setPointToCenter(centerX, offsetY);
        });
    }

    /**
     * Called from the tick path and from every status result; each call refreshes texts and the
     * marker.
     */
    @Override
    protected void setUpData() {
        initView();
        initMap();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getResources().getString(R.string.carcontrol_security_sos));
    }

    /**
     * Copies mData into the status texts and computes latLng; position, speed and lock fields are
     * each skipped when absent.
     */
    private void initView() {
        if (mData == null) {
            return;
        }

        CarLastStatusResponseBean.DataBean data = mData.getData();
        if (data != null) {
            UserVehicleManager.getInstance().hasVehicleFuncPermission(mVin, "1-1-1-1-0");
            UserVehicleManager.getInstance().hasVehicleFuncPermission(mVin, "1-1-1-2-0");
            CarLastStatusResponseBean.VehicleStateBean vehicleStateBean = data.getVehicle_state();
            CarLastStatusResponseBean.VehiclePostionBean vehiclePostionBean = data.getVehicle_position();
            CarLastStatusResponseBean.VehicleValueBean vehicleValueBean = data.getVehicle_value();
            if (vehicleValueBean != null) {
                // Empty speed shows the stopped text; a speed above zero shows driving.
                tvVehicleStatus.setText(TextUtils.isEmpty(vehicleValueBean.getSpeed()) ? getString(R.string.carcontrol_security_stop) : getString(Integer.parseInt(vehicleValueBean.getSpeed()) > 0 ? R.string.carcontrol_security_drive : R.string.carcontrol_security_stop));
                tvSpeed.setText(TextUtils.isEmpty(vehicleValueBean.getSpeed()) ? String.format(getString(R.string.carcontrol_security_speed), String.valueOf(0)) : String.format(getString(R.string.carcontrol_security_speed), vehicleValueBean.getSpeed()));
                tvDirection.setText(TextUtils.isEmpty(vehicleValueBean.getHeading()) ? getString(R.string.carcontrol_security_unknow) : presenter.covertHeading(vehicleValueBean.getHeading()));
                int fuel_range;
                try {
                    // Empty or unparsable range becomes -1, so with zero it shows "--" below.
                    fuel_range = TextUtils.isEmpty(vehicleValueBean.getDriving_range()) ? -1 : Integer.parseInt(vehicleValueBean.getDriving_range());
                } catch (Exception e) {
                    fuel_range = -1;
                }
                // Example: "0" or "abc" shows "--"; "320" shows 320.
                tvFuelrange.setText(fuel_range <= 0 ? getString(R.string.carcontrol_security_fuelrange, "--") : getString(R.string.carcontrol_security_fuelrange, vehicleValueBean.getDriving_range()));

            }
            if (vehicleStateBean != null) {
                tvDoorStatus.setText(getString(vehicleStateBean.isLock() ? R.string.carcontrol_security_lock : R.string.carcontrol_security_unlock));
                tvBootStatus.setText(vehicleStateBean.isBoot() ? getString(R.string.carcontrol_security_open) : getString(R.string.carcontrol_security_close));
            }
            // latLng changes only when both coordinates are present and parse; otherwise the
            // previous value is kept.
            if (vehiclePostionBean != null && !TextUtils.isEmpty(vehiclePostionBean.getLatitude()) && !TextUtils.isEmpty(vehiclePostionBean.getLongitude())) {
                try {
                    CoordinateConverter converter = new CoordinateConverter(Utils.getApp());
                    // The raw fix is GPS, so it is converted before use on the map; a failed parse
                    // leaves latLng unchanged.
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(new LatLng(Double.parseDouble(vehiclePostionBean.getLatitude()), Double.parseDouble(vehiclePostionBean.getLongitude())));
                    LatLng ll = converter.convert();
                    latLng = new LatLng(ll.latitude, ll.longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        String mobile = LoginUserUtil.getMobile();
        if (!TextUtils.isEmpty(mobile) && mobile.matches("(\\d{3})(\\d{4})(\\d{4})")) {//对手机号校验
            tvAccount.setText(mobile.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1****$3"));//替换手机号中间四个数为*
        } else {
            // A mobile that does not match the 11-digit pattern is shown as-is, or empty when
            // missing.
            tvAccount.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
        }
        if (data != null) {
            // update_time is read as epoch milliseconds; an empty value falls back to the current
            // time.
            timeLabel.setText(formatTime(TextUtils.isEmpty(data.getUpdate_time()) ? System.currentTimeMillis() + "" : data.getUpdate_time()));
        }

    }

    /**
     * Expects a decimal millisecond string; a non-numeric value throws NumberFormatException.
     */
    private String formatTime(String timestamp) {
        return dateFormat.format(new Date(Long.parseLong(timestamp)));
    }

    /**
     * Map setup runs only on the first call; the marker is reset on every call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            mUiSettings = aMap.getUiSettings();
            setupMap();
        }
        // Re-adds the marker and animates to it with the latest latLng.
        resetMarker();
    }

    /**
     * 重置地图标记
     */
    private void resetMarker() {
        addMarker(latLng);
        moveToLatLng(latLng);
    }

    /**
     * No-op when no position is known yet; also used by the locate button.
     */
    private void moveToLatLng(LatLng latLng) {
        if (latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * Swaps the marker, then starts an async reverse-geocode whose callback fills the address and
     * sets the icon.
     */
    private void addMarker(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // The old marker is removed so repeated status updates leave a single marker.
        if (marker != null) {
            marker.remove();
            aMap.reloadMap();
        }
        marker = aMap.addMarker(new MarkerOptions().position(latLng).draggable(false));
        // A fresh icon view per marker; view and address must be set before the geocode callback
        // reads them.
        view = LayoutInflater.from(this).inflate(R.layout.carcontrol_security_marker, null);
        address = view.findViewById(R.id.address);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 200 m, with the point treated as the map's own coordinate type.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Hides the map's built-in controls and sets the starting zoom.
     */
    private void setupMap() {
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        // Negative bottom margin moves the map logo down, below its default place.
        mUiSettings.setLogoBottomMargin(-50);
        mUiSettings.setScaleControlsEnabled(false);
        // Zoom 17 is applied once; later moves change only the centre, not the zoom.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(17));
    }

    /**
     * Builds the album grid; called only the first time photos arrive, later updates go through
     * setupData.
     */
    private void initCarGallery(ArrayList<CarGalleryAdapter.GalleryItem> data) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvGallery.setLayoutManager(gridLayoutManager);
        // Five columns with 4 dp spacing, matching the layout manager's span count.
        rvGallery.addItemDecoration(new CarGalleryAdapter.SpaceItemDecoration(SizeUtils.dp2px(4), 5));
        carGalleryAdapter = new CarGalleryAdapter(this, data);
        rvGallery.setAdapter(carGalleryAdapter);
        carGalleryAdapter.setOnItemClickListener(this::onGalleryItemClick);
    }

    /**
     * Opens the full-screen gallery on the tapped item, passing the whole list and its position.
     */
    private void onGalleryItemClick(View view, int position, String url) {
        if (carGalleryAdapter == null) {
            return;
        }
        CarSecurityGalleryActivity.showGallery(this, carGalleryAdapter.getDataList(), position);
    }


    /**
     * Shows only the time of day of the shooting timestamp in milliseconds.
     */
    private String formatShootTime(long shootTime) {
        return dateFormat_HHMMSS.format(new Date(shootTime));
    }

    /**
     * True from the start of an album refresh until its result, so refresh clicks are ignored
     * meanwhile.
     */
    private boolean isRequestingGallery;

    /**
     * Puts the refresh row in its loading state: refreshing text, empty shoot time and a spinning
     * icon.
     */
    final void showStolenAlbumStartViews() {
        isRequestingGallery = true;
        tvRefresh.setText(getString(R.string.carcontrol_gallery_refreshing));
        tvShootTime.setText(getString(R.string.carcontrol_gallery_shoot_time, ""));
        // 800 ms per turn, repeated without end, linear so the spin speed is steady.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0, 360);
            animator.setDuration(800);
            animator.setRepeatCount(Animation.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    /**
     * Ends the loading state; the shoot time is updated only when bShowTime is true, otherwise the
     * old text stays.
     */
    private void showStolenAlumEndViews(boolean bShowTime, long shootTime) {
        isRequestingGallery = false;
        tvRefresh.setText(getString(R.string.carcontrol_gallery_refreshed));
        if (bShowTime) {
            tvShootTime.setText(getString(R.string.carcontrol_gallery_shoot_time, formatShootTime(shootTime)));
        }
        if (animator != null) {
            animator.cancel();
        }
        // Cancel leaves the icon at its current angle, so it is put back upright.
        ivRefresh.setRotation(0f);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_car_security;
    }


    /**
     * The status request has finished on the server side; this fetches the stored result.
     */
    @Override
    public void requestVehicleStatusResult() {
        presenter.getVehicleStatus(mVin);
    }

    /**
     * Handles both the first load and each 10 s poll result; every call redraws texts and re-adds
     * the marker.
     */
    @Override
    public void getVehicleStatusResult(CarLastStatusResponseBean data) {
        firstRequestVehicleDetailFinished = true;
        mData = data;
        setUpData();
        hideProgress();
    }


    /**
     * A null result takes the failure path; an empty list only ends the loading state; otherwise
     * the gallery is shown and its data replaced.
     */
    @Override
    public void onGetStolenAlbumSuccess(CarGalleryResponseBean.Data data) {
        // Cleared first so the refresh button works again on every return path.
        isRequestingGallery = false;
        if (data == null) {
            onGetStolenAlbumFailed(null, null);
            return;
        }
        // A missing or empty photo list returns here. The gallery visibility stays as it was and
        // the refresh views are ended.
        if (data.getVehicle_photos() == null || data.getVehicle_photos().size() <= 0) {
            showStolenAlumEndViews(false, -1);
            return;
        }
        // VdsAgent is told of the visibility change alongside the real setter.
        if (vehicleGallery != null && vehicleGallery.getVisibility() != View.VISIBLE) {
            vehicleGallery.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vehicleGallery, View.VISIBLE);
        }
        showStolenAlumEndViews(true, data.getShooting_time());
        ArrayList<CarGalleryResponseBean.PhotoInfo> list = data.getVehicle_photos();
        // The presenter turns the response photos into adapter items.
        ArrayList<CarGalleryAdapter.GalleryItem> resultList = presenter.photoInfo2GalleryItem(list);
        if (carGalleryAdapter == null) {
            initCarGallery(resultList);
        } else {
            carGalleryAdapter.setupData(resultList);
        }
    }

    /**
     * The loading state is ended only while the gallery is shown; a hidden gallery is left as it
     * is.
     */
    @Override
    public void onGetStolenAlbumFailed(String code, String message) {
        if (vehicleGallery != null && vehicleGallery.getVisibility() == View.VISIBLE) {
            showStolenAlumEndViews(false, -1);
        }
    }

    /**
     * Only sets the flag; the work waits for onRequestTick.
     */
    @Override
    public void onRequestCarFunctionListSuccess() {
        requestFunctionFinished = true;
    }

    @Override
    public void onRequestCarFunctionListFail(String message) {
        requestFunctionFinished = true;
    }

    /**
     * Marks the status request done so the startup poll can finish, and reports the failure to the
     * user.
     */
    @Override
    public void onFailure(int code, String message) {
        firstRequestVehicleDetailFinished = true;
        hideProgress();
        showToast(getString(R.string.error_request_failed));
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Handles service call, locate, close-toast and album-refresh taps; refresh is ignored while a
     * request is running.
     */
    @OnClick({R.id.tv_service, R.id.imb_locate_button, R.id.imv_toast_close, R.id.tv_refresh})
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.tv_service) {
            //客服电话
            securityDialogPresenter.alertNoTitleDialog(StringUtils.getCallPresalesAftersalesPhone(), getString(R.string.cancel), getString(R.string.carcontrol_security_dialog_confirm2));
        } else if (id == R.id.imb_locate_button) {
            //返回当前车的位置
            moveToLatLng(latLng);
        } else if (id == R.id.imv_toast_close) {
            rtlytToastContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rtlytToastContainer, View.GONE);
        } else if (id == R.id.tv_refresh && !isRequestingGallery) {
            presenter.getStolenAlbum(mVin);
            showStolenAlbumStartViews();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts status polling only once mVin is known.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        mapView.onResume();
        // On the first onResume after creation mVin is already set, since setUpView has run.
        if (mVin != null) {
            if (timer != null) {
                timer.cancel();
            }

            // Runs on a background thread after 10 ms and then every 10 s; it only posts a
            // message, so the request starts on the main thread.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }, 10, 10000);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Cancelling here stops polling while the screen is hidden; onResume builds a new Timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Stops every async source first: poll, animator, event bus, map, timer and queued handler
     * messages.
     */
    @Override
    public void onDestroy() {
        // The poll may still be running if the requests never both finished.
        if (requestTimer != null && !requestTimer.isDisposed()) {
            requestTimer.dispose();
        }
        if (animator != null) {
            animator.cancel();
        }
        isRequestingGallery = false;
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        ImmersionBar.with(this).destroy();
        if (timer != null) {
            timer.cancel();
        }
        // Drops any poll message already queued, so none reaches the presenter after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Resets the flag set in onCreate.
        LoginUserUtil.saveSecurityActive(false);
        securityDialogPresenter.destroy();
    }

    /**
     * Builds the address text for the marker view, then turns the view into the marker icon.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null) {
                RegeocodeAddress address = result.getRegeocodeAddress();
                if (address != null) {
                    String province = address.getProvince();
                    String city = address.getCity();
                    String district = address.getDistrict();
                    String township = address.getTownship();
                    StreetNumber streetNumber = address.getStreetNumber();
                    String number = streetNumber.getStreet();
                    String number1 = streetNumber.getNumber();
                    // When province and city are equal, the province is left out so the name is
                    // not repeated.
                    String saddress = province.equals(city) ? city + district + township + number + number1 : province + city + district + township + number + number1;
                    this.address.setText(saddress);
                }
                // The icon is set only after a successful search; otherwise the marker keeps its
                // default look.
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * ACTION_DIAL opens the dialer with the service number filled in; the user still places the
     * call.
     */
    @Override
    public void confirm() {
        // Reached from the dialog's confirm button after the service click.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:".concat(StringUtils.getCallPresalesAftersalesPhone()));
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Returns without a request until the VIN is known; the message is still reported
                // as handled.
                if (mVin == null) {
                    return true;
                }
                presenter.requestVehicleStatus(mVin);
            }
            return true;
        }
    });


    /**
     * Redraws the scale bar on every camera move, including zoom changes.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        blc.refreshScaleView(aMap);

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Defers fully to the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap the super calls with monitoring calls.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    /**
     * Reports the start to the state monitor before the super call.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports the stop to the state monitor before the super call.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
