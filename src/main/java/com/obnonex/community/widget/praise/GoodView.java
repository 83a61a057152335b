package com.obnonex.community.widget.praise;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obnonex.community.R;

/**
 * 点赞图标：已赞 / 未赞
 */
public class GoodView extends AppCompatImageView {

    private boolean mPraised;
    private int mLikeSrc = R.drawable.community_icon_agree_ok;
    private int mUnLikeSrc = R.drawable.community_icon_agree;

    public GoodView(Context context) {
        this(context, null);
    }

    public GoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.community_icon_agree);
    }

    /**
     * @param animate 点击时的动画（此处直接切换图标）
     */
    public void setState(boolean praised, boolean animate) {
        mPraised = praised;
        setImageResource(praised ? mLikeSrc : mUnLikeSrc);
    }

    /**
     * 点击时切换已赞 / 未赞
     */
    public void toggle() {
        setState(!mPraised, true);
    }

    public void setCommunityGoodViewLikeSrc(int resId) {
        mLikeSrc = resId;
        setImageResource(mPraised ? mLikeSrc : mUnLikeSrc);
    }

    public void setCommunityGoodViewUnLikeSrc(int resId) {
        mUnLikeSrc = resId;
        setImageResource(mPraised ? mLikeSrc : mUnLikeSrc);
    }

    public void setCommunityGoodViewWidth(int width) {
        if (getLayoutParams() != null) {
            getLayoutParams().width = width;
            requestLayout();
        }
    }

    public void setCommunityGoodViewHeight(int height) {
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
            requestLayout();
        }
    }

    public boolean isPraised() {
        return mPraised;
    }
}
