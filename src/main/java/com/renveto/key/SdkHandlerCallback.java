package com.renveto.key;

import android.os.Handler;
import android.os.Message;

import com.renveto.key.bean.BleCmdRequestTimeoutRetryBean;
import com.renveto.key.bean.BleStabilityTestPacketsBean;
import com.renveto.key.bean.Response;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.core.CommandCenter;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.ByteUtil;
import com.renveto.key.utils.HexUtils;

import java.util.Locale;

class SdkHandlerCallback
  implements Handler.Callback
{
  final DigitalKeySDK sdk;

  SdkHandlerCallback(DigitalKeySDK sdk)
  {
    // instrumentation guard; never true at runtime
    this.sdk = sdk;
  }
  
  /**
   * Returning false lets the Handler's own handleMessage run after this callback.
   */
  public boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      HiLog.e("心跳包断开");
      if (DigitalKeySDK.access$000(this.sdk) != null)
      {
        Response heartBeatResponse = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCC");
        DigitalKeySDK.access$000(this.sdk).onHeartBeatDataReceived(null, heartBeatResponse);
      }
      break;
    case 1:
      // The delay report is skipped when access$000 is null, so the message is silently consumed.
      if (DigitalKeySDK.access$000(this.sdk) != null)
      {
        HiLog.e("RKE指令延时" + DigitalKeySDK.access$100(this.sdk));
        Response delayResponse = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCA");
        delayResponse.data = DigitalKeySDK.access$100(this.sdk);
        DigitalKeySDK.access$000(this.sdk).cmdResult(delayResponse);
      }
      break;
    case 2:
      // When access$200 is false, the message is dropped and not rescheduled, which ends the
      // periodic test loop.
      if (!DigitalKeySDK.access$200(this.sdk))
      {
        HiLog.d("DigitalKeySDK", "mHandler WHAT_BLUETOOTH_STABILITY_TEST isBleStabilityTest:" + DigitalKeySDK.access$200(this.sdk));
      }
      else
      {
        DigitalKeySDK.access$302(this.sdk, (BleStabilityTestPacketsBean)message.obj);
        // Both counters are increased before sending, so the first packet carries one above the
        // stored serial number.
        DigitalKeySDK.access$300(this.sdk).packetCount = HexUtils.increaseHex(DigitalKeySDK.access$300(this.sdk).packetCount);
        DigitalKeySDK.access$300(this.sdk).serialNumber = HexUtils.increaseHex(DigitalKeySDK.access$300(this.sdk).serialNumber);
        HiLog.e(String.format("request cmd[%s%s%s] send serialNumber %s packetCount=%s", new Object[] { ByteUtil.byteToHex(DigitalKeySDK.access$300(this.sdk).body.getMessageID()), ByteUtil.byteToHex(DigitalKeySDK.access$300(this.sdk).body.getCommonID()), DigitalKeySDK.access$300(this.sdk).body.getPlayLoad().getData(), DigitalKeySDK.access$300(this.sdk).serialNumber, DigitalKeySDK.access$300(this.sdk).packetCount }));
        BleRequestBody requestBody = CommandCenter.getInstance().createBluetoothStabilityTestPacketsCmd(DigitalKeySDK.access$300(this.sdk).serialNumber);
        this.sdk.sendCmd(requestBody);
        // The same bean is re-posted as message 2 after bluetoothStabilityTestPeriod milliseconds,
        // keeping the loop going while access$200 stays true.
        DigitalKeySDK.access$400(this.sdk).sendMessageDelayed(Message.obtain(DigitalKeySDK.access$400(this.sdk), 2, DigitalKeySDK.access$300(this.sdk)), this.sdk.getDigitalKeyConfig().bluetoothStabilityTestPeriod);
      }
      break;
    case 3:
      // This countdown re-posts itself every 1000 ms while access$500 is positive. Once it is not,
      // access$600 runs and nothing is re-posted.
      if (DigitalKeySDK.access$500(this.sdk) > 0)
      {
        DigitalKeySDK.access$510(this.sdk);
        DigitalKeySDK.access$400(this.sdk).sendMessageDelayed(Message.obtain(DigitalKeySDK.access$400(this.sdk), 3, Integer.valueOf(DigitalKeySDK.access$500(this.sdk))), 1000L);
      }
      else
      {
        DigitalKeySDK.access$600(this.sdk);
      }
      break;
    // Any what other than 0 to 3 is treated as a retry, so its obj must be a
    // BleCmdRequestTimeoutRetryBean, or the cast fails.
    default:
      BleCmdRequestTimeoutRetryBean retryBean = (BleCmdRequestTimeoutRetryBean)message.obj;
      // The count rises before the comparison. With maxRetryTime 3, attempts 1 to 3 are resent and
      // the fourth gives up.
      retryBean.curRetryTime += 1;
      byte messageId = retryBean.body.getMessageID();
      byte commonId = retryBean.body.getCommonID();
      String data = retryBean.body.getPlayLoad().getData();
      String messageIdHex = ByteUtil.byteToHex(messageId);
      String commonIdHex = ByteUtil.byteToHex(commonId);
      if (retryBean.curRetryTime > retryBean.maxRetryTime)
      {
        String text = String.format("request cmd[%s%s%s] The maximum number of retries has been exceeded！", new Object[] { messageIdHex, commonIdHex, data });
        HiLog.e(text);
        StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCF", text);
        DigitalKeySDK.access$700(this.sdk, messageId, commonId, text);
      }
      else
      {
        String text = String.format(Locale.CHINA, "request cmd[%s%s%s] retry time %d", new Object[] { messageIdHex, commonIdHex, data, Integer.valueOf(retryBean.curRetryTime) });
        HiLog.e(text);
        Response retryResponse = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0x09", text);
        if (DigitalKeySDK.access$000(this.sdk) != null)
        {
          DigitalKeySDK.access$000(this.sdk).error(retryResponse);
        }
        // The same bean is passed back so the next timeout continues its count.
        this.sdk.sendCmd(retryBean.body, retryBean);
      }
      break;
    }
    return false;
  }
}
