package com.obnonex.carcontrol.reservation.activity.reservationmain;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.welreria.mgbase.util.RouterManager;

/**
 * 远程预约：空调、座椅加热、空气净化等的定时开启
 */
@Route(path = "/mgCarControl/bluetooth/ReservationMainActivity")
public class ReservationMainActivity extends BaseCarControlActivity {

    private static final String PATH = "/mgCarControl/bluetooth/ReservationMainActivity";

    /** 打开某类预约的设置 */
    public static void setReservationMainType(int type, String vin) {
        goReservation(type, vin, true, -1);
    }

    public static void goReservation(int type, String vin, int targetTemperature, boolean canUsed, int mutexComponent) {
        Bundle bundle = createBundle(type, vin, canUsed, mutexComponent);
        bundle.putInt("int_target_temperature", targetTemperature);
        RouterManager.navigation(PATH, bundle);
    }

    public static void goReservation(int type, String vin, boolean canUsed, int mutexComponent) {
        RouterManager.navigation(PATH, createBundle(type, vin, canUsed, mutexComponent));
    }

    private static Bundle createBundle(int type, String vin, boolean canUsed, int mutexComponent) {
        Bundle bundle = new Bundle();
        bundle.putInt("int_reservation_type", type);
        bundle.putString("string_vin", vin);
        bundle.putBoolean("boolean_can_used", canUsed);
        bundle.putInt("int_mutex_component", mutexComponent);
        return bundle;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.tv_simple_title);
        title.setText("远程预约");
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }
}
