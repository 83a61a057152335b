package com.obnonex.base;

/**
 * For the bean which send the data and parameters to the remote server
 */
public interface IRequestBean {
}
