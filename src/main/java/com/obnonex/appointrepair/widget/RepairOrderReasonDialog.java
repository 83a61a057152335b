package com.obnonex.appointrepair.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.obnonex.appointrepair.R;

import java.util.List;

/**
 * 取消维修预约：选择原因（下标即原因 id）或填写其他原因，确认后回调 (原因, 其他原因, 原因 id)
 */
public class RepairOrderReasonDialog extends Dialog {

    private int mReasonId;

    public RepairOrderReasonDialog(Context context, List<String> reasons, OnReasonListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repair_dialog_order_reason);
        ListView listView = findViewById(R.id.lv_reason);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, reasons));
        listView.setOnItemClickListener((parent, view, position, id) -> mReasonId = position);
        if (!reasons.isEmpty()) {
            listView.setItemChecked(0, true);
        }
        EditText etOther = findViewById(R.id.et_other_reason);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> listener.onReason(
                reasons.isEmpty() ? "" : reasons.get(mReasonId), etOther.getText().toString(), mReasonId));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnReasonListener {
        void onReason(String reason, String otherReason, int reasonId);
    }
}
