/*
 * Builds and reads URLs that carry a string map as Base64-encoded JSON: createUrl packs the map
 * into a params query value, getBundle turns such a Base64 string back into an Android Bundle, and
 * getPlatformShareUrl tags share links with a brand code, all as static methods with no shared
 * state.
 */
package com.welreria.mgbase.gio;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.orhanobut.logger.Logger;
import com.rm.lib.util.GsonUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GIOManager {

  /**
   * The path is appended as given, without URL encoding, and a null map yields only the path
   * parameter; for example {"a":"1"} becomes params=eyJhIjoiMSJ9.
   */
  public static String createUrl(String path, HashMap<String, String> params){

    StringBuilder sb = new StringBuilder();
    if(params != null){
      byte[] base64 = EncodeUtils.base64Encode(GsonUtils.map2Json(params).getBytes(StandardCharsets.UTF_8));
      sb.append("?");
      sb.append("path=");
      sb.append(path);
      sb.append("&");
      sb.append("params=");
      sb.append(new String(base64, StandardCharsets.UTF_8));
    }else{
      sb.append("?");
      sb.append("path=");
      sb.append(path);
    }
    String url = "https://gio.ren/dOGQ".concat(sb.toString());
    Logger.t("GIOManager").d(url);
    return url;
  }

  public static Bundle getBundle(String str){
    Bundle resultBundle = new Bundle();
    // A null string gives an empty Bundle; each decoded JSON entry is copied as a string extra.
    if(str != null){
      byte[] result = EncodeUtils.base64Decode(str.getBytes(StandardCharsets.UTF_8));
      String resultStr = new String(result, StandardCharsets.UTF_8);
      if(!TextUtils.isEmpty(resultStr)){
        HashMap<String, String> resultMap =  GsonUtils.json2Map(resultStr);
        for (Map.Entry<String,String> entry : resultMap.entrySet()) {
          resultBundle.putString(entry.getKey(),entry.getValue());
          Logger.t("GIOManager").d(entry.getKey() + ":"+ entry.getValue());
        }
      }
    }
    return resultBundle;
  }

  // appends the brandCode query parameter when it is missing
  public static String getPlatformShareUrl(String url) {
    // For example, "x?y=1" becomes "x?y=1&brandCode=2" and "x" becomes "x?brandCode=2", while null
    // or empty input is returned unchanged.
    if (!TextUtils.isEmpty(url) && !url.contains("brandCode=")) {
      if (url.contains("?")) {
        url = String.format("%s&%s", url, getBrandCodeQuery());
      } else {
        url = String.format("%s?%s", url, getBrandCodeQuery());
      }
    }
    return url;
  }
  private static String getBrandCodeQuery() {
    return String.format("%s=%s","brandCode","2");
  }
}
