/*
 * Static helpers that convert between bytes, hex strings and text, split a hex string into TLV
 * records, and join arrays. Hex output uses two uppercase digits per byte, and the hex parsers
 * read input two characters at a time.
 */
package com.renveto.key.utils;

import com.renveto.key.ble.base.TlvMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ConvertUtil {
    /**
     * Masking with 0xFF avoids sign extension: (byte) 0xAB gives "ab" rather than "ffffffab", and
     * a single digit is padded, so 0x0A becomes "0A".
     */
    public static String Bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase(Locale.ROOT);
        }
        return ret;
    }


    /**
     * Input should have even length; with an odd length the last substring(i, i + 2) throws. An
     * empty string returns null. parseInt with radix 16 accepts both letter cases.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        } else {
            byte[] result = new byte[(hex.length() / 2) ];
            int j = 0;
            for (int i = 0; i < hex.length(); i = i + 2) {
                int hexInt = Integer.parseInt(hex.substring(i, i + 2), 16);
                result[j] = (byte) hexInt;
                j++;
            }
            return result;
        }
    }

    public static byte[] hexToBytes_(String hex) {
        if (hex.length() < 1) {
            return null;
        } else {
            byte[] result ;
            // Odd input is left-padded with "0": "ABC" becomes "0ABC", which yields {0x0A, 0xBC}.
            if(hex.length()%2==1){
                result=new byte[(hex.length() + 1) / 2 ];
                hex="0"+hex;
            }else{
                result=new byte[hex.length() / 2 ];
            }
            int j = 0;
            for (int i = 0; i < hex.length(); i = i + 2) {
                int hexInt = Integer.parseInt(hex.substring(i, i + 2), 16);
                result[j] = (byte) hexInt;
                j++;
            }
            return result;
        }
    }

    /**
     * Encodes with the platform default charset, writing the high nibble and then the low nibble
     * of each byte.
     */
    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * Digits are looked up in an uppercase-only table and decoded with the default charset; a
     * trailing odd character is ignored because the array holds length / 2 bytes.
     */
    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    /**
     * Digits are not padded, so "A\n" becomes "41" + "a" = "41a".
     */
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray(); //将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            sbu.append(Integer.toHexString((int) chars[i])); //将10进制的acsii码转为16进制
        }
        return sbu.toString();
    }

    /**
     * The caller's list is cleared and refilled. A first pass sizes records as length byte + 2 and
     * stops before one that would overrun. The second pass cuts each record's hex and skips the
     * four-character tag and length prefix. Example: "0102ABCD05" yields tag 01 with value "ABCD";
     * the lone trailing 05 is dropped.
     */
    public static ArrayList<TlvMessage> decodeHexToTlv(String rawData, ArrayList<TlvMessage> tlvMessages) {
        if (tlvMessages == null) {
            tlvMessages = new ArrayList<>();
        } else {
            tlvMessages.clear();
        }
        byte[] data = ByteUtil.hexStr2bytes(rawData);
        ArrayList<Integer> tlvLength = new ArrayList<>();
        for (int i = 0; i + 1 < data.length; ) {
            int tlvLen = (data[i + 1] & 0xFF) + 2;
            if (i + tlvLen > data.length) {
                break;
            }
            tlvLength.add(tlvLen);
            i += tlvLen;
        }
        int currentLength = 0;
        for (int i : tlvLength) {
            int length = currentLength + i;
            if (length * 2 > rawData.length()) {
                break;
            }
            String s = rawData.substring(currentLength * 2, length * 2);
            tlvMessages.add(new TlvMessage(data[currentLength + 1], s.substring(4), data[currentLength]));
            currentLength = length;
        }
        return tlvMessages;
    }

    /**
     * Arrays.copyOf keeps first's runtime component type, and every later array is copied at the
     * running offset.
     */
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int totalLength = first.length;
        for (T[] array : rest) {
            totalLength += array.length;
        }
        T[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Same as concatAll, but for primitive byte arrays.
     */
    public static byte[] concatByteArrayAll(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }


}
