package com.obnonex.carcontrol.remote.request;

/**
 * 轮询间隔不固定的远程指令请求：间隔取 irRegularRequestIntervalArr
 */
public abstract class IrRegularRemoteCommandRequest extends RemoteCommandRequest {
    public final int[] irRegularRequestIntervalArr;

    public IrRegularRemoteCommandRequest(int commandType, String vin, boolean onlyCheckPin, boolean checkPin, String pinCode,
                                         int requestTimeOut, int[] irRegularRequestIntervalArr) {
        super(commandType, vin, onlyCheckPin, checkPin, pinCode, requestTimeOut, true, 0);
        this.irRegularRequestIntervalArr = irRegularRequestIntervalArr;
    }
}
