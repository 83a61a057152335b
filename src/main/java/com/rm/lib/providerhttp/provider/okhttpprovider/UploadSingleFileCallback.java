/*
 * Reports a single-file upload to the caller's HttpCallBack: errors and the raw response body are
 * passed on, and progress is scaled to a whole percentage.
 */
package com.rm.lib.providerhttp.provider.okhttpprovider;

import com.orhanobut.logger.Logger;
import com.rm.lib.providerhttp.callback.HttpCallBack;

import okhttp3.Call;

class UploadSingleFileCallback extends OKHttpProvider.BaseStringCallback
{
	  final OKHttpProvider provider;
	  final HttpCallBack callBack;
	  
	  UploadSingleFileCallback(OKHttpProvider provider, HttpCallBack callBack)
	  {
		  // BaseStringCallback is an inner class, so the provider supplies its enclosing instance.
		  provider.super();
		this.provider=provider;
		this.callBack=callBack;
	  }
	  
	  public void onError(Call call, Exception e, int id)
	  {
	    e.printStackTrace();
	    this.callBack.onError(e);
	  }
	  
	  public void onResponse(String response, int id)
	  {
	    Logger.e(OKHttpProvider.TAG, "onResponse：complete:" + response);
	    this.callBack.onSuccess(response);
	  }
	  
	  public void inProgress(float progress, long total, int id)
	  {
	    Logger.e(OKHttpProvider.TAG, "inProgress:" + progress);
	    // The cast truncates, so a progress value of 0.999 is reported as 99.
	    this.callBack.onLoading((int)(progress * 100));
	  }
	}
