package com.obnonex.community.manager.data.dto.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonex.community.manager.data.bo.CarTagData;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题下的一条评论（二级评论在 secondCommentList）
 */
public class ServerTopicCommentDetailResponseBean implements Parcelable {
    private String id;
    private String parentId;
    private String userId;
    private String userNickname;
    private String userPhoto;
    private String content;
    private String imagesUrl;
    private String publishTime;
    private int praiseNumber;
    private int praiseStatus;
    private int commentNumber;
    private List<ServerTopicCommentDetailResponseBean> secondCommentList;
    /** "1" 精华 */
    private String essenceStatus;
    /** "3" 官方 */
    private String userType;
    private String seriseName;
    private List<CarTagData> carTags;
    private List<CarCycleTrendsListResponse.MedalListBean> medalList;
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
        userNickname = in.readString();
        userPhoto = in.readString();
        content = in.readString();
        imagesUrl = in.readString();
        publishTime = in.readString();
        praiseNumber = in.readInt();
        praiseStatus = in.readInt();
        commentNumber = in.readInt();
        secondCommentList = in.createTypedArrayList(CREATOR);
        essenceStatus = in.readString();
        userType = in.readString();
        seriseName = in.readString();
        carTags = new Gson().fromJson(in.readString(), new TypeToken<List<CarTagData>>() {
        }.getType());
        medalList = new Gson().fromJson(in.readString(), new TypeToken<List<CarCycleTrendsListResponse.MedalListBean>>() {
        }.getType());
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
        dest.writeString(userNickname);
        dest.writeString(userPhoto);
        dest.writeString(content);
        dest.writeString(imagesUrl);
        dest.writeString(publishTime);
        dest.writeInt(praiseNumber);
        dest.writeInt(praiseStatus);
        dest.writeInt(commentNumber);
        dest.writeTypedList(secondCommentList);
        dest.writeString(essenceStatus);
        dest.writeString(userType);
        dest.writeString(seriseName);
        dest.writeString(new Gson().toJson(carTags));
        dest.writeString(new Gson().toJson(medalList));
    }

    /**
     * 没有评论时服务端给一条 id 为空的记录
     */
    public boolean isEmpty() {
        return id == null || id.isEmpty();
    }

    public String getEssenceStatus() {
        return essenceStatus;
    }

    public String getUserType() {
        return userType;
    }

    public String getSeriseName() {
        return seriseName;
    }

    public List<CarTagData> getCarTags() {
        return carTags == null ? new ArrayList<>() : carTags;
    }

    public List<CarCycleTrendsListResponse.MedalListBean> getMedalList() {
        return medalList;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setParised(boolean praised) {
        praiseStatus = praised ? 1 : 0;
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

    public String getUserNickname() {
        return userNickname;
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

    public String getPublishTime() {
        return publishTime;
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
