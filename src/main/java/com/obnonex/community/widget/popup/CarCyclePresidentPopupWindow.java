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
 * 帖子详情更多：分享、删除、加精、禁言
 */
public class CarCyclePresidentPopupWindow extends PopupWindow {

    private CarCyclePresidentPopupWindow(View contentView) {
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

        public Builder setItemUpPic(int res) {
            return pic(R.id.iv_item_up, res);
        }

        public Builder setItemDwonPic(int res) {
            return pic(R.id.iv_item_down, res);
        }

        public Builder setItemEssencePic(int res) {
            return pic(R.id.iv_item_essence, res);
        }

        public Builder setItemForbiddenPic(int res) {
            return pic(R.id.iv_item_forbidden, res);
        }

        public Builder setItemForbiddenText(String text) {
            return text(R.id.tv_item_forbidden, text);
        }

        public Builder setItemDownVisibility(boolean visible) {
            return visible(R.id.ll_item_down, visible);
        }

        public Builder setEssenceVisibility(boolean visible) {
            return visible(R.id.ll_item_essence, visible);
        }

        public Builder setForbiddenVisibility(boolean visible) {
            return visible(R.id.ll_item_forbidden, visible);
        }

        public Builder setEssenceOnClickListener(View.OnClickListener listener) {
            return click(R.id.ll_item_essence, listener);
        }

        public Builder setForbiddenOnClickListener(View.OnClickListener listener) {
            return click(R.id.ll_item_forbidden, listener);
        }

        public CarCyclePresidentPopupWindow create() {
            return new CarCyclePresidentPopupWindow(mView);
        }
    }
}
