/*
 * Turns a raw BLE frame into a multi-line debug log entry. parseCmd parses the bytes with
 * Parser.getBleResponse and gets a header description from parseHeader, a body and TLV description
 * from parseBody, and a readable name for the message/command id pair. It writes all of this in
 * one HiLog.d call. Exceptions in parseCmd, parseHeader and the id describer are caught and logged
 * by message through HiLog.e, so a frame that cannot be parsed yields an error log rather than an
 * exception for the caller.
 */
package com.renveto.key.utils;

import android.text.TextUtils;

import com.renveto.key.ble.Parser;
import com.renveto.key.ble.base.TlvMessage;
import com.renveto.key.ble.base.response.BleResponse;
import com.renveto.key.ble.base.response.BleResponseBody;
import com.renveto.key.ble.base.response.BleResponseHeader;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.log.HiLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;

public class CmdLogUtils {
    /**
     * CMD_REQUEST labels the banners as phone side; any other value, CMD_RESPONSE included, is
     * labelled as vehicle side.
     */
    public static final int CMD_REQUEST = 0;
    public static final int CMD_RESPONSE = 1;
    /**
     * Source-only marker recording which ints parseCmd's type argument expects.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdType {

    }

    public static void parseCmd(@CmdType int type, byte[] rawData) {
        try {
            final StringBuilder s = new StringBuilder();
            BleResponse bleResponse = Parser.getBleResponse(rawData, null, null);
            BleResponseHeader header = bleResponse.getHeader();
            BleResponseBody body = bleResponse.getBody();
            // getCommonID supplies the command id; both ids are read once and reused in the
            // description and the formatted field line.
            byte commandID = body.getCommonID();
            byte messageID = body.getMessageID();
            final String headerStr = parseHeader(header);
            final String bodyStr = parseBody(body);

            // The log text opens with a run of spaces, and each field follows "\n*\t", so every
            // section starts on its own asterisk-prefixed line between the Start and End banners.
            HiLog.d(s.append("                                                                                                                    ")
                    .append("\n*\t")
                    .append(String.format("*******************************************cmd %s请求或响应指令Start******************************************************", type == CMD_REQUEST ? "手机端" : "车端"))
                    .append("\n*\t")
                    .append("指令描述: ")
                    .append(getHumanRecognizableCommandIdAndMsgIdDes(messageID, commandID))
                    .append("\n*\t")
                    .append("指令Hex值:")
                    .append(ConvertUtil.Bytes2HexString(rawData))
                    .append("\n*\t")
                    .append("指令FormatHex属性值:")
                    .append(String.format("\tSof[%s]", ByteUtil.byteToHex(header.getSof()))).append(String.format("\tLength[%s]", header.getLength()))
                    .append(String.format("\tControl[%s]", ByteUtil.byteToHex(header.getControl()))).append(String.format("\tFsn[%s]", ByteUtil.byteToHex(header.getFsn()))).append(String.format("\tMessageId[%s]", ByteUtil.byteToHex(messageID)))
                    .append(String.format("\tCommandId[%s]", ByteUtil.byteToHex(commandID))).append(String.format("\tPayload[%s]", body.getPlayLoad().getData())).append(String.format("\tCheckSum[%s]", body.getCheckSum()))
                    .append("\n*\t")
                    .append("指令Header解析:").append(headerStr)
                    .append("\n*\t")
                    .append("指令body解析:").append(bodyStr)
                    .append("\n*\t")
                    .append(String.format("*******************************************cmd %s请求或响应指令End******************************************************", type != CMD_REQUEST ? "车端" : "手机端"))
                    .toString());
        } catch (Exception e) {
            // Any exception thrown while parsing or formatting ends here; only its message is
            // logged and nothing is written through HiLog.d.
            HiLog.e(e.getMessage());
        }
    }

    /**
     * Lists both ids as hex, then the payload hex and its TLV breakdown from
     * Parser.parseBleMessageForLTV; an empty or null payload gives just "payLoad-->{}".
     */
    private static String parseBody(BleResponseBody body) {
        StringBuilder s = new StringBuilder();
        s.append("\tmessageId-->")
                .append(ByteUtil.byteToHex(body.getMessageID()))
                .append("\t")
                .append("\tcommandId-->")
                .append(ByteUtil.byteToHex(body.getCommonID()))
                .append("\t");

        String payLoad = body.getPlayLoad().getData();
        if (!TextUtils.isEmpty(payLoad)) {
            s.append("\tpayLoad-->")
                    .append(body.getPlayLoad().getData())
                    .append("\n*\t");
            List<TlvMessage> tlvs = Parser.parseBleMessageForLTV(payLoad);
            // tlvSize stays 0 when the parser returns null or an empty list, so the count line
            // then reports 0.
            int tlvSize = 0;
            if (tlvs != null && tlvs.size() > 0) {
                tlvSize = tlvs.size();
            }
            // Locale.CHINA fixes how the %d count is rendered, independent of the device locale.
            s.append(String.format(Locale.CHINA, "\t\t\t\t共包含%d个TLVs=[\n*\t\t\t\t\t\t\t\t", tlvSize));
            if (tlvs != null && tlvs.size() > 0) {
                for (int i = 0; i < tlvs.size(); i++) {
                    TlvMessage tlvMessage = tlvs.get(i);
                    byte type = tlvMessage.getType();
                    s.append("tlv=")
                            .append(String.format("{tag=%s", ByteUtil.byteToHex(tlvMessage.getType())))
                            .append(String.format(",length=%s", ByteUtil.byteToHex(tlvMessage.getLength())));
                    // Tag 0 carries a status code: its data is shown raw and also mapped through
                    // StatusCenter.generateResponseByPhoneStatusCode, in brackets; other tags show
                    // only the raw value.
                    if (type == 0) {//Status
                        String data = tlvMessage.getData();
                        s.append(String.format(",status=%s[%s]},", tlvMessage.getData(), StatusCenter.getInstance().generateResponseByPhoneStatusCode(data)));
                    } else {
                        s.append(String.format(",value=%s},", tlvMessage.getData()));
                    }
                    // The closing bracket line is appended inside the loop, once per TLV, so a
                    // payload with two TLVs prints two of them.
                    s.append("\n*\t\t\t\t\t\t\t\t]");
                }
            } else {
                // Reached when a payload exists but no TLVs were parsed from it.
                s.append("\n\t\t\t\ttlv={}").append(";");
            }
        } else {
            s.append("\tpayLoad-->{}");
        }
        return s.toString();
    }

