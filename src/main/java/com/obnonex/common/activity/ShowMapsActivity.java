package com.obnonex.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.obnonex.common.R;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.constant.ConstantsTool;
import com.obnonex.common.router.RoutePathCommon;

/**
 * 地图上查看一个位置：网点列表的定位图标打开，给出经纬度（字符串）、网点名称与地址
 */
@Route(path = RoutePathCommon.COMMONS_SHOW_MAPS)
public class ShowMapsActivity extends ToolbarNewActivity {

    private TextureMapView mMapView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.common_activity_show_maps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = findViewById(R.id.map_view);
        mMapView.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String name = extras.getString(ConstantsTool.BRANCH_NAME);
        ((TextView) findViewById(R.id.tv_branch_name)).setText(name);
        ((TextView) findViewById(R.id.tv_branch_address)).setText(extras.getString(ConstantsTool.BRANCH_ADDRESS));
        LatLng position = new LatLng(Double.parseDouble(extras.getString(ConstantsTool.LATITUDE)),
                Double.parseDouble(extras.getString(ConstantsTool.LONGITUDE)));
        AMap aMap = mMapView.getMap();
        aMap.addMarker(new MarkerOptions().position(position).title(name));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.common_show_maps_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
