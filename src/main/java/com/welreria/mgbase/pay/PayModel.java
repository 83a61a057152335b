/*
 * Builds JSON requests for a payment gateway and turns its replies into a list of payment options
 * or into client payment parameters, which it hands to an HttpCallback. getBaseRequestJson makes
 * the shared timestamp, token and brand fields, and getPayParams adds the order fields under
 * "doPayParam". getPayway, aliPay and wechatPay each call an IPayApi from HttpHelper. Each request
 * is bound to the activity until DESTROY, runs on the io scheduler and delivers its result on the
 * main thread. wechatPay asks for two permissions in a row before it sends its request, and
 * failures reported to the callback always use code "-1".
 */
package com.welreria.mgbase.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.obnonex.bean.remoteresponse.order.PayResultResponseBean;
import com.obnonex.bean.remoteresponse.pay.PayAliAndWxParamResponeBean;
import com.obnonex.common.model.http.HttpHelper;
import com.obnonex.common.util.RxPermissionUtils;
import com.welreria.mgbase.api.IPayApi;
import com.welreria.mgbase.network.HttpCallback;
import com.welreria.mgbase.pay.bean.PayAliAndWxParamRequestBean;
import com.welreria.mgbase.pay.bean.PayModeResponseBean;
import com.welreria.mgbase.pay.bean.PayWayBean;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay Model
 */
class PayModel {

