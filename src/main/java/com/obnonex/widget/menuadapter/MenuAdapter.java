package com.obnonex.widget.menuadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.widget.R;
import com.obnonex.widget.localbean.MenuItemBean;

import java.util.List;

/**
 * 下拉菜单的格子：标题（数量），选中项高亮
 */
public class MenuAdapter extends BaseQuickAdapter<MenuItemBean, BaseViewHolder> {

    public MenuAdapter(int layoutResId, List<MenuItemBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MenuItemBean item) {
        holder.setText(R.id.tv_menu_title, item.getCouponTitle() + "(" + item.getCouponCount() + ")");
        holder.getView(R.id.tv_menu_title).setSelected(item.isSelect());
    }
}
