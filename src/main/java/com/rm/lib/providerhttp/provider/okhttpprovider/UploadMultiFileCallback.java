/*
 * Reports a multi-file upload to the caller's HttpCallBack: errors and the raw response body are
 * passed on, and progress is scaled to a whole percentage.
 */
package com.rm.lib.providerhttp.provider.okhttpprovider;

import com.orhanobut.logger.Logger;
import com.rm.lib.providerhttp.callback.HttpCallBack;

import okhttp3.Call;

class UploadMultiFileCallback extends OKHttpProvider.BaseStringCallback
{
	  final OKHttpProvider provider;
	  final HttpCallBack callBack;
	  
	  UploadMultiFileCallback(OKHttpProvider provider, HttpCallBack callBack)
	  {
		  // BaseStringCallback is an inner class of OKHttpProvider, so its constructor needs this
		  // enclosing instance.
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
	    // The body goes to onSuccess without parseData, unlike the responses in loadString.
	    this.callBack.onSuccess(response);
	  }
	  
	  public void inProgress(float progress, long total, int id)
	  {
	    Logger.e(OKHttpProvider.TAG, "inProgress:" + progress);
	    this.callBack.onLoading((int)(progress * 100));
	  }
	}
