/*
 * Checks whether the logged-in user has a vehicle before entering the repair flow.
 * isWeakBindingCar queries with the session token. A data value of "1" opens the repair main page
 * and finishes the current activity, while "-1" opens a dialog that either leads to a web page for
 * binding a car or simply closes. Missing data shows the server's message, a failed request shows
 * a fixed no-network text, and any other value does nothing. mVehicleDialog is shared between the
 * code that builds the dialog and its two click handlers.
 */
package com.obnonex.appointrepair.mvp.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.mvp.contract.RepairPosterContract;
import com.obnonex.bean.remoteresponse.supervip.IsElectricCarResponseBean;
import com.obnonex.widget.SaicSimpleDialog;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class RepairPosterPresenter implements RepairPosterContract.Presenter {
    private RepairDataManager mDataManager;
    private RepairPosterContract.View mView;
    private LoginService mLoginService;
    /**
     * Created anew each time a "-1" response arrives and dismissed by either dialog button.
     */
    private SaicSimpleDialog mVehicleDialog;
    private RxAppCompatActivity mActivity;

    @Inject
    public RepairPosterPresenter(RepairDataManager dataManager, RepairPosterContract.View view, RxAppCompatActivity activity, LoginService loginService) {
        mView = view;
        mLoginService = loginService;
        mDataManager = dataManager;
        mActivity = activity;

    }


    @Override
    public void isWeakBindingCar() {
        mDataManager.isWeakBindingCar(mLoginService.getUserToken()).compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWeakBindingCarLoaded, this::onWeakBindingCarError);

    }

    private void onWeakBindingCarLoaded(IsElectricCarResponseBean electricCarResponseBean) throws Throwable {
        if (electricCarResponseBean.getData() != null) {
            handleElectricModelData(electricCarResponseBean.getData());
        } else {
            mView.showMessage(electricCarResponseBean.getErr_resp().getMsg());
        }


    }

    private void onWeakBindingCarError(Throwable throwable) throws Throwable {
        // The fixed no-network text is shown whatever the cause of the failure.
        mView.showMessage(mActivity.getResources().getString(R.string.no_net_info));

    }


    @Override
    public void destroy() {
        mView = null;
    }

    private void handleElectricModelData(String data) {
        // Data is never null here because the caller checks it first. Values other than "-1" and
        // "1" match no case and leave the user on this screen.
        switch (data) {
            case "-1":
                initNoCarDialog();
                break;
            case "1":
                RouterManager.navigation("/mgRepair/RepairMainPage");
                // Finishing removes this screen from the back stack, so going back from the repair
                // page skips it.
                mActivity.finish();
                break;
        }

    }

    private void initNoCarDialog() {
        mVehicleDialog = new SaicSimpleDialog(mActivity,
                R.layout.repair_dialog_car_owner, R.style.ContractFileDialogStyle, Gravity.CENTER);
        mVehicleDialog.addClickListener(R.id.user, this::onAddCarClicked);
        mVehicleDialog.addClickListener(R.id.i_knew, this::onKnowClicked);
        mVehicleDialog.show();
        // The dialog is passed to VdsAgent.showDialog after it is already showing.
        VdsAgent.showDialog((Dialog) mVehicleDialog);
    }

    private void onAddCarClicked(DialogInterface dialog, View v) {
        Bundle bundle = new Bundle();
        // The bridge page is opened with two boolean flags and the binding page URL, and the
        // dialog is then closed.
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        bundle.putString("key_ds_url", "https://h5.vendor.example/wfs/bindingcar/#/");
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        mVehicleDialog.dismiss();
    }

    private void onKnowClicked(DialogInterface dialog, View v) {
        mVehicleDialog.dismiss();
    }

}
