/*
 * Builds a request signature in four steps. The timestamp, device type, version and payload
 * strings are sorted and concatenated. An HMAC of that text is computed with the app key through a
 * dispatched secure call. The resulting bytes are encoded as URL-safe Base64 without padding.
 */
package com.welreria.vehicle.core.http.interceptor.sign;

import android.util.Base64;

import com.security.inner.enhance.SecureCallDispatcher;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class SignUtils {
    private static final String DEFAULT_SIGN_ALGORITHM = "HmacSHA256";
    private static final String STRING_TABLE = "cGFyYW0gaW5EYXRhQnl0ZXMgY2FuJ3QgYmUgbnVsbA==~cGFyYW0ga2V5Qnl0ZXMgY2FuJ3QgYmUgbnVsbA==~";

    public SignUtils() {
    }

    /**
     * appkey must be non-null because its bytes become the HMAC key, and the result depends only
     * on the set of the four strings, not their order.
     */
    public static String sign(String inData, String timestamp, String deviceType, String version, String appkey) {
        ArrayList<String> signList = new ArrayList();
        signList.add(timestamp);
        signList.add(deviceType);
        signList.add(version);
        String signature = hmacSign(signList, inData, appkey);
        // The flags do not include NO_WRAP, so Android's Base64 inserts line breaks; trimming and
        // removing newline characters leaves one continuous token.
        signature = signature.trim().replace("\n", "");
        return signature;
    }

    private static String hmacSign(ArrayList<String> signList, String inData, String appkey) {
        // Appends the payload to the caller's list, so that list ends up holding all four strings.
        signList.add(inData);
        // Natural string order compares character codes, so the server must rebuild the text the
        // same way; for example "123", "ios", "2.1" and "{}" sort to "123", "2.1", "ios", "{}",
        // and concatenate to "1232.1ios{}".
        Collections.sort(signList);
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = signList.iterator();

        while(iterator.hasNext()) {
            String s = (String)iterator.next();
            stringBuilder.append(s);
        }

        return Base64.encodeToString(hmacSha256(stringBuilder.toString().getBytes(StandardCharsets.UTF_8), appkey.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE|Base64.NO_PADDING);
    }

    private static byte[] hmacSha256(byte[] inData, byte[] appKey) {
        return hmac(inData, appKey, "HmacSHA256");
    }

    private static byte[] hmac(byte[] inData, byte[] key, String algorithm) {
        // Hands the input bytes, key bytes and algorithm name to SecureCallDispatcher and casts
        // whatever it returns to a byte array.
        return (byte[]) SecureCallDispatcher.dispatch(0x8000014, inData, key, algorithm);
    }
}
