package com.obnonex.manual.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.bean.remoteresponse.mine.ManualVinListResponBean;

import java.util.List;

/**
 * 车主手册：在标题下方选择车辆
 */
public class VinPopupWindow extends PopupWindow {

    private VinPopupWindow(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }

    public void showPopupWindow(View anchor, int xOffset) {
        showAsDropDown(anchor, xOffset, 0);
    }

    public static class Builder {
        private final Activity mActivity;
        private List<ManualVinListResponBean.DataBean.VinDataBean> mData;
        private BaseQuickAdapter.OnItemClickListener mListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setData(List<ManualVinListResponBean.DataBean.VinDataBean> data) {
            mData = data;
            return this;
        }

        public Builder setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * 每辆车一行，选中的车辆以红色显示；点击时回调的 adapter 为空
         */
        public VinPopupWindow create() {
            LinearLayout content = new LinearLayout(mActivity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(0xFFFFFFFF);
            for (int i = 0; mData != null && i < mData.size(); i++) {
                final int position = i;
                TextView item = new TextView(mActivity);
                item.setPadding(40, 24, 40, 24);
                item.setText(mData.get(i).getShowName());
                item.setTextColor(mData.get(i).isSelected() ? 0xFFC8102E : 0xFF333333);
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onItemClick(null, v, position);
                    }
                });
                content.addView(item);
            }
            return new VinPopupWindow(content);
        }
    }
}
