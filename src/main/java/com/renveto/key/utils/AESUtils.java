/*
 * Adds and strips a 0x80-then-zeros pad that fills data out to 16-byte blocks, working on hex text
 * through Hex and StringUtils. The other methods forward keys, IVs and data to
 * SecureCallDispatcher under a fixed call id each and cast what comes back, so any hashing or
 * cipher work happens inside the dispatcher.
 */
package com.renveto.key.utils;

import com.security.inner.enhance.SecureCallDispatcher;

import java.security.AlgorithmParameters;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import saic.apache.commons.codec.DecoderException;
import saic.apache.commons.codec.binary.Hex;

/****************************************************
 * AES
 *****************************************************/
public class AESUtils {
    public static final String KEY_ALGORITHM = "AES";
    public static final String algorithmStr = "AES/CBC/NoPadding";

    public static boolean initialized = false;
    private static final String stringPool = "QUVT~QUVTL0NCQy9Ob1BhZGRpbmc=~SG1hY1NIQTI1Ng==~U0hBLTI1Ng==~";

    public AESUtils() {
    }

    /**
     * Always appends one 0x80 byte, then zero bytes up to the next 16-byte boundary, so a whole
     * extra block is added when the input already fills its blocks.
     */
    public static byte[] aes_cbc128_padding80_00(byte[] rawData) throws DecoderException {
        // 先补0x80, 再补0x00
        if (rawData == null || rawData.length == 0) {
            // Null or empty input comes back as-is, with no padding block added.
            return rawData;
        }

        byte[] byteStrTmp = Hex.decodeHex("80");        // 0x80
        rawData = ArrayUtils.addAll(rawData, byteStrTmp);

        // The 0x80 alone can complete a block: 15 input bytes become 16 and need no zeros.
        if (rawData.length % 16 == 0) {
            return rawData;
        } else {
            StringBuilder dataStr = new StringBuilder();
            dataStr.append(Hex.encodeHexString(rawData));

            if (dataStr.length() % 32 > 0) {
                int add0 = 16;
                String addStr = StringUtils.repeat("00", add0);
                // addStr holds 32 hex digits, and taking 32 - length % 32 of them reaches the next
                // 32-digit (16-byte) boundary; for 5 input bytes, 6 bytes give 12 digits, so 20
                // digits (10 zero bytes) are added.
                dataStr.append(addStr.substring(0, 32 - dataStr.length() % 32));
            }

            rawData = Hex.decodeHex(dataStr.toString());
            return rawData;
        }
    }

    public static byte[] aes_cbc128_unpadding80_00(byte[] rawData) throws DecoderException {
        // 去掉最后的0x80及其后的0x00
        if (rawData == null || rawData.length == 0) {
            return rawData;
        }

        StringBuilder dataStr = new StringBuilder();
        dataStr.append(Hex.encodeHexString(rawData));
        // The index counts hex characters, not bytes, and everything from the last "80" onward is
        // dropped; for bytes 01 02 80 00 the hex is "01028000", the index is 4 and the result is
        // bytes 01 02.
        int iIndex = dataStr.lastIndexOf("80");
        if (iIndex == -1) {
            // Data with no "80" in its hex form is returned unchanged.
            return rawData;
        } else {
            rawData = Hex.decodeHex(dataStr.substring(0, iIndex));
            return rawData;
        }
    }

    /**
     * This and the wrappers below pass their arguments in order to SecureCallDispatcher with a
     * fixed call id and cast the returned object to the declared type.
     */
    public static byte[] HMACSHA256(byte[] bytesRawText, byte[] bytesKey) throws Exception
    {
        return (byte[]) SecureCallDispatcher.call(0x3000005, bytesRawText, bytesKey);
    }

    public static byte[] SHA256(byte[] data) throws Exception {
        return (byte[]) SecureCallDispatcher.call(0x3000006, new Object[]{data});
    }

    public static byte[] aes128_cbc_decrypt(byte[] key, byte[] iv, byte[] encrypted) {
        return (byte[]) SecureCallDispatcher.call(0x3000007, key, iv, encrypted);
    }

    public static byte[] aes128_cbc_encrypt(byte[] key, byte[] iv, byte[] decrypted) {
        return (byte[]) SecureCallDispatcher.call(0x3000008, key, iv, decrypted);
    }

    public static byte[] aes128_decrypt(byte[] key, byte[] encrypted) {
        return (byte[]) SecureCallDispatcher.call(0x3000009, key, encrypted);
    }

    public static byte[] aes128_encrypt(byte[] key, byte[] decrypted) {
        return (byte[]) SecureCallDispatcher.call(0x300000A, key, decrypted);
    }

    public static AlgorithmParameters generateIV(byte[] iv) throws Exception {
        return (AlgorithmParameters) SecureCallDispatcher.call(0x300000B, new Object[]{iv});
    }

    /**
     * Takes no arguments and returns nothing; it only triggers the dispatcher under its own id.
     */
    public static void initialize() {
        SecureCallDispatcher.callVoid(0x300000C);
    }
}
