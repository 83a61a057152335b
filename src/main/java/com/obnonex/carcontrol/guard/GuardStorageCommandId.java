package com.obnonex.carcontrol.guard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 哨兵指令的 commandId，等推送结果时用来对应
 */
public final class GuardStorageCommandId {

    private static final GuardStorageCommandId INSTANCE = new GuardStorageCommandId();
    private final Map<String, String> commandIds = new ConcurrentHashMap<>();

    private GuardStorageCommandId() {
    }

    public static GuardStorageCommandId getInstance() {
        return INSTANCE;
    }

    public String guardStorageKey(String vin, int commandType) {
        return vin + "_" + commandType;
    }

    public void addCommandId(String key, String commandId) {
        if (commandId != null) {
            commandIds.put(key, commandId);
        }
    }

    public String getCommandId(String key) {
        return commandIds.get(key);
    }
}
