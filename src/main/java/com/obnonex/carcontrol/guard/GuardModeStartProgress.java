package com.obnonex.carcontrol.guard;

/**
 * 哨兵模式开启进度
 */
public final class GuardModeStartProgress {

    private static final GuardModeStartProgress INSTANCE = new GuardModeStartProgress();
    private volatile int progress;

    private GuardModeStartProgress() {
    }

    public static GuardModeStartProgress getInstance() {
        return INSTANCE;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}
