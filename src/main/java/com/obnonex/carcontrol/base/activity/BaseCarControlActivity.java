package com.obnonex.carcontrol.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.base.view.BaseCarControlView;
import com.obnonex.carcontrol.data.VehicleApiException;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.remote.manager.VehicleRemoteCommandExecuteManager;
import com.obnonex.carcontrol.utils.VehicleServiceUtils;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.util.ErrorCodeUtils;
import com.welreria.mgbase.util.LoginUserUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

/**
 * Description: 在carcontrol模块的Activity和carcontrol.base.presenter.BaseCarControlPresenter绑定。
 */
public abstract class BaseCarControlActivity extends BaseMVPActivity implements BaseCarControlView {

    @Inject
    protected VehicleRemoteCommandExecuteManager vehicleRemoteCommandExecuteManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpListener();
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
    }

    @Override
    public void onDestroy() {
        BaseCarControlView.super.onDestroy();
        super.onDestroy();
    }


    protected void setUpListener() {
    }


    /**
     * 只验证pin码
     */
    public final void onlyCheckPin(String vin, Runnable successRunnable, Runnable failRunnable, Runnable beforeCheckRunnable) {
        // With no presenter nothing runs, and none of the runnables is called.
        BaseCarControlPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        // Order: get the PIN, run beforeCheckRunnable, fetch a random code, then check the PIN
        // against that code. If the dialog is cancelled, the Maybe completes empty and every later
        // step is skipped.
        getPinCodeMaybe(vin)//从本地或者输入弹窗获得pin码，生成PIN的Maybe
                .observeOn(AndroidSchedulers.mainThread())//在主线程
                .doOnSuccess(pin -> {//主线程消费者
                    if (beforeCheckRunnable != null) {
                        beforeCheckRunnable.run();//做点什么
                    }
                })
                .flatMapObservable(pin ->//将Maybe转成Observable，在主线程
                        presenter
                                .getApiManager()
                                .randomCodeWithToken()//获取token和Code
                                .map(randomCodeWithTokenResponseBean ->//获取token和Code之后的结构
                                        new Pair<>(pin, randomCodeWithTokenResponseBean.getRav_code())))//打个Pair包
                .flatMap(pair -> //校验PIN码
                        presenter
                                .getApiManager()
                                .checkPINCode(pair.first, vin, pair.second)//校验PIN码
                                .flatMap(checkPinCodeResponseBean -> {//校验PIN码的Observable结构
                                    if (checkPinCodeResponseBean.isIsRight()) {//校验PIN码成功
                                        return Observable.just(new Pair<>(true, pair.first));
                                    } else {//校验PIN码失败
                                        // A non-numeric error code makes parseInt throw, so the
                                        // stream fails with that exception instead of a
                                        // VehicleApiException.
                                        return Observable.error(//给出一个错误
                                                new VehicleApiException(Integer.parseInt(//从字符串转到整数
                                                        checkPinCodeResponseBean.getErrorCode()),//获得api返回的错误码
                                                        ErrorCodeUtils.getErrorContentByCode(checkPinCodeResponseBean.getErrorCode()))//根据api返回的错误码，获取本地错误信息
                                        );
                                    }
                                })
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSimpleObserver<Pair<Boolean, String>>(false) {
                    @Override
                    public void onSuccess(Pair<Boolean, String> booleanStringPair) {
                        if (successRunnable != null) {
                            successRunnable.run();
                        }
                    }

                    @Override
                    protected void hideLoading() {

                    }

                    // The message is shown before failRunnable runs.
                    @Override
                    public void onFailure(int code, String message) {
                        showToast(message);
                        if (failRunnable != null) {
                            failRunnable.run();
                        }
                    }

                });
    }

    /**
     * A missing runnable is passed as null and then skipped.
     */
    public final void onlyCheckPin(String vin, Runnable successRunnable, Runnable failRunnable) {
        onlyCheckPin(vin, successRunnable, failRunnable, null);
    }

    public final void onlyCheckPin(String vin, Runnable successRunnable) {
        onlyCheckPin(vin, successRunnable, null, null);
    }


    private Maybe<String> getPinCodeMaybe(String vin) {
        return Maybe.<String>create(emitter -> {
            if (emitter.isDisposed()) {
                return;
            }

            // The dialog is used only when the stored PIN has timed out; otherwise the stored PIN
            // is emitted without user input.
            if (VehicleServiceUtils.isPinCodeTimeOut(vin, 10)) {
                InputPinCodeDialog dialog = new InputPinCodeDialog(getActivity(), null);
                dialog.show();
                // onSuccess ends the Maybe, so the onComplete that follows is ignored.
                dialog.setOnInputFinishClickListener(pin -> {
                    dialog.dismiss();
                    emitter.onSuccess(pin);
                    emitter.onComplete();
                });

                // Cancel completes with no value, so no check is made.
                dialog.getCancel().setOnClickListener(view -> {
                    dialog.dismiss();
                    emitter.onComplete();
                });
            } else {
                emitter.onSuccess(LoginUserUtil.getPinCode(vin));
                emitter.onComplete();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    // BaseMVPActivity's injectComponent() is protected; the view's default is public.
    @Override
    public void injectComponent() {
        BaseCarControlView.super.injectComponent();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
