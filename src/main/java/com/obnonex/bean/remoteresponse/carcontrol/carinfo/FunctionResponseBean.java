package com.obnonex.bean.remoteresponse.carcontrol.carinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆支持的功能列表：功能码（如 2-1-1-2-0）与取值（0 不可用）
 */
public class FunctionResponseBean implements Serializable {

    public List<FunctionItem> data;

    public static class FunctionItem implements Serializable {
        public String code;
        public String value;
    }
}
