package com.obnonex.point.httpmanager;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseRequestBean;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.mine.ExpiredPointResponeBean;
import com.obnonex.bean.remoteresponse.mine.PointRecordResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.point.api.Constant;
import com.obnonex.point.api.PointService;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 积分数据：总数、明细、即将过期明细（调用方传页码与每页条数）
 */
public class PointDatamanager extends BaseDataManager {
    private final PointService mService;

    public PointDatamanager(DataManager dataManager) {
        super(dataManager);
        mService = getServiceByURL(PointService.class, Constant.BASE_URL);
    }

    private static Map<String, String> pageQuery(String pageNo, String pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUserUtil.getUserToken());
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    public Observable<BaseResponseBean<String>> getPointCount() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setToken(LoginUserUtil.getUserToken());
        Map<String, String> map = new HashMap<>();
        map.put("data", GsonUtils.toJson(bean));
        return mService.getPointCount(map);
    }

    public Observable<PointRecordResponseBean> getPointRecordList(String pageNo, String pageSize) {
        return mService.getPointRecordList(pageQuery(pageNo, pageSize));
    }

    public Observable<ExpiredPointResponeBean> getExpirePointList(String pageNo, String pageSize) {
        return mService.getExpirePointList(pageQuery(pageNo, pageSize));
    }
}
