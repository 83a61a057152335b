/*
 * Handles the wallet's reply to a vehicle control command. When the reply parses, only its payload
 * goes to dealControlResult. An unparsable reply or an error is reported to connectCallBack with
 * the same failure status code. The unparsable case also cancels the pending delay report on the
 * SDK handler.
 */
package com.renveto.key;

import android.text.TextUtils;

import com.huawei.wallet.ble.service.CommandResponse;
import com.renveto.key.bean.Response;
import com.renveto.key.ble.base.ICCEMessageForAIDL;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.log.HiLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class WalletControlCmdObserver
  implements SingleObserver<CommandResponse>
{
  final DigitalKeySDK sdk;

  WalletControlCmdObserver(DigitalKeySDK sdk)
  {
    this.sdk = sdk;
  }
  
  public void onError(Throwable throwable)
  {
    HiLog.i("wallet  sendRealCtlCmdToCarByIcce onError: " + throwable.getMessage());
    Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCD");
    // The throwable's message goes into response.message. The unparsable branch below puts the raw
    // reply into response.data instead.
    response.message = throwable.getMessage();
    this.sdk.connectCallBack.cmdResult(response);
  }
  
  /**
   * The disposable is not kept, so this observer cannot cancel the request.
   */
  public void onSubscribe(Disposable disposable)
  {
  }
  
  public void onSuccess(CommandResponse commandResponse)
  {
    // A null or empty command value gives no callback and leaves any pending delay message in
    // place.
    if (!TextUtils.isEmpty(commandResponse.getCommandValue()))
    {
      HiLog.i("wallet  sendRealCtlCmdToCarByIcce response  " + commandResponse.getCommandValue());
      ICCEMessageForAIDL message = ICCEMessageForAIDL.Parse(commandResponse.getCommandValue());
      if (message != null) {
        // Only the payload of the parsed message is passed on. The delay message is not removed
        // here.
        DigitalKeySDK.dealControlResult(this.sdk, message.getPayload(), true);
      }
      else
      {
        // Removes the pending message 1 that carries rkeCmdType, so SdkHandlerCallback does not
        // report a delay after this failure is already reported. Handler matches that object by
        // identity.
        this.sdk.mHandler.removeMessages(1, DigitalKeySDK.rkeCmdTypeOf(this.sdk));
        HiLog.e("wallet  sendRealCtlCmdToCarByIcce response fail: " + commandResponse.getCommandValue());
        Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCD");
        response.data = commandResponse.getCommandValue();
        this.sdk.connectCallBack.cmdResult(response);
      }
    }
  }
}
