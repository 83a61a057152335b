package com.obnonex.carcontrol.home.activity.parkingmemory;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.home.bean.ParkingMemoryToggle;

import javax.inject.Inject;

/**
 * 拍照设置：360 停车记忆拍照开关
 */
public class TakePhotoSettingActivity extends TakePhotoSettingContract.View {

    @Inject
    protected TakePhotoSettingContract.Presenter presenter;

    private SwitchCompat switchTakePhoto;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_take_photo_setting;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.carcontrol_text_take_photo_setting);
        switchTakePhoto = findViewById(R.id.switch_take_photo);
        presenter.findParkingMemoryIsForbidden();
    }

    @Override
    void setToggle(int toggle) {
        // 先去掉监听，服务端的值不再回写
        switchTakePhoto.setOnCheckedChangeListener(null);
        switchTakePhoto.setChecked(toggle == ParkingMemoryToggle.ON.ordinal());
        switchTakePhoto.setOnCheckedChangeListener(this::onToggle);
    }

    private void onToggle(CompoundButton button, boolean checked) {
        presenter.setParkingMemoryIsForbidden((checked ? ParkingMemoryToggle.ON : ParkingMemoryToggle.OFF).ordinal());
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injectComponent(CarControlComponent component) {
        component.inject(this);
    }
}
