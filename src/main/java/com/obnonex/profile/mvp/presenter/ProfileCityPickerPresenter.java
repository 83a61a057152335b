/*
 * Loads the city list for the picker: getCityInfo builds the social API service through
 * DataManager, sends the given parameters, and shows the returned cities on the view when the
 * response reports success.
 */
package com.obnonex.profile.mvp.presenter;

import android.util.Log;

import com.obnonex.common.model.DataManager;
import com.obnonex.profile.api.ApiSocialService;
import com.obnonex.profile.mvp.contract.ProfileCityPickerContract;
import com.welreria.mgbase.util.RxUtils;

import java.util.Map;

public class ProfileCityPickerPresenter extends ProfileCityPickerContract.AbstractCityPickerPresenter {

    private DataManager mDataManager;
    private ProfileCityPickerContract.ICityPickerView mView;

    public ProfileCityPickerPresenter(ProfileCityPickerContract.ICityPickerView view, DataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void getCityInfo(Map<String, String> params) {
        mDataManager.createApi(ApiSocialService.class, "https://social.example/api/")
                .getCityList(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(cityInfo -> {
                    // An unsuccessful response is dropped without any view callback.
                    if (cityInfo.isSuccess()) {
                        mView.showCityInfo(cityInfo.getData());
                    }
                }, err -> {
                    // Errors are only logged; the view is not told, so it keeps whatever list it
                    // already had.
                    Log.i("ProfilePresenter", "exception=" + err.toString());
                });
    }

}
