/*
 * Shows the driver's live position for a pickup or delivery order on an AMap map, together with
 * the user's location and the dealer's location, and lets the user call the driver or close the
 * screen. onCreate reads the order code and order type from the arguments, and onViewCreated uses
 * the code to request the driver position and then configures the map. laodPositionInfoSucess
 * handles only the first result it receives: it decides which returned point is the dealer and
 * which is the user from the order type, draws the three markers and fits the camera around them.
 * The user's marker is drawn only after Glide has loaded the avatar into an inflated view and that
 * view has been converted to a bitmap. The fragment forwards its lifecycle callbacks to the map
 * view.
 */
package com.obnonex.pickupcar.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.di.component.DaggerPickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.entity.PickupMapPathResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.obnonex.pickupcar.mvp.presenter.PickUpCarMapPathPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 上门取送车地图界面
 */
public class PickUpCarMapPathFragment extends BaseMVPFragment
        implements PickupCarContract.PickUpServiceMapPathView, AMap.InfoWindowAdapter {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Bitmap of the avatar marker view, which stays null until the Glide load succeeds; meLatLng
     * keeps the user's position so the Glide callback can draw the marker later.
     */
    Bitmap meBitmap;
    LatLng meLatLng;
    /**
     * Inflated only once; when it is non-null, getMeBitmap does not start another avatar load,
     * even while meBitmap is still null.
     */
    View meIconView;
    AMap aMap;
    @Inject
    PickUpCarMapPathPresenter mPresenter;
    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;
    @BindView(R.id.iv_toolbar_right_2)
    ImageView ivToolbarRight;
    private String phoneNum;
    private String edOrderCode;
    /**
     * Set by the first successful result, so later results only show the bottom bar again and
     * neither redraw the markers nor move the camera.
     */
    private boolean isLoad = false;
    private Marker meMarker;
    private Marker driverMarker;
    private String orderType;
    private LatLng dealerLatlng;
    private Marker dealerMarker;
    private LatLng driverLatlng;
    protected boolean mapTouch = false; //地图是否在远动
    private String mPhotoUrl;
    /**
     * Decoded from drawables on first use and reused each time the marker is redrawn.
     */
    private Bitmap dealerBitmap, driverBitmap;
    /**
     * Info window view that both InfoWindowAdapter methods return; it is built in getDriverBitmap
     * and stays null until the driver marker is first drawn.
     */
    private View tipsWindow;

    @Override
    public void injectComponent() {
        // mPresenter is only available after this injection runs; the module receives this
        // fragment as the view and a new data manager.
        DaggerPickupCarComponent.builder().activityComponent(getActivityComponent())
                .pickupCarModule(new PickupCarModule(this, new PickupCarApiDataManager()))
                .build()
                .inject(this);
    }

    public static PickUpCarMapPathFragment newInstance(String edOrderCode, String orderType) {
        PickUpCarMapPathFragment pickUpServiceMapFragment = new PickUpCarMapPathFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_edOrderCode", edOrderCode);
        bundle.putString("pickupcar_server_type", orderType);
        pickUpServiceMapFragment.setArguments(bundle);
        return pickUpServiceMapFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay null, and a null orderType takes the same branches as
        // any type other than "1".
        if (getArguments() != null) {
            edOrderCode = getArguments().getString("key_edOrderCode");
            orderType = getArguments().getString("pickupcar_server_type");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order code read in onCreate is the only input to the position request.
        mPresenter.getDriverPositionInfo(edOrderCode);
        aMap = mapView.getMap();
        // Registering this adapter makes driverMarker.showInfoWindow display tipsWindow.
        aMap.setInfoWindowAdapter(this);
        // A TextureMapView needs onCreate with the saved state; the onResume, onPause, onDestroy
        // and onLowMemory overrides below complete the lifecycle forwarding.
        mapView.onCreate(savedInstanceState);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        // A negative margin of 60dp, converted to pixels, moves the map logo below its default
        // bottom position.
        settings.setLogoBottomMargin(ConvertUtils.dp2px(-60));
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mToolBarTitle.setText(R.string.pickupcar_check_driver_location);
        ivToolbarRight.setVisibility(View.VISIBLE);
        // setPadding takes raw pixels, so these are 8px, not 8dp.
        ivToolbarRight.setPadding(8, 8, 8, 8);
        ivToolbarRight.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pickupcar_icon_close));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_fragment_service_map_path;
    }

    protected void drawMeMarker(LatLng latLng, float rotateAngle) {
        if (latLng == null) {
            clearMeMarker(meMarker);
            mapView.invalidate();
            return;
        }

        Bitmap bitmap = getMeBitmap();
        // The old marker is removed before the bitmap check, so while the avatar is still loading
        // no user marker is shown at all, rather than an outdated one.
        clearMeMarker(meMarker);
        if (bitmap == null) {
            meMarker = null;
            // This is not a dead end: the Glide callback in getMeBitmap calls drawMeMarker again
            // once the bitmap exists.
            return;
        }
        meMarker = drawMarker(aMap, latLng, 0.5f, bitmap);
        meMarker.setRotateAngle(rotateAngle);
        // Only the driver marker keeps clicks and an info window, so tipsWindow can only appear
        // above the driver.
        meMarker.setClickable(false);
        meMarker.setInfoWindowEnable(false);
    }

    protected void drawDealerMarker(LatLng latLng, float rotateAngle) {
        if (latLng == null) {
            clearMeMarker(dealerMarker);
            mapView.invalidate();
            return;
        }
        clearMeMarker(dealerMarker);
        dealerMarker = drawMarker(aMap, latLng, 0.5f, getDealerBitmap());
        dealerMarker.setRotateAngle(rotateAngle);
        dealerMarker.setClickable(false);
        dealerMarker.setInfoWindowEnable(false);
    }

    protected void drawDriverMarker(LatLng latLng, float rotateAngle) {
        if (latLng == null) {
            clearMeMarker(driverMarker);
            mapView.invalidate();
            return;
        }
        clearMeMarker(driverMarker);
        // getDriverBitmap runs as an argument here, so tipsWindow is already built when
        // showInfoWindow is called below.
        driverMarker = drawMarker(aMap, latLng, 0.5f, getDriverBitmap());
        driverMarker.setRotateAngle(rotateAngle);
        driverMarker.showInfoWindow();
    }

    final Bitmap viewToMeBitmap(View view) {
        // UNSPECIFIED specs let the view take its natural size, which is required before a view
        // that is not attached can be laid out and drawn into its cache.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's drawing cache rather than a separate copy.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private Bitmap getMeBitmap() {
        // Only the first call starts a load; until onResourceReady runs, every call returns null.
        // mPhotoUrl must already be set, which laodPositionInfoSucess does before it calls
        // drawMeMarker.
        if (meBitmap == null && meIconView == null) {
            meIconView = LayoutInflater.from(getContext()).inflate(R.layout.pickupcar_maplocation_map_icon_me, null);
            ImageView mImage = meIconView.findViewById(R.id.user_image);
            Glide.with(getContext()).load(mPhotoUrl)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.base_default_avatar)).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure in its default way and place
                    // the error avatar in mImage; meBitmap is assigned only in onResourceReady.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // render the avatar into the marker view before snapshotting it
                    mImage.setImageDrawable(resource);
                    meBitmap = viewToMeBitmap(meIconView);
                    // meBitmap is now set, so this nested drawMeMarker call gets the bitmap from
                    // getMeBitmap without starting a new load.
                    drawMeMarker(meLatLng, 0);
                    // Returning false lets Glide also apply the drawable to mImage, as it would
                    // normally.
                    return false;
                }
            }).into(mImage);
        }
        return meBitmap;
    }

    private Bitmap getDealerBitmap() {
        if (dealerBitmap == null) {
            dealerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pickupcar_icon_dealer_location);
        }
        return dealerBitmap;
    }

    private Bitmap getDriverBitmap() {
        if (driverBitmap == null) {
            driverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pickupcar_icon_driver_location);
        }

        if (tipsWindow == null) {
            tipsWindow = LayoutInflater.from(getContext()).inflate(R.layout.pickupcar_maplocation_map_driver_infowindow, null);
            TextView mTextView = tipsWindow.findViewById(R.id.tv_name);
            // The label says the driver is heading to the dealer when orderType is "1", and to the
            // user's address otherwise.
            mTextView.setText("1".equals(orderType) ? "司机正前往经销商" : "司机正前往您的地址");
        }
        return driverBitmap;
    }

    /**
     * Each bitmap becomes one icon frame, and period(32) sets how fast AMap cycles through them;
     * with the single bitmap passed by every caller, the icon is static. The horizontal anchor is
     * fixed at 0.5, and anchorY 0.5 centres the icon on latLng.
     */
    final Marker drawMarker(AMap amap, LatLng latLng, float anchorY, Bitmap... bitmaps) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.setFlat(false);
        markerOption.anchor(0.5f, anchorY);
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            icons.add(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        markerOption.icons(icons);
        markerOption.period(32);
        return amap.addMarker(markerOption);
    }

    /**
     * Destroys the marker but does not clear the field that holds it; each caller either reassigns
     * that field or leaves it pointing at the destroyed marker.
     */
    private void clearMeMarker(Marker marker) {
        if (marker != null) {
            marker.destroy();
        }
        mapView.invalidate();
    }

    @OnClick({R.id.tv_call_phone, R.id.iv_toolbar_right_2})
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_call_phone) {
            // Without a driver phone number, which is null until the first result arrives, the tap
            // does nothing.
            if (TextUtils.isEmpty(phoneNum)) {
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            getContext().startActivity(intent);
        } else if (view.getId() == R.id.iv_toolbar_right_2) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void laodPositionInfoSucess(PickupMapPathResponseBean.DataBeanX.DataBean data, String photoUrl) {
        // The bar is shown on every result, which undoes the GONE set by showMessage.
        llBottom.setVisibility(View.VISIBLE);
        if (!isLoad) {
            isLoad = true;
            tvContent.setText(data.getContent());
            phoneNum = data.getDriverPhone();
            mPhotoUrl = photoUrl;
            driverLatlng = getMeLatLng(data.getCurrentPos().getLat(), data.getCurrentPos().getLng());
            // The meaning of the two points swaps with the order type. For type "1", finishPos is
            // the dealer and arrivePos is the user; for any other type, arrivePos is the dealer
            // and finishPos is the user.
            if ("1".equals(orderType)) {
                dealerLatlng = getMeLatLng(data.getFinishPos().getLat(), data.getFinishPos().getLng());
                meLatLng = getMeLatLng(data.getArrivePos().getLat(), data.getArrivePos().getLng());
            } else {
                dealerLatlng = getMeLatLng(data.getArrivePos().getLat(), data.getArrivePos().getLng());
                meLatLng = getMeLatLng(data.getFinishPos().getLat(), data.getFinishPos().getLng());
            }
            // The user marker may not appear yet, because its avatar bitmap is loaded
            // asynchronously.
            drawMeMarker(meLatLng, 0);
            drawDealerMarker(dealerLatlng, 0);
            drawDriverMarker(new LatLng(data.getCurrentPos().getLat(), data.getCurrentPos().getLng()), 0f);
            // The bounds cover all three points; the 100 passed below is padding in pixels, so the
            // markers are kept away from the map edges.
            LatLngBounds.Builder build = new LatLngBounds.Builder();
            build.include(meLatLng);
            build.include(dealerLatlng);
            build.include(driverLatlng);
            LatLngBounds latLngBounds = build.build();
            // The camera is fitted only when mapTouch is false.
            mapMove(() -> aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100)));
        }
    }

    @Override
    public void showMessage(String message) {
        showShortToast(message);
        // The bottom bar is hidden on an error message.
        llBottom.setVisibility(View.GONE);
    }

    public LatLng getMeLatLng(double lat, double lng) {
        return new LatLng(lat, lng);
    }

    private void mapMove(Runnable runnable) {
        // The camera move runs immediately on this thread, or is dropped entirely if the flag is
        // set.
        if (!mapTouch) {
            runnable.run();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both methods return the same view, so AMap uses it as the whole info window and does not
        // call getInfoContents.
        return tipsWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return tipsWindow;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the map view is destroyed; the null check covers a
        // fragment whose view was never bound.
        mPresenter.destroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
