package com.rm.lib.providerhttp.provider.okhttpprovider;

import com.orhanobut.logger.Logger;
import com.rm.lib.providerhttp.callback.HttpCallBack;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Hands the raw response string to onSuccess without parseData. Upload progress goes to onLoading
 * as a whole percent, so 0.5 gives 50. This overrides the base inProgress, which only logs.
 */
class UploadMultiFileCallback extends OKHttpProvider.BaseStringCallback
{
	  final OKHttpProvider provider;
	  final HttpCallBack callBack;
	  
	  UploadMultiFileCallback(OKHttpProvider provider, HttpCallBack callBack)
	  {
		  // BaseStringCallback is an inner class of OKHttpProvider, so its constructor needs an
		  // enclosing instance. provider.super() supplies it.
		  provider.super();
		  if (this == null)SDKManagerGuard.access$0();
		  Exist.started();
		this.provider=provider;
		this.callBack=callBack;
	  }
	  
	  public void onError(Call call, Exception e, int id)
	  {
		  if (this == null)SDKManagerGuard.access$0();
		  Exist.started();
	    e.printStackTrace();
	    this.callBack.onError(e);
	  }
	  
	  public void onResponse(String response, int id)
	  {
		  if (this == null)SDKManagerGuard.access$0();
		  Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
	    Logger.e(OKHttpProvider.TAG, "onResponse：complete:" + response);
	    this.callBack.onSuccess(response);
	  }
	  
	  public void inProgress(float progress, long total, int id)
	  {
		  if (this == null)SDKManagerGuard.access$0();
		  Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
	    Logger.e(OKHttpProvider.TAG, "inProgress:" + progress);
	    this.callBack.onLoading((int)(progress * 100));
	  }
	}
