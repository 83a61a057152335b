package com.renveto.key;

import com.huawei.wallet.ble.service.CommandResponse;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.utils.ByteUtil;

import io.reactivex.functions.Function;

class WalletRkeRndRequest
  implements Function<Integer, CommandResponse>
{
  final DigitalKeySDK this$0;
  final BleRequestBody val$bleRequestBody;

  WalletRkeRndRequest(DigitalKeySDK sdk, BleRequestBody bleRequestBody)
  {
    // instrumentation guard; never true at runtime
    this.this$0 = sdk;
    this.val$bleRequestBody = bleRequestBody;
  }
  
  /**
   * The Integer argument is ignored; only the captured request body decides the command.
   */
  public CommandResponse apply(Integer value)
    throws Exception
  {
    // The command string is the message ID hex, then the common ID hex, then the payload data, in
    // that order.
    return DigitalKeySDK.access$1600(this.this$0).getBlueCarKeyDataInCommand(this.this$0.getDigitalKeyConfig().packageName, ByteUtil.byteToHex(this.val$bleRequestBody.getMessageID()) + ByteUtil.byteToHex(this.val$bleRequestBody.getCommonID()) + this.val$bleRequestBody.getPlayLoad().getData(), this.val$bleRequestBody.isEncrypt());
  }
}
