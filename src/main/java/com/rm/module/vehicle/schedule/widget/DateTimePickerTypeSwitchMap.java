package com.rm.module.vehicle.schedule.widget;

/**
 * DateTimePickerBuilder.Type 到 switch 分支序号的映射
 */
class DateTimePickerTypeSwitchMap {
    /**
     * Indexed by Type ordinal. Values 1 to 3 pick a switch branch, and any constant not set below
     * stays 0.
     */
    static final int[] TYPE_CASE_LABELS;

    static {
        TYPE_CASE_LABELS = new int[DateTimePickerBuilder.Type.values().length];
        try {
            // Each entry has its own try, so a missing constant skips only that entry.
            TYPE_CASE_LABELS[DateTimePickerBuilder.Type.yyyyMMddHHmm.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_CASE_LABELS[DateTimePickerBuilder.Type.yyyyMMdd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_CASE_LABELS[DateTimePickerBuilder.Type.yyyyMM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
