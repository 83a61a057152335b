package com.rm.module.social.common.comment.biz.input;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 评论输入页（/mgSocial/postComment），由 ICommentComponent 注入
 */
public class SocialCommentInputActivity extends AppCompatActivity {
}
