package com.welreria.vehicle.digitalkey.model.vo;

import android.content.Context;
import android.text.TextUtils;

import com.renveto.key.utils.RomUtil;

/**
 * 车主的数字钥匙：是否需要在手机钱包里开卡
 */
public final class OwnerDKInfo {

    private OwnerDKInfo() {
    }

    /**
     * 已绑车、车型有数字钥匙功能且已开通、手机为华为或 OPPO（钱包车钥匙）时需要开卡
     */
    public static boolean needCreateCard(Context context, String userId, String vin, boolean isRelation, boolean isEnableFunctionModel,
                                         String functionCode, String userIdCode, boolean isEnableDigitalKey) {
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(vin) || TextUtils.isEmpty(functionCode)) {
            return false;
        }
        return isRelation && isEnableFunctionModel && isEnableDigitalKey && (RomUtil.isEmui() || RomUtil.isOppo());
    }
}
