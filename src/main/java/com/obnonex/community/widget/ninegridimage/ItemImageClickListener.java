package com.obnonex.community.widget.ninegridimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Interface for listen the image click.
 *
 */
public interface ItemImageClickListener<T> {

  /**
   * 点击图片
   *
   * @param context      上下文
   * @param imageView    当前图片
   * @param index        当前点击index
   * @param tagImageList 图片合集
   */
  void onItemImageClick(Context context, ImageView imageView, int index,
      List<T> tagImageList);

}
