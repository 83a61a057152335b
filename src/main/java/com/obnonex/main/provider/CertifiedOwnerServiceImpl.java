/*
 * Pushes the logged-in user's identity and status to analytics trackers. When a user id exists, it
 * becomes the account id on the trackers registered as "tingyun" and "gio". User variables are
 * then sent through GIOTrackUtils. If the user id or car series name is empty, one
 * offline/temporary pair is sent. Otherwise three reports go out: an online/member pair, a binding
 * flag, and a map of vin, mobile and device id. The route annotation lets the router look this
 * class up as a CertifiedOwnerService.
 */
package com.obnonex.main.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rm.kit.eventtrack.trackermanagement.DefaultTrackerManagement;
import com.rm.kit.identifier.IdentifierHelper;
import com.obnonex.common.tracker.GIOSender;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.welreria.mgbase.provider.CertifiedOwnerService;
import com.welreria.mgbase.util.LoginUserUtil;

@Route(path = "/mgMain/CertifiedOwnerProvider")
public class CertifiedOwnerServiceImpl implements CertifiedOwnerService {
    /**
     * Nothing to set up; the class keeps no state between calls.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * 车主认证状态GIO埋点
     */
    @Override
    public void certifiedOwnerGioBuryingPoint() {

        // Without a user id, setAccountId is not called, so the trackers keep whatever account id
        // they already hold.
        if (!TextUtils.isEmpty(LoginUserUtil.getUserId())) {
            Log.d("Certified", "certifiedOwnerGioBuryingPoint: " + LoginUserUtil.getUserId());
            DefaultTrackerManagement.getInstance().getTracker("tingyun").setAccountId(LoginUserUtil.getUserId());
            DefaultTrackerManagement.getInstance().getTracker("gio").setAccountId(LoginUserUtil.getUserId());
        }

        // A user counts as a member only when both the user id and the car series name are
        // non-empty; if either is missing, only the offline pair is sent.
        if (TextUtils.isEmpty(LoginUserUtil.getUserId()) || TextUtils.isEmpty(LoginUserUtil.getCarSeriesName())) {
            //未登录、未绑车打种子用户
            GIOTrackUtils.onUserVariables(new GIOSender.UserVariablesMap(){
                {
                    put("is_online","离线");
                    put("user_class","临时用户");
                }
            });
        } else {
            GIOTrackUtils.onUserVariables(new GIOSender.UserVariablesMap(){
                {
                    put("is_online","在线");
                    put("user_class","会员");
                }
            });

            GIOTrackUtils.onUserVariables(new GIOSender.UserVariablesMap(){
                {
                    // The binding flag follows getCarIsDemo as it stands: true gives the yes
                    // value, false the no value.
                    if (LoginUserUtil.getCarIsDemo()) {
                        put("is_binding","是");
                    } else {
                        put("is_binding","否");
                    }
                }
            });

            // Each field is added only when non-empty, and the map is sent only if at least one
            // field made it in, so a user with no vin, mobile or device id sends no third report.
            GIOSender.UserVariablesMap userVariablesMap = new GIOSender.UserVariablesMap();
            String realVin = LoginUserUtil.getVin();
            if (!TextUtils.isEmpty(realVin)) {
                userVariablesMap.put("vin", realVin);
            }

            String realPhone = LoginUserUtil.getMobile();
            if (!TextUtils.isEmpty(realPhone)) {
                userVariablesMap.put("mobile", realPhone);
            }

            String realDeviceId = IdentifierHelper.getInstance().getDeviceId();
            if (!TextUtils.isEmpty(realDeviceId)) {
                userVariablesMap.put("device_id", realDeviceId);
            }

            if (!userVariablesMap.isEmpty()) {
                GIOTrackUtils.onUserVariables(userVariablesMap);
            }
        }
    }
}
