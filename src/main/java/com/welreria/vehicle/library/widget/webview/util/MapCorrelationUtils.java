package com.welreria.vehicle.library.widget.webview.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.welreria.vehicle.library.widget.dialog.BottomDialog;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import java.util.ArrayList;

public class MapCorrelationUtils {

    /**
     * Multiplier for the sine and cosine correction terms in gcj02_To_Bd09.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Turns the point into a radius and angle, nudges both by small correction terms, then adds
     * fixed offsets. For (0, 0): z = 0 and theta = 0.000003, so the result is {0.006, 0.0065}.
     */
    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lng) {
        double z = Math.sqrt(gg_lng * gg_lng + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * x_pi);
        double theta = Math.atan2(gg_lat, gg_lng) + 0.000003 * Math.cos(gg_lng * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Latitude comes first, matching the parameter order; goToBaiduMap relies on index 0 being
        // the latitude.
        double[] result = new double[]{bd_lat, bd_lng};
        return result;
    }

    /*
     *
     * 判断是是否安装了地图app
     *
     */
    public static boolean isInstalledAnyMap(Context context) {
        boolean flag = false;
        // True when at least one of the two map packages is installed.
        flag = getNaviAppList(context).size() > 0;
        return flag;
    }

    /*
     * 获得已安装的导航地图应用列表
     */
    public static ArrayList<String> getNaviAppList(Context context) {
        // Labels are added in a fixed order, and navi relies on that order: the first label is
        // position 0 in the two-app menu.
        ArrayList<String> mAppNames = new ArrayList<String>();
        if (checkApkExist(context, "com.baidu.BaiduMap")) {
            mAppNames.add("百度地图");
        }
        if (checkApkExist(context, "com.autonavi.minimap")) {
            mAppNames.add("高德地图");
        }
        return mAppNames;
    }

    /*
     * 检测app是否已经安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name is reported as not installed without asking the
        // PackageManager.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            // Only apps that are installed now count, not ones uninstalled with their data kept.
            context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*
     * 选择使用哪个app导航
     */
    public static BottomDialog navi(Context context, String lat, String lng, String address, String cn_name, boolean start, CompletionHandler handler) {

        BottomDialog b = null;

        ArrayList<String> list = getNaviAppList(context);
        if (list != null && list.size() > 0) {
            // With one app installed, the menu holds just that app; with both, it lists them in
            // getNaviAppList order.
            if (list.size() == 1) {
                if (list.get(0).equals("百度地图")) {
                    b = new BottomDialog.Builder(context)
                            .addMenu("百度地图")
                            .setOnMenuClickListener((contentView, position) -> {

                                if (handler != null) {
                                    // The page is told success when the menu item is tapped,
                                    // before the map app is started.
                                    handler.complete("{\"success\":true,\"message\":\"\"}");
                                }
                                goToBaiduMap(context, lat, lng, cn_name, start);
                            })
                            .create();
                } else {
                    b = new BottomDialog.Builder(context)
                            .addMenu("高德地图")
                            .setOnMenuClickListener((contentView, position) -> {

                                if (handler != null) {
                                    handler.complete("{\"success\":true,\"message\":\"\"}");
                                }
                                goToAmap(context, lat, lng, cn_name, start);
                            })
                            .create();
                }
            } else {
                b = new BottomDialog.Builder(context)
                        .addMenu("百度地图")
                        .addMenu("高德地图")
                        .setOnMenuClickListener((contentView, position) -> {

                            if (handler != null) {
                                handler.complete("{\"success\":true,\"message\":\"\"}");
                            }
                            // Position 0 is the first menu entry. The destination name is
                            // passed as in the single-app menus.
                            if (position == 0) {
                                goToBaiduMap(context, lat, lng, cn_name, start);
                            } else {
                                goToAmap(context, lat, lng, cn_name, start);
                            }

                        })
                        .create();
            }

        } else {

            // No dialog is built in this case, so the caller receives null and must check it
            // before showing anything.
            if (handler != null) {
                handler.complete("{\"success\":false,\"message\":\"\"}");
            }

        }

        return b;
    }

    public static void goToBaiduMap(Context context, String lat, String lng, String cn_name, boolean start) {

        // Double.parseDouble throws NumberFormatException when lat or lng is not a number.
        double[] latLng = gcj02_To_Bd09(Double.parseDouble(lat), Double.parseDouble(lng));

        String endpostions = latLng[0] + "," + latLng[1];

        // start selects turn-by-turn navigation to the point; otherwise a driving route is planned
        // to the named, URL-encoded destination.
        if (start) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location=" + endpostions));
            context.startActivity(intent);

        } else {

            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(cn_name) + "|latlng:" + endpostions + "&mode=driving"));
            context.startActivity(intent);
        }
    }

    public static void goToAmap(Context context, String lat, String lng, String cn_name, boolean start) {
        if (start) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(cn_name) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
            // Setting the package makes the intent resolve only to that map app, not to another
            // handler of the scheme.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);

        } else {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(cn_name) + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
            // If the route-planning URI finds no activity, the launch is retried with the
            // navigation URI via startGaoDeMapError.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startGaoDeMapError(context, lat, lng, cn_name);
            }
        }
    }

    private static void startGaoDeMapError(Context context, String lat, String lng, String cn_name) {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(cn_name) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        try {
            // A second launch failure is caught and ends here without telling the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //启动异常
            e.getMessage();
        }
    }
}
