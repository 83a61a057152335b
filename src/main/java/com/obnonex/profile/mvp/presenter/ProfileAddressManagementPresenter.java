/*
 * Drives the receipt-address screens: a list screen loads addresses through View, and an add/edit
 * screen adds, updates or deletes one through AddOrEditAddressView. Each request goes through
 * ProfileDataManager, is bound to that screen's activity lifecycle and scheduled by RxUtils, then
 * on success either fills the list or posts an EventBus message and finishes the edit activity.
 * The constructor chosen decides which view field is set, so an instance serves one screen.
 */
package com.obnonex.profile.mvp.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.account.ReceiptAddressResp;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileAddressManagementContract;
import com.welreria.mgbase.util.RxUtils;

public class ProfileAddressManagementPresenter implements ProfileAddressManagementContract.Presenter {
    /**
     * Set only by the list-screen constructor and read only by getReceiptAddressList.
     */
    ProfileAddressManagementContract.View mView;
    /**
     * Set only by the add/edit constructor and read by the update, delete and add methods.
     */
    ProfileAddressManagementContract.AddOrEditAddressView mAddOrEditAddressView;
    private ProfileDataManager mDataManager;

    public ProfileAddressManagementPresenter(ProfileDataManager dataManager, ProfileAddressManagementContract.View view) {
        this.mDataManager = dataManager;
        this.mView = view;
    }

    public ProfileAddressManagementPresenter(ProfileDataManager dataManager, ProfileAddressManagementContract.AddOrEditAddressView addOrEditAddressView) {
        this.mDataManager = dataManager;
        this.mAddOrEditAddressView = addOrEditAddressView;

    }

    @Override
    public void destroy() {
        // Clears both view references whichever constructor set one; the data manager is kept.
        mView = null;
        mAddOrEditAddressView = null;

    }

    @Override
    public void onSubscribe(ProfileAddressManagementContract.View baseView) {
        ProfileAddressManagementContract.Presenter.super.onSubscribe(baseView);
    }

    @Override
    public void getReceiptAddressList() {
        // bindToLifecycle is composed before the schedulers so the request is disposed at the list
        // activity's matching lifecycle event.
        mDataManager.getReceiptAddressList()
                .compose(mView.getActivity().bindToLifecycle())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new RxUtils.SimpleMaybeObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean result) {

                        // A null response or missing data ends with no view callback, so the list
                        // keeps whatever it already shows.
                        if (result == null || result.getData() == null) {

                            return;
                        }
                        // The gateway carries the address service's own response {data: [...]} as a
                        // JSON string in data; that string is parsed into the typed bean.
                        ReceiptAddressResp receiptAddressResp = GsonUtils.fromJson(String.valueOf(result.getData()), ReceiptAddressResp.class);
                        // The parsed bean's list is passed on as is; an empty list reaches the
                        // view as empty.
                        mView.showAddressListSuccess(receiptAddressResp.getData());
                    }
                });
    }

    @Override
    public void updateAddress(String id, String name, String phone, String[] regionCodes, String address, int defaultAddress) {
        // The success handler ignores the response body, so any onSuccess counts as saved; the
        // event is posted before finish so it is sent before the edit screen closes.
        mDataManager.updateAddress(id, name, phone, regionCodes, address, defaultAddress)
                .compose(mAddOrEditAddressView.getActivity().bindToLifecycle())
                .compose(RxUtils.applyMaybeSchedulers(mAddOrEditAddressView))
                .subscribe(new RxUtils.SimpleMaybeObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        // 保存或删除后通知地址列表刷新（131075），并关闭编辑页
                        EventBus.getDefault().post(new MessageEvent<>(131075));
                        mAddOrEditAddressView.getActivity().finish();
                    }
                });
    }

    @Override
    public void delAddress(String id) {
        // Same success path as updateAddress: response body unused, refresh event posted, then the
        // edit activity finished.
        mDataManager.delAddress(id)
                .compose(mAddOrEditAddressView.getActivity().bindToLifecycle())
                .compose(RxUtils.applyMaybeSchedulers(mAddOrEditAddressView))
                .subscribe(new RxUtils.SimpleMaybeObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        // 保存或删除后通知地址列表刷新（131075），并关闭编辑页
                        EventBus.getDefault().post(new MessageEvent<>(131075));
                        mAddOrEditAddressView.getActivity().finish();
                    }
                });
    }

    @Override
    public void addAddress(String name, String phone, String[] regionCodes, String address, int defaultAddress) {
        // Same success path as updateAddress and delAddress; a failed request leaves the edit
        // screen open with no event posted.
        mDataManager.addAddress(name, phone, regionCodes, address, defaultAddress)
                .compose(mAddOrEditAddressView.getActivity().bindToLifecycle())
                .compose(RxUtils.applyMaybeSchedulers(mAddOrEditAddressView))
                .subscribe(new RxUtils.SimpleMaybeObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        // 保存或删除后通知地址列表刷新（131075），并关闭编辑页
                        EventBus.getDefault().post(new MessageEvent<>(131075));
                        mAddOrEditAddressView.getActivity().finish();
                    }
                });
    }
}