	/**
	 * 获取支付项
	 * @param activity
	 * @param httpHelper
	 * @param accessToken
	 * @param orderNo
	 * @param alipayFlag	1即支持支付宝支付，非1即不支持支付宝支付
	 * @param wechatFlag	1即支持微信支付，非1即不支持微信支付
	 * @param callback
	 */
	static void getPayway(RxAppCompatActivity activity, HttpHelper httpHelper, String accessToken, String orderNo, String alipayFlag, String wechatFlag, HttpCallback<List<PayWayBean>> callback) {

		JsonObject jsonObject = getBaseRequestJson(accessToken);
		// The gateway looks up the payment modes for this order by the extraOrderId property.
		jsonObject.addProperty("extraOrderId", orderNo);

		httpHelper.createApi(IPayApi.class, "https://pay-gateway.example/app-mp/").getPayGateway(jsonObject.toString())
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))// 这一句相当于把请求和生命周期做了一个绑定
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {

					// isSuccess turns true as soon as the server returns a non-empty list, even if
					// every entry is filtered out below. For example, if the only entry is WECHAT
					// and wechatFlag is "0", onSuccess gets an empty list, not onFailed.
					boolean isSuccess = false;
					if (response != null && response.getData() != null ) {
						List<PayModeResponseBean> data = (List<PayModeResponseBean>)response.getData();

						if (data != null && data.size() > 0) {
							isSuccess = true;
							List<PayWayBean> list = new ArrayList<>();
							PayWayBean payWayBean;
							for (PayModeResponseBean responeBean : data) {
								// A null entry is skipped, so one bad element does not drop the
								// rest of the list.
								if (responeBean == null) {
									continue;
								}else if ("ALIPAY".equals(responeBean.getGateWayName())) {
									// Alipay is offered only when alipayFlag is exactly "1". Any
									// other value, including null, leaves payWayBean null, so
									// nothing is added.
									payWayBean = "1".equals(alipayFlag) ? PayWayBean.generateAlipayData() : null;
									if (payWayBean != null) {
										// The gateway code is kept on the option so a caller can
										// pass it back later as payModeCode.
										payWayBean.setPayWayCode(responeBean.getGateWayCode());
										list.add(payWayBean);
									}
								} else if ("WECHAT".equals(responeBean.getGateWayName()) && "1".equals(wechatFlag) && AppUtils.isAppInstalled("com.tencent.mm")) {
									//如果没有安装微信则不显示微信支付
									payWayBean = PayWayBean.generateWxpayData();
									// This entry is reached only when the name is WECHAT,
									// wechatFlag is "1" and the WeChat package is installed.
									// Otherwise the option is left out without any error.
									payWayBean.setPayWayCode(responeBean.getGateWayCode());
									list.add(payWayBean);
								}
							}

							if (list.size() > 0) {
								// The first option that remains, in the server's order, is
								// preselected.
								list.get(0).setSelected(true);
							}
							callback.onSuccess(list, null);
						}
					}

					//错误结果处理
					if (!isSuccess) {
						String msg;
						// A null response or an empty list ends here. The server's error message
						// is used when present, and the fixed text otherwise.
						if (response != null && response.getErr_resp() != null) {
							msg = response.getErr_resp().getMsg();
						} else {
							msg = "请求异常";
						}
						callback.onFailed("-1", msg);
					}
				}, throwable -> {
					// Errors thrown in the request stream are reported with the same "-1" code as
					// server failures.
					callback.onFailed("-1", throwable.getLocalizedMessage());
					Log.i("PayModel", "exception=" + throwable.getLocalizedMessage());
				});
	}

	/**
	 * 支付宝支付
	 * @param activity
	 * @param httpHelper
	 * @param accessToken
	 * @param incomeOrderNo
	 * @param uomOrderNo
	 * @param callback
	 */
	static void aliPay(RxAppCompatActivity activity, HttpHelper httpHelper, String accessToken, String incomeOrderNo, String uomOrderNo, String payModeCode, HttpCallback<PayResultResponseBean> callback) {

		IPayApi payApi = httpHelper.createApi(IPayApi.class, "https://pay-gateway.example/app-mp/");

		// The JSON body is built once, before subscribing, so its timestamp is the time of this
		// call.
		String json = getPayParams(accessToken, incomeOrderNo, uomOrderNo, payModeCode);

		payApi.getPayParameters(json)
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))// 这一句相当于把请求和生命周期做了一个绑定
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					PayAliAndWxParamResponeBean data = (PayAliAndWxParamResponeBean)response.getData();
					// A reply without data counts as a failure, whatever err_resp holds.
					if (data == null) {
						callback.onFailed("-1", response.getErr_resp() != null ? response.getErr_resp().getMsg() : "请求异常");
						return;
					}
					PayResultResponseBean payResultResponseBean = new PayResultResponseBean();
					PayResultResponseBean.DataBean dataBean = new PayResultResponseBean.DataBean();
					// The Alipay order info goes into pay_redirect_url, which is the field
					// consumers read for the Alipay payload.
					dataBean.setPay_redirect_url(data.getAliOutPayInfo());
					dataBean.setZeroOrderCode(data.getZeroOrderCode());
					// err_resp and req_id are copied from the gateway reply so the caller sees the
					// same request id.
					payResultResponseBean.setErr_resp(response.getErr_resp());
					payResultResponseBean.setReq_id(response.getReq_id());
					payResultResponseBean.setData(dataBean);
					callback.onSuccess(payResultResponseBean, null);
				}, throwable -> {
					callback.onFailed("-1", throwable.getLocalizedMessage());
					Log.i("PayModel", "exception=" + throwable.getLocalizedMessage());
				});
	}

	/**
	 * 微信支付
	 * @param activity
	 * @param httpHelper
	 * @param accessToken
	 * @param incomeOrderNo
	 * @param uomOrderNo
	 * @param callback
	 */
	@SuppressLint("CheckResult")
	static void wechatPay(RxAppCompatActivity activity, HttpHelper httpHelper, String accessToken, String incomeOrderNo, String uomOrderNo, String payModeCode, HttpCallback<PayResultResponseBean> callback) {

		// INTERNET is requested only after READ_PHONE_STATE emits, whatever that result was. Only
		// the second Boolean reaches onNext.
		RxPermissionUtils.applyPermissions(activity, Manifest.permission.READ_PHONE_STATE)
				.flatMap(aBoolean -> {
					return RxPermissionUtils.applyPermissions(activity, Manifest.permission.INTERNET);
				})
				.subscribe(new RxUtils.SimpleObserver<Boolean>(){
					// A permission error ends the chain, and the callback is never called.
					@Override
					public void onError(Throwable e) {
						//申请权限失败
					}

					@Override
					public void onNext(Boolean aBoolean) {
						// When the permission is refused, no request is sent and the callback gets
						// neither success nor failure.
						if (aBoolean) {
							String json = getPayParams(accessToken, incomeOrderNo, uomOrderNo, payModeCode);

							IPayApi payApi = httpHelper.createApi(IPayApi.class, "https://pay-gateway.example/app-mp/");
							payApi.getPayParameters(json)
									.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))// 这一句相当于把请求和生命周期做了一个绑定
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(response -> {
										PayAliAndWxParamResponeBean data = (PayAliAndWxParamResponeBean)response.getData();
										if (data == null) {
											callback.onFailed("-1", response.getErr_resp() != null ? response.getErr_resp().getMsg() : "请求异常");
											return;
										}
										PayResultResponseBean payResultResponseBean = new PayResultResponseBean();
										PayResultResponseBean.DataBean dataBean = new PayResultResponseBean.DataBean();
										// Each WeChat client field is copied one to one, and
										// zeroOrderCode is copied as well.
										dataBean.setAppid(data.getAppid());
										dataBean.setNoncestr(data.getNoncestr());
										dataBean.setPackageX(data.getPackageX());
										dataBean.setPartnerid(data.getPartnerid());
										dataBean.setPrepayid(data.getPrepayid());
										dataBean.setSign(data.getSign());
										dataBean.setTimestamp(data.getTimestamp());
										dataBean.setZeroOrderCode(data.getZeroOrderCode());
										payResultResponseBean.setErr_resp(response.getErr_resp());
										payResultResponseBean.setReq_id(response.getReq_id());
										payResultResponseBean.setData(dataBean);
										callback.onSuccess(payResultResponseBean, null);
									}, throwable -> {
										// Request errors here are reported as a failure and logged.
										callback.onFailed("-1", throwable.getLocalizedMessage());
										Log.i("PayModel", "exception=" + throwable.getLocalizedMessage());

									});
						}
					}
				});
	}

	/**
	 * 支付宝和微信的额外的支付参数
	 * @param accessToken
	 * @param incomeOrderNo
	 * @param uomOrderNo
	 * @return
	 */
	static String getPayParams(String accessToken, String incomeOrderNo, String uomOrderNo, String payModeCode) {
		JsonObject jsonObject = getBaseRequestJson(accessToken);

		PayAliAndWxParamRequestBean paramRequestBean = new PayAliAndWxParamRequestBean();
		paramRequestBean.setPayOrderId(incomeOrderNo);
		paramRequestBean.setUomOrderId(uomOrderNo);
		paramRequestBean.setProductType("APP");
		// Passing true asks for an IPv4 address for the ip field.
		paramRequestBean.setIp(NetworkUtils.getIPAddress(true));
		paramRequestBean.setPayGatewayCode(payModeCode);

		// doPayParam is added as a string holding serialized JSON, so the nested object travels
		// escaped inside the outer JSON and not as a child object.
		jsonObject.addProperty("doPayParam", GsonUtils.toJson(paramRequestBean));

		return jsonObject.toString();
	}

	/**
	 * 获取支付通用的请求json
	 * @param accessToken
	 * @return
	 */
	static JsonObject getBaseRequestJson(String accessToken) {
		// A new object is built on each call, so the properties a caller adds never leak into
		// other requests.
		JsonObject jsonObject = new JsonObject();
		// The current time in milliseconds is sent as a decimal string, not a number.
		jsonObject.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
		jsonObject.addProperty("token", accessToken);
		// The same brandCode string is sent on every gateway request.
		jsonObject.addProperty("brandCode", "2");

		return jsonObject;
	}
}
