package com.obnonex.charge.share.mvp.contract;

import com.google.gson.Gson;
import com.obnonex.bean.remoterequest.pile.comment.AddCommentReq;
import com.obnonex.bean.remoterequest.pile.comment.DimensionReq;
import com.obnonex.bean.remoterequest.pile.comment.UploadPhotoReq;
import com.obnonex.bean.remoteresponse.pile.PileCommentResp;
import com.obnonex.bean.remoteresponse.pile.comment.DimensionResp;
import com.obnonex.charge.base.BaseChargeToolbarActivity;
import com.obnonex.ossv2.bean.OssStatus;
import com.rm.kit.album.ImagePicker;

import java.util.List;

/**
 * 充电评价
 */
public interface ChargeEvaluateContract {

    abstract class View extends BaseChargeToolbarActivity {

        /**
         * 评价标签：Presenter 交来整个返回的字符串，这里解析出标签列表
         */
        public void getCommentLabelSuccess(String data) {
            DimensionResp resp = new Gson().fromJson(data, DimensionResp.class);
            if (resp == null || resp.getData() == null || resp.getData().isEmpty()) {
                commentLabelErrorMsg(null);
            } else {
                commentLabelSuccessBack(resp.getData());
            }
        }

        public void getCommentLabelFail(String msg) {
            commentLabelErrorMsg(msg);
        }

        public void submitCommitSuccess(PileCommentResp.DataBean data) {
            submitCommitSuccessBack(data);
        }

        public void submitCommitFail(String msg) {
            submitCommitErrorMsg(msg);
        }

        public void updateCommentStatusSuccess(String data) {
            updateCommentStatusSuccessBack();
        }

        public void updateCommentStatusFail(String msg) {
            updateCommentStatusErrorMsg(msg);
        }

        public abstract void commentLabelSuccessBack(List<DimensionResp.DataBean> data);

        public abstract void commentLabelErrorMsg(String errorMsg);

        public abstract void submitCommitSuccessBack(PileCommentResp.DataBean dataBean);

        public abstract void submitCommitErrorMsg(String errorMsg);

        public abstract void updateCommentStatusSuccessBack();

        public abstract void updateCommentStatusErrorMsg(String errorMsg);

        public abstract void upLoadPicturesSuccess(String imagePath, OssStatus ossStatus);

        public abstract void upLoadPicturesFail(String errorMsg);
    }

    abstract class Presenter extends ChargeContractPresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void getCommentLabel(DimensionReq data);

        public abstract void submitCommit(AddCommentReq data);

        public abstract void updateCommentStatus(String commentId);

        public abstract void upLoadPictures(UploadPhotoReq req, String pic);

        public abstract ImagePicker initImagePicker(int maxCount);
    }
}
