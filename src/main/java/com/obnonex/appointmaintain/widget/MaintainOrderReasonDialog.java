package com.obnonex.appointmaintain.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonex.appointmaintain.R;

import java.util.List;

/**
 * 取消预约：选择原因或填写其他原因，确认后回调 (原因, 其他原因)
 */
public class MaintainOrderReasonDialog extends Dialog {

    private String mReason;

    public MaintainOrderReasonDialog(Context context, List<String> reasons, OnReasonListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.maintain_dialog_order_reason);
        ListView listView = findViewById(R.id.lv_reason);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, reasons));
        listView.setOnItemClickListener((parent, view, position, id) -> mReason = reasons.get(position));
        if (!reasons.isEmpty()) {
            listView.setItemChecked(0, true);
            mReason = reasons.get(0);
        }
        EditText etOther = findViewById(R.id.et_other_reason);
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(v -> listener.onReason(mReason, etOther.getText().toString()));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnReasonListener {
        void onReason(String reason, String otherReason);
    }
}
