package com.obnonex.service.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obnonex.service.R;

import java.util.List;

/**
 * 帮助底部弹窗：在线客服、服务热线
 */
public class ServiceHelpBottomDialog extends Dialog {

    public ServiceHelpBottomDialog(Context context, List<String> options, AdapterView.OnItemClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.service_dialog_help_bottom);
        ListView listView = findViewById(R.id.service_help_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        findViewById(R.id.service_help_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        show();
    }
}
