/*
 * Builds the two BLE response frames of the authentication exchange and hands each to the service
 * binder for sending. Both methods fill a BleRequestBody with the same fixed flags: message ID 1,
 * unencrypted, synchronous and common ID 1. They also set k2 and an IV made by joining two byte
 * arrays. The data goes into a tag-77 TLV followed by status word 9000. The frame is prefixed with
 * 000100, 01 and a one-byte payload length, and stored in the payload as a hex string. No state is
 * kept, so each call stands alone and calls may come in any order.
 */
package com.renveto.key.core;

import com.renveto.key.ble.DigitalKeyService;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.ble.base.request.BleRequestPlayLoad;
import com.renveto.key.constant.Constants;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.ConvertUtil;

import org.apache.commons.lang3.ArrayUtils;

import saic.apache.commons.codec.binary.Hex;

/**
 * Has no fields, and both methods are static, so nothing is shared between calls.
 */
public class BleAuthManager {

    /**
     * 将数据包装成77标签的TLV，并通过BLE发送认证响应
     *
     * @param request9f3b 77标签内的数据
     * @param k2 k2
     * @param vrnd 与prnd拼接为iv
     * @param prnd 与vrnd拼接为iv
     * @param localBinder 服务容器
     */
    public static void sendAuthResponse(byte[] request9f3b, byte[] k2, byte[] vrnd, byte[] prnd, DigitalKeyService.LocalBinder
                        localBinder) {
        // Any exception, such as a null argument reaching .length, is caught and only its message
        // is logged. The caller gets no result or exception, and nothing is sent if the failure
        // comes before sendBleRequest.
        try {
            BleRequestBody requestBody = new BleRequestBody();
            requestBody.setMessageID((byte) 0x1);

            requestBody.setK2(k2);

            byte[] ivVrndAddPrnd = ArrayUtils.addAll(vrnd, prnd);
            requestBody.setIv_vrnd_prnd(ivVrndAddPrnd);

            requestBody.setEncrypt(false);
            requestBody.setAsynchronous(false);
            requestBody.setCommonID((byte) 0x1);

            BleRequestPlayLoad requestPlayLoad = new BleRequestPlayLoad();

            byte[] tlv77Tag = Constants.LABEL_77;
            // The TLV length is a single byte, so only the low 8 bits of request9f3b.length are
            // kept: 200 bytes gives 0xC8, but 300 bytes gives 0x2C. ArrayUtils.add returns a new
            // array, so the shared LABEL_77 constant stays unchanged.
            tlv77Tag = ArrayUtils.add(tlv77Tag, (byte) request9f3b.length);
            tlv77Tag = ArrayUtils.addAll(tlv77Tag, request9f3b); // 77 + length + request9f3b
            byte[] header = Hex.decodeHex("000100");
            // For a 3-byte request9f3b and a one-byte label, the payload is 1 + 1 + 3 + 2 = 7
            // bytes, which gives the frame 000100 01 07 followed by those 7 bytes.
            byte[] payload = ArrayUtils.addAll(tlv77Tag, Hex.decodeHex("9000")); // 77 + length + request9f3b + SW

            // 000100 + 01 + payload长度 + payload
            String authResponse = Hex.encodeHexString(ConvertUtil.concatByteArrayAll(header, ArrayUtils.add(Hex.decodeHex("01"), (byte) payload.length),
                    payload));
            requestPlayLoad.setData(authResponse);
            requestBody.setPlayLoad(requestPlayLoad);
            HiLog.d("AuthResponse is : " + authResponse);
            localBinder.sendBleRequest(requestBody);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }


    }

