/*
 * Wraps hashing, HMAC, symmetric and asymmetric encryption, signing, key storage and UUID handling
 * in one class. Apart from the constructor, the hex helpers, getHmacSm3, getmd5 and sm2Decrypt,
 * each method forwards its arguments plus a distinct trailing integer to JniLib1631686011 and
 * casts the returned object to its declared type. getmd5 and sm2Decrypt go through
 * SecureCallDispatcher instead. getHmacSm3 is computed in Java: it reads its key through Getinfo
 * and builds the HMAC from Sm3Util hashes. A shared instance comes from initDoCrypto and is
 * fetched with getInstance.
 */
package com.misarel.everisk100.core;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import com.misarel.andJni.JniLib1631686011;
import com.coralline.sea01100.Sm2Engine;
import com.coralline.sea01100.Sm3Util;
import com.security.inner.enhance.SecureCallDispatcher;

public class DoCrypto
{
  public Context context;
  public String UUID;
  public Sm2Engine sm2x;

  /**
   * Entries are separated by '~', with a delimiter at both ends of the string.
   */
  private static final String ENCODED_STRINGS = "~JTAyWA==~QzMgPSA=~RG9DcnlwdG8=~TSA9IA==~TUQ1~Tm8gZm91bmQgc20ycHJp~VVRGOA==~YWxsIHplcm8=~ZW5jcnlwdERhdGEgbGVuZ3RoOiA=~c20ycHJp~dSA9IA==~6Kej5a+G5oiQ5Yqf~6Kej5a+G6aqM6K+B5aSx6LSl~";
  public int count;
  public static DoCrypto doCrypto;

  static
  {
  }

  public DoCrypto(Context context)
  {
    // The fields are reset, then sm2x gets a fresh Sm2Engine, so a new object starts with a
    // non-null sm2x, count 0 and UUID null.
    this.context = null;
    UUID = null;
    sm2x = null;
    count = 0;
    sm2x = new Sm2Engine();
    this.context = context;
  }

  private String Getinfo(String key)
  {
    // getHmacSm3 treats a null result from this lookup as a missing entry.
    return (String)JniLib1631686011.cL(this, key, 36);
  }

  private byte[] GetinfoB(String key)
  {
    return (byte[])JniLib1631686011.cL(this, key, 37);
  }

  /**
   * Turns each pair of hex digits into one byte and expects a string of even length. A pair that
   * is not hex makes Integer.parseInt throw NumberFormatException. For example, "0aff" gives {10,
   * -1}.
   */
  public static byte[] Hex2byte(String hex)
  {
    int i = hex.length();
    int byteCount = i / 2;
    byte[] bytes = new byte[byteCount];
    for (int j = 0; j <= i - 1; j += 2)
    {
      // parseInt yields 0..255, and the byte cast wraps values above 127 to negatives, so 255
      // becomes -1.
      bytes[(j / 2)] = ((byte)Integer.parseInt(hex.substring(j, j + 2), 16));
    }
    return bytes;
  }

  public static String byte2Hex(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder();
    int count = bytes.length;
    for (int j = 0; j < count; j++)
    {
      // Masking with 0xFF lifts a negative byte into 0..255 before formatting, so -1 prints as
      // "ff" and not "ffffffff".
      String str = Integer.toHexString(0xFF & bytes[j]);
      // A one-digit value gets a leading zero so each byte takes exactly two characters. Round
      // trip: {10, -1} becomes "0a" + "ff" = "0aff".
      if (str.length() == 1) {
        builder.append("0");
      }
      builder.append(str);
    }
    return builder.toString();
  }

  public static DoCrypto getInstance()
  {
    return (DoCrypto)JniLib1631686011.cL(38);
  }

  public static DoCrypto initDoCrypto(Context context)
  {
    // Creation is serialised on the class lock, while getInstance takes no lock.
    synchronized (DoCrypto.class)
    {
      return (DoCrypto)JniLib1631686011.cL(context, 39);
    }
  }

  private String transformE2O(String value)
  {
    return (String)JniLib1631686011.cL(this, value, 40);
  }

  private byte[] transformE2OB(String value)
  {
    return (byte[])JniLib1631686011.cL(this, value, 41);
  }

  private String transformO2E(String value)
  {
    return (String)JniLib1631686011.cL(this, value, 42);
  }

  private String transformO2E(byte[] value)
  {
    return (String)JniLib1631686011.cL(this, value, 43);
  }

  public boolean Existinfo(String key)
  {
    return JniLib1631686011.cZ(this, key, 0);
  }

  /**
   * Together with the byte[] overload, this stores either text or raw bytes under a key and
   * reports the outcome as a boolean.
   */
  public boolean Saveinfo(String key, String value)
  {
    return JniLib1631686011.cZ(this, key, value, 1);
  }

  public boolean Saveinfo(String key, byte[] value)
  {
    return JniLib1631686011.cZ(this, key, value, 2);
  }

  public byte[] aesDecryptByteArr(byte[] data)
  {
    return (byte[])JniLib1631686011.cL(this, data, 3);
  }

