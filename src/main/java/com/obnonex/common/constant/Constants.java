package com.obnonex.common.constant;

/**
 * 公共常量：H5 地址、输入校验的正则
 */
public interface Constants {

    interface H5ConstantUrl {
        /** 行驶证实名认证说明 */
        String DRIVING_REALITYURL = "https://h5.example/wfs/drivingLicense/#/reality";
    }

    interface Reg {
        /** 只含中英文与数字 */
        String MATCH_EN_CN_NUM = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
    }
}
