package com.obnonex.community.manager.data.dto.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题下的一条评论（二级评论在 secondCommentList）
 */
public class ServerTopicCommentDetailResponseBean implements Parcelable {
    private String id;
    private String parentId;
    private String userId;
    private String userName;
    private String userPhoto;
    private String content;
    private String imagesUrl;
    private String createTime;
    private int praiseNumber;
    private int praiseStatus;
    private int commentNumber;
    private List<ServerTopicCommentDetailResponseBean> secondCommentList;
    /**
     * 点赞请求进行中
     */
    private transient boolean clickPrasiseStatus;

    public ServerTopicCommentDetailResponseBean() {
    }

    protected ServerTopicCommentDetailResponseBean(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        userId = in.readString();
        userName = in.readString();
        userPhoto = in.readString();
        content = in.readString();
        imagesUrl = in.readString();
        createTime = in.readString();
        praiseNumber = in.readInt();
        praiseStatus = in.readInt();
        commentNumber = in.readInt();
        secondCommentList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ServerTopicCommentDetailResponseBean> CREATOR = new Creator<ServerTopicCommentDetailResponseBean>() {
        @Override
        public ServerTopicCommentDetailResponseBean createFromParcel(Parcel in) {
            return new ServerTopicCommentDetailResponseBean(in);
        }

        @Override
        public ServerTopicCommentDetailResponseBean[] newArray(int size) {
            return new ServerTopicCommentDetailResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userPhoto);
        dest.writeString(content);
        dest.writeString(imagesUrl);
        dest.writeString(createTime);
        dest.writeInt(praiseNumber);
        dest.writeInt(praiseStatus);
        dest.writeInt(commentNumber);
        dest.writeTypedList(secondCommentList);
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getContent() {
        return content;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public boolean isPraise() {
        return praiseStatus == 1;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public List<ServerTopicCommentDetailResponseBean> getSecondCommentList() {
        return secondCommentList == null ? new ArrayList<>() : secondCommentList;
    }

    public boolean isClickPraise() {
        return clickPrasiseStatus;
    }

    public void setClickPrasiseStatus(boolean clickPrasiseStatus) {
        this.clickPrasiseStatus = clickPrasiseStatus;
    }
}
