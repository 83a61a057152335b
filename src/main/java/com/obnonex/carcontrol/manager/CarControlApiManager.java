package com.obnonex.carcontrol.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonex.bean.remoterequest.carcontrol.ble.AuthCodeRequestBean;
import com.obnonex.bean.remoteresponse.carcontrol.ble.AuthCodeResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyListResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarGalleryResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.parkingmemory.FindVehiclePositionResponseBean;
import com.obnonex.carcontrol.home.activity.parkingmemory.GetVehicleStatusResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.RandomResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.carcontrol.constants.CarControlConstants;
import com.obnonex.carcontrol.remote.request.VehicleRemoteCommandRequest;
import com.obnonex.common.model.DataManager;
import com.welreria.mgbase.network.NetConstant;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

/**
 * 车控模块的接口：表单 POST，返回信封中的 data
 */
public class CarControlApiManager {

    private static final String VEHICLE_STATUS_DETAIL = CarControlConstants.urlBase + "/vp/1.0/getVehicleStatusDetail";

    public final DataManager dataManager;
    private final Gson gson = new Gson();

    @Inject
    public CarControlApiManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /** 获取随机码 */
    public Observable<RandomResponseBean.RandomData> randomCodeWithToken() {
        return post(VehicleRemoteCommandRequest.RANDOM_CODE_URL, params(LoginUserUtil.getVin()))
                .map(data -> gson.fromJson(data, RandomResponseBean.RandomData.class));
    }

    /** 用随机码校验PIN码 */
    public Observable<CheckPinCodeResponseBean.DataBean> checkPINCode(String pinCode, String vin, String ravCode) {
        Map<String, Object> params = params(vin);
        params.put("pin_code", VehicleRemoteCommandRequest.sha256Hex(pinCode));
        params.put("rav_code", ravCode);
        return post(NetConstant.CHECK_PIN_CODE, params)
                .map(data -> gson.fromJson(data, CheckPinCodeResponseBean.DataBean.class));
    }

    /** 设置PIN码（未设置过安全码的车） */
    public Observable<String> setPINCode(String vin, String pinCode) {
        Map<String, Object> params = params(vin);
        params.put("pin_code", VehicleRemoteCommandRequest.sha256Hex(pinCode));
        return post(CarControlConstants.setPINCodeUrl, params);
    }

    /** 已生效的预约类型列表（JSON 数组） */
    public Observable<String> queryAllEnableReservationByVin(String vin) {
        return post(CarControlConstants.VEHICLE_REMOTE_RESERVATION_ENABLE_LIST, params(vin));
    }

    /** 360 停车记忆配置（JSON 数组） */
    public Observable<String> findParkingMemoryIsForbidden(String vin) {
        return post(CarControlConstants.FIND_IS_FORBIDDEN, params(vin));
    }

    public Observable<Boolean> setParkingMemoryIsForbidden(String vin, int isForbidden) {
        Map<String, Object> params = params(vin);
        params.put("isForbidden", isForbidden);
        return post(CarControlConstants.CONFIGURE_UPLOAD_PHOTO, params).map(data -> true);
    }

    /** 请求车辆上报最新状态 */
    public Observable<String> requestVehicleStatus(String vin) {
        return post(CarControlConstants.REQUEST_VEHICLE_STATUS, params(vin));
    }

    /** 车辆最新状态 */
    public Observable<CarLastStatusResponseBean> getVehicleStatus(String vin) {
        return envelope(CarControlConstants.GET_VEHICLE_STATUS, params(vin))
                .map(content -> gson.fromJson(content, CarLastStatusResponseBean.class));
    }

    /** 当前用户在该车上的蓝牙钥匙类型 */
    public Observable<BluetoothKeyListResponseBean> listVehicleBluetoothKey(String vin) {
        return post(NetConstant.GET_VEHICLE_BLUETOOTH_KEY, params(vin))
                .map(data -> gson.fromJson(data, BluetoothKeyListResponseBean.class));
    }

    /** 用户绑定的车辆列表：整个响应原文，缓存后解析 */
    public Observable<String> findBoundVinList() {
        return envelope(CarControlConstants.BOUND_VIN_LIST, params(null));
    }

    /** 车辆支持的功能：整个响应原文 */
    public Observable<String> findFunctionByVin(String vin) {
        return envelope(CarControlConstants.FUNCTION_BY_VIN, params(vin));
    }

    /** 盗抢相册 */
    public Observable<CarGalleryResponseBean.Data> getStolenAlbum(String vin) {
        return post(CarControlConstants.GET_VEHICLE_STOLEN_ALBUM, params(vin))
                .map(data -> gson.fromJson(data, CarGalleryResponseBean.Data.class));
    }

    /** 给被授权人发送授权码 */
    public Observable<AuthCodeResponseBean.AuthCodeData> sendAuthCode(AuthCodeRequestBean request) {
        return postBean(CarControlConstants.VERIFY_AUTH_CODE, request)
                .map(data -> gson.fromJson(data, AuthCodeResponseBean.AuthCodeData.class));
    }

    /** 以请求对象的字段为表单提交，返回 data 原文 */
    public Observable<String> postBean(String url, Object request) {
        Map<String, Object> params = params(null);
        Map<String, Object> fields = gson.fromJson(gson.toJson(request), new TypeToken<Map<String, Object>>() {
        }.getType());
        params.putAll(fields);
        return post(url, params);
    }

    /** 停车记忆：停车位置与 3-D 场景文件 */
    public Observable<List<FindVehiclePositionResponseBean>> findByVin(String vin) {
        return post(CarControlConstants.FIND_BY_VIN, params(vin))
                .map(data -> gson.fromJson(data, new TypeToken<List<FindVehiclePositionResponseBean>>() {
                }.getType()));
    }

    /** 停车记忆拍照前的整车状态明细 */
    public Observable<List<GetVehicleStatusResponseBean>> getVehicleStatusDetail(String vin) {
        return post(VEHICLE_STATUS_DETAIL, params(vin))
                .map(data -> gson.fromJson(data, new TypeToken<List<GetVehicleStatusResponseBean>>() {
                }.getType()));
    }

    /** 下载停车记忆文件到 savePath */
    public Observable<FindVehiclePositionResponseBean.SubFile> downloadParkingMemoryFiles(FindVehiclePositionResponseBean.SubFile file, String url, String savePath) {
        return VehicleBasicDataManager.download(url, savePath).map(path -> file);
    }

    /** 车辆是否在 MQTT 白名单中（车控结果走 MQTT） */
    public Observable<Boolean> isMqttWhite(String vin) {
        return post(NetConstant.GET_MQTT_IS_WHITE, params(vin)).map(Boolean::parseBoolean);
    }

    /** 响应原文，err_resp 不为空时报错 */
    private Observable<String> envelope(String url, Map<String, Object> params) {
        return VehicleBasicDataManager.doPostToOriginalEnvelope(url, params)
                .map(content -> {
                    VehicleBasicDataManager.parseData(content);
                    return content;
                });
    }

    private Observable<String> post(String url, Map<String, Object> params) {
        return VehicleBasicDataManager.doPostToOriginalEnvelope(url, params).map(VehicleBasicDataManager::parseData);
    }

    private static Map<String, Object> params(String vin) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginUserUtil.getUserToken());
        if (vin != null) {
            params.put("vin", vin);
        }
        return params;
    }
}
