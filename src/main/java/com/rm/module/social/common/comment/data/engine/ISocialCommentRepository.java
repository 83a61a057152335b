package com.rm.module.social.common.comment.data.engine;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.module.social.common.comment.data.dto.CommentRequestData;

import io.reactivex.rxjava3.core.Observable;

/**
 * 评论的仓库类
 */
public interface ISocialCommentRepository {

    /**
     * 新增评论
     *
     * @param requestData 新增评论参数
     */
    Observable<Resource<String>> insertComment(CommentRequestData requestData);
}
