package com.obnonex.charge.share.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obnonex.bean.remoterequest.pile.FindStationReq;
import com.obnonex.bean.remoterequest.pile.PileDetailReq;
import com.obnonex.bean.remoterequest.pile.ScreenStationReq;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.base.BaseChargeFragment;
import com.obnonex.charge.share.adapter.PileAdapter;
import com.obnonex.charge.share.callback.ScreenStationCallback;
import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.charge.share.mvp.contract.PileMapAndListContract;
import com.obnonex.common.event.MessageEvent;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 电站列表：区域选择（省市区）、搜索地点、附近电站，点电站进入详情
 */
public class PileMapAndListFragment extends BaseChargeFragment implements PileMapAndListContract.View, ScreenStationCallback {

    /** 附近找站的范围（经纬度差） */
    private static final double NEAR_RANGE = 0.1;

    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.rv_pile)
    RecyclerView rvPile;

    @Inject
    public PileMapAndListContract.Presenter presenter;

    private PileAdapter pileAdapter;
    private LatLonPoint center;

    @Override
    public void injectComponent(ChargeComponent chargeComponent) {
        chargeComponent.inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_fragment_pile_map_and_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        pileAdapter = new PileAdapter(R.layout.charge_item_pile);
        rvPile.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPile.setAdapter(pileAdapter);
        pileAdapter.setOnItemClickListener((adapter, view, position) -> {
            PileMapAndListResp.DataBean.StationListBean station = pileAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable_pileDetailReq", new PileDetailReq(station.getStationID(),
                    station.getStationLat(), station.getStationLng(), LoginUserUtil.getUserToken()));
            RouterManager.navigation("/charge/PileDetailActivity", bundle);
        });
        presenter.addCityDialogView(rlRoot);
        presenter.reqRegion(0, presenter);
        reqNearStation();
    }

    @OnClick({R2.id.tv_city, R2.id.tv_search})
    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.tv_city) {
            presenter.showCityDialog();
        } else if (view.getId() == R.id.tv_search) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("string_searchGps", center);
            RouterManager.navigation("/charge/PileSearchActivity", bundle);
        }
    }

    /**
     * 以 center（搜索选中的地点）为中心找站；未选地点时不带位置
     */
    private void reqNearStation() {
        String lat = center == null ? "" : String.valueOf(center.getLatitude());
        String lng = center == null ? "" : String.valueOf(center.getLongitude());
        String minLat = center == null ? "" : String.valueOf(center.getLatitude() - NEAR_RANGE);
        String maxLat = center == null ? "" : String.valueOf(center.getLatitude() + NEAR_RANGE);
        String minLng = center == null ? "" : String.valueOf(center.getLongitude() - NEAR_RANGE);
        String maxLng = center == null ? "" : String.valueOf(center.getLongitude() + NEAR_RANGE);
        presenter.reqMapStation(new FindStationReq("1", lat, lng, minLat, maxLat, minLng, maxLng,
                LoginUserUtil.getUserToken()), this);
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        // 搜索页选中的地点
        if (event.getCode() == 458771 && event.getData() instanceof PoiItem) {
            center = ((PoiItem) event.getData()).getLatLonPoint();
            reqNearStation();
        }
    }

    @Override
    public void getMapStation(PileMapAndListResp.DataBean station) {
        pileAdapter.setList(station == null ? null : station.getStationList());
    }

    @Override
    public void onCityChange(String city, String address) {
        tvCity.setText(city);
        presenter.reqStation(new ScreenStationReq("1", address, "", "", "1", "", "", 20, 1,
                "", "", "", "", LoginUserUtil.getUserToken()), this);
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }
}
