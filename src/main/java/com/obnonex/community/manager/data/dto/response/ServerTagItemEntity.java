package com.obnonex.community.manager.data.dto.response;

import java.util.List;

/**
 * 热门标签
 */
public class ServerTagItemEntity {

    private long id;
    private long indexId;
    private long labelId;
    private String labelName;
    private String labelRemark;
    private String labelPic;
    private String littleImage;
    private String title;
    //子标签（标签信息里才有）
    private List<ServerTagItemEntity> childLabelList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIndexId() {
        return indexId;
    }

    public void setIndexId(long indexId) {
        this.indexId = indexId;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelRemark() {
        return labelRemark;
    }

    public void setLabelRemark(String labelRemark) {
        this.labelRemark = labelRemark;
    }

    public String getLabelPic() {
        return labelPic;
    }

    public void setLabelPic(String labelPic) {
        this.labelPic = labelPic;
    }

    public String getLittleImage() {
        return littleImage;
    }

    public void setLittleImage(String littleImage) {
        this.littleImage = littleImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ServerTagItemEntity> getChildLabelList() {
        return childLabelList;
    }

}
