package com.rm.kit.lib_carchat_media.picker.largeimg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 长图、大图的显示控件
 */
public class LargeImageView extends AppCompatImageView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
