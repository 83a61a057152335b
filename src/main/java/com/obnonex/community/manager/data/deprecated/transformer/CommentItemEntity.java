/*
 * Turns a server comment into the comment item that the list views read. map copies the commenter,
 * medal, car-tag, date, count and id fields. For a level-2 reply it also builds the display text,
 * and for a level-1 comment it wraps each level-2 child as a new CommentItemEntity that knows the
 * parent author's id. Mention lists come from the server call list through AtFriendEntity,
 * measured against the final reply or comment text. replyLeve1UserId must be set before map runs,
 * because the level-2 branch compares against it. After mapping, callers adjust praise, paging
 * flags and replies through the setters.
 */
package com.obnonex.community.manager.data.deprecated.transformer;

import android.text.TextUtils;

import com.obnonex.common.util.DateFormatUtils;
import com.obnonex.common.util.DateUtils;
import com.obnonex.community.manager.data.bo.CarTagData;
import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.dto.response.CarCycleTrendsListResponse;
import com.obnonex.community.manager.data.dto.response.ServerAtUserEntity;
import com.obnonex.community.manager.data.dto.response.ServerCommentItemEntity;
import com.obnonex.community.manager.data.vo.SocialMedalViewData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentItemEntity implements ICommentItemData {
    private String contentIcon;
    private String userPhoto;
    private String userName;
    private String publisherName;
    private String publishContent;
    private String replyContent;
    private boolean isPraise;
    private boolean isClickPraise;
    private String postDate;
    private int praiseCount;
    private String comment;
    private List<ICommentItemData> replyList;
    private long userId;
    private long commentId;
    private long comment2Id;
    private long comment2UserId;
    private int level;
    private long businessId;
    private int taskStatus;
    private boolean showExpandMoreReply;
    private boolean showMoreReply;
    private List<CarTagData> carTags;
    private boolean isOfficial;
    private int energy;
    private String topTime;
    private List<SocialMedalViewData> medalList;
    /**
     * 二级评论到评论的id
     */
    private long commentToCommentId;

    @Override
    public List<IAtFriendData> getAtUserInComment() {
        return atUserInComment;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    /**
     * 评论中@的人
     */
    private List<IAtFriendData> atUserInComment;
    /**
     * 回复中@的人
     */
    private List<IAtFriendData> atUserInReply;
    /**
     * Id of the author of the level-1 comment that owns this reply. It is 0 unless given to the
     * two-argument constructor or setReplyLevel1UserId.
     */
    private long replyLeve1UserId;

    public CommentItemEntity() {
    }

    /**
     * Only these four fields are set; lists stay null, so getReplyCount returns 0 and both mention
     * getters return null.
     */
    public CommentItemEntity(long userId, long commentId, String userName, int level) {
        this.level = level;
        this.commentId = commentId;
        this.userName = userName;
        this.userId = userId;
    }

    public CommentItemEntity(ServerCommentItemEntity data) {
        map(data);
    }

    public CommentItemEntity(ServerCommentItemEntity data, long replyLeve1UserId) {
        // Must come before map, because map's level-2 branch reads this value; in the other order
        // it would compare against 0.
        this.replyLeve1UserId = replyLeve1UserId;
        map(data);
    }

    @Override
    public String getUserPhoto() {
        return userPhoto;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public String getPostDate() {
        return postDate;
    }

    @Override
    public boolean isPraise() {
        return isPraise;
    }

    @Override
    public void setPraiseStatus(boolean isPraise) {
        // The count moves only when the state really flips, so repeated calls don't count twice.
        // Example: false and 5, then true gives 6, true again stays 6, and false gives 5.
        if (this.isPraise != isPraise) {
            if (isPraise) {
                praiseCount++;
            } else {
                --praiseCount;
            }
        }

        this.isPraise = isPraise;
    }

    @Override
    public String getTopTime() {
        return topTime;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public int getEnergy() {
        return energy;
    }

    @Override
    public String getPraiseCount() {
        return String.valueOf(praiseCount);
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    @Override
    public int getReplyCount() {
        // A null reply list counts as zero replies.
        return replyList == null ? 0 : replyList.size();
    }

    @Override
    public List<ICommentItemData> getReplyList() {
        return replyList;
    }

    @Override
    public void setReplyList(List<ICommentItemData> childList) {
        replyList = childList;
    }

    @Override
    public String getReplyContent() {
        return replyContent;
    }

    @Override
    public long getCommentId() {
        return commentId;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public long getBusinessId() {
        return businessId;
    }

    @Override
    public long getComment2Id() {
        return comment2Id;
    }

    @Override
    public int getTaskStatus() {
        return taskStatus;
    }

    @Override
    public long getComment2UserId() {
        return comment2UserId;
    }

    @Override
    public long getCommentToCommentId() {
        return commentToCommentId;
    }


    @Override
    public List<IAtFriendData> getAtUserInReplyList() {
        return atUserInReply;
    }

    @Override
    public boolean isClickPraise() {
        return isClickPraise;
    }

    @Override
    public void setClickPrasiseStatus(boolean isClick) {
        this.isClickPraise = isClick;
    }

    @Override
    public void setReplyLevel1UserId(long replyLevel1UserId) {
        this.replyLeve1UserId = replyLevel1UserId;
    }

    @Override
    public long getReplyLevel1UserId() {
        return replyLeve1UserId;
    }

    @Override
    public boolean isShowExpandMoreReply() {
        return showExpandMoreReply;
    }

    @Override
    public void setShowExpandMoreReply(boolean showExpandMoreReply) {
        this.showExpandMoreReply = showExpandMoreReply;
    }

    @Override
    public boolean isShowMoreReply() {
        return showMoreReply;
    }

    @Override
    public void setShowMoreReply(boolean showMoreReply) {
        this.showMoreReply = showMoreReply;
    }

    /**
     * 回复展开到第几页（0、1 为随评论带回的首页回复）。首页回复满一页（10 条）时后面可能还有：显示“全部回复”，点开取下一页
     */
    @Override
    public void setPageIndex(int pageIndex) {
        // The threshold is max(pageIndex, 1) * 10. Pages 0 and 1 need 10 replies, and page 2 needs
        // 20. So 10 replies on page 1 shows more, while 7 does not. Every call sets
        // showExpandMoreReply to true.
        showMoreReply = getReplyCount() >= Math.max(pageIndex, 1) * 10;
        showExpandMoreReply = true;
    }

    /**
     * 回复数即 replyList 的条数（见 getReplyCount），不另记
     */
    @Override
    public void setReplyCount(int replyCount) {
    }

    /**
     * 回复所在一级评论在列表中的位置：评论数据不记列表位置，为 0
     */
    @Override
    public int getParentPhysicsPosition() {
        return 0;
    }

    @Override
    public List<CarTagData> getCarTags() {
        return carTags;
    }

    @Override
    public boolean isOfficial() {
        return isOfficial;
    }

    @Override
    public String getContentIcon() {
        return contentIcon;
    }

    @Override
    public String getPublisherName() {
        return publisherName;
    }

    @Override
    public String getPublishContent() {
        return publishContent;
    }

    @Override
    public List<SocialMedalViewData> getMedalList() {
        return medalList;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContentIcon(String contentIcon) {
        this.contentIcon = contentIcon;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setComment2Id(long comment2Id) {
        this.comment2Id = comment2Id;
    }

    @Override
    public void map(Object object) {
        // The argument must be a ServerCommentItemEntity; anything else throws ClassCastException
        // here.
        ServerCommentItemEntity data = (ServerCommentItemEntity) object;
        userName = data.getCommenterName();
        userPhoto = data.getCommenterPhoto();
        // With a null or empty server medal list, the list is not assigned and stays null on a new
        // instance.
        if (data.getMedalList() != null && data.getMedalList().size() > 0) {
            medalList = new ArrayList<>();
            SocialMedalViewData socialMedalViewData;
            for (CarCycleTrendsListResponse.MedalListBean medalListBean : data.getMedalList()) {
                socialMedalViewData = new SocialMedalViewData();
                socialMedalViewData.setId(medalListBean.getId());
                socialMedalViewData.setMedalId(medalListBean.getMedalId());
                socialMedalViewData.setMedalName(medalListBean.getMedalName());
                socialMedalViewData.setUserId(medalListBean.getUserId());
                socialMedalViewData.setMedalPhotoUrl(medalListBean.getMedalPhotoUrl());
                medalList.add(socialMedalViewData);
            }
        }
        // True only when the commenter's big-V type string is exactly "3".
        isOfficial = !TextUtils.isEmpty(data.getCommenterBigVType()) && "3".equals(data.getCommenterBigVType());
        if (!TextUtils.isEmpty(data.getSeriesName())) {
            // Each comma-separated part becomes its own tag with the same series type. Example:
            // "A,B" with type "2" gives A/2 and B/2. String.split keeps leading empty parts but
            // drops trailing ones, so ",A" yields "" and "A", and "," yields no parts. In that
            // last case the length check leaves carTags null.
            if (data.getSeriesName().contains(",")) {
                String[] tarArray = data.getSeriesName().split(",");
                if (tarArray.length > 0) {
                    carTags = new ArrayList<>();
                    CarTagData t;
                    String seriesType;
                    for (String t2 : tarArray) {
                        t = new CarTagData();
                        t.setSeriesName(t2);
                        seriesType = data.getSeriesType();
                        // An empty or null series type becomes 0; a non-numeric one makes
                        // Integer.parseInt throw NumberFormatException.
                        if (TextUtils.isEmpty(seriesType)) {
                            seriesType = "0";
                            t.setSeriesType(Integer.parseInt(seriesType));
                        } else {
                            t.setSeriesType(Integer.parseInt(seriesType));
                        }
                        carTags.add(t);
                    }
                }
            } else {
                // Without a comma, the whole series name becomes one tag.
                carTags = new ArrayList<>();
                CarTagData t = new CarTagData();
                t.setSeriesName(data.getSeriesName());

                String seriesType = data.getSeriesType();
                if (TextUtils.isEmpty(seriesType)) {
                    seriesType = "0";
                    t.setSeriesType(Integer.parseInt(seriesType));
                } else {
                    t.setSeriesType(Integer.parseInt(seriesType));
                }
                carTags.add(t);
            }
        }
        // If the time can't be parsed, postDate is left unset. Otherwise, dates in the current
        // year use friendlyTime with mode 3, and older ones use formatDate.
        Date createTimeDate = DateUtils.parseDateTime(data.getCreateTime());
        if (createTimeDate != null) {
            if (DateFormatUtils.isThisYear(createTimeDate)) {
                postDate = DateUtils.friendlyTime(data.getCreateTime(), 3);
            } else {
                postDate = DateUtils.formatDate(createTimeDate);
            }
        }

        comment = data.getCommentContent();
        praiseCount = data.getPraiseCount();
        this.userId = data.getUserId();
        this.commentId = data.getCommentId();
        // Only the value 1 counts as praised; any other value gives false.
        this.isPraise = data.getIsPraised() == 1;
        this.level = data.getLevel();
        this.businessId = data.getBusinessId();
        this.comment2Id = data.getComment2Id();
        this.comment2UserId = data.getComment2UserId();
        this.commentToCommentId = data.getCommentToCommentId();
        this.taskStatus = data.getTaskFirstDoStatus();
        this.energy = data.getEnergy();
        this.topTime = data.getTopTime();

        // Makes sure the comment mention list is non-null after any map call, even when the server
        // sends no mentions.
        if (atUserInComment == null) {
            atUserInComment = new ArrayList<>();
        }
        // Level 2 is a reply and level 1 is a top comment; other levels skip both branches but
        // still collect mentions below. A level-2 reply with comment2Id 0 gets no replyContent and
        // no atUserInReply.
        if (data.getLevel() == 2) {
            if (data.getComment2Id() != 0) {// 直接回复评论
                //直接回复楼主的评论
                if (data.getComment2UserId() == replyLeve1UserId || data.getComment2UserId() == data.getUserId() ||
                        data.getComment2Id() == data.getCommentToCommentId()) {
                    // The short form "name: text" applies when the target is the level-1 author,
                    // the replier themself, or the top comment itself. In that case the comment
                    // text stays as the server sent it.
                    replyContent = data.getCommenterName() + ": " + data.getCommentContent();
                } else {
                    // Otherwise the long form is used for replyContent, and comment is rewritten
                    // too. Example: Wang replying "ok" to Zhao gives "Wang 回复 Zhao: ok" and
                    // "回复Zhao: ok".
                    final String replyToUserNameStr = data.getCommenterToName();
                    replyContent = data.getCommenterName() + " 回复 " + replyToUserNameStr + ": " + data.getCommentContent();

                    //展示空间评论列表截取combo
                    comment = "回复" + replyToUserNameStr + ": " + data.getCommentContent();
                }
                if (atUserInReply == null) {
                    atUserInReply = new ArrayList<>();
                }
                // These positions index into replyContent, so they include the name prefix built
                // above.
                if (data.getCallList() != null && data.getCallList().size() > 0) {
                    for (ServerAtUserEntity serverAtUserEntity : data.getCallList()) {
                        if (null != serverAtUserEntity) {
                            atUserInReply.add(new AtFriendEntity(serverAtUserEntity, replyContent));
                        }
                    }
                }
            }
        } else if (data.getLevel() == 1) {
            // Rebuilds replyList from the level-2 children, passing this comment's author id as
            // their replyLeve1UserId.
            map(data.getLevel2List(), data.getUserId());
        }
        // This runs after comment may have been rewritten, so positions index into the final
        // comment text. The same call list was used above for replyContent, so a user can appear
        // in both lists with different offsets.
        if (data.getCallList() != null && data.getCallList().size() > 0) {
            for (ServerAtUserEntity serverAtUserEntity : data.getCallList()) {
                if (null != serverAtUserEntity) {
                    atUserInComment.add(new AtFriendEntity(serverAtUserEntity, comment));
                }
            }
        }
    }

    /**
     * Clears existing replies first, so each map replaces them rather than appending. Null entries
     * are skipped, and null or empty input leaves an empty, non-null list.
     */
    private void map(List<ServerCommentItemEntity> data, long replyLeve1UserId) {
        if (replyList == null) {
            replyList = new ArrayList<>();
        }
        replyList.clear();

        if (data != null && data.size() > 0) {
            for (ServerCommentItemEntity responseData : data) {
                if (responseData != null) {
                    replyList.add(new CommentItemEntity(responseData, replyLeve1UserId));
                }
            }
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
