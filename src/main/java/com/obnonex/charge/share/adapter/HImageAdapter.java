package com.obnonex.charge.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obnonex.bean.remoteresponse.pile.comment.FindCommentResp;
import com.obnonex.charge.R;
import com.obnonex.common.manager.GlideManager;

import java.util.List;

/**
 * 评价中的图片（横向列表）
 */
public class HImageAdapter extends BaseAdapter {

    private final List<FindCommentResp.DataBean.ResultBean.FileDtoBean> files;
    private final Context context;

    public HImageAdapter(List<FindCommentResp.DataBean.ResultBean.FileDtoBean> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.charge_item_comment_image, parent, false));
        GlideManager.get(context).load(files.get(position).getFileUrl()).into(image);
        return image;
    }
}
