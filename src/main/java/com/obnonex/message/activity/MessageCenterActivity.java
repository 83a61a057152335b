package com.obnonex.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.message.QueryAllMessageByUserResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.IGioPageBean;
import com.obnonex.common.util.NotificationUtils;
import com.obnonex.message.R;
import com.obnonex.message.R2;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.di.component.DaggerMessageCenterComponent;
import com.obnonex.message.di.module.MessageCenterModule;
import com.obnonex.message.mvp.contract.MessageCenterContract;
import com.obnonex.widget.redpoint.RedPoint;
import com.obnonex.widget.redpoint.RedPointUtil;
import com.welreria.mgbase.provider.MessageService;
import com.welreria.mgbase.util.RxUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * <p>消息中心</p>
 */
@Route(path = "/mgMessage/mainActivity")
public class MessageCenterActivity extends ToolbarNewActivity implements MessageCenterContract.View {

    public NBSTraceUnit _nbs_trace;

    @Inject
    MessageCenterContract.Presenter mPresenter;
    @BindView(R2.id.message_iv_comments)
    ImageView messageIvComments;
    @BindView(R2.id.message_iv_like)
    ImageView messageIvLike;
    @BindView(R2.id.message_iv_activity)
    ImageView messageIvActivity;
    @BindView(R2.id.message_iv_order_message)
    ImageView messageIvOrderMessage;
    @BindView(R2.id.message_iv_system_message)
    ImageView messageIvSystemMessage;

    /**
     * 系统消息
     */
    @BindView(R2.id.message_label_system)
    TextView messageLabelSystem;
    @BindView(R2.id.message_tv_system_message_time)
    TextView messageTvSystemMessageTime;
    /**
     * 订单通知
     */
    @BindView(R2.id.message_label_order)
    TextView messageLabelOrder;
    @BindView(R2.id.message_tv_order_message_time)
    TextView messageTvOrderMessageTime;
    /**
     * 活动通知
     */
    @BindView(R2.id.message_label_activity)
    TextView messageLabelActivity;
    @BindView(R2.id.message_tv_order_activity_time)
    TextView messageTvOrderActivityTime;
    /**
     * 容器
     */
    @BindView(R2.id.message_like_container)
    RelativeLayout mMessageLikeContainer;
    @BindView(R2.id.message_comments_container)
    RelativeLayout mMessageCommentsContainer;
    @BindView(R2.id.message_system_message_container)
    RelativeLayout mMessageSystemMessageContainer;
    @BindView(R2.id.message_order_community_container)
    RelativeLayout mMessageOrderCommunityContainer;
    @BindView(R2.id.message_order_message_container)
    RelativeLayout mMessageOrderMessageContainer;

    @BindView(R2.id.message_notification_container)
    RelativeLayout mMessageNotificationContainer;

    /**
     * Hides the banner only until the next onResume checks the permission again.
     */
    @OnClick(R2.id.open_notification_tips)
    public void closeTip(View v){
        mMessageNotificationContainer.setVisibility(View.GONE);
        // Each visibility change is followed by the same call to the GrowingIO agent. Keep them
        // paired so it sees the same state as the screen.
        VdsAgent.onSetViewVisibility(mMessageNotificationContainer, View.GONE);
    }

    @BindView(R2.id.open_notification)
    View mOpenNotification;

