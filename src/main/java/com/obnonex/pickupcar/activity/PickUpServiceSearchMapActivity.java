package com.obnonex.pickupcar.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.activity.base.PickupCarBaseActivity;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.fragment.PickupCarSearchCityFragment;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;

import javax.inject.Inject;

/**
 * 选择地址：以当前位置为中心，在所选城市里按关键字搜索地点（高德 POI），列表见 PickupCarSearchCityFragment，
 * 选中后把 poiItem 返回给申请页
 */
@Route(path = "/mgPickupCar/addressSearchPage")
public class PickUpServiceSearchMapActivity extends PickupCarBaseActivity implements PickupCarContract.PickUpServiceMapSearchView,
        PickupCarSearchCityFragment.OnFragmentInteractionListener, PoiSearch.OnPoiSearchListener {

    @Inject
    PickupCarContract.PickUpServiceSearchMapPresenter mPresenter;

    private PickupCarSearchCityFragment mFragment;
    private LatLng mCenter;
    private String mCityCode;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_address_search;
    }

    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    @Override
    protected PickupCarModule getPickupCarModule() {
        return new PickupCarModule(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.pickupcar_title_address_search);
    }

    @Override
    protected void initView() {
        super.initView();
        mCityCode = getIntent().getStringExtra("cityCode");
        mFragment = PickupCarSearchCityFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commitNow();
        EditText search = findViewById(R.id.et_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        mPresenter.requestMyLocation();
    }

    private void search(String keyword) {
        mFragment.clearData();
        mFragment.showProgress();
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", mCityCode);
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void showMyLocation(AMapLocation data) {
        mCenter = new LatLng(data.getLatitude(), data.getLongitude());
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        mFragment.hideProgress();
        // 1000 为高德搜索成功
        mFragment.showSearch(code == 1000 && poiResult != null ? poiResult.getPois() : null, mCenter);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    public void onFragmentCityItemClick(PoiItem poiItem) {
        if (poiItem.getCityCode() == null || poiItem.getCityCode().isEmpty()) {
            poiItem.setCityCode(mCityCode);
        }
        setResult(RESULT_OK, new Intent().putExtra("poiItem", poiItem));
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
