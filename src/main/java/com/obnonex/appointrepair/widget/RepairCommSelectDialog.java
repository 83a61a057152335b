package com.obnonex.appointrepair.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonex.appointrepair.R;

import java.util.List;

/**
 * 底部单选弹窗（选车等）：点选一项回调 (下标, 文本) 并关闭
 */
public class RepairCommSelectDialog extends Dialog {

    private OnViewClickListener mListener;

    public RepairCommSelectDialog(Context context, List<String> list, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repair_dialog_comm_select);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ListView listView = findViewById(R.id.lv_select);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.onViewClick(position, list.get(position));
            }
        });
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(Integer position, String text);
    }
}
