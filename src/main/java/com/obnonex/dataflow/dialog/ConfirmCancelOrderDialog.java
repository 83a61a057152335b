package com.obnonex.dataflow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.obnonex.dataflow.R;

/**
 * 取消订单确认框：确定 / 再想想，选择结果交给 OnChooseChoiceListener
 */
public class ConfirmCancelOrderDialog extends Dialog {

    private OnChooseChoiceListener mListener;

    public interface OnChooseChoiceListener {
        void onChoosedChoice(boolean isChoosed);
    }

    public ConfirmCancelOrderDialog(Context context) {
        super(context);
    }

    public void setOnChooseChoiceListener(OnChooseChoiceListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataflow_dialog_cancel_order);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(v -> choose(true));
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> choose(false));
    }

    private void choose(boolean choosed) {
        dismiss();
        if (mListener != null) {
            mListener.onChoosedChoice(choosed);
        }
    }
}
