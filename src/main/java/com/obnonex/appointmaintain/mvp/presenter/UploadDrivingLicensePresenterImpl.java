/*
 * Handles driving-licence photos: compressing a picked image, uploading it to object storage, and
 * submitting the stored photo URL to be matched against the user's licence. The compress listener
 * hands the compressed path to the view. When the upload result carries a remote URL, it is turned
 * into a match request for matchDrivingLicenses, which reports the match or its error to the
 * modify view. One presenter serves two view kinds, and the upload and compression steps need the
 * view to implement UploadDrivingLicenseView.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.UploadDrivingLicenseContract;
import com.obnonex.appointmaintain.mvp.contract.UploadDrivingLicenseContract.ModifyDrivingLicenseView;
import com.obnonex.appointmaintain.mvp.contract.UploadDrivingLicenseContract.UploadDrivingLicenseView;
import com.obnonex.bean.remoterequest.service.UploadDrivingLicenseRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseAuthResponseBeans;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.ossv2.bean.OssStatus;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadDrivingLicensePresenterImpl implements UploadDrivingLicenseContract.UploadDrivingLicensePresenter {

    private MaintainDataManager mRepository;
    private ModifyDrivingLicenseView mModifyDrivingLicenseView;
    UploadDrivingLicenseView mUploadDrivingLicenseView;

    /**
     * The upload view field is set only when the given view also implements
     * UploadDrivingLicenseView; otherwise it stays null and only the match call can report.
     */
    public UploadDrivingLicensePresenterImpl(ModifyDrivingLicenseView view, MaintainDataManager repository) {
        this.mRepository = repository;
        mModifyDrivingLicenseView = view;
        if (view instanceof UploadDrivingLicenseView) {
            mUploadDrivingLicenseView = (UploadDrivingLicenseView) view;
        }

    }

    @Override
    public void matchDrivingLicenses(UploadDrivingLicenseRequestBean requestBody) {
        // Writes the current user token into the caller's request before sending, so callers need
        // not set it.
        requestBody.setToken(LoginUserUtil.getUserToken());
        mRepository.matchDrivingLicenses(requestBody)
                .compose(RxUtils.applySchedulers(mModifyDrivingLicenseView))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((MaintainDrivingLicenseAuthResponseBeans beanBaseResponseBean) -> {
                    // Success passes the inner data of the data wrapper to the view. Without data,
                    // an error body's message is shown, and with neither nothing happens.
                    if (beanBaseResponseBean.getData() != null) {
                        mModifyDrivingLicenseView.matchDrivingLicenseSucess(beanBaseResponseBean.getData().getData());
                    } else {
                        if (beanBaseResponseBean.getErr_resp() != null) {
                            mModifyDrivingLicenseView.showMessage(beanBaseResponseBean.getErr_resp().getMsg());
                            String code = beanBaseResponseBean.getErr_resp().getCode();
                            // these error codes mean the login is no longer valid
                            if (code.equalsIgnoreCase(String.valueOf(14101))
                                    || code.equalsIgnoreCase(String.valueOf(14102))
                                    || code.equalsIgnoreCase(String.valueOf(14108))) {

                                // Opens the login page through the router path after the error
                                // message has been shown.
                                RouterManager.navigation("/mgLogin/loginPage");
                            }
                        }

                    }
                }, throwable -> {
                    // A thrown error shows its message without the login redirect, which only
                    // follows an error body.
                    mModifyDrivingLicenseView.showMessage(throwable.getMessage());
                });
    }

    @Override
    public void matchDrivingLicense(String token, String frontImage, String backImage) {
    }

    @Override
    public void uploadDrivingLicense2Oss(Context context, File compressFile) {
        mRepository.uploadDrivingLicense2Oss(context, compressFile)
                .compose(RxUtils.applySchedulers(mUploadDrivingLicenseView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((OssStatus status) -> {
                    // Only the error and success statuses act; every other status falls through to
                    // the default and is ignored.
                    switch (status.status) {
                        case onError:
                            mUploadDrivingLicenseView.showMessage(context.getString(R.string.maintain_photo_upload_failed));
                            break;
                        case onSuccess:
                            // An empty or missing remote URL counts as a failed upload and shows
                            // the same upload-failed string.
                            if (!TextUtils.isEmpty(status.getRemoteUrl())) {
                                UploadDrivingLicenseRequestBean uploadDrivingLicenseRequestBean = new UploadDrivingLicenseRequestBean();
                                UploadDrivingLicenseRequestBean.DrivingLicenseInfoBean drivingLicenseInfoBean = new UploadDrivingLicenseRequestBean.DrivingLicenseInfoBean();
                                // The match request carries brand code 2, the uploaded photo URL,
                                // and an empty name, model and VIN; matchDrivingLicenses adds the
                                // token.
                                drivingLicenseInfoBean.setBrandCode("2");
                                drivingLicenseInfoBean.setDrivingLicensePhoto(status.getRemoteUrl());
                                drivingLicenseInfoBean.setEditRealName("");
                                drivingLicenseInfoBean.setVehicleModel("");
                                drivingLicenseInfoBean.setVin("");
                                uploadDrivingLicenseRequestBean.setDrivingLicenseInfo(drivingLicenseInfoBean);
                                matchDrivingLicenses(uploadDrivingLicenseRequestBean);
                            } else {
                                mUploadDrivingLicenseView.showMessage(context.getString(R.string.maintain_photo_upload_failed));
                            }
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                    // Upload stream errors show the exception message instead of the localized
                    // upload-failed string.
                    mUploadDrivingLicenseView.showMessage(throwable.getMessage());
                });
    }

    @Override
    public void luBan(Context mContext, String path, String dirPath) {
        // Luban leaves files below 100 KB uncompressed and writes its output into dirPath.
        // Compression starts at launch, and the result comes back through the listener below.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(dirPath)
                .setCompressListener(new OnCompressListener() {
                    //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is shown and enables the confirm button, which
                        // uploads it. Compression errors only show their message.
                        mUploadDrivingLicenseView.luBanSucceed(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUploadDrivingLicenseView.showMessage(e.getMessage());
                    }
                }).launch();
    }


    @Override
    public void destroy() {
        // Clears both view references, which may point to the same object.
        mUploadDrivingLicenseView = null;
        mModifyDrivingLicenseView = null;
    }

    @Override
    public void onSubscribe(UploadDrivingLicenseContract.UploadDrivingLicenseView view) {
        UploadDrivingLicenseContract.UploadDrivingLicensePresenter.super.onSubscribe(view);
    }

}
