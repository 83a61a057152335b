package com.obnonex.community.widget.ninegridimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Interface for listen the image long click.
 *
 */
public interface ItemImageLongClickListener<T> {

  /**
   * 长按图片
   * @param context 上下文
   * @param imageView 当前图片
   * @param index 当前点击index
   * @param tagImageList 图片合集
   * @return 是否消费点击事件
   */
  boolean onItemImageLongClick(Context context, ImageView imageView, int index,
      List<T> tagImageList);
}
