package com.obnonex.pickupcar.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.activity.base.PickupCarBaseActivity;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.dialog.PickupCarPriceRulePopDialog;
import com.obnonex.pickupcar.entity.CreateOrderResponseBean;
import com.obnonex.pickupcar.entity.DeleteHistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.OrderPriceResponseBean;
import com.obnonex.pickupcar.entity.PickupCarCouponResponBean;
import com.obnonex.pickupcar.entity.SendTimeRegionResponseBean;
import com.obnonex.pickupcar.entity.SupportCityResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 申请上门取车：维保预约单（pickupcarorderbean）→ 城市、地址、时间段、车牌、联系人 → 价格 → 下单，
 * 成功后关闭选单页、刷新预约单详情并打开接送车订单详情
 */
@Route(path = "/mgPickupCar/pickupCarApplyPage")
public class PickupCarGetCarApplyActivity extends PickupCarBaseActivity implements PickupCarContract.PickupCarSendCarApplyView {

    static final int REQUEST_CITY = 8801;
    static final int REQUEST_ADDRESS = 8802;
    static final int REQUEST_PLATE = 8803;

    @Inject
    PickupCarContract.PickupCarSendCarApplyPresenter mPresenter;

    PickupCarApplyActivityViewUtils mViewUtils;
    MaintainDetailResponBean.DataBean mOrderBean;
    PickupCarPriceRulePopDialog mPriceDialog;

    String mCityCode;
    PoiItem mAddress;
    String mDate;
    SendTimeRegionResponseBean.TimeBean mTime;

