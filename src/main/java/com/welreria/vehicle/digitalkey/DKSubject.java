/*
 * Packs an event scene and category into one long, with the scene in the high 32 bits and the
 * category in the low 32 bits. create builds a subject from the two ints, and getScene and
 * getCategory split it back apart. isValid, isAllScenes and isAllCategory each test one or both
 * halves. Every scene constant and every category except CATEGORY_SUCCESS is a single bit. The ALL
 * constants set every bit except the sign bit.
 */
package com.welreria.vehicle.digitalkey;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.LOCAL_VARIABLE;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

final public class DKSubject {
    // bit offset of the scene part within value
    final static private int SCENE_MODE = 32;

    /**
     * Takes an already packed value; use create to combine a scene and a category.
     */
    public DKSubject(long value) {
        this.value = value;
    }

    @Scene
    public static final int SCENE_RKE = 1; // 远控

    @Scene
    public static final int SCENE_ACTIVATE_KEY = SCENE_RKE << 1; // 激活

    @Scene
    public static final int SCENE_DOWNLOAD_KEY = SCENE_ACTIVATE_KEY << 1; // 下载

    @Scene
    public static final int SCENE_UPDATE_KEY = SCENE_DOWNLOAD_KEY << 1; // 升级

    @Scene
    public static final int SCENE_TIME_SYNC = SCENE_UPDATE_KEY << 1; // 同步时间

    @Scene
    public static final int SCENE_HW_CARD = SCENE_TIME_SYNC << 1; // 硬件卡发卡

    @Scene
    public static final int SCENE_HEART_BEAT = SCENE_HW_CARD << 1; // 设备心跳

    @Scene
    public static final int SCENE_VEHICLE_ALARM = SCENE_HEART_BEAT << 1; // 设备告警

    /**
     * Shifts by two, which gives 512 and leaves 256 for SCENE_SDK_INIT declared below.
     */
    @Scene
    public static final int SCENE_BLE_CONNECT = SCENE_VEHICLE_ALARM << 2; // 蓝牙连接

    @Scene
    public static final int SCENE_SDK_INIT = SCENE_VEHICLE_ALARM << 1; // 初始化

    /**
     * Takes the bit after SCENE_BLE_CONNECT, so 1024; SCENE_SDK_WHITE_BOX_INIT then takes 2048.
     */
    @Scene
    public static final int SCENE_GRANT_KEY_CHANGED = SCENE_BLE_CONNECT << 1; // 权限变更

    @Scene
    public static final int SCENE_SDK_WHITE_BOX_INIT = SCENE_GRANT_KEY_CHANGED << 1; // 插件初始化

    /**
     * With the sign bit clear, getScene returns a positive value for this subject and isValid
     * accepts it.
     */
    @Scene
    public static final int SCENE_ALL = 0x7fffffff;

    /**
     * Business categories occupy bits 5 to 8 (32, 64, 128, 256); bits 1 to 4 are assigned further
     * down and bit 30 goes to CATEGORY_APP_CUSTOM.
     */
    @Category
    public static final int CATEGORY_BUSINESS = 1 << 5; // 业务逻辑事件

    @Category
    public static final int CATEGORY_VEHICLE_ERROR = CATEGORY_BUSINESS << 1; // 车端返回码

    @Category
    public static final int CATEGORY_TSP_SERVER = CATEGORY_VEHICLE_ERROR << 1; // 服务端返回码

    @Category
    public static final int CATEGORY_RTC_REQUEST = CATEGORY_TSP_SERVER << 1; // 蓝牙加解密请求

    @Category
    public static final int CATEGORY_APP_CUSTOM = 1 << 30; // 自定义事件

    @Category
    public static final int CATEGORY_SAFETY_REMINDER = 1 << 2; // 安全提醒

    @Category
    public static final int CATEGORY_BLE_COMMUNICATION = 1 << 1; // 蓝牙通讯

    @Category
    public static final int CATEGORY_VEHICLE_STATE = 1 << 3; // 车辆状态

