/*
 * Defines what a car-control screen exposes: it maps the generic BaseView loading, message and
 * error calls onto its own progress and toast methods, and it wraps RouterManager navigation.
 * injectComponent() builds a Dagger component from the activity component and a view module bound
 * to this view, then hands it to the overload that implementers override to inject themselves.
 * onDestroy() forwards to the presenter's destroy(), which disposes the presenter's subscriptions.
 * The remaining methods are remote-command and PIN-code callbacks with empty or null-returning
 * defaults, so an implementer overrides only the steps of the flow it handles.
 */
package com.obnonex.carcontrol.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarStolenResponseBean;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.constants.CarControlConstants;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.di.component.DaggerCarControlComponent;
import com.obnonex.carcontrol.di.module.CarControlViewModule;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.remote.process.ProcessDisposable;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;

/**
 * @Description: 基础view
 */
public interface BaseCarControlView extends BaseView {

    /**
     * Read by onDestroy(); a null result there skips presenter teardown.
     */
    BaseCarControlPresenter getPresenter();

    Activity getActivity();

    ActivityComponent getActivityComponent();

    void showProgress();

    void showProgress(String content);

    void hideProgress();

    @Override
    default void showLoading() {
        showProgress();
    }

    @Override
    default void showLoading(CharSequence content) {
        // content is converted with toString(), so a null content throws here.
        showProgress(content.toString());
    }

    @Override
    default void hideLoading() {
        hideProgress();
    }

    @Override
    default void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    default void onError(String msg) {
        showToast(msg);
    }

    /**
     * 启动Activity
     *
     * @param router 路由
     */
    default void startActivityWithFlag(String router, int flag) {
        // The flag variants pass getActivity() to the router, while the plain startActivity and
        // startActivityWithExtras below pass only the route and bundle.
        RouterManager.navigationWithFlag(getActivity(), router, flag);
    }
    /**
     * 启动Activity，并带参数，且指定启动标志
     *
     * @param router
     * @param bundle
     */
    default void startActivityWithExtrasAndFlag(String router, Bundle bundle, int flag) {
        RouterManager.navigationWithExtrasAndFlag(getActivity(), router, bundle, flag);
    }

    /**
     * 启动Activity
     *
     * @param router 路由
     */
    default void startActivity(String router) {
        RouterManager.navigation(router);
    }

    /**
     * 启动Activity，并带参数
     *
     * @param router
     * @param bundle
     */
    default void startActivityWithExtras(String router, Bundle bundle) {
        RouterManager.navigation(router, bundle);
    }

    /**
     * 启动Activity，并带返回值
     *
     * @param router
     * @param requestCode
     */
    default void startActivityForResult(String router, int requestCode) {
        // Result variants pass getActivity() with the request code; note the bundle variant passes
        // requestCode before bundle.
        RouterManager.navigationForResult(getActivity(), router, requestCode);
    }

    /**
     * 启动Activity，并带参数有返回值
     *
     * @param router
     * @param bundle
     * @param requestCode
     */
    default void startActivityWithExtrasForResult(String router, Bundle bundle,
                                                  int requestCode) {
        RouterManager.navigationForResult(getActivity(), router, requestCode, bundle);
    }

    default void showToast(String msg) {
        // Shows the toast at bottom centre, shifted by CarControlConstants.TOAST_OFFSET on the
        // vertical offset argument; showToastCenter instead centres it with both offsets zero.
        MGToast.showShortToast(getActivity(), msg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CarControlConstants.TOAST_OFFSET);
    }

    default void showToastCenter(String msg) {
        MGToast.showShortToast(getActivity(), msg, Gravity.CENTER, 0, 0);
    }

    default void showToast(int resId) {
        // The text is resolved through the application object rather than the activity, then shown
        // through the bottom-anchored showToast(String).
        showToast(BaseApplication.getApp().getString(resId));
    }

    default void onDestroy() {
        // The presenter may not exist yet, so the null check keeps teardown from failing.
        BaseCarControlPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    default void injectComponent() {
        // Builds a new component on every call: the activity component supplies shared
        // dependencies and CarControlViewModule receives this view.
        CarControlComponent carControlComponent = DaggerCarControlComponent.builder()
                .activityComponent(getActivityComponent())
                .carControlViewModule(new CarControlViewModule(this))
                .build();

        injectComponent(carControlComponent);
    }

    /**
     * Empty by default, so a view that does not override this gets nothing injected from the built
     * component.
     */
    default void injectComponent(CarControlComponent carControlComponent) {
    }

    /**
     * BaseCarControlPresenter.getString delegates here.
     */
    String getString(int resId);

    default void cancelRemoteCommand(String requestId) {
    }

    default void cancelRemoteCommand(int remoteCommand, String requestId) {
    }

    /**
     * 开始执行远程指令
     */
    default void onStartExecuteRemoteCommand(String requestId, int command) {
    }

    /**
     * 开始请求远程指令的当前状态（例如：当前门锁状态）
     */
    default void onRequestCarControlStateExecuting(String pinCode, String requestId, int command) {
    }

    /**
     * 已经请求到远程指令的当前状态（例如：当前门锁状态）
     */
    default void onRequestCarControlStateSuccess(String pinCode, String requestId, int reason) {
    }

    /**
     * @param pinCode
     * @param requestId
     * @param errorCode
     * @param command
     */
    default void onRequestCarControlStateFail(String pinCode, String requestId, String errorCode, int command) {
    }

    /**
     * 远程指令执行流程 完成回调
     */
    default void onExecuteRemoteControlCommandCompleted(String pinCode, String requestId, int command) {
    }

    /**
     * 远程指令执行成功 回调
     */
    default void onExecuteRemoteControlCommandSuccess(String remoteId, int command, String text) {
    }

    /**
     * 远程指令执行失败 回调
     */
    default void onExecuteRemoteControlCommandFail(String remoteId, int command, String errorMsg) {
    }

    /**
     * pin码验证失败时的处理
     *
     * @param pinCode
     * @param pinCodeErrorHint
     */
    default void onVerifyPinCodeFail(String pinCode, int command, String pinCodeErrorHint) {
    }

    /**
     * pin码验证成功时的处理
     */
    default void onVerifyPinCodeSuccess(String pinCode, int command, String requestId) {
    }

    /**
     * 取消输入pin码弹窗时的处理
     */
    default void onInputPinCodeDialogCanceled(String requestId, int command) {
    }

    /**
     * 输入好pin码点击发送时的处理
     *
     * @param inputPinCode
     * @param remoteId
     */
    default void onInputPinCodeFinished(String inputPinCode, String remoteId, int command, VehicleCommandRequest request, String url) {
    }

    /**
     * The default returns null, so callers must handle a null ProcessDisposable from views that do
     * not override it.
     */
    default ProcessDisposable runRemoteCommand(RemoteCommandRequest remoteCommandRequest) {
        return null;
    }

    /**
     * The default returns null, so no dialog is shown and callers must handle a null result unless
     * the view overrides this.
     */
    default InputPinCodeDialog showInputPinCodeDialog(Context context, boolean reload, boolean useNewRequestId, InputPinCodeDialog.OnInputFinishClickListener onInputFinishClickListener, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        return null;
    }

    /**
     * 车辆失窃状态请求成功
     *
     * @param bean
     */
    default void onRequestCarStolenStatusSuccess(CarStolenResponseBean bean) {
    }
}
