package saic.apache.commons.codec.binary;

import saic.apache.commons.codec.DecoderException;

/** Stand-in for a repackaged Apache Commons Codec (saic.apache.commons.codec): hex text to bytes and back. */
public class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Two hex digits (either case) per byte; an odd length or a non-hex character throws. */
    public static byte[] decodeHex(String data) throws DecoderException {
        int len = data.length();
        if ((len & 1) != 0) {
            throw new DecoderException("Odd number of characters.");
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            out[i / 2] = (byte) ((digit(data.charAt(i), i) << 4) | digit(data.charAt(i + 1), i + 1));
        }
        return out;
    }

    /** Lower-case hex, two digits per byte. */
    public static String encodeHexString(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    private static int digit(char ch, int index) throws DecoderException {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new DecoderException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }
}
