/*
 * Utility methods that feed search and request code: one turns map-search POI results into list
 * rows with a straight-line distance from the user, two turn a parameter map into an uppercase MD5
 * signature and into a query string, and one fills the share-link template with a VIN. Query
 * values and the VIN pass through getUTF8 before they are inserted.
 */
package com.obnonex.carcontrol.carinfo.utils;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obnonex.carcontrol.carinfo.bean.SearchPOIModel;
import com.security.inner.enhance.SecureCallDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class POIUtils {

    private static final String encodedConstant = "~VVRGLTg=~";

    /**
     * 分享链接模板
     */
    private static final String SHARE_URL = "https://h5.example/connectedcar/smartcar/skip.html?vin=%s";

    public POIUtils() {
    }

    /**
     * @param poiItems      poiItems
     * @param curLatitude   getCurrentLatitude
     * @param curLongitude  getCurrentLongitude
     * @return 转格式
     */
    public static List<MultiItemEntity> poiItemList2BaseModelList(List<PoiItem> poiItems,
                                                                  double curLatitude, double curLongitude) {
        // Always returns a new list, never null; a null input gives an empty list, and null items
        // are skipped without leaving gaps, so result order follows the input order.
        List<MultiItemEntity> tmpList = new ArrayList<>();
        if (poiItems != null) {
            for (PoiItem item:poiItems) {
                if (item == null) {
                    continue;
                }
                tmpList.add(poiItem2BaseModel(item, curLatitude, curLongitude));
            }
        }
        return tmpList;
    }

    private static MultiItemEntity poiItem2BaseModel(PoiItem item, double curLatitude,
                                                     double curLongitude) {
        if (item == null) {
            return null;
        }
        // Distance is computed only when both current coordinates are strictly positive, otherwise
        // the row gets -1. For example, a current location of (0, 121.5) gives -1. The cast to int
        // truncates the straight-line distance, so 152.9 becomes 152.
        boolean hasLL = curLatitude > 0 && curLongitude > 0;
        String title = item.getTitle();
        String content = item.getSnippet();
        double toLat = item.getLatLonPoint().getLatitude();
        double toLon = item.getLatLonPoint().getLongitude();
        int distance = hasLL ? (int) AMapUtils.calculateLineDistance(
                new LatLng(curLatitude, curLongitude), new LatLng(toLat, toLon)) : -1;
        return new SearchPOIModel(title, content, toLat, toLon, distance);
    }

    /**
     * Signs by concatenating key, then each key and value with no separators in the map's
     * iteration order, then key again, and taking the uppercase MD5 hex. With key "K" and {a=1,
     * b=2} the input is "Ka1b2K". The order must match what the verifier expects, so pass an
     * ordered map. Returns "" if anything throws.
     */
    public static String getZebredSign(String zebredBaseKey, Map<String,
                                       String> paramsArray) {
        String sign = "";
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(zebredBaseKey);
            if (paramsArray != null) {
                for (Map.Entry<String, String> item : paramsArray.entrySet()) {
                    if (item == null) {
                        continue;
                    }
                    sb.append(item.getKey());
                    sb.append(item.getValue());
                }
            }
            sb.append(zebredBaseKey);
            sign = EncryptUtils.encryptMD5ToString(sb.toString()).toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * @param url         url
     * @param paramsArray paramsArray
     * @return add parameter
     */
    public static String getZebredURL(String url, Map<String, String> paramsArray) {
        // No "?" or "&" is inserted before the parameters, so the url passed in must already end
        // with the separator. For example, "x?" with {a=1, b=2} gives "x?a=1&b=2". A null or empty
        // map returns the url unchanged.
        String returnURL = url;
        if (paramsArray != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> item : paramsArray.entrySet()) {
                if (item == null) {
                    continue;
                }
                sb.append(getUTF8(item.getKey()));
                sb.append("=");
                sb.append(getUTF8(item.getValue()));
                sb.append("&");
            }
            // 去掉末尾的 "&"
            if (sb.length() > 0) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            returnURL = returnURL + sb.toString();
        }
        return returnURL;
    }

    public static String getSharePoiUrl(String vin) {
        // A null or empty VIN still yields the template, with an empty VIN slot.
        if (TextUtils.isEmpty(vin)) {
            return String.format(SHARE_URL, "");
        }
        return String.format(SHARE_URL,
                getUTF8(vin));
    }


    /**
     * @param url url
     * @return encode utf-8
     */
    private static String getUTF8(String url) {
        // Hands the string to SecureCallDispatcher under a fixed identifier and casts the returned
        // Object to String.
        return (String) SecureCallDispatcher.dispatch(218103809, url);
    }


}
