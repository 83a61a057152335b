package com.obnonex.carcontrol.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.mine.FindBoundVinListResponseBean;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.manager.CarControlApiManager;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.carcontrol.remote.manager.VehicleRemoteCommandExecuteManager;
import com.obnonex.carcontrol.manager.VehicleBasicDataManager;
import com.obnonex.common.base.BaseApplication;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 车控模块对外提供的车辆服务：绑定车辆列表、当前车辆、清除正在执行的远程指令、去绑车
 */
@Route(path = "/mgCarControl/provider")
public class CarServiceImpl implements CarService {

    private final Gson gson = new Gson();
    private CarControlApiManager apiManager;
    private boolean hasRequestBindCarListSuccess;

    @Override
    public void init(Context context) {
        apiManager = new CarControlApiManager(BaseApplication.getAppComponent().getDataManager());
    }

    @Override
    public CarListInfoResponseBean getBindCarInfo() {
        String list = CarCacheManager.getInstance().getUserBindCarList("");
        return TextUtils.isEmpty(list) ? null : gson.fromJson(list, CarListInfoResponseBean.class);
    }

    @Override
    public void updateBoundVinInfo() {
        requestBoundVinList(null);
    }

    @Override
    public void setHasBindCarList(boolean hasBindCarList) {
        UserVehicleManager.getInstance().setHasBindCarList(hasBindCarList);
    }

    @Override
    public void setHasRequestBindCarListSuccess(boolean hasRequestBindCarListSuccess) {
        this.hasRequestBindCarListSuccess = hasRequestBindCarListSuccess;
    }

    @Override
    public void findBoundVinList(OnBoundVinListCallback onBoundVinListCallback) {
        requestBoundVinList(onBoundVinListCallback);
    }

    private Disposable requestBoundVinList(OnBoundVinListCallback callback) {
        return apiManager.findBoundVinList().subscribe(listJson -> {
            saveUserBindCarList(listJson);
            hasRequestBindCarListSuccess = true;
            if (callback != null) {
                callback.onSuccess(gson.fromJson(listJson, FindBoundVinListResponseBean.class));
            }
        }, throwable -> {
            if (callback != null) {
                callback.onError("", throwable.getMessage());
            }
        });
    }

    @Override
    public boolean hasBindCarList() {
        return UserVehicleManager.getInstance().hasBindCarList();
    }

    @Override
    public void saveUserBindCarList(String userBindCarList) {
        CarCacheManager.getInstance().saveUserBindCarList(userBindCarList);
        CarListInfoResponseBean bean = getBindCarInfo();
        List<CarListInfoResponseBean.CarInfoDetail> cars = bean == null || bean.getData() == null ? null : bean.getData().getBound_vin_list();
        setHasBindCarList(cars != null && !cars.isEmpty());
    }

    @Override
    public void clearAllExecutingRemoteCommand() {
        new VehicleRemoteCommandExecuteManager(new VehicleBasicDataManager()).cancelAllCommand();
    }

    /** 当前车辆不在绑定列表中时改选第一辆 */
    @Override
    public void requestVin() {
        CarListInfoResponseBean bean = getBindCarInfo();
        List<CarListInfoResponseBean.CarInfoDetail> cars = bean == null || bean.getData() == null ? null : bean.getData().getBound_vin_list();
        if (cars == null || cars.isEmpty()) {
            LoginUserUtil.setVin("");
            return;
        }
        for (CarListInfoResponseBean.CarInfoDetail car : cars) {
            if (TextUtils.equals(car.getVin(), LoginUserUtil.getVin())) {
                return;
            }
        }
        LoginUserUtil.setVin(cars.get(0).getVin());
    }

    @Override
    public String getVinCheck() {
        return LoginUserUtil.getVin();
    }

    @Override
    public void toBindCar() {
        RouterManager.navigation("/mgCarControl/carbind/CarBasicBindActivity");
    }
}
