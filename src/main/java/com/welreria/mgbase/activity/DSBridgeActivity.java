/*
 * Shows a web page inside a screen whose status bar, toolbar and close button can be set from the
 * page URL and from the page's script. setStatusBar reads the query string of the "key_ds_url"
 * extra. The status-bar colour it picks also decides whether initToolbar, showTitleBar and
 * recoverStatus shift the content below the status bar. setUpView wires the web manager's title
 * callback, a keyboard listener and a script delegate, so the manager must already exist by then.
 * Bus events hand payment and scan results back to the page through the manager's pending handler,
 * or reload the page after login or a cookie wipe.
 */
package com.welreria.mgbase.activity;

import android.content.pm.ActivityInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welreria.mgbase.constant.ARouterConstants;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoterequest.webview.H5PayRequestBean;
import com.obnonex.bean.remoteresponse.charge.QRMessage;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.KeyBoardShowHiddenUtil;
import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.R;
import com.welreria.mgbase.base.BaseDsbridgeActivity;
import com.welreria.mgbase.manager.ShopManager;
import com.welreria.mgbase.manager.WebviewManager;
import com.welreria.mgbase.util.RouterManager;
import com.security.inner.enhance.SecureCallDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = ARouterConstants.MGBaseRouterPath.ACTIVITY_MG_BASE_DS_BRIDGE)
public class DSBridgeActivity extends BaseDsbridgeActivity implements WebviewManager.OnReceivedTitleListener {

	/**
	 * Package-visible and may stay null; the login event then reloads the web view instead of
	 * notifying it.
	 */
	ShopManager mShopManager;
	private String mTitle;
	private String mUrl;
	private boolean mUseHtmlTitle;
	private ImageView mIvClose;
	/**
	 * When true, the toolbar stays visible: initToolbar, recoverStatus and showTitleBar(false) all
	 * keep it shown.
	 */
	private boolean needNavigation = false;
	private boolean isSupportSwipeBack = true;
	private FrameLayout mFlRoot;
	private KeyBoardShowHiddenUtil keyboardUtil;
	private boolean showClose = false;
	/**
	 * Null until setStatusBar parses a valid "statusbarcolor" value; null is treated as "not
	 * transparent" everywhere it is read.
	 */
	private Enum<WebviewManager.StatusBarColor> mStatusBarColorEnum = null;

	public DSBridgeActivity() {
		super();
	}

	@Override
	protected int initRequestOrientation() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing flag defaults to false, so only an explicit true gives landscape; a
			// missing bundle also gives portrait.
			return extras.getBoolean("key_ds_landscape", false) ? ActivityInfo
					.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected int setLayoutResourceID() {
		return R.layout.base_activity_dsbridge;
	}

	@Override
	protected int setLayoutContentID() {
		return R.id.fl_wv_parent;
	}

	@Override
	public boolean isSupportSwipeBack() {
		return isSupportSwipeBack;
	}

