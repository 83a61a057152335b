/*
 * Turns the front-cover and tailgate state bytes received by processCovers into one tab-separated
 * report line. Both covers are always listed: 0 reads as closed, 1 as open, and any other value as
 * unknown.
 */
package com.welreria.vehicle.digitalkey.vehiclestate;

/**
 * 前盖/尾门
 */
public class CarCoversProcessor extends BaseCarCoversProcessor {

    public CarCoversProcessor(int startIndex, int endIndex) {
        super(startIndex, endIndex);
    }

    @Override
    protected String processCovers(byte frontCover, byte rearCover) {
        return formatCoversState(frontCover, rearCover);
    }

    /**
     * 获取前盖尾门状态的描述
     *  @param frontCover 前盖状态
     *  @param rearCover 尾门状态
     * @return 前盖尾门状态的描述
     */
    private String formatCoversState(byte frontCover, byte rearCover) {
        return "前盖尾门状态:"
                + "\t前盖:" + parseCoverState(frontCover)
                + "\t尾门:" + parseCoverState(rearCover);
    }

    /**
     * 解析前盖、尾门状态值: 00-关闭 01-未关闭
     *
     * @param state 门状态
     * @return 门状态
     */
    private String parseCoverState(byte state) {
        // Only 0 and 1 are known values, so a byte of 2 or a negative byte falls to the unknown
        // label.
        switch (state) {
            case 0:
                return "关闭";
            case 1:
                return "开启";
            default:
                return "未知";
        }
    }
}
