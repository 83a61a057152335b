/*
 * Startup task that calls the white-box library's setup with the inherited mContext, logs the
 * value it returns, and reports true from needWait.
 */
package com.welreria.mgbase.init.task;

import com.obrevo.mobile.whitebox.DXWhiteBox;
import com.orhanobut.logger.Logger;
import com.obnonex.lib.init.task.Task;

/**
 * <p>Title: InitObreVoTask </p>
 * <p>Description: 顶象初始化</p>
 */

public class InitObreVoTask extends Task{


    public InitObreVoTask() {
    }

    @Override
    public boolean needWait() {
        return true;
    }

    @Override
    public void run() {
        Logger.i("initDXWhiteBox","顶象白盒初始化状态：" + DXWhiteBox.setup(mContext));

    }
}
