/*
 * Chooses which fragment the user manual screen shows by asking the data manager whether the user
 * has bound vehicles. loadData sends the request, binds it to the activity lifecycle and reports
 * the result to the view as a single no-vehicle flag. Once destroy clears the view, results that
 * still arrive are ignored.
 */
package com.obnonex.profile.mvp.presenter;

import com.google.gson.Gson;
import com.obnonex.base.BaseRequestBean;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileUserManualContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.DisposableMaybeObserver;

public class ProfileUserManualPresenter implements ProfileUserManualContract.Presenter {
    ProfileUserManualContract.View mView;
    private ProfileDataManager mDataManager;
    private RxAppCompatActivity mActivity;
    private final LoginService mLoginService;

    public ProfileUserManualPresenter(ProfileDataManager dataManager, ProfileUserManualContract.View view, RxAppCompatActivity activity, LoginService loginService) {
        this.mDataManager = dataManager;
        this.mView = view;
        this.mActivity = activity;
        this.mLoginService = loginService;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void loadData() {
        // The body is a freshly constructed BaseRequestBean serialized to JSON and sent under the
        // data key of a string map.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("data", gson.toJson(baseRequestBean));
        // bindToLifecycle disposes the subscription when the activity ends, so no callback runs
        // after that point.
        mDataManager.checkIsHasVins(map)
                .compose(mActivity.bindToLifecycle())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new DisposableMaybeObserver<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> vins) {
                        // The view is told whether the user has no bound vehicle; on errors the
                        // no-vehicle fragment is shown.
                        if (mView != null) {
                            mView.showFragment(vins == null || vins.isEmpty());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request is treated like an empty list.
                        if (mView != null) {
                            mView.showFragment(true);
                        }
                    }

                    // An empty completion calls neither other branch, so the view keeps whatever
                    // fragment it already shows.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onSubscribe(ProfileUserManualContract.View view) {
        // Delegates to the contract's default implementation with no extra work.
        ProfileUserManualContract.Presenter.super.onSubscribe(view);
    }
}
