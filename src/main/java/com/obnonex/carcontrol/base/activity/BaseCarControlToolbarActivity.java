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
 * Activity base for car-control screens. Each override below calls the interface default through
 * BaseCarControlView.super, so the interface behaviour runs instead of any same-signature method
 * inherited from ToolbarNewActivity. A new interface method that also exists in the superclass
 * needs the same kind of override, or the superclass version is used.
 */
public abstract class BaseCarControlToolbarActivity extends ToolbarNewActivity implements BaseCarControlView {
    /**
     * Kept public and argument-free because the Android framework creates activities through a
     * no-argument constructor, and every subclass constructor chains to this one.
     */
    public BaseCarControlToolbarActivity() {
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
    }

    /**
     * Both teardown steps stay in this order.
     */
    @Override
    public void onDestroy() {
        // The interface cleanup runs first, while the activity has not yet gone through its own
        // destroy. Moving it after super.onDestroy would run it against an already-destroyed host.
        BaseCarControlView.super.onDestroy();
        super.onDestroy();
    }

    /**
     * The remote-command callbacks below only forward to the interface defaults. Subclasses that
     * override one should call super to keep that default handling.
     */
    @Override
    public void onExecuteRemoteControlCommandCompleted(String str, String str2, int i) {
        BaseCarControlView.super.onExecuteRemoteControlCommandCompleted(str, str2, i);
    }

    @Override
    public void onExecuteRemoteControlCommandFail(String str, int i, String str2) {
        BaseCarControlView.super.onExecuteRemoteControlCommandFail(str, i, str2);
    }

    @Override
    public void onExecuteRemoteControlCommandSuccess(String str, int i, String str2) {
        BaseCarControlView.super.onExecuteRemoteControlCommandSuccess(str, i, str2);
    }

    /**
     * The PIN step ends in one of two ways: the dialog is cancelled or input finishes. The
     * finished path carries the VehicleCommandRequest that the entered PIN applies to.
     */
    @Override
    public void onInputPinCodeDialogCanceled(String str, int i) {
        BaseCarControlView.super.onInputPinCodeDialogCanceled(str, i);
    }

    @Override
    public void onInputPinCodeFinished(String str, String str2, int i, VehicleCommandRequest vehicleCommandRequest, String str3) {
        BaseCarControlView.super.onInputPinCodeFinished(str, str2, i, vehicleCommandRequest, str3);
    }

    @Override
    public void onRequestCarControlStateExecuting(String str, String str2, int i) {
        BaseCarControlView.super.onRequestCarControlStateExecuting(str, str2, i);
    }

    @Override
    public void onRequestCarControlStateFail(String str, String str2, String str3, int i) {
        BaseCarControlView.super.onRequestCarControlStateFail(str, str2, str3, i);
    }

    @Override
    public void onRequestCarControlStateSuccess(String str, String str2, int i) {
        BaseCarControlView.super.onRequestCarControlStateSuccess(str, str2, i);
    }

    @Override
    public void onRequestCarStolenStatusSuccess(CarStolenResponseBean carStolenResponseBean) {
        BaseCarControlView.super.onRequestCarStolenStatusSuccess(carStolenResponseBean);
    }

    @Override
    public void onStartExecuteRemoteCommand(String str, int i) {
        BaseCarControlView.super.onStartExecuteRemoteCommand(str, i);
    }

    @Override
    public void onVerifyPinCodeFail(String str, int i, String str2) {
        BaseCarControlView.super.onVerifyPinCodeFail(str, i, str2);
    }

    @Override
    public void onVerifyPinCodeSuccess(String str, int i, String str2) {
        BaseCarControlView.super.onVerifyPinCodeSuccess(str, i, str2);
    }

    /**
     * The two cancel overloads are separate interface methods, so each forwards to its own default
     * rather than one calling the other.
     */
    @Override
    public void cancelRemoteCommand(int i, String str) {
        BaseCarControlView.super.cancelRemoteCommand(i, str);
    }

    @Override
    public void cancelRemoteCommand(String str) {
        BaseCarControlView.super.cancelRemoteCommand(str);
    }

    /**
     * The no-argument and component-taking variants are both forwarded, so either injection path
     * reaches the interface defaults.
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
    public void onError(String str) {
        BaseCarControlView.super.onError(str);
    }

    /**
     * The ProcessDisposable is returned unchanged from the interface default.
     */
    @Override
    public ProcessDisposable runRemoteCommand(RemoteCommandRequest remoteCommandRequest) {
        return BaseCarControlView.super.runRemoteCommand(remoteCommandRequest);
    }

    @Override
    public InputPinCodeDialog showInputPinCodeDialog(Context context, boolean z, boolean z2, InputPinCodeDialog.OnInputFinishClickListener onInputFinishClickListener, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        return BaseCarControlView.super.showInputPinCodeDialog(context, z, z2, onInputFinishClickListener, onCancelListener, onDismissListener);
    }

    /**
     * An activity is its own host, so this never returns null while the object exists.
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
        BaseCarControlView.super.hideLoading();
    }

    @Override
    public void showLoading() {
        BaseCarControlView.super.showLoading();
    }

    /**
     * This overload takes the text to show with the loading state. The no-argument form above
     * leaves that choice to the interface default.
     */
    @Override
    public void showLoading(CharSequence charSequence) {
        BaseCarControlView.super.showLoading(charSequence);
    }

    @Override
    public void showMessage(String str) {
        BaseCarControlView.super.showMessage(str);
    }

    @Override
    public void showToast(int i) {
        BaseCarControlView.super.showToast(i);
    }

    @Override
    public void showToast(String str) {
        BaseCarControlView.super.showToast(str);
    }

    @Override
    public void showToastCenter(String str) {
        BaseCarControlView.super.showToastCenter(str);
    }

    /**
     * This takes a String instead of an Intent, so it overloads Activity.startActivity rather than
     * replacing it. The same holds for the other String-based start methods below.
     */
    @Override
    public void startActivity(String str) {
        BaseCarControlView.super.startActivity(str);
    }

    @Override
    public void startActivityForResult(String str, int i) {
        BaseCarControlView.super.startActivityForResult(str, i);
    }

    @Override
    public void startActivityWithExtras(String str, Bundle bundle) {
        BaseCarControlView.super.startActivityWithExtras(str, bundle);
    }

    @Override
    public void startActivityWithExtrasAndFlag(String str, Bundle bundle, int i) {
        BaseCarControlView.super.startActivityWithExtrasAndFlag(str, bundle, i);
    }

    @Override
    public void startActivityWithExtrasForResult(String str, Bundle bundle, int i) {
        BaseCarControlView.super.startActivityWithExtrasForResult(str, bundle, i);
    }

    @Override
    public void startActivityWithFlag(String str, int i) {
        BaseCarControlView.super.startActivityWithFlag(str, i);
    }
}
