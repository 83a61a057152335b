package com.obnonex.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.obnonex.widget.MGToast;

/**
 * 网络变化广播：断网时提示
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    private Context mContext;

    public NetWorkChangeBroadcastReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mContext != null && !NetworkUtils.isConnected()) {
            MGToast.showShortToast(mContext, "网络不可用，请检查网络设置");
        }
    }

    public void onDestroy() {
        mContext = null;
    }
}
