package com.welreria.mg.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnonex.common.base.BaseApplication;
import com.welreria.mg.R;
import com.welreria.mgbase.init.InitializeHelper;

/**
 * 用户协议与隐私政策弹窗：同意后记录同意状态并初始化各模块，不同意由调用方处理（关闭闪屏）
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * true：首次打开应用；false：协议更新后再次征得同意
     */
    private final boolean isFirstOpen;

    private DialogClickListener mListener;

    public interface DialogClickListener {
        void agree();

        void reject();
    }

    public PrivacyPolicyDialog(@NonNull Context context, boolean isFirstOpen) {
        super(context);
        this.isFirstOpen = isFirstOpen;
    }

    public void setOnClickListener(DialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_dialog_privacy_policy);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_policy_title)).setText(R.string.start_privacy_title);
        ((TextView) findViewById(R.id.tv_policy_content)).setText(isFirstOpen
                ? R.string.start_privacy_content : R.string.start_privacy_content_update);
        TextView reject = findViewById(R.id.tv_policy_reject);
        reject.setText(R.string.start_privacy_reject);
        reject.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.reject();
            }
        });
        TextView agree = findViewById(R.id.tv_policy_agree);
        agree.setText(R.string.start_privacy_agree);
        agree.setOnClickListener(v -> {
            // 记录同意状态，之后的启动不再弹出；同意前未初始化的模块此时初始化
            BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper()
                    .putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
            InitializeHelper.init((Application) getContext().getApplicationContext(), true);
            dismiss();
            if (mListener != null) {
                mListener.agree();
            }
        });
    }
}