    /** 送车页为 true（订单类型 2） */
    protected boolean isSend() {
        return false;
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_apply;
    }

    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    @Override
    protected PickupCarModule getPickupCarModule() {
        return new PickupCarModule(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(isSend() ? R.string.pickupcar_title_send_car_apply : R.string.pickupcar_title_get_car_apply);
    }

    @Override
    protected void initView() {
        super.initView();
        mOrderBean = (MaintainDetailResponBean.DataBean) getIntent().getSerializableExtra("pickupcarorderbean");
        mViewUtils = new PickupCarApplyActivityViewUtils(this);
        mPriceDialog = new PickupCarPriceRulePopDialog(this, (ViewGroup) findViewById(android.R.id.content));
        mPriceDialog.setSend(isSend());
        if (mOrderBean != null) {
            if (mOrderBean.getDealerInfoDto() != null) {
                mViewUtils.mViewDealerName.setText(mOrderBean.getDealerInfoDto().getAscFullname());
            }
            mViewUtils.mViewPlate.setText(mOrderBean.getLicenseNo());
            mViewUtils.mViewName.setText(mOrderBean.getName());
            mViewUtils.mViewMobile.setText(mOrderBean.getTel());
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        RxUtils.clicks(mViewUtils.mViewCity, 1000, o -> RouterManager.navigationForResult(this, "/mgPickupCar/citySearchPage", REQUEST_CITY));
        RxUtils.clicks(mViewUtils.mViewAddress, 1000, o -> onAddressClick());
        RxUtils.clicks(mViewUtils.mViewTime, 1000, o -> onTimeClick());
        RxUtils.clicks(mViewUtils.mViewPlate, 1000, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("key_platenum", mViewUtils.mViewPlate.getText().toString());
            RouterManager.navigationForResult(this, "/mgPickupCar/setPlateNumPage", REQUEST_PLATE, bundle);
        });
        RxUtils.clicks(mViewUtils.mViewPrice, 1000, o -> mPriceDialog.show());
        RxUtils.clicks(mViewUtils.mViewSubmit, 1000, o -> onSubmitClick());
        RxUtils.clicks(mViewUtils.mViewPickupServicePhoneTextview, 1000, o -> callServicePhone());
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    protected void callServicePhone() {
        mViewUtils.callServicePhone(this);
    }

    private void onAddressClick() {
        if (TextUtils.isEmpty(mCityCode)) {
            MGToast.showShortToast(this, getString(R.string.pickupcar_apply_select_city_first));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cityCode", mCityCode);
        RouterManager.navigationForResult(this, "/mgPickupCar/addressSearchPage", REQUEST_ADDRESS, bundle);
    }

    /**
     * 时间段按城市、维保预约单和地址查询，取车单以预约日期为进店时间
     */
    private void onTimeClick() {
        if (mAddress == null) {
            MGToast.showShortToast(this, getString(R.string.pickupcar_apply_select_address_first));
            return;
        }
        String lat = String.valueOf(mAddress.getLatLonPoint().getLatitude());
        String lon = String.valueOf(mAddress.getLatLonPoint().getLongitude());
        String maintainOrderId = mOrderBean == null ? "" : mOrderBean.getBookingOrderId();
        String enterTime = mOrderBean == null ? "" : mOrderBean.getReservationDate();
        mPresenter.getTimeRegion(isSend() ? "2" : "1", mCityCode, maintainOrderId, lon, enterTime, lat, lon, "0", "1");
    }

    /**
     * 选中地址：清掉已选时间段（时间段随地址变），送车页与取车页都把地址存入历史
     */
    void onAddressPicked(PoiItem poiItem, boolean save) {
        mAddress = poiItem;
        if (!TextUtils.isEmpty(poiItem.getCityCode())) {
            mCityCode = poiItem.getCityCode();
        }
        mViewUtils.mViewAddress.setText(poiItem.getTitle());
        mPriceDialog.setAddress(poiItem.getTitle());
        mTime = null;
        mViewUtils.mViewTime.setText("");
        mPriceDialog.setOrderPriceData(null);
        mViewUtils.mViewPrice.setText("");
        if (save) {
            mPresenter.addHistoryAddress(mCityCode, poiItem.getTitle(), String.valueOf(poiItem.getLatLonPoint().getLatitude()),
                    String.valueOf(poiItem.getLatLonPoint().getLongitude()), poiItem.getSnippet());
        }
    }

    private void onSubmitClick() {
        String plate = mViewUtils.mViewPlate.getText().toString();
        String name = mViewUtils.mViewName.getText().toString().trim();
        String mobile = mViewUtils.mViewMobile.getText().toString().trim();
        if (mAddress == null || mTime == null || TextUtils.isEmpty(plate) || TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)) {
            MGToast.showShortToast(this, getString(R.string.pickupcar_apply_incomplete));
            return;
        }
        String lat = String.valueOf(mAddress.getLatLonPoint().getLatitude());
        String lon = String.valueOf(mAddress.getLatLonPoint().getLongitude());
        String address = mAddress.getTitle();
        String remark = mViewUtils.mViewRemark.getText().toString();
        String time = mDate + " " + mTime.getTime();
        if (isSend()) {
            mPresenter.createSendToOrder("0", mCityCode, name, mobile, plate, lon, lat, address, mAddress.getSnippet(), remark,
                    mTime.getId(), time, "", "", null, "1", "2");
        } else {
            mPresenter.createPickUpdOrder("0", mCityCode, name, mobile, plate, lon, lat, address, mAddress.getSnippet(), remark,
                    mTime.getId(), time, "", "", null, "1");
        }
    }

    private void requestPrice() {
        String lat = String.valueOf(mAddress.getLatLonPoint().getLatitude());
        String lon = String.valueOf(mAddress.getLatLonPoint().getLongitude());
        if (isSend()) {
            mPresenter.getSendOrderPrice(mCityCode, mAddress.getTitle(), lat, lon, mTime.getId(), "0");
        } else {
            mPresenter.getPickOrderPrice(mCityCode, mAddress.getTitle(), lat, lon, mTime.getId(), "0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CITY) {
            SupportCityResponseBean.CityBean city = (SupportCityResponseBean.CityBean) data.getSerializableExtra("city");
            if (city != null && !city.getCityCode().equals(mCityCode)) {
                // 换城市后地址与时间段要重选
                mCityCode = city.getCityCode();
                mAddress = null;
                mTime = null;
                mViewUtils.mViewAddress.setText("");
                mViewUtils.mViewTime.setText("");
                mViewUtils.mViewPrice.setText("");
            }
            mViewUtils.mViewCity.setText(city == null ? "" : city.getCityName());
        } else if (requestCode == REQUEST_ADDRESS) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            if (poiItem != null) {
                onAddressPicked(poiItem, true);
            }
        } else if (requestCode == REQUEST_PLATE) {
            mViewUtils.mViewPlate.setText(data.getStringExtra("key_platenum"));
        }
    }

    @Override
    public void showTimeRegion(List<SendTimeRegionResponseBean.DateBean> mTimeRegionList) {
        List<String> labels = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        List<SendTimeRegionResponseBean.TimeBean> times = new ArrayList<>();
        for (SendTimeRegionResponseBean.DateBean date : mTimeRegionList) {
            if (date.getTimeList() == null) continue;
            for (SendTimeRegionResponseBean.TimeBean time : date.getTimeList()) {
                // 约满的时间段不可选
                if (!time.isEnable()) continue;
                labels.add(date.getDate() + " " + time.getTime());
                dates.add(date.getDate());
                times.add(time);
            }
        }
        if (labels.isEmpty()) {
            showTimeRegionEmpty("");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.pickupcar_apply_time_hint)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    mDate = dates.get(which);
                    mTime = times.get(which);
                    mViewUtils.mViewTime.setText(labels.get(which));
                    requestPrice();
                })
                .show();
    }

