/*
 * Declares the view and presenter for the repair order form. The presenter fetches form options,
 * uploads images singly or as a list, reconciles the current images with newly picked media, opens
 * the media picker and submits the order. The view receives vehicle identifier lists, arrival
 * times, fault descriptions and parts, the outcome of each image upload, and the order result or
 * an error.
 */
package com.obnonex.appointrepair.mvp.contract;

import android.text.InputFilter;

import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.bean.remoterequest.repair.CreateOrderRequestBean;
import com.obnonex.bean.remoteresponse.repair.CreateOrderResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface RepairMainContract {

    interface View extends BaseView {
        void loadVinListSucess(List<String> data);

        void loadArriveTimeSucess(List<String> data);

        void showCarNumber(int position, String name);

        void onUploadImageSuccess(ImageModel image);

        void onUploadImageError(ImageModel image);

        void showBadDesc(String desc);

        void showBadPart(String items);

        void loadFail(String msg);

        void showErrorMessage(Throwable throwable);

        void createOrderSuccess(CreateOrderResponseBean response);
    }

    interface Presenter extends BasePresenter<View> {
        void getrepairInfo();

        void uploadImage(List<ImageModel> model);

        void uploadImage(ImageModel model);

        void diffMedias(ArrayList<ImageModel> images, ArrayList<Media> newdata);

        void openMedia(ArrayList<ImageModel> data);

        void getBadDesc();

        void getBadParts();

        void createOrder(CreateOrderRequestBean.OrderInfo orderInfo);

        InputFilter getInputFilter();

        /**
         * typeReason is varargs, so callers may pass any number of reason types, including none.
         */
        void showSelectDialog(List<String> data, String typeNobusiness, String... typeReason);
    }
}
