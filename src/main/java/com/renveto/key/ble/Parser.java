/*
 * Frames outgoing BLE commands into one or more packets that start with 0x5A, turns incoming
 * packets back into BleResponse objects, and parses hex strings in several TLV and LTV layouts
 * into message lists. zipBleCommand puts the message and command ids in front of the payload and
 * encrypts the result when asked. It then splits the body by MTU through the four package
 * builders, each of which uses getCheckSumBytes for its CRC16-CCITT-FALSE trailer. getBleResponse
 * checks the length and CRC and decrypts when control bit 3 is set. It rebuilds multi-packet
 * replies in static fields, so the packets of one reply must be passed in order (first, middles,
 * last), and only one reply can be rebuilt at a time. The TLV helpers walk hex strings entry by
 * entry and stop at the first entry that fails to parse.
 */
package com.renveto.key.ble;

import android.text.TextUtils;

import com.renveto.key.ble.base.TlvMessage;
import com.renveto.key.ble.base.TlvMessageAuth;
import com.renveto.key.ble.base.carlog.CarLogBean;
import com.renveto.key.ble.base.carlog.TlvMessageCarLog;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.ble.base.response.BleResponse;
import com.renveto.key.ble.base.response.BleResponseBody;
import com.renveto.key.ble.base.response.BleResponseHeader;
import com.renveto.key.ble.base.response.BleResponsePlayLoad;
import com.renveto.key.constant.Constants;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.AESUtils;
import com.renveto.key.utils.ByteUtil;
import com.renveto.key.utils.ConvertUtil;
import com.renveto.key.utils.CrcUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;

import saic.apache.commons.codec.DecoderException;
import saic.apache.commons.codec.binary.Hex;

/**
 * TODO(解析Ble数据成TLV包,通用数据的解析)
 */

public class Parser {
    /**
     * Set true while a multi-packet reply is being received, and cleared by the last packet and by
     * an unencrypted single packet.
     */
    private static boolean isMulti;
    /**
     * Message and command ids of the reply being rebuilt. Unencrypted replies take them from the
     * first packet; encrypted ones take them from the decrypted whole at the last packet.
     */
    private static byte messageIdForMulti;
    private static byte commandIdIdForMulti;
    /**
     * Collects the payload bytes of a multi-packet reply. The first packet resets and seeds it,
     * each middle packet and the last packet append to it, and it is emptied after the last. For
     * encrypted replies it holds ciphertext until the last packet decrypts it in one piece.
     */
    private static byte[] payLoadFullCmd;
    /**
     * AND of the CRC results of the first packet and every middle packet, combined with the last
     * packet's result so that one bad packet fails the whole reply.
     */
    private static boolean multiCheckSumOk;

    public Parser() {
    }

    /**
     * TODO(蓝牙命令执行TLV结果TLV)
     */
    public static byte[] createResponseStatusTLVBytes(byte status) throws DecoderException {
        // Builds the three-byte status entry 00 01 xx, where xx is 00 for status 0 and 01 for any
        // other value. Its shape matches what parseBleMessageForTLV reads: a flag byte, a length
        // byte of 1, then one value byte.
        return status == 0x00 ? Hex.decodeHex("000100") : Hex.decodeHex("000101");
    }

    public static String createResponseStatusTLVHex() {
        // Returns only the hex of the success entry, the same bytes createResponseStatusTLVBytes
        // builds for status 0x00.
        return "000100";
    }

    /**
     * TODO(数据合成byte)
     */
    private static byte[] getUnPackage(BleRequestBody requestBody, byte msgId, byte commandId, byte f, byte[] data, boolean isEncrypt) throws DecoderException {
        // Length covers the data plus the two checksum bytes, not the five header bytes. For
        // example, 20 data bytes give 22, and the receiver checks that length + 5 equals the frame
        // size. The bytes are written as length[1] then length[0], the same order getCheckSumBytes
        // uses.
        byte[] length = ByteUtil.int2byte(data.length + 2);//从蓝牙命令到校验
        // Control byte flags are 0x08 for encrypted, 0x04 for asynchronous and 0x10 for request.
        // The low two bits stay 00 here, which the parser reads as a single packet that was not
        // split.
        byte control = 0;
        if (isEncrypt) control = (byte) 0x08;
        if (requestBody.isAsynchronous()) control |= (byte) 0x04;
        if (requestBody.isRequest()) control |= (byte) 0x10;
        // A single packet always carries sequence number 0.
        byte seq_num = (byte) 0x00;
        byte[] checkSum = getCheckSumBytes(length, control, seq_num, data);
        byte[] package_header = new byte[]{f, length[1], length[0], control, seq_num};
        // Frame layout is start byte, two length bytes, control, sequence, data, then the two-byte
        // CRC.
        byte[] result = ConvertUtil.concatByteArrayAll(package_header, data, checkSum);
        return result;
    }

