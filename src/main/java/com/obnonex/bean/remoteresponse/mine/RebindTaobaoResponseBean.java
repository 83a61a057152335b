package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;

public class RebindTaobaoResponseBean extends BaseResponseBean<Object> {

}
