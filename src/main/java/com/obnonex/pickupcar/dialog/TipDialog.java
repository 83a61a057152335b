package com.obnonex.pickupcar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obnonex.pickupcar.R;

/**
 * 接送车引导页：没有可申请接送车的维保预约单时的提示
 */
public class TipDialog extends Dialog {

    public TipDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pickupcar_dialog_tip);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * 按 gravity 与偏移显示
     */
    public void showAtLocation(int gravity, int x, int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity == 0 ? Gravity.CENTER : gravity;
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
        show();
    }
}
