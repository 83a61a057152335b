package com.obnonex.charge.own.util;

import com.welreria.mgbase.data.ReadSysInfoResponseMessage;

/**
 * 已绑定的充电桩
 */
public class PileUtils {

    private PileUtils() {
    }

    /**
     * 按桩号取已绑定的桩（同 {@link ChargePreferenceCenter#getChargInfoByPileNo}）
     */
    public static ReadSysInfoResponseMessage getChargInfoByPileNo(String pileNo) {
        return ChargePreferenceCenter.getChargInfoByPileNo(pileNo);
    }
}
