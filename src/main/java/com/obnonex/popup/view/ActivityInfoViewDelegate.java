package com.obnonex.popup.view;

import android.app.Activity;
import android.content.Context;

import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.obnonex.popup.manager.ActivityCacheManager;
import com.obnonex.popup.mvp.view.IActivityInfoView;
import com.obnonex.popup.view.dialog.ActivityInfoDialog;

/**
 * 页面上的一个活动弹窗：展示时记录展示次数，页面销毁时关闭
 */
public class ActivityInfoViewDelegate implements IActivityInfoView {

    private final Context mContext;
    private final ActivityInfoManageBean mActivityInfoManageBean;
    private ActivityInfoDialog mDialog;

    public ActivityInfoViewDelegate(Context context, ActivityInfoManageBean activityInfoManageBean) {
        mContext = context;
        mActivityInfoManageBean = activityInfoManageBean;
    }

    @Override
    public void showActivityInfoView() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        LogUtil.e("MGPop->", "showActivityInfoView 活动id:" + mActivityInfoManageBean.getActivityId());
        mDialog = new ActivityInfoDialog(mContext, mActivityInfoManageBean);
        mDialog.show();
        mActivityInfoManageBean.addDisplayTime();
        ActivityCacheManager.getInstance().onlyUpdateActivityInfo(mActivityInfoManageBean);
    }

    public void destroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
