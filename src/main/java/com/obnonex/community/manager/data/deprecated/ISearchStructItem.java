/*
 * Models one block of a search structure page, with a title, an icon and a type. It offers a
 * single advertise DetailContent and three DetailContent lists for banner, fixed-row and
 * TransverScroll content. The int constants 2 to 6 name the block kinds.
 */
package com.obnonex.community.manager.data.deprecated;

import com.obnonex.community.manager.data.dto.response.ServerSearchStructResponseBean;

import java.util.List;

public interface ISearchStructItem {

    int TYPE_FIX_LINE = 2;

    int TYPE_TRANSVER_SCROLL = 3;

    int TYPE_ADVERTISE = 4;

    int TYPE_BANNER = 5;
    int TYPE_SELECTED_GOODS = 6;

    ServerSearchStructResponseBean.Content.DetailContent getAdvertiseContent();

    String getIconUrl();

    String getStructTitle();

    List<ServerSearchStructResponseBean.Content.DetailContent> getBannerList();

    List<ServerSearchStructResponseBean.Content.DetailContent> getFixedRowList();

    List<ServerSearchStructResponseBean.Content.DetailContent> getTransverScrollList();

    int getType();

}
