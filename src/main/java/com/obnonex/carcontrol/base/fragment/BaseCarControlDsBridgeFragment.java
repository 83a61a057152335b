/*
 * Gives fragments built on BaseDsbridgeFragment the same car-control view contract as the toolbar
 * activity base. Every contract method calls BaseCarControlView.super, so the interface's default
 * body is the one that runs. It differs from the activity version in two ways. The host is the
 * fragment's enclosing activity, and the contract's onDestroy is tied to onDestroyView, so that
 * teardown follows the fragment's view lifetime. Concrete fragments subclass it and supply the
 * remaining screen logic.
 */
package com.obnonex.carcontrol.base.fragment;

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
import com.welreria.mgbase.base.BaseDsbridgeFragment;

/**
 * Subclasses that override a contract method must call super to keep the default behavior, since
 * these overrides are the only route to it.
 */
public abstract class BaseCarControlDsBridgeFragment extends BaseDsbridgeFragment implements BaseCarControlView {
    /**
     * Android re-creates fragments through a public no-argument constructor, for example after a
     * configuration change, so this one must stay public and take no parameters.
     */
    public BaseCarControlDsBridgeFragment() {
    }

    /**
     * Pass-through hook for setup after the view exists; subclasses extend it and reach the base
     * version through super.
     */
    @Override
    protected void initAfterViewCreated() {
        super.initAfterViewCreated();
    }

    @Override
    public void onDestroyView() {
        // The contract's onDestroy is driven by onDestroyView, not the fragment's onDestroy. It
        // therefore runs each time the view is torn down: once per view for a fragment whose view
        // is recreated, such as on a back stack.
        BaseCarControlView.super.onDestroy();
        // The contract teardown comes before the base's view destruction, so it still runs while
        // the view is in place.
        super.onDestroyView();
    }

    /**
     * Result callbacks for a remote command; each passes its arguments to the contract default
     * unchanged.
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
     * The PIN, remote id, command, request and url all reach the default unchecked.
     */
    @Override
    public void onInputPinCodeFinished(String inputPinCode, String remoteId, int command, VehicleCommandRequest request, String url) {
        BaseCarControlView.super.onInputPinCodeFinished(inputPinCode, remoteId, command, request, url);
    }

    /**
     * State-request callbacks for the executing, failed and successful states. Success reports an
     * int reason rather than a command code.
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
     * One overload cancels by command code and request id, the other by request id alone.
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
     * Injection defers to the contract; the fragment creates no component itself.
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
     * The disposable returned by the default goes back to the caller as is, so the caller can
     * dispose of the running command.
     */
    @Override
    public ProcessDisposable runRemoteCommand(RemoteCommandRequest remoteCommandRequest) {
        return BaseCarControlView.super.runRemoteCommand(remoteCommandRequest);
    }

    /**
     * Returns the dialog the default builds; every listener and flag is forwarded unchanged.
     */
    @Override
    public InputPinCodeDialog showInputPinCodeDialog(Context context, boolean reload, boolean useNewRequestId, InputPinCodeDialog.OnInputFinishClickListener onInputFinishClickListener, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        return BaseCarControlView.super.showInputPinCodeDialog(context, reload, useNewRequestId, onInputFinishClickListener, onCancelListener, onDismissListener);
    }

    /**
     * getActivity returns null while the fragment is not attached, so callers must expect a null
     * host outside attachment.
     */
    @Override
    public Activity getHostActivity() {
        // Copies the enabled flag into the started field
        // The host is the enclosing activity, never the fragment itself.
        return super.getActivity();
    }

    /**
     * Loading, message and toast calls use the contract defaults instead of any same-signature
     * versions in the fragment base.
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
     * These router-string navigation overloads take a String, so they sit beside the fragment's
     * Intent-based startActivity methods rather than replace them.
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
