package com.obnonex.widget.swiperefreshlayout;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * MGPtrRefreshLayout 的下拉回调：内容到顶时可下拉
 */
public abstract class MGPtrDefaultHandler {

    public abstract void onRefreshBegin(MGPtrRefreshLayout frame);

    public boolean checkCanDoRefresh(MGPtrRefreshLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
