package com.valtafen.etclibrary.utils;

import com.valtafen.etclibrary.entity.LoginInfoEntity;

/**
 * 激活结果记录：交给业务操作记录
 */
public class LogRecorder {

    private static final LogRecorder INSTANCE = new LogRecorder();

    public static LogRecorder getInstance() {
        return INSTANCE;
    }

    public void record(LoginInfoEntity entity) {
        OperationRecorder.getInstance().record(entity);
    }
}
