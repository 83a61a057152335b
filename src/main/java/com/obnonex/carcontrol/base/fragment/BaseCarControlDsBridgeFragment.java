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
 * Fragment base for car-control pages built on BaseDsbridgeFragment. As in the activity variant,
 * every override calls the interface default through BaseCarControlView.super, so those defaults
 * win over any same-signature method inherited from the superclass. An interface method added
 * later needs an override like these, or the superclass version applies.
 */
public abstract class BaseCarControlDsBridgeFragment extends BaseDsbridgeFragment implements BaseCarControlView {
    /**
     * Fragments must keep a public no-argument constructor, because the framework uses it to
     * recreate them after process death or a configuration change.
     */
    public BaseCarControlDsBridgeFragment() {
    }

    @Override
    protected void initAfterViewCreated() {
        super.initAfterViewCreated();
    }

    /**
     * Interface teardown is tied to the fragment's view, not the fragment itself. It therefore
     * runs every time the view is destroyed, including when the fragment goes to the back stack
     * and later rebuilds its view.
     */
    @Override
    public void onDestroyView() {
        // This must run before super.onDestroyView so the cleanup happens while the view is still
        // in place.
        BaseCarControlView.super.onDestroy();
        super.onDestroyView();
    }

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

    @Override
    public void onInputPinCodeDialogCanceled(String str, int i) {
        BaseCarControlView.super.onInputPinCodeDialogCanceled(str, i);
    }

    /**
     * The finished-input callback carries the VehicleCommandRequest that the entered PIN applies
     * to. The cancel callback above carries no request.
     */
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
     * Each cancel overload forwards to its own interface default, and neither delegates to the
     * other.
     */
    @Override
    public void cancelRemoteCommand(int i, String str) {
        BaseCarControlView.super.cancelRemoteCommand(i, str);
    }

    @Override
    public void cancelRemoteCommand(String str) {
        BaseCarControlView.super.cancelRemoteCommand(str);
    }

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
     * The ProcessDisposable from the interface default is handed back unchanged.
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
     * getActivity returns null while the fragment is not attached, before onAttach or after
     * onDetach. Any interface default that reaches the host through this method gets null in those
     * windows.
     */
    @Override
    public Activity getHostActivity() {
        // Copies the enabled flag into the started field
        // The host is the enclosing activity, never the fragment itself.
        return super.getActivity();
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
     * This overload passes caller-supplied text with the loading state. The no-argument form
     * leaves the text to the interface default.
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
     * These String-based start methods overload Fragment.startActivity and startActivityForResult
     * by parameter type, so the Intent-based versions stay available unchanged.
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

    /**
     * The int is passed through untouched alongside the Bundle.
     */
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
