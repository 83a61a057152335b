package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框：标题、内容与一排按钮（确定、取消及追加的按钮）
 */
public class AppSdkEtcCustomAlertDialogCopy extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonRow;
    private final Button positiveButton;
    private final Button negativeButton;

    public AppSdkEtcCustomAlertDialogCopy(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        buttonRow = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        buttonRow.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttonRow.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttonRow);
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setContent(String message) {
        setMessage(message);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public TextView getMessageView() {
        return messageView;
    }

    private void bind(Button button, String text, Runnable action) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> action.run());
    }

    public void setPositiveButton(String text, OnCustomDialogListener listener) {
        bind(positiveButton, text, listener::back);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        bind(positiveButton, text, () -> listener.onClick(positiveButton));
    }

    public void setNegativeButton(String text, OnCustomDialogHorizontalListener listener) {
        bind(negativeButton, text, listener::back);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        bind(negativeButton, text, () -> listener.onClick(negativeButton));
    }

    /** 按钮（每次调用加一个） */
    public void setButton(String text, OnCustomDialogListener listener) {
        addButton(text, listener);
    }

    /** 追加一个按钮 */
    public void addButton(String text, OnCustomDialogListener listener) {
        Button button = new Button(getContext());
        buttonRow.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bind(button, text, listener::back);
    }

    public void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        buttonRow.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bind(button, text, () -> listener.onClick(button));
    }

    public void setYesOnClickListener(String text, OnYesClickListener listener) {
        bind(positiveButton, text, listener::onYesClick);
    }

    public void setNoOnClickListener(String text, OnNoClickListener listener) {
        bind(negativeButton, text, listener::onNoClick);
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public void setNegativeButtonVisible(boolean visible) {
        negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNegativeVisible(boolean visible) {
        setNegativeButtonVisible(visible);
    }

    public void setCancelButtonVisible(boolean visible) {
        setNegativeButtonVisible(visible);
    }

    public void setCancelVisible(boolean visible) {
        setNegativeButtonVisible(visible);
    }

    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelableByBack(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public interface OnCustomDialogListener {
        void back();
    }

    public interface OnCustomDialogHorizontalListener {
        void back();
    }

    public interface OnYesClickListener {
        void onYesClick();
    }

    public interface OnNoClickListener {
        void onNoClick();
    }
}