    /**
     * TODO(第一包数据)
     */
    private static byte[] getFirstPackageBytes(BleRequestBody requestBody, byte f, byte[] data, int mtu, int count, boolean isEncrypt) throws DecoderException {
        // Every first packet carries exactly mtu data bytes, so its length field is mtu + 2.
        byte[] length = ByteUtil.int2byte(mtu + 2);//从蓝牙命令到校验
        byte control = 0;
        if (isEncrypt) control = (byte) 0x08;
        if (requestBody.isAsynchronous()) control |= (byte) 0x04;
        if (requestBody.isRequest()) control |= (byte) 0x10;
        //第一包
        control |= (byte) 0x01;
        // Low bits 01 mark the first packet of a split message, and it always has sequence number
        // 0.
        byte seq_num = (byte) 0x00;
        // The third argument is the slice end, mtu. zipBleCommand only calls this with count 0, so
        // the slice is data[0, mtu).
        byte[] payLoad = ArrayUtils.subarray(data, count * mtu, mtu);
        byte[] checkSum = getCheckSumBytes(length, control, seq_num, payLoad);
        byte[] package_header = new byte[]{f, length[1], length[0], control, seq_num};
        byte[] result = ConvertUtil.concatByteArrayAll(package_header, payLoad, checkSum);
        return result;
    }

    /**
     * TODO(中间包数据)
     */
    private static byte[] getMiddlePackageBytes(BleRequestBody requestBody, byte[] data, byte f, int mtu, int count, boolean isEncrypt) throws DecoderException {
        byte[] length = ByteUtil.int2byte(mtu + 2);//从蓝牙命令到校验
        byte control = 0;
        if (isEncrypt) control = (byte) 0x08;
        if (requestBody.isAsynchronous()) control |= (byte) 0x04;
        if (requestBody.isRequest()) control |= (byte) 0x10;
        //中间包
        control |= (byte) 0x02;
        // Low bits 10 mark a middle packet. Its sequence number is its index cast to a byte, so it
        // wraps back to 0 at 256.
        byte seq_num = (byte) count;
        // Takes the count-th mtu-sized slice; for example, count 2 with mtu 100 gives data[200,
        // 300).
        byte[] payLoad = ArrayUtils.subarray(data, count * mtu, count * mtu + mtu);
        byte[] checkSum = getCheckSumBytes(length, control, seq_num, payLoad);
        byte[] package_header = new byte[]{f, length[1], length[0], control, seq_num};
        byte[] result = ConvertUtil.concatByteArrayAll(package_header, payLoad, checkSum);
        return result;
    }

    /**
     * TODO(最后一包)
     */
    private static byte[] getLastPackageBytes(BleRequestBody requestBody, byte msgId, byte commandId, byte f, byte[] data, int mtu, int count, boolean
            isEncrypt) throws DecoderException {
        // Counts the bytes left after count full slices, plus 2 for the checksum. For example, 250
        // bytes with mtu 100 and count 2 give 50 + 2 = 52.
        byte[] length = ByteUtil.int2byte(data.length - mtu * count + 2);//从蓝牙命令到校验
        byte control = 0;
        if (isEncrypt) control = (byte) 0x08;
        if (requestBody.isAsynchronous()) control |= (byte) 0x04;
        if (requestBody.isRequest()) control |= (byte) 0x10;
        //最后一包
        control |= (byte) 0x03;
        // Low bits 11 mark the last packet, which tells the parser to finish rebuilding the reply.
        // Like a middle packet, its sequence number is its index.
        byte seq_num = (byte) count;
        // The end index reduces to data.length, so the slice runs from count * mtu to the end.
        byte[] payLoad = ArrayUtils.subarray(data, count * mtu, data.length - mtu * count + count * mtu);
        byte[] checkSum = getCheckSumBytes(length, control, seq_num, payLoad);
        byte[] package_header = new byte[]{f, length[1], length[0], control, seq_num};
        byte[] result = ConvertUtil.concatByteArrayAll(package_header, payLoad, checkSum);
        return result;
    }

    /**
     * TODO(计算crc)
     */
    private static byte[] getCheckSumBytes(byte[] length, byte control, byte seq_num, byte[] payLoad) throws DecoderException {
        // The CRC input is LABEL_5A, then the same four header bytes placed in the frame
        // (length[1], length[0], control, sequence), then the payload.
        byte[] headerCheck = new byte[4];
        headerCheck[0] = length[1];
        headerCheck[1] = length[0];
        headerCheck[2] = control;
        headerCheck[3] = seq_num;

        byte[] subArrayForCrc = ConvertUtil.concatByteArrayAll(Constants.LABEL_5A, headerCheck, payLoad);
        // A DecoderException from decoding the CRC hex propagates up to zipBleCommand, whose catch
        // ends packing.
        String crc16_ccitt_false_hex = CrcUtils.CRC16_CCITT_FALSE_HEX(subArrayForCrc);
        byte[] checkSum = Hex.decodeHex(crc16_ccitt_false_hex);

        return checkSum;
    }

