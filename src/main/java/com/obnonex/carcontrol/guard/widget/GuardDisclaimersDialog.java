package com.obnonex.carcontrol.guard.widget;

import android.view.View;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.dialog.BaseHintDialogFragment;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.common.util.UIUtils;

/**
 * 哨兵模式免责声明，同意后不再显示
 */
public class GuardDisclaimersDialog extends BaseHintDialogFragment {

    public GuardDisclaimersDialog() {
        setTitle(UIUtils.getString(R.string.carcontrol_guard_disclaimers_title));
        setMessage(UIUtils.getString(R.string.carcontrol_guard_disclaimers_content));
    }

    public void setAgreeClickListener(View.OnClickListener listener) {
        setPositive(UIUtils.getString(R.string.carcontrol_guard_disclaimers_agree), v -> {
            CarCacheManager.getInstance().setNeedShowDisclaimersDialog(false);
            listener.onClick(v);
        });
    }
}
