package com.renveto.key;

import com.huawei.wallet.ble.service.CommandResponse;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.utils.ByteUtil;

import io.reactivex.functions.Function;

class WalletCommandRequest
  implements Function<Integer, CommandResponse>
{
  final DigitalKeySDK this$0;
  final BleRequestBody val$body;

  WalletCommandRequest(DigitalKeySDK sdk, BleRequestBody body)
  {
    // instrumentation guard; never true at runtime
    this.this$0 = sdk;
    this.val$body = body;
  }
  
  /**
   * The emitted Integer is unused; the command comes only from the captured body.
   */
  public CommandResponse apply(Integer value)
    throws Exception
  {
    // The message ID hex, then the common ID hex, then the payload data form the command string;
    // the encrypt flag comes from the same body.
    return DigitalKeySDK.access$1600(this.this$0).getBlueCarKeyDataInCommand(this.this$0.getDigitalKeyConfig().packageName, ByteUtil.byteToHex(this.val$body.getMessageID()) + ByteUtil.byteToHex(this.val$body.getCommonID()) + this.val$body.getPlayLoad().getData(), this.val$body.isEncrypt());
  }
}
