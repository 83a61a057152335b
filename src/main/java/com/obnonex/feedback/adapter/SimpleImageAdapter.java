package com.obnonex.feedback.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.feedback.R;
import com.obnonex.bean.remoteresponse.mine.FeedbackDetailResponseBean;
import com.obnonex.lib.picker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 反馈详情中的图片
 */
public class SimpleImageAdapter extends BaseQuickAdapter<FeedbackDetailResponseBean.DataBean.FeedbackFilesBean, BaseViewHolder> {

    public SimpleImageAdapter() {
        super(R.layout.feedback_item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackDetailResponseBean.DataBean.FeedbackFilesBean item) {
        ImageView image = helper.getView(R.id.feedback_image);
        Glide.with(image).load(item.getFile_url()).centerCrop().into(image);
    }

    /**
     * 预览用的图片列表（路径为图片地址）
     */
    public ArrayList<ImageItem> getImages() {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (FeedbackDetailResponseBean.DataBean.FeedbackFilesBean file : getData()) {
            ImageItem item = new ImageItem();
            item.setPath(file.getFile_url());
            images.add(item);
        }
        return images;
    }
}
