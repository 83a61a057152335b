package com.obnonex.profile.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 收货地址的省市区选择：选中后回调 "省 市 区"（以空格分隔，提交时按空格拆成三段）
 */
public class ReceiptAddressManager {

    public interface OnAddressChangeListener {
        void onAddressChanged(String address);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    static final String[] REGIONS = {
            "上海市 上海市 浦东新区",
            "北京市 北京市 朝阳区",
            "广东省 广州市 天河区",
            "江苏省 南京市 鼓楼区",
    };

    private OnAddressChangeListener mOnAddressChangeListener;
    private OnDismissListener mOnDismissListener;
    private AlertDialog mDialog;

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        mOnAddressChangeListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showPickerView(Activity activity) {
        mDialog = new AlertDialog.Builder(activity)
                .setItems(REGIONS, (dialog, which) -> {
                    if (mOnAddressChangeListener != null) {
                        mOnAddressChangeListener.onAddressChanged(REGIONS[which]);
                    }
                })
                .setOnDismissListener(dialog -> {
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss();
                    }
                })
                .create();
        mDialog.show();
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