    /**
     * TODO(命令打包方法)
     */
    public static List<byte[]> zipBleCommand(BleRequestBody bleRequestBody) {
        // A null request returns null. Any later failure returns the list built so far, which may
        // be empty, so callers must handle both cases.
        if (bleRequestBody == null) return null;

        List<byte[]> data = new ArrayList<>();

        try {
            byte msgId;
            byte commandId;
            // The payload is held as a hex string in the request body and decoded here; invalid
            // hex throws and ends in the catch below.
            byte[] payLoad = Hex.decodeHex(bleRequestBody.getPlayLoad().getData());
            byte[] fullCmdBody;
            boolean isEncrypt = bleRequestBody.isEncrypt();
            byte[] iv_vrnd_prnd = bleRequestBody.getIv_vrnd_prnd();
            byte[] k2 = bleRequestBody.getK2();
            msgId = bleRequestBody.getMessageID();
            commandId = bleRequestBody.getCommonID();

            // Message id and command id come before the payload and are encrypted and split
            // together with it.
            fullCmdBody = ArrayUtils.addAll(new byte[]{msgId, commandId}, payLoad);

            /** 是否加密 */
            if (isEncrypt) {
                // The plaintext body is logged before AESUtils.aes128_cbc_encrypt encrypts it with
                // iv_vrnd_prnd and k2. Splitting below therefore works on the ciphertext, and
                // packet lengths follow the encrypted size.
                HiLog.d(String.format("msgId|commandId:%s%s fullCmdBody  %s", msgId, commandId, Hex.encodeHexString(fullCmdBody)));
                //获取加密后数据
                byte[] e_fullCmdBody = AESUtils.aes128_cbc_encrypt(fullCmdBody, iv_vrnd_prnd, k2);
                int len = e_fullCmdBody.length;
                // mtu is the number of payload bytes per packet: MTU_SIZE scaled by
                // MTU_SIZE_RATIO, truncated to an int.
                int mtu = (int) (Constants.MTU_SIZE * Constants.MTU_SIZE_RATIO);

                // Only a body longer than mtu is split; a body exactly mtu bytes long goes out as
                // one packet.
                if (len > mtu) {
                    // count is len / mtu + 1. For example, len 250 with mtu 100 gives 3 packets
                    // carrying 100, 100 and 50 bytes, with sequence numbers 0, 1 and 2.
                    int count = len / mtu + 1;
                    for (int i = 0; i < count; i++) {
                        // Index 0 builds the first packet, the final index builds the last packet,
                        // and any index between builds a middle packet. With count 2, no middle
                        // packet is built.
                        if (i == 0) {
                            //first
                            data.add(getFirstPackageBytes(bleRequestBody, (byte) 0x5a, e_fullCmdBody, mtu, i, isEncrypt));
                        } else if (i == count - 1) {
                            //last
                            data.add(getLastPackageBytes(bleRequestBody, msgId, commandId, (byte) 0x5a, e_fullCmdBody, mtu, i, isEncrypt));

                        } else {
                            //mid
                            data.add(getMiddlePackageBytes(bleRequestBody, e_fullCmdBody, (byte) 0x5A, mtu, i, isEncrypt));

                        }
                    }
                } else {
                    //没有超过mtu的情况
                    data.add(getUnPackage(bleRequestBody, msgId, commandId, (byte) 0x5a, e_fullCmdBody, isEncrypt));
                }

            } else {
                // Applies the same splitting as the encrypted branch, this time to the plaintext
                // body.
                int len = fullCmdBody.length;
                int mtu = (int) (Constants.MTU_SIZE * Constants.MTU_SIZE_RATIO);

                if (len > mtu) {
                    int count = len / mtu + 1;
                    for (int i = 0; i < count; i++) {
                        if (i == 0) {
                            //first
                            data.add(getFirstPackageBytes(bleRequestBody, (byte) 0x5a, fullCmdBody, mtu, i, isEncrypt));
                        } else if (i == count - 1) {
                            //last
                            data.add(getLastPackageBytes(bleRequestBody, msgId, commandId, (byte) 0x5a, fullCmdBody, mtu, i, isEncrypt));
                        } else {
                            //mid
                            data.add(getMiddlePackageBytes(bleRequestBody, fullCmdBody, (byte) 0x5A, mtu, i, isEncrypt));
                        }
                    }
                } else {
                    //没有超过mtu的情况
                    data.add(getUnPackage(bleRequestBody, msgId, commandId, (byte) 0x5a, fullCmdBody, isEncrypt));

                }
            }

        } catch (Exception e) {
            // Errors are only logged, and packets added before the failure stay in the returned
            // list.
            HiLog.e("zipBleCommand:error->:" + e.getMessage());
        }

        return data;
    }

