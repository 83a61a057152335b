package com.obnonex.community.manager.data.dto.response;

import java.util.List;

/**
 * 直播预告：标题、主播、开播时间（yyyy-MM-dd HH:mm:ss）、状态（2 未开始，3 直播中，4 已结束）、预约状态（0 已预约）
 */
public class ServerLiveResponseBean {

    private long id;
    private String channelId;
    private String liveTitle;
    private String introduction;
    private String mainPic;
    private String liveDate;
    private int status;
    private int forwardStatus = 1;
    private String photoUrl;
    private String anchorName;
    private long watchNum;
    private List<LabelBean> labels;
    private List<CarLabelBean> carLabels;

    public long getId() {
        return id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public int getStatus() {
        return status;
    }

    public int getForwardStatus() {
        return forwardStatus;
    }

    public void setForwardStatus(int forwardStatus) {
        this.forwardStatus = forwardStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public long getWatchNum() {
        return watchNum;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public List<CarLabelBean> getCarLabels() {
        return carLabels;
    }

    /** 分类标签 */
    public static class LabelBean {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }

    /** 车型标签 */
    public static class CarLabelBean {
        private String carName;

        public String getCarName() {
            return carName;
        }
    }
}
