package com.welreria.vehicle.digitalkey;

import android.content.Context;

/**
 * 数字钥匙 SDK 入口：保存宿主提供的用户、车辆、导航信息源与日志、埋点输出，提供 {@link DigitalKeyService}。
 * 初始化前提供默认的“不支持数字钥匙”服务，初始化后为 DigitalKeyServiceImpl。
 */
public final class DKSDK {

    private static final DKSDK INSTANCE = new DKSDK();

    private Context context;
    private DKUserInfoSource userInfoSource;
    private DKVehicleInfoSource vehicleInfoSource;
    private DKNavigationSource navigationSource;
    private DKLogsOutputObserver logsOutputObserver;
    private DKEventTrackOutputObserver eventTrackOutputObserver;
    private DigitalKeyService service = new DigitalKeyService() {
    };
    private boolean init;

    private DKSDK() {
    }

    public static DKSDK get() {
        return INSTANCE;
    }

    public void setupOnApplicationOnCreate(Context context, DKUserInfoSource userInfoSource,
                                           DKVehicleInfoSource vehicleInfoSource, DKNavigationSource navigationSource) {
        this.context = context.getApplicationContext();
        this.userInfoSource = userInfoSource;
        this.vehicleInfoSource = vehicleInfoSource;
        this.navigationSource = navigationSource;
        this.service = new com.welreria.vehicle.digitalkey.provider.DigitalKeyServiceImpl();
        com.welreria.vehicle.digitalkey.utils.DKLogUtils.init();
        this.init = true;
    }

    public Context getContext() {
        return context;
    }

    public DKUserInfoSource getUserInfoSource() {
        return userInfoSource;
    }

    public DKVehicleInfoSource getVehicleInfoSource() {
        return vehicleInfoSource;
    }

    public DKNavigationSource getNavigationSource() {
        return navigationSource;
    }

    public DKLogsOutputObserver getLogsOutputObserver() {
        return logsOutputObserver;
    }

    public DKEventTrackOutputObserver getEventTrackOutputObserver() {
        return eventTrackOutputObserver;
    }

    public boolean hasInit() {
        return init;
    }

    public void setLogsOutputObserver(DKLogsOutputObserver observer) {
        this.logsOutputObserver = observer;
        if (com.welreria.vehicle.digitalkey.utils.DKLogUtils.getLogsOutputPrinter() != null) {
            com.welreria.vehicle.digitalkey.utils.DKLogUtils.getLogsOutputPrinter().bindObserver(observer);
        }
    }

    public void setEventTrackOutputObserver(DKEventTrackOutputObserver observer) {
        this.eventTrackOutputObserver = observer;
    }

    public DigitalKeyService getService() {
        return service;
    }
}
