package com.obnonex.widget.loading;

import android.content.Context;

/**
 * 页面加载框（不可取消），由 Loading 按页面显示/关闭
 */
public class LoadingDialog {

    private final Context mContext;

    public LoadingDialog(Context context) {
        mContext = context;
    }

    public void show() {
        Loading.show(mContext);
    }

    public void dismiss() {
        Loading.dismiss(mContext);
    }
}
