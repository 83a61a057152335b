package com.obnonex.carcontrol.guard.bean;

/**
 * 哨兵快照的一个角度
 */
public class SnapshotGuardItem {
    private final String imagePath;

    public SnapshotGuardItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
