/*
 * Renders one row of a RecyclerView whose items are strings: a label from the item, a score number
 * from the row position, and an image marking selection. The owner sets the selected position and
 * both images through setters; refreshPartial reapplies only the image, while recyclerConvert sets
 * the two texts.
 */
package com.rm.module.nps.common.nps.widget;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.rm.module.nps.common.R;

public class ScoreDelegate extends ItemViewDelegate<String, BaseViewHolder> {

    private int layoutResource;
    /**
     * Compared with the layout position, so it is zero-based: 0 highlights the first row, labelled
     * 1分.
     */
    private int selectedScore;
    private int scoreEnableResource;
    private int scoreDisableResource;

    public ScoreDelegate(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    @Override
    protected String convert(Object item) {
        return (String) item;
    }

    @Override
    public @LayoutRes int getItemViewLayoutId() {
        return layoutResource;
    }

    public void setSelectedScore(int selectedScore) {
        this.selectedScore = selectedScore;
    }

    public void setScoreDisableResource(int scoreDisableResource) {
        this.scoreDisableResource = scoreDisableResource;
    }

    public void setScoreEnableResource(int scoreEnableResource) {
        this.scoreEnableResource = scoreEnableResource;
    }

    @Override
    public void refreshPartial(BaseViewHolder helper, String item) {
        ImageView score_state = helper.getView(R.id.score_state);
        if(score_state != null){
            // Every row except selectedScore gets the disable image; with selectedScore 2 only the
            // third row shows scoreEnableResource.
            score_state.setImageResource(helper.getLayoutPosition() == selectedScore ? scoreEnableResource : scoreDisableResource);
        }
    }

    @Override
    public void recyclerConvert(BaseViewHolder helper, @Nullable String item) {
        // Null or empty items skip the label, leaving the view's current text unchanged.
        if(!TextUtils.isEmpty(item)){
            TextView score_desc = helper.getView(R.id.score_desc);
            if(score_desc != null){
                score_desc.setText(item);
            }
        }
        TextView score = helper.getView(R.id.score);
        if(score != null){
            // Position plus one gives a 1-based score, so position 4 reads 5分; the addition runs
            // before concatenation because evaluation is left to right.
            score.setText(helper.getLayoutPosition() + 1 + "分");
        }
    }
}
