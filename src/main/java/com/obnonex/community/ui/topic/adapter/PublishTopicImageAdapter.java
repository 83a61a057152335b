/*
 * Binds each publish-image cell of a draggable image grid, where the last cell can be the "add"
 * placeholder rather than a picked image. That placeholder's path holds a drawable resource id as
 * a string, which convert compares against to decide how to bind the cell. Real images are loaded
 * from their path through GlideManager, and their upload progress and state views follow the
 * item's flags. Each visibility change is mirrored to VdsAgent.
 */
package com.obnonex.community.ui.topic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.bo.PublishImageCellData;

import java.util.List;

public class PublishTopicImageAdapter extends BaseQuickAdapter<PublishImageCellData, BaseViewHolder> implements
        DraggableModule {

    public PublishTopicImageAdapter(Context context, int layoutResId, List<PublishImageCellData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * The add-icon drawable id, turned into text so it can be compared with an item's path string.
     */
    String lastDefaultImg = String.valueOf(R.drawable.community_activity_topic_add_icon);
    private Context context;

    public static final String TAG = "PublishTopicImageAdapter";
    /**
     * Every branch sets the visibility of the delete, progress and state views, because a reused
     * holder may still show the last item's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, PublishImageCellData item) {
        ImageView publishImage = holder.getView(R.id.community_img_publish);
        ImageView deleteImage = holder.getView(R.id.community_img_publish_delete);
        ProgressBar uploadProgressBar = holder.getView(R.id.community_progress_publish);
        TextView uploadStateTV = holder.getView(R.id.community_tv_uploadState);
        deleteImage.setImageResource(R.drawable.community_icon_activity_publish_delete);
        // The placeholder is recognised only when it is the last item and its path equals the
        // add-icon id; it then gets no delete button and no upload indicators.
        if (holder.getLayoutPosition() == getData().size() - 1 && item.path.equals(lastDefaultImg)) {
            deleteImage.setVisibility(View.GONE);
            uploadProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(uploadProgressBar, View.GONE);
            uploadStateTV.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(uploadStateTV, View.GONE);
            // Safe to parse here because this branch only runs when the path equals
            // lastDefaultImg, which was built from an int resource id.
            int resource = Integer.valueOf(item.path);
            GlideManager.get(context).load(resource).into(publishImage);

        } else {
            deleteImage.setVisibility(View.VISIBLE);
            Log.e(TAG, "convert: item:"+item);
            GlideManager.get(context).load(item.path).into(publishImage);
            // Progress is shown while uploadProgress is true, and the state label while
            // uploadState is true; the two flags are independent, so both can show at once.
            if (item.uploadProgress) {
                uploadProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(uploadProgressBar, View.VISIBLE);
            } else {
                uploadProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(uploadProgressBar, View.GONE);
            }
            if (item.uploadState) {
                uploadStateTV.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(uploadStateTV, View.VISIBLE);
            } else {
                uploadStateTV.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(uploadStateTV, View.GONE);
            }
        }
    }

}
