/*
 * Adapts a toolbar-based activity to the car-control view contract, so concrete car-control
 * screens share one set of behavior for remote commands, PIN entry, loading, messages and router
 * navigation. Each contract method is overridden only to call BaseCarControlView.super. In Java,
 * that explicit call makes the interface's default body the one that runs, even where the toolbar
 * superclass may inherit a method with the same signature. The activity names itself as the host,
 * and on destruction it runs the contract's teardown before its own.
 */
package com.obnonex.carcontrol.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarStolenResponseBean;
import com.obnonex.carcontrol.base.view.BaseCarControlView;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.remote.process.ProcessDisposable;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.common.base.ToolbarNewActivity;

/**
 * Abstract, so each concrete screen subclasses it. A subclass that overrides any of these methods
 * must call super to keep the contract default running, or that default is skipped.
 */
public abstract class BaseCarControlToolbarActivity extends ToolbarNewActivity implements BaseCarControlView {
    /**
     * The system creates activities through a public no-argument constructor, so this one has to
     * stay public and take no parameters.
     */
    public BaseCarControlToolbarActivity() {
    }

    /**
     * Kept as a pass-through hook: subclasses can extend setup done before the view exists and
     * still reach the toolbar base's version through super.
     */
    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
    }

    @Override
    public void onDestroy() {
        // The contract's teardown runs first, while the activity's own state is still intact.
        // Swapping these two calls would run it after the superclass has already torn the activity
        // down.
        BaseCarControlView.super.onDestroy();
        super.onDestroy();
    }

    /**
     * Covers the remote command's result callbacks: completion, failure and success. Each forwards
     * its arguments to the contract default unchanged.
     */
    @Override
    public void onExecuteRemoteControlCommandCompleted(String pinCode, String requestId, int command) {
        BaseCarControlView.super.onExecuteRemoteControlCommandCompleted(pinCode, requestId, command);
    }

    @Override
    public void onExecuteRemoteControlCommandFail(String remoteId, int command, String errorMsg) {
        BaseCarControlView.super.onExecuteRemoteControlCommandFail(remoteId, command, errorMsg);
    }

    @Override
    public void onExecuteRemoteControlCommandSuccess(String remoteId, int command, String text) {
        BaseCarControlView.super.onExecuteRemoteControlCommandSuccess(remoteId, command, text);
    }

    @Override
    public void onInputPinCodeDialogCanceled(String requestId, int command) {
        BaseCarControlView.super.onInputPinCodeDialogCanceled(requestId, command);
    }

    /**
     * Receives the entered PIN together with the command request and its url. All five values go
     * to the default unchecked, so null handling is left to that default.
     */
    @Override
    public void onInputPinCodeFinished(String inputPinCode, String remoteId, int command, VehicleCommandRequest request, String url) {
        BaseCarControlView.super.onInputPinCodeFinished(inputPinCode, remoteId, command, request, url);
    }

    /**
     * State-request callbacks for executing, failed and successful states. The success variant
     * carries an int reason instead of a command code.
     */
    @Override
    public void onRequestCarControlStateExecuting(String pinCode, String requestId, int command) {
        BaseCarControlView.super.onRequestCarControlStateExecuting(pinCode, requestId, command);
    }

    @Override
    public void onRequestCarControlStateFail(String pinCode, String requestId, String errorCode, int command) {
        BaseCarControlView.super.onRequestCarControlStateFail(pinCode, requestId, errorCode, command);
    }

    @Override
    public void onRequestCarControlStateSuccess(String pinCode, String requestId, int reason) {
        BaseCarControlView.super.onRequestCarControlStateSuccess(pinCode, requestId, reason);
    }

    @Override
    public void onRequestCarStolenStatusSuccess(CarStolenResponseBean carStolenResponseBean) {
        BaseCarControlView.super.onRequestCarStolenStatusSuccess(carStolenResponseBean);
    }

    @Override
    public void onStartExecuteRemoteCommand(String requestId, int command) {
        BaseCarControlView.super.onStartExecuteRemoteCommand(requestId, command);
    }

    @Override
    public void onVerifyPinCodeFail(String pinCode, int command, String pinCodeErrorHint) {
        BaseCarControlView.super.onVerifyPinCodeFail(pinCode, command, pinCodeErrorHint);
    }

    @Override
    public void onVerifyPinCodeSuccess(String pinCode, int command, String requestId) {
        BaseCarControlView.super.onVerifyPinCodeSuccess(pinCode, command, requestId);
    }

    /**
     * Two cancel overloads: one names the command by its code and request id, the other by request
     * id alone. Each routes to the matching default.
     */
    @Override
    public void cancelRemoteCommand(int remoteCommand, String requestId) {
        BaseCarControlView.super.cancelRemoteCommand(remoteCommand, requestId);
    }

    @Override
    public void cancelRemoteCommand(String requestId) {
        BaseCarControlView.super.cancelRemoteCommand(requestId);
    }

    /**
     * Both injection overloads defer to the contract; the activity builds no component of its own.
     */
    @Override
    public void injectComponent() {
        BaseCarControlView.super.injectComponent();
    }

    @Override
    public void injectComponent(CarControlComponent carControlComponent) {
        BaseCarControlView.super.injectComponent(carControlComponent);
    }

    @Override
    public void onError(String msg) {
        BaseCarControlView.super.onError(msg);
    }

    /**
     * Returns the ProcessDisposable produced by the default unchanged, so the caller holds the
     * handle the contract created for this command.
     */
    @Override
    public ProcessDisposable runRemoteCommand(RemoteCommandRequest remoteCommandRequest) {
        return BaseCarControlView.super.runRemoteCommand(remoteCommandRequest);
    }

    /**
     * Hands back the dialog built by the default so the caller can keep or dismiss it. The reload
     * and useNewRequestId flags pass through untouched.
     */
    @Override
    public InputPinCodeDialog showInputPinCodeDialog(Context context, boolean reload, boolean useNewRequestId, InputPinCodeDialog.OnInputFinishClickListener onInputFinishClickListener, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        return BaseCarControlView.super.showInputPinCodeDialog(context, reload, useNewRequestId, onInputFinishClickListener, onCancelListener, onDismissListener);
    }

    /**
     * The activity is its own host, so this never returns null.
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Loading, message and toast methods all run the contract defaults rather than any
     * toolbar-base versions of the same signatures.
     */
    @Override
    public void hideLoading() {
        BaseCarControlView.super.hideLoading();
    }

    @Override
    public void showLoading() {
        BaseCarControlView.super.showLoading();
    }

    @Override
    public void showLoading(CharSequence charSequence) {
        BaseCarControlView.super.showLoading(charSequence);
    }

    @Override
    public void showMessage(String msg) {
        BaseCarControlView.super.showMessage(msg);
    }

    @Override
    public void showToast(int resId) {
        BaseCarControlView.super.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        BaseCarControlView.super.showToast(msg);
    }

    @Override
    public void showToastCenter(String msg) {
        BaseCarControlView.super.showToastCenter(msg);
    }

    /**
     * These navigation overloads take a router String. They therefore overload the platform's
     * Intent-based startActivity and startActivityForResult rather than replace them.
     */
    @Override
    public void startActivity(String router) {
        BaseCarControlView.super.startActivity(router);
    }

    @Override
    public void startActivityForResult(String router, int requestCode) {
        BaseCarControlView.super.startActivityForResult(router, requestCode);
    }

    @Override
    public void startActivityWithExtras(String router, Bundle bundle) {
        BaseCarControlView.super.startActivityWithExtras(router, bundle);
    }

    @Override
    public void startActivityWithExtrasAndFlag(String router, Bundle bundle, int flag) {
        BaseCarControlView.super.startActivityWithExtrasAndFlag(router, bundle, flag);
    }

    @Override
    public void startActivityWithExtrasForResult(String router, Bundle bundle, int requestCode) {
        BaseCarControlView.super.startActivityWithExtrasForResult(router, bundle, requestCode);
    }

    @Override
    public void startActivityWithFlag(String router, int flag) {
        BaseCarControlView.super.startActivityWithFlag(router, flag);
    }
}
