package com.renveto.key.ble;

/**
 * Maps each CommandPool.Type ordinal to a switch case number. A constant missing at run time
 * raises NoSuchFieldError, which is skipped, leaving that slot 0.
 */
class CommandPool$1 {
    static final int[] $SwitchMap$com$uaes$key$ble$CommandPool$Type;

    static {
        $SwitchMap$com$uaes$key$ble$CommandPool$Type = new int[CommandPool.Type.values().length];
        try {
            $SwitchMap$com$uaes$key$ble$CommandPool$Type[CommandPool.Type.setNotification.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$uaes$key$ble$CommandPool$Type[CommandPool.Type.read.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$uaes$key$ble$CommandPool$Type[CommandPool.Type.write.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
