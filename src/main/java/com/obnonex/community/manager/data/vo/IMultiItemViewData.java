/*
 * Extends MultiItemEntity with a setter, so a view item's type can be changed after creation.
 */
package com.obnonex.community.manager.data.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IMultiItemViewData extends MultiItemEntity {

    @Override
    int getItemType();

    void setItemType(int type);

}
