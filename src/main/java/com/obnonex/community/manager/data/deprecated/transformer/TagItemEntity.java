/*
 * Adapts a server tag item into ITagItemData. map copies the label fields plus the source media
 * id, title and thumbnail, and the getters expose them under tag-detail and tag-item names.
 * getTagDetailDesc falls back to text built from the label name when there is no remark.
 */
package com.obnonex.community.manager.data.deprecated.transformer;

import android.text.TextUtils;

import com.obnonex.community.manager.data.deprecated.ITagItemData;
import com.obnonex.community.manager.data.dto.response.ServerTagItemEntity;

public class TagItemEntity implements ITagItemData {

    private long id;//表索引
    private long indexId;//原视频或图集 id
    private long labelId;//标签id
    private String labelName;//标签名称
    private String labelRemark;//标签说明
    private String labelPic;//标签配图

    private String littleImage;//图片list缩略图  底部分享图 标签方格图
    private String title;//标题  底部分享标题
    /**
     * Not received from the server; map derives it from indexId.
     */
    private boolean isVideoType;

    @Override
    public boolean isVideoType() {
        return isVideoType;
    }

    @Override
    public String getTagItemImg() {
        return littleImage;
    }

    @Override
    public String getTagItemTitle() {
        return title;
    }

    @Override
    public void map(Object object) {
        // Passes to the typed overload; an argument of another type throws ClassCastException.
        map((ServerTagItemEntity) object);
    }


    public TagItemEntity() {
    }

    public TagItemEntity(String tagName) {
        // Only the name is set; ids stay 0, and isVideoType stays false.
        labelName = tagName;
    }

    public TagItemEntity(ServerTagItemEntity oData) {
        map(oData);
    }

    @Override
    public long getLabelId() {
        return labelId;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTagDetailTitle() {
        return labelName;
    }

    @Override
    public String getTagDetailImage() {
        return labelPic;
    }

    @Override
    public String getTagDetailDesc() {
        // Example: with no remark and labelName "SUV", it returns "SUV相关的最新最全资讯 都在这里啦~". With
        // neither remark nor name, it returns "".
        if (!TextUtils.isEmpty(labelRemark)) {
            return labelRemark;
        } else {
            return TextUtils.isEmpty(labelName) ? "" : labelName + "相关的最新最全资讯 都在这里啦~";
        }
    }

    @Override
    public long getTagDetailId() {
        return indexId;
    }

    public void map(ServerTagItemEntity oData) {
        // A null source leaves every field as it was.
        if (oData == null) {
            return;
        }
        this.indexId = oData.getIndexId();
        // A non-zero source media id marks the item as video; 0 gives false.
        this.isVideoType = oData.getIndexId() != 0;
        this.id = oData.getId();
        this.labelId = oData.getLabelId();
        this.labelName = oData.getLabelName();
        this.labelRemark = oData.getLabelRemark();
        this.labelPic = oData.getLabelPic();
        this.title = oData.getTitle();
        this.littleImage = oData.getLittleImage();
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
