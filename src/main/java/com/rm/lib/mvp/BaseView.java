/*
 * Declares hooks for showing and hiding a loading state and for reporting an error.
 */
package com.rm.lib.mvp;

public interface BaseView {

     void     showLoading();

     void     hideLoading();

     void     onError();
}
