package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回按钮与居中标题（两者在布局中声明）
 */
public class AppSdkTitleBar extends RelativeLayout {

    public AppSdkTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getLeftButton() {
        return (ImageView) find(ImageView.class);
    }

    public TextView getTitleButton() {
        return (TextView) find(TextView.class);
    }

    private View find(Class<?> type) {
        for (int i = 0; i < getChildCount(); i++) {
            if (type.isInstance(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
