/*
 * Error contract that exposes a message and a code, plus the shared constant INVALIDCODE.
 */
package com.cyderen.sdk.core.net.response;

public interface CommonError {
	
	final int INVALIDCODE = -9876 ;
	  
	/**
	 * 获取错误信息
	 *
	 */
	String errorMsg();
	
	/**
	 * 获取错误码
	 *
	 */
	int errorCode();
}
