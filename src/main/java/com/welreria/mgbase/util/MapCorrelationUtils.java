/*
 * Decides how to send the user to a coordinate, and holds related location helpers. navi uses
 * getNaviAppList and checkApkExist to see which external map apps are installed. If at least one
 * is, it builds a bottom menu whose items hand off to MapUtils. If neither is, it opens the AMap
 * SDK's own route page through startNavi, with voice output from AmapTTSController.
 * getAddressByLatlng runs an asynchronous reverse geocode and reports to the single static
 * listener, so addAddressByLatlngListener must be called before the result arrives.
 */
package com.welreria.mgbase.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.widget.MgBottomDialog;
import com.welreria.mgbase.R;
import com.welreria.mgbase.manager.AmapTTSController;

import java.util.ArrayList;

public class MapCorrelationUtils {
    /**
     * Shared by every caller of getAddressByLatlng and holding one listener at a time, so
     * overlapping lookups all report to whichever listener is set when each result comes back.
     */
    public static onAddressByLatlngListener mListener;
    /**
     * Receives reverse-geocode results: road joins street name and number, and address is the
     * formatted address with a fixed suffix appended.
     */
    public interface onAddressByLatlngListener {
        void onAddressByLatlng(String province, String city, String area,
                                               String town, String road, String poi, String address);
        void onAddressFailed(RegeocodeResult regeocodeResult, int rCode);
    }

