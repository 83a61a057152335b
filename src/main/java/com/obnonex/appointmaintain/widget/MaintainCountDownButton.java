package com.obnonex.appointmaintain.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时按钮：阅读倒计时结束前不可点，文字后带剩余秒数
 */
public class MaintainCountDownButton extends AppCompatTextView {

    private static final long TOTAL_MILLIS = 5000L;
    private CountDownTimer mTimer;
    private CharSequence mText;

    public MaintainCountDownButton(Context context) {
        super(context);
    }

    public MaintainCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(mText + "(" + (millisUntilFinished / 1000 + 1) + "s)");
            }

            @Override
            public void onFinish() {
                setText(mText);
                setEnabled(true);
            }
        };
        mTimer.start();
    }

    public void cancle() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
