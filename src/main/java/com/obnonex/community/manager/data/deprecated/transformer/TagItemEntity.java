package com.obnonex.community.manager.data.deprecated.transformer;

import android.text.TextUtils;

import com.obnonex.community.manager.data.deprecated.ITagItemData;
import com.obnonex.community.manager.data.dto.response.ServerTagItemEntity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard2;

/**
 * A label item mapped from ServerTagItemEntity. It can also be a bare tag that holds only a name.
 */
public class TagItemEntity implements ITagItemData {

    private long id;//表索引
    private long indexId;//原视频或图集 id
    private long labelId;//标签id
    private String labelName;//标签名称
    private String labelRemark;//标签说明
    private String labelPic;//标签配图

    private String littleImage;//图片list缩略图  底部分享图 标签方格图
    private String title;//标题  底部分享标题
    private boolean isVideoType;

    @Override
    public boolean isVideoType() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isVideoType;
    }

    @Override
    public String getTagItemImg() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return littleImage;
    }

    @Override
    public String getTagItemTitle() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return title;
    }

    /**
     * Any other type throws on the cast. A null passes the cast and the typed overload ignores it.
     */
    @Override
    public void map(Object object) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        map((ServerTagItemEntity) object);
    }


    public TagItemEntity() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
    }

    /**
     * Only labelName is set, so the description falls back to the name-plus-suffix text.
     */
    public TagItemEntity(String tagName) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        labelName = tagName;
    }

    public TagItemEntity(ServerTagItemEntity oData) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        map(oData);
    }

    @Override
    public long getLabelId() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return labelId;
    }

    @Override
    public long getId() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return id;
    }

    @Override
    public String getTagDetailTitle() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return labelName;
    }

    @Override
    public String getTagDetailImage() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return labelPic;
    }

    @Override
    public String getTagDetailDesc() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fallback order is the remark, then the name with a fixed suffix, then "". For labelName
        // "X" with no remark, this returns "X相关的最新最全资讯 都在这里啦~".
        if (!TextUtils.isEmpty(labelRemark)) {
            return labelRemark;
        } else {
            return TextUtils.isEmpty(labelName) ? "" : labelName + "相关的最新最全资讯 都在这里啦~";
        }
    }

    /**
     * Returns indexId, not id or labelId.
     */
    @Override
    public long getTagDetailId() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return indexId;
    }

    public void map(ServerTagItemEntity oData) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null input leaves every field unchanged.
        if (oData == null) {
            return;
        }
        this.indexId = oData.getIndexId();
        // Any nonzero indexId marks the item as video, and 0 marks it as non-video.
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
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return 0;
    }
}
