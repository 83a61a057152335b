/*
 * Shows a list of top-level regions next to the device's located city and reports the user's
 * choice. setUpView resets the located-city row, asks the presenter for level-1 regions and builds
 * the list. It also asks for coarse location permission, or starts locating if it is already held.
 * The region list comes back through showCityInfo and the location through getCity, in either
 * order, so both call getLocationCityId to match the located name against the list. A tap on a
 * region with sub-levels opens ProfileCityDetailFragment; any other tap, or a tap on a located
 * city, posts the choice as an EventBus MessageEvent.
 */
package com.obnonex.profile.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.AmapLocationUtil;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.adapter.CityListAdapter;
import com.obnonex.profile.base.BaseProfileFragment;
import com.obnonex.profile.entity.CityInfo;
import com.obnonex.profile.mvp.contract.ProfileCityPickerContract;
import com.obnonex.profile.mvp.presenter.ProfileCityPickerPresenter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mgProfile/cityPickerPage")
public class ProfileCityPickerFragment extends BaseProfileFragment implements ProfileCityPickerContract.ICityPickerView, AmapLocationUtil.LocationCallBack {

    public static final String TAG = "ProfileCityPickerFragment";

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tool_bar_title)
    TextView mToolBarTitle;
    @BindView(R2.id.cl_picker_root)
    ConstraintLayout mClPickerRoot;
    @BindView(R2.id.tv_current_city)
    TextView mTvCurrentCity;
    @BindView(R2.id.ll_current_city)
    LinearLayout mLlCurrentCity;
    @BindView(R2.id.rv_city_list)
    RecyclerView mRvCityList;

    /**
     * Built in onViewCreated, because initCityPicker calls it during setUpView.
     */
    private ProfileCityPickerContract.AbstractCityPickerPresenter mPresenter;
    /**
     * Created only once permission is held, so it stays null otherwise; onDestroyView checks for
     * that.
     */
    private AmapLocationUtil mAmapLocationUtil;
    private static final int LOCATION_PERMISSION_CODE = 123;
    /**
     * mAutoLocatedCity and cityIdCommunity come from the location callback, while
     * mAutoLocatedCityId is filled by matching against the list; cityIdCommunity is sent with
     * every event, even for list picks.
     */
    private String mAutoLocatedCity, mAutoLocatedCityId,cityIdCommunity;
    private String provId;
    /**
     * Filled by getLocationCityId together with mAutoLocatedCityId.
     */
    private CityListAdapter mAdapter;
    /**
     * True only after getCity gets a non-empty city and fName; it decides how the current-city row
     * reacts to taps.
     */
    private boolean isLocation = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_frg_city_picker;
    }

    @NonNull
    public static ProfileCityPickerFragment newInstance(@Nullable Bundle args) {
        ProfileCityPickerFragment cityPickerFragment = new ProfileCityPickerFragment();
        cityPickerFragment.setArguments(args);
        return cityPickerFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Assigned before the call to super so that it exists by the time setUpView runs.
        mPresenter = new ProfileCityPickerPresenter(ProfileCityPickerFragment.this, mDataManager);
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar(){
        mToolbar.setNavigationOnClickListener(view ->{
            // Posts code 131077 with no payload before leaving the page.
            EventBus.getDefault().post(new MessageEvent<>(131077, null));
            mActivity.getSupportFragmentManager().popBackStack();
        });
        mToolbar.setNavigationIcon(com.obnonex.common.R.drawable.base_ic_back);//设置返回键
        mToolBarTitle.setText(getResources().getString(R.string.profile_geographic_location));
        // Top padding equal to the status bar height keeps the content below the status bar.
        mClPickerRoot.setPadding(0, BarUtils.getStatusBarHeight(),0,0);
    }

    private void initCityPicker() {
        // The "lev" = "1" request goes out whether or not location is allowed; its result arrives
        // in showCityInfo.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("lev", "1");
        mPresenter.getCityInfo(params);

        // If permission is granted, locating starts. If it is missing and a rationale is due, only
        // a notice is shown and no request is made. Otherwise the system is asked, and the answer
        // comes back in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                mTvCurrentCity.setText("定位未开启");
                isLocation = false;
            } else {

                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        LOCATION_PERMISSION_CODE);
            }
            return;
        }else{
            location();
        }


    }

    @Override
    protected void setUpView() {
        super.setUpView();
        initLocationView();
        initCityPicker();
        initList();
        // Until a location succeeds, this listener only toggles or resets the Boolean tag; getCity
        // swaps in a listener that sends the located city.
        mLlCurrentCity.setOnClickListener(v -> {
            if (isLocation) {
                Object tag = mLlCurrentCity.getTag();
                if (tag instanceof Boolean) {
                    boolean isSel = (Boolean) tag;
                    mLlCurrentCity.setTag(!isSel);
                }
            } else {
                mLlCurrentCity.setTag(false);
            }
        });
    }

    private void location() {
        // This fragment is passed as the callback, so results come back through getCity.
        mAmapLocationUtil = new AmapLocationUtil(this);
        mAmapLocationUtil.initGaodeamap(mContext);
    }

    private void initLocationView(){
        // The tag starts as a Boolean so that the instanceof check in the row's click listener
        // passes.
        mLlCurrentCity.setTag(false);
        mTvCurrentCity.setText(StringUtils.getString(R.string.profile_locating));
    }

    private void initList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvCityList.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; showCityInfo fills it.
        mAdapter = new CityListAdapter(null, 1,"");
        mRvCityList.setAdapter(mAdapter);
        // Marks the tapped row, then chooses the next step from nextLevel: a non-zero value opens
        // the detail page with the province id, name and full name, and zero counts as a final
        // choice.
        mAdapter.setOnItemClickListener((position) -> {
            mAdapter.setSelectedPosition(position);
            CityInfo.DataBean data = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            if (data != null){
                String name = data.getName();
                String fName = data.getFname();
                int nextLev = data.getNextLevel();
                bundle.putString("proId",data.getProvId());
                bundle.putInt("pageType", 2);
                bundle.putString("extra", name);
                bundle.putString("provFullName", fName);
                if (nextLev != 0){
                    ProfileCityDetailFragment mFragment = ProfileCityDetailFragment.newInstance(bundle);
                    mFragment.enterFragment(getParentFragmentManager(), R.id.container);
                }else {
                    // The item name is passed as both the city name and the province name, with an
                    // empty city full name.
                    sendMessageEvent(data.getId(), data.getPid(), data.getName(), data.getName(), data.getFname(),"");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant is checked before the request code, so a denial or a cancelled request (empty
        // results) for any code shows the "not active" text.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (LOCATION_PERMISSION_CODE == requestCode) {
                location();
            }
        } else {
            mTvCurrentCity.setText(StringUtils.getString(R.string.profile_locate_not_active));
            isLocation = false;
        }
    }

    @Override
    public void showCityInfo(List<CityInfo.DataBean> cityInfo) {
        // A null list is ignored. Matching runs again here in case the location arrived before the
        // list.
        if (cityInfo != null){
            mAdapter.setData(cityInfo);
            getLocationCityId();
        }
    }

    @Override
    public void onDestroyView() {
        // The callback is cleared before release so that no later result reaches views that are
        // gone.
        if (mAmapLocationUtil != null) {
            mAmapLocationUtil.setLocationCallBack(null);
            mAmapLocationUtil.releaseLocation();
        }
        mAdapter.setData(null);
        mActivity.setSupportActionBar(null);
        super.onDestroyView();
    }



    @Override
    public void getCity(String cityId, String provId, String fName, String city) {
        // If either name is empty, the row shows a failure and keeps its setUpView listener.
        if(TextUtils.isEmpty(city)||TextUtils.isEmpty(fName)){
            mTvCurrentCity.setText("定位失败");
            isLocation = false;
        }else{
            // For example, city "A" with fName "B" shows "A·B".
            mTvCurrentCity.setText(city+"·"+fName);
            mAutoLocatedCity = city;
            cityIdCommunity = cityId;
            // Matches now if the list is already loaded; otherwise showCityInfo does it when the
            // list arrives.
            getLocationCityId();
            if(!TextUtils.isEmpty(fName)) {
                // The id and province are read when the row is tapped, so a match found after this
                // point is still used.
                mLlCurrentCity.setOnClickListener(v->{
                    sendMessageEvent(mAutoLocatedCityId, this.provId, fName, mAutoLocatedCity, city,fName);
                });
            }
            isLocation = true;
        }
    }

    /**
     * 根据地区名字获取地区Id
     */
    private void getLocationCityId(){
        // With no located name there is nothing to match against.
        if (TextUtils.isEmpty(mAutoLocatedCity)){
            return;
        }
        if(mAdapter!=null&&mAdapter.getData()!=null){
            for(CityInfo.DataBean item:mAdapter.getData()){
                //如果不需要匹配所有，只要匹配第一个名字就ok
                if(item.getName().contains(mAutoLocatedCity)||mAutoLocatedCity.contains(item.getName())){
                    mAutoLocatedCityId = item.getId();
                    provId = item.getProvId();
                    break;
                }
            }
        }
    }

    /***
     *
     * @param cid 城市id
     * @param proId 省id
     * @param cityName 城市名称
     * @param provName 省名称
     * @param provFullName 省区域名称
     * @param cityFullName 城市区域名称
     */
    private void sendMessageEvent(String cid, String proId, String cityName, String
            provName, String provFullName, String cityFullName) {
        Bundle bundle = new Bundle();
        bundle.putString("cityName", cityName);
        bundle.putString("cityId", cid);
        // Taken from the field rather than a parameter, so it is null unless a location has
        // succeeded.
        bundle.putString("cityIdCommunity", cityIdCommunity);
        bundle.putString("provName", provName);
        bundle.putString("provId", proId);
        bundle.putString("provFullName", provFullName);
        bundle.putString("cityFullName", cityFullName);
        // Posts code 131076 carrying the bundle.
        EventBus.getDefault().post(new MessageEvent<>(131076, bundle));
    }

    @Override
    protected String getStackTag() {
        // The TAG constant doubles as this fragment's stack tag.
        return TAG;
    }

    @Override
    protected void injectComponent() {
        // nothing to inject
    }
}
