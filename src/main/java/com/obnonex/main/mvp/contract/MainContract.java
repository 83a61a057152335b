/*
 * Main-screen MVP contract: the presenter registers app info, checks for updates and tells the
 * view whether any car is bound.
 */
package com.obnonex.main.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface MainContract {

  interface View extends BaseView {
    void updateBoundCarStatus(boolean isAnyCarBounded);
  }

  interface Presenter extends BasePresenter<View> {

    void registerAppInfo();

    void setupBoundCarStatus();

    void checkAppUpdate();
  }
}
