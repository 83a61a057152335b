package com.rm.lib.carcontrolbanma;

import android.content.Context;

/**
 * 车控语音（斑马）SDK 入口：保存应用上下文、环境与业务参数提供者
 */
public class CarControlBMSDK {

    private static final CarControlBMSDK INSTANCE = new CarControlBMSDK();

    private Context mContext;
    private boolean mDebug;
    private ParamsSupplier mParamsSupplier = new ParamsSupplier() {
    };

    public interface ConfigStatusCallback {
        void onConfigStatus(int configStatus);
    }

    /**
     * 业务参数：品牌、手机号、示例车架号
     */
    public interface ParamsSupplier {
        default String supplyBMBrand() {
            return "";
        }

        default String supplyMobile() {
            return "";
        }

        default String supplySampleVin() {
            return "";
        }
    }

    private CarControlBMSDK() {
    }

    public static CarControlBMSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ConfigStatusCallback callback, boolean debug) {
        mContext = context;
        mDebug = debug;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 环境："P" 生产，"PP" 预发，其他为测试
     */
    public String getEnv() {
        return mDebug ? "QA" : "P";
    }

    public ParamsSupplier getParamsSupplier() {
        return mParamsSupplier;
    }

    public void setParamsSupplier(ParamsSupplier supplier) {
        mParamsSupplier = supplier;
    }
}
