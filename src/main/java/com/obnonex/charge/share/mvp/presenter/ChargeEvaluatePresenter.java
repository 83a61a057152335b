/*
 * Drives the charge comment screen. It requests comment labels, submits a comment and updates a
 * comment's status through the inherited dataManager, and each result goes back to the view
 * through a matching success or fail callback. It also compresses a chosen picture and uploads it
 * to OSS storage, and it sets up the image picker used to choose pictures. The class keeps no
 * state of its own: it only uses the view and dataManager that the contract base supplies.
 */
package com.obnonex.charge.share.mvp.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.album.GlideImageLoader;
import com.rm.kit.album.ImagePicker;
import com.rm.kit.album.view.CropImageView;
import com.obnonex.bean.remoterequest.pile.UpdateCommentReq;
import com.obnonex.bean.remoterequest.pile.comment.AddCommentReq;
import com.obnonex.bean.remoterequest.pile.comment.DimensionReq;
import com.obnonex.bean.remoterequest.pile.comment.UploadPhotoReq;
import com.obnonex.bean.remoteresponse.pile.PileCommentResp;
import com.obnonex.charge.share.mvp.contract.ChargeEvaluateContract;
import com.obnonex.charge.share.service.ChargeBasicApiService;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.request.OssRequestUtils;
import com.obnonex.ossv2.request.Request;
import com.welreria.mgbase.network.NetConstant;
import com.welreria.mgbase.util.LoginUserUtil;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import top.zibin.luban.Luban;

public class ChargeEvaluatePresenter extends ChargeEvaluateContract.Presenter {
    @Inject
    ChargeEvaluatePresenter(ChargeEvaluateContract.View view) {
        super(view);
    }

    @Override
    public void getCommentLabel(DimensionReq data) {
        dataManager.execPostToOriginalString(NetConstant.QUERY_COMMENT_LABEL, data)
                .subscribe(new CustomConsumer<String>(false) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The response is passed on as the raw server string, unparsed, so the
                        // view is responsible for reading the label data out of it.
                        view.getCommentLabelSuccess(data);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.getCommentLabelFail(msg);
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void submitCommit(AddCommentReq data) {
        // Unlike the label query, this response is mapped into a PileCommentResp.DataBean before
        // it reaches the view.
        dataManager.execPostToBeanData(NetConstant.ADD_COMMON_COMMENT, data, PileCommentResp.DataBean.class)
                .subscribe(new CustomConsumer<PileCommentResp.DataBean>(false) {
                    @Override
                    public void onSuccess(PileCommentResp.DataBean data, String msg) {
                        view.submitCommitSuccess(data);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.submitCommitFail(msg);
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void updateCommentStatus(String commentId) {
        // The request pairs the comment id with the current user's token, which is read at call
        // time and not cached.
        UpdateCommentReq param = new UpdateCommentReq(commentId, LoginUserUtil.getUserToken());
        dataManager.execPostToOriginalString(NetConstant.UPDATE_COMMENT_STATUS, param)
                .subscribe(new CustomConsumer<String>(false) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        view.updateCommentStatusSuccess(data);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.updateCommentStatusFail(msg);
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void upLoadPictures(UploadPhotoReq req, String pic) {
        File file;

        // Luban compresses the picture at path pic into a new file. If compression throws
        // IOException, the original file at the same path is used, so the upload still goes ahead
        // with the uncompressed image.
        try {
            file = Luban.with(view.getApplicationContext())
                    .load(pic)
                    .get(pic);
        } catch (IOException e) {
            file = new File(pic);
        }
        // The upload request is built with ChargeBasicApiService's getToken call as its credential
        // source. transformat turns that call's raw response into the OssParameter that the upload
        // needs.
        OssClient.upload(Request.newUploadBuilder(view.getActivity(),
                OssRequestUtils.getInstance()
                        .createApi(ChargeBasicApiService.class, "https://api.charge.example/app-mp/").getToken())
                .transformat(data -> {
                    OssParameter parameter = GsonUtils.fromJson((String) data.data,
                            OssParameter.class);
                    parameter.setDomainName("http://" + parameter.getBucketName() + "."
                            + parameter.getEndpoint());
                    return parameter;
                })
                .file(file)
                .build())
                .subscribe(data -> {
                            // The success callback gets the original path pic, not the compressed
                            // file, so the view can match the upload result to the picture it
                            // chose.
                            view.upLoadPicturesSuccess(pic, data);
                        },
                        throable -> {
                            // On failure only the throwable's message reaches the view, and
                            // neither upload path calls hideLoading.
                            view.upLoadPicturesFail(throable.getMessage());
                        });
    }

    @Override
    public ImagePicker initImagePicker(int maxCount) {
        // The picker from getInstance is configured and returned; maxCount becomes the selection
        // limit, and cropping is rectangular.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

        return imagePicker;
    }
}
