package com.obnonex.charge.own.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.rm.kit.spstore.SharePreferenceUtils;
import com.rm.lib.util.GsonUtils;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;

import java.util.ArrayList;
import java.util.List;

public class ChargePreferenceCenter {

    public static final String QR_SCAN         = "qr_scan";
    public static final String CHARG_BIND_INFO = "charg_bind_info";

    public ChargePreferenceCenter() {
    }

    public static void setLastUseChargInfo(ReadSysInfoResponseMessage message) {
        synchronized (ChargePreferenceCenter.class) {
            if (message == null) {
                SharePreferenceUtils.putString(CHARG_BIND_INFO, "last_user_charg_info", "");
            } else {
                SharePreferenceUtils.putString(CHARG_BIND_INFO, "last_user_charg_info", GsonUtils.obj2Json(message));
            }
        }
    }

    public static ReadSysInfoResponseMessage getLastUseChargInfo() {
        ReadSysInfoResponseMessage readSysInfoResponseMessage = GsonUtils.json2Obj(SharePreferenceUtils.getString(
            CHARG_BIND_INFO, "last_user_charg_info", ""), ReadSysInfoResponseMessage.class);
        return readSysInfoResponseMessage;
    }

    public static void setChargBindInfo(ReadSysInfoResponseMessage infoResponseMessage) {
        List<ReadSysInfoResponseMessage> chargBindInfo = getChargBindInfo();
        if (isChargExist(infoResponseMessage)) {
            return;
        }
        if (chargBindInfo != null) {
            if (chargBindInfo.size() >= 3) {
                chargBindInfo.remove(2);
            }
        } else {
            chargBindInfo = new ArrayList<>();
        }
        chargBindInfo.add(0, infoResponseMessage);
        SharePreferenceUtils.putString(CHARG_BIND_INFO, CHARG_BIND_INFO, GsonUtils.list2Json(chargBindInfo));
    }

    public static void updateChargInfo(ReadSysInfoResponseMessage readSysInfoResponseMessage) {
        if (readSysInfoResponseMessage == null) {
            return;
        }
        List<ReadSysInfoResponseMessage> chargBindInfo = getChargBindInfo();
        if (chargBindInfo != null) {
            String pileNo = readSysInfoResponseMessage.getPileNo().replaceAll("\\u0000", "");
            for (int i = 0; i < chargBindInfo.size(); i++) {
                if (chargBindInfo.get(i).getPileNo().replaceAll("\\u0000", "").equalsIgnoreCase(pileNo)) {
                    readSysInfoResponseMessage.setNickName(chargBindInfo.get(i).getNickName());
                    chargBindInfo.remove(i);
                    chargBindInfo.add(i, readSysInfoResponseMessage);
                }
            }
            SharePreferenceUtils.putString(CHARG_BIND_INFO, CHARG_BIND_INFO, GsonUtils.list2Json(chargBindInfo));
        }
    }

    public static void updateChargName(ReadSysInfoResponseMessage readSysInfoResponseMessage) {
        if (readSysInfoResponseMessage == null) {
            return;
        }
        List<ReadSysInfoResponseMessage> chargBindInfo = getChargBindInfo();
        if (chargBindInfo != null) {
            String pileNo = readSysInfoResponseMessage.getPileNo().replaceAll("\\u0000", "");
            for (int i = 0; i < chargBindInfo.size(); i++) {
                if (chargBindInfo.get(i).getPileNo().replaceAll("\\u0000", "").equalsIgnoreCase(pileNo)) {
                    chargBindInfo.get(i).setNickName(readSysInfoResponseMessage.getNickName());
                }
            }
            SharePreferenceUtils.putString(CHARG_BIND_INFO, CHARG_BIND_INFO, GsonUtils.list2Json(chargBindInfo));
        }
    }

    public static List<ReadSysInfoResponseMessage> getChargBindInfo() {
        List<ReadSysInfoResponseMessage> readSysInfoResponseMessages = GsonUtils.json2List(SharePreferenceUtils.getString(
            CHARG_BIND_INFO, CHARG_BIND_INFO, ""), new TypeToken<List<ReadSysInfoResponseMessage>>() {
        }.getType());
        return readSysInfoResponseMessages;
    }

    public static ReadSysInfoResponseMessage getChargInfoByPileNo(String pileNo) {
        if (TextUtils.isEmpty(pileNo)) {
            return null;
        }
        pileNo = pileNo.replaceAll("\\u0000", "");
        List<ReadSysInfoResponseMessage> chargBindInfo = getChargBindInfo();
        if (chargBindInfo != null) {
            for (int i = 0; i < chargBindInfo.size(); i++) {
                if (chargBindInfo.get(i).getPileNo().replaceAll("\\u0000", "").equalsIgnoreCase(pileNo)) {
                    return chargBindInfo.get(i);
                }
            }
        }
        return null;
    }

    public static boolean isChargExist(ReadSysInfoResponseMessage message) {
        List<ReadSysInfoResponseMessage> chargBindInfo = getChargBindInfo();
        if (chargBindInfo != null && chargBindInfo.size() > 0) {
            if (TextUtils.isEmpty(message.getPileNo())) {
                return false;
            }
            String pileNo = message.getPileNo().replaceAll("\\u0000", "");
            for (ReadSysInfoResponseMessage chargInfo : chargBindInfo) {
                if (chargInfo.getPileNo().replaceAll("\\u0000", "").equalsIgnoreCase(pileNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void delChargInfo(ReadSysInfoResponseMessage message) {
            if (isChargExist(message)) {
                String pileNo = message.getPileNo().replaceAll("\\u0000", "");
                List<ReadSysInfoResponseMessage> chargBindInfo = getChargBindInfo();
                for (int i = 0; i < chargBindInfo.size(); i++) {
                    if (chargBindInfo.get(i).getPileNo().replaceAll("\\u0000", "").equalsIgnoreCase(pileNo)) {
                        chargBindInfo.remove(i);
                    }
                }
                SharePreferenceUtils.putString(CHARG_BIND_INFO, CHARG_BIND_INFO, GsonUtils.list2Json(chargBindInfo));
            }
    }

    public static void setIsShowHint(int client_id, boolean isShowHint) {
        SharePreferenceUtils.putBoolean(QR_SCAN, client_id + "", isShowHint);
    }

    public static boolean isShowHintDialog(int client_id) {
        return SharePreferenceUtils.getBoolean(QR_SCAN, client_id + "", true);
    }

}
