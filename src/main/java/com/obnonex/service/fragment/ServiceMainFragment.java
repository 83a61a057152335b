package com.obnonex.service.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.service.R;
import com.obnonex.service.widget.ServiceHelpBottomDialog;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.util.StringUtils;

/**
 * 服务 tab：标题栏（帮助）+ 服务项页面（/mgService/showServiceTabItemPage）
 */
@Route(path = "/mgService/showServiceTabPage")
public class ServiceMainFragment extends BaseMVPFragment {

    private ServiceHelpBottomDialog mHelpDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_fragment_main;
    }

    @Override
    protected void injectComponent() {
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        if (getChildFragmentManager().findFragmentById(R.id.service_main_container) == null) {
            Fragment itemTab = (Fragment) ARouter.getInstance().build("/mgService/showServiceTabItemPage").navigation();
            getChildFragmentManager().beginTransaction().replace(R.id.service_main_container, itemTab).commitAllowingStateLoss();
        }
        RxUtils.clicks(getView().findViewById(R.id.service_main_help_img), 500L, o -> showHelpDialog());
    }

    private void showHelpDialog() {
        // 第二项是服务热线
        mHelpDialog = new ServiceHelpBottomDialog(mActivity, new ServiceHelpOptionList(this),
                (parent, view, position, id) -> {
                    if (position == 1) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + StringUtils.getCallPresalesAftersalesPhone())));
                    }
                });
    }

    static Context contextOf(ServiceMainFragment fragment) {
        return fragment.mContext;
    }
}