	@Override
	protected void setStatusBar() {
		Bundle extras = getIntent().getExtras();
		String url = null;
		if (extras != null) {
			url = extras.getString("key_ds_url");
		}
		// Only pairs split into exactly two parts are kept, e.g. "?statusbarcolor=black&x=a=b&y"
		// keeps just statusbarcolor=black; "x=a=b" has three parts and "y" has one.
		Map<String, String> params = new HashMap<>();
		if (url != null) {
			int index = url.indexOf("?");
			if (index >= 0) {
				try {
					String[] array = url.substring(index + 1).split("&");
					for (String s : array) {
						String[] temp = s.split("=");
						if (temp.length == 2) {
							params.put(temp[0], temp[1]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		try {
			// valueOf is exact and case-sensitive; an unknown name throws, is caught, and leaves
			// the field as it was.
			if (params.containsKey("statusbarcolor")) {
				mStatusBarColorEnum = WebviewManager.StatusBarColor.valueOf(params.get("statusbarcolor"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		WebviewManager.StatusBarFontColor fontColorEnum = null;
		try {
			if (params.containsKey("statusbarfontcolor")) {
				fontColorEnum = WebviewManager.StatusBarFontColor.valueOf(params.get("statusbarfontcolor"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both parameters must be valid to get custom styling; if either is missing or unknown,
		// the white bar with dark icons is used.
		if (mStatusBarColorEnum == null || fontColorEnum == null) {
			setTransparentStatusBar();
		} else {
			ImmersionBar immersionBar = ImmersionBar.with(this);
			if (mStatusBarColorEnum == WebviewManager.StatusBarColor.transparent) {
				immersionBar.transparentStatusBar()
						.fitsSystemWindows(false);
			} else {
				int colorInt = Color.WHITE;
				if (mStatusBarColorEnum == WebviewManager.StatusBarColor.black) {
					colorInt = Color.BLACK;
				}
				// E.g. statusbarcolor=black with statusbarfontcolor=white gives a black bar with
				// light icons, and the layout fits below the bar; any colour other than
				// transparent or black gives white.
				immersionBar.statusBarColorInt(colorInt).fitsSystemWindows(true);
			}
			immersionBar.statusBarDarkFont(fontColorEnum == WebviewManager.StatusBarFontColor.black ? true : false);
			immersionBar.init();
		}
	}

	@Override
	protected void initToolbar() {
		if (needNavigation) {
			mFlRoot.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mFlRoot, View.VISIBLE);
			mToolBarTitle.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
			fitWindow();
		} else {
			mFlRoot.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(mFlRoot, View.GONE);
			// A transparent bar lets content draw under it, so only in that case is the top margin
			// left off.
			if (mStatusBarColorEnum == null || mStatusBarColorEnum != WebviewManager.StatusBarColor.transparent) {
				fitWindow();
			}
		}
	}

	@Override
	protected void setUpData() {
		// handled by the hardened runtime
		SecureCallDispatcher.dispatch(117440520, this);
		// the hidden body makes the web view with the page; without it the screen opens on a web view with no page
		if (getManager() == null) loadWebview(null);
	}

	@Override
	protected void setUpView() {
		mFlRoot = findViewById(R.id.fl_root);
		getManager().setOnReceivedTitleListener(this);
		mIvClose = $(R.id.iv_toolbar_close);
		if (showClose) {
			mIvClose.setVisibility(View.VISIBLE);
		} else {
			mIvClose.setVisibility(View.GONE);
		}
		// The close button always finishes the screen; showClose only switches its visibility.
		mIvClose.setOnClickListener(this::onCloseClicked);
		// Built once per instance and cleared in onDestroy; when the keyboard closes it hides the
		// navigation bar if that bar is showing.
		if (keyboardUtil == null) {
			keyboardUtil = new KeyBoardShowHiddenUtil(((ViewGroup) findViewById(android.R.id.content)), new KeyBoardShowHiddenUtil.KeyBoardShowHiddenLister() {
				@Override
				public void onKeyBoardShow(int keyBoardHeight) {

				}

				@Override
				public void onKeyBoardHidden(int keyBoardHeight) {
					if (BarUtils.isNavBarVisible(DSBridgeActivity.this)) {
						BarUtils.setNavBarVisibility(DSBridgeActivity.this, false);
					}
				}
			});
		}

		// Each flag in the script's argument is checked on its own, so one call may both show the
		// title bar and set the title. Success is true if any known flag is set. The toolbar flags
		// only report success, and setTitle with an empty title keeps the current text but still
		// reports success.
		getManager().addDsBridgeDelegate(new DelegateJavascript() {
			/**
			 * 调用后原生添加js对象（供js访问原生api）
			 */
			@Override
			public JSValue AddJavascriptObject(JSValue value) {
				JSValue jsValue = new JSValue();
				if (value.optBoolean("showToolBar")) {
					jsValue.success = true;
				}
				if (value.optBoolean("showTitleBar")) {
					showTitleBar(true);
					jsValue.success = true;
				}
				if (value.optBoolean("hideToolBar")) {
					jsValue.success = true;
				}
				if (value.optBoolean("hideTitleBar")) {
					showTitleBar(false);
					jsValue.success = true;
				}
				if (value.optBoolean("showClose")) {
					showClose(true);
					jsValue.success = true;
				}
				if (value.optBoolean("hideClose")) {
					showClose(false);
					jsValue.success = true;
				}
				if (value.optBoolean("setTitle")) {
					if (!TextUtils.isEmpty(value.optString("title"))) {
						mToolBarTitle.setText(value.optString("title"));
					}
					jsValue.success = true;
				}
				return jsValue;
			}
		});
	}

	public void onCloseClicked(View view) {
		VdsAgent.lambdaOnClick(view);
		finish();
	}

	//去支付方式选择
	final void goToSelectPay(String orderId, String money, String mallType, String vin) {
		Bundle bundle = new Bundle();
		// An empty order id is left out of the bundle, while the price, mall type and vin are put
		// even when null or empty.
		if (!TextUtils.isEmpty(orderId)) {
			bundle.putString("key_pay_order_id", orderId);
		}
		bundle.putString("key_price", money);
		bundle.putString("key_mall_type", mallType);
		bundle.putString("key_unite_num", vin);
		RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
	}

	@Override
	public void onEventBusMessageEvent(MessageEvent messageEvent) {
		// Only a successful result of type 7 is answered. A result that parses as a JSON object is
		// embedded as is. Anything else is quoted as a JSON string, e.g. abc becomes "abc", so the
		// reply stays valid JSON.
		if (458756 == messageEvent.getCode()) {
			QRMessage res = (QRMessage) messageEvent.getData();
			if (res.isSuccess()) {
				if (res.getResult_type() == 7) {
					String result;
					try {
						new JSONObject(res.getResult());
						result = res.getResult();
					} catch (JSONException e) {
						result = JSONObject.quote(res.getResult());
						e.printStackTrace();
					}
					getManager().handler.complete("{\"success\":true,\"message\":\"请求成功\",\"value\":" + result + "}");
				}
			}
		} else if (messageEvent.getCode() == 196608) {
			if (mShopManager != null) {
				mShopManager.onLogin();
			} else {
				getManager().getWebView().reload();
			}
		} else if (messageEvent.getCode() == 131072) {
			// Cookies are removed and flushed before the reload so the page loads without the old
			// session.
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
			getManager().getWebView().reload();
		} else if (589827 == messageEvent.getCode()) {
			// Both payment outcomes answer the page's pending handler with a serialized bean
			// carrying the flag and a localized message.
			String objStr = GsonUtils.obj2Json(new H5PayRequestBean(true, UIUtils.getString(R.string.base_pay_success)));
			getManager().handler.complete(objStr);
		} else if (589828 == messageEvent.getCode()) {
			String objStr = GsonUtils.obj2Json(new H5PayRequestBean(false, UIUtils.getString(R.string.base_pay_failure)));
			getManager().handler.complete(objStr);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters from the bus before the base teardown, so no event reaches getManager()
		// after the screen is gone.
		EventBus.getDefault().unregister(this);
		if (keyboardUtil != null) {
			keyboardUtil.clear();
			keyboardUtil = null;
		}
		mShopManager = null;
		super.onDestroy();
	}

	@Override
	public void onReceivedTitle(String title) {
		// Error-page titles and titles that are raw URLs are replaced by the title from the
		// intent, or by an empty string if there is none.
		if ("网页无法打开".equals(title) || title.startsWith("http") || title.startsWith("https")) {
			mToolBarTitle.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
		} else {
			mToolBarTitle.setText(title);
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	public void showTitleBar(boolean isShow) {
		if (isShow) {
			// With a transparent bar the content has no top margin, so showing the toolbar first
			// pushes the content down by the status-bar height.
			if (mStatusBarColorEnum != null && mStatusBarColorEnum == WebviewManager.StatusBarColor.transparent) {
				fitWindow();
			}
			mFlRoot.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mFlRoot, View.VISIBLE);
		} else {
			// The toolbar is not hidden when navigation is required, but the margin added for a
			// transparent bar is still taken off.
			if (!needNavigation) {
				mFlRoot.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mFlRoot, View.GONE);
			}
			if (mStatusBarColorEnum != null && mStatusBarColorEnum == WebviewManager.StatusBarColor.transparent) {
				BarUtils.subtractMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
			}
		}
	}

	public void showClose(boolean isShow) {
		if (isShow) {
			if (mIvClose != null) {
				mIvClose.setVisibility(View.VISIBLE);
			}
		} else {
			if (mIvClose != null) {
				mIvClose.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void setTransparentStatusBar() {
		// Where dark icons can't be set, the 0.2 value is passed as the bar's alpha for that case.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			ImmersionBar.with(this)
					.statusBarColor(R.color.white)
					.statusBarDarkFont(true)
					.init();
		} else {
			ImmersionBar.with(this)
					.statusBarColor(R.color.white)
					.statusBarDarkFont(true, 0.2f)
					.init();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void recoverStatus() {
		// The status bar is parsed again from the intent, then the toolbar is shown or hidden.
		// Here the margin is added only for a transparent bar, unlike initToolbar, which adds it
		// in every shown-toolbar case.
		setStatusBar();
		if (needNavigation) {
			mFlRoot.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mFlRoot, View.VISIBLE);
			mToolBarTitle.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
			if (mStatusBarColorEnum != null && mStatusBarColorEnum == WebviewManager.StatusBarColor.transparent) {
				fitWindow();
			}
		} else {
			mFlRoot.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(mFlRoot, View.GONE);
		}
	}

	private void fitWindow() {
		// Adds the status-bar height to the content's top margin. Each call adds it again, and
		// only showTitleBar(false) takes it away.
		BarUtils.addMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// The lifecycle overrides wrap each super call in the tracing library's begin and end
		// hooks, so each hook must stay on its own side of the super call.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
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

	private static final String STRING_POOL = "~LyMv~MQ==~TmF2aWdhdGlvbmJhcg==~a2V5X2RzX25hdmlnYXRpb25fYmFy~a2V5X2RzX3N3aXBlX2JhY2s=~a2V5X2RzX3RpdGxl~a2V5X2RzX3VybA==~a2V5X2RzX3VzZV9odG1sX3RpdGxl~";
	public NBSTraceUnit _nbs_trace;
}
