/*
 * Builds an alert text for the front cover and tailgate from their state bytes. Only a cover whose
 * byte is 1 (open) is named, and a cover in any other state is left out. Two closed covers
 * therefore yield an empty string rather than null.
 */
package com.welreria.vehicle.digitalkey.vehiclestate;

import android.text.TextUtils;

/**
 * 前盖/尾门 告警状态处理器
 */
public class CarCoversWarmProcessor extends BaseCarCoversProcessor {

    public CarCoversWarmProcessor(int startIndex, int endIndex) {
        super(startIndex, endIndex);
    }

    @Override
    protected String processCovers(byte frontCover, byte rearCover) {
        return formatCoversState(frontCover, rearCover);
    }

    /**
     * 获取前盖尾门告警状态的描述
     *
     * @param frontCover 前盖状态
     * @param rearCover  尾门状态
     * @return 前盖尾门状态的描述
     */
    private String formatCoversState(byte frontCover, byte rearCover) {
        StringBuilder ret = new StringBuilder();
        String frontCoverState = parseCoverState(frontCover);
        // TextUtils.isEmpty treats the null from parseCoverState as empty, so that cover is
        // skipped. Each kept entry ends in a space; for example, front 1 and rear 0 give "前盖:开启 ".
        if (!TextUtils.isEmpty(frontCoverState)) {
            ret.append("前盖:")
                    .append(frontCoverState)
                    .append(" ");
        }
        String rearCoverState = parseCoverState(rearCover);
        if (!TextUtils.isEmpty(rearCoverState)) {
            ret.append("尾门:")
                    .append(rearCoverState)
                    .append(" ");
        }
        return ret.toString();

    }


    /**
     * 前盖、尾门告警状态值: 00-关闭 01-开启
     *
     * @param state 门状态
     * @return 门状态
     */
    private String parseCoverState(byte state) {
        switch (state) {
            case 1:
                return "开启";
            default:
                return null;
        }
    }
}
