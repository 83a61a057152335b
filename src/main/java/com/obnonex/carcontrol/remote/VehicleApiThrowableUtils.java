package com.obnonex.carcontrol.remote;

import android.text.TextUtils;

import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.data.VehicleApiException;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

import java.io.IOException;

/**
 * 把请求异常转成 {@link ErrorMessage}
 */
public final class VehicleApiThrowableUtils {

    private VehicleApiThrowableUtils() {
    }

    public static ErrorMessage parseErrorMessageByThrowable(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        if (throwable instanceof VehicleApiException) {
            VehicleApiException e = (VehicleApiException) throwable;
            return new ErrorMessage(e.code, e.getMessage(), e.getMessage());
        }
        if (throwable instanceof VehicleBasicDataManager.VehicleHttpException) {
            VehicleBasicDataManager.VehicleHttpException e = (VehicleBasicDataManager.VehicleHttpException) throwable;
            return new ErrorMessage(e.code, e.getMessage(), e.getMessage());
        }
        if (throwable instanceof IOException) {
            return new ErrorMessage(-1, "网络异常，请稍后再试", "网络异常，请稍后再试");
        }
        String msg = TextUtils.isEmpty(throwable.getMessage()) ? "请求失败，请稍后再试" : throwable.getMessage();
        return new ErrorMessage(-1, msg, msg);
    }
}
