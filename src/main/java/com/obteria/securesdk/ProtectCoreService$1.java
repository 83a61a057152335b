package com.obteria.securesdk;

import android.os.RemoteException;

import com.obteria.securesdk.core.EncryptionNativeUtil;
import com.obteria.securesdk.core.SSUtils;
import com.obteria.securesdk.core.SdkFileHelper;
import com.obteria.securesdk.core.SpiningSecureUI;
import com.obteria.securesdk.core.network.BinInputStream;
import com.obteria.securesdk.core.network.BinOutputStream;
import com.obteria.securesdk.core.network.HttpURLConnection;
import com.obteria.securesdk.network.URLConnection;
import com.security.inner.enhance.SecureCallDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ProtectCoreService$1 extends IProtectCoreService.Stub
{
  private static final String encodedStrings = "SU8=~TWFsZm9ybWVkVVJM~T3BlbiBjb25uZWN0aW9uOiBuYXYgY29ubj09IA==~UHJvdGVjdENvcmVTZXJ2aWNl~ZGVjcnlwdERhdGE=~ZGVjcnlwdERhdGE9~bGxsbGxs~c2RrIGtleSBudWxs~dGFsa0tleSBzZGtBRVNLZXk9~dGVzdEFFUw==~dXJsPQ==~";

  final ProtectCoreService service;

  ProtectCoreService$1(ProtectCoreService service)
  {
    this.service = service;
  }

  @Override
  public long getLong(String name, String key, long defaultValue)
    throws RemoteException
  {
    return SSUtils.getLong(name, key, defaultValue);
  }

  // Body is executed through the secure call dispatcher.
  @Override
  public long navCreateConnection(String url, boolean[] results, String[] errors)
    throws RemoteException
  {
    return SecureCallDispatcher.invokeLong(167772186, this, url, results, errors);
  }

  @Override
  public long navGetOutputStream(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on getOutputStream()";
        return 0L;
      }
      OutputStream outputStream = connection.getOutputStream();
      long nav = ((BinOutputStream)outputStream).getNav();
      ProtectCoreService.access$8100(this.service).put(Long.valueOf(nav), outputStream);
      SdkFileHelper.log("ProtectCoreService", "navGetOutputStream: nav conn== " + Long.toHexString(handle) + ", conn: " + connection + ", nav stream: " + nav + ", stream: " + outputStream);
      return nav;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
    return 0L;
  }

  @Override
  public String getUiResult()
  {
    return new SpiningSecureUI().getResult();
  }

  @Override
  public String getText(int code)
    throws RemoteException
  {
    return SSUtils.getText(code);
  }

  @Override
  public void navSetConnectTimeout(int timeout, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on setConnectTimeout()";
        return;
      }
      connection.setConnectTimeout(timeout);
      SdkFileHelper.log("ProtectCoreService", "navAddRequestProp: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void navOutWriteString(String data, int offset, int length, String[] errors, long handle)
    throws RemoteException
  {
    byte[] bytes = SdkFileHelper.toBytes(data);
    try
    {
      OutputStream outputStream = (OutputStream)ProtectCoreService.access$8100(this.service).get(handle);
      if (outputStream == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable Output stream on write()";
        return;
      }
      outputStream.write(bytes, offset, length);
      SdkFileHelper.log("ProtectCoreService", "navOutWrite: nav outStr== " + Long.toHexString(handle) + ", stream: " + outputStream);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
    SdkFileHelper.release(data);
  }

  @Override
  public void remove(String name, String key)
    throws RemoteException
  {
    SSUtils.remove(name, key);
  }

  @Override
  public void putInt(String name, String key, int value)
    throws RemoteException
  {
    SSUtils.putInt(name, key, value);
  }

  @Override
  public void putString(String name, String encryptedKey, String encryptedValue)
    throws RemoteException
  {
    SdkFileHelper.log("llllll", " _putString encrypt key=" + encryptedKey);
    if (ProtectCoreService.access$7800() == null)
    {
      return;
    }
    byte[] keyBytes = SdkFileHelper.decrypt(SdkFileHelper.decode(encryptedKey), ProtectCoreService.access$7800());
    byte[] valueBytes = SdkFileHelper.decrypt(SdkFileHelper.decode(encryptedValue), ProtectCoreService.access$7800());
    String key = new String(keyBytes);
    String value = new String(valueBytes);
    SSUtils.putString(name, key, value);
  }

  @Override
  public void putBoolean(String name, String key, boolean value)
    throws RemoteException
  {
    SSUtils.putBoolean(name, key, value);
  }

  @Override
  public void navAddRequestProperty(String field, String value, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on addRequestProperty()";
        return;
      }
      connection.addRequestProperty(field, value);
      SdkFileHelper.log("ProtectCoreService", "navAddRequestProp: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void navSetRequestMethod(String method, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on setRequestMethod()";
        return;
      }
      SdkFileHelper.log("ProtectCoreService", "navSetMethod: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
      ((HttpURLConnection)connection).setRequestMethod(method);
    }
    catch (IOException e)
    {
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void navSetDoOutput(boolean doOutput, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on setDoOutput()";
        return;
      }
      connection.setDoOutput(doOutput);
      SdkFileHelper.log("ProtectCoreService", "navAddRequestProp: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void navOutWrite(byte[] buffer, int offset, int length, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      OutputStream outputStream = (OutputStream)ProtectCoreService.access$8100(this.service).get(handle);
      if (outputStream == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable Output stream on write()";
        return;
      }
      outputStream.write(buffer, offset, length);
      SdkFileHelper.log("ProtectCoreService", "navOutWrite: nav outStr== " + Long.toHexString(handle) + ", stream: " + outputStream);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public boolean showUi(int first, int second)
    throws RemoteException
  {
    return new SpiningSecureUI().show(first, second);
  }

  @Override
  public boolean verifyUi(String value)
  {
    return new SpiningSecureUI().verify(value);
  }

  // Body is executed through the secure call dispatcher.
  @Override
  public byte[] processData(byte[] data)
  {
    return (byte[])SecureCallDispatcher.invokeObject(167772187, this, data);
  }

  @Override
  public int getInt(String name, String key, int defaultValue)
    throws RemoteException
  {
    return SSUtils.getInt(name, key, defaultValue);
  }

  @Override
  public int navInRead(byte[] buffer, int offset, int length, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      InputStream inputStream = (InputStream)ProtectCoreService.access$8200(this.service).get(handle);
      if (inputStream == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable Input stream on read()";
        return 0;
      }
      int read = inputStream.read(buffer, offset, length);
      SdkFileHelper.log("ProtectCoreService", "navInRead: nav inStr== " + Long.toHexString(handle) + ", stream: " + inputStream + ", dataLen: " + read);
      return read;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
    return 0;
  }

  @Override
  public long navGetInputStream(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on getInputStream()";
        return 0L;
      }
      InputStream inputStream = connection.getInputStream();
      long nav = ((BinInputStream)inputStream).getNav();
      ProtectCoreService.access$8200(this.service).put(Long.valueOf(nav), inputStream);
      SdkFileHelper.log("ProtectCoreService", "navGetInputStream: nav conn== " + Long.toHexString(handle) + ", conn: " + connection + ", nav stream: " + nav + ", stream: " + inputStream);
      return nav;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
    return 0L;
  }

  @Override
  public String getUiStatus()
  {
    return new SpiningSecureUI().getStatus();
  }

  @Override
  public String getUiLabel(int index)
    throws RemoteException
  {
    return new SpiningSecureUI().getLabel(index);
  }

  @Override
  public String getString(String name, String key, String defaultValue)
    throws RemoteException
  {
    return SSUtils.getString(name, key, defaultValue);
  }

  @Override
  public void navSetReadTimeout(int timeout, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on setReadTimeout()";
        return;
      }
      connection.setReadTimeout(timeout);
      SdkFileHelper.log("ProtectCoreService", "navAddRequestProp: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void putLong(String name, String key, long value)
    throws RemoteException
  {
    SSUtils.putLong(name, key, Long.valueOf(value));
  }

  @Override
  public void navSetRequestProperty(String field, String value, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on setRequestProperty()";
        return;
      }
      connection.setRequestProperty(field, value);
      SdkFileHelper.log("ProtectCoreService", "navAddRequestProp: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void navSetDoInput(boolean doInput, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on setDoInput()";
        return;
      }
      connection.setDoInput(doInput);
      SdkFileHelper.log("ProtectCoreService", "navAddRequestProp: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public boolean checkUi(String value)
  {
    return new SpiningSecureUI().check(value);
  }

  @Override
  public boolean getBoolean(String name, String key, boolean defaultValue)
    throws RemoteException
  {
    return SSUtils.getBoolean(name, key, defaultValue);
  }

  @Override
  public String getStringByIndex(String name, String key, int index)
    throws RemoteException
  {
    return SSUtils.getStringByIndex(name, key, index);
  }

  @Override
  public String encryptToString(String data, String encryptedUserName, String encryptedSecret)
    throws RemoteException
  {
    SdkFileHelper.log("llllll", "_encry2String encrypted=" + encryptedUserName);
    if (ProtectCoreService.access$7800() == null)
    {
      return null;
    }
    byte[] userNameBytes = SdkFileHelper.decrypt(SdkFileHelper.decode(encryptedUserName), ProtectCoreService.access$7800());
    byte[] secretBytes = SdkFileHelper.decrypt(SdkFileHelper.decode(encryptedSecret), ProtectCoreService.access$7800());
    String userName = new String(userNameBytes);
    String secret = new String(secretBytes);
    return EncryptionNativeUtil.encrypt(data, userName, secret);
  }

  @Override
  public void navSetUseCaches(boolean useCaches, String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on setUseCaches()";
        return;
      }
      connection.setUseCaches(useCaches);
      SdkFileHelper.log("ProtectCoreService", "navAddRequestProp: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void navConnect(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on connect()";
        return;
      }
      connection.connect();
      SdkFileHelper.log("ProtectCoreService", "navConnect: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public boolean isUiReady()
  {
    return new SpiningSecureUI().isReady();
  }

  @Override
  public int navGetContentLength(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on getContentLength()";
        return 0;
      }
      int contentLength = connection.getContentLength();
      SdkFileHelper.log("ProtectCoreService", "navGetContentLength: nav conn== " + Long.toHexString(handle) + ", conn: " + connection + ", content-length: " + contentLength);
      return contentLength;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
    return 0;
  }

  @Override
  public void navDisconnect(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on disconnect()";
        return;
      }
      ProtectCoreService.access$8000(this.service).remove(Long.valueOf(handle));
      ((HttpURLConnection)connection).disconnect();
      SdkFileHelper.log("ProtectCoreService", "navDisconnect: nav conn== " + Long.toHexString(handle) + ", conn: " + connection);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public int navGetResponseCode(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      URLConnection connection = (URLConnection)ProtectCoreService.access$8000(this.service).get(handle);
      if (connection == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable connection on getResponseCode()";
        return 0;
      }
      int responseCode = ((HttpURLConnection)connection).getResponseCode();
      SdkFileHelper.log("ProtectCoreService", "navDisconnect: nav conn== " + Long.toHexString(handle) + ", conn: " + connection + ", resp code: " + responseCode);
      return responseCode;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
    return 0;
  }

  @Override
  public void navOutFlush(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      OutputStream outputStream = (OutputStream)ProtectCoreService.access$8100(this.service).get(handle);
      if (outputStream == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable Output stream on flush()";
        return;
      }
      outputStream.flush();
      SdkFileHelper.log("ProtectCoreService", "navOutFlush: nav outStr== " + Long.toHexString(handle) + ", stream: " + outputStream);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public void navOutClose(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      OutputStream outputStream = (OutputStream)ProtectCoreService.access$8100(this.service).get(handle);
      if (outputStream == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable Output stream on close()";
        return;
      }
      outputStream.close();
      ProtectCoreService.access$8100(this.service).remove(Long.valueOf(handle));
      SdkFileHelper.log("ProtectCoreService", "navOutClose: nav outStr== " + Long.toHexString(handle) + ", stream: " + outputStream);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
  }

  @Override
  public int navInAvailable(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      InputStream inputStream = (InputStream)ProtectCoreService.access$8200(this.service).get(handle);
      if (inputStream == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable Input stream on available()";
        return 0;
      }
      int available = inputStream.available();
      SdkFileHelper.log("ProtectCoreService", "navInAvailable: nav inStr== " + Long.toHexString(handle) + ", stream: " + inputStream + ", avail: " + available);
      return available;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
    return 0;
  }

  @Override
  public void navInClose(String[] errors, long handle)
    throws RemoteException
  {
    try
    {
      InputStream inputStream = (InputStream)ProtectCoreService.access$8200(this.service).get(handle);
      if (inputStream == null)
      {
        errors[0] = "IO";
        errors[1] = "Unavailable Input stream on close()";
        return;
      }
      inputStream.close();
      ProtectCoreService.access$8200(this.service).remove(Long.valueOf(handle));
      SdkFileHelper.log("ProtectCoreService", "navInClose: nav inStr== " + Long.toHexString(handle) + ", stream: " + inputStream);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      errors[0] = "IllegalState";
      errors[1] = e.getMessage();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      errors[0] = "IO";
      errors[1] = e.getMessage();
    }
  }
}
