/*
 * Declares a routed message provider. refreshMessageCount delivers the user's messages to a
 * listener, and getCountFromNet fetches the count from the network without taking a callback.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obnonex.bean.message.QueryAllMessageByUserResponseBean;

public interface MessageService extends IProvider {

    void refreshMessageCount(MessageRefreshListener messageRefreshListener);

    void getCountFromNet();

    /**
     * Callback passed to refreshMessageCount, which receives the queried message response bean.
     */
    interface MessageRefreshListener {
        /**
         * 获取到消息
         *
         * @param responseBean
         */
        void onMessageGet(QueryAllMessageByUserResponseBean responseBean);

    }
}
