package com.obnonex.carcontrol.remote;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.carcontrol.remote.request.VehicleRemoteCommandRequest;

/**
 * 创建远程指令请求
 */
public final class VehicleRemoteCommandFactory {

    private VehicleRemoteCommandFactory() {
    }

    /** 只校验PIN码，不下发指令 */
    public static RemoteCommandRequest createOnlyCheckPinRequest(int commandType, String vin, String pinCode) {
        return new VehicleRemoteCommandRequest(commandType, vin, true, pinCode, null, null);
    }

    /** 校验PIN码后向 requestUrl 下发指令 */
    public static RemoteCommandRequest createRequest(int commandType, String vin, String pinCode, String requestUrl, VehicleCommandRequest request) {
        return new VehicleRemoteCommandRequest(commandType, vin, false, pinCode, requestUrl, request);
    }
}
