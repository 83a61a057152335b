package com.obnonex.carcontrol.home.dialog;

/**
 * 车控执行失败提示
 */
public class CarControlErrorDialog extends BaseHintDialogFragment {
}
