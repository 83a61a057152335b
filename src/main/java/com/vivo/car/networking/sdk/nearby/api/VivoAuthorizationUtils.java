/*
 * Reads, changes and watches the in-car authorization switch held by a separate content provider,
 * and reports clicks on the car-side authorization dialog. Status is read by querying a content
 * URI and written through an update on an unstable ContentProviderClient. Status changes and
 * dialog clicks arrive as ContentObserver notifications handled on the main looper. The listener
 * and observer references are static and shared across the process, so each set call unregisters
 * the earlier observers before registering new ones, and the set and cancel methods hold the class
 * lock while they do this.
 */
package com.vivo.car.networking.sdk.nearby.api;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.car.networking.sdk.CarLinkSDK;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * Description: 负责车联网授权相关功能的实现。
 */
public class VivoAuthorizationUtils {
    private static final String TAG = "AuthorizationUtils";

    private static final String QUERY_AUTHORIZATION_DIALOG_CLICK_CONFIRM =
            "content://com.vivo.car.networking.carkeyauthorization/query_authorization_dialog_click_confirm";

    private static final String QUERY_AUTHORIZATION_DIALOG_CLICK_CANCEL =
            "content://com.vivo.car.networking.carkeyauthorization/query_authorization_dialog_click_cancel";

    private static final String UPDATE_AUTHORIZATION_STATUS =
            "content://com.vivo.car.networking.carkeyauthorization/update_authorization_status";

    private static final String QUERY_AUTHORIZATION_STATUS =
            "content://com.vivo.car.networking.carkeyauthorization/query_authorization_status";

    /**
     * Holds the last listener given to a set method and is cleared by the matching cancel method.
     * The observers capture the listener they were built with, not these fields.
     */
    private static volatile  IOnClickListener dialogClickListener;
    private static volatile  ISwitchListener statusListener;

    /**
     * These are the observers currently registered with the content resolver, kept so that the
     * next registration or a cancel can unregister them.
     */
    private static volatile ContentObserver dialogCancelObserver;
    private static volatile ContentObserver dialogConfirmObserver;
    private static volatile ContentObserver statusObserver;