    /**
     * Shows SOF, length, control as hex and as bits, and FSN, then reads flags from the control
     * byte.
     */
    private static String parseHeader(BleResponseHeader header) {
        StringBuilder s = new StringBuilder();
        try {
            byte control = header.getControl();
            // Flags are read from the array ByteUtil.getBooleanArray returns: index 3 set means
            // vehicle to phone, index 4 encrypted, index 5 synchronous response, and indices 6 and
            // 7 both 0 means not fragmented.
            s.append("\tSOF-->")
                    .append(ByteUtil.byteToHex(header.getSof())).append("\t")
                    .append("\tLength-->")
                    .append(header.getLength()).append("\t")
                    .append("\tControlHex-->")
                    .append(ByteUtil.byteToHex(header.getControl())).append("\t")
                    .append("\tControlBit-->")
                    .append(ByteUtil.byteToBit(header.getControl())).append("\t")
                    .append("\tFsn-->")
                    .append(ByteUtil.byteToHex(header.getFsn())).append("\t")

                    .append("\n*\t\t\t\t\t方向指示位-->").append(ByteUtil.getBooleanArray(control)[3] == 1 ? "车-->手机" : "手机-->车").append("\t")
                    .append("\t是否加密-->").append(ByteUtil.getBooleanArray(control)[4] == 1 ? "加密" : "未加密").append("\t")
                    .append("\t是否同步响应-->").append(ByteUtil.getBooleanArray(control)[5] == 1 ? "是" : "否").append("\t")
                    .append("\t是否分包-->").append((ByteUtil.getBooleanArray(control)[6] == 0 && ByteUtil.getBooleanArray(control)[7] == 0) ? "否" : "是").append("\t")
            ;
        } catch (Exception e) {
            // append mutates the builder, so fields added before the failure are still returned.
            HiLog.e(e.getMessage());
        }
        return s.toString();
    }