  public String aesDecryptStringWithBase64(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 4);
  }

  public byte[] aesEncryptByteArr(byte[] data)
  {
    return (byte[])JniLib1631686011.cL(this, data, 5);
  }

  public String aesEncryptStringWithBase64(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 6);
  }

  public byte[] eccDecrypt(byte[] data)
  {
    return (byte[])JniLib1631686011.cL(this, data, 7);
  }

  public byte[] eccEncrypt(byte[] data)
  {
    return (byte[])JniLib1631686011.cL(this, data, 8);
  }

  public String[] eccGenkey(boolean flag)
  {
    // Key material comes back as a String array, and flag is passed through unchanged.
    return (String[])JniLib1631686011.cL(this, flag, 9);
  }

  public byte[] eccSign(String data)
  {
    return (byte[])JniLib1631686011.cL(this, data, 10);
  }

  public boolean eccVerify(String data, byte[] signature)
  {
    return JniLib1631686011.cZ(this, data, signature, 11);
  }

  public String gcmdecrypt(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 12);
  }

  public String gcmencrypt(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 13);
  }

  public String getHmac1(byte[] data)
  {
    return (String)JniLib1631686011.cL(this, data, 14);
  }

  public String getHmac256(byte[] data)
  {
    return (String)JniLib1631686011.cL(this, data, 15);
  }

  public String getHmac512(byte[] data)
  {
    return (String)JniLib1631686011.cL(this, data, 16);
  }

    /**
     * HMAC-SM3 计算，密钥取自存储项 "hmacsm3"
     * @param plainText 待计算的数据
     * @return 摘要的十六进制字符串（byte2Hex）；未找到密钥时返回 null
     */
    public String getHmacSm3(byte[] plainText) {
        // A missing "hmacsm3" entry is logged and yields null, not an exception.
        final String keyStr = Getinfo("hmacsm3");
        if (keyStr == null) {
            Log.e("DoCrypto", "No found hmacsm3");
            return null;
        }
        // getBytes() uses the platform default charset, so a non-ASCII key's bytes depend on it.
        final byte[] key = keyStr.getBytes();
        // 补零字节，使密钥凑满 64 字节块
        byte[] b = new byte[Math.max(0, 64 - key.length)];
        // Worked lengths: a 10-byte key gets 54 padding bytes and ends as a 64-byte gmKey, and a
        // 64-byte key gets none. A 70-byte key gives max(0, -6) = 0 here and is hashed instead,
        // with Arrays.copyOf zero-filling the digest out to 64 bytes.
        for (int i = 0; i < b.length; i++) {
            b[i] = 0;
        }

        // 密钥超过 64 字节时先做 SM3 哈希，否则补零
        byte[] gmKey = key.length > 64
                ? Arrays.copyOf(Sm3Util.hash(key), 64)
                : Sm3Util.concat(key, b);

        // 生成 ipad 和 opad
        byte[] iPad = new byte[64];
        byte[] oPad = new byte[64];
        // XOR with the constants 0x36 and 0x5c derives the inner and outer padded keys, so gmKey
        // must hold at least 64 bytes for these indices.
        for (int i = 0; i < 64; i++) {
            iPad[i] = (byte) (0x36 ^ gmKey[i]);
            oPad[i] = (byte) (0x5c ^ gmKey[i]);
        }

        // SM3(opad || SM3(ipad || 数据))
        return byte2Hex(Sm3Util.hash(Sm3Util.concat(oPad,
                        Sm3Util.hash(Sm3Util.concat(iPad, plainText)))));
    }

  public String getSHA1(byte[] data)
  {
    return (String)JniLib1631686011.cL(this, data, 17);
  }
  public String getSHA256(byte[] data) {
    return (String)JniLib1631686011.cL(this, data, 18);
  }

  public String getSHA512(byte[] data)
  {
    return (String)JniLib1631686011.cL(this, data, 19);
  }

  public String getUUID()
  {
    return (String)JniLib1631686011.cL(this, 20);
  }

  public String getmd5(byte[] data)
  {
    // Unlike the surrounding methods, this goes through SecureCallDispatcher. The result is cast
    // to String.
    return (String) SecureCallDispatcher.invoke(150994949, this, data);
  }

  public String rsaDecrypt(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 21);
  }

  public String rsaEncrypt(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 22);
  }

  public String[] rsaGenkey(int keySize, boolean flag)
  {
    // keySize and flag are handed on as given, with no range check in Java.
    return (String[])JniLib1631686011.cL(this, keySize, flag, 23);
  }

  public String rsaSign(String data)
  {
    return (String)JniLib1631686011.cL(this, data, 24);
  }

  public int rsaVerify(String data, String signature)
  {
    // Unlike eccVerify and sm2Verify, the verdict comes back as an int, not a boolean.
    return JniLib1631686011.cI(this, data, signature, 25);
  }

  public void setUUID(String uuid)
  {
    // Writes happen under the instance lock, while getUUID reads without one.
    synchronized (this)
    {
      JniLib1631686011.cV(this, uuid, 26);
    }
  }

  public String sm2Decrypt(byte[] data) {
    // Like getmd5, this goes through SecureCallDispatcher. It takes bytes and returns a String,
    // the reverse of sm2Encrypt's parameter and return types.
    return (String) SecureCallDispatcher.invoke(150994950, this, data);
  }

  public byte[] sm2Encrypt(String text)
  {
    return (byte[])JniLib1631686011.cL(this, text, 27);
  }

  public String[] sm2Genkey(boolean flag)
  {
    return (String[])JniLib1631686011.cL(this, flag, 28);
  }

  public String sm2Sign(String data, String param)
  {
    return (String)JniLib1631686011.cL(this, data, param, 29);
  }

  public boolean sm2Verify(String data, String signature, String param)
  {
    return JniLib1631686011.cZ(this, data, signature, param, 30);
  }

  public byte[] sm4DecryptByteArr(byte[] data)
  {
    return (byte[])JniLib1631686011.cL(this, data, 31);
  }

  public String sm4DecryptStringWithBase64(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 32);
  }

  public byte[] sm4EncryptByteArr(byte[] data)
  {
    return (byte[])JniLib1631686011.cL(this, data, 33);
  }

  public String sm4EncryptStringWithBase64(String text)
  {
    return (String)JniLib1631686011.cL(this, text, 34);
  }

  public void writeLog(String message)
  {
    JniLib1631686011.cV(this, message, 35);
  }
}
