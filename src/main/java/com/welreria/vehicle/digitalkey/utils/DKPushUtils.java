/*
 * Turns a raw push-message JSON string into an on-screen popup about a digital-key grant.
 * dispatchDigitalKeyPush parses the string, checks the topic code, finds the top Activity and
 * routes by msg_type to one of five private handlers. Each handler reads vin and mobile_phone from
 * the payload, shows a popup with HTML-formatted text, and wires the popup callbacks. Those
 * callbacks post a DKEvent carrying the vin and the whole serialized payload, or, for a new grant,
 * open the vehicle main page.
 */
package com.welreria.vehicle.digitalkey.utils;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.welreria.vehicle.digitalkey.DKEvent;
import com.welreria.vehicle.digitalkey.DKSubject;
import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.subscription.DKEventManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class DKPushUtils {

  public DKPushUtils() {
  }

  /**
   * These five msg_type values are the only ones that produce a popup. Any other type is still
   * accepted as a digital-key push but shows nothing.
   */
  private static final String TYPE_ADD = "vehicle_key_grant";
  private static final String TYPE_ENABLE = "vehicle_key_enable";
  private static final String TYPE_EXPIRE = "vehicle_key_expire";
  private static final String TYPE_DISABLE = "vehicle_key_disable";
  private static final String TYPE_MODIFY = "vehicle_key_update";

  /**
   * Returns whether the message was taken as a digital-key push. It returns false for an empty
   * string, malformed JSON or a different topic. It returns true otherwise, even when no Activity
   * is on top or the type matches no case, and in those cases nothing is shown.
   */
  public static boolean dispatchDigitalKeyPush(String json) {
    if (TextUtils.isEmpty(json)) {
      return false;
    }

    try {
      JSONObject jsonObject = new JSONObject(json);
      // The topic comparison ignores case, so "saicdigitalkey" also matches.
      boolean isDigitalKeyPush = "SaicDigitalKey".equalsIgnoreCase(
          DKJSONObjectUtils.optString(jsonObject, "msg_topicCode", ""));
      if (!isDigitalKeyPush) {
        return false;
      }
      String type = DKJSONObjectUtils.optString(jsonObject, "msg_type", "");
      // A popup needs a foreground Activity. Without one, the push is still reported as handled
      // and is dropped without a popup.
      Activity activity = DKAppUtils.getTopActivity();
      if (activity == null) {
        return true;
      }
      switch (type) {
        case TYPE_ADD:
          processGrantAdd(activity, jsonObject);
          break;
        case TYPE_MODIFY:
          processGrantModify(activity, jsonObject);
          break;
        case TYPE_DISABLE:
          processGrantDisable(activity, jsonObject);
          break;
        case TYPE_ENABLE:
          processGrantEnable(activity, jsonObject);
          break;
        case TYPE_EXPIRE:
          processGrantExpire(activity, jsonObject);
          break;
        default:
          break;
      }

    } catch (JSONException e) {
      // Only parse failures are turned into false here. Anything else thrown while building a
      // popup propagates to the caller.
      return false;
    }

    return true;
  }

  /**
   * Shows a two-action popup for a new grant. The callbacks are passed in the same order as the
   * label strings ("later", then "look"). The first callback posts the grant event; the second
   * navigates to the vehicle main page for this vin.
   */
  private static void processGrantAdd(Activity activity, JSONObject jsonObject) {
    // The full payload is serialized here and captured by the callback, so the posted event
    // carries the entire push body, not just the fields read below.
    final String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
        : NBSJSONObjectInstrumentation.toString(jsonObject);
    String vin = DKJSONObjectUtils.optString(jsonObject, "vin", "");
    final String phoneNum = DKJSONObjectUtils.optString(jsonObject, "mobile_phone", "");
    DigitalKeyPopFactory.showTwoActionPop(phoneNum, activity, DKAppUtils.getAppContext()
            .getString(R.string.digital_key_text_push_title_grant_add),
        Html.fromHtml(
            "车主<font color=\"#3399FF\">" + phoneNum + "</font>授权你使用云钥匙功能,是否立即查看"),
        DKAppUtils.getAppContext().getString(R.string.digital_key_text_later),
        DKAppUtils.getAppContext().getString(R.string.digital_key_text_look),
        popupWindow -> {
          DKEventManager.get()
              .postEvent(new DKEvent(DKSubject.create(1024, 32), (byte) 4,
                  vin, json));
        },
        popupWindow -> {
          DKNavigationUtils.navigationVehicleMain(activity, vin);
        });
  }

  /**
   * Shows a single-button popup that lists the new privilege and validity names in bold under the
   * owner's number. Its callback posts the same event subject and type as the other handlers.
   */
  private static void processGrantModify(Activity activity, JSONObject jsonObject) {
    final String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
        : NBSJSONObjectInstrumentation.toString(jsonObject);
    String vin = DKJSONObjectUtils.optString(jsonObject, "vin", "");
    final String phoneNum = DKJSONObjectUtils.optString(jsonObject, "mobile_phone", "");
    final String validityName = DKJSONObjectUtils.optString(jsonObject, "validityName", "");
    final String privilegeName = DKJSONObjectUtils.optString(jsonObject, "privilegeName", "");

    DigitalKeyPopFactory.showOneActionPop(phoneNum, activity, DKAppUtils.getAppContext()
            .getString(R.string.digital_key_text_push_title_grant_modify),
        Html.fromHtml(
            "车主<font color=\"#3399FF\">" + phoneNum + "</font>已将你使用的<br>云钥匙功能授权修改如下:"
                + "<br>" + "<font color=\"#000000\"><b>钥匙功能:" + privilegeName + "</b></font>"
                + "<br>" + "<font color=\"#000000\"><b>有效时间:" + validityName + "</b></font>"),
        DKAppUtils.getAppContext().getString(R.string.digital_key_text_iknow), popupWindow -> {
          DKEventManager.get()
              .postEvent(new DKEvent(DKSubject.create(1024, 32), (byte) 4, vin,
                  json));
        });
  }

  /**
   * The disable, enable and expire handlers differ only in the title resource and the message
   * text. Each shows one acknowledge button whose callback posts the event with the vin and the
   * payload string.
   */
  private static void processGrantDisable(Activity activity, JSONObject jsonObject) {
    final String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
        : NBSJSONObjectInstrumentation.toString(jsonObject);
    final String phoneNum = DKJSONObjectUtils.optString(jsonObject, "mobile_phone", "");
    String vin = DKJSONObjectUtils.optString(jsonObject, "vin", "");
    DigitalKeyPopFactory.showOneActionPop(phoneNum, activity, DKAppUtils.getAppContext()
            .getString(R.string.digital_key_text_push_title_grant_disable),
        Html.fromHtml("车主<font color=\"#3399FF\">" + phoneNum + "</font>已禁用你的<br>云钥匙功能,你已无法使用。"),
        DKAppUtils.getAppContext().getString(R.string.digital_key_text_iknow), popupWindow -> {
          DKEventManager.get()
              .postEvent(new DKEvent(DKSubject.create(1024, 32), (byte) 4, vin,
                  json));
        });
  }

  private static void processGrantEnable(Activity activity, JSONObject jsonObject) {
    final String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
        : NBSJSONObjectInstrumentation.toString(jsonObject);
    final String phoneNum = DKJSONObjectUtils.optString(jsonObject, "mobile_phone", "");
    String vin = DKJSONObjectUtils.optString(jsonObject, "vin", "");
    DigitalKeyPopFactory.showOneActionPop(phoneNum, activity, DKAppUtils.getAppContext()
            .getString(R.string.digital_key_text_push_title_grant_enable),
        Html.fromHtml("车主<font color=\"#3399FF\">" + phoneNum + "</font>已为你重新授权<br>云钥匙功能,你可以使用该功能。"),
        DKAppUtils.getAppContext().getString(R.string.digital_key_text_iknow), popupWindow -> {
          DKEventManager.get()
              .postEvent(new DKEvent(DKSubject.create(1024, 32), (byte) 4, vin, json));
        });
  }

  private static void processGrantExpire(Activity activity, JSONObject jsonObject) {
    final String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
        : NBSJSONObjectInstrumentation.toString(jsonObject);
    final String phoneNum = DKJSONObjectUtils.optString(jsonObject, "mobile_phone", "");
    String vin = DKJSONObjectUtils.optString(jsonObject, "vin", "");
    DigitalKeyPopFactory.showOneActionPop(phoneNum, activity, DKAppUtils.getAppContext()
            .getString(R.string.digital_key_text_push_title_grant_expire),
        Html.fromHtml(
            "车主<font color=\"#3399FF\">" + phoneNum + "</font>授权给你的<br>云钥匙已超出使用有效期,<br>此功能将暂停使用。"),
        DKAppUtils.getAppContext().getString(R.string.digital_key_text_iknow), popupWindow -> {
          DKEventManager.get()
              .postEvent(new DKEvent(DKSubject.create(1024, 32), (byte) 4, vin, json));
        });
  }

}
