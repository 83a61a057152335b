/*
 * Describes one remote vehicle command as its steps need it: whether a pin must be checked, the
 * pin itself, a timeout and a polling interval, all fixed at construction. Subclasses supply the
 * URL and parameters for each of the four steps, the encoding of each value a step sends, and how
 * a returned status is classified. The executing manager passes each encoded value in as the
 * encryption factor alongside the raw value. encryption2String2 is a helper that chains
 * EncryptionUtil.encodePassword over such factors.
 */
package com.obnonex.carcontrol.remote.request;

import androidx.annotation.NonNull;

import com.obnonex.carcontrol.remote.BaseRemoteCommand;
import com.welreria.mgbase.util.EncryptionUtil;

import java.util.Map;

public abstract class RemoteCommandRequest extends BaseRemoteCommand {

    public static final String STATUS_COMMAND_EXECUTING = "01";
    public static final String STATUS_COMMAND_COMPLETED = "02";
    public static final String STATUS_COMMAND_FAIL = "03";
    /**
     * Defaults the constructor uses when a non-positive timeout or interval is given: 70000 and
     * 3000.
     */
    public static final int REQUEST_TIME_OUT = 70 * 1000;
    public static final int REQUEST_INTERVAL_DURATION = 3 * 1000;

    /**
     *  是否只需要校验pin码
      */
    public final boolean onlyCheckPin;
    /**
     *  否需要校验pin码
      */
    public final boolean checkPin;
    /**
     *  pin码
      */
    public final String pinCode;
    /**
     *  请求超时时间
      */
    public final int requestTimeOut;
    /**
     *  是否有请求间隔
      */
    public final boolean requestInterval;
    /**
     *  请求时间间隔
      */
    public final int requestIntervalDuration;

    /**
     * Zero or negative durations are replaced, so a timeout of 0 or -5 becomes 70000 while 15000
     * is kept; the requestInterval flag is stored as given regardless.
     */
    public RemoteCommandRequest(int commandType, String vin, boolean onlyCheckPin, boolean checkPin, String pinCode, int requestTimeOut, boolean requestInterval, int requestIntervalDuration) {
        super(commandType, vin);
        this.onlyCheckPin = onlyCheckPin;
        this.checkPin = checkPin;
        this.pinCode = pinCode;
        this.requestTimeOut = requestTimeOut <= 0 ? REQUEST_TIME_OUT : requestTimeOut;
        this.requestInterval = requestInterval;
        this.requestIntervalDuration = requestIntervalDuration <= 0 ? REQUEST_INTERVAL_DURATION : requestIntervalDuration;
    }

    /**
     * 动态密码: 多次 encodePassword 嵌套,
     * encode(encode(encode(A3 + A4 + encode(hwParameterOut)) + hwParameterIn) + A2)
     */
    public String encryption2String2(@NonNull String hwParameterOut, @NonNull String hwParameterIn,
                                        @NonNull String A2, @NonNull String A3, @NonNull String A4) {
        // hwParameterOut is encoded first and appended after A3 and A4.
        String random = A3 + A4 + EncryptionUtil.encodePassword(hwParameterOut);
        // Three more encodings run from the inside out: the joined string, then that result plus
        // hwParameterIn, then that result plus A2, making four encodePassword calls in all.
        return EncryptionUtil.encodePassword(EncryptionUtil.encodePassword(EncryptionUtil.encodePassword(random) + hwParameterIn) + A2);
    }

    /**
     * 转码随机数
     */
    public abstract String transformerRandomCode(String randomCode);
    /**
     * 转码车辆控制码
     */
    public abstract String transformerPvCode(String pvCode);
    /**
     * 转码操作id
     */
    public abstract String transformerCommandId(String commandId);

    /**
     * 构建随机数获取request的url
     */
    public abstract String createRequestRandomCodeUrl();
    /**
     * 构建校验返回码request的url
     */
    public abstract String createRequestCheckPinCodeUrl();
    /**
     * 构建执行命令request的url
     */
    public abstract String createRequestExecuteCommandUrl();
    /**
     * 构建查询命令状态request的url
     */
    public abstract String createRequestCommandStateUrl();

    /**
     * 构建随机数获取request的参数
     */
    public abstract Map<String, Object> createRequestRandomCodeParams();
    /**
     * 构建校验返回码request的参数
     *
     * @param  A2   加密因子
     * @param randomCode 随机数
     */
    public abstract Map<String, Object> createRequestCheckPinCodeParams(String A2, String randomCode);
    /**
     * 构建执行命令request的参数
     *
     * @param  A3   加密因子
     * @param pinCode 校验返回码
     */
    public abstract Map<String, Object> createRequestExecuteCommandParams(String A3, String pinCode);
    /**
     * 构建查询命令状态request的参数
     *
     * @param  A4   加密因子
     * @param checkPinCode 校验返回码
     */
    public abstract Map<String, Object> createRequestCommandStateParams(String A4, String checkPinCode);

    /**
     * 命令状态是否操作成功 STATUS_COMMAND_COMPLETED
     */
    public abstract boolean isSuccessCommandState(String status);
    /**
     * 命令状态是否操作失败 STATUS_COMMAND_FAIL
     */
    public abstract boolean isFailureCommandState(String status);
}
