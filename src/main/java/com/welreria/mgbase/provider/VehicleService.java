/*
 * Declares the vehicle capabilities exposed to other modules: starting the AI avatar, schedule and
 * TTS features from a context, and reading the vehicle project code.
 */
package com.welreria.mgbase.provider;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @Title: VehicleService
 * @Description: 对外暴露的车辆服务能力
 */
public interface VehicleService extends IProvider {

    void startAIAvatar(AppCompatActivity activity);
    void startSchedule(Context context);

    void startTTS(Context context);


    /**
     * Project code for the current vehicle. getVehicleProjectCodeByVin takes an explicit vin, or
     * null.
     */
    String getVehicleProjectCode();

    /**
     * @param vin
     * @return
     * @desc 传vin 或者null,返回车辆Project
     */
    String getVehicleProjectCodeByVin(String vin);

}
