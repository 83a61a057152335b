/*
 * Bottom-anchored dialog that lets the user pick one of two map apps, then hands the stored
 * destination to that app through a URI intent. The caller builds it and calls one of the
 * showDialog overloads. Each overload stores the destination and mode, shows the dialog, and then
 * calls showView to choose the visible rows from the list passed in. onCreate runs on the first
 * show, so initView has already found the rows before showView changes them. A row click dismisses
 * the dialog and builds either a route-planning URI or a direct-navigation URI, depending on
 * isNavi.
 */
package com.welreria.mgbase.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.mgbase.R;
import com.welreria.mgbase.util.MapCorrelationUtils;

import java.util.ArrayList;

/**
 * 用户选择导航地图listDialog
 */
public class NaviChoiceDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by both constructors; the Baidu branch of onClick and the Gaode fallback
     * both launch through it.
     */
    private Context mContext;
    /**
     * The three clickable rows (cancel, Baidu and Gaode) are found in initView and routed to
     * onClick by initListener.
     */
    private RelativeLayout rl_dialog_baidu, rl_dialog_gaode, rl_dialog_dismiss;
    private View mDivider;
    onItemChoiceListener mListener;
    /**
     * Destination coordinates as numeric strings, plus its display name, set by the four- and
     * five-argument showDialog overloads. The Baidu branch of onClick parses them with
     * Double.parseDouble, so they must hold numbers before a Baidu click.
     */
    private String longitude;
    private String latitude;
    private String shopName;
    /**
     * false builds a route-planning request (driving mode for Baidu) and true a direct navigation
     * request. Only the five-argument showDialog changes it, so the value carries over into later
     * calls of the other overloads on the same instance.
     */
    private boolean isNavi = false;

    public NaviChoiceDialog(Context context) {
        super(context, R.style.Base_MyDialog);
        this.mContext = context;
    }

    public NaviChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls read from it.
        setContentView(R.layout.base_dialog_navi_custom);
        initView();
        initData();
        initListener();
    }

    /**
     * Pins the window to the bottom of the screen at full display width and 30% of display height,
     * e.g. a 1080×2000 display gives a 1080×600 window, and applies the up/down animation style.
     */
    private void initView() {
        Window w = getWindow();

        w.setWindowAnimations(R.style.Base_Dialog_Animation_Up_Down);
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        lp.height = (int) (dm.heightPixels * 0.3);
        lp.width = (int) dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        // Changes to lp take effect only once they are written back with setAttributes.
        w.setAttributes(lp);

        rl_dialog_dismiss = (RelativeLayout) findViewById(R.id.rl_dialog_dismiss);
        rl_dialog_baidu = (RelativeLayout) findViewById(R.id.rl_dialog_baidu);
        rl_dialog_gaode = (RelativeLayout) findViewById(R.id.rl_dialog_gaode);
        mDivider = findViewById(R.id.divider);
    }

    /**
     * Leaves the stored destination untouched, so a map click uses whatever an earlier overload
     * stored. show() comes first so that onCreate has created the rows that showView then changes.
     */
    public void showDialog(ArrayList list) {
        this.show();
        // Reports the show to the VdsAgent hook, as each showDialog overload does right after
        // show().
        VdsAgent.showDialog((Dialog) this);
        //个数两个，一对一赋值
        showView(list);
    }

    /**
     * @param list
     * @param latitude
     * @param longitude
     * @param shopName
     */
    public void showDialog(ArrayList list, String latitude, String longitude, String shopName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        this.show();
        VdsAgent.showDialog((Dialog) this);
        //个数两个，一对一赋值
        showView(list);
    }

    /**
     * 增加导航按钮的dialog显示，根据isNavi展示
     * @param list
     * @param latitude
     * @param longitude
     * @param shopName
     * @param isNavi
     */
    public void showDialog(ArrayList list, String latitude, String longitude, String shopName, boolean isNavi) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        this.isNavi = isNavi;
        this.show();
        VdsAgent.showDialog((Dialog) this);
        //个数两个，一对一赋值
        showView(list);
    }

    private void initListener() {
        rl_dialog_dismiss.setOnClickListener(this);
        rl_dialog_gaode.setOnClickListener(this);
        rl_dialog_baidu.setOnClickListener(this);
    }

    /**
     * Sets a row's visibility directly, outside showView. vis is a View visibility constant such
     * as View.GONE, and a later showDialog call overrides it through showView.
     */
    public void setBaiduVisible(int vis) {
        rl_dialog_baidu.setVisibility(vis);
        VdsAgent.onSetViewVisibility((View) rl_dialog_baidu, vis);
    }

    public void setGaodeVisible(int vis) {
        rl_dialog_gaode.setVisibility(vis);
        VdsAgent.onSetViewVisibility((View) rl_dialog_gaode, vis);
    }

    /**
     * A two-entry list shows both rows and the divider, Baidu on top and Gaode below, with
     * top/bottom rounded backgrounds. Any other size reads only the first entry: if it equals
     * "百度地图" only the Baidu row shows, otherwise only the Gaode row does, each with the fully
     * rounded background, and the divider hides. E.g. ["高德地图"] shows just Gaode. An empty list
     * reaches list.get(0) and throws IndexOutOfBoundsException.
     */
    private void showView(ArrayList list) {
        if (list.size() == 2) {
            mDivider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDivider, View.VISIBLE);
            rl_dialog_gaode.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) rl_dialog_gaode, View.VISIBLE);
            rl_dialog_baidu.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) rl_dialog_baidu, View.VISIBLE);
            rl_dialog_baidu.setBackgroundResource(R.drawable.base_shape_round_navi_item_top);
            rl_dialog_gaode.setBackgroundResource(R.drawable.base_shape_round_navi_item_bottom);
        } else {
            if (list.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) rl_dialog_gaode, View.GONE);
                rl_dialog_baidu.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) rl_dialog_baidu, View.VISIBLE);
                rl_dialog_baidu.setBackgroundResource(R.drawable.base_shape_round_navidialog_item);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) rl_dialog_baidu, View.GONE);
                rl_dialog_gaode.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) rl_dialog_gaode, View.VISIBLE);
                rl_dialog_gaode.setBackgroundResource(R.drawable.base_shape_round_navidialog_item);
            }
            mDivider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDivider, View.GONE);
        }
    }

    /**
     * Each map row dismisses first and then launches, while the cancel row only dismisses. The
     * instrumentation enter/exit calls bracket every branch.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.rl_dialog_dismiss) {
            this.dismiss();
        } else if (id == R.id.rl_dialog_baidu) {//百度地图
            this.dismiss();


            // The stored point goes through MapCorrelationUtils.gcj02_To_Bd09 before the Baidu URI
            // is built, while the Gaode branch sends the stored strings unconverted. The two
            // returned values are joined with a comma in the order the helper returns them.
            double[] ll = MapCorrelationUtils.gcj02_To_Bd09(Double.parseDouble(latitude), Double.parseDouble(longitude));
            String latAndlon = ll[0] + "," + ll[1];

            // Route mode sends the encoded shop name and the converted point as destination with
            // driving mode. Navi mode sends only the converted location.
            if(!isNavi){
                // 创建 Uri 对象，用于构建 intent 需要的 uri 信息
                Uri uri = Uri.parse("baidumap://map/direction?destination=name:"+Uri.encode(shopName)+"|"+"latlng:" + latAndlon
                        + "&mode=driving");
                // The intent carries only data, with no action or package, so the system resolves
                // it by the URI scheme alone.
                Intent intent2 = new Intent();
                intent2.setData(uri);
                mContext.startActivity(intent2);
            }else{
                // 创建 Uri 对象，用于构建 intent 需要的 uri 信息
                Uri uri = Uri.parse("baidumap://map/navi?location=" + latAndlon);
                Intent intent2 = new Intent();
                intent2.setData(uri);
                mContext.startActivity(intent2);
            }

        } else if (id == R.id.rl_dialog_gaode) {//高德地图
            this.dismiss();
            if(!isNavi){
                // dlat/dlon are the raw stored strings. shopName is URI-encoded so that spaces or
                // '&' in it don't split the query.
                Intent intent05 = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(shopName) + "&dev=0&t=0"));
                // setPackage restricts resolution to that one package. If no matching activity
                // exists, startActivity throws ActivityNotFoundException, which is caught below.
                intent05.setPackage("com.autonavi.minimap");
                try {
                    mContext.startActivity(intent05);
                } catch (ActivityNotFoundException e) {
                    // The route request is retried as the same navi URI that the isNavi branch
                    // builds.
                    startGaoDeMapError();
                }
            }else{
                Intent intent05 = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("androidamap://navi?sourceApplication="
                                + mContext.getPackageName()
                                + "&poiname="
                                + Uri.encode(shopName)
                                + "&lat="
                                + latitude
                                + "&lon="
                                + longitude
                                + "&dev=1&style=2"));
                intent05.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent05);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the navi-mode URI, with this app's package name as sourceApplication, and tries it
     * against the same package. A second ActivityNotFoundException is caught, so the dialog stays
     * dismissed and nothing is launched.
     */
    private void startGaoDeMapError() {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication="
                        + mContext.getPackageName()
                        + "&poiname="
                        + Uri.encode(shopName)
                        + "&lat="
                        + latitude
                        + "&lon="
                        + longitude
                        + "&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String message = e.getMessage();
        }
    }

    public interface onItemChoiceListener {
        void onItemChoice(int item);
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addOnItemChoiceListener(onItemChoiceListener listener) {
        mListener = listener;
    }

    private void initData() {

    }
}
