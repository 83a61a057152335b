/*
 * Bootstraps the car-control module when ARouter resolves this provider at /mgCarControl/init. In
 * order, init sets up RMLog, the NetHelper base URL, resource, widget and preference helpers, and
 * push routing. It then starts the keyboard, RPSDK, BM, VehicleComponentProvider and DKSDK SDKs,
 * and finally points DKSDK's log and tracking output at RMLog and GIOTrackUtils. The instance also
 * subscribes to the default EventBus, and its main-thread handler turns login and logout event
 * codes into VehicleDKUtils dispatches. The context passed to init must be the Application,
 * because it is cast to Application for VehicleComponentProvider.
 */
package com.obnonex.carcontrol.init;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.security.rp.RPSDK;
import com.obrevo.mobile.keyboard.api.DXKeyboardManager;
import com.rm.kit.identifier.IdentifierHelper;
import com.rm.kit.log.RMLog;
import com.rm.kit.spstore.SharePreferenceUtils;
import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.obnonex.carcontrol.component.VehicleSafeDataStoreImpl;
import com.obnonex.carcontrol.home.digitalkey.source.DKNavigationSourceImpl;
import com.obnonex.carcontrol.home.digitalkey.source.DKUserInfoSourceImpl;
import com.obnonex.carcontrol.home.digitalkey.source.DKVehicleInfoSourceImpl;
import com.obnonex.carcontrol.home.utils.VehicleDKUtils;
import com.obnonex.carcontrol.home.utils.VehicleResourceUtils;
import com.obnonex.carcontrol.push.CarControlPushObserver;
import com.obnonex.carcontrol.push.VehicleControlObserver;
import com.obnonex.carcontrol.push.VehicleGuardAlertObserver;
import com.obnonex.carcontrol.push.VehicleGuardSnapshotDetailObserver;
import com.obnonex.carcontrol.push.VehicleGuardStatusObserver;
import com.obnonex.carcontrol.push.VehicleInstructObserver;
import com.obnonex.carcontrol.push.VehicleRemotePushObserver;
import com.obnonex.carcontrol.push.VehicleStatusObserver;
import com.obnonex.carcontrol.push.VehicleSvtObserver;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOSender;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.push.PushManager;
import com.obnonex.widget.util.WidgetUtils;
import com.welreria.mgbase.util.NetHelper;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.digitalkey.DKSDK;

import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mgCarControl/init")
public class CarControlModuleInit implements IProvider {
    private static final String TAG = "CarControlModuleInit";

    @Override
    public void init(Context context) {
        Log.e(TAG, "CarControlModule调用了初始化");
        // RMLog is set up first, and the DKSDK log observer registered at the end of init writes
        // through it.
        RMLog.init(context, "2", IdentifierHelper.getInstance().getDeviceId(), true);
        NetHelper.setBaseUrl("https://mp.carservice.example/app-mp");

        VehicleResourceUtils.init(context);

        WidgetUtils.init(context);

        SharePreferenceUtils.initContext(context);
        //需要为车控服务注册推送消息接收的对应观察者，这里统一注册，监听的地方在需要监听处手动调用register注册
        //初始化推送消息
        initPushObservers();

        DXKeyboardManager.getInstance().init(context);
        initALiRPSDK(context);
        // The config-status callback is empty, so the outcome of BM SDK configuration is not acted
        // on here.
        CarControlBMSDK.getInstance().init(context.getApplicationContext(), configStatus -> {

        }, false);

        //需要先初始化DKMAnner
        VehicleComponentProvider
                .setupOnApplicationOnCreate(
                        (Application) context,
                        true,
                        3,
                        false
                )
                .setVehicleSafeDataStore(new VehicleSafeDataStoreImpl());
        // Registration lets onReceiverEvent receive MessageEvents from the default bus, and this
        // class never unregisters it.
        EventBus.getDefault().register(this);
        // DKSDK reads user, vehicle and navigation data through these three source
        // implementations.
        DKSDK.get().setupOnApplicationOnCreate(
                context,
                new DKUserInfoSourceImpl(),
                new DKVehicleInfoSourceImpl(),
                new DKNavigationSourceImpl()
        );
        // The SDK's level and tag are dropped; each message goes to RMLog at level 2 under the
        // cloud-key tag, prefixed with the current time to the millisecond.
        DKSDK.get().setLogsOutputObserver((level, tag, msg) -> {
            RMLog.write(2, "云钥匙", DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss SSS") + " ---> " + msg);
        });
        DKSDK.get().setEventTrackOutputObserver((event, variables) -> {
            GIOSender.EventVariablesMap eventVariables = new GIOSender.EventVariablesMap();
            // Copies the SDK's string map into GIO's EventVariablesMap entry by entry, skipping
            // null entries, then reports it under the same event name.
            for (Map.Entry<String, String> variable : variables.entrySet()) {
                if (variable == null)
                    continue;
                eventVariables.put(variable.getKey(), variable.getValue());
            }
            GIOTrackUtils.onEvent(event, eventVariables);
        });
    }

    /**
     * 初始化推送通知监听
     */
    private void initPushObservers() {
        // The dispatcher is registered once with PushManager, and the per-type observers below are
        // attached to it through its static register method.
        PushManager.getInstance().register(CarControlPushObserver.getInstance());
        //各种类型的推送
        CarControlPushObserver.register(VehicleControlObserver.getInstance());
        CarControlPushObserver.register(VehicleInstructObserver.getInstance());
        CarControlPushObserver.register(VehicleStatusObserver.getInstance());

        CarControlPushObserver.register(VehicleSvtObserver.getInstance());

        CarControlPushObserver.register(VehicleGuardAlertObserver.getInstance());
        CarControlPushObserver.register(VehicleGuardStatusObserver.getInstance());
        CarControlPushObserver.register(VehicleGuardSnapshotDetailObserver.getInstance());

        CarControlPushObserver.register(VehicleRemotePushObserver.getInstance());
    }

    private static void initALiRPSDK(Context context) {
        RPSDK.initialize(context);
    }

    /**
     * The handler runs on the main thread whatever thread posted the event, so the VehicleDKUtils
     * dispatches happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(MessageEvent<?> event) {
        // Null events are ignored; the two codes are checked independently, and since they differ,
        // one event triggers at most one dispatch.
        if (event == null) return;
        int eventCode = event.getCode();
        if (0x00020000 == eventCode) {//CODE.USER_LOGOUT
            VehicleDKUtils.dispatchOnUserLogout();
        }
        if (0x00030000 == eventCode) {// CODE.USER_LOGIN
            VehicleDKUtils.dispatchOnUserLogged();
        }
    }

}
