/*
 * Non-cancelable alert dialog asking the user to certify as a car owner. onCreate builds the
 * content itself: it sizes the window, inflates the layout, styles the message in two colour runs
 * and installs the click handlers. The "certify now" text opens a page through an ARouter route
 * and closes the dialog, while the "later" text only closes it. show() also makes the window
 * background transparent after the base show.
 */
package com.welreria.mgbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.mgbase.R;
import com.welreria.mgbase.util.RxUtils;

public class OwnerAuthenticationDialog extends AlertDialog {
    public static final String TAG = OwnerAuthenticationDialog.class.getSimpleName();

    private TextView tvAuthentication;
    private TextView tvCertifiedNow;
    private TextView tvTellYouLater;
    public OwnerAuthenticationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        initListener();
    }

    /**
     * Width is 80% of the default display's width (e.g. 1080 px gives 864); height keeps the
     * theme's value. With setCancelable(false), back press and outside touch don't close the
     * dialog, so only the two text handlers do.
     */
    public void initView(){
        Window window = getWindow();
        window.setDimAmount(0.4F);
        WindowManager.LayoutParams lp = window.getAttributes();
        Point size = new Point();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getSize(size);
        lp.width = (int) (size.x * 0.80);
        window.setAttributes(lp);
        View view = View.inflate(getContext(), R.layout.base_owner_authentication_dialog, null);
        tvAuthentication = (TextView) view.findViewById(R.id.tv_authentication);
        tvCertifiedNow = (TextView) view.findViewById(R.id.tv_certified_now);
        tvTellYouLater = (TextView) view.findViewById(R.id.tv_tell_you_later);

        tvAuthentication.setText(getSpannableText(getContext().getString(R.string.base_car_authentication)));

        setContentView(view);
        setCancelable(false);
    }

    /**
     * Characters 0–22 get base_color_333333, and the rest get base_color_151515 in bold. The
     * string must be at least 23 characters long, because setSpan throws IndexOutOfBoundsException
     * when an end lies past the text length.
     */
    private SpannableString getSpannableText(String content) {
        SpannableString spannableString = new SpannableString(content);
        Log.d(TAG, "getSpannableText: "+content.length());
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_color_333333)),0,23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_color_151515)),23,content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 23, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initListener() {
        //点击立即认证（跳转认证页面）
        RxUtils.clicks(tvCertifiedNow, 2000L, o->{
            // The bundle passes a URL, a navigation-bar flag and a title to the
            // /mgBase/baseDsBridgePage route. Navigation starts before the dialog is dismissed.
            Bundle bundle = new Bundle();
            bundle.putString("key_ds_url", "https://h5.vendor.example/wfs/bindingcar/#/");
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putString("key_ds_title", getContext().getString(R.string.base_car_owner_certification));
            ARouter.getInstance().build("/mgBase/baseDsBridgePage").with(bundle).navigation();
            dismiss();
        });
        //点击我暂时不想认证要取消弹窗
        RxUtils.clicks(tvTellYouLater, 2000L, o->{
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog((Dialog) this);
        // Runs after super.show(), once the window exists, so that only the inflated layout's own
        // drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
