/*
 * Exposes one comment or reply for display; reply paging, expand flags and praise state are
 * mutable. The static createCommentData builds an instance from a JSON envelope whose "message"
 * object holds the fields. When type is 3, the "comment" string holds a whole server comment
 * parsed with Gson; otherwise only userId, businessId and userName feed a lighter entity.
 * Malformed or incomplete input yields null instead of an exception.
 */
package com.obnonex.community.manager.data.deprecated;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.obnonex.community.manager.data.bo.CarTagData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.dto.response.ServerCommentItemEntity;
import com.obnonex.community.manager.data.vo.SocialMedalViewData;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 评论接口（含一级评论和回复）
 * <p/>
 */
public interface ICommentItemData extends Serializable, MultiItemEntity {

    void map(Object object);

    void setReplyLevel1UserId(long replyLevel1UserId);

    long getReplyLevel1UserId();

    String getUserPhoto();

    String getUserName();

    long getUserId();

    boolean isOfficial();

    String getTopTime();

    String getPostDate();

    String getPraiseCount();

    boolean isPraise();

    long getCommentId();

    String getComment();

    int getReplyCount();

    List<ICommentItemData> getReplyList();

    void setReplyList(List<ICommentItemData> list);

    boolean isShowMoreReply();

    void setShowMoreReply(boolean showMoreReply);

    boolean isShowExpandMoreReply();

    void setShowExpandMoreReply(boolean showExpandMoreReply);

    void setPageIndex(int pageIndex);

    void setReplyCount(int replyCount);

    int getParentPhysicsPosition();

    void setClickPrasiseStatus(boolean prasiseStatus);

    boolean isClickPraise();

    List<IAtFriendData> getAtUserInComment();

    List<IAtFriendData> getAtUserInReplyList();

    String getReplyContent();

    String getPublisherName();

    String getPublishContent();

    void setPraiseStatus(boolean isPraise);

    long getBusinessId();

    long getComment2Id();

    long getComment2UserId();

    List<SocialMedalViewData> getMedalList();

    String getContentIcon();

    List<CarTagData> getCarTags();

    long getCommentToCommentId();

    int getEnergy();

    int getLevel();

    int getTaskStatus();

    /**
     * Each field is read only when its key exists, so a missing key keeps its 0 or null default.
     * Example: a message of type 1 with businessId 7, userId 9 and userName "a" gives an entity
     * for user 9. The same input without userId returns null.
     */
    static ICommentItemData createCommentData(JSONObject jsonObject) {
        String comment = null;
        long businessId = 0;
        long userId = 0;
        String userName = null;
        int type = 0;

        int itemType = 1;
        try {
            // getJSONObject throws when "message" is missing or not an object. The catch then
            // leaves every field at its default, and the method returns null because both ids stay
            // 0.
            JSONObject messageJson = jsonObject.getJSONObject("message");
            if (messageJson.has("type")) {
                type = messageJson.optInt("type");
            }
            // type 3 carries a full serialized comment in the "comment" field
            if (type == 3) {
                itemType = 2;
            }

            if (messageJson.has("businessId")) {
                businessId = messageJson.optLong("businessId");
            }

            if (messageJson.has("userName")) {
                userName = messageJson.optString("userName");
            }

            if (messageJson.has("userId")) {
                userId = messageJson.optLong("userId");
            }
            if (messageJson.has("comment")) {
                comment = messageJson.optString("comment");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The type-3 branch returns in every case, so the id checks below apply only to other
        // types.
        if (type == 3) {
            if (!TextUtils.isEmpty(comment)) {
                try {
                    // A parse failure in the nested comment string is caught below and turned into
                    // null.
                    ServerCommentItemEntity serverCommentItemEntity = new Gson().fromJson(comment, ServerCommentItemEntity.class);
                    return new CommentItemEntity(serverCommentItemEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }

        // Both ids must be non-zero; userName may still be null.
        if (businessId != 0 && userId != 0) {
            return new CommentItemEntity(userId, businessId, userName, itemType);

        } else {
            return null;
        }
    }
}
