package com.obnonex.bean.remoteresponse.supervip;

import com.obnonex.base.BaseResponseBean;

/**
 * 是否存在超级会员
 */
public class IsExistSuperMemberResponseBean extends BaseResponseBean<String> {
}
