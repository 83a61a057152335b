package com.renveto.key.ble;

/**
 * Maps each CommandPool.Type ordinal to a switch case number. A constant missing at run time
 * raises NoSuchFieldError, which is skipped, leaving that slot 0.
 */
class CommandTypeSwitchMap {
    static final int[] caseByTypeOrdinal;

    static {
        caseByTypeOrdinal = new int[CommandPool.Type.values().length];
        try {
            caseByTypeOrdinal[CommandPool.Type.setNotification.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByTypeOrdinal[CommandPool.Type.read.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            caseByTypeOrdinal[CommandPool.Type.write.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
