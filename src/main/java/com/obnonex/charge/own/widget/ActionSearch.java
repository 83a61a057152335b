/*
 * Callback contract: an implementer receives one search string through goSearch.
 */
package com.obnonex.charge.own.widget;

public interface ActionSearch {
    public void goSearch(String mSearchInfo);
}
