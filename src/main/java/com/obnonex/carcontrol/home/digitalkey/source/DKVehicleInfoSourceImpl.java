package com.obnonex.carcontrol.home.digitalkey.source;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.carcontrol.home.utils.VehicleDKUtils;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.manager.CarControlApiManager;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.common.base.BaseApplication;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.vehicle.digitalkey.DKVehicleInfoSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * 数字钥匙 SDK 取用的车辆信息：绑定车辆、当前车辆、功能权限、车型
 */
public class DKVehicleInfoSourceImpl implements DKVehicleInfoSource {

    private CarControlApiManager apiManager() {
        return new CarControlApiManager(BaseApplication.getAppComponent().getDataManager());
    }

    @Override
    public Observable<List<String>> queryBoundVinList(String userId) {
        return apiManager().findBoundVinList().map(listJson -> {
            CarCacheManager.getInstance().saveUserBindCarList(listJson);
            List<String> vins = new ArrayList<>();
            CarListInfoResponseBean bean = new Gson().fromJson(listJson, CarListInfoResponseBean.class);
            if (bean != null && bean.getData() != null && bean.getData().getBound_vin_list() != null) {
                for (CarListInfoResponseBean.CarInfoDetail car : bean.getData().getBound_vin_list()) {
                    vins.add(car.getVin());
                }
            }
            return vins;
        });
    }

    /**
     * 用户选中车辆的云钥匙，向钥匙服务器查询（钥匙服务把第二、三个参数作为 token 与车架号发出）
     */
    @Override
    public Single<String> queryUserDigitalKeys(String vin, String userId) {
        String selectVin = LoginUserUtil.getVin();
        return VehicleDKUtils.queryDKInfoByVin(selectVin, LoginUserUtil.getUserToken(), selectVin);
    }

    @Override
    public Single<String> queryAndUpdateUserSelectVin(String userId, String vin) {
        if (!TextUtils.isEmpty(vin)) {
            LoginUserUtil.setVin(vin);
        }
        return Single.just(LoginUserUtil.getVin() == null ? "" : LoginUserUtil.getVin());
    }

    @Override
    public Single<Boolean> queryPermissionValid(String permission, String vin, String userId) {
        return Single.just(UserVehicleManager.getInstance().checkVehicleFunctionCodeValid(vin, permission));
    }

    @Override
    public String queryVehicleProjectCode(String vin) {
        return CarCacheManager.getInstance().getVehicleProjectCode(vin);
    }
}
