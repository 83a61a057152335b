/*
 * Wraps one mentioned user from the server call list. It copies the user's id and name, then
 * records the start index of every non-overlapping occurrence of "@" plus that name in the given
 * text, and exposes all three through the IAtFriendData getters.
 */
package com.obnonex.community.manager.data.deprecated.transformer;

import android.text.TextUtils;

import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.dto.response.ServerAtUserEntity;

import java.util.ArrayList;
import java.util.List;

public class AtFriendEntity implements IAtFriendData {
    private long userId;
    private String userName;
    private ArrayList<Integer> positions;

    public AtFriendEntity(ServerAtUserEntity callListBean, String content) {
        this.userId = callListBean.getUserId();
        this.userName = callListBean.getUserName();
        this.positions = new ArrayList<>();
        // Null or empty content leaves positions empty but non-null.
        if (!TextUtils.isEmpty(content)) {
            int index = 0;
            String atName = "@" + this.userName;
            // Each hit is recorded, and the search resumes just past the whole match; a miss
            // returns -1 and ends the loop. Example: name "Li", content "@Li hi @Li" gives atName
            // "@Li" (length 3), hits at 0 and 7, so positions is [0, 7].
            while (index > -1) {
                index = content.indexOf(atName, index);
                if (index > -1) {
                    this.positions.add(Integer.valueOf(index));
                    index += atName.length();
                }
            }
        }
    }

    @Override // com.obnonex.community.manager.data.deprecated.IAtFriendData
    public String getAtUserName() {
        return this.userName;
    }

    @Override // com.obnonex.community.manager.data.deprecated.IAtFriendData
    public long getAtUserId() {
        return this.userId;
    }

    @Override // com.obnonex.community.manager.data.deprecated.IAtFriendData
    public List<Integer> getPositions() {
        // Returns the internal list itself, so changes made by the caller change this entity.
        return this.positions;
    }
}
