/*
 * Asks the connected pile for its system info over BLE and tells the view whether it is charging.
 * requestSysInfo sends the command and arms a 15-second timeout on a main-looper Handler. The
 * parser and this presenter are both registered on EventBus, and the parsed
 * ReadSysInfoResponseMessage arrives on the main thread. If the timeout is still pending, the
 * response cancels it and reports the status. If the timeout fires first, the view is told false.
 * destroy must be called to unregister both EventBus subscribers and drop any pending timeout.
 */
package com.obnonex.charge.own.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obnonex.charge.own.mvp.contract.ChargeListContract;
import com.obnonex.charge.own.util.PileUtils;
import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.obnonex.charge.own.util.anyue.AnYueChangingPileMessageParser;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;
import com.obnonex.common.mvp.BaseView;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeListPresenter implements ChargeListContract.Presenter {

    /**
     * Handler message code for the pending-request timeout; its presence in the queue is what
     * marks a request as outstanding.
     */
    private static final int WHAT_CANCEL_REQUEST  = 1;
    ChargeListContract.View                mView;
    private AnYueChangingPileMessageParser parser;
    private Handler                        mHandler;

    @Inject
    public ChargeListPresenter(ChargeListContract.View view) {
        this.parser = new AnYueChangingPileMessageParser();
        // Runs on the main looper, so the timeout callback touches the view on the UI thread, the
        // same thread as the MAIN-mode subscriber.
        this.mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case WHAT_CANCEL_REQUEST:
                        // 请求超时，未收到充电桩响应
                        if (mView != null) {
                            mView.isCharging(false);
                        }
                        break;
                }
            }
        };
        this.mView = view;
        // The parser is registered as a subscriber in its own right, so it can receive events on
        // the bus.
        EventBus.getDefault().register(parser);
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestSysInfo() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgReadSysInfo());
        // Each call queues another timeout message, so two quick calls leave two pending messages.
        mHandler.sendEmptyMessageDelayed(WHAT_CANCEL_REQUEST,15000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadSysInfoResponseMessage(ReadSysInfoResponseMessage message) {
        // Responses that arrive with no request pending, or after the timeout has already reported
        // false, are ignored. removeMessages clears every queued timeout, so one response answers
        // all outstanding requests with a single view update.
        if (mHandler.hasMessages(WHAT_CANCEL_REQUEST)){
            mHandler.removeMessages(WHAT_CANCEL_REQUEST);

            // The returned record is not used here.
            PileUtils.getChargInfoByPileNo(message.getPileNo());
            if (mView!=null){
                // Only pile status 6 is reported as charging; any other value gives false.
                mView.isCharging(message.getPileStatus()==6);
            }
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(parser);
        EventBus.getDefault().unregister(this);
        // Without this, a timeout queued before destroy would still fire later and call the view.
        mHandler.removeMessages(WHAT_CANCEL_REQUEST);
    }

    @Override
    public void onSubscribe(BaseView view) {
        ChargeListContract.Presenter.super.onSubscribe(view);
    }
}
