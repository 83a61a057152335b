/*
 * Declares the order evaluation contract: labels are fetched by order id and service code, images
 * are picked, removed and uploaded, and a comment is submitted. The View is told about a removed
 * image, gets the upload status as a boolean, and gets the submit result. Submit failure carries a
 * Throwable rather than a message string.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;

import java.util.List;

public interface MaintainOrderEvaluteContract {

    interface View extends BaseView {

        void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean.DataBean> evaluteList);

        void loadEvaluteLabelFail(String errorMsg);

        void notifyImageItemUpload(ImageItem removedImageItem);

        void notifySubmitStatus(boolean isUploaded);

        void createEvaluteSucess();

        void createEvaluteFail(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {

        /** 打开选图页（请求码 1001，选好后以 1004 返回） */
        void imagePicker(android.app.Activity activity);

        void getMaintainEvaluteLabel(String orderId, String serviceCode);

        /**
         * Takes only the nested CommentInfo rather than the whole MaintainOrderEvaRequestBean.
         */
        void maintainEvaluteOrder(MaintainOrderEvaRequestBean.CommentInfo commentInfo);

        void uploadImageFileList();

        /**
         * Receives both the image item and its index.
         */
        void removeItem(ImageItem imageItem, int index);

        ImagePicker initImagePicker();
    }
}
