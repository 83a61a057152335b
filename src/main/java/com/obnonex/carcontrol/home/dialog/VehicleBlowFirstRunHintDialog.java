package com.obnonex.carcontrol.home.dialog;

import android.view.View;

import com.obnonex.carcontrol.R;
import com.obnonex.common.util.UIUtils;

/**
 * 首次开启通风的说明，确定后执行
 */
public class VehicleBlowFirstRunHintDialog extends BaseHintDialogFragment {

    public VehicleBlowFirstRunHintDialog() {
        setMessage(UIUtils.getString(R.string.carcontrol_text_blow_first_run_hint));
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        setPositive(UIUtils.getString(R.string.carcontrol_security_dialog_confirm), listener);
    }
}
