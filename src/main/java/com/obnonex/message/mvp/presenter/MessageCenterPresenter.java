/*
 * Drives the message-center entry screen: each category button first records a
 * msgcenterpage_pitclick tracking event carrying that category's label, then routes to the
 * category screen by path. The permission button opens the notification settings through the
 * activity held since construction. destroy clears only the view reference, while the activity
 * reference stays.
 */
package com.obnonex.message.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.NotificationUtils;
import com.obnonex.message.mvp.contract.MessageCenterContract;
import com.welreria.mgbase.util.RouterManager;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * @description 消息中心presenter
 */

public class MessageCenterPresenter implements MessageCenterContract.Presenter {
    private MessageCenterContract.View  mView;
    private RxAppCompatActivity         mActivity;

    /**
     * Each label is sent unchanged as the msgcenter_var_pit value of the matching click event.
     */
    private static final String VAR_PIT_SYSTEMMESSAGE = "系统消息";
    private static final String VAR_PIT_ORDER         = "订单消息";
    private static final String VAR_PIT_ACTIVITY      = "热点消息";
    private static final String VAR_PIT_LIKE          = "赞";
    private static final String VAR_PIT_COMMENTS   = "评论";
    private static final String APPLICATION_ANDROID      = "安卓";
    private static final String BRAND_MG         = "名爵";
    public MessageCenterPresenter(MessageCenterContract.View  iv, RxAppCompatActivity iactivity)  {
        mView = iv;
        mActivity = iactivity;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void goToLikeMessage() {
        onEventTrack(VAR_PIT_LIKE);
        RouterManager.navigation("/mgMessage/likes");
    }

    @Override
    public void goToCommentsMessage() {
        onEventTrack(VAR_PIT_COMMENTS);
        RouterManager.navigation("/mgMessage/comments");
    }

    @Override
    public void goToOrderMessage() {
        onEventTrack(VAR_PIT_ORDER);
        RouterManager.navigation("/mgMessage/order");
    }

    @Override
    public void goToActivityMessage() {
        onEventTrack(VAR_PIT_ACTIVITY);
        RouterManager.navigation("/mgMessage/activity");
    }

    @Override
    public void goToSystemMessage() {
        onEventTrack(VAR_PIT_SYSTEMMESSAGE);
        RouterManager.navigation("/mgMessage/system");
    }

    @Override
    public void goToOpenMessagePermission() {
        NotificationUtils.openNotification(mActivity);
    }

    /**
     * Skips the event for a null or empty label. Otherwise it sends the fixed brand and platform
     * labels, an empty user id and the given label; for example, goToLikeMessage sends
     * msgcenter_var_pit 赞.
     */
    public void onEventTrack(String var_pit) {
        if (TextUtils.isEmpty(var_pit))
            return;

        GIOTrackUtils.onEvent("msgcenterpage_pitclick", new HashMap<String, String>() {{
            put("msgcenter_brand", BRAND_MG);
            put("msgcenter_userid", "");
            put("msgcenter_platform", APPLICATION_ANDROID);
            put("msgcenter_var_pit", var_pit);
        }});
    }

}
