package com.obnonex.carcontrol.home.dialog;

/**
 * 安全码校验失败提示
 */
public class PinCodeErrorDialog extends BaseHintDialogFragment {
}
