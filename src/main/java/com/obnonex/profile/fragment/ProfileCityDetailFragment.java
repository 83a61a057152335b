/*
 * Second-level region picker screen. It reads the page type, parent id, current name and province
 * full name from its arguments, then asks the presenter for the children of that parent id. The
 * presenter calls back into showCityInfo to fill the list. A tap on an item, or the toolbar
 * confirm, posts the chosen entry as a bundle on the default EventBus.
 */
package com.obnonex.profile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.obnonex.common.event.MessageEvent;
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

/**
 * 城市选择的下级地区页面
 */
public class ProfileCityDetailFragment extends BaseProfileFragment implements ProfileCityPickerContract.ICityPickerView {
    /**
     * Also returned by getStackTag, so it is the tag this fragment is known by in the back stack.
     */
    public static final String TAG = "ProfileCityDetailFragment";
    public final static String EXTRA = "extra";
    //页面类型  2 市  3 区
    public final static String TYPE = "pageType";
    //市 type
    public final static int CITY = 2;
    //区 type
    public final static int REGION = 3;
    //区$市 id
    public final static String PRO_ID = "proId";
    //省级全称
    public final static String PROV_FULL_NAME = "provFullName";

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_right)
    TextView mToolBarRight;
    @BindView(R2.id.tv_toolbar_title)
    TextView mToolBarTitle;
    @BindView(R2.id.rl_recyclerView)
    RecyclerView mRvCityList;
    @BindView(R2.id.cl_detail_layout)
    ConstraintLayout mClDetailLayout;
    //页面类型 2 市 3 区
    private int mPageType;
    //区$市 id
    private String mProId;
    //城市
    private String mCityName;
    private CityListAdapter mAdapter;
    private ProfileCityPickerContract.AbstractCityPickerPresenter mPresenter;
    //省级全称
    private String provFullName;

    /**
     * Defaults that stay in effect only when no arguments bundle is set: a parent id of "0" and
     * the city page type.
     */
    public ProfileCityDetailFragment() {
        mProId = "0";
        mPageType = CITY;
    }

    public static ProfileCityDetailFragment newInstance(Bundle bundle) {
        ProfileCityDetailFragment fragment = new ProfileCityDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_frg_city_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before the super call so that mPresenter is already set if the base class's
        // view setup reaches initList, which uses it.
        mPresenter = new ProfileCityPickerPresenter(this, mDataManager);
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(com.obnonex.common.R.drawable.base_ic_back);
        // Back pops the fragment back stack instead of finishing the activity, returning to the
        // previous picker level.
        mToolbar.setNavigationOnClickListener(v -> mActivity.getSupportFragmentManager().popBackStack());
        mToolBarRight.setText(R.string.profile_confirm);
        mToolBarRight.setTextColor(Color.parseColor("#FF333333"));
        mToolBarRight.setTextSize(17);
        // Confirm always submits the first list item, not a previously tapped one; while the list
        // is still empty, selectedCity does nothing.
        mToolBarRight.setOnClickListener(v -> {
            //选择市
            selectedCity(0);
        });
        // Top padding equal to the status bar height keeps the toolbar below the status bar.
        mClDetailLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // With a bundle, keys it lacks overwrite the defaults: getInt gives 0, which matches
        // neither title branch, and getString gives null, so the request would send a null pid.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPageType = bundle.getInt(TYPE);
            mProId = bundle.getString(PRO_ID);
            mCityName = bundle.getString(EXTRA);
            provFullName = bundle.getString(PROV_FULL_NAME);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        initList();
        // Any other page type leaves the layout's title text unchanged.
        if (mPageType == CITY) {
            mToolBarTitle.setText("城市");
        } else if (mPageType == REGION) {
            mToolBarTitle.setText("区");
        }
    }

    @Override
    protected String getStackTag() {
        return TAG;
    }

    /**
     * 更新城市市的信息
     *
     * @param dataBeanList 城市列表
     */
    @Override
    public void showCityInfo(List<CityInfo.DataBean> dataBeanList) {
        // A null list is ignored, so the adapter keeps whatever it showed before.
        if (dataBeanList != null) {
            mAdapter.setData(dataBeanList);
        }
    }

    private void initList() {
        LinearLayoutManager lm = new LinearLayoutManager(mActivity);
        lm.setOrientation(RecyclerView.VERTICAL);
        mRvCityList.setLayoutManager(lm);
        //initialize adapter
        mAdapter = new CityListAdapter(null, 1, mCityName);
        mRvCityList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> selectedCity(position));
        // One-entry map; pid is the parent whose children are listed, for example "0" when no
        // arguments were given.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pid", mProId);
        mPresenter.getCityInfo(params);
    }

    /**
     * 选择城市
     */
    private void selectedCity(int position) {
        // Positions beyond the loaded data are ignored; for example, position 0 on an empty list
        // does nothing.
        if (mAdapter.getData() != null && position < mAdapter.getData().size()) {
            mAdapter.setSelectedPosition(position);
            CityInfo.DataBean bean = mAdapter.getData().get(position);
            if (bean != null) {
                // The name comes from the adapter after setSelectedPosition, not from the bean; an
                // empty name aborts without posting.
                String proName = mAdapter.getSelectedItem();
                if (!TextUtils.isEmpty(proName)) {
                    String cityId;
                    // Entries whose ds1 is "D" send their parent's id as cityId, as the
                    // sendMessageEvent doc describes for districts. For example, with provId "12"
                    // and id "34", a "D" entry sends "12" and any other entry sends "34".
                    if (TextUtils.equals("D", bean.getDs1())) {
                        cityId = bean.getProvId();
                    } else {
                        cityId = bean.getId();
                    }
                    sendMessageEvent(cityId, bean.getProvId(), proName, mCityName, provFullName, bean.getFname());
                }
            }
        }
    }

    /**
     * 发送选中的城市信息
     *
     * @param cityId       区的时候传所在市id，如果是市、直辖市传自己的id
     * @param provId       上级id
     * @param provName     选中项的名字，作为 cityName 发送
     * @param cityName     作为 provName 发送
     * @param provFullName 省级全称
     * @param cityFullName 城市全称
     */
    private void sendMessageEvent(String cityId, String provId, String provName, String cityName, String provFullName, String cityFullName) {
        // Names are crossed over: the selected item's name goes out as cityName and the page's
        // mCityName as provName, while cityId is duplicated under cityIdCommunity.
        Bundle bundle = new Bundle();
        bundle.putString("cityName", provName);
        bundle.putString("cityId", cityId);
        bundle.putString("cityIdCommunity", cityId);
        bundle.putString("provName", cityName);
        bundle.putString("provId", provId);
        bundle.putString("provFullName", provFullName);
        bundle.putString("cityFullName", cityFullName);
        // Posted on the default bus with code 131076; the fragment does not pop itself after
        // posting, so it stays on screen unless a receiver closes it.
        EventBus.getDefault()
                .post(new MessageEvent<>(131076, bundle));
    }

    /**
     * 无需注入对象
     */
    @Override
    protected void injectComponent() {

    }
}