    @Category
    public static final int CATEGORY_REK_STATE = 1 << 4; // key card state of the whole vehicle

    /**
     * Zero sets no bit, yet it still passes isValid, because the category check is category >= 0.
     */
    @Category
    public static final int CATEGORY_SUCCESS = 0;

    @Category
    public static final int CATEGORY_ALL = 0x7fffffff;

    // scene in the high 32 bits, category in the low 32 bits
    final public long value;

    /**
     * 是否全部场景的订阅
     */
    public boolean isAllScenes() {
        // Uses exact equality, so a scene made by ORing only the named scene bits does not count
        // as all scenes.
        return getScene(this) == SCENE_ALL;
    }

    public boolean isValid() {
        @Scene int scene = getScene(this);
        @Category int category = getCategory(this);
        // The scene must be positive, so zero fails, as does any scene with bit 31 set; a category
        // of 0 passes.
        return scene > 0 && category >= 0;
    }

    /**
     * 是否全部事件
     */
    public boolean isAllCategory() {
        // Uses exact equality with CATEGORY_ALL, in the same way as isAllScenes.
        return getCategory(this) == CATEGORY_ALL;
    }

    @Override
    public String toString() {
        return "DKSubject{" +
                "value=" + value +
                '}';
    }

    @NonNull
    static public DKSubject create(@Scene int scene, @Category int category) {
        // The cast to long must come before the shift, because Java masks int shift counts to five
        // bits and an int shifted by 32 would not move at all.
        long value = (long)scene << SCENE_MODE;
        // category must be non-negative, because it is sign-extended to long before the OR; for
        // example, scene SCENE_RKE (1) with CATEGORY_BUSINESS (32) gives 0x100000020.
        value |= category;
        return new DKSubject(value);
    }

    @Scene
    public static int getScene(DKSubject subject) {
        checkNull(subject);
        // The signed shift brings the high half down and the cast keeps those 32 bits; for
        // 0x100000020 it returns 1.
        return (int) (subject.value >> SCENE_MODE);
    }

    @Category
    public static int getCategory(DKSubject subject) {
        checkNull(subject);
        // Shifting left by 32 discards the scene, and the unsigned shift back leaves only the low
        // half; for 0x100000020 it returns 32.
        return (int) ((subject.value << SCENE_MODE) >>> SCENE_MODE);
    }

    private static void checkNull(DKSubject subject) {
        Objects.requireNonNull(subject, "subject is null!!!");
    }

    /**
     * flag = true lets lint accept ORed combinations of these constants, and SOURCE retention
     * keeps the annotation to compile-time checks only.
     */
    @IntDef(flag = true, value = {
            SCENE_RKE, SCENE_ACTIVATE_KEY, SCENE_DOWNLOAD_KEY,
            SCENE_UPDATE_KEY, SCENE_HW_CARD, SCENE_HEART_BEAT,
            SCENE_TIME_SYNC, SCENE_VEHICLE_ALARM, SCENE_BLE_CONNECT,
            SCENE_SDK_INIT, SCENE_GRANT_KEY_CHANGED, SCENE_SDK_WHITE_BOX_INIT, SCENE_ALL

    })
    @Target({FIELD, METHOD, PARAMETER, LOCAL_VARIABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {}

    /**
     * Applies the same flag-style lint checks to category values, including the zero
     * CATEGORY_SUCCESS.
     */
    @IntDef(flag = true, value = {
            CATEGORY_VEHICLE_ERROR, CATEGORY_TSP_SERVER, CATEGORY_RTC_REQUEST,
            CATEGORY_BLE_COMMUNICATION, CATEGORY_REK_STATE, CATEGORY_VEHICLE_STATE,
            CATEGORY_SAFETY_REMINDER, CATEGORY_APP_CUSTOM, CATEGORY_SUCCESS, CATEGORY_BUSINESS,
            CATEGORY_ALL
    })
    @Target({FIELD, METHOD, PARAMETER, LOCAL_VARIABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {}
}
