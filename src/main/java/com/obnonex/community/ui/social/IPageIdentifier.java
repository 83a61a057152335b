/*
 * Implementers return one object through which callers can tell pages apart.
 */
package com.obnonex.community.ui.social;

public interface IPageIdentifier {
    Object getPageIdentifier(); //记录页面唯一标识
}
