package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

/**
 * 保存权益卡服务规则的结果：data 为 "1" 成功、"0" 失败
 */
public class MaintainServiceCardRule extends BaseResponseBean<String> {
}
