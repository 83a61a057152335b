package com.obnonex.community.ui.news;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.base.BaseMVVMFragment;

/**
 * 评论列表碎片：在同一容器里一层层打开（showHideFragment），返回时退回上一层（pop），进出带动画
 */
public abstract class BaseAnimationFragment<VB, VM extends ViewModel> extends BaseMVVMFragment<VB, VM> {

    /**
     * 在当前碎片的容器里打开 fragment，当前碎片隐藏并留在回退栈里
     */
    public void showHideFragment(BaseAnimationFragment<?, ?> fragment) {
        if (fragment == null || getView() == null || !(getView().getParent() instanceof android.view.View)) {
            return;
        }
        int containerId = ((android.view.View) getView().getParent()).getId();
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(fragment.setEnterAnimation(), setExitAnimation(), setPopEnterAnimtion(), fragment.setPopExitAnimation())
                .hide(this)
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }
}
