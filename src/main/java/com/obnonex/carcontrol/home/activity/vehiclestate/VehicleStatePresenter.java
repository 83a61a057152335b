/*
 * Fetches a vehicle's status through two API calls and passes the response data to the view, and
 * loads vehicle images from a per-VIN resource folder into image views. Both status methods
 * subscribe with a ProtocolObserver whose success branch calls view.updateVehicleResource; on
 * error nothing reaches the view. setLoadImage reads the logged-in user's VIN, builds file paths
 * under that vehicle's resource directory and loads them with Glide.
 */
package com.obnonex.carcontrol.home.activity.vehiclestate;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnonex.carcontrol.home.utils.VehicleResourceUtils;
import com.welreria.mgbase.util.LoginUserUtil;

import java.io.File;

import javax.inject.Inject;

public class VehicleStatePresenter extends VehicleStateContract.Presenter {
    @Inject
    VehicleStatePresenter(VehicleStateContract.View view) {
        super(view);
    }

    @Override
    public void requestVehicleStatus(String vin) {
        apiManager.requestVehicleStatus(vin)
                .subscribe(new ProtocolObserver<RemoteVehicleStatusBean>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(RemoteVehicleStatusBean remoteVehicleStatusBean) {
                        view.updateVehicleResource(remoteVehicleStatusBean.getData());
                    }
                });
    }

    @Override
    public void getVehicleStatus(String vin) {
        apiManager.getVehicleStatus(vin)
                .subscribe(new ProtocolObserver<RemoteVehicleStatusBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(RemoteVehicleStatusBean remoteVehicleStatusBean) {
                        view.updateVehicleResource(remoteVehicleStatusBean.getData());
                    }
                });
    }


    /**
     * Both views are made visible first, whatever the flag; imageView2 may be null and is then
     * skipped here. Each path is resource directory + separator + name + ".png", so the name
     * "front" gives ".../front.png". Glide skips its disk cache, so the file itself is read.
     */
    @Override
    void setLoadImage(int flag, ImageView imageView, ImageView imageView2, String imgName, String imgName2) {
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (imageView2 != null) {
            if (imageView2.getVisibility() != View.VISIBLE) {
                imageView2.setVisibility(View.VISIBLE);
            }
        }
        String selectVin = LoginUserUtil.getVin();
        // Flag 3 loads imgName only when that file exists; the other flags load without checking.
        if (flag == 3) {
            String path = VehicleResourceUtils.getVehicleResourcePathByVin(selectVin).concat(java.io.File.separator).concat(imgName) + ".png";
            File file = new File(path);
            if (file.exists()) {
                Glide.with(view).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            }
        }
        if (flag == 0) {
            String path = VehicleResourceUtils.getVehicleResourcePathByVin(selectVin).concat(java.io.File.separator).concat(imgName) + ".png";
            Glide.with(view).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        } else if (flag == 1) {
            String path = VehicleResourceUtils.getVehicleResourcePathByVin(selectVin).concat(java.io.File.separator).concat(imgName) + ".png";
            String pathr = VehicleResourceUtils.getVehicleResourcePathByVin(selectVin).concat(java.io.File.separator).concat(imgName2) + ".png";
            Glide.with(view).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            Glide.with(view).load(pathr).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView2);
        }
    }


}
