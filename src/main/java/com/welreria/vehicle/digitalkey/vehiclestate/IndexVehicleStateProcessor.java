/*
 * Base for processors that read one field out of a payload string using a fixed character range
 * set at construction. process checks the range against the payload, then cuts out the characters
 * from startIndex up to but not including endIndex. It hands that slice to the subclass's
 * processActual. Any failed check is reported through DKLogUtils.e and yields null.
 */
package com.welreria.vehicle.digitalkey.vehiclestate;

import android.text.TextUtils;

import com.welreria.vehicle.digitalkey.utils.DKLogUtils;

/**
 * 基于index偏移量来处理车辆状态的处理器
 */
public abstract class IndexVehicleStateProcessor implements VehicleStateProcessor {

    private static final String TAG = "VehicleStateProcessor";
    protected final int startIndex;
    protected final int endIndex;

    /**
     * @param startIndex 开始下标
     * @param endIndex   结束下标
     */
    public IndexVehicleStateProcessor(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * 内部已经保证校验下标有效性
     * {@inheritDoc}
     */
    @Override
    public final String process(String playLoad) {
        String processorName = this.getClass().getSimpleName();
        // These checks run before substring so that it cannot throw. After them, 0 <= startIndex
        // <= endIndex <= length holds. Equal indexes pass and give processActual an empty string.
        if (endIndex < startIndex) {
            DKLogUtils.e(TAG, processorName + " endIndex:" + endIndex + " must >= startIndex:" + startIndex, true);
            return null;
        }
        if (startIndex < 0) {
            DKLogUtils.e(TAG, processorName + " startIndex:" + startIndex + " must >= 0", true);
            return null;
        }
        if (TextUtils.isEmpty(playLoad)) {
            DKLogUtils.e(TAG, processorName + " playLoad is empty", true);
            return null;
        }
        int playLoadLength = playLoad.length();
        if (endIndex > playLoadLength) {
            DKLogUtils.e(TAG, processorName + " endIndex:" + endIndex + " must <= playLoad.length:" + playLoadLength, true);
            return null;
        }
        // For example, payload "0A1B" with range 2 to 4 yields "1B".
        String processActual = playLoad.substring(startIndex, endIndex);
        DKLogUtils.i(TAG, processorName + " processActual:" + processActual, true);
        return processActual(processActual);
    }

    protected abstract String processActual(String processActual);

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
