package com.rm.module.vehicle.schedule.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.rm.lib.carcontrolbanma.ui.InternalBaseActivity;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.event.LocalScheduleCompleteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑行程。补齐地址模式（key_add_mode = 3）：为本地行程（key_schedule_local_db）填写地址，完成后通知补齐页
 */
public class AddScheduleActivity extends InternalBaseActivity {

    private ScheduleDataEntity mEntity;
    private EditText mEtAddress;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_activity_add;
    }

    @Override
    protected void setUpView() {
        mEntity = (ScheduleDataEntity) getIntent().getSerializableExtra("key_schedule_local_db");
        if (getIntent().getIntExtra("key_add_mode", 0) != 3 || mEntity == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_schedule_name)).setText(mEntity.scheduleName);
        mEtAddress = findViewById(R.id.et_address);
        mEtAddress.setText(mEntity.scheduleAddr);
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String address = mEtAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                return;
            }
            mEntity.scheduleAddr = address;
            EventBus.getDefault().post(new LocalScheduleCompleteEvent(mEntity));
            finish();
        });
    }
}
