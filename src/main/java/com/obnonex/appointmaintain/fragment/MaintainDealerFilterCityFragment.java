/*
 * Shows a city picker for the dealer list, made of a current-location row, search history, hot
 * cities, a full city list with letter headers, and a letter navigation bar. When the fragment is
 * lazily initialised it asks the injected presenter for the cities and the location. The presenter
 * answers through the load and hide callbacks, which fill the four adapters and show or hide their
 * sections. A tap in any section is turned into a CityBean and passed to the listener the host
 * registered through setOnItemClickListener.
 */
package com.obnonex.appointmaintain.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainCityAdapter;
import com.obnonex.appointmaintain.adapter.MaintainHistoryAdapter;
import com.obnonex.appointmaintain.adapter.MaintainHotAdapter;
import com.obnonex.appointmaintain.adapter.MaintainTagNavigationAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainDealerCityEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainDealerFilterCityContract;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.adapter.BaseRecyclerAdapter;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.widget.MGToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Description: 经销商列表页城市搜索
 **/
public class MaintainDealerFilterCityFragment extends BaseMVPFragment
    implements MaintainDealerFilterCityContract.View {

  // 历史记录项
  @BindView(R2.id.history_recycler) RecyclerView mHistoryRecycler;
  // 历史记录父布局
  @BindView(R2.id.history_layout) LinearLayout mHistoryLayout;
  // 列表
  @BindView(R2.id.city_recycler) RecyclerView mCityRecycler;
  // 城市排序列表
  @BindView(R2.id.rv_tag_navigation) RecyclerView mTagNavigationRecycler;
  // 定位城市标题
  @BindView(R2.id.tv_current_location) TextView mTvCurrentLocation;
  // 热门城市标题
  @BindView(R2.id.hot_city_title) TextView mHotCityTitle;
  // 热门城市
  @BindView(R2.id.hot_city_recycler) RecyclerView mHotRecycler;
  // 定位城市名称
  private String mCurrentCityName;
  // 历史城市适配器
  private MaintainHistoryAdapter mHistoryAdapter;
  // 城市列表适配器
  private MaintainCityAdapter mCityAdapter;
  // 热门城市适配器
  private MaintainHotAdapter mHotAdapter;
  // 分页更新Tag顶部导航适配器
  private MaintainTagNavigationAdapter mTagNavigationRecyclerAdapter;

  // 选择城市Listener
  OnItemClickListener mOnItemClickListener;
  @BindView(R2.id.nested_scroll_view) NestedScrollView mNestedScrollView;

  /**
   * Filled by injectComponent and stays null until that has run. It is used to start loading, to
   * clear history and to be released in onDestroy.
   */
  @Inject MaintainDealerFilterCityContract.Presenter mPresenter;

  /**
   * Single callback into the host: city-list, hot, history and location taps all end here.
   */
  public interface OnItemClickListener {
    void onCitySelected(GetAllBranchCityResponseBean.CityBean cityBean);
  }

  public static MaintainDealerFilterCityFragment newInstance() {
    return new MaintainDealerFilterCityFragment();
  }

  @Override protected int setLayoutResourceID() {
    return R.layout.maintain_fragment_dealer_filter_city;
  }

  @Override protected void setUpView() {
    super.setUpView();
    // 城市列表适配器
    mCityAdapter =
        new MaintainCityAdapter(mContext, R.layout.maintain_item_filter_city_tag, R.layout.maintain_item_filter_city_name, null);
    // Only CityBean items are forwarded, so a list item of any other type does nothing when
    // tapped.
    mCityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onClick(View view, int position, Object item) {
        if (item instanceof GetAllBranchCityResponseBean.CityBean) {
          if (null != mOnItemClickListener) {
            mOnItemClickListener.onCitySelected((GetAllBranchCityResponseBean.CityBean) item);
          }
        }
      }
    });
    mCityRecycler.setAdapter(mCityAdapter);

    // 历史记录适配器
    mHistoryAdapter = new MaintainHistoryAdapter(mContext, R.layout.maintain_item_filter_condition_city, null);
    mHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onClick(View view, int position, Object item) {
        // 历史记录数据为城市名称
        if (null != mOnItemClickListener && item instanceof String) {
          // History keeps only city names, so a CityBean is built with just the name set and every
          // other field left at its default.
          GetAllBranchCityResponseBean.CityBean cityBean = new GetAllBranchCityResponseBean.CityBean();
          cityBean.setName((String) item);
          mOnItemClickListener.onCitySelected(cityBean);
        }
      }
    });
    mHistoryRecycler.setAdapter(mHistoryAdapter);

    // 热门城市适配器
    mHotAdapter = new MaintainHotAdapter(mContext, R.layout.maintain_item_filter_condition_city, null);
    mHotAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onClick(View view, int position, Object itemData) {
        if (null != mOnItemClickListener && itemData instanceof GetAllBranchCityResponseBean.CityBean) {
          mOnItemClickListener.onCitySelected((GetAllBranchCityResponseBean.CityBean) itemData);
        }
      }
    });
    mHotRecycler.setAdapter(mHotAdapter);

    // 顶部分类导航列表适配器
    mTagNavigationRecyclerAdapter = new MaintainTagNavigationAdapter(null);
    mTagNavigationRecycler.setAdapter(mTagNavigationRecyclerAdapter);
    // Tapping a letter scrolls the city list. The loop finds the first entry whose initial equals
    // the tapped string. If that entry is at index i > 0, the head position is looked up for the
    // initial of entry i - 1; at index 0 it uses entry 0's own initial. For example, tapping "B"
    // that first matches at index 5, after an entry with initial "A", calls
    // getCityHeadPosition(mData, "A"). The break stops at the first match. Null data, or no
    // matching letter, leaves the list where it is.
    mTagNavigationRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onClick(View view, int layoutPosition, Object item) {
        if (item instanceof String) {
          List<MaintainDealerCityEntity> mData = mCityAdapter.getData();
          if (mData == null) return;
          for (int i = 0; i < mData.size(); i++) {
            String nameTag;
            if (mData.get(i).getInitial().equals(item)) {
              if (i > 0) {
                nameTag = mData.get(i - 1).getInitial();
              } else {
                nameTag = mData.get(i).getInitial();
              }
              int dataPosition = mCityAdapter.getCityHeadPosition(mData, nameTag);
              // 移动到当前需要滑动的位置
              if (mCityRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mCityRecycler.getLayoutManager()).scrollToPositionWithOffset(dataPosition, 0);
              }
              break;
            }
          }
        }
      }
    });
  }

  /**
   * Both requests only start work. Their results come back later through loadAllBranchCity,
   * loadHotCity, loadHistoryCity, loadNavigationTags and loadCurrentCity.
   */
  @Override public void onLazyInited() {
    super.onLazyInited();
    // 获取城市/热门城市/历史记录/地理位置
    mPresenter.getAllBranchCity();
    mPresenter.requestLocation();
  }

  @OnClick({ R2.id.icon_history_delete, R2.id.current_location_layout }) public void onViewClick(View view) {
    int id = view.getId();
    // Clearing history deletes the stored records through the presenter, empties the adapter and
    // hides the section. A later loadHistoryCity shows it again.
    if (id == R.id.icon_history_delete) {
      // 清空查看历史数据
      mPresenter.deleteSearchHistory();
      mHistoryAdapter.setList(null);
      hideHistoryLayout();
    } else if (id == R.id.current_location_layout) {
      // 点击当前定位城市列表
      if (null != mOnItemClickListener) {
        // The failure text is stored as the city name, so comparing against it is how a failed
        // location is told apart; in that case, or with no city name yet, the tap does nothing.
        if (TextUtils.isEmpty(mCurrentCityName)
            || getString(R.string.maintain_location_failed).equals(mCurrentCityName)) {    // 定位失败
          // 可以重新定位和手动选择城市不做动作
        } else {
          // Like a history tap, the located city reaches the host as a name-only CityBean.
          GetAllBranchCityResponseBean.CityBean cityBean = new GetAllBranchCityResponseBean.CityBean();
          cityBean.setName(mCurrentCityName);
          mOnItemClickListener.onCitySelected(cityBean);
        }
      }
    }
  }

  /**
   * Builds the Dagger component from the activity component and a module that wraps mDataManager
   * and passes this fragment as the view, then injects mPresenter.
   */
  @Override protected void injectComponent() {
    DaggerAppointMaintainComponent.builder().activityComponent(getActivityComponent()).appointMaintainModule(
        new AppointMaintainModule(new MaintainDataManager(mDataManager), this)).build().inject(this);
  }

  /**
   * The hot-city title is made visible on the first load, and the change is reported to VdsAgent
   * right after each setVisibility call.
   */
  @Override public void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> list) {
    if (mHotCityTitle.getVisibility() != View.VISIBLE) {
      mHotCityTitle.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(mHotCityTitle, View.VISIBLE);
    }
    mHotAdapter.setList(list);
  }

  /**
   * Taps on this list only reach the host for CityBean items.
   */
  @Override public void loadAllBranchCity(List<MaintainDealerCityEntity> list) {
    // adapter中数据包括title标题与数据部分内容
    mCityAdapter.setList(list);
  }

  /**
   * cityName may be the location-failed text. It is stored unchanged, so onViewClick can compare
   * against it and ignore taps on a failed location.
   */
  @Override public void loadCurrentCity(String cityName) {
    // 保存当前定位城市名称
    this.mCurrentCityName = cityName;
    // 设置当前定位信息
    mTvCurrentLocation.setText(String.format(mActivity.getString(R.string.maintain_city_current_location), cityName));
  }

  @Override public void hideHistoryLayout() {
    mHistoryLayout.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(mHistoryLayout, View.GONE);
  }

  /**
   * Reverses hideHistoryLayout: the section is shown again whenever history data arrives, even
   * after it was cleared.
   */
  @Override public void loadHistoryCity(List<String> list) {
    if (mHistoryLayout.getVisibility() != View.VISIBLE) {
      mHistoryLayout.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(mHistoryLayout, View.VISIBLE);
    }
    mHistoryAdapter.setList(list);
  }

  /**
   * These strings are matched with equals against each entry's getInitial() when a letter is
   * tapped.
   */
  @Override public void loadNavigationTags(ArrayList<String> list) {
    mTagNavigationRecyclerAdapter.setList(list);
  }

  /**
   * A toast appears only when NetworkUtils reports no connection. When the device is online, the
   * failure shows nothing here.
   */
  @Override public void loadCityFail(String msg) {
    if (!NetworkUtils.isConnected()) {
      MGToast.showShortToast(mContext, "请求失败，请检查网络再试");
    }
  }

  /**
   * The presenter is released before the base fragment tears down.
   */
  @Override public void onDestroy() {
    mPresenter.destroy();
    super.onDestroy();
  }

  @Override public void hideLoading() {
  }

  @Override public void onError(String s) {
    super.onError(s);
  }

  @Override public void showLoading() {
  }

  @Override public void showLoading(CharSequence sequence) {
    super.showLoading(sequence);
  }

  @Override public void showMessage(String s) {
    super.showMessage(s);
  }

  /**
   * With no listener set, or a null one, every section ignores taps, because each click handler
   * checks for null first.
   */
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }
}
