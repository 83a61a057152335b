package com.obnonex.profile.base;

import androidx.fragment.app.FragmentManager;

import com.obnonex.common.mvp.BaseMVPFragment;

/**
 * 个人资料里的子页面（城市选择）：压入所在页面的容器，按 getStackTag 入返回栈
 */
public abstract class BaseProfileFragment extends BaseMVPFragment {

    protected abstract String getStackTag();

    public void enterFragment(FragmentManager fragmentManager, int containerId) {
        fragmentManager.beginTransaction()
                .add(containerId, this, getStackTag())
                .addToBackStack(getStackTag())
                .commitAllowingStateLoss();
    }
}
