package com.obnonex.community.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonex.community.R;

/**
 * 成员管理：禁言 / 移出
 */
public class CarCycleMemberMangePopupWindow extends PopupWindow {

    private CarCycleMemberMangePopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * 显示在 anchor 下方，水平偏移 xOffset
     */
    public void showPopupWindow(View anchor, int xOffset) {
        showAsDropDown(anchor, xOffset, 0);
    }

    public static class Builder {
        private final View mView;

        public Builder(Context context) {
            mView = LayoutInflater.from(context).inflate(R.layout.community_popup_car_cycle_more, null);
            mView.findViewById(R.id.ll_item_essence).setVisibility(View.GONE);
            mView.findViewById(R.id.ll_item_forbidden).setVisibility(View.GONE);
        }

        private Builder text(int id, String text) {
            ((TextView) mView.findViewById(id)).setText(text);
            return this;
        }

        private Builder pic(int id, int res) {
            ((ImageView) mView.findViewById(id)).setImageResource(res);
            return this;
        }

        private Builder visible(int id, boolean visible) {
            mView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        private Builder click(int id, View.OnClickListener listener) {
            mView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public Builder setItemUpText(String text) {
            return text(R.id.tv_item_up, text);
        }

        public Builder setItemDwonText(String text) {
            return text(R.id.tv_item_down, text);
        }

        public Builder setUpOnClickListener(View.OnClickListener listener) {
            return click(R.id.ll_item_up, listener);
        }

        public Builder setDwonOnClickListener(View.OnClickListener listener) {
            return click(R.id.ll_item_down, listener);
        }

        public CarCycleMemberMangePopupWindow create() {
            return new CarCycleMemberMangePopupWindow(mView);
        }
    }
}
