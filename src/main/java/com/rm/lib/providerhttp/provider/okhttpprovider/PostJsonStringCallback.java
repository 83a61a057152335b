package com.rm.lib.providerhttp.provider.okhttpprovider;

import com.orhanobut.logger.Logger;
import com.rm.lib.providerhttp.callback.HttpCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Passes the body through callBack.parseData and hands the result to onSuccess. Errors go to
 * onError without a printed stack trace, unlike the upload and download callbacks.
 */
class PostJsonStringCallback extends StringCallback
{
	  final OKHttpProvider provider;
	  final HttpCallBack callBack;
	  
	  PostJsonStringCallback(final OKHttpProvider provider, HttpCallBack callBack)
	  {
		  if (this == null)SDKManagerGuard.access$0();
		  Exist.started();
	    this.provider=provider;
		this.callBack=callBack;
	  }
	  
	  public void onError(Call call, Exception e, int id)
	  {
		  if (this == null)SDKManagerGuard.access$0();
		  Exist.started();
	    this.callBack.onError(e);
	  }
	  
	  public void onResponse(String response, int id)
	  {
		  if (this == null)SDKManagerGuard.access$0();
		  Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
	    Logger.i(OKHttpProvider.TAG, "postJsonString response:" + response);
	    
	    this.callBack.onSuccess(this.callBack.parseData(response));
	  }
	}
