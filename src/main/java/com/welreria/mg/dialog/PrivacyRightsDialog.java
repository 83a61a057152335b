package com.welreria.mg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welreria.mg.R;

/**
 * 权限说明弹窗：申请电话权限（READ_PHONE_STATE）之前向用户说明用途
 */
public class PrivacyRightsDialog extends Dialog {

    private DialogClickListener mListener;

    public interface DialogClickListener {
        void reject();

        void agree();
    }

    public PrivacyRightsDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnClickListener(DialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_dialog_privacy_rights);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_rights_title)).setText(R.string.start_rights_title);
        ((TextView) findViewById(R.id.tv_rights_content)).setText(R.string.start_rights_content);
        TextView reject = findViewById(R.id.tv_rights_reject);
        reject.setText(R.string.start_rights_reject);
        reject.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.reject();
            }
        });
        TextView agree = findViewById(R.id.tv_rights_agree);
        agree.setText(R.string.start_rights_agree);
        agree.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.agree();
            }
        });
    }
}
