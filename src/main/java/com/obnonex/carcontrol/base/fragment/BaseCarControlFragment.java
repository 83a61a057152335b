/*
 * Gives car-control screens a common abstract fragment that is both an MVP fragment and a
 * BaseCarControlView. Nearly every method is an override whose body only calls the matching
 * BaseCarControlView default through BaseCarControlView.super, passing the arguments in the same
 * order and returning its result. Under Java's rule that a superclass method beats an interface
 * default of the same signature, these overrides make the default run wherever BaseMVPFragment
 * also declares that method. The one ordered step is teardown, where the view's onDestroy default
 * runs before the fragment's own onDestroyView.
 */
package com.obnonex.carcontrol.base.fragment;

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
import com.obnonex.common.mvp.BaseMVPFragment;

/**
 * Abstract, so a concrete screen must subclass it. A subclass that overrides any of these methods
 * and still wants the shared behaviour has to call super, which reaches the interface default.
 */
public abstract class BaseCarControlFragment extends BaseMVPFragment implements BaseCarControlView {
    public BaseCarControlFragment() {
        super();
    }

    /**
     * Two injectComponent overloads exist, this one and one taking a CarControlComponent. Each
     * only forwards to its own interface default, and neither calls the other.
     */
    @Override
    public void injectComponent() {
        BaseCarControlView.super.injectComponent();
    }

    @Override
    public void showToast(String msg) {
        BaseCarControlView.super.showToast(msg);
    }

    /**
     * Only calls the superclass, so the base fragment's post-view setup still runs for subclasses
     * that reach it through super.
     */
    @Override
    protected void initAfterViewCreated() {
        super.initAfterViewCreated();
    }

    /**
     * Runs BaseCarControlView's onDestroy default, not the fragment lifecycle onDestroy, and runs
     * it first, before super.onDestroyView has torn down the view. Swapping the two calls would
     * run that cleanup only after the fragment's view teardown.
     */
    @Override
    public void onDestroyView() {
        BaseCarControlView.super.onDestroy();
        super.onDestroyView();
    }

    /**
     * The two cancel overloads forward separately: this one with a request code and VIN, the next
     * with only a VIN.
     */
    @Override
    public void cancelRemoteCommand(int requestCode, String vin) {
        BaseCarControlView.super.cancelRemoteCommand(requestCode, vin);
    }

    @Override
    public void cancelRemoteCommand(String vin) {
        BaseCarControlView.super.cancelRemoteCommand(vin);
    }

    @Override
    public void hideLoading() {
        BaseCarControlView.super.hideLoading();
    }

    @Override
    public void injectComponent(CarControlComponent carControlComponent) {
        BaseCarControlView.super.injectComponent(carControlComponent);
    }

    @Override
    public void onError(String tips) {
        BaseCarControlView.super.onError(tips);
    }

    @Override
    public void onExecuteRemoteControlCommandCompleted(String vin, String commandId, int requestCode) {
        BaseCarControlView.super.onExecuteRemoteControlCommandCompleted(vin, commandId, requestCode);
    }

    @Override
    public void onExecuteRemoteControlCommandFail(String tips, int requestCode, String vin) {
        BaseCarControlView.super.onExecuteRemoteControlCommandFail(tips, requestCode, vin);
    }

    @Override
    public void onExecuteRemoteControlCommandSuccess(String tips, int requestCode, String vin) {
        BaseCarControlView.super.onExecuteRemoteControlCommandSuccess(tips, requestCode, vin);
    }

    @Override
    public void onInputPinCodeDialogCanceled(String vin, int requestCode) {
        BaseCarControlView.super.onInputPinCodeDialogCanceled(vin, requestCode);
    }

