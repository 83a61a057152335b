/*
 * Callback for a command list row's switch toggle, with its new state, or its settings tap.
 */
package com.obnonex.carcontrol.home.callback;

import com.obnonex.carcontrol.home.bean.CommandInfo;

public interface CommandListClickView {

    void onClickSwitch(boolean check, CommandInfo commandInfo);
    void onClickSetting(CommandInfo commandInfo);
}
