/*
 * Shows a city picker with the current location, recent history, hot cities and a full city list
 * that can be scrolled to through tag buttons. onCreateView inflates the layout, binds the views
 * with ButterKnife while some of them temporarily carry the numbered ids, and then injects the
 * presenter through Dagger. setUpView gives each list an adapter whose clicks save history through
 * the presenter where needed and pass a CityBean to the listener set by the host. onLazyInited
 * asks the presenter for all cities and the location, and the load methods below fill the adapters
 * and show the hidden sections. Nothing is selected unless the host has called
 * setOnItemClickListener.
 */
package com.obnonex.appointrepair.fragmnet;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.R2;
import com.obnonex.appointrepair.adapter.RepairCityAdapter;
import com.obnonex.appointrepair.adapter.RepairHistoryAdapter;
import com.obnonex.appointrepair.adapter.RepairHotAdapter;
import com.obnonex.appointrepair.adapter.RepairTagNavigationAdapter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.entiy.RepairDealerCityEntity;
import com.obnonex.appointrepair.mvp.contract.RepairDealerFilterCityContract;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RepairDealerFilterCityFragment extends BaseMVPFragment implements RepairDealerFilterCityContract.View {

    // 当前城市
    private String mCurrentCityName;
    /**
     * The literal ids 3356, 3463, 3464, 3471 and 3472 only resolve because onCreateView sets them
     * on the matching views just before binding.
     */
    @BindView(3356)
    TextView mTvCurrentLocation;

    // 历史记录，
    @BindView(3463)
    LinearLayout mHistoryLayout;
    @BindView(3464)
    RecyclerView mHistoryRecycler;
    private RepairHistoryAdapter mHistoryAdapter;

    // 热门城市
    @BindView(3471)
    TextView mHotCityTitle;
    @BindView(3472)
    RecyclerView mHotRecycler;
    private RepairHotAdapter mHotAdapter;

    // 所有城市
    @BindView(R2.id.all_city_recycler_view)
    RecyclerView mCityRecycler;
    private RepairCityAdapter mCityAdapter;

    @BindView(R2.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    // 分类标签
    @BindView(R2.id.tag_navigation_recycler_view)
    RecyclerView mTagNavigationRecycler;
    private RepairTagNavigationAdapter mTagNavigationRecyclerAdapter;

    public static RepairDealerFilterCityFragment newInstance() {
        return new RepairDealerFilterCityFragment();
    }

    /**
     * Null until injectComponent runs at the end of onCreateView, so setUpView and the click
     * handlers rely on that order.
     */
    @Inject
    RepairDealerFilterCityContract.Presenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.repair_fragment_dealer_filter_city;
    }

    /**
     * The numbered @BindView ids above are the ids these views had when ButterKnife bound them: the views carry
     * them while binding, then get their layout ids back. The presenter is injected after binding, as
     * BaseMVPFragment.onCreateView does.
     */
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        // The two arrays are paired by index and must stay the same length and order. For example,
        // index 0 gives tv_current_location the id 3356, which is mTvCurrentLocation's bind value.
        int[] numbered = {3356, 3463, 3464, 3471, 3472};
        int[] ids = {R.id.tv_current_location, R.id.history_layout, R.id.history_recycler_view, R.id.hot_city_title,
                R.id.hot_recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // If the layout lacks one of these ids, findViewById returns null and setId throws
            // before binding.
            views[i] = view.findViewById(ids[i]);
            views[i].setId(numbered[i]);
        }
        // Binds while the numbered ids are in place; the unbinder field comes from the superclass
        // and is used to release the bindings.
        unbinder = butterknife.ButterKnife.bind(this, view);
        // Restores the layout ids after binding. The bound fields keep references to the views, so
        // they are unaffected, and lookups by R.id keep working.
        for (int i = 0; i < ids.length; i++) {
            views[i].setId(ids[i]);
        }
        injectComponent();
        return view;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // 所有城市列表
        mCityAdapter = new RepairCityAdapter(mContext,
                R.layout.repair_item_filter_city_tag,
                R.layout.repair_item_filter_city_name,
                null);
        // Rows whose entity has no cityBean, or a cityBean with an empty name, are ignored. Only
        // real city rows save history and notify the host.
        mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // notify activity
            RepairDealerCityEntity cityEntity = (RepairDealerCityEntity) adapter.getData().get(position);
            GetAllBranchCityResponseBean.CityBean cityBean = cityEntity.cityBean;
            if (mOnItemClickListener != null && cityBean != null && !TextUtils.isEmpty(cityBean.getName())) {
                // remember the city
                mPresenter.saveSearchHistory(cityBean.getName());
                // notify activity city selected
                mOnItemClickListener.onCitySelected(cityBean);
            }
        });
        mCityRecycler.setAdapter(mCityAdapter);

        // 城市历史点击记录列表
        mHistoryAdapter = new RepairHistoryAdapter(mContext, R.layout.repair_item_filter_condition_city, null);
        // A history click rebuilds a CityBean holding only the name and does not save history
        // again, so the stored list is not added to on re-selection.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetAllBranchCityResponseBean.CityBean cityBean = new GetAllBranchCityResponseBean.CityBean();
            if (mOnItemClickListener != null) {
                String cityName = (String) adapter.getData().get(position);
                cityBean.setName(cityName);
                // notify activity city changed
                mOnItemClickListener.onCitySelected(cityBean);
            }
        });
        mHistoryRecycler.setAdapter(mHistoryAdapter);

        // 热门城市列表
        mHotAdapter = new RepairHotAdapter(mContext, R.layout.repair_item_filter_condition_city, null);
        mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetAllBranchCityResponseBean.CityBean cityBean = (GetAllBranchCityResponseBean.CityBean) adapter.getData().get(position);
            // notify activity
            if (mOnItemClickListener != null && cityBean != null && !TextUtils.isEmpty(cityBean.getName())) {
                // remember the city
                mPresenter.saveSearchHistory(cityBean.getName());
                // notify activity city selected
                mOnItemClickListener.onCitySelected(cityBean);
            }
        });
        mHotRecycler.setAdapter(mHotAdapter);

        // 标签
        mTagNavigationRecyclerAdapter = new RepairTagNavigationAdapter(null);
        mTagNavigationRecycler.setAdapter(mTagNavigationRecyclerAdapter);
        mTagNavigationRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            String tagName = (String) adapter.getData().get(position);
            int tagPosition = mPresenter.getTagPosition(tagName);
            // getTagPosition's result is used only when it is not -2. It is taken as a child index
            // in mCityRecycler; the child's y inside the recycler plus the recycler's y inside the
            // scroll content gives the target. For example, with the recycler at 400 and the child
            // at 1200, the view scrolls to 1600.
            if (tagPosition != -2) {
                // 滚动到该标签在城市列表中的位置
                View targetView = mCityRecycler.getChildAt(tagPosition);
                int top = (int) targetView.getY();// 距离第一个的高度
                int realTop = (int) (mCityRecycler.getY() + top); //距离头部的高度
                mNestedScrollView.smoothScrollTo(0, realTop);
            }
        });
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // 加载所有城市
        mPresenter.getAllBranchCity();
        // 定位当前城市
        mPresenter.requestLocation();
    }

    @OnClick({R2.id.icon_history_delete, R2.id.current_location_layout})
    public void onViewClick(final View view) {
        // Clears the stored history through the presenter, then empties the adapter and hides the
        // section locally, without waiting for a reply.
        if (R.id.icon_history_delete == view.getId()) {
            mPresenter.deleteSearchHistory();
            mHistoryAdapter.setList(null);
            hideHistoryLayout();
        } else if (R.id.current_location_layout == view.getId() && mOnItemClickListener != null) {
            // notify activity the current position
            if (!TextUtils.isEmpty(mCurrentCityName)
                    && !getString(R.string.repair_location_failed).equals(mCurrentCityName)) {
                GetAllBranchCityResponseBean.CityBean cityBean = new GetAllBranchCityResponseBean.CityBean();
                cityBean.setName(mCurrentCityName);
                mOnItemClickListener.onCitySelected(cityBean);
            }
        }
    }

    @Override
    protected void injectComponent() {
        // The module wraps the fragment's data manager and passes this fragment as the contract
        // view, which is how the presenter reaches the load methods.
        DaggerRepairComponent.builder()
                .activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build().inject(this);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> beans) {
        // 热门城市标题
        if (mHotCityTitle.getVisibility() != View.VISIBLE) {
            mHotCityTitle.setVisibility(View.VISIBLE);
        }
        mHotAdapter.setList(beans);
    }

    @Override
    public void loadAllBranchCity(List<RepairDealerCityEntity> list) {
        mCityAdapter.setList(list);
    }

    @Override
    public void loadCurrentCity(String currentCity) {
        // Kept for onViewClick, which passes it on when the location row is tapped.
        mCurrentCityName = currentCity;
        mTvCurrentLocation.setText(String.format(mActivity.getString(R.string.repair_city_current_location), currentCity));
    }

    @Override
    public void hideHistoryLayout() {
        mHistoryLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadHistoryCity(List<String> historyCity) {
        // Shows the history section again, since a delete hides it with GONE.
        if (mHistoryLayout.getVisibility() != View.VISIBLE) {
            mHistoryLayout.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter.setList(historyCity);
    }

    @Override
    public void loadNavigationTags(ArrayList<String> tags) {
        mTagNavigationRecyclerAdapter.setList(tags);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }

    public interface OnItemClickListener {
        void onCitySelected(GetAllBranchCityResponseBean.CityBean cityBean);
    }

    /**
     * Null until the host sets it; every city-selection path checks it first, so clicks do nothing
     * without it.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
