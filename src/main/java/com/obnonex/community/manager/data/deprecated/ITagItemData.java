/*
 * Describes a tag list entry together with its detail fields, filled from a source of type T
 * through map, for a multi-type list.
 */
package com.obnonex.community.manager.data.deprecated;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obnonex.community.manager.data.deprecated.transformer.TagItemEntity;

public interface ITagItemData<T> extends MultiItemEntity {

    long getId();

    String getTagItemImg();

    String getTagItemTitle();

    String getTagDetailImage();

    long getTagDetailId();

    long getLabelId();

    String getTagDetailTitle();

    String getTagDetailDesc();

    boolean isVideoType();

    void map(T object);

    /**
     * Returns a raw ITagItemData built only from a label title, so callers get a default entry and
     * lose the type parameter.
     */
    static ITagItemData createDefaultTagDetailData(String labelTitle) {
        return new TagItemEntity(labelTitle);
    }
}
