package com.welreria.mgbase.data;

import com.obnonex.base.IResponseBean;

/**
 * 客服会话（createSession）的返回
 */
public class SessionEntity implements IResponseBean {
}
