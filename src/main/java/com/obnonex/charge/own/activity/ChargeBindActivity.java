package com.obnonex.charge.own.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.own.di.component.DaggerChargeBindComponent;
import com.obnonex.charge.own.di.module.ChargeBindModule;
import com.obnonex.charge.own.mvp.contract.ChargeBindContract;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的充电桩（爱车页“充电桩”入口，已绑定过桩时）：连上上次使用的桩，显示桩号与状态，开始/停止充电、指示灯
 */
@Route(path = "/charge/ChargeBindAc")
public class ChargeBindActivity extends ToolbarNewActivity implements ChargeBindContract.View {

    /** 扫码（或手动输入）得到的桩号：连接这个桩，而不是上次用过的桩 */
    public static final String EXTRA_PILE_NO = "pileNo";

    /** 桩的状态（系统信息中的状态字节） */
    public enum PileStatus {
        DISCONNECTED, IDLE, GUN_INSERTED, CHARGING, FINISHED, ERROR;

        public static PileStatus of(byte status) {
            switch (status) {
                case 0x00:
                    return IDLE;
                case 0x01:
                    return GUN_INSERTED;
                case 0x06:
                    return CHARGING;
                case 0x08:
                    return FINISHED;
                default:
                    return ERROR;
            }
        }
    }

    @BindView(R2.id.tv_pile_name)
    TextView tvPileName;
    @BindView(R2.id.tv_pile_status)
    TextView tvPileStatus;
    @BindView(R2.id.tv_charge_switch)
    TextView tvChargeSwitch;
    @BindView(R2.id.tv_light)
    TextView tvLight;

    @Inject
    ChargeBindContract.Presenter presenter;

    private PileStatus pileStatus = PileStatus.DISCONNECTED;
    private ReadSysInfoResponseMessage pileInfo;
    private String scannedPileNo;
    private boolean lightOn;
    private boolean timeCharge;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_charge_bind;
    }

    @Override
    protected void injectComponent() {
        DaggerChargeBindComponent.builder().activityComponent(getActivityComponent())
                .chargeBindModule(new ChargeBindModule(this)).build().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.charge_my_pile);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        scannedPileNo = getIntent().getStringExtra(EXTRA_PILE_NO);
        pileInfo = scannedPileNo == null ? ChargePreferenceCenter.getLastUseChargInfo() : null;
        if (pileInfo != null) {
            updatPileInfo(pileInfo);
        } else if (scannedPileNo != null) {
            tvPileName.setText(scannedPileNo);
        }
        setViewOnPileStatus(PileStatus.DISCONNECTED);
        presenter.registerBluetoothReceiver(this);
        presenter.checkBluetoothIsOpen();
    }

    @OnClick({R2.id.tv_charge_switch, R2.id.tv_light})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_charge_switch) {
            if (pileStatus == PileStatus.CHARGING) {
                stopChargeDialog();
            } else if (pileStatus == PileStatus.GUN_INSERTED || pileStatus == PileStatus.FINISHED) {
                startChargeDialog();
            } else if (pileStatus == PileStatus.IDLE) {
                showGunNotConnect();
            }
        } else if (view.getId() == R.id.tv_light && pileStatus != PileStatus.DISCONNECTED) {
            if (lightOn) {
                presenter.closeLight();
            } else {
                presenter.openLight();
            }
        }
    }

    @Override
    public void setViewOnPileStatus(PileStatus status) {
        pileStatus = status;
        int text;
        switch (status) {
            case IDLE:
                text = R.string.charge_pile_status_idle;
                break;
            case GUN_INSERTED:
                text = R.string.charge_pile_status_gun;
                break;
            case CHARGING:
                text = R.string.charge_pile_charging;
                break;
            case FINISHED:
                text = R.string.charge_pile_status_finished;
                break;
            case ERROR:
                text = R.string.charge_pile_status_error;
                break;
            default:
                text = R.string.charge_pile_status_disconnected;
                break;
        }
        tvPileStatus.setText(text);
        tvChargeSwitch.setText(status == PileStatus.CHARGING ? R.string.charge_stop : R.string.charge_start);
        tvChargeSwitch.setEnabled(status != PileStatus.DISCONNECTED && status != PileStatus.ERROR);
    }

    @Override
    public void updatPileInfo(ReadSysInfoResponseMessage info) {
        pileInfo = info;
        tvPileName.setText(info.getNickName() != null ? info.getNickName() : info.getPileNo());
    }

    @Override
    public void timerUpdatPileInfo(ReadSysInfoResponseMessage info) {
        updatPileInfo(info);
    }

    @Override
    public boolean isTimeChange() {
        return timeCharge;
    }

    @Override
    public void bluetoothClose() {
        setViewOnPileStatus(PileStatus.DISCONNECTED);
        showBluetoothNotOpenDialog();
    }

    @Override
    public void bluetoothOpen() {
        if (getCurrentPileNum() != null) {
            presenter.startScanBlue(getCurrentPileNum());
        }
    }

    @Override
    public void openLight() {
        lightOn = true;
        tvLight.setText(R.string.charge_light_off);
    }

    @Override
    public void closeLight() {
        lightOn = false;
        tvLight.setText(R.string.charge_light_on);
    }

    @Override
    public void showBluetoothNotOpenDialog() {
        tvPileStatus.setText(R.string.charge_bluetooth_off);
    }

    @Override
    public void closeBluetoothNotOpenDialog() {
    }

    @Override
    public void blueConnecting() {
        tvPileStatus.setText(R.string.charge_pile_connecting);
    }

    @Override
    public void blueScanTimeout() {
        tvPileStatus.setText(R.string.charge_pile_not_found);
    }

    @Override
    public void blueConnectTimeout() {
        setViewOnPileStatus(PileStatus.DISCONNECTED);
        MGToast.showShortToast(this, getString(R.string.charge_pile_connect_timeout));
    }

    @Override
    public void closeConnecting() {
    }

    @Override
    public void closeModel() {
    }

    @Override
    public void openModel() {
    }

    @Override
    public void setSeekbarEnable(boolean enable) {
    }

    /** 开始充电（不再确认，直接发送） */
    @Override
    public void startChargeDialog() {
        presenter.chargStart();
    }

    /** 停止充电（不再确认，直接发送） */
    @Override
    public void stopChargeDialog() {
        presenter.chargStop();
    }

    @Override
    public void closeStopChargeDialog() {
    }

    @Override
    public void setTimeCharge(boolean timeCharge) {
        this.timeCharge = timeCharge;
    }

    @Override
    public boolean getChargeModeControl() {
        return timeCharge;
    }

    @Override
    public boolean getLightControl() {
        return lightOn;
    }

    @Override
    public String getCurrentPileNum() {
        return pileInfo == null ? scannedPileNo : pileInfo.getPileNo();
    }

    @Override
    public void showGunNotConnect() {
        MGToast.showShortToast(this, getString(R.string.charge_gun_not_connect));
    }

    @Override
    public void showChargeModeSuccess() {
        MGToast.showShortToast(this, getString(R.string.charge_mode_success));
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
