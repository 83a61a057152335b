package com.obnonex.carcontrol.guard.widget;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.dialog.BaseHintDialogFragment;
import com.obnonex.common.util.UIUtils;

/**
 * 哨兵模式需要打开通知的提示
 */
public class GuardNoticeDialog extends BaseHintDialogFragment {

    public GuardNoticeDialog() {
        setTitle(UIUtils.getString(R.string.carcontrol_error_notice));
        setPositive(UIUtils.getString(R.string.carcontrol_iknow), null);
    }

    public void setNoticeHint(String hint) {
        setMessage(hint);
    }
}
