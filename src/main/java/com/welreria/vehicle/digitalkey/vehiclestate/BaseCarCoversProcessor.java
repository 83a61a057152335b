package com.welreria.vehicle.digitalkey.vehiclestate;

import com.renveto.key.utils.ByteUtil;

/**
 * 前盖 / 尾门类状态：取出的十六进制为前盖、尾门各一字节
 */
public abstract class BaseCarCoversProcessor extends IndexVehicleStateProcessor {

    public BaseCarCoversProcessor(int startIndex, int endIndex) {
        super(startIndex, endIndex);
    }

    @Override
    protected String processActual(String processActual) {
        byte[] covers = ByteUtil.hexStr2bytes(processActual);
        if (covers == null || covers.length < 2) {
            return null;
        }
        return processCovers(covers[0], covers[1]);
    }

    protected abstract String processCovers(byte frontCover, byte rearCover);
}
