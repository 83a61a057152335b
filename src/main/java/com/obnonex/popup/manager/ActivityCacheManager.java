package com.obnonex.popup.manager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonex.popup.entity.ActivityInfoManageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的活动弹窗（展示次数、不再显示、解压后的页面路径），下次启动时先用本地数据
 */
public class ActivityCacheManager {

    private static final String SP_NAME = "mg_activity_pop";
    private static final String KEY_ACTIVITY_LIST = "activity_info_list";

    private static volatile ActivityCacheManager instance;

    private final Gson gson = new Gson();
    //进程内的活动记录
    private List<ActivityInfoManageBean> mList;

    private ActivityCacheManager() {
    }

    public static ActivityCacheManager getInstance() {
        if (null == instance) {
            synchronized (ActivityCacheManager.class) {
                if (null == instance) {
                    instance = new ActivityCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 本地保存的全部活动；进程内第一次读取时清除"当次启动已展示"
     */
    public synchronized List<ActivityInfoManageBean> getAllActivityInfo() {
        if (mList == null) {
            String json = SPUtils.getInstance(SP_NAME).getString(KEY_ACTIVITY_LIST, "");
            List<ActivityInfoManageBean> list = json.isEmpty() ? null
                    : gson.fromJson(json, new TypeToken<List<ActivityInfoManageBean>>() {}.getType());
            mList = list == null ? new ArrayList<>() : list;
            for (ActivityInfoManageBean bean : mList) {
                bean.setDisplayedThisTime(false);
            }
        }
        return new ArrayList<>(mList);
    }

    /**
     * 用接口返回的活动替换本地全部活动
     */
    public synchronized void saveAllActivityInfo(List<ActivityInfoManageBean> list) {
        mList = new ArrayList<>(list);
        SPUtils.getInstance(SP_NAME).put(KEY_ACTIVITY_LIST, gson.toJson(mList));
    }

    /**
     * 只更新一个活动的本地记录（按活动id）
     */
    public synchronized void onlyUpdateActivityInfo(ActivityInfoManageBean info) {
        if (info == null) {
            return;
        }
        List<ActivityInfoManageBean> list = getAllActivityInfo();
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getActivityId() == info.getActivityId()) {
                list.set(i, info);
                found = true;
            }
        }
        if (!found) {
            list.add(info);
        }
        saveAllActivityInfo(list);
    }
}