    private static final String[] neededPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Starts a direct call rather than opening the dialer, which needs the CALL_PHONE runtime
     * permission; without it the user only sees a toast and nothing is dialed.
     */
    public static void callPhone(Context context,String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, context.getResources().getString(R.string.base_text_no_callphone_permission), Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Returns a dialog for the caller to show, or null when no supported map app is installed,
     * because navigation has then already been started in-app. latitude and longtude must parse as
     * doubles; label names the in-app destination, while address goes only to the external apps.
     */
    public static MgBottomDialog navi(Context context, final String latitude, final String longtude, final String label, final String address, final boolean isPickupReturnCar) {
        ArrayList<String> naviList = getNaviAppList(context);
        if(!MapCorrelationUtils.isInstalledAnyMap(context)) {// 高德地图和百度地图都没安装
            // The TTS controller comes from the application context and is initialised before
            // startNavi, so that spoken guidance forwarded by the navigation callback has an
            // engine to play through.
            AmapTTSController amapTTSController = AmapTTSController.getInstance(com.obnonex.common.base.BaseApplication.getApp());
            amapTTSController.init();
            startNavi(amapTTSController,label,new com.amap.api.maps.model.LatLng(Double.parseDouble(latitude),Double.parseDouble(longtude)));
        } else {
            // getNaviAppList adds its labels in a fixed order, so with two entries menu item 0 is
            // the first label and item 1 the second; the index-to-app mapping holds only because
            // of that order.
            if (naviList.size() == 2) {
                return new MgBottomDialog.Builder(context)
                        .addMenu("百度地图")
                        .addMenu("高德地图")
                        .setOnMenuClickListener((view, item) -> {
                            if (item == 0) {
                                MapUtils.goToBaiduMap(context, latitude, longtude, address, isPickupReturnCar);
                            } else {
                                MapUtils.goToAmap(context, latitude, longtude, address, isPickupReturnCar);
                            }
                        })
                        .create();
            } else {
                // With one entry, its label alone decides which app the single-item menu opens;
                // for example, with only com.autonavi.minimap installed the list holds just the
                // second label and the else branch runs.
                if (naviList.get(0).equals("百度地图")) {
                    return new MgBottomDialog.Builder(context)
                            .addMenu("百度地图")
                            .setOnMenuClickListener((view, item) -> MapUtils.goToBaiduMap(context, latitude, longtude, address, isPickupReturnCar))
                            .create();
                } else {
                    return new MgBottomDialog.Builder(context)
                            .addMenu("高德地图")
                            .setOnMenuClickListener((view, item) -> MapUtils.goToAmap(context, latitude, longtude, address, isPickupReturnCar))
                            .create();
                }
            }
        }
        // Reached only after startNavi, so a null result means navigation is already running and
        // there is no dialog to show.
        return null;
    }

    /**
     * Queries the package manager for both packages on each call, so navi performs these lookups
     * twice.
     */
    public static boolean isInstalledAnyMap(Context context) {
        ArrayList<String> naviList = getNaviAppList(context);
        return naviList.size() > 0;
    }

    /**
     * Replaces any earlier listener; call it before getAddressByLatlng so the asynchronous result
     * has somewhere to go.
     */
    public static void addAddressByLatlngListener(onAddressByLatlngListener listener) {
        mListener = listener;
    }

    /**
     * After clearing, results of lookups still in flight are dropped, since every callback checks
     * for null first.
     */
    public static void destoryAddressByLatlngListener(){
        if (mListener!=null) mListener = null;
    }

    /**
     * Returns at once, and the outcome arrives later as onAddressByLatlng or onAddressFailed on
     * the registered listener. A new GeocodeSearch is built for each call.
     */
    public static void getAddressByLatlng(Context context,String latitude,String longtude){
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A success code alone is not enough: a missing result, address or formatted
                // address is still reported as a failure, with the success code passed through.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result == null || result.getRegeocodeAddress() == null
                            || result.getRegeocodeAddress().getFormatAddress() == null) {
                    if (mListener!=null) mListener.onAddressFailed(result,rCode);
                    } else {
                        String province = result.getRegeocodeAddress().getProvince();
                        String city = result.getRegeocodeAddress().getCity();
                        String area = result.getRegeocodeAddress().getDistrict();
                        String town = result.getRegeocodeAddress().getTownship();
                        // Street and number are concatenated with no separator, for example street
                        // "X Road" and number "12" give "X Road12".
                        String road = result.getRegeocodeAddress().getStreetNumber().getStreet() + result.getRegeocodeAddress().getStreetNumber().getNumber();
                        String poi = result.getRegeocodeAddress().getBuilding();
                        // The fixed suffix is always appended, so callers never receive the bare
                        // formatted address.
                        String address = result.getRegeocodeAddress().getFormatAddress() + "附近";
                        if (mListener!=null) mListener.onAddressByLatlng(province,city,area,town,road,poi,address);
                    }
                }else {
                    if (mListener!=null) mListener.onAddressFailed(result,rCode);
                }
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        //通过逆地理编码关联经纬度与街道信息
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longtude)), 200f, GeocodeSearch.GPS);
        // The query covers a 200 metre radius around the point and treats the input as GPS
        // coordinates; the request is sent asynchronously, so the listener above fires later.
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Opens the SDK's route page from the application context with no start point, so it plans a
     * driving route to a POI built from label and latLng. Only two callbacks do work: navigation
     * text goes to the TTS controller, and stop requests silence it.
     */
    public static void startNavi(AmapTTSController amapTTSController, final String label, final com.amap.api.maps.model.LatLng latLng) {
        AmapNaviPage.getInstance().showRouteActivity(com.obnonex.common.base.BaseApplication.getApp(), new AmapNaviParams(null, null, new Poi(label, latLng, ""), AmapNaviType.DRIVER),
                new INaviInfoCallback() {
                    @Override
                    public void onInitNaviFailure() {
                    }

                    @Override
                    public void onGetNavigationText(String text) {
                        // voice guidance is spoken through the TTS controller
                        amapTTSController.onGetNavigationText(text);
                    }

                    @Override
                    public void onLocationChange(AMapNaviLocation location) {
                    }

                    @Override
                    public void onArriveDestination(boolean isEmulatorNavi) {
                    }

                    @Override
                    public void onStartNavi(int type) {
                    }

                    @Override
                    public void onCalculateRouteSuccess(int[] routeIds) {
                    }

                    @Override
                    public void onCalculateRouteFailure(int errorCode) {
                    }

                    // Pairs with onGetNavigationText so that speech stops when the page asks for
                    // it.
                    @Override
                    public void onStopSpeaking() {
                        amapTTSController.stopSpeaking();
                    }

                    @Override
                    public void onReCalculateRoute(int type) {
                    }

                    @Override
                    public void onExitPage(int type) {
                    }

                    @Override
                    public void onStrategyChanged(int strategy) {
                    }

                    // Returning null here and in getCustomNaviView keeps the SDK's default views.
                    @Override
                    public View getCustomNaviBottomView() {
                        return null;
                    }

                    @Override
                    public View getCustomNaviView() {
                        return null;
                    }

                    @Override
                    public void onArrivedWayPoint(int index) {
                    }
                }
        );
    }

    /**
     * Null or empty names count as not installed. Only packages that are currently installed
     * count; a package that was removed but kept its data does not.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks com.baidu.BaiduMap first and com.autonavi.minimap second, and navi relies on that
     * order when mapping menu indexes; an empty list means neither is installed.
     */
    public static ArrayList<String> getNaviAppList(Context context) {
        ArrayList<String> naviAppList = new ArrayList<>();
        if(checkApkExist(context,"com.baidu.BaiduMap") ){
            naviAppList.add("百度地图");
        }
        if(checkApkExist(context,"com.autonavi.minimap")){
            naviAppList.add("高德地图");
        }

        return naviAppList;
    }

    /**
     * Equals pi multiplied by 3000 and divided by 180, and is used as the frequency factor in the
     * sine and cosine terms below.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Converts GCJ-02 coordinates to BD-09, the form goToBaiduMap sends. Input and output are both
     * in latitude, longitude order, although the calculation treats longitude as x.
     */
    public static double[] gcj02_To_Bd09(double lat, double lon){
        double x = lon, y = lat;
        // Works on the point in polar form: radius z and angle theta each get a small sinusoidal
        // correction before the fixed offsets are added.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double dd_lon = z * Math.cos(theta) + 0.0065;
        double dd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{dd_lat,dd_lon};
    }

}
