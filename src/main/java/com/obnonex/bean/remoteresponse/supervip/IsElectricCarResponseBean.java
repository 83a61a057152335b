package com.obnonex.bean.remoteresponse.supervip;

import com.obnonex.base.BaseResponseBean;

/**
 * 是否支持预约：data 为 "1" / "-1"（维修），"0" / "1" / "2"（维保）
 */
public class IsElectricCarResponseBean extends BaseResponseBean<String> {

    /** The service presenter reads the answer as text (String.valueOf of what the call emits). */
    @Override
    public String toString() {
        return String.valueOf(getData());
    }
}