    /**
     * TODO(解析蓝牙相应的命令)
     */
    public static BleResponse getBleResponse(byte[] fsData, byte[] k2, byte[] iv_vrnd_prnd) {
        // These objects are created up front, but body and header are attached only for a parsed
        // single or last packet. An empty frame, a wrong start byte or a wrong length returns a
        // BleResponse with none of them set.
        BleResponse bleResponse = new BleResponse();
        BleResponseBody body = new BleResponseBody();
        BleResponseHeader header = new BleResponseHeader();
        BleResponsePlayLoad playLoad = new BleResponsePlayLoad();
        // fsData must not be null, because its length is read before the try.
        if (fsData.length <= 0) return bleResponse;
        try {
            byte sof;
            byte[] length_bytes;
            byte control;
            byte fsn;
            byte messageId;
            byte commonId;
            byte[] data;
            byte[] checkSum;
            sof = fsData[0];
            // Frames that do not start with 0x5A skip all parsing and return the empty response.
            if (sof == 0x5A) {
                length_bytes = new byte[2];
                length_bytes[0] = fsData[1];
                length_bytes[1] = fsData[2];
                String s = Hex.encodeHexString(length_bytes);
                // Length is read as a big-endian unsigned value from bytes 1 and 2; for example,
                // 00 0A gives 10.
                int lengthFromHex = Integer.parseInt(s, 16);
                // The length field leaves out the five header bytes, so a valid frame is exactly
                // length + 5 bytes; for example, length 10 needs a 15-byte frame. Any mismatch
                // returns the empty response.
                if ((lengthFromHex + 5) == fsData.length) {
                    //长度满足
                    control = fsData[3];
                    // bit0 and bit1 give the packet position (00 single, 01 first, 10 middle, 11
                    // last), and bit5 holds bit 3 (0x08), the encryption flag. For example,
                    // control 0x1B is an encrypted last packet.
                    int bit0 = getBit(control, 0);
                    int bit1 = getBit(control, 1);
                    int bit5 = getBit(control, 3);
                    if (bit5 == 1) {
                        //加密
                        if (bit1 == 0 && bit0 == 0) {
                            //单包数据
                            byte[] payLoad = ArrayUtils.subarray(fsData, 5, fsData.length - 2);
                            // The encrypted payload sits between the five header bytes and the two
                            // checksum bytes and is decrypted in one piece. The first two
                            // plaintext bytes are the message and command ids, and the rest is the
                            // data.
                            payLoad = AESUtils.aes128_cbc_decrypt(payLoad, iv_vrnd_prnd, k2);
                            messageId = payLoad[0];
                            commonId = payLoad[1];
                            data = ArrayUtils.subarray(payLoad, 2, payLoad.length);
                            fsn = fsData[4];
                            checkSum = new byte[2];
                            checkSum[0] = fsData[fsData.length - 2];
                            checkSum[1] = fsData[fsData.length - 1];
                            //组装数据
                            header.setSof(sof);
                            header.setLength(Hex.encodeHexString(length_bytes).toUpperCase(Locale.ROOT));
                            header.setControl(control);
                            header.setFsn(fsn);
                            body.setCommonID(commonId);
                            body.setMessageID(messageId);
                            playLoad.setData(Hex.encodeHexString(data).toUpperCase(Locale.ROOT));
                            body.setPlayLoad(playLoad);
                            String checkSumSrc = Hex.encodeHexString(checkSum).toUpperCase(Locale.ROOT);
                            body.setCheckSum(checkSumSrc);
                            bleResponse.setBody(body);
                            bleResponse.setHeader(header);

                            // The CRC is computed over the frame as received, start byte included,
                            // without the last two bytes, and compared case-insensitively with
                            // those two bytes as hex. A mismatch does not stop parsing; it is only
                            // reported through setCheckSum.
                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumSrc.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumSrc, String.valueOf
                                    (checkSumResult)));
                            bleResponse.setCheckSum(checkSumResult);
                        } else if (bit1 == 0 && bit0 == 1) {
                            //多包情况  start
                            isMulti = true;
                            // A first packet drops any earlier unfinished reply by resetting the
                            // buffer, then stores its payload still encrypted. Decryption waits
                            // for the last packet, which decrypts the joined ciphertext in one
                            // call.
                            payLoadFullCmd = new byte[0];
                            byte[] payLoad = ArrayUtils.subarray(fsData, 5, fsData.length - 2);
                            bleResponse.setMultiPackage(true);

                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            String checkSumSrc = Hex.encodeHexString(ArrayUtils.subarray(fsData, fsData.length - 2, fsData.length));
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumSrc.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumSrc, String.valueOf
                                    (checkSumResult)));
                            bleResponse.setCheckSum(checkSumResult);
                            // The first packet's CRC result seeds the running flag that later
                            // packets AND into.
                            multiCheckSumOk = checkSumResult;
                            payLoadFullCmd = ArrayUtils.addAll(payLoad);
                            // Returning null tells the caller that more packets are expected and
                            // no response is ready yet; the response filled above is dropped.
                            return null;
                        } else if (bit1 == 1 && bit0 == 0) {
                            //中间包
                            isMulti = true;
                            byte[] payLoad = ArrayUtils.subarray(fsData, 5, fsData.length - 2);
                            // Payloads are joined in the order the calls arrive, so packets must
                            // be passed in order; byte 4 plays no part in the joining.
                            payLoadFullCmd = ArrayUtils.addAll(payLoadFullCmd, payLoad);
                            bleResponse.setMultiPackage(true);

                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            String checkSumSrc = Hex.encodeHexString(ArrayUtils.subarray(fsData, fsData.length - 2, fsData.length));
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumSrc.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumSrc, String.valueOf
                                    (checkSumResult)));
                            bleResponse.setCheckSum(checkSumResult);
                            // One failed CRC on a middle packet makes the running flag false for
                            // the rest of the reply.
                            multiCheckSumOk &= checkSumResult;
                            return null;
                        } else if (bit1 == 1 && bit0 == 1) {
                            //last
                            byte[] payLoad = ArrayUtils.subarray(fsData, 5, fsData.length - 2);
                            payLoadFullCmd = ArrayUtils.addAll(payLoadFullCmd, payLoad);
                            fsn = fsData[4];
                            checkSum = new byte[2];
                            checkSum[0] = fsData[fsData.length - 2];
                            checkSum[1] = fsData[fsData.length - 1];
                            // The joined ciphertext is decrypted only now. Its first two bytes
                            // give the ids kept in the static fields, and the rest is the reply
                            // data.
                            byte[] e_payloadcmd = AESUtils.aes128_cbc_decrypt(payLoadFullCmd, iv_vrnd_prnd, k2);
                            messageIdForMulti = e_payloadcmd[0];
                            commandIdIdForMulti = e_payloadcmd[1];
                            byte[] dataForMulti = ArrayUtils.subarray(e_payloadcmd, 2, e_payloadcmd.length);

                            header.setSof(sof);
                            // The reported length is rebuilt for the whole reply as joined payload
                            // + 4 and written in the length[1], length[0] order; it is not the
                            // last frame's own length field. For example, 300 bytes of ciphertext
                            // give 304.
                            byte[] len = ByteUtil.int2byte(payLoadFullCmd.length + 4);
                            length_bytes[0] = len[1];
                            length_bytes[1] = len[0];
                            header.setLength(Hex.encodeHexString(length_bytes).toUpperCase(Locale.ROOT));
                            header.setControl(control);
                            header.setFsn(fsn);
                            body.setMessageID(messageIdForMulti);
                            body.setCommonID(commandIdIdForMulti);
                            playLoad.setData(Hex.encodeHexString(dataForMulti).toUpperCase(Locale.ROOT));
                            body.setPlayLoad(playLoad);
                            String checkSumForMulti = Hex.encodeHexString(checkSum).toUpperCase(Locale.ROOT);

                            body.setCheckSum(checkSumForMulti);
                            bleResponse.setBody(body);
                            bleResponse.setHeader(header);
                            bleResponse.setMultiPackage(true);

                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumForMulti.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumForMulti, String.valueOf
                                    (checkSumResult)));
                            // The reply passes only if the last packet's CRC matches and every
                            // earlier packet's CRC did too.
                            bleResponse.setCheckSum(checkSumResult && multiCheckSumOk);

                            // The buffer is emptied so that the next reply starts clean.
                            payLoadFullCmd = new byte[0];
                            isMulti = false;
                        }
                    } else {
                        //未加密
                        messageId = fsData[5];
                        commonId = fsData[6];
                        if (bit1 == 0 && bit0 == 0) {
                            //单包数据
                            isMulti = false;
                            // Data runs from byte 7 for length - 4 bytes, because the length
                            // counts the two ids and the two checksum bytes. For example, length
                            // 10 gives bytes 7 to 12, with the checksum at 13 and 14.
                            byte[] payLoad = ArrayUtils.subarray(fsData, 7, 7 + (lengthFromHex - 4));
                            fsn = fsData[4];
                            checkSum = new byte[2];
                            checkSum[0] = fsData[fsData.length - 2];
                            checkSum[1] = fsData[fsData.length - 1];
                            //组装数据
                            header.setSof(sof);
                            header.setLength(Hex.encodeHexString(length_bytes).toUpperCase(Locale.ROOT));
                            header.setControl(control);
                            header.setFsn(fsn);
                            body.setCommonID(commonId);
                            body.setMessageID(messageId);
                            playLoad.setData(Hex.encodeHexString(payLoad).toUpperCase(Locale.ROOT));
                            body.setPlayLoad(playLoad);
                            String checkSumSrc = Hex.encodeHexString(checkSum).toUpperCase(Locale.ROOT);
                            body.setCheckSum(checkSumSrc);
                            bleResponse.setBody(body);
                            bleResponse.setHeader(header);

                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumSrc.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumSrc, String.valueOf
                                    (checkSumResult)));
                            bleResponse.setCheckSum(checkSumResult);
                        } else if (bit1 == 0 && bit0 == 1) {
                            //多包情况  start
                            isMulti = true;
                            // Unlike the encrypted case, the ids are readable in the first packet,
                            // so they are kept here for the last packet to report. The first
                            // packet's data starts after them, at byte 7.
                            messageIdForMulti = messageId;
                            commandIdIdForMulti = commonId;
                            payLoadFullCmd = new byte[0];
                            byte[] payLoad = ArrayUtils.subarray(fsData, 7, fsData.length - 2);
                            payLoadFullCmd = ArrayUtils.addAll(payLoad);
                            bleResponse.setMultiPackage(true);

                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            String checkSumSrc = Hex.encodeHexString(ArrayUtils.subarray(fsData, fsData.length - 2, fsData.length));
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumSrc.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumSrc, String.valueOf
                                    (checkSumResult)));
                            bleResponse.setCheckSum(checkSumResult);
                            multiCheckSumOk = checkSumResult;
                            return null;
                        } else if (bit1 == 1 && bit0 == 0) {
                            //中间包
                            isMulti = true;
                            // Middle packets carry no ids, so their payload starts at byte 5.
                            byte[] payLoad = ArrayUtils.subarray(fsData, 5, fsData.length - 2);
                            payLoadFullCmd = ArrayUtils.addAll(payLoadFullCmd, payLoad);
                            bleResponse.setMultiPackage(true);

                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            String checkSumSrc = Hex.encodeHexString(ArrayUtils.subarray(fsData, fsData.length - 2, fsData.length));
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumSrc.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumSrc, String.valueOf
                                    (checkSumResult)));
                            bleResponse.setCheckSum(checkSumResult);
                            multiCheckSumOk &= checkSumResult;
                            return null;
                        } else if (bit1 == 1 && bit0 == 1) {
                            //last
                            byte[] payLoad = ArrayUtils.subarray(fsData, 5, fsData.length - 2);
                            payLoadFullCmd = ArrayUtils.addAll(payLoadFullCmd, payLoad);
                            fsn = fsData[4];
                            checkSum = new byte[2];
                            checkSum[0] = fsData[fsData.length - 2];
                            checkSum[1] = fsData[fsData.length - 1];
                            header.setSof(sof);
                            // The rebuilt length is joined payload + 4, adding back the two ids
                            // and two checksum bytes; for example, 250 joined bytes give 254.
                            byte[] len = ByteUtil.int2byte(payLoadFullCmd.length + 4);
                            length_bytes[0] = len[1];
                            length_bytes[1] = len[0];
                            header.setLength(Hex.encodeHexString(length_bytes).toUpperCase(Locale.ROOT));
                            header.setControl(control);
                            header.setFsn(fsn);
                            body.setMessageID(messageIdForMulti);
                            body.setCommonID(commandIdIdForMulti);
                            // The joined payload is reported as it is, without decryption, and the
                            // ids come from the first packet.
                            playLoad.setData(Hex.encodeHexString(payLoadFullCmd).toUpperCase(Locale.ROOT));
                            body.setPlayLoad(playLoad);
                            String checkSumForMulti = Hex.encodeHexString(checkSum).toUpperCase(Locale.ROOT);
                            body.setCheckSum(checkSumForMulti);
                            bleResponse.setBody(body);
                            bleResponse.setHeader(header);
                            bleResponse.setMultiPackage(true);

                            byte[] headerBody = ArrayUtils.subarray(fsData, 0, fsData.length - 2);
                            HiLog.d("headerBody hex->" + Hex.encodeHexString(headerBody));
                            String checkSumHex = CrcUtils.CRC16_CCITT_FALSE_HEX(headerBody);
                            //比较checksum
                            boolean checkSumResult = TextUtils.equals(checkSumHex.toLowerCase(Locale.ROOT), checkSumForMulti.toLowerCase(Locale.ROOT));
                            HiLog.d(String.format("checkSumHex->%s,checkSum->%s, checkSumResult ->%s", checkSumHex, checkSumForMulti, String.valueOf
                                    (checkSumResult)));
                            // Uses the same combination as the encrypted last packet: every
                            // packet's CRC must match.
                            bleResponse.setCheckSum(checkSumResult && multiCheckSumOk);
                            payLoadFullCmd = new byte[0];
                            isMulti = false;
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Parse errors, including out-of-range indexes on short frames, are logged, and the
            // partly filled response is returned.
            HiLog.e(e.getMessage());
        }
        return bleResponse;
    }

    /**
     * Returns the bit at offset in b, counting from the least significant bit, as 0 or 1. Sign
     * extension of b does not change offsets 0 to 7.
     */
    private static int getBit(byte b, int offset) {
        //第一个参数为字节，第二个参数为位的序号（从最低位开始）
        //右移此位与1相与
        return b >> offset & 1;
    }

    /**
     * Each entry is a flag byte, a length byte, then that many value bytes, all as hex text. For
     * example, 000100 gives flag 00, length 1 and payload 00. The value passed to TlvMessage as
     * type is the length byte.
     */
    public static List<TlvMessage> parseBleMessageForTLV(String tlvHex) {
        List<TlvMessage> tlvMessages = new ArrayList<>();

        // Stops when 4 or fewer hex chars remain, so a trailing header with no value is dropped. A
        // declared length longer than what remains makes substring throw, which ends the loop with
        // the entries parsed so far.
        while (tlvHex.length() > 4) {
            try {
                String lengthHex = tlvHex.substring(2, 4);
                // The entry spans 4 header chars plus two chars per value byte; for example,
                // length 0x03 gives 10 chars.
                String contentHex = tlvHex.substring(0, 4 + Integer.parseInt(lengthHex, 16) * 2);

                byte flag = (byte) Integer.parseInt(contentHex.substring(0, 2), 16);
                String payLoadHex = contentHex.substring(4);
                byte type = (byte) Integer.parseInt(lengthHex, 16);
                TlvMessage tlvMessage = new TlvMessage(type, payLoadHex, flag);

                tlvMessages.add(tlvMessage);
                tlvHex = tlvHex.substring(contentHex.length());
            } catch (Exception e) {
                HiLog.e(e.getMessage());
                break;
            }
        }

        return tlvMessages;
    }

    /**
     * Reads a 2-char prefix and a 4-char type. Unless the type value is 3, it then reads a 2-char
     * number and a 4-char length before fixed 70-char log records.
     */
    public static TlvMessageCarLog parseCarLogForTL2V(String tlvLogHex) {
        TlvMessageCarLog tlvMessageCarLog = new TlvMessageCarLog();
        List<CarLogBean> carLogBeans = new ArrayList<CarLogBean>();
        try {
            String typeLength = tlvLogHex.substring(0, 2);
            String typeHex = tlvLogHex.substring(2, 6);
            String logData = tlvLogHex.substring(6);
            // A type value of 3 means there are no log records, and the returned object keeps its
            // defaults.
            if (Integer.parseInt(typeHex, 16) != 3) {
                tlvMessageCarLog.number = logData.substring(0, 2);
                tlvMessageCarLog.length = logData.substring(2,6);
                logData = logData.substring(6);
                //Log:sequenceNumber + operationTime + userId + keySlotId + messageId + commondId + executeResult
                String curLog = "";
                // Each record is 35 bytes as 70 hex chars: a 1-byte serial number, 16-byte
                // operation time and 14-byte user id, then one byte each for key slot, message id,
                // command id and result (2+32+28+2+2+2+2 = 70). A trailing part shorter than 70
                // chars is ignored.
                while (logData.length() >= 70) {
                    curLog = logData.substring(0, 70);
                    CarLogBean carLogBean = new CarLogBean();
                    carLogBean.serialNumber = curLog.substring(0, 2);
                    carLogBean.operationTime = curLog.substring(2, 2 + 32);
                    carLogBean.userId = curLog.substring(2 + 32, 2 + 32 + 28);
                    carLogBean.keySlotId = curLog.substring(2 + 32 + 28, 2 + 32 + 28 + 2);
                    carLogBean.messageId = curLog.substring(2 + 32 + 28 + 2, 2 + 32 + 28 + 2 + 2);
                    carLogBean.commandId
                            = curLog.substring(2 + 32 + 28 + 2 + 2, 2 + 32 + 28 + 2 + 2 + 2);
                    carLogBean.cmdExecuteResult
                            = curLog.substring(2 + 32 + 28 + 2 + 2 + 2, 2 + 32 + 28 + 2 + 2 + 2 + 2);

                    carLogBeans.add(carLogBean);


                    logData = logData.substring(curLog.length());
                }
                // The list is attached only after the loop, so an exception part-way through
                // leaves data unset on the returned object.
                tlvMessageCarLog.data = carLogBeans;
            } else {
                //没有
                HiLog.d("暂无日志");
                return tlvMessageCarLog;
            }
        } catch (Exception e) {
            // Errors, such as a string shorter than the fixed header, are logged, and the object
            // is returned as far as it was filled.
            HiLog.e(e.getMessage());
        }

        return tlvMessageCarLog;
    }

    /**
     * Each entry is a 2-byte key, a 1-byte length and that many value bytes, followed by one more
     * byte that is skipped and not stored. For example, AAAA02BBCCFF gives key AAAA and payload
     * BBCC, and FF is dropped. The length byte is passed as type.
     */
    public static List<TlvMessageAuth> parseBleMessageForAuth(String tlvHex) {
        List<TlvMessageAuth> tlvMessages = new ArrayList<>();

        // Loops while more than 3 hex chars remain, and an entry that runs past the end throws and
        // ends the loop. The final entry is still kept when its skipped byte is absent, because it
        // is added before the skip throws.
        while (tlvHex.length() > 3) {
            try {
                String typeLengthHex = tlvHex.substring(4, 6);
                String contentHex = tlvHex.substring(0, 6 + Integer.parseInt(typeLengthHex, 16) * 2);
                String keyHex = contentHex.substring(0, 4);
                String payLoadHex = contentHex.substring(6);
                byte type = (byte) Integer.parseInt(typeLengthHex, 16);
                TlvMessageAuth tlvMessage = new TlvMessageAuth(type, payLoadHex, keyHex);

                tlvMessages.add(tlvMessage);
                tlvHex = tlvHex.substring(contentHex.length() + 2);
            } catch (Exception e) {
                HiLog.e(e.getMessage());
                break;
            }
        }
        return tlvMessages;
    }

    /**
     * Uses the same key, length and value layout as parseBleMessageForAuth, but entries follow
     * each other directly with no skipped byte. The loop needs more than 6 hex chars, enough for a
     * full key and length header.
     */
    public static List<TlvMessageAuth> parseBleAuthCmdMessage(String tlvHex) {
        List<TlvMessageAuth> tlvMessages = new ArrayList<>();

        while (tlvHex.length() > 6) {
            try {
                String typeLengthHex = tlvHex.substring(4, 6);
                String contentHex = tlvHex.substring(0, 6 + Integer.parseInt(typeLengthHex, 16) * 2);
                String keyHex = contentHex.substring(0, 4);
                String payLoadHex = contentHex.substring(6);
                byte type = (byte) Integer.parseInt(typeLengthHex, 16);
                TlvMessageAuth tlvMessage = new TlvMessageAuth(type, payLoadHex, keyHex);

                tlvMessages.add(tlvMessage);
                tlvHex = tlvHex.substring(contentHex.length());
            } catch (Exception e) {
                HiLog.e(e.getMessage());
                break;
            }
        }
        return tlvMessages;
    }

    /**
     * Each entry is a length byte followed by that many bytes, the first of which is a flag and
     * the rest the payload, so the length counts the flag. For example, 0201AB gives flag 01 and
     * payload AB. The length byte is passed as type.
     */
    public static List<TlvMessage> parseBleMessageForLTV(String ltvHex) {
        List<TlvMessage> ltvMessages = new ArrayList<>();

        while (ltvHex.length() > 3) {
            try {
                String lengthHex = ltvHex.substring(0, 2);
                String contentHex = ltvHex.substring(2, 2 + Integer.parseInt(lengthHex, 16) * 2);
                byte flag = (byte) Integer.parseInt(contentHex.substring(0, 2), 16);
                String payLoadHex = contentHex.substring(2);
                byte type = (byte) Integer.parseInt(lengthHex, 16);
                TlvMessage ltvMessage = new TlvMessage(type, payLoadHex, flag);

                ltvMessages.add(ltvMessage);
                // Moves past the length byte and its content. A length of 0 makes contentHex
                // empty, so the flag parse throws and ends the loop.
                ltvHex = ltvHex.substring(contentHex.length() + 2);
            } catch (Exception e) {
                HiLog.e("parseBleMessageForLTV:" + e.getMessage());
                break;
            }
        }
        return ltvMessages;
    }
}