    private static void registerStatusObserver(Context context, ISwitchListener listener) {
        unregisterStatusObserver(context);
        // The main-looper handler posts onChange to the main thread, so listener callbacks run
        // there. Each change triggers a fresh provider query instead of reading a value from the
        // notification.
        statusObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                boolean status = getAuthorizationStatus(context);
                Logger2.log(TAG, "car network status changed:" + status);
                listener.onChanged(status);
            }
        };

        // Watches the update URI rather than the query URI, with notifyForDescendants set to
        // false, so only notifications on that exact URI arrive.
        context.getContentResolver().registerContentObserver(
                Uri.parse(UPDATE_AUTHORIZATION_STATUS), false, statusObserver);

    }

    private static void unregisterStatusObserver(Context context) {
        // The field is null before the first registration, and then there is nothing to remove.
        if (statusObserver != null) {
            context.getContentResolver().unregisterContentObserver(statusObserver);
        }
    }

    public static void cancelAuthDialogClickListener(Context context) {
        synchronized (VivoAuthorizationUtils.class) {
            if (null == context) {
                Logger2.log(TAG, "context is null");
                return;
            }
            // The field is cleared before unregistering, so it stays null even if unregistering
            // throws.
            dialogClickListener = null;
            // A SecurityException is logged and swallowed, so the caller sees no error.
            try {
                unregisterDialogClickObservers(context);
            } catch (SecurityException e) {
                Logger2.log(TAG, "carNetworking need upgrade ", e);
            }

        }
    }

    public static void cancelAuthStatusListener(Context context) {
        synchronized (VivoAuthorizationUtils.class) {
            if (null == context) {
                Logger2.log(TAG, "context is null");
                return;
            }
            statusListener = null;
            try {
                unregisterStatusObserver(context);
            } catch (SecurityException e) {
                Logger2.log(TAG, "carNetworking need upgrade ", e);
            }
        }
    }

    /**
     * 获取上车授权状态
     * @return true：授权开启   false：授权关闭
     */
    public static boolean getAuthorizationStatus(Context context) {
        if (null == context) {
            Logger2.log(TAG, "Context is null");
            return false;
        }
        // A support version of 1 or lower counts as authorized without a query. For example,
        // version 1 returns true, while version 2 goes on to the provider query.
        int supportVersion = CarLinkSDK.getInstance().getCtrlSupportVersion(context);
        if (supportVersion <= 1) {
            // 版本不高于1时不查询授权状态，视为已授权
            return true;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(QUERY_AUTHORIZATION_STATUS),
                    null, null, null, null);
            if (cursor == null) {
                Logger2.log(TAG, "cursor is null");
                return false;
            }
            cursor.moveToFirst();
            // Only the first row's authorization_status counts. A value of 1 gives true, and any
            // other value, such as 0 or 2, gives false.
            int status = cursor.getInt(cursor.getColumnIndex("authorization_status"));
            return status == 1;
        } catch (Exception e) {
            Logger2.log(TAG, "cursor get fail:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 关闭上车授权
     * @return true：关闭成功   false：关闭失败
     */
    public static boolean off(Context context) {
        // Delegates to updateAuthorizationStatus with false. It returns true only when the
        // provider reports at least one updated row.
        return updateAuthorizationStatus(context, false);
    }

    /**
     * 打开上车授权
     * @return true：打开成功   false：打开失败
     */
    public static boolean on(Context context) {
        return updateAuthorizationStatus(context, true);
    }

    /**
     * 设置神行弹窗点击的监听
     * @param listener 车机按钮点击事件回调，true：确定  false：取消
     */
    public static void setAuthDialogClickListener(Context context, IOnClickListener listener) {
        synchronized (VivoAuthorizationUtils.class) {
            if (listener == null || context == null) {
                Logger2.log(TAG, "listener is null or context is null!");
                return;
            }

            // The listener is stored before registration, so it stays set even if registration
            // throws a SecurityException.
            dialogClickListener = listener;
            try {
                registerDialogClickObservers(context, dialogClickListener);
            } catch (SecurityException e) {
                Logger2.log(TAG, "carNetworking need upgrade ", e);
            }

        }
    }

    /**
     * 注册网络授权状态变化监听
     * @param listener 网络开关状态变化事件回调，true：打开  false：关闭
     */
    public static void setAuthStatusListener(Context context, ISwitchListener listener) {
        synchronized (VivoAuthorizationUtils.class) {
            if (listener == null || context == null) {
                Logger2.log(TAG, "listener is null or context is null!");
                return;
            }

            statusListener = listener;
            try {
                // The current status is delivered once, synchronously on the calling thread,
                // before the observer is registered. The listener therefore gets an initial value
                // first and later changes on the main thread.
                boolean status = getAuthorizationStatus(context);
                statusListener.onChanged(status);

                registerStatusObserver(context, statusListener);
            } catch (SecurityException e) {
                Logger2.log(TAG, "carNetworking need upgrade ", e);
            }

        }

    }

    /**
     * 大屏神行窗点击事件回调监听
     */
    public interface IOnClickListener {
        /**
         * @param clickResult true：弹窗点击确定按钮  false：弹窗点击取消按钮
         */
        void onClick(boolean clickResult);
    }

    /**
     * Receives the authorization status, both the initial value from setAuthStatusListener and
     * each later change.
     */
    public interface ISwitchListener {
        /**
         * @param statusResult true：授权已开启   false：授权已关闭
         */
        void onChanged(boolean statusResult);
    }


    private static void registerDialogClickObservers(Context context, IOnClickListener listener) {
        // Removes any earlier pair first, so that these fields refer to at most one confirm
        // observer and one cancel observer.
        unregisterDialogClickObservers(context);
        dialogConfirmObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                listener.onClick(true);
            }
        };

        dialogCancelObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                listener.onClick(false);
            }
        };

        // The caller's package name is appended to each dialog URI, so the app watches only its
        // own path. For example, package a.b listens on the confirm URI followed by /a.b.
        context.getContentResolver().registerContentObserver(
                Uri.parse(QUERY_AUTHORIZATION_DIALOG_CLICK_CONFIRM +
                        "/" + context.getPackageName()),
                false,
                dialogConfirmObserver);
        context.getContentResolver().registerContentObserver(
                Uri.parse(QUERY_AUTHORIZATION_DIALOG_CLICK_CANCEL +
                        "/" + context.getPackageName()),
                false,
                dialogCancelObserver);

    }

    private static void unregisterDialogClickObservers(Context context) {

        if (dialogConfirmObserver != null) {
            context.getContentResolver().unregisterContentObserver(dialogConfirmObserver);
        }
        if (dialogCancelObserver != null) {
            context.getContentResolver().unregisterContentObserver(dialogCancelObserver);
        }

    }

    /**
     * Shared by on and off. A null context, a missing provider or any caught failure returns
     * false.
     */
    private static boolean updateAuthorizationStatus(Context context, boolean isStatus) {
        if (context == null) {
            Logger2.log(TAG, "context is null");
            return false;
        }

        // try-with-resources closes the client on every exit. Because the client is unstable, a
        // provider crash shows up as an exception here instead of ending this process.
        try (ContentProviderClient providerClient = context.getContentResolver()
                .acquireUnstableContentProviderClient(Uri.parse(UPDATE_AUTHORIZATION_STATUS))) {
            if (providerClient == null) {
                // provider not found
                Logger2.error(TAG, "update car auth status err, is carNetworking installed?");
                return false;
            }
            ContentValues params = new ContentValues();
            // The flag is stored as a Boolean under the same column name that the status query
            // reads.
            params.put("authorization_status", isStatus);
            Logger2.log(TAG, "apply to authorize");
            int opRet = providerClient.update(Uri.parse(UPDATE_AUTHORIZATION_STATUS), params, null, null);
            // Success means the provider reported at least one changed row, so zero rows gives
            // false.
            return opRet > 0;
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "update car auth status err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            Logger2.error(TAG, "update car auth status err, is your package online?");
        } catch (RemoteException e) {
            Logger2.log(TAG, "update car auth status err", e);
        }
        return false;
    }
}
