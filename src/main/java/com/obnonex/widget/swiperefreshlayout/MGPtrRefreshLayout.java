package com.obnonex.widget.swiperefreshlayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obnonex.common.widget.RefreshHeadView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 带统一刷新头的下拉刷新控件
 */
public class MGPtrRefreshLayout extends PtrFrameLayout {

    public MGPtrRefreshLayout(Context context) {
        super(context);
    }

    public MGPtrRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGPtrRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initView(Activity activity) {
        initView(activity, true);
    }

    /**
     * 装上刷新头；keepHeader 为刷新时是否停留显示刷新头
     */
    public void initView(Activity activity, boolean keepHeader) {
        RefreshHeadView header = new RefreshHeadView(activity);
        setHeaderView(header);
        addPtrUIHandler(header);
        setKeepHeaderWhenRefresh(keepHeader);
    }

    public void setMGPtrHandler(MGPtrDefaultHandler handler) {
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(MGPtrRefreshLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.onRefreshBegin(MGPtrRefreshLayout.this);
            }
        });
    }

    public void completeRefresh() {
        refreshComplete();
    }
}
