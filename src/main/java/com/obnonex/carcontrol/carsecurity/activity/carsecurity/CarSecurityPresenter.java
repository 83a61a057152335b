package com.obnonex.carcontrol.carsecurity.activity.carsecurity;

import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarGalleryResponseBean;
import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.carsecurity.adapter.CarGalleryAdapter;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.remote.VehicleApiThrowableUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class CarSecurityPresenter extends CarSecurityContract.Presenter {

    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    @Inject
    CarSecurityPresenter(CarSecurityContract.View view) {
        super(view);
    }

    @Override
    public void requestFunctionByVin(String vin) {
        disposables.add(apiManager.findFunctionByVin(vin).subscribe(functions -> {
            CarCacheManager.getInstance().saveUserFunctionList(vin, functions);
            if (view != null) view.onRequestCarFunctionListSuccess();
        }, throwable -> {
            if (view != null) view.onRequestCarFunctionListFail(throwable.getMessage());
        }));
    }

    @Override
    public void requestVehicleStatus(String vin) {
        disposables.add(apiManager.requestVehicleStatus(vin).subscribe(s -> {
            if (view != null) view.requestVehicleStatusResult();
        }, this::onFailure));
    }

    @Override
    public void getVehicleStatus(String vin) {
        disposables.add(apiManager.getVehicleStatus(vin).subscribe(bean -> {
            if (view != null) view.getVehicleStatusResult(bean);
        }, this::onFailure));
    }

    @Override
    public void getStolenAlbum(String vin) {
        disposables.add(apiManager.getStolenAlbum(vin).subscribe(data -> {
            if (view != null) view.onGetStolenAlbumSuccess(data);
        }, throwable -> {
            ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
            if (view != null) view.onGetStolenAlbumFailed(String.valueOf(error.code), error.msg);
        }));
    }

    private void onFailure(Throwable throwable) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        if (view != null) view.onFailure(error.code, error.msg);
    }

    @Override
    public String covertHeading(String heading) {
        try {
            double degree = Double.parseDouble(heading) % 360;
            if (degree < 0) degree += 360;
            return DIRECTIONS[(int) Math.round(degree / 45) % 8];
        } catch (NumberFormatException e) {
            return heading;
        }
    }

    @Override
    public ArrayList<CarGalleryAdapter.GalleryItem> photoInfo2GalleryItem(ArrayList<CarGalleryResponseBean.PhotoInfo> list) {
        ArrayList<CarGalleryAdapter.GalleryItem> items = new ArrayList<>();
        if (list != null) {
            for (CarGalleryResponseBean.PhotoInfo info : list) {
                items.add(new CarGalleryAdapter.GalleryItem(info.getUrl()));
            }
        }
        return items;
    }
}
