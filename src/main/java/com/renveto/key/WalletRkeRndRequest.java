/*
 * An RxJava Function that ignores its Integer input and fetches car key data from the wallet BLE
 * manager. It builds the same request shape as WalletCommandRequest: the configured package name,
 * a command string made of message ID hex, common ID hex and payload data, and the body's encrypt
 * flag.
 */
package com.renveto.key;

import com.huawei.wallet.ble.service.CommandResponse;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.utils.ByteUtil;

import io.reactivex.functions.Function;

class WalletRkeRndRequest
  implements Function<Integer, CommandResponse>
{
  final DigitalKeySDK sdk;
  final BleRequestBody bleRequestBody;

  WalletRkeRndRequest(DigitalKeySDK sdk, BleRequestBody bleRequestBody)
  {
    this.sdk = sdk;
    this.bleRequestBody = bleRequestBody;
  }
  
  public CommandResponse apply(Integer value)
    throws Exception
  {
    // The call is made synchronously within apply. A thrown exception is delivered to the
    // observer's onError.
    return DigitalKeySDK.walletBleManagerOf(this.sdk).getBlueCarKeyDataInCommand(this.sdk.getDigitalKeyConfig().packageName, ByteUtil.byteToHex(this.bleRequestBody.getMessageID()) + ByteUtil.byteToHex(this.bleRequestBody.getCommonID()) + this.bleRequestBody.getPlayLoad().getData(), this.bleRequestBody.isEncrypt());
  }
}
