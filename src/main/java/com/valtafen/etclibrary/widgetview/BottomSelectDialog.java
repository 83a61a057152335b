package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.listener.OnViewClickListener;

/**
 * 底部选择框：标题、关闭按钮与选项列表
 */
public class BottomSelectDialog extends Dialog {

    private final TextView titleView;
    private final TextView closeView;
    private final RecyclerView listView;
    private OnDialogCloseListener closeListener;
    private OnViewClickListener viewClickListener;

    /** listHeight：列表高度（px），0 为按内容 */
    public BottomSelectDialog(Context context, int listHeight) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(20);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(closeView);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        root.addView(header);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                listHeight > 0 ? listHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        closeView.setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        listView.setAdapter(adapter);
    }

    public RecyclerView getListView() {
        return listView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(DialogCancelListener listener) {
        closeView.setOnClickListener(listener::onCancel);
    }

    public void setOnCloseListener(OnDialogCloseListener listener) {
        closeListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        closeListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        viewClickListener = listener;
    }

    public OnViewClickListener getOnViewClickListener() {
        return viewClickListener;
    }

    public void setCancelEnabled(boolean enabled) {
        setCanceledOnTouchOutside(enabled);
    }

    public interface DialogCancelListener {
        void onCancel(View v);
    }

    public interface OnDialogCloseListener {
        void onClose();
    }
}
