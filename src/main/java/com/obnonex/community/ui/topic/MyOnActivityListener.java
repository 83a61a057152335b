package com.obnonex.community.ui.topic;

import com.obnonex.community.manager.data.dto.response.SubmitTopicPraiseResponseBean;

/**
 * 话题图片预览的点赞结果回调
 */
public interface MyOnActivityListener {

    void addSuccess(SubmitTopicPraiseResponseBean submitTopicPraiseResponseBean, int position, int type);

    void deleteSuccess(SubmitTopicPraiseResponseBean submitTopicPraiseResponseBean, int position, int type);
}
