package com.obnonex.carcontrol.provider;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.rm.module.vehicle.schedule.activity.ScheduleActivity;
import com.rm.module.vehicle.tts.data.TTSFlagManager;
import com.rm.module.vehicle.tts.guide.TTSGuideActivity;
import com.rm.module.vehicle.tts.home.TTSHomeActivity;
import com.welreria.mgbase.provider.VehicleService;

/**
 * 车辆服务：爱车页的声音复刻、行程入口，车型码
 */
@Route(path = "/mgCarControl/service")
public class VehicleServiceImpl implements VehicleService {

    @Override
    public void init(Context context) {
    }

    /** 没有调用方（AI 形象页不在本工程中） */
    @Override
    public void startAIAvatar(AppCompatActivity activity) {
    }

    @Override
    public void startSchedule(Context context) {
        context.startActivity(new Intent(context, ScheduleActivity.class));
    }

    /** 声音复刻：第一次进入先看引导页，之后直接到首页 */
    @Override
    public void startTTS(Context context) {
        if (TTSFlagManager.isGuidePageLoaded()) {
            TTSHomeActivity.go(context, null, false);
        } else {
            TTSGuideActivity.go(context);
        }
    }

    @Override
    public String getVehicleProjectCode() {
        return CarCacheManager.getInstance().getVehicleProjectCode();
    }

    /** vin 为 null 时取当前车辆的车型码 */
    @Override
    public String getVehicleProjectCodeByVin(String vin) {
        return vin == null ? getVehicleProjectCode() : CarCacheManager.getInstance().getVehicleProjectCode(vin);
    }
}
