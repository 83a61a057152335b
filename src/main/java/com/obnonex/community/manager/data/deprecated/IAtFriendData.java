/*
 * Gives the mentioned user's name and numeric id plus a list of integer positions for that
 * mention. It is serializable so it can travel inside serialized comment data.
 */
package com.obnonex.community.manager.data.deprecated;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 评论中@的用户信息
 */
public interface IAtFriendData extends Serializable {

    String getAtUserName();

    long getAtUserId();

    List<Integer> getPositions();
}