    /**
     * The parameter named VehicleCommandRequest shadows the type name inside this method; it and
     * redundantValue go to the default untouched.
     */
    @Override
    public void onInputPinCodeFinished(String vin, String pinCode, int requestCode, VehicleCommandRequest VehicleCommandRequest, String redundantValue) {
        BaseCarControlView.super.onInputPinCodeFinished(vin, pinCode, requestCode, VehicleCommandRequest, redundantValue);
    }

    @Override
    public void onRequestCarControlStateExecuting(String content, String vin, int requestCode) {
        BaseCarControlView.super.onRequestCarControlStateExecuting(content, vin, requestCode);
    }

    @Override
    public void onRequestCarControlStateFail(String content, String vin, String batchId, int requestCode) {
        BaseCarControlView.super.onRequestCarControlStateFail(content, vin, batchId, requestCode);
    }

    @Override
    public void onRequestCarControlStateSuccess(String content, String vin, int requestCode) {
        BaseCarControlView.super.onRequestCarControlStateSuccess(content, vin, requestCode);
    }

    @Override
    public void onRequestCarStolenStatusSuccess(CarStolenResponseBean carStolenResponseBean) {
        BaseCarControlView.super.onRequestCarStolenStatusSuccess(carStolenResponseBean);
    }

    @Override
    public void onStartExecuteRemoteCommand(String vin, int requestCode) {
        BaseCarControlView.super.onStartExecuteRemoteCommand(vin, requestCode);
    }

    @Override
    public void onVerifyPinCodeFail(String content, int requestCode, String vin) {
        BaseCarControlView.super.onVerifyPinCodeFail(content, requestCode, vin);
    }

    @Override
    public void onVerifyPinCodeSuccess(String content, int requestCode, String vin) {
        BaseCarControlView.super.onVerifyPinCodeSuccess(content, requestCode, vin);
    }

    /**
     * Returns the ProcessDisposable from the interface default unchanged, so an overriding
     * subclass must supply one too.
     */
    @Override
    public ProcessDisposable runRemoteCommand(RemoteCommandRequest remoteCommandRequest) {
        return BaseCarControlView.super.runRemoteCommand(remoteCommandRequest);
    }

    /**
     * Hands back the InputPinCodeDialog built by the default, with both flags and all three
     * listeners passed through as given.
     */
    @Override
    public InputPinCodeDialog showInputPinCodeDialog(Context context, boolean isShowInputType, boolean cancelEnable, InputPinCodeDialog.OnInputFinishClickListener onInputFinishClickListener, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        return BaseCarControlView.super.showInputPinCodeDialog(context, isShowInputType, cancelEnable, onInputFinishClickListener, onCancelListener, onDismissListener);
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
    public void showMessage(String s) {
        BaseCarControlView.super.showMessage(s);
    }

    @Override
    public void showToast(int i) {
        BaseCarControlView.super.showToast(i);
    }

    @Override
    public void showToastCenter(String s) {
        BaseCarControlView.super.showToastCenter(s);
    }

    /**
     * The startActivity family takes a class name as a String. Each variant, with extras, flag or
     * request code, goes straight to its own interface default.
     */
    @Override
    public void startActivity(String className) {
        BaseCarControlView.super.startActivity(className);
    }

    @Override
    public void startActivityForResult(String className, int requestCode) {
        BaseCarControlView.super.startActivityForResult(className, requestCode);
    }

    @Override
    public void startActivityWithExtras(String className, Bundle bundle) {
        BaseCarControlView.super.startActivityWithExtras(className, bundle);
    }

    @Override
    public void startActivityWithExtrasAndFlag(String className, Bundle bundle, int flag) {
        BaseCarControlView.super.startActivityWithExtrasAndFlag(className, bundle, flag);
    }

    @Override
    public void startActivityWithExtrasForResult(String className, Bundle bundle, int requestCode) {
        BaseCarControlView.super.startActivityWithExtrasForResult(className, bundle, requestCode);
    }

    @Override
    public void startActivityWithFlag(String className, int flag) {
        BaseCarControlView.super.startActivityWithFlag(className, flag);
    }
}
