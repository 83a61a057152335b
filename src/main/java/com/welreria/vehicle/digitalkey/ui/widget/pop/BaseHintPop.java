package com.welreria.vehicle.digitalkey.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.base.IDListenerPopupWindowEnterExit;

/**
 * 功  能:确认提示弹窗：提示文字与确定、取消
 */
public class BaseHintPop extends IDListenerPopupWindowEnterExit {

    protected TextView mHintTv;
    protected TextView mOkTv;
    protected TextView mCancelTv;

    public BaseHintPop(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.digital_key_pop_hint;
    }

    @Override
    protected void setupView(View view) {
        mHintTv = view.findViewById(R.id.digital_key_tv_hint);
        mOkTv = view.findViewById(R.id.digital_key_tv_ok);
        mCancelTv = view.findViewById(R.id.digital_key_tv_cancel);
        mOkTv.setOnClickListener(this::dispatchClick);
        mCancelTv.setOnClickListener(v -> dismiss());
    }
}
