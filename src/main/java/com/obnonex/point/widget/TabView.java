package com.obnonex.point.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonex.point.R;

/**
 * 积分收入 / 支出标签
 */
public class TabView extends LinearLayout {

    public interface TabSelectListener {
        void onTabSelect(int index);
    }

    private TabSelectListener mListener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = {context.getString(R.string.point_tab_in), context.getString(R.string.point_tab_out)};
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> {
                handleTitle(index);
                if (mListener != null) {
                    mListener.onTabSelect(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        mListener = listener;
    }

    public void handleTitle(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(getResources().getColor(i == index ? R.color.point_tab_selected : R.color.point_tab_normal));
        }
    }
}
