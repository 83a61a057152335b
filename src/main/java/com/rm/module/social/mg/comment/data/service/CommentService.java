package com.rm.module.social.mg.comment.data.service;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.module.social.common.comment.data.dto.CommentRequestData;
import com.rm.module.social.mg.comment.data.bo.ServerCommentInsertEntity;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 评论的Apiservice
 */
public interface CommentService {

    /**
     * 新增评论
     *
     * @param requestData 新增评论参数
     */
    @POST("community/comment/insertComment?brandCode=2")
    Observable<BaseResponse<ServerCommentInsertEntity>> insertComment(@Body CommentRequestData requestData);
}
