/*
 * Loads the city list for a dealer filter screen and hands it to the view as hot cities, a flat
 * list of letter headers each followed by its cities, navigation letters and recent search
 * history. A JSON copy of the response kept in shared preferences is used first, and the network
 * is asked only when that copy is missing. The flat list is kept in mCityList so getTagPosition
 * can map a letter to a row index after a load. The current city comes from a cached location
 * string, or from a fresh location request when that string is empty or equals the failure text.
 * Search history is a JSON entity under its own preference key, with new entries at the front, and
 * destroy clears the view reference, which most callbacks check before use.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.constant.Constant;
import com.obnonex.appointmaintain.entiy.MaintainDealerCityEntity;
import com.obnonex.appointmaintain.entiy.MaintainHistoryEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainDealerFilterCityContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableMaybeObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MaintainFilterCityPresenter implements MaintainDealerFilterCityContract.Presenter {


  MaintainDealerFilterCityContract.View mView;
  MaintainDataManager mDataManager;
  RxAppCompatActivity mActivity;
  private LoginService mLoginService;

  /**
   * Null until the first successful load and rebuilt on each one; getTagPosition returns
   * POSITION_NONE while it is null or empty.
   */
  private List<MaintainDealerCityEntity> mCityList;
  public static final int POSITION_NONE = -1;

  public MaintainFilterCityPresenter(
      MaintainDataManager dataManager,
      MaintainDealerFilterCityContract.View view,
      RxAppCompatActivity activity,
      LoginService loginService) {

    mView = view;
    mDataManager = dataManager;
    mActivity = activity;
    mLoginService = loginService;
  }


  /////////////////////////////获取城市相关/////////////////////////////////////////////////
  @Override
  public void getAllBranchCity() {
    // The empty default makes a missing cache take the network branch.
    String allBranchCity = mDataManager.getSharePreferenceHelper()
        .getString("SP_CITY_DATA_KEY", "");

    if (TextUtils.isEmpty(allBranchCity)) {
      mDataManager.getAllBranchCity().compose(RxUtils.applySchedulers(mView))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onCityDataLoaded, this::onCityDataError);
    } else {
      // Once a list has been cached, later calls render this parsed copy without any network
      // request.
      GetAllBranchCityResponseBean saveCityBean = GsonUtils
          .fromJson(allBranchCity, GetAllBranchCityResponseBean.class);
      handleSucessCityData(saveCityBean);
    }
  }

  /**
   * A response with city data is stored before it is rendered, so the next getAllBranchCity()
   * call reads it from the cache.
   */
  private void onCityDataLoaded(GetAllBranchCityResponseBean cityBean) throws Throwable {
    //缓存城市信息
    if (cityBean != null && cityBean.getData() != null
        && cityBean.getData().getCityLists() != null) {
      // A response without data or city lists is still rendered but not cached, so the next call
      // fetches again.
      mDataManager.getSharePreferenceHelper().putString("SP_CITY_DATA_KEY", GsonUtils.toJson(cityBean));
    }
    handleSucessCityData(cityBean);
  }

  /**
   * The message passed on may be null.
   */
  private void onCityDataError(Throwable throwable) throws Throwable {
    if (mView == null) { return; }
    mView.loadCityFail(throwable.getMessage());
  }

  /**
   * 处理缓存城市信息
   *
   * @param cityBean 缓存城市信息
   */
  private void handleSucessCityData(GetAllBranchCityResponseBean cityBean) {

    // After destroy the result is dropped.
    if(mView == null) {return;}

    // Any exception, such as a missing data or hotCity node, is passed to loadCityFail. The view may then keep
    // the hot cities but get no national list or history.
    try {
      //先拿到热门城市
      List<GetAllBranchCityResponseBean.CityBean> hotCity = cityBean.getData().getHotCity().get("hotCity");
      mView.loadHotCity(hotCity);

      //再拿到全国城市
      LinkedHashMap<String, ArrayList<GetAllBranchCityResponseBean.CityBean>> nationalCity = cityBean.getData().getCityLists();
      // A new list on every load keeps repeated loads from duplicating rows.
      mCityList = new ArrayList<>();
      //遍历按照字母分好的城市分组列表，初始化数据
      Set<String> sortCityName = nationalCity.keySet();
      ArrayList<String> mCityTagList = new ArrayList<>();
      // Keys are read in the map's iteration order, which for a LinkedHashMap is insertion order,
      // so letters keep the order of the response.
      for (String carBrand : sortCityName) {

        List<GetAllBranchCityResponseBean.CityBean> cityNode = nationalCity.get(carBrand);
        // Empty groups are skipped, so no header is shown without cities and no navigation letter
        // points at an empty group.
        if (cityNode == null || cityNode.isEmpty()) {
          continue;
        }

        mCityTagList.add(carBrand);

        //构造城市分组data，初始化数据
        MaintainDealerCityEntity tag = new MaintainDealerCityEntity(
            true, carBrand);
        mCityList.add(tag);

        //构造最后一组城市数据
        for (GetAllBranchCityResponseBean.CityBean city : cityNode) {
          MaintainDealerCityEntity cityEntity = new MaintainDealerCityEntity(city);
          mCityList.add(cityEntity);
        }
      }

      // The view gets the same list object held in mCityList, so positions from getTagPosition
      // match its rows as long as neither side changes the list.
      mView.loadAllBranchCity(mCityList);
      mView.loadNavigationTags(mCityTagList);

      //获取搜索历史
      List<String> historylist = fetchSearchHistory();
      if (historylist == null || historylist.isEmpty()) {
        mView.hideHistoryLayout();
      } else {
        mView.loadHistoryCity(historylist);
      }
    } catch (Exception ex) {
      // The message may be null.
      mView.loadCityFail(ex.getMessage());
    }
  }
  /////////////////////////////获取城市相关/////////////////////////////////////////////////


  /**
   * 获取指定分组的标题在当前城市缓存中的位置
   *
   * @param tagName 分组标题名称（一般指字母，比如：G、M ）
   * @return 指定标题名称在所有城市缓存当中的位置，如果在该缓存中没有找到则返回 POSITION_NONE
   */
  @Override
  public int getTagPosition(String tagName) {
    // Precondition: tagName must not be null, since equals is called on it.
    int pos = POSITION_NONE;
    if (mCityList == null || mCityList.isEmpty()) {
      return pos;
    }

    for (int i = 0; i < mCityList.size(); ++i) {
      // The first entry whose header equals tagName wins.
      if (tagName.equals(mCityList.get(i).header)) {
        pos = i;
        break;
      }
    }

    return pos;
  }


  /**
   * 获取当前定位
   */
  @Override
  public void requestLocation() {
    //从本地获取定位信息
    String cacheLocation = mDataManager.getSharePreferenceHelper()
        .getString("SP_LOCATION_DATA_KEY");
    // A cached value equal to the localized failure text counts as no location, so a new request
    // is made.
    if (TextUtils.isEmpty(cacheLocation)
        || cacheLocation.equals(UIUtils.getString(R.string.maintain_location_failed))) {
      // A missing city key is mapped to "" because RxJava does not allow a null value to be
      // emitted.
      mDataManager.requestLocation(mActivity)
          .map(location -> location.get(Constant.LOCATION_CITY_KEY) == null ? "" : location.get(Constant.LOCATION_CITY_KEY))
          .compose(RxUtils.bindToLifecycle(mView))
          .compose(RxUtils.applyMaybeSchedulers(mView))
          .subscribe(new DisposableMaybeObserver<String>() {
            @Override
            public void onSuccess(String cityName) {
              if (mView == null) {
                return;
              }
              String filterCityName = Utils.filterCityName(mActivity, cityName);
              mView.loadCurrentCity(filterCityName);
              // The observer is disposed after the first city, so no further callbacks arrive.
              dispose();
            }

            // On failure the failure text is shown as the current city.
            @Override
            public void onError(Throwable e) {
              //最后的兜底定位为失败获取定位
              mView.loadCurrentCity(UIUtils.getString(R.string.maintain_location_failed));
            }

            @Override
            public void onComplete() {

            }
          });

    } else {
      //直接使用缓存定位
      if (mView == null) {
        return;
      }
      // The cached value goes through the same filterCityName step as a fresh one.
      mView.loadCurrentCity(Utils.filterCityName(mActivity, cacheLocation));
    }

  }


  /////////////////////////////获取搜索历史/////////////////////////////////////////////////

  @Override
  public List<String> fetchSearchHistory() {
    // Returns null when nothing is stored; handleSucessCityData treats null like an empty list.
    List<String> result = null;

    String content = mDataManager.getSharePreferenceHelper()
        .getString("SP_CITY_HISTORY_KEY", "");
    if (!TextUtils.isEmpty(content)) {
      MaintainHistoryEntity historyEntity = GsonUtils.fromJson(content,MaintainHistoryEntity.class);
      result = historyEntity.getHistoryList();
      // At most six entries are returned, taken from the front where new names go; for example,
      // eight stored entries give the newest six.
      if (result != null && result.size() >= 6) {
        result = result.subList(0, 6);
      }
    }

    return result;
  }

  @Override
  public void saveSearchHistory(String history) {
    // The stored list is not capped here, only trimmed on read. Example: stored [B, A] plus C
    // gives [C, B, A], and saving A again leaves it unchanged, since a name already present keeps
    // its place.
    List<String> historyList = null;
    String content = mDataManager.getSharePreferenceHelper()
        .getString("SP_CITY_HISTORY_KEY", "");
    if (TextUtils.isEmpty(content)) {
      historyList = new ArrayList<>();
      historyList.add(history);
    } else {
      MaintainHistoryEntity historyEntity = GsonUtils.fromJson(content,MaintainHistoryEntity.class);
      historyList = historyEntity.getHistoryList();
      if (historyList == null) {
        historyList = new ArrayList<>();
        historyList.add(history);
      } else if (!historyList.contains(history)) {
        historyList.add(0, history);
      }
    }
    MaintainHistoryEntity historyEntity = new MaintainHistoryEntity();
    historyEntity.setHistoryList(historyList);
    mDataManager.getSharePreferenceHelper()
        .putString("SP_CITY_HISTORY_KEY",
            GsonUtils.toJson(historyEntity));
  }

  @Override
  public void deleteSearchHistory() {
    // With the key gone, fetchSearchHistory returns null and the next load hides the history
    // layout.
    mDataManager.getSharePreferenceHelper()
        .remove("SP_CITY_HISTORY_KEY");
  }

  /////////////////////////////获取搜索历史/////////////////////////////////////////////////

  @Override
  public void destroy() {
    // Callbacks that check mView do nothing once this has run.
    mView = null;
  }
}
