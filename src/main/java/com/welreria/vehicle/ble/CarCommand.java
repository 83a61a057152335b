package com.welreria.vehicle.ble;

/**
 * 蓝牙车控指令
 */
public enum CarCommand {
    BASE_DOOR_LOCK(new byte[]{0x01, 0x01}),
    BASE_DOOR_UNLOCK(new byte[]{0x01, 0x02}),
    BASE_BOOT_UNLOCK(new byte[]{0x02, 0x02});

    private final byte[] command;

    CarCommand(byte[] command) {
        this.command = command;
    }

    public byte[] getCommand() {
        return command.clone();
    }
}
