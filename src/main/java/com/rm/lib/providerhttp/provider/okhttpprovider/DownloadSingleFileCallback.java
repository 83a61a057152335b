/*
 * Adapts OkHttpUtils' FileCallBack to the caller's FileHttpCallBack for downloadSingleFile.
 * Errors, progress and the saved file's absolute path are each passed straight on.
 */
package com.rm.lib.providerhttp.provider.okhttpprovider;

import com.orhanobut.logger.Logger;
import com.rm.lib.providerhttp.callback.FileHttpCallBack;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

class DownloadSingleFileCallback extends FileCallBack
{
	  final OKHttpProvider provider;
	  final FileHttpCallBack callBack;
	  
	  DownloadSingleFileCallback(OKHttpProvider provider, String destFileDir, String destFileName,FileHttpCallBack callBack)
	  {
	    // FileCallBack stores the directory and name, and writes the downloaded body to that file
	    // before onResponse runs.
	    super(destFileDir, destFileName);
	    this.provider=provider;
		this.callBack=callBack;
	  }
	  
	  public void onError(Call call, Exception e, int id)
	  {
	    e.printStackTrace();
	    this.callBack.onError(e);
	  }
	  
	  public void onResponse(File file, int id)
	  {
	    Logger.e(OKHttpProvider.TAG, "onResponse：complete:" + file);
	    this.callBack.onSuccess(file.getAbsolutePath());
	  }
	  
	  public void inProgress(float progress, long total, int id)
	  {
	    Logger.e(OKHttpProvider.TAG, "downloadSingleFile inProgress:" + progress);
	    // The progress value is multiplied by 100 and cast, which truncates: 0.376 becomes 37.
	    this.callBack.onLoading((int)(progress * 100));
	  }
	  
	  /**
	   * Empty overrides: nothing is done before or after the call.
	   */
	  public void onAfter(int id)
	  {
	  }
	  
	  public void onBefore(Request request, int id)
	  {
	  }
	}
