/*
 * An RxJava Function that ignores its Integer input and asks the wallet BLE manager for car key
 * data. It passes the configured package name, a command string, and the body's encrypt flag. The
 * command string joins the message ID hex, the common ID hex and the payload data.
 */
package com.renveto.key;

import com.huawei.wallet.ble.service.CommandResponse;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.utils.ByteUtil;

import io.reactivex.functions.Function;

class WalletCommandRequest
  implements Function<Integer, CommandResponse>
{
  final DigitalKeySDK sdk;
  final BleRequestBody body;

  WalletCommandRequest(DigitalKeySDK sdk, BleRequestBody body)
  {
    this.sdk = sdk;
    this.body = body;
  }
  
  public CommandResponse apply(Integer value)
    throws Exception
  {
    // The manager call runs synchronously inside apply, and any exception it throws goes to the
    // chain's error path.
    return DigitalKeySDK.walletBleManagerOf(this.sdk).getBlueCarKeyDataInCommand(this.sdk.getDigitalKeyConfig().packageName, ByteUtil.byteToHex(this.body.getMessageID()) + ByteUtil.byteToHex(this.body.getCommonID()) + this.body.getPlayLoad().getData(), this.body.isEncrypt());
  }
}
