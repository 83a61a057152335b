package com.welreria.vehicle.digitalkey.ui.rtc;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.renveto.key.DigitalKeySDK;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welreria.vehicle.digitalkey.DKSubject;
import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.base.BaseToolbarActivity;
import com.welreria.vehicle.digitalkey.subscription.DKEventManager;

import java.security.SecureRandom;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 功  能:车辆时间校准：向云端要签名后的时间，交给车辆
 */
public class RTCTimeSyncActivity extends BaseToolbarActivity {

    private TextView tvState;
    private Button btnSync;

    public static void launch(Context context, String functionCode) {
        Intent intent = new Intent(context, RTCTimeSyncActivity.class);
        intent.putExtra("DK_FUNCTION_CODE", functionCode);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutID() {
        return R.layout.digital_key_activity_rtc_time_sync;
    }

    @Override
    protected void setUpToolbar() {
        mToolBarTitle.setText("时间校准");
    }

    @Override
    protected void setUpView() {
        tvState = findViewById(R.id.tv_dk_rtc_state);
        btnSync = findViewById(R.id.btn_dk_rtc_sync);
    }

    @Override
    protected void setUpListener() {
        btnSync.setOnClickListener(v -> {
            btnSync.setEnabled(false);
            tvState.setText("校准中…");
            DigitalKeySDK.getInstance().startRTCSignPolling(String.format(Locale.ROOT, "%08x", new SecureRandom().nextInt()), 1);
        });
    }

    @Override
    protected void setUpData() {
        DKEventManager.get().observe(DKSubject.create(DKSubject.SCENE_TIME_SYNC, DKSubject.CATEGORY_SUCCESS))
                .mergeWith(DKEventManager.get().observe(DKSubject.create(DKSubject.SCENE_TIME_SYNC, DKSubject.CATEGORY_TSP_SERVER)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    boolean ok = DKSubject.getCategory(event.subject) == DKSubject.CATEGORY_SUCCESS;
                    tvState.setText(ok ? "校准成功" : "校准失败：" + event.message);
                    btnSync.setEnabled(true);
                });
    }
}
