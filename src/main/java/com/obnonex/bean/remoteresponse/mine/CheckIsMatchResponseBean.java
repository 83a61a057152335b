package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;

public class CheckIsMatchResponseBean extends BaseResponseBean<Boolean> {

}
