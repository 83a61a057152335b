/*
 * A city picker for the service-shop filter that shows the current location, saved history, hot
 * cities, a grouped city list and a letter navigation strip. After lazy init it asks the injected
 * presenter for all branch cities and the location, and results come back through the load* and
 * hideHistoryLayout view methods. A pick from history, hot cities, the list or the current
 * location becomes a CityBean passed to the host's OnItemClickListener. While no listener is set,
 * picks are dropped. History entries and the location carry only a name, so only the name is set
 * on those beans.
 */
package com.obnonex.serviceshop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.R2;
import com.obnonex.serviceshop.adapter.CityRecyclerAdapter;
import com.obnonex.serviceshop.adapter.HistoryRecyclerAdapter;
import com.obnonex.serviceshop.adapter.HotRecyclerAdapter;
import com.obnonex.serviceshop.adapter.TagNavigationRecyclerAdapter;
import com.obnonex.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.obnonex.serviceshop.di.module.ServiceShopMainModule;
import com.obnonex.serviceshop.entity.ServiceShopCityEntity;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopFilterCityContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择城市
 *
 */
public class ServiceShopFilterCityFragment extends BaseMVPFragment implements ServiceShopFilterCityContract.View {
    @BindView(R2.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    //当前位置
    @BindView(R2.id.tv_current_location)
    TextView mTvCurrentLocation;
    //历史记录
    @BindView(R2.id.location_history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R2.id.location_history_recycler)
    RecyclerView mHistoryRecycler;
    //热门城市
    @BindView(R2.id.hot_city_title)
    TextView mHotCityTitle;
    @BindView(R2.id.hot_recycler)
    RecyclerView mHotRecycler;
    //Tag Navigation
    @BindView(R2.id.tag_navigation_recycler)
    RecyclerView mTagNavigationRecycler;
    //所有城市
    @BindView(R2.id.city_recycler)
    RecyclerView mCityRecycler;

    /**
     * Set by injectComponent and released in onDestroy.
     */
    @Inject
    ServiceShopFilterCityContract.Presenter mPresenter;

    private HistoryRecyclerAdapter mHistoryAdapter;
    private HotRecyclerAdapter mHotAdapter;
    private CityRecyclerAdapter mCityAdapter;
    private TagNavigationRecyclerAdapter mTagNavigationRecyclerAdapter;
    /**
     * Last value given to loadCurrentCity, read when the location row is tapped.
     */
    private String mCurrentCityName;//当前位置

    /**
     * Package-private host callback. Each click path checks it for null before use.
     */
    OnItemClickListener mOnItemClickListener;

    public ServiceShopFilterCityFragment() {

    }

    public static ServiceShopFilterCityFragment newInstance() {
        return new ServiceShopFilterCityFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_fragment_filter_city;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Every adapter starts with a null list and is filled later by the load* methods. The city
        // adapter takes one layout for letter headers and one for city rows.
        mCityAdapter = new CityRecyclerAdapter(mContext, R.layout.serviceshop_item_filter_city_tag,
                R.layout.serviceshop_item_filter_city_name, null);
        mCityAdapter.setOnItemClickListener(new CityRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onTagSelected(List<ServiceShopCityEntity> cityEntities, int position) {
                // Turns the tag position into a pixel offset, taking each step as 44dp and
                // rounding with +0.5. For example, at density 3.0, 44*3+0.5 truncates to 132, so
                // position 4 scrolls to 528px.
                mNestedScrollView.smoothScrollTo(0,
                        position * (int) (44 * getResources().getDisplayMetrics().density + 0.5f));
            }

            @Override
            public void onCitySelected(GetAllBranchCityResponseBean.CityBean cityBean) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onCitySelected(cityBean);
                }
            }
        });
        mCityRecycler.setAdapter(mCityAdapter);

        mHistoryAdapter = new HistoryRecyclerAdapter(mContext, R.layout.serviceshop_item_filter_condition_city, null);
        // History items are plain strings, so the clicked object is cast to String and wrapped in
        // a new CityBean.
        mHistoryAdapter.setOnItemClickListener((viewHolder, position, object) -> {
            if (null != mOnItemClickListener) {
                //历史记录只保存城市名
                GetAllBranchCityResponseBean.CityBean cityBean = new GetAllBranchCityResponseBean.CityBean();
                cityBean.setName((String) object);
                mOnItemClickListener.onCitySelected(cityBean);
            }

        });
        mHistoryRecycler.setAdapter(mHistoryAdapter);

        mHotAdapter = new HotRecyclerAdapter(mContext, R.layout.serviceshop_item_filter_condition_city, null);
        // Hot-city items are already CityBean instances and are passed on unchanged.
        mHotAdapter.setOnItemClickListener((holder, position, valueObj) -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onCitySelected((GetAllBranchCityResponseBean.CityBean) valueObj);
            }
        });
        mHotRecycler.setAdapter(mHotAdapter);

        mTagNavigationRecyclerAdapter = new TagNavigationRecyclerAdapter(null);
        mTagNavigationRecycler.setAdapter(mTagNavigationRecyclerAdapter);
        // A letter tap passes the letter string to the city adapter's skipScroll.
        mTagNavigationRecyclerAdapter.setOnItemClickListener((holder, position, valueObj) ->
                mCityAdapter.skipScroll((String) valueObj));

    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // Both requests start together. Their results arrive later through the view methods below,
        // which rely on the adapters created in setUpView.
        mPresenter.getAllBranchCity();
        mPresenter.requestLocation();
    }

    @OnClick({R2.id.icon_history_delete, R2.id.current_location_layout})
    public void onViewClick(View view) {
        if (R.id.icon_history_delete == view.getId()) {
            // The presenter clears the stored history, and the list is emptied and the section
            // hidden right away, without waiting for a reply.
            mPresenter.deleteSearchHistory();
            mHistoryAdapter.setList(null);
            hideHistoryLayout();

        } else if (R.id.current_location_layout == view.getId()) {
            // After a failed lookup the name holds the failure text, and tapping it selects
            // nothing. Before loadCurrentCity runs, the name is null, and tapping it selects nothing.
            if (null != mOnItemClickListener && null != mCurrentCityName
                    && !getString(R.string.serviceshop_location_failed).equals(mCurrentCityName)) {
                GetAllBranchCityResponseBean.CityBean cityBean = new GetAllBranchCityResponseBean.CityBean();
                cityBean.setName(mCurrentCityName);
                mOnItemClickListener.onCitySelected(cityBean);
            }
        }
    }

    @Override
    protected void injectComponent() {
        // Builds a fresh component with this fragment as the view and a ServiceShopDataManager
        // wrapping mDataManager, then fills mPresenter. mDataManager must already be set when this
        // runs.
        DaggerServiceShopMainComponent.builder()
                .activityComponent(getActivityComponent())
                .serviceShopMainModule(new ServiceShopMainModule(
                        this, new ServiceShopDataManager(mDataManager)
                ))
                .build()
                .inject(this);
    }

    /**
     * 热门城市
     */
    @Override
    public void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> hotList) {
        // The title stays hidden until the first hot-city result arrives. Nothing here hides it
        // again.
        if (mHotCityTitle.getVisibility() != View.VISIBLE) {
            mHotCityTitle.setVisibility(View.VISIBLE);
        }
        mHotAdapter.setList(hotList);
    }

    /**
     * 所有城市
     */
    @Override
    public void loadAllBranchCity(List<ServiceShopCityEntity> list) {
        mCityAdapter.setList(list);
    }

    /**
     * 当前城市
     */
    @Override
    public void loadCurrentCity(String currentCityName) {
        // Keeps the raw name for later taps, while the label shows it through the formatted
        // current-location string.
        mCurrentCityName = currentCityName;
        mTvCurrentLocation.setText(String.format(mActivity.getString(R.string.serviceshop_filter_city_current_location), currentCityName));
    }

    @Override
    public void hideHistoryLayout() {
        mHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * 历史搜索记录
     */
    @Override
    public void loadHistoryCity(List<String> history) {
        // Shown on each history load. The history-delete click and hideHistoryLayout hide it
        // again.
        if (mHistoryLayout.getVisibility() != View.VISIBLE) {
            mHistoryLayout.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter.setList(history);
    }

    /**
     * 字母导航数据
     */
    @Override
    public void loadNavigationTags(ArrayList<String> tagList) {
        mTagNavigationRecyclerAdapter.setList(tagList);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        mPresenter.destroy();
        super.onDestroy();
    }

    //此页面不显示加载框
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * The host must call this to receive city picks. A later call replaces the earlier listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * One callback serves all four ways of picking a city.
     */
    public interface OnItemClickListener {
        void onCitySelected(GetAllBranchCityResponseBean.CityBean cityBean);
    }
}