    /**
     * 将各TLV数据包装成77标签的TLV，并通过BLE发送GetProcessData响应
     *
     * @param target_5a 5A标签的数据
     * @param target_9f3b 9F3B标签的数据
     * @param target_9f3e 9F3E标签的数据，同时与vrnd拼接为iv
     * @param target_9f05 9F05标签的数据
     * @param target_73 73标签的数据
     * @param vrnd vrnd
     * @param k2 k2
     * @param localBinder 服务容器
     */
    public static void sendGetProcessDataResponse(byte[] target_5a, byte[] target_9f3b, byte[] target_9f3e, byte[] target_9f05, byte[] target_73, byte[] vrnd,
            byte[] k2, DigitalKeyService.LocalBinder localBinder) {

        // Failures are handled as in sendAuthResponse: the message is logged, nothing is returned,
        // and the request is not sent if the failure comes before sendBleRequest.
        try {
            BleRequestBody requestBody = new BleRequestBody();
            requestBody.setMessageID((byte) 0x1);

            requestBody.setK2(k2);

            byte[] ivVrndAddPrnd = ArrayUtils.addAll(target_9f3e, vrnd);
            requestBody.setIv_vrnd_prnd(ivVrndAddPrnd);

            requestBody.setEncrypt(false); //Encrypt：0x0：No Encrypt
            requestBody.setAsynchronous(false); //Asynchronous：0x0：Synchronous
            requestBody.setCommonID((byte) 0x1); // CommonID(1 Byte)：这个固定值

            BleRequestPlayLoad requestPlayLoad = new BleRequestPlayLoad();

            // 5A
            byte[] tlv5AData = ArrayUtils.add(Constants.LABEL_5A, (byte) target_5a.length);
            // The inner TLVs are joined in the fixed order 5A, 9F3B, 9F3E, 9F05, 73, whatever
            // their lengths. An empty array still yields its label and a zero length byte, and
            // each length byte is cut to 8 bits as in sendAuthResponse.
            tlv5AData = ArrayUtils.addAll(tlv5AData, target_5a);

            // 9f3b
            byte[] tlv9f3bData = ArrayUtils.add(Constants.LABEL_9F3B, (byte) target_9f3b.length);
            tlv9f3bData = ArrayUtils.addAll(tlv9f3bData, target_9f3b);

            // 9f3e
            byte[] tlv9f3eData = ArrayUtils.add(Constants.LABEL_9F3E, (byte) target_9f3e.length);
            tlv9f3eData = ArrayUtils.addAll(tlv9f3eData, target_9f3e);

            // 9f05
            byte[] tlv9f05Data = ArrayUtils.add(Constants.LABEL_9F05, (byte) target_9f05.length);
            tlv9f05Data = ArrayUtils.addAll(tlv9f05Data, target_9f05);

            // 73
            byte[] tlv73Data = ArrayUtils.add(Constants.LABEL_73, (byte) target_73.length);
            tlv73Data = ArrayUtils.addAll(tlv73Data, target_73);

            // The byte count of all five inner TLVs together becomes the single length byte of tag
            // 77. For example, inner TLVs of 10, 12, 20, 8 and 30 bytes give 80 (0x50), while a
            // total above 255 keeps only its low 8 bits.
            int dataLength = tlv5AData.length + tlv9f3bData.length + tlv9f3eData.length + tlv9f05Data.length + tlv73Data.length;
            // 77 length
            byte[] data = ConvertUtil.concatByteArrayAll(tlv5AData, tlv9f3bData, tlv9f3eData, tlv9f05Data, tlv73Data);

            byte[] tlv77Data = ArrayUtils.add(Constants.LABEL_77, (byte) dataLength);
            tlv77Data = ArrayUtils.addAll(tlv77Data, data);
            byte[] header = Hex.decodeHex("000100");

            // Status word 9000 follows the tag-77 TLV and counts toward payload.length, the same
            // framing as in sendAuthResponse.
            byte[] payload = ArrayUtils.addAll(tlv77Data, Hex.decodeHex("9000"));
            // 000100 + 01 + payload长度 + payload
            String payloadCache = Hex.encodeHexString(ConvertUtil.concatByteArrayAll(header, ArrayUtils.add(Hex.decodeHex("01"), (byte) payload.length),
                    payload));

            requestPlayLoad.setData(payloadCache);

            requestBody.setPlayLoad(requestPlayLoad);

            HiLog.d("GetProcessDataResponse payload为:" + payloadCache);

            localBinder.sendBleRequest(requestBody);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }

    }
}
