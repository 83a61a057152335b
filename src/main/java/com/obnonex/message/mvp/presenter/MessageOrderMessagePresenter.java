/*
 * Presents the message list for one message category. queryMessageByUser posts a JSON request with
 * the category, page, page size and token. handleResponseBean then rewrites each item in place,
 * setting a display model type and reformatting its send time, before the view gets the page.
 * updateMessage marks a category read and then refreshes the unread count. A tap goes to the route
 * named in the item's parameter JSON when that route starts with "/", and otherwise falls back to
 * a per-topic rule. destroy drops the view, and the list callback checks it before use.
 */
package com.obnonex.message.mvp.presenter;

import com.obnonex.base.BaseResponseBean;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.message.CmnsMessageBean;
import com.obnonex.bean.message.QueryMessageByUserResponseBean;
import com.obnonex.bean.remoterequest.push.QueryMessageByUserRequestBean;
import com.obnonex.bean.remoterequest.push.UpdateMessageRequestBean;
import com.obnonex.bean.remoteresponse.push.Parameter;
import com.obnonex.common.model.http.BaseMaybeResponseFun;
import com.obnonex.common.model.http.MaybeObserverEvent;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.util.DateFormatUtils;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.mvp.contract.MessageContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.provider.MessageService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageOrderMessagePresenter implements MessageContract.Presenter {
    public static final String TAG = "MessageOrderMessagePresenter";
    MessageContract.View mView;
    private MessageCenterDataManager mDataManager;
    private LoginService mLoginService;
    private MessageService mMessageService;

    public MessageOrderMessagePresenter(MessageContract.View view, MessageCenterDataManager dataManager, LoginService loginService, MessageService messageService) {
        mView = view;
        mDataManager = dataManager;
        mLoginService = loginService;
        mMessageService = messageService;
    }

    @Override
    public void queryMessageByUser(int msgCat, int page, int limit) {

        QueryMessageByUserRequestBean queryMessageByUserRequestBean = new QueryMessageByUserRequestBean();
        queryMessageByUserRequestBean.setMsgCate(String.valueOf(msgCat));
        queryMessageByUserRequestBean.setPageNo(page);
        queryMessageByUserRequestBean.setPageSize(limit);
        queryMessageByUserRequestBean.setToken(mLoginService.getUserToken());
        // The response function runs before the scheduler transform. The success callback acts
        // only while the view is attached.
        mDataManager.getApi().queryMessageByUser(GsonUtils.toJson(queryMessageByUserRequestBean))
                .flatMap(new BaseMaybeResponseFun<QueryMessageByUserResponseBean>())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new MaybeObserverEvent<QueryMessageByUserResponseBean>(mView) {
                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull QueryMessageByUserResponseBean result) {
                        super.onSuccess(result);
                        if (mView != null) {
                            QueryMessageByUserResponseBean queryMessageByUserResponseBean = handleResponseBean(result);
                            // handleResponseBean returns the same bean it was given, so data here
                            // already holds the rewritten items. An empty first page is reported
                            // as no data; an empty later page is not.
                            mView.showNoData(page == 1 && queryMessageByUserResponseBean.data.isEmpty());
                            mView.showOrderData(queryMessageByUserResponseBean.data, page);
                        }
                    }
                });
    }


    /**
     * 解析parameter
     */
    final QueryMessageByUserResponseBean handleResponseBean(QueryMessageByUserResponseBean queryMessageByUserResponseBean) {
        // Changes every item of the list in place and returns the same bean. The raw parameter
        // text decides the model type. If it contains the text msgTempId, the parsed msgTempId is
        // used when it is positive and 1 otherwise. If it does not, the message category picks the
        // type.
        List<QueryMessageByUserResponseBean.DataBean> dataBeans = queryMessageByUserResponseBean.data;
        for (int i = 0; i < dataBeans.size(); i++) {
            QueryMessageByUserResponseBean.DataBean dataBean = dataBeans.get(i);
            String parameter = dataBean.getParameter();

            // A null or empty parameter skips parsing, so msgTempId stays 0.
            Parameter parameter1 = TextUtils.isEmpty(parameter) ? null : com.rm.lib.util.GsonUtils.json2Obj(parameter, Parameter.class);
            int msgTempId = parameter1 != null ? parameter1.getMsgTempId() : 0;
            // This is a plain substring test on the raw JSON, so the key counts as present even
            // when its value is 0 or negative. Example: {"msgTempId":7} gives model type 7, and
            // {"msgTempId":0} gives 1.
            if (parameter != null && parameter.contains("msgTempId")) {
                if (msgTempId > 0) {
                    dataBean.setCurrentModeltype(msgTempId);
                } else {
                    dataBean.setCurrentModeltype(1);
                }
            } else {
                // Without msgTempId, category "0" or "1" gives 997, "2" gives 999 and "3" gives
                // 998. Any other category leaves the model type as it was.
                if ("1".equals(dataBean.getMsgCat()) || "0".equals(dataBean.getMsgCat())) {
                    dataBean.setCurrentModeltype(997);
                } else if ("2".equals(dataBean.getMsgCat())) {
                    dataBean.setCurrentModeltype(999);
                } else if ("3".equals(dataBean.getMsgCat())) {
                    dataBean.setCurrentModeltype(998);
                }

            }
            String sendTime = dataBean.getSendTime();
            long timestamp = DateFormatUtils.getTimestamp(sendTime, "yyyy-MM-dd HH:mm:ss");
            // A send time that yields a non-positive timestamp is blanked to "", so the view shows
            // no time instead of the raw string.
            dataBean.setSendTime(timestamp > 0 ? DateFormatUtils.formatData(timestamp) : "");
        }
        return queryMessageByUserResponseBean;
    }

    /**
     * Marks the whole category read. The unread count is refreshed after success or error.
     */
    @Override
    public void updateMessage(int msgCat) {
        UpdateMessageRequestBean updateMessageRequestBean = new UpdateMessageRequestBean();
        updateMessageRequestBean.setMsgCate(String.valueOf(msgCat));
        updateMessageRequestBean.setToken(mLoginService.getUserToken());
        // Both callbacks only defer to the base observer, so nothing from this request is passed
        // to the view.
        mDataManager.getApi().updateMessage(
                GsonUtils.toJson(updateMessageRequestBean)
        ).flatMap(new BaseMaybeResponseFun<BaseResponseBean>())
                .doAfterTerminate(() -> mMessageService.getCountFromNet())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new MaybeObserverEvent<BaseResponseBean>(mView) {
                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull BaseResponseBean result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * Turns a flat JSON object into a Bundle of string extras; null or empty input gives an empty
     * Bundle. Each key and value is cast to String, so any value the JSON library returns as
     * another type makes the cast throw ClassCastException. Every pair is logged at debug level.
     * Example: {"id":"12"} becomes the extra id = "12".
     */
    public static Bundle getBundle(String jsonString) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(jsonString)) {
            return bundle;
        }

        Map<?, ?> map = com.rm.lib.util.GsonUtils.json2Map(jsonString);
        for (Map.Entry<?, ?> kv : map.entrySet()) {
            bundle.putString((String) kv.getKey(), (String) kv.getValue());
            Log.d(TAG, "getBundle: " + (String) kv.getKey() + ":" + (String) kv.getValue());
        }
        return bundle;
    }

    @Override
    public void onOrderItemClick(int position, QueryMessageByUserResponseBean.DataBean dataBean) {
        // The explicit route rule wins. A jumpPagePath starting with "/" is opened with
        // jumpPageParam turned into extras, and the method returns. Example: path "/a/b" with
        // param {"k":"v"} opens /a/b with k = "v". An empty path or one without the leading slash
        // falls through to the topic rules below.
        if (!TextUtils.isEmpty(dataBean.getParameter())) {
            Parameter parameter = com.rm.lib.util.GsonUtils.json2Obj(dataBean.getParameter(), Parameter.class);
            String jumpPagePath = parameter.getJumpPagePath();
            String jumpPageParam = parameter.getJumpPageParam();
            //NOTION 跳转地址都在/ 开头， 走这个规则
            if (!TextUtils.isEmpty(jumpPagePath) && jumpPagePath.startsWith("/")) {
                RouterManager.navigation(jumpPagePath, getBundle(jumpPageParam));
                return;
            }
        }

        // The same parameter JSON is parsed again as a CmnsMessageBean for the group message case,
        // and that case checks it for null.
        CmnsMessageBean cmnsMessageBean = GsonUtils.fromJson(dataBean.getParameter(), CmnsMessageBean.class);
        String topicCode = dataBean.getTopicCode();
        // Topic codes other than the three listed navigate nowhere. Placing the default label
        // first does not change which case matches.
        switch (topicCode) {
            default:
                break;
            case "saicqunfa":
                //'群发消息
                if (cmnsMessageBean == null) {
                    break;
                }
                String currentpagerId = cmnsMessageBean.getPictureUrl();
                // pictureUrl is compared as a page marker. "registerNotify" in any letter case
                // opens the sign-in page; anything else falls back to pageUrl, which opens the
                // bridge page under key_ds_url when it is not empty.
                if ("registerNotify".equalsIgnoreCase(currentpagerId)) {
                    RouterManager.navigation("/community/SignInPage");
                } else {
                    String pageUrl = cmnsMessageBean.getPageUrl();
                    if (!TextUtils.isEmpty(pageUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_ds_url", pageUrl);
                        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                    }
                }
                break;
            case "SaicCarMall"://汽车商城 订单
            case "SaicTrial": //'试驾
                // Mall order and test-drive messages both open link_url in the bridge page under
                // key_ds_url. An empty or missing link does nothing.
                Parameter parameter = GsonUtils.fromJson(dataBean.getParameter(), Parameter.class);
                String linkUrlPage = parameter != null ? parameter.getLink_url() : null;
                if (!TextUtils.isEmpty(linkUrlPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_ds_url", linkUrlPage);
                    RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                }
                break;
        }
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(MessageContract.View view) {
        MessageContract.Presenter.super.onSubscribe(view);
    }
}
