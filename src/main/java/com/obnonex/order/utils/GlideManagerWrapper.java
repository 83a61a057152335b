package com.obnonex.order.utils;

import android.content.Context;
import android.widget.ImageView;

import com.obnonex.common.manager.GlideManager;

/**
 * 订单商品图片加载
 */
public class GlideManagerWrapper {

    public static void loadLocalImg(Context context, ImageView imageView, int resId) {
        GlideManager.get(context).load(resId).into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView, int placeholder) {
        GlideManager.get(context).placeholder(placeholder).error(placeholder).load(url).into(imageView);
    }
}
