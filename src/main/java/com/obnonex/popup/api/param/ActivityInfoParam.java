package com.obnonex.popup.api.param;

/**
 * 弹窗接口参数，以 JSON 放在 "data" 中
 */
public class ActivityInfoParam {
    public String brandCode;
    public String userToken;
}
