/*
 * Reads and writes the vehicle's parking-memory forbidden flag for the take-photo setting screen.
 * The read parses a JSON string into configurations and passes the first flag to view.setToggle.
 * The write sends a toggle and shows a centred toast when it succeeds. Both calls show loading on
 * subscribe, hide it in doFinally and keep their subscription in disposables.
 */
package com.obnonex.carcontrol.home.activity.parkingmemory;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.carcontrol.parkingmemory.FindIsForbiddenResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.bean.ParkingMemoryToggle;
import com.welreria.mgbase.util.LoginUserUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class TakePhotoSettingPresenter extends TakePhotoSettingContract.Presenter {

    private static final String TAG = "TakePhotoSetPresenter";

    /**
     * Read once at construction and used for both requests.
     */
    private String currentVin;

    @Inject
    TakePhotoSettingPresenter(TakePhotoSettingContract.View view) {
        super(view);

        currentVin = LoginUserUtil.getVin();
    }

    @Override
    void findParkingMemoryIsForbidden() {
        disposables.add(apiManager.findParkingMemoryIsForbidden(currentVin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading())
                .flatMap((Function<String, Observable<List<FindIsForbiddenResponseBean.Configuration>>>) s ->
                        Observable.just(GsonUtils.json2List(s, new TypeToken<List<FindIsForbiddenResponseBean.Configuration>>() {
                        }.getType())))
                .flatMap((Function<List<FindIsForbiddenResponseBean.Configuration>, ObservableSource<Integer>>) configurations -> {
                    // A null or empty configuration list falls back to the ordinal of
                    // ParkingMemoryToggle.OFF.
                    if (configurations == null || configurations.isEmpty()) {
                        return Observable.just(ParkingMemoryToggle.OFF.ordinal());
                    }
                    // Only the first configuration is read. Its value is passed to setToggle
                    // unchanged, without being mapped through the enum.
                    return Observable.just(configurations.get(0).getIsForbidden());
                })
                .subscribe(integer -> view.setToggle(integer), e -> {
                    // Request errors and parsing failures both end up here and are shown as a
                    // toast with the exception message.
                    view.showToast(e.getMessage());
                    Log.e(TAG, "Find parking memory is forbidden error," + e.getMessage());
                }));
    }

    @Override
    void setParkingMemoryIsForbidden(int toggle) {
        disposables.add(apiManager.setParkingMemoryIsForbidden(currentVin, toggle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading())
                .subscribe(suc -> {
                    // A false result shows nothing, neither a toast nor an error.
                    if (suc) {
                        // The toggle is compared with the ON and OFF ordinals. A value matching
                        // neither gets no toast even on success.
                        if (toggle == ParkingMemoryToggle.ON.ordinal()) {
                            view.showToastCenter(getString(R.string.carcontrol_text_360_take_photo_set_on_success));
                        } else if (toggle == ParkingMemoryToggle.OFF.ordinal()) {
                            view.showToastCenter(getString(R.string.carcontrol_text_360_take_photo_set_off_success));
                        }
                    }
                }, e -> {
                    view.showToast(e.getMessage());
                    Log.e(TAG, "Set parking memory is forbidden error," + e.getMessage());
                }));
    }
}
