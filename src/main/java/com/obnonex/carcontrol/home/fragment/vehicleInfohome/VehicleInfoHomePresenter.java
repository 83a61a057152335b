package com.obnonex.carcontrol.home.fragment.vehicleInfohome;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.data.VehicleCommonObserver;
import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.mqtt.MqttConnection;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class VehicleInfoHomePresenter extends VehicleInfoHomeContract.Presenter {

    @Inject
    VehicleInfoHomePresenter(VehicleInfoHomeContract.View view) {
        super(view);
    }

    /** 白名单车辆的车控结果走 MQTT，先连上 */
    private void useMqtt(boolean useMqtt) {
        VehicleMainContainerActivity.sCurrentVinUseMqtt = useMqtt;
        if (useMqtt) {
            MqttConnection mqttConnection = MqttConnection.getInstance();
            mqttConnection.setContext(view.getActivity());
            mqttConnection.connect();
        }
    }

    @Override
    void loadVehicle() {
        apiManager.findBoundVinList()
                .flatMap(listJson -> {
                    CarCacheManager.getInstance().saveUserBindCarList(listJson);
                    CarListInfoResponseBean bean = new Gson().fromJson(listJson, CarListInfoResponseBean.class);
                    List<CarListInfoResponseBean.CarInfoDetail> cars = bean == null || bean.getData() == null
                            ? null : bean.getData().getBound_vin_list();
                    UserVehicleManager.getInstance().setHasBindCarList(cars != null && !cars.isEmpty());
                    if (cars == null || cars.isEmpty()) {
                        return Observable.just(new Pair<CarListInfoResponseBean.CarInfoDetail, CarLastStatusResponseBean>(null, null));
                    }
                    CarListInfoResponseBean.CarInfoDetail selected = cars.get(0);
                    for (CarListInfoResponseBean.CarInfoDetail car : cars) {
                        if (TextUtils.equals(car.getVin(), LoginUserUtil.getVin())) {
                            selected = car;
                        }
                    }
                    LoginUserUtil.setVin(selected.getVin());
                    CarCacheManager.getInstance().saveUserSelectCarInfo(selected.getVin());
                    CarListInfoResponseBean.CarInfoDetail car = selected;
                    return apiManager.findFunctionByVin(car.getVin())
                            .doOnNext(functions -> CarCacheManager.getInstance().saveUserFunctionList(car.getVin(), functions))
                            .flatMap(functions -> apiManager.isMqttWhite(car.getVin()))
                            .doOnNext(this::useMqtt)
                            .flatMap(useMqtt -> apiManager.getVehicleStatus(car.getVin()))
                            .map(state -> new Pair<>(car, state));
                })
                .subscribe(new VehicleCommonObserver<Pair<CarListInfoResponseBean.CarInfoDetail, CarLastStatusResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Pair<CarListInfoResponseBean.CarInfoDetail, CarLastStatusResponseBean> result) {
                        if (view == null) {
                            return;
                        }
                        if (result.first == null) {
                            view.showNoVehicle();
                        } else {
                            view.showVehicle(result.first, result.second);
                        }
                    }

                    @Override
                    public void doError(Throwable e, ErrorMessage errorMessage) {
                        if (view != null) {
                            view.showLoadFailed(errorMessage.desc);
                        }
                    }
                });
    }
}
