package com.obnonex.carcontrol.settings;

import android.view.View;

public interface FunctionSettingsItemClickListener {
    /**
     * 第一个item 的点击事件
     *
     * @param view
     * @param position
     */
    default void onItemChildClick(View view, int position){
    }

    /**
     * 第二个item 的点击事件
     *
     * @param view
     * @param groupID
     * @param childID
     */
    default void onItemChildChildClick(View view, int groupID, int childID){
    }

    /**
     * 第三个item 的点击事件
     *
     * @param view
     * @param groupID
     * @param childID
     * @param childChildID
     */
    default void onItemChildChildChildClick(View view, int groupID, int childID, int childChildID){
    }

    /**
     * 第一个item 的长按事件
     *
     * @param view
     * @param position
     */
    default boolean onItemChildLongClick(View view, int position){
        return false;
    }

    /**
     * 第一个item 的双击事件
     *
     * @param view
     * @param position
     */
    default void onItemChildDoubleClick(View view, int position){
    }

    default boolean onItemLongClick(View view, int position){
        return false;
    }

}
