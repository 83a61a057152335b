/*
 * Runs the network side of a remote vehicle command: fetching a random code, checking the pin,
 * executing the command and querying its state. Each step takes its URL and parameters from the
 * request object, posts them through the injected data manager without lifecycle binding, and
 * turns the outcome into a callback call. The pin check also parses the response body, treats
 * anything but a right result as a failure, and turns a fixed set of server error codes into
 * readable text via ErrorCodeUtils.
 */
package com.obnonex.carcontrol.remote.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.PinCodeResponseBean;
import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.manager.VehicleBasicDataManager;
import com.obnonex.carcontrol.remote.IRemoteCommandExecuteCallback;
import com.obnonex.carcontrol.remote.VehicleApiThrowableUtils;
import com.obnonex.carcontrol.remote.VehicleComponentUtils;
import com.obnonex.carcontrol.remote.bean.DataWithSizeBean;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.common.util.ErrorCodeUtils;

import java.util.Map;

import javax.inject.Inject;

public class VehicleRemoteCommandExecuteManager extends AbstractRemoteCommandExecuteManager {

    /**
     * Single data manager that carries out every post this class issues.
     */
    public final VehicleBasicDataManager dataManager;

    @Inject
    public VehicleRemoteCommandExecuteManager(VehicleBasicDataManager dataManager){
        this.dataManager = dataManager;
    }
    @Override
    public int transferCommandTypeToComponent(int commandType) {
        // Leaves the mapping from command type to component entirely to VehicleComponentUtils.
        return VehicleComponentUtils.commandType2Component(commandType);
    }

    @Override
    protected void executeRandomCodeProcess(@NonNull RemoteCommandRequest request, @NonNull IRemoteCommandExecuteCallback callback) {
        String url = request.createRequestRandomCodeUrl();
        Map<String, Object> params = request.createRequestRandomCodeParams();
        // notifySuccess is overloaded, so the one called here is picked at compile time from the
        // type this post emits.
        dataManager
                .doPostToOriginalStringNotBindToLifecycle(url, params)
                .subscribe(data -> notifySuccess(request, callback, data),
                           throwable -> notifyFailed(request, callback, throwable));
    }

    @Override
    protected void executeCommandProcess(@NonNull RemoteCommandRequest request, @NonNull String pinCode, @NonNull IRemoteCommandExecuteCallback callback) {
        String url = request.createRequestExecuteCommandUrl();
        // The pin code is passed twice: encoded by the request's transformerPvCode as the
        // encryption factor, and raw.
        Map<String, Object> params = request.createRequestExecuteCommandParams(request.transformerPvCode(pinCode), pinCode);
        dataManager
                .doPostToOriginalStringWithCallNotBindToLifecycle(url, params)
                .subscribe(data -> notifySuccess(request, callback, data),
                           throwable -> notifyFailed(request, callback, throwable));
    }

    @Override
    protected void executeCommandStatusProcess(@NonNull RemoteCommandRequest request, @NonNull String commandId, @NonNull IRemoteCommandExecuteCallback callback) {
        String url = request.createRequestCommandStateUrl();
        // Like the pin, the command id goes in both encoded, via transformerCommandId, and raw.
        Map<String, Object> params = request.createRequestCommandStateParams(request.transformerCommandId(commandId), commandId);
        dataManager
                .doPostToOriginalStringWithCallNotBindToLifecycle(url, params)
                .subscribe(data -> notifySuccess(request, callback, data),
                           throwable -> notifyFailed(request, callback, throwable));
    }

    @Override
    protected void executeCheckPinProcess(@NonNull RemoteCommandRequest request, @NonNull String randomCode, @NonNull IRemoteCommandExecuteCallback callback) {
        String url = request.createRequestCheckPinCodeUrl();
        Map<String, Object> params = request.createRequestCheckPinCodeParams(request.transformerRandomCode(randomCode), randomCode);
        dataManager
                .doPostToOriginalStringNotBindToLifecycle(url, params)
                .subscribe(data -> {
                    // A body that parses to null, or to a bean whose isRight is false, counts as a
                    // failed check even though the post itself succeeded.
                    PinCodeResponseBean.DataBean dataBean = GsonUtils.json2Obj(data, PinCodeResponseBean.DataBean.class);
                    if (dataBean != null && dataBean.isRight()) {
                        notifySuccess(request, callback, data);
                    } else {
                        if (dataBean != null){
                            // A missing or non-numeric error code becomes 500, which is outside
                            // the mapped codes and so ends in the generic message below.
                            int dataCode = parseInt(dataBean.getErrorCode(), 500);
                            // && binds tighter than ||, so this accepts 14732 to 14739 inclusive
                            // or exactly 14729; for example 14735 passes and 14740 does not.
                            if (dataCode >= 14732 && dataCode <= 14739 || dataCode == 14729) {
                                String errorContent = ErrorCodeUtils.getErrorContentByCode(String.valueOf(dataCode), "");
                                if (!TextUtils.isEmpty(errorContent)) {
                                    callback.onFailed(request, errorContent);
                                    // Returning here keeps the generic message below from firing a
                                    // second onFailed.
                                    return;
                                }
                            }
                        }
                        // Fallback for a null bean, an unmapped code, or a mapped code with no
                        // stored text.
                        callback.onFailed(request, "toast\u5b89\u5168\u7801\u6821\u9a8c\u5931\u8d25");
                    }
                }, throwable -> {
                    ErrorMessage errorMessage = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    // Default text, kept when the throwable yields no ErrorMessage or its code is
                    // not one of the mapped ones.
                    String errorMsg = "toast" + throwable.getMessage();
                    if (errorMessage != null) {
                        int code = errorMessage.code;
                        if (code >= 14732 && code <= 14739 || code == 14729) {
                            String errorContent = ErrorCodeUtils.getErrorContentByCode(String.valueOf(code), "");
                            errorMsg = errorContent;
                        }
                        // A mapped code whose lookup gave an empty string lands here, so 14729
                        // with no stored text reports the server msg instead.
                        if(TextUtils.isEmpty(errorMsg)){
                            errorMsg = "toast" + errorMessage.msg;
                        }
                    }
                    callback.onFailed(request, errorMsg);
                });
    }

    private void notifySuccess(RemoteCommandRequest request, IRemoteCommandExecuteCallback callback, @NonNull DataWithSizeBean requestSizeBean){
        // Forwards the payload together with its total and response sizes taken from the bean.
        callback.onSuccess(request, requestSizeBean.getData(), requestSizeBean.getTotalSize(), requestSizeBean.getResponseSize());
    }

    private void notifySuccess(RemoteCommandRequest request, IRemoteCommandExecuteCallback callback, @NonNull String data){
        callback.onSuccess(request, data);
    }

    private void notifyFailed(RemoteCommandRequest request, IRemoteCommandExecuteCallback callback, Throwable throwable){
        // Throwables that parse into an ErrorMessage report its msg; others report the throwable text.
        ErrorMessage errorMessage = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        if (errorMessage != null) {
            callback.onFailed(request, errorMessage.msg);
        } else {
            callback.onFailed(request, throwable.getMessage());
        }
    }

    private int parseCommandId(String commandId){
        // Yields -1 when the id is empty or not a number.
        return parseInt(commandId, -1);
    }

    public int parseInt(String value, int defaultValue){
        // TextUtils.isEmpty covers both null and "", so neither reaches Integer.parseInt.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
