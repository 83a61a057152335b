/*
 * Forwards a string response to an HttpCallBack: the body is logged, passed through parseData, and
 * the result is given to onSuccess.
 */
package com.rm.lib.providerhttp.provider.okhttpprovider;

import com.orhanobut.logger.Logger;
import com.rm.lib.providerhttp.callback.HttpCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PostJsonResponseCallback extends StringCallback
{
	  final OKHttpProvider provider;
	  final HttpCallBack callBack;
	  
	  PostJsonResponseCallback(OKHttpProvider provider, HttpCallBack callBack)
	  {
	    this.provider=provider;
		this.callBack=callBack;
	  }
	  
	  public void onError(Call call, Exception e, int id)
	  {
	    // Unlike the upload and download callbacks, the error is not printed here; it only goes to
	    // the caller.
	    this.callBack.onError(e);
	  }
	  
	  public void onResponse(String response, int id)
	  {
	    Logger.i(OKHttpProvider.TAG, "postJsonString response:" + response);
	    
	    this.callBack.onSuccess(this.callBack.parseData(response));
	  }
	}
