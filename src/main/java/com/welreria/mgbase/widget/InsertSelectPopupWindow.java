package com.welreria.mgbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项弹窗：标题与若干选项，点击选项回调其位置
 */
public class InsertSelectPopupWindow {

    public interface OnItemClickListener {
        void onItemClick(InsertSelectPopupWindow window, View view, int position);
    }

    private final PopupWindow popupWindow;

    private InsertSelectPopupWindow(Builder builder) {
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (builder.title != null) {
            content.addView(item(context, builder.title, Color.GRAY));
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int i = 0; i < builder.data.size(); i++) {
            TextView item = item(context, builder.data.get(i), Color.BLACK);
            int position = i;
            item.setOnClickListener(v -> {
                if (builder.listener != null) {
                    builder.listener.onItemClick(this, v, position);
                }
            });
            content.addView(item);
        }
        TextView cancel = item(context, "取消", Color.GRAY);
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel);
    }

    private static TextView item(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void showPopupWindow(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<String> data = new ArrayList<>();
        private String title;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setData(List<String> data) {
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public InsertSelectPopupWindow create() {
            return new InsertSelectPopupWindow(this);
        }
    }
}
