/*
 * Hosts the repair poster screen reached through the router path on the class, with a see-through
 * toolbar and an apply button. Dependency injection supplies the presenter, built from a
 * RepairModule that gets a RepairDataManager wrapping the inherited mDataManager, plus this
 * activity as its View. Tapping apply hands control to the presenter's isWeakBindingCar, and the
 * View callbacks here either show a short toast or defer to the base class's loading and error
 * handling.
 */
package com.obnonex.appointrepair.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.R2;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.mvp.contract.RepairPosterContract;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

@Route(path = "/mgRepair/RepairPosterPage")
public class RepairPosterActivity extends ToolbarNewActivity implements RepairPosterContract.View {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_apply)
    TextView tvApply;
    @Inject
    RepairPosterContract.Presenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.repair_activity_poster;
    }

    @Override
    protected void setUpToolbar() {
        // Colour int 0 is fully transparent ARGB, so the poster layout shows behind the toolbar
        // instead of a solid bar.
        mToolbar.setBackgroundColor(0);
        mToolbar.setNavigationIcon(R.drawable.feedback_arrow_back_white);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // mPresenter is read inside the click callback rather than here, so it only has to be
        // injected before the first tap on apply.
        RxUtils.clicks(tvApply, 1000, o -> mPresenter.isWeakBindingCar());
    }

    @Override
    protected void injectComponent() {
        // The activity is passed into RepairModule next to the data manager, so the graph built
        // here can hand this screen to the presenter it provides.
        DaggerRepairComponent.builder()
                .activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(String error) {
        super.onError(error);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence schedule) {
        super.showLoading(schedule);
    }
}
