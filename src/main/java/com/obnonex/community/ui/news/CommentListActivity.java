package com.obnonex.community.ui.news;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.community.R;

/**
 * 一条一级评论的回复列表页（帖子详情中点“回复”进入），内容为 LevelTwoCommentFragment；
 * 调用方的参数名（commentId、circleId、club_leader）转成碎片 @Autowired 字段的名字
 */
@Route(path = "/community/commentList")
public class CommentListActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_comment_list;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_comment_list_container) != null) {
            return;
        }
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Bundle args = new Bundle(extras);
        args.putString("startCommentId", extras.getString("commentId"));
        args.putString("cycleId", extras.getString("circleId"));
        args.putBoolean("clubLeader", extras.getBoolean("club_leader"));
        LevelTwoCommentFragment fragment = new LevelTwoCommentFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_comment_list_container, fragment)
                .commitNow();
    }
}
