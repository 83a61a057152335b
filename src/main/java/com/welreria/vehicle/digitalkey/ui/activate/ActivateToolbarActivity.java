package com.welreria.vehicle.digitalkey.ui.activate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.renveto.key.DigitalKeySDK;
import com.renveto.key.constant.Constants;
import com.renveto.key.utils.SPUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welreria.vehicle.digitalkey.DKSubject;
import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.base.BaseToolbarActivity;
import com.welreria.vehicle.digitalkey.subscription.DKEventManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 功  能:激活数字钥匙：上传激活条件，云端下发的车主钥匙经蓝牙写入车辆
 */
public class ActivateToolbarActivity extends BaseToolbarActivity {

    private TextView tvState;
    private Button btnActivate;
    private String vin;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ActivateToolbarActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutID() {
        return R.layout.digital_key_activity_activate;
    }

    @Override
    protected void setUpToolbar() {
        mToolBarTitle.setText("激活云钥匙");
    }

    @Override
    protected void setUpView() {
        tvState = findViewById(R.id.tv_dk_activate_state);
        btnActivate = findViewById(R.id.btn_dk_activate);
    }

    @Override
    protected void setUpListener() {
        btnActivate.setOnClickListener(v -> {
            btnActivate.setEnabled(false);
            tvState.setText("激活中…");
            DigitalKeySDK.getInstance().activateKey(vin, SPUtils.getInstance().getStringValue(Constants.SP_DEVICE_ID));
        });
    }

    @Override
    protected void setUpData() {
        vin = getIntent().getStringExtra("DK_VIN");
        boolean k1Active = getIntent().getBooleanExtra("DK_OWNER_K1_STATE", false);
        tvState.setText(k1Active ? "车主钥匙已激活" : "车主钥匙未激活");
        btnActivate.setEnabled(!k1Active);
        DKEventManager.get().observe(DKSubject.create(DKSubject.SCENE_ACTIVATE_KEY, DKSubject.CATEGORY_SUCCESS))
                .mergeWith(DKEventManager.get().observe(DKSubject.create(DKSubject.SCENE_ACTIVATE_KEY, DKSubject.CATEGORY_TSP_SERVER)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    boolean ok = DKSubject.getCategory(event.subject) == DKSubject.CATEGORY_SUCCESS;
                    tvState.setText(ok ? "激活成功" : "激活失败：" + event.message);
                    btnActivate.setEnabled(!ok);
                });
    }
}
