/*
 * Derives an integer pairing code from a BLE message by hex-encoding it, splitting it into TLV
 * records with Parser and pulling two fields out. A type 0x09 record of 30 hex characters supplies
 * a text vin, and a type 0xFF record of 10 hex characters supplies four random bytes. The
 * one-argument getPairingCode reads the vin and passes it, with the same data, to the two-argument
 * form, which reads the random bytes, derives df from the vin through AlgorithmUtil and hands both
 * to generatePairCode. Each lookup parses the data again.
 */
package com.renveto.key.ble;

import com.renveto.key.ble.base.TlvMessage;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.AlgorithmUtil;
import com.renveto.key.utils.ByteUtil;

import java.util.List;

import saic.apache.commons.codec.DecoderException;
import saic.apache.commons.codec.binary.Hex;

public class Pairing {
    private static final String TAG = "Pairing";

    /**
     * 生成 配对码
     */
    public static int getPairingCode(String vin,byte [] data) {
        int result = 0;

        try {
            //参数中的随机数
            byte[] rand = getRandom(data);

            if(null != rand){
                HiLog.d(TAG, "解析出随机数为:" + Hex.encodeHexString(rand));
            }else{
                HiLog.d(TAG, "传入的参数未解析出随机数:");
            }


            byte[] df = AlgorithmUtil.generateDF(vin);
            HiLog.d(TAG, "解析出df为:" + Hex.encodeHexString(df));

            // A null rand is passed on as it is when no random record was found.
            result = AlgorithmUtil.generatePairCode(rand, df);

        } catch (Exception e) {
            HiLog.e(TAG, "生成配对码失败" + e.getMessage());
            // Any exception on the way, including a failed hex decode, ends here, so 0 stands both
            // for failure and for a computed code of 0.
            return 0;
        }
        return result;
    }

    public static int getPairingCode(byte [] data) {

        String currVin = getVin(data);

        return getPairingCode(currVin,data);
    }

    /**
     * @return vin  从ble广播消息中 获取vin
     */
    public static String getVin(byte[] data) {
        if (null == data) {
            HiLog.e(TAG, "getVin 入参为空");
            return null;
        }

        String hexStr = Hex.encodeHexString(data);
        List<TlvMessage> list = Parser.parseBleMessageForLTV(hexStr);

        if (!list.isEmpty()) {
            TlvMessage msg = null;
            // The first type 0x09 record with the right length wins; 0x09 records of other lengths
            // are skipped and the search goes on.
            for (int i = 0; i < list.size(); i++) {
                msg = list.get(i);
                if (null != msg) {
                    if (msg.getType() == (byte) 0x09) {
                        String curData = msg.getData();
                        //a.长度
                        if (curData.length() == 30) {
                            // 30 hex characters are 15 bytes; dropping the first 6 characters
                            // skips 3 bytes and leaves 24 characters, which decode to 12 bytes
                            // read as text in the platform default charset.
                            String vin = curData.substring(6);


                            String vin2 = new String(ByteUtil.hexStr2bytes(vin));

                            HiLog.e(TAG, String.format("解析出 vin %s",vin2));

                            return vin2;
                        }
                    }
                }
            }
            HiLog.e(TAG, "未解析出 vin ");
        }else{
            HiLog.e(TAG, "parseBleMessageForLTV 解析数据为空");
        }


        return null;
    }

    /**
     * @return Random
     * @throws DecoderException
     */
    private static byte[] getRandom(byte[] data) throws DecoderException {
        String hexStr = Hex.encodeHexString(data);
        List<TlvMessage> list = Parser.parseBleMessageForLTV(hexStr);

        if (!list.isEmpty()) {

            for (TlvMessage msg : list) {
                if (null != msg) {
                    if (msg.getType() == (byte) 0xFF) {
                        String curData = msg.getData();
                        //a.长度
                        if (curData.length() == 10) {
                            // 10 hex characters are 5 bytes; only the first 4 are kept, so the
                            // last byte is dropped and decodeHex returns a 4-byte array.
                            String randomStr = curData.substring(0, 8);
                            HiLog.e(TAG, String.format("解析出 随机数 %s",randomStr));
                            return Hex.decodeHex(randomStr);
                        }
                    }
                }
            }

            HiLog.e(TAG, "getRandom 未解析出 随机数 ");
        }else{
            HiLog.e(TAG, "getRandom 解析LTV数据为空");
        }

        return null;
    }
}
