package com.obnonex.community.ui.news;

import android.widget.PopupWindow;

/**
 * 竖版视频的评论弹层（资讯详情收到关闭评论弹层的通知时关闭它）
 */
public class CommentVerticalVideoPopView extends PopupWindow {
}
