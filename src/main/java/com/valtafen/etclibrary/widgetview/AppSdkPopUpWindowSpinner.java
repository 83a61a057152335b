package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 下拉选择（弹出的选项列表），选中项高亮
 */
public class AppSdkPopUpWindowSpinner extends PopupWindow {

    private final LinearLayout list;
    private final String[] items;
    private int selected;
    private OnPopUpWindowClickListener listener;

    public AppSdkPopUpWindowSpinner(Context context, String[] items, int selected) {
        super(context);
        this.items = items;
        this.selected = selected;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setPadding(pad, pad, pad, pad);
            final int position = i;
            item.setOnClickListener(v -> {
                this.selected = position;
                refresh();
                if (listener != null) {
                    listener.onItemClick(position, items[position]);
                }
                dismiss();
            });
            list.addView(item);
        }
        refresh();
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void refresh() {
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(i == selected ? 0xFF1A73E8 : Color.DKGRAY);
        }
    }

    public TextView getItemView(int position) {
        return (TextView) list.getChildAt(position);
    }

    public void setOnPopUpWindowClickListener(OnPopUpWindowClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopUpWindowClickListener {
        void onItemClick(int position, String name);
    }
}