    @Override
    public void showTimeRegionEmpty(String result) {
        MGToast.showShortToast(this, TextUtils.isEmpty(result) ? getString(R.string.pickupcar_apply_no_time) : result);
    }

    @Override
    public void showPickupTimeError(String msg) {
        MGToast.showShortToast(this, TextUtils.isEmpty(msg) ? getString(R.string.pickupcar_apply_no_time) : msg);
    }

    @Override
    public void showHistoryAddress(List<PoiItem> dataBeans) {
        mViewUtils.mViewHistoryAddress.removeAllViews();
        for (PoiItem item : dataBeans) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.pickupcar_item_city, mViewUtils.mViewHistoryAddress, false);
            row.setText(item.getTitle() + "  " + item.getSnippet());
            row.setOnClickListener(v -> onAddressPicked(item, false));
            mViewUtils.mViewHistoryAddress.addView(row);
        }
    }

    @Override
    public void showOrderPrice(OrderPriceResponseBean.DataBeanX bean) {
        mPriceDialog.setOrderPriceData(bean);
        mViewUtils.mViewPrice.setText(String.format("%1$s%2$.2f", getString(R.string.pickupcar_price_unit), bean.getFinalMoney()));
    }

    @Override
    public void showCouponsList(List<PickupCarCouponResponBean.DataBean.FindCouponItemCanUseBean> list) {
    }

    @Override
    public void showExistsCoupon(int count) {
        mViewUtils.mViewCoupon.setText(getString(R.string.pickupcar_apply_coupon_count, count));
    }

    @Override
    public void showEmptyCoupon() {
        mViewUtils.mViewCoupon.setText(R.string.pickupcar_apply_no_coupon);
    }

    @Override
    public void showAddressSuccess() {
    }

    @Override
    public void callbackDeleteHistoryAddress(DeleteHistoryAddressResponseBean.DataBean bean) {
        mPresenter.getHistoryAddress();
    }

    /**
     * 下单成功：关闭选单页（1245189）、刷新维保预约单详情（1245187），打开接送车订单详情
     */
    @Override
    public void showCreateOrder(CreateOrderResponseBean.DataBeanX bean) {
        EventBus.getDefault().post(new MessageEvent(1245189));
        EventBus.getDefault().post(new MessageEvent(1245187));
        Bundle bundle = new Bundle();
        bundle.putString("uoId", bean.getUoId());
        RouterManager.navigation("/mgPickupCar/orderDetailPage", bundle);
        finish();
    }

    @Override
    public void showOrderDetail(MaintainDetailResponBean.DataBean bean) {
        mOrderBean = bean;
    }

    @Override
    public void onError(String msg) {
        hideProgress();
        if (!TextUtils.isEmpty(msg)) {
            MGToast.showShortToast(this, msg);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.destroy();
        super.onDestroy();
    }
}
