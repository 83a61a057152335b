/*
 * Supplies the toolbar variant of the car-control base fragment: it extends ToolbarFragment and
 * implements BaseCarControlView, forwarding each view method to the interface default through
 * BaseCarControlView.super. Its own logic is the fragment transition. onCreateAnimation builds a
 * 300 ms horizontal slide whose direction depends on whether the transaction opens or closes and
 * whether this fragment enters or leaves. Teardown runs the interface onDestroy default before the
 * fragment's onDestroyView, and toolbar and post-view setup are left to the superclass.
 */
package com.obnonex.carcontrol.base.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarStolenResponseBean;
import com.obnonex.carcontrol.base.view.BaseCarControlView;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.remote.process.ProcessDisposable;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.common.base.ToolbarFragment;

/**
 * Abstract; a screen that needs a toolbar subclasses this one. The overrides here make the
 * interface defaults win over any same-signature ToolbarFragment method.
 */
public abstract class BaseCarControlToolbarFragment extends ToolbarFragment implements BaseCarControlView {
    public BaseCarControlToolbarFragment() {
        super();
    }

    @Override
    public void injectComponent() {
        BaseCarControlView.super.injectComponent();
    }

    @Override
    public void showToast(String msg) {
        BaseCarControlView.super.showToast(msg);
    }

    @Override
    protected void initAfterViewCreated() {
        super.initAfterViewCreated();
    }

    /**
     * Only delegates, so ToolbarFragment builds the toolbar; a subclass overriding this should
     * call super to keep that.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
    }

    /**
     * This uses the same order as the plain base fragment. The interface onDestroy default runs
     * first, before the view is torn down, and then super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        BaseCarControlView.super.onDestroy();
        super.onDestroyView();
    }

    // Horizontal slide for fragment open (4097) and close (8194) transitions.
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim is never read. A null here marks that neither known transit value matched.
        Animation animation = null;

        // 4097 and 8194 are the framework FragmentTransaction values TRANSIT_FRAGMENT_OPEN and
        // TRANSIT_FRAGMENT_CLOSE. The four directional TranslateAnimations use type 1,
        // Animation.RELATIVE_TO_SELF, so their values are fractions of this fragment view's own
        // size, and only X moves.
        if (transit == 4097) {
            if (enter) {
                // Opening, entering: starts one full width to the right and slides to rest; with a
                // 1080 px wide view it goes from an x offset of 1080 to 0.
                animation = new TranslateAnimation(1, 1f, 1, 0f, 1, 0f, 1, 0f);
            } else {
                // Opening, leaving: slides from rest to one width left, so the old screen exits as
                // the new one comes in from the right.
                animation = new TranslateAnimation(1, 0f, 1, -1f, 1, 0f, 1, 0f);
            }
        } else if (8194 == transit) {
            if (enter) {
                // Closing, entering: the returning screen comes back from one width to the left,
                // the mirror of the opening exit.
                animation = new TranslateAnimation(1, -1f, 1, 0f, 1, 0f, 1, 0f);
            } else {
                // Closing, leaving: slides out to the right, the reverse of how it came in on
                // open.
                animation = new TranslateAnimation(1, 0f, 1, 1f, 1, 0f, 1, 0f);
            }
        }

        // Any other transit value gets a zero-distance translate (absolute deltas, all 0) instead
        // of null. It still lasts 300 ms but shows no motion.
        if (animation == null) {
            animation = new TranslateAnimation(0, 0, 0, 0);
        }
        // A single 300 ms duration applies to all five cases, the zero-distance fallback included.
        animation.setDuration(300);
        return animation;
    }

    /**
     * Both cancel overloads, like the other view methods below, only forward to their
     * BaseCarControlView default.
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
     * The parameter named VehicleCommandRequest shadows the type name in this body; the pin code
     * and redundantValue pass through untouched.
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
     * Returns the default's ProcessDisposable as-is; a subclass override must still return one.
     */
    @Override
    public ProcessDisposable runRemoteCommand(RemoteCommandRequest remoteCommandRequest) {
        return BaseCarControlView.super.runRemoteCommand(remoteCommandRequest);
    }

    /**
     * Returns the InputPinCodeDialog the default builds, with both flags and all three listeners
     * passed through in order.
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
     * The start-activity variants take a class-name String, and each goes to its own interface
     * default with extras, flag or request code unchanged.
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
