package com.obnonex.community.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obnonex.common.base.BaseFragment;
import com.obnonex.community.di.component.CommunityBaseComponnent;
import com.obnonex.community.di.component.DaggerCommunityBaseComponnent;
import com.obnonex.community.di.module.CommunityBaseModule;
import com.welreria.mgbase.provider.LoginService;

/**
 * MVVM 碎片基类：布局由 Binding 类名得出，ViewModel 由社区的 ViewModelProvider.Factory 创建（同 BaseMVVMActivity）
 */
public abstract class BaseMVVMFragment<VB, VM extends ViewModel> extends BaseFragment {

    protected LoginService loginService;

    private VB mViewDataBinding;
    private VM mViewModel;

    @Override
    protected int setLayoutResourceID() {
        return BaseMVVMActivity.layoutOf(BaseMVVMActivity.typeArgument(getClass(), BaseMVVMFragment.class, 0));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mViewDataBinding = BaseMVVMActivity.bind(BaseMVVMActivity.typeArgument(getClass(), BaseMVVMFragment.class, 0), view);
        CommunityBaseComponnent component = DaggerCommunityBaseComponnent.builder()
                .appComponent(getAppComponent())
                .communityBaseModule(new CommunityBaseModule())
                .build();
        loginService = component.getLoginService();
        mViewModel = new ViewModelProvider(this, component.getViewModelFactory())
                .get((Class<VM>) BaseMVVMActivity.typeArgument(getClass(), BaseMVVMFragment.class, 1));
        super.onViewCreated(view, savedInstanceState);
    }

    public VB getViewDataBinding() {
        return mViewDataBinding;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    /**
     * 返回上一层：宿主的回退栈为空时关闭宿主页面
     */
    public void pop() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else if (mActivity != null) {
            mActivity.finish();
        }
    }

    protected int setEnterAnimation() {
        return 0;
    }

    protected int setExitAnimation() {
        return 0;
    }

    protected int setPopEnterAnimtion() {
        return 0;
    }

    protected int setPopExitAnimation() {
        return 0;
    }
}
