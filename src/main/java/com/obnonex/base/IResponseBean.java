package com.obnonex.base;

import java.io.Serializable;

/**
 * For the bean which received the data and parameters from the remote server
 */
public interface IResponseBean extends Serializable {
}
