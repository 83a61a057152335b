package com.obnonex.carcontrol.home.guide.vehicle;

import androidx.fragment.app.Fragment;

import com.obnonex.carcontrol.home.guide.core.Controller;
import com.obnonex.carcontrol.home.guide.listener.OnLayoutInflatedListener;
import com.obnonex.carcontrol.home.guide.model.GuidePage;
import com.obnonex.carcontrol.home.viewbinder.VehicleCommand;
import com.obnonex.carcontrol.manager.CarCacheManager;

import java.util.Arrays;
import java.util.List;

/**
 * 爱车页新手引导的状态与创建
 */
public final class VehicleGuideManager {

    private static final VehicleGuideManager INSTANCE = new VehicleGuideManager();

    private boolean showingGuide;
    private boolean skipGuide;
    private Controller controller;

    private VehicleGuideManager() {
    }

    public static VehicleGuideManager getInstance() {
        return INSTANCE;
    }

    /** 本地缓存里是否还要显示引导 */
    public boolean isFirstShowGuideByCache() {
        return CarCacheManager.getInstance().needShowGuide2();
    }

    public boolean isFirstShowGuide() {
        return CarCacheManager.getInstance().needShowGuide();
    }

    public void setFirstShowGuide(boolean firstShowGuide) {
        CarCacheManager.getInstance().setNeedShowGuide(firstShowGuide);
        CarCacheManager.getInstance().setNeedShowGuide2(firstShowGuide);
    }

    public boolean isShowingGuide() {
        return showingGuide;
    }

    public void setShowingGuide(boolean showingGuide) {
        this.showingGuide = showingGuide;
        CarCacheManager.getInstance().setShowingCarGuide(showingGuide);
    }

    public void setSkipGuide(boolean skipGuide) {
        this.skipGuide = skipGuide;
    }

    public void setShowingAndSkipState(boolean showing, boolean skip) {
        setShowingGuide(showing);
        setSkipGuide(skip);
    }

    /** 结束正在显示的引导 */
    public void finishGuide() {
        if (controller != null) {
            controller.remove();
            controller = null;
        }
        setShowingGuide(false);
    }

    public boolean needShowDKActivateGuide() {
        return CarCacheManager.getInstance().needShowDKActivateGuide();
    }

    public boolean needShowDisclaimersDialog() {
        return CarCacheManager.getInstance().needShowDisclaimersDialog();
    }

    public GuidePage generateGuidePage() {
        return GuidePage.newInstance();
    }

    public GuidePage generateGuidePage(int layoutRes, OnLayoutInflatedListener listener) {
        return GuidePage.newInstance().setLayoutRes(layoutRes, listener);
    }

    public Controller generateController(Fragment fragment, String label, boolean alwaysShow,
                                         Controller.OnControllerListener listener, GuidePage... pages) {
        controller = new Controller(fragment.getActivity(), Arrays.asList(pages), listener);
        return controller;
    }

    /** 部件在列表中的位置，没有时为 -1 */
    public int findVehicleComponentInAdapter(int component, List<?> items) {
        if (items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof VehicleCommand && ((VehicleCommand) item).getCommandComponent() == component) {
                return i;
            }
        }
        return -1;
    }
}
