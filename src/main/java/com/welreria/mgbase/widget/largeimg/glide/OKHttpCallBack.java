/*
 * Reports a download result as a path or Throwable, plus byte-count progress.
 */
package com.welreria.mgbase.widget.largeimg.glide;

public interface OKHttpCallBack {
    void isSuccess(String path);
    void isFail(Throwable e);
    void progress(double progress,long read_byte,long allLength,boolean is_finished);
}
