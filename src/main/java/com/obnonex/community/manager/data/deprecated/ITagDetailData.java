/*
 * A read-only tag detail: id, image, text and description.
 */
package com.obnonex.community.manager.data.deprecated;

public interface ITagDetailData {

    long getId();

    String getTagImg();

    String getTagText();

    String getTagDesc();
}
