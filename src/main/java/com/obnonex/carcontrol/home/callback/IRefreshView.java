/*
 * Contract to start, finish and query a refresh; it is Serializable.
 */
package com.obnonex.carcontrol.home.callback;

import java.io.Serializable;

public interface IRefreshView extends Serializable {

    void onStartRefresh(boolean isAnimation);

    void onCompleteRefresh();

    boolean isRefreshing();

}
