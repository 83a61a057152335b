/*
 * Routes messages posted to the SDK's handler by their what code. Code 0 reports a lost heartbeat,
 * 1 reports a delayed RKE command, 2 drives the repeating stability-test packet loop, 3 runs the
 * per-second test countdown, and every other code is treated as a command timeout to retry or
 * abandon. Codes 2 and 3 re-post themselves to the same handler, so they keep running until a flag
 * or counter stops them. All branches read and write the shared test state on the SDK through its
 * static accessors.
 */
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
  /**
   * The SDK whose handler, callbacks and test state every branch reads and updates. Callbacks of
   * one handler run one at a time on its looper, so these branches never overlap each other.
   */
  final DigitalKeySDK sdk;

  SdkHandlerCallback(DigitalKeySDK sdk)
  {
    this.sdk = sdk;
  }
  
  public boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      HiLog.e("心跳包断开");
      if (this.sdk.connectCallBack != null)
      {
        Response heartBeatResponse = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCC");
        // The heartbeat listener gets null data and only the generated status response.
        this.sdk.connectCallBack.onHeartBeatDataReceived(null, heartBeatResponse);
      }
      break;
    case 1:
      // The delay report is skipped when connectCallBack is null, so the message is silently consumed.
      if (this.sdk.connectCallBack != null)
      {
        HiLog.e("RKE指令延时" + DigitalKeySDK.rkeCmdTypeOf(this.sdk));
        Response delayResponse = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCA");
        // The command type is read from the SDK, not from message.obj, so it reports whatever
        // command is current when the delay fires.
        delayResponse.data = DigitalKeySDK.rkeCmdTypeOf(this.sdk);
        this.sdk.connectCallBack.cmdResult(delayResponse);
      }
      break;
    case 2:
      // When isBleStabilityTest is false, the message is dropped and not rescheduled, which ends the
      // periodic test loop.
      if (!this.sdk.isBleStabilityTest)
      {
        HiLog.d("DigitalKeySDK", "mHandler WHAT_BLUETOOTH_STABILITY_TEST isBleStabilityTest:" + this.sdk.isBleStabilityTest);
      }
      else
      {
        // The bean is stored on the SDK before its counters are raised, so later reads through
        // testPacketsBeanOf see the new values, and the re-post below carries the same object.
        DigitalKeySDK.setTestPacketsBean(this.sdk, (BleStabilityTestPacketsBean)message.obj);
        DigitalKeySDK.testPacketsBeanOf(this.sdk).packetCount = HexUtils.increaseHex(DigitalKeySDK.testPacketsBeanOf(this.sdk).packetCount);
        DigitalKeySDK.testPacketsBeanOf(this.sdk).serialNumber = HexUtils.increaseHex(DigitalKeySDK.testPacketsBeanOf(this.sdk).serialNumber);
        HiLog.e(String.format("request cmd[%s%s%s] send serialNumber %s packetCount=%s", new Object[] { ByteUtil.byteToHex(DigitalKeySDK.testPacketsBeanOf(this.sdk).body.getMessageID()), ByteUtil.byteToHex(DigitalKeySDK.testPacketsBeanOf(this.sdk).body.getCommonID()), DigitalKeySDK.testPacketsBeanOf(this.sdk).body.getPlayLoad().getData(), DigitalKeySDK.testPacketsBeanOf(this.sdk).serialNumber, DigitalKeySDK.testPacketsBeanOf(this.sdk).packetCount }));
        // The command is built from the serial number after it was incremented, so each packet
        // uses a value one step past what the bean held when posted.
        BleRequestBody requestBody = CommandCenter.getInstance().createBluetoothStabilityTestPacketsCmd(DigitalKeySDK.testPacketsBeanOf(this.sdk).serialNumber);
        this.sdk.sendCmd(requestBody);
        // The same bean is re-posted as message 2 after bluetoothStabilityTestPeriod milliseconds,
        // keeping the loop going while isBleStabilityTest stays true.
        this.sdk.mHandler.sendMessageDelayed(Message.obtain(this.sdk.mHandler, 2, DigitalKeySDK.testPacketsBeanOf(this.sdk)), this.sdk.getDigitalKeyConfig().bluetoothStabilityTestPeriod);
      }
      break;
    case 3:
      // This countdown re-posts itself every 1000 ms while countDownSeconds is positive. Once it is not,
      // onStabilityCountDownFinished runs and nothing is re-posted.
      if (DigitalKeySDK.countDownSecondsOf(this.sdk) > 0)
      {
        DigitalKeySDK.decrementCountDownSeconds(this.sdk);
        this.sdk.mHandler.sendMessageDelayed(Message.obtain(this.sdk.mHandler, 3, Integer.valueOf(DigitalKeySDK.countDownSecondsOf(this.sdk))), 1000L);
      }
      else
      {
        DigitalKeySDK.onStabilityCountDownFinished(this.sdk);
      }
      break;
    default:
      // Any what value other than 0 to 3 lands here and must carry a retry bean in obj. Any other
      // object type throws ClassCastException.
      BleCmdRequestTimeoutRetryBean retryBean = (BleCmdRequestTimeoutRetryBean)message.obj;
      retryBean.curRetryTime += 1;
      byte messageId = retryBean.body.getMessageID();
      byte commonId = retryBean.body.getCommonID();
      String data = retryBean.body.getPlayLoad().getData();
      String messageIdHex = ByteUtil.byteToHex(messageId);
      String commonIdHex = ByteUtil.byteToHex(commonId);
      // The count is raised before this check. With maxRetryTime 3, the command is resent at
      // counts 1, 2 and 3 and abandoned at count 4. With maxRetryTime 0, the first timeout
      // abandons it.
      if (retryBean.curRetryTime > retryBean.maxRetryTime)
      {
        String text = String.format("request cmd[%s%s%s] The maximum number of retries has been exceeded！", new Object[] { messageIdHex, commonIdHex, data });
        HiLog.e(text);
        StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCF", text);
        DigitalKeySDK.onCmdRetryExceeded(this.sdk, messageId, commonId, text);
      }
      else
      {
        String text = String.format(Locale.CHINA, "request cmd[%s%s%s] retry time %d", new Object[] { messageIdHex, commonIdHex, data, Integer.valueOf(retryBean.curRetryTime) });
        HiLog.e(text);
        // Each retry is reported to connectCallBack as an error before the resend. The report is
        // skipped only when connectCallBack is null.
        Response retryResponse = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0x09", text);
        if (this.sdk.connectCallBack != null)
        {
          this.sdk.connectCallBack.error(retryResponse);
        }
        // The same bean goes back to sendCmd, so its raised curRetryTime carries into the next
        // timeout.
        this.sdk.sendCmd(retryBean.body, retryBean);
      }
      break;
    }
    // Returning false tells Handler the message is not fully handled, so Handler's own
    // handleMessage also runs for every message.
    return false;
  }
}
