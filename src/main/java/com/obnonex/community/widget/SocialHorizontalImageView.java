package com.obnonex.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obnonex.community.manager.data.vo.SocialMedalViewData;

import java.util.List;

/**
 * 横排勋章图标，最多 maxCount 个
 */
public class SocialHorizontalImageView extends LinearLayout {

    private int mMaxCount = Integer.MAX_VALUE;

    public SocialHorizontalImageView(Context context) {
        super(context);
    }

    public SocialHorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void initDatas(List<SocialMedalViewData> medals) {
        removeAllViews();
        if (medals == null) {
            return;
        }
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < medals.size() && i < mMaxCount; i++) {
            ImageView iv = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 4;
            addView(iv, lp);
            Glide.with(this).load(medals.get(i).getMedalPhotoUrl()).into(iv);
        }
    }
}
