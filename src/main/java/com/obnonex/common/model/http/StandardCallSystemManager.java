package com.obnonex.common.model.http;

/**
 * 标准接口返回码
 */
public class StandardCallSystemManager {

    public interface RetCode {
        /** 成功 */
        String SUCCESS = "200";
        String FAILED = "-1";
        /** 数据为空 */
        String SYSTEM_DATA_EMPTY = "-1001";
        /** 数据为空（整页） */
        String SYSTEM_DATA_EMPTY_FULL = "-1002";
        /** 数据异常 */
        String SYSTEM_DATA_EXECEPTION = "-1003";
        /** 网络异常 */
        String SYSTEM_NETWORK_EXECEPTION = "-1004";
    }
}
