/*
 * Pairs the message-center entry screen with a presenter whose methods each open one message
 * category or the notification settings; the view adds nothing to BaseView.
 */
package com.obnonex.message.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface MessageCenterContract {

    interface Presenter extends BasePresenter<View> {
        void goToActivityMessage();

        void goToSystemMessage();

        void goToOrderMessage();

        void goToCommentsMessage();

        void goToLikeMessage();

        void goToOpenMessagePermission();
    }

    interface View extends BaseView {

    }
}
