/*
 * Builds the tab list for the car circles the user has joined, keeping the previous tab order
 * where possible. Each list starts with one leading tab: either the first entry of the remembered
 * order or a new selected "G友圈" tab. The joined circles follow in server order, reusing matching
 * remembered tabs. localData holds the working order and is shared by dataTransform and
 * getDefaultResult; each one replaces it with the list it returns, so the next call starts from
 * the latest result. Network fetches and cache keys exist only while a login token is present.
 */
package com.obnonex.community.manager;

import android.text.TextUtils;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.api.DataResponse;
import com.obnonex.community.manager.data.bo.CarCycleData;
import com.obnonex.community.manager.data.vo.TabLayoutModel;
import com.welreria.mgbase.util.LoginUserUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加入的车圈列表
 */
class CarCycleListBoundResource extends NetworkBoundResource<List<TabLayoutModel>, DataResponse<CarCycleData>> {

    /**
     * Null until first use; afterwards holds the last returned tab list, leading tab included.
     */
    List<TabLayoutModel> localData;
    private final SocialDataManager socialDataManager;
    /**
     * Raw list of tabs from the caller. It is copied into localData on first use and never changed
     * itself; when given it must not be empty, because its first entry is removed as the leading
     * tab.
     */
    private final List oldData;

    CarCycleListBoundResource(SocialDataManager socialDataManager, List oldData) {
        this.socialDataManager = socialDataManager;
        this.oldData = oldData;
    }

    /**
     * Matches each server circle to a remembered tab by tab id. A match keeps its model, selection
     * included, with only the text refreshed; a miss becomes a new unselected tab. Output follows
     * server order, matched tabs are removed from originalData, and tabs for circles no longer
     * returned are dropped. Example: remembered [X id 5, Y id 7], rows [7, 9] gives [Y renamed,
     * new tab 9], and only X stays in originalData.
     */
    List<TabLayoutModel> dataFilter(List<TabLayoutModel> originalData, List<CarCycleData> responseData) {
        if (responseData == null || responseData.size() == 0) {
            return null;
        }
        List<TabLayoutModel> resultData = new ArrayList<>();
        for (CarCycleData datum : responseData) {
            boolean isExistsData = false;
            if (originalData != null) {
                for (TabLayoutModel model : originalData) {
                    if (model != null && datum.getId().equals(model.getTabId())) {
                        //已有该tabId对应的数据，只需要更新TabText
                        model.setTabText(datum.getCircleName());
                        resultData.add(model);
                        // Removing while iterating is allowed here only because the loop breaks at
                        // once.
                        originalData.remove(model);
                        isExistsData = true;
                        break;
                    }
                }
            }
            if (!isExistsData) {
                //没有该tabId对应的数据，因此new一个
                TabLayoutModel model = new TabLayoutModel();
                model.setShowModel(1);
                model.setSelected(false);
                model.setTabId(datum.getId());
                model.setTabText(datum.getCircleName());
                resultData.add(model);
            }
        }
        return resultData;
    }

    @Override
    protected List<TabLayoutModel> dataTransform(DataResponse<CarCycleData> responseData) {
        List<TabLayoutModel> result = new ArrayList<>();
        //临时变量，保存上次的tab顺序
        if (this.oldData != null && localData == null) {
            this.localData = new ArrayList(oldData);
        }
        //取出tab顺序的第一条数据
        if (localData == null) {
            TabLayoutModel model = new TabLayoutModel();
            model.setShowModel(1);
            model.setTabText("G友圈");
            model.setSelected(true);
            result.add(model);
        } else {
            // The first remembered tab always stays first, whatever the server returns.
            result.add(localData.remove(0));
        }
        //得到排好序的数据
        List<TabLayoutModel> filterDatas = dataFilter(localData, responseData.getRows());
        if (filterDatas != null) {
            result.addAll(filterDatas);
        }
        // Saves the full result as the order for the next call. Example: oldData [A, X id 5, Y id
        // 7] and rows [7, 9] give [A, Y, tab 9], which becomes localData.
        if (localData == null) {
            this.localData = new ArrayList<>(result);
        } else {
            localData.clear();
            localData.addAll(result);
        }
        return result;
    }

    @Override
    protected boolean shouldFetch() {
        // No token means no request; only the default list is used.
        return !TextUtils.isEmpty(LoginUserUtil.getUserToken());
    }

    @Override
    protected List<TabLayoutModel> getDefaultResult() {
        List<TabLayoutModel> result = new ArrayList<>();
        if (this.oldData != null && localData == null) {
            this.localData = new ArrayList<>(oldData);
        }
        if (localData == null) {
            TabLayoutModel model = new TabLayoutModel();
            model.setShowModel(1);
            model.setTabText("G友圈");
            model.setSelected(true);
            result.add(model);
        } else {
            result.add(localData.remove(0));
        }
        if (localData == null) {
            this.localData = new ArrayList<>(result);
        } else {
            localData.clear();
            localData.addAll(result);
        }
        return result;
    }

    @Override
    protected String getDiskCacheKey() {
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
            // No cache key while logged out, so joined circles are not cached for anonymous use.
            return null;
        }
        return "social_home_car_cycle_list_" + LoginUserUtil.getUserId();
    }

    @Override
    protected Observable<BaseCommunityResponse<DataResponse<CarCycleData>>> createCall() {
        Map<String, Object> parmas = new HashMap<>();
        // Fixed query: first page of 20. The categoryId and type values are sent as is.
        parmas.put("limit", 20);
        parmas.put("categoryId", 1);
        parmas.put("page", 1);
        parmas.put("type", 1);
        return socialDataManager.getCommunityService()
                .getSocialCarCycleList("2", parmas);
    }

}
