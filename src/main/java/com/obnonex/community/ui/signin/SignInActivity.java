package com.obnonex.community.ui.signin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMActivity;
import com.obnonex.community.databinding.CommunityActivitySignInBinding;
import com.obnonex.community.manager.api.Status;
import com.obnonex.community.manager.data.deprecated.IActiveDayTaskData;
import com.obnonex.community.manager.data.deprecated.IActiveWeekTaskData;
import com.obnonex.community.ui.signin.delegate.SignInTaskItemDelegate;
import com.obnonex.community.widget.taskprogress.TaskLiftOnClick;
import com.obnonex.community.widget.taskprogress.TaskProgressBar;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

/**
 * 签到页：积分、本周签到进度（TaskProgressBar）与每日任务；签到任务的按钮签到。
 * 进度、积分与首次进入的气泡由 SignInProgressObserver、SignInPointObserver、FirstVisitBubbleRunnable 处理
 * （它们经本类的 xxxOf(activity) 取本页的成员）。
 */
@Route(path = "/community/SignInPage")
public class SignInActivity extends BaseMVVMActivity<CommunityActivitySignInBinding, SignInViewModel> implements TaskLiftOnClick {

    /** 签到任务 */
    private static final int TASK_TYPE_SIGN_IN = 2007;
    /** 签到任务可签到的状态 */
    private static final int TASK_STATUS_TODO = 2;

    private TextView tvPoint;
    private TaskProgressBar taskProgressBar;
    private TextView tvTomorrowTitle;
    private TextView tvSignDays;
    private TextView tvTomorrow;
    private View rlSignCard;
    private SharePreferenceHelper spHelper;
    private final RecyclerMultiItemTypeAdapter<IActiveDayTaskData> taskAdapter = new RecyclerMultiItemTypeAdapter<>();

    @Override
    protected void setUpData() {
        super.setUpData();
        spHelper = mDataManager.getSharePreferenceHelper();
        getViewModel().getPointResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SignInPointObserver(this));
        getViewModel().getProgressResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SignInProgressObserver(this));
        getViewModel().getTaskListResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        taskAdapter.setList(resource.data);
                    }
                });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        CommunityActivitySignInBinding binding = getViewDataBinding();
        tvPoint = binding.tvPoint;
        taskProgressBar = binding.taskProgressBar;
        tvTomorrowTitle = binding.tvTomorrowTitle;
        tvSignDays = binding.tvSignDays;
        tvTomorrow = binding.tvTomorrow;
        rlSignCard = binding.rlSignCard;
        RxUtils.clicks(binding.ivBack, o -> finish());

        taskAdapter.addItemType(new SignInTaskItemDelegate());
        taskAdapter.addChildClickViewIds(R.id.tvBtn);
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            IActiveDayTaskData item = taskAdapter.getItem(position);
            // 只有签到任务在可签到时由本页处理
            if (item.getTaskType() == TASK_TYPE_SIGN_IN && item.getTaskStatus() == TASK_STATUS_TODO) {
                getViewModel().signIn(TASK_TYPE_SIGN_IN);
            }
        });
        binding.rvTask.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTask.setAdapter(taskAdapter);
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        getViewModel().loadPoint();
        getViewModel().loadProgress();
        getViewModel().loadTaskList();
        // 首次进入签到页时显示一次任务气泡
        if (loginService != null && spHelper.getBoolean("SIGN_IN_FIRST_REGISTER" + loginService.getUserId(), true)) {
            rlSignCard.post(new FirstVisitBubbleRunnable(this));
        }
    }

    /**
     * 点进度条上的某一天：气泡移到那一天
     */
    @Override
    public void onClick(TaskProgressBar progressBar, IActiveWeekTaskData tasks, int index) {
        progressBar.changeNotice(index);
    }

    // ---- SignInPointObserver / SignInProgressObserver / FirstVisitBubbleRunnable 取用的成员 ----

    static TextView tvPointOf(SignInActivity activity) {
        return activity.tvPoint;
    }

    static TaskProgressBar taskProgressBarOf(SignInActivity activity) {
        return activity.taskProgressBar;
    }

    static TextView tvTomorrowTitleOf(SignInActivity activity) {
        return activity.tvTomorrowTitle;
    }

    static TextView tvSignDaysOf(SignInActivity activity) {
        return activity.tvSignDays;
    }

    static TextView tvTomorrowOf(SignInActivity activity) {
        return activity.tvTomorrow;
    }

    static DataManager dataManagerOf(SignInActivity activity) {
        return activity.mDataManager;
    }

    static LoginService loginServiceOf(SignInActivity activity) {
        return activity.loginService;
    }

    static SharePreferenceHelper spHelperOf(SignInActivity activity) {
        return activity.spHelper;
    }

    static View rlSignCardOf(SignInActivity activity) {
        return activity.rlSignCard;
    }
}
