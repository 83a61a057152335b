package com.obnonex.common.base;

import com.obnonex.common.di.component.AppComponent;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obnonex.common.R;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.widget.MGStatusView;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.loading.Loading;
import com.rm.kit.statusholder.StatusLayout;
import com.rm.kit.statusholder.StatusView;
import com.trello.rxlifecycle4.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局绑定、数据与视图初始化、EventBus、状态布局，以及懒加载与可见性回调
 * 顺序：onCreateView 加载布局并绑定；onViewCreated 中 initAfterViewCreated、setUpData、setUpView、注册 EventBus；
 * 第一次可见时 onLazyInited，每次可见时 onSupportVisible
 */
public abstract class BaseFragment extends RxFragment implements ISupportFragment {

    public final String TAG = this.getClass().getSimpleName();

    protected androidx.appcompat.app.AppCompatActivity mActivity;
    protected Context mContext;
    protected DataManager mDataManager;
    public StatusLayout statusLayout;
    @Nullable
    protected Unbinder unbinder;

    private boolean mLazyInited;
    private boolean mSupportVisible;

    protected abstract int setLayoutResourceID();

    protected AppComponent getAppComponent() {
        return BaseApplication.getAppComponent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (androidx.appcompat.app.AppCompatActivity) context;
        mContext = context.getApplicationContext();
        mDataManager = BaseApplication.getAppComponent().getDataManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAfterViewCreated();
        setUpData();
        setUpView();
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (setLayoutContentID() != 0) {
            ViewGroup contentView = view.findViewById(setLayoutContentID());
            StatusView statusView = setStatusView();
            if (statusView == null) {
                statusView = new MGStatusView(mActivity);
            }
            statusLayout = new StatusLayout.Builder()
                    .setContentView(contentView)
                    .setStatusView(statusView)
                    .setRetryClickListener(statusRetryListener())
                    .setBackClickListener(statusBackListener())
                    .build();
        }
    }

    /**
     * 视图创建后、setUpData 之前
     */
    protected void initAfterViewCreated() {
    }

    protected void setUpData() {
    }

    protected void setUpView() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected int setLayoutContentID() {
        return 0;
    }

    protected StatusView setStatusView() {
        return null;
    }

    protected View.OnClickListener statusRetryListener() {
        return null;
    }

    protected View.OnClickListener statusBackListener() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchUserVisibleHint(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchUserVisibleHint(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchUserVisibleHint(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchUserVisibleHint(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void dispatchUserVisibleHint(boolean isVisibleToUser) {
        if (mSupportVisible == isVisibleToUser) {
            return;
        }
        mSupportVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInited();
            }
            onSupportVisible();
        } else {
            onSupportInVisible();
        }
        VisibleDelegate.dispatchVisible(this, isVisibleToUser);
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onLazyInited() {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInVisible() {
    }

    public void showProgress() {
        Loading.show(mActivity);
    }

    public void showProgress(String msg) {
        Loading.show(mActivity, msg);
    }

    public void hideProgress() {
        Loading.dismiss(mActivity);
    }

    public void showShortToast(String str) {
        MGToast.showShortToast(mContext, str);
    }

    public void showContent() {
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    public void showEmptyDefault() {
        showEmpty("空空如也");
    }

    public void showEmpty(String tip) {
        if (statusLayout != null) {
            statusLayout.showEmpty(R.drawable.view_no_data, tip);
        }
    }

    public void showRetry() {
        if (statusLayout != null) {
            statusLayout.showRetry();
        }
    }

    public void showRetry(String tip, int pic) {
        if (statusLayout != null) {
            statusLayout.showRetry(pic, tip);
        }
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        VisibleDelegate.dispatchViewDestroyed(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            onEventBusMessageEvent(event);
        }
    }

    protected void onEventBusMessageEvent(MessageEvent event) {
    }
}
