/*
 * Builds intents that hand a destination to an external map app, and a static map image URL.
 * goToAmap and goToBaiduMap each use isReturn to choose between a route-planning URI and a direct
 * navigation URI. Latitude and longitude strings go into the URI as given, while the name is
 * URI-encoded.
 */
package com.welreria.mgbase.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MapUtils {
    /**
     * If the route-plan URI cannot be handled, startGaoDeMapError tries the navigation URI
     * instead; the isReturn branch uses that URI directly with no fallback.
     */
    public static void goToAmap(Context context,String lat,String lon,String name,boolean isReturn) {
        if (!isReturn) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&" + "dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startGaoDeMapError(context, lat, lon, name);
            }
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lon + "&dev=1&style=2"));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }
    }
    public static void goToBaiduMap(Context context, String lat, String lon, String name, boolean isReturn) {

        // Converts the coordinates before building the URI, and writes them as "lat,lon" in the
        // converted system.
        double[] doubles = MapCorrelationUtils.gcj02_To_Bd09(Double.parseDouble(lat), Double.parseDouble(lon));
        String baiduPoint=doubles[0]+","+doubles[1];
        if(!isReturn){
            Intent intent = new Intent();
            // No action or package is set, so the intent depends on the baidumap scheme resolving
            // to an installed handler.
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:"+Uri.encode(name)+"|latlng:"+ baiduPoint +"&mode=driving"));
            context.startActivity(intent);
        }else{
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location="+ baiduPoint));
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same URI as the isReturn branch of goToAmap; if this also fails, the exception is
     * caught and nothing else happens.
     */
    private static void startGaoDeMapError(Context context, String latitude, String longitude, String name) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(name) + "&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }

    }

    /**
     * Markers take the icon, then longitude, then latitude, which is why logt comes first; size is
     * width*height, requested at scale 2 and zoom 14.
     */
    public static String getMapStaticImageUrl(String icon,double logt,double lat,int mWidth,int mHeight) {
        return String.format("https://restapi.amap.com/v3/staticmap?markers=-1,%s,0:%s,%s&key=%s&scale=2&zoom=14&size=%s*%s",icon,String.valueOf(logt),String.valueOf(lat), "YOUR_AMAP_WEB_API_KEY",String.valueOf(mWidth),String.valueOf(mHeight));
    }
}
