/*
 * Provides a contact's user id, name and photo for a multi-type list. It is serializable so
 * entries can be passed between components.
 */
package com.obnonex.community.manager.data.deprecated;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Description: 联系人（友人和好友）
 * <p/>
 */
public interface ISearchFriendItemData extends MultiItemEntity, Serializable {

    long getUserId();

    String getUserName();

    String getUserPhoto();
}
