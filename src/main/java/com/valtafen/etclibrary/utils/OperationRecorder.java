package com.valtafen.etclibrary.utils;

import com.valtafen.etclibrary.entity.LoginInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务操作记录（本次运行内）
 */
public class OperationRecorder {

    private static final OperationRecorder INSTANCE = new OperationRecorder();
    private final List<LoginInfoEntity> records = new ArrayList<>();

    public static OperationRecorder getInstance() {
        return INSTANCE;
    }

    public void record(LoginInfoEntity entity) {
        records.add(entity);
    }

    public List<LoginInfoEntity> getRecords() {
        return records;
    }
}
