/*
 * Declares the car-binding service that other modules obtain through ARouter, covering bound-car
 * info and flags, VIN, permission and digital-key queries, remote-command cleanup and
 * verification-code hooks. Bound VINs can be fetched in two ways: findBoundVinList reports through
 * a callback, and queryBoundVinList returns an Observable. Each reactive query has a default body
 * that emits an IllegalAccessException as an error, so an implementation that does not override it
 * fails when the stream is subscribed rather than when it is compiled. The two UI hooks default to
 * doing nothing.
 */
package com.welreria.mgbase.provider;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.mine.FindBoundVinListResponseBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface CarService extends IProvider {
    CarListInfoResponseBean getBindCarInfo();

    void updateBoundVinInfo();

    void setHasBindCarList(boolean hasBindCarList);

    void setHasRequestBindCarListSuccess(boolean hasRequestBindCarListSuccess);

    /**
     * Result callback for findBoundVinList. A call reports through onSuccess with the response
     * bean or through onError with a code and message.
     */
    public interface OnBoundVinListCallback {
        void onSuccess(FindBoundVinListResponseBean findBoundVinListResponseBean);

        void onError(String errorCode, String errorMsg);
    }

    /**
     * 查询绑定的vin列表
     *
     * @param userId
     * @return
     */
    default Observable<List<String>> queryBoundVinList(String userId) {
        // The default signals failure through the stream rather than throwing, so a caller sees
        // the exception in its onError handler.
        return Observable.error(new IllegalAccessException("This method must be override!!!"));
    }

    /**
     * 查询并更新当前选中的vin
     *
     * @param userId
     * @param vin
     * @param vehicleNeedReQuery
     * @return
     */
    default Single<String> queryAndUpdateUserSelectVin(String userId, String vin, boolean vehicleNeedReQuery) {
        // Same default as queryBoundVinList: the caller gets a failed Single instead of a selected
        // VIN until an implementation overrides this.
        return Single.error(new IllegalAccessException("This method must be override!!!"));
    }

    /**
     * 查询权限
     *
     * @param vin
     * @param userId
     * @param permission
     * @param vehicleNeedReQuery
     * @return
     */
    default Single<Boolean> queryPermissionValid(String vin, String userId, String permission, boolean vehicleNeedReQuery) {
        // The default failure means a caller without an overriding implementation never receives
        // true or false, only the error.
        return Single.error(new IllegalAccessException("This method must be override!!!"));
    }

    /**
     * 查询数字钥匙
     *
     * @param vin
     * @param userId
     * @param vehicleNeedReQuery
     * @return
     */
    default Single<String> queryUserDigitalKeys(String vin, String userId, boolean vehicleNeedReQuery) {
        // The default emits the same IllegalAccessException error as the other query defaults.
        return Single.error(new IllegalAccessException("This method must be override!!!"));
    }

    void findBoundVinList(OnBoundVinListCallback onBoundVinListCallback);

    boolean hasBindCarList();

    /**
     * 保存绑定车列表
     *
     * @param userBindCarList
     */
    void saveUserBindCarList(String userBindCarList);

    /**
     * 清除所有正在执行的远控指令
     */
    void clearAllExecutingRemoteCommand();

    /**
     * 请求vin
     */
    void requestVin();

    /**
     * 获取验证的vin
     *
     * @return
     */
    String getVinCheck();

    void toBindCar();

    /**
     * The default returns at once and neither onSuccess nor onFailure is run, so a caller waiting
     * on either callback never hears back.
     */
    default void sendAuthCode(@NonNull Context context, @Nullable String vin, @Nullable String userId, @Nullable String mobile, @Nullable String type, @Nullable Runnable onSuccess, @Nullable Runnable onFailure) {
        return;
    }

    /**
     * The default shows nothing and calls neither onConfirm nor onCancel.
     */
    default void showVerificationCodeUI(@NonNull Context context, @Nullable Consumer<Pair<String, String>> onConfirm, @Nullable Runnable onCancel) {
        return;
    }

}
