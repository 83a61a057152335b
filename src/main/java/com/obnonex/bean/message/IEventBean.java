package com.obnonex.bean.message;

/**
 * For the bean which used to pass the message in Activity(Page)
 */
public interface IEventBean {
}
