package com.obnonex.popup.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.api.ActivityPopApiDataManager;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.obnonex.popup.entity.ActivityInfoResponseBean;
import com.obnonex.popup.init.ThreadHandler;
import com.obnonex.popup.manager.ActivityCacheManager;
import com.obnonex.popup.manager.ActivityPopManager;
import com.obnonex.popup.utils.ActivityPopUtils;
import com.welreria.mgbase.provider.ActivityPopService;
import com.welreria.mgbase.util.LoginUserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动弹窗服务：请求当前活动，下载并解压新版本的弹窗页面，注册到 ActivityPopManager 后检查当前页面是否要弹出
 */
@Route(path = "/mgPopup/activityPopService")
public class ActivityPopServiceImpl implements ActivityPopService {

    private Context mContext;
    private ActivityPopApiDataManager mDataManager;
    final ThreadHandler threadHandler = new ThreadHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDataManager = new ActivityPopApiDataManager(mContext);
    }

    @Override
    public void requestActivityInfo(String pageCode) {
        mDataManager.getActivityInfo(pageCode, LoginUserUtil.getUserToken())
                .subscribe(new ActivityInfoObserver(this));
    }

    @Override
    public void loadAllLocalActivityInfo() {
        registerAndCheck(ActivityCacheManager.getInstance().getAllActivityInfo());
    }

    /**
     * 接口返回的活动：本地已有同一版本时沿用本地记录（展示次数、不再显示），否则下载解压页面
     */
    static void deliverActivityInfo(ActivityPopServiceImpl service, List<ActivityInfoResponseBean.DataBean> list) {
        service.onActivityInfo(list);
    }

    private void onActivityInfo(List<ActivityInfoResponseBean.DataBean> list) {
        List<ActivityInfoManageBean> local = ActivityCacheManager.getInstance().getAllActivityInfo();
        List<ActivityInfoManageBean> result = new ArrayList<>();
        if (list != null) {
            for (ActivityInfoResponseBean.DataBean info : list) {
                ActivityInfoManageBean bean = findSameVersion(local, info);
                if (bean == null) {
                    String dir = mContext.getFilesDir() + File.separator + "activitypop" + File.separator + info.getId();
                    String zipPath = ActivityPopUtils.download(dir, info.getFrameUrl());
                    if (TextUtils.isEmpty(zipPath) || ActivityPopUtils.unZipFile(new File(zipPath), dir) != 0) {
                        LogUtil.e("MGPop->", "download failed, 活动id:" + info.getId());
                        continue;
                    }
                    bean = new ActivityInfoManageBean(info, dir + File.separator + "index.html");
                } else {
                    bean.setActivityInfo(info);
                }
                bean.setTargetUserId(LoginUserUtil.getUserId());
                result.add(bean);
            }
        }
        ActivityCacheManager.getInstance().saveAllActivityInfo(result);
        registerAndCheck(result);
    }

    private static ActivityInfoManageBean findSameVersion(List<ActivityInfoManageBean> local, ActivityInfoResponseBean.DataBean info) {
        for (ActivityInfoManageBean bean : local) {
            if (bean.getActivityId() == info.getId() && TextUtils.equals(bean.getVersion(), info.getFrameVersion())
                    && new File(bean.getIndexPath()).exists()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 在主线程注册与当前用户相符的活动，并检查当前页面
     */
    private void registerAndCheck(List<ActivityInfoManageBean> list) {
        String userId = LoginUserUtil.getUserId();
        int loginState = TextUtils.isEmpty(LoginUserUtil.getUserToken()) ? 2 : 1;
        mainHandler.post(() -> {
            ActivityPopManager manager = ActivityPopManager.getInstance();
            manager.clearActivityInfo();
            for (ActivityInfoManageBean bean : list) {
                if (ActivityPopUtils.isUserMatchActivity(loginState, userId, bean)) {
                    manager.putActivityInfo(bean.getTargetPagePath(), bean);
                }
            }
            manager.checkCurrentPageToShowActivityView();
        });
    }
}
