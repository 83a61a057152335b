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
        setImageResource(praised ? R.drawable.community_icon_agree_ok : R.drawable.community_icon_agree);
    }

    public boolean isPraised() {
        return mPraised;
    }
}
