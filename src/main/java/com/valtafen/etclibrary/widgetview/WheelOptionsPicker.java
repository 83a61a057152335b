package com.valtafen.etclibrary.widgetview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

/**
 * 单列选项选择框：选中后回调选项序号
 */
public class WheelOptionsPicker {

    private final Context context;
    private final WheelOptionsPickerBuilder.OnOptionsSelectListener listener;
    private final String title;
    private ArrayList<String> options = new ArrayList<>();
    private AlertDialog dialog;

    WheelOptionsPicker(Context context, String title, WheelOptionsPickerBuilder.OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(ArrayList<String> options) {
        this.options = options;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(options.toArray(new String[0]), (d, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
