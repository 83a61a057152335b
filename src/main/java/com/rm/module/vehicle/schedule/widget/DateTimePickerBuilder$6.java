package com.rm.module.vehicle.schedule.widget;

/**
 * DateTimePickerBuilder.Type 到 switch 分支序号的映射
 */
class DateTimePickerBuilder$6 {
    /**
     * Indexed by Type ordinal. Values 1 to 3 pick a switch branch, and any constant not set below
     * stays 0.
     */
    static final int[] $SwitchMap$com$rm$module$vehicle$schedule$widget$DateTimePickerBuilder$Type;

    static {
        $SwitchMap$com$rm$module$vehicle$schedule$widget$DateTimePickerBuilder$Type = new int[DateTimePickerBuilder.Type.values().length];
        try {
            // Each entry has its own try, so a missing constant skips only that entry.
            $SwitchMap$com$rm$module$vehicle$schedule$widget$DateTimePickerBuilder$Type[DateTimePickerBuilder.Type.yyyyMMddHHmm.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rm$module$vehicle$schedule$widget$DateTimePickerBuilder$Type[DateTimePickerBuilder.Type.yyyyMMdd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rm$module$vehicle$schedule$widget$DateTimePickerBuilder$Type[DateTimePickerBuilder.Type.yyyyMM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