    private RedPoint commentRedPoint;
    private RedPoint likeRedPoint;
    private RedPoint activityRedPoint;
    private RedPoint orderRedPoint;
    private RedPoint systemRedPoint;


    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }


    @Override
    protected void injectComponent() {
        // This activity is passed to the module as the view. The data manager wraps the base
        // class's mDataManager.
        DaggerMessageCenterComponent.builder()
                .activityComponent(getActivityComponent())
                .messageCenterModule(new MessageCenterModule(this,new MessageCenterDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.message_center_activity;
    }


    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }


    /**
     * Creates the badges that clearRedPoint and onAllMessage depend on. This must happen before
     * any count event is handled.
     */
    @Override
    protected void setUpView() {
        commentRedPoint = RedPointUtil.create(messageIvComments);
        likeRedPoint = RedPointUtil.create(messageIvLike);
        activityRedPoint = RedPointUtil.create(messageIvActivity);
        orderRedPoint = RedPointUtil.create(messageIvOrderMessage);
        systemRedPoint = RedPointUtil.create(messageIvSystemMessage);

        //点赞通知
        RxUtils.clicks(mMessageLikeContainer, unit -> mPresenter.goToLikeMessage());
        //评论通知
        RxUtils.clicks(mMessageCommentsContainer, unit -> mPresenter.goToCommentsMessage());
        //打开通知
        RxUtils.clicks(mOpenNotification, unit -> {
            mPresenter.goToOpenMessagePermission();
        });
        //系统消息
        RxUtils.clicks(mMessageSystemMessageContainer, unit -> mPresenter.goToSystemMessage());
        //活动通知
        RxUtils.clicks(mMessageOrderCommunityContainer, unit -> mPresenter.goToActivityMessage());

        //订单通知
        RxUtils.clicks(mMessageOrderMessageContainer, unit -> mPresenter.goToOrderMessage());

        // Registers this screen as a tracked page under the key App_Msg_Center.
        GIOTrackUtils.onPage(this, new IGioPageBean() {
            @Override
            public Object getPageKey() {
                return "App_Msg_Center";
            }

            @Override
            public boolean isPage() {
                return true;
            }

            @NonNull
            @Override
            public Map<String, String> attributes() {
                return null;
            }
        });
    }

    /**
     * Resets all five badges to 0, hides the three time views and puts the no-message text in the
     * three labels. The badges are not null-checked, so this must only run after setUpView has
     * created them.
     */
    private void clearRedPoint() {
        systemRedPoint.setRedPointNumber(0);
        orderRedPoint.setRedPointNumber(0);
        activityRedPoint.setRedPointNumber(0);

        likeRedPoint.setRedPointNumber(0);
        commentRedPoint.setRedPointNumber(0);
        if (messageTvSystemMessageTime != null){
            messageTvSystemMessageTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageTvSystemMessageTime, View.GONE);
        }
        if (messageTvOrderMessageTime != null){
            messageTvOrderMessageTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageTvOrderMessageTime, View.GONE);
        }
        if (messageTvOrderActivityTime != null){
            messageTvOrderActivityTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageTvOrderActivityTime, View.GONE);
        }
        if (messageLabelSystem != null){
            messageLabelSystem.setText(R.string.message_no_message);
        }
        if (messageLabelOrder != null){
            messageLabelOrder.setText(R.string.message_no_message);
        }
        if (messageLabelActivity != null){
            messageLabelActivity.setText(R.string.message_no_message);
        }
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Counts are requested again on every resume.
        ARouter.getInstance().navigation(MessageService.class).getCountFromNet();
        // The permission banner is re-evaluated on each resume, so returning from system settings
        // with notifications enabled hides it.
        if (NotificationUtils.isNotificationEnabled(this)){
            mMessageNotificationContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMessageNotificationContainer, View.GONE);
        } else {
            mMessageNotificationContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMessageNotificationContainer, View.VISIBLE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        // Only this event code triggers a count refresh. Every event, including this one, is still
        // passed to the base class.
        if (event.getCode() == 1114112) {
            ARouter.getInstance().navigation(MessageService.class).refreshMessageCount(data -> {
                    if (data != null){
                        // The refresh callback can arrive after the activity is gone. The
                        // destroyed check and the bound-view check keep it from touching views
                        // that no longer exist. Clearing before filling means categories missing
                        // from the response show as empty.
                        if (!isDestroyed() && messageTvSystemMessageTime != null){
                            clearRedPoint();
                            onAllMessage(data);
                        }
                    }else {
                        if (!isDestroyed() && messageTvSystemMessageTime != null){
                            clearRedPoint();
                        }
                    }
            });
        }
        super.onEventBusMessageEvent(event);
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }



    @Override
    protected void setUpData() {
        super.setUpData();
    }


    @Override
    public void onError(String message) {
        MessageCenterContract.View.super.onError(message);
    }

    /**
     * 设置toolbar
     */
    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.message_center_title);
        // The status bar is made transparent in setStatusBar, so the root is pushed down by the
        // status bar height to keep content from sitting under it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.message_FFFFFF));
    }

    @Override
    public void showMessage(@NonNull String message) {
        MessageCenterContract.View.super.showMessage(message);
    }

    @Override
    public void showLoading(CharSequence content) {
        MessageCenterContract.View.super.showLoading(content);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation is measured. The begin and
        // end instrumentation calls in the lifecycle methods bracket the super call and should
        // stay around it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Fills the rows from a count response; callers run clearRedPoint first, so a null or empty
     * list leaves every row in its cleared "no message" state.
     */
    public void onAllMessage(QueryAllMessageByUserResponseBean data) {
        if (data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        for (QueryAllMessageByUserResponseBean.DataBean datum : data.getData()) {
            QueryAllMessageByUserResponseBean.DataBean.LatestMessageBean latestMessage = datum.getLatestMessage();
            // Entries with no latest message are skipped whole, so even their total count is
            // ignored and the badge stays at the cleared 0.
            if (latestMessage == null) {
                continue;
            }
            switch (Integer.valueOf(datum.getMsgCat())) {
                case 1:      systemRedPoint.setRedPointNumber(datum.getTotalCount());
                    // An empty send time hides the time view but its text is still set. A later
                    // non-empty value makes it visible again.
                    int systemTimeVisibility = (TextUtils.isEmpty(latestMessage
                            .getSendTime())
                    ) ? View.GONE : View.VISIBLE;
                    messageTvSystemMessageTime.setVisibility(systemTimeVisibility);
                    VdsAgent.onSetViewVisibility(messageTvSystemMessageTime, systemTimeVisibility);
                    messageTvSystemMessageTime.setText(latestMessage.getSendTime());
                    messageLabelSystem.setText(latestMessage.getMsgContent());
                    break;

                case 2:      orderRedPoint.setRedPointNumber(datum.getTotalCount());
                    int orderTimeVisibility = (TextUtils.isEmpty(latestMessage
                            .getSendTime())
                    ) ? View.GONE : View.VISIBLE;
                    messageTvOrderMessageTime.setVisibility(orderTimeVisibility);
                    VdsAgent.onSetViewVisibility(messageTvOrderMessageTime, orderTimeVisibility);
                    messageTvOrderMessageTime.setText(latestMessage.getSendTime());
                    messageLabelOrder.setText(latestMessage.getMsgContent());
                    break;

                case 3: activityRedPoint.setRedPointNumber(datum.getTotalCount());
                    int activityTimeVisibility = (TextUtils.isEmpty(latestMessage
                            .getSendTime())
                    ) ?  View.GONE : View.VISIBLE;
                    messageTvOrderActivityTime.setVisibility(activityTimeVisibility);
                    VdsAgent.onSetViewVisibility(messageTvOrderActivityTime, activityTimeVisibility);
                    messageTvOrderActivityTime.setText(latestMessage.getSendTime());
                    messageLabelActivity.setText(latestMessage.getMsgContent());
                    break;
                case 4:  likeRedPoint.setRedPointNumber(datum.getTotalCount());   break;
                // Categories 6 and 7 both add into the comment badge instead of replacing it. The
                // sum is only correct because clearRedPoint resets the badge to 0 before each
                // pass. Without that reset, every refresh would keep growing it.
                case 6:   commentRedPoint.setRedPointNumber(commentRedPoint.getRedPointNumber() +
                        datum.getTotalCount());    break;
                case 7:   commentRedPoint.setRedPointNumber(commentRedPoint.getRedPointNumber() +
                        datum.getTotalCount());    break;
                default:
                    break;
            }
        }


    }
}