    private static void parseAndFormatResponseCmd(byte[] messageBuffer) {
        try {


        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
    }

    /**
     * Builds a label for the class and command, then appends both ids. Example: messageId 0x02,
     * commandId 0x05 gives "指令类[获取车辆信息]\tmessageId[0x02]commandId[0x05]".
     */
    private static String getHumanRecognizableCommandIdAndMsgIdDes(byte messageId, byte commandId) {
        StringBuilder des = new StringBuilder();
        try {
            // Literals are cast to byte because byte is signed: (byte) 0x80 is -128, and comparing
            // with plain 0x80 (128) could never match.
            if (messageId == (byte) 0x01) {//APDU类
                des.append("APDU类[");
                if (commandId == (byte) 0x01) {
                    des.append("APDU认证]");
                }
            } else if (messageId == (byte) 0x02) {//指令类
                des.append("指令类[");
                switch (commandId) {
                    case (byte) 0x00:
                        des.append("RFU(Reserved For Future Use)]");
                        break;
                    case (byte) 0x01:
                        des.append("手机启动测距定位]");
                        break;

                    case (byte) 0x02:
                        des.append("手机启动防中继]");
                        break;
                    case (byte) 0x03:
                        des.append("RKE远程车控指令]");
                        break;
                    case (byte) 0x04:
                        des.append("获取RKE挑战信息]");
                        break;
                    case (byte) 0x05:
                        des.append("获取车辆信息]");
                        break;
                    case (byte) 0x06:
                        des.append("获取终端信息]");
                        break;
                    case (byte) 0x07:
                        des.append("RFU(Reserved For Future Use)]");
                        break;
                    case (byte) 0x08:
                        des.append("版本协商（至少区分华为钱包和星河APP）]");
                        break;
                    default:
                        des.append("RFU(Reserved For Future Use)]");
                        break;
                }
            } else if (messageId == (byte) 0x03) {//通知类
                des.append("通知类");
                // default is listed first but still applies only when no case matches; 0x04 and
                // 0x05 share the clock-calibration label.
                switch (commandId) {
                    case (byte) 0x00:
                    default:
                        des.append("RFU(Reserved For Future Use)");
                        break;
                    case (byte) 0x80:
                        des.append("自定义");
                        break;
                    case (byte) 0x01:
                        des.append("移动终端主动向车辆通知移动终端的状态信息");
                        break;
                    case (byte) 0x02:
                        des.append("车辆主动向移动终端通知车辆的状态信息");
                        break;
                    case (byte) 0x03:
                        des.append("车辆需要向APP通知的车辆信息");
                        break;
                    case (byte) 0x04:
                    case (byte) 0x05:
                        des.append("RTC时钟校准（时钟异常时）");
                        break;
                }
            } else if (messageId == (byte) 0x80) {//主机厂自定义类消息
                des.append("主机厂自定义类消息");
                switch (commandId) {
                    default:
                        des.append("RFU(Reserved For Future Use)");
                        break;
                    case (byte) 0x01:
                        des.append("钥匙激活");
                        break;
                }
            } else {
                des.append("unknown OR RFU(Reserved For Future Use)");
            }
            // Masking with 0xFF gives the unsigned value, so a -128 id prints as "80" in the
            // two-digit hex field.
            return des.append("\t").append("messageId[0x").append(String.format("%02X", messageId & 0xFF)).append("]").append("commandId[0x").append(String.format("%02X", commandId & 0xFF)).append("]").toString();
        } catch (Exception e) {
            HiLog.e(e.getMessage());
            // On failure the description field in the log is left blank.
            return "";
        }
    }
}
