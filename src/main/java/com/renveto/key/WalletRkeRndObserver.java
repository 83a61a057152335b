/*
 * Handles the wallet's reply to the RKE request built by WalletRkeRndRequest. When the reply
 * parses, its payload goes to dealRkeRnd. An unparsable reply or an error is reported to
 * connectCallBack with one failure status code. The unparsable case also cancels the pending delay
 * report.
 */
package com.renveto.key;

import com.huawei.wallet.ble.service.CommandResponse;
import com.renveto.key.bean.Response;
import com.renveto.key.ble.base.ICCEMessageForAIDL;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.log.HiLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class WalletRkeRndObserver
  implements SingleObserver<CommandResponse>
{
  final DigitalKeySDK sdk;

  WalletRkeRndObserver(DigitalKeySDK sdk)
  {
    this.sdk = sdk;
  }
  
  public void onError(Throwable throwable)
  {
    HiLog.i("wallet  sendRKECmdByICCE onError fail: " + throwable.getMessage());
    Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCD");
    // The throwable's message is copied into response.message. The raw reply, where there is one,
    // goes into response.data below.
    response.message = throwable.getMessage();
    this.sdk.connectCallBack.cmdResult(response);
  }
  
  /**
   * Nothing is stored here, so the request cannot be disposed from this observer.
   */
  public void onSubscribe(Disposable disposable)
  {
  }
  
  public void onSuccess(CommandResponse commandResponse)
  {
    // Only null is filtered here, so an empty command value still reaches Parse.
    if (commandResponse.getCommandValue() != null)
    {
      HiLog.i("wallet  sendRKECmdByICCE response  " + commandResponse.getCommandValue());
      ICCEMessageForAIDL message = ICCEMessageForAIDL.Parse(commandResponse.getCommandValue());
      if (message != null) {
        // Only the payload is handed on. Clearing the delay message is left to dealRkeRnd or later
        // handling.
        DigitalKeySDK.dealRkeRnd(this.sdk, message.getPayload(), true);
      }
      else
      {
        // Removes the pending message 1 that carries rkeCmdType, so the delay report in
        // SdkHandlerCallback does not also fire. Handler matches that object by identity, so it must
        // be the same instance that was posted.
        this.sdk.mHandler.removeMessages(1, DigitalKeySDK.rkeCmdTypeOf(this.sdk));
        HiLog.e("wallet  sendRKECmdByICCE response fail: " + commandResponse.getCommandValue());
        Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCD");
        response.data = commandResponse.getCommandValue();
        this.sdk.connectCallBack.cmdResult(response);
      }
    }
  }
}
