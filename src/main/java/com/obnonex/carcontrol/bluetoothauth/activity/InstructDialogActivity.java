/*
 * Shows a dialog-style screen for a Bluetooth key push message. The message bean arrives as an
 * intent extra; initData copies its fields and rewrites the validity dates, then messageType
 * updates UserVehicleManager's bind and auth state and fills the views for that message type.
 * onCreate and onNewIntent run the same init sequence, so a newer push replaces what is shown. The
 * OK button opens the vehicle container or the car list route, and the cancel button posts event
 * 11006; both then close the screen.
 */
package com.obnonex.carcontrol.bluetoothauth.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AntiShakeUtils;
import com.obnonex.bean.message.BlueBoothPushMessageBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.R2;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.home.guide.vehicle.VehicleGuideManager;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.util.LoginUserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mgCarControl/bluetooth/InstructDialogActivity")
public class InstructDialogActivity extends BaseCarControlActivity {
    @BindView(R2.id.tv_hint)
    TextView mTvHint;
    @BindView(R2.id.tv_info)
    TextView mTvInfo;
    @BindView(R2.id.ll_auth_date)
    LinearLayout mLlAuthDate;
    @BindView(R2.id.tv_auth_date_hint)
    TextView mTvAuthDateHint;
    @BindView(R2.id.tv_auth_date)
    TextView mTvAuthDate;
    @BindView(R2.id.ll_auth_type)
    LinearLayout mLlAuthType;
    @BindView(R2.id.tv_auth_type_hint)
    TextView mTvAuthTypeHint;
    @BindView(R2.id.tv_auth_type)
    TextView mTvAuthType;
    @BindView(R2.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R2.id.btn_ok)
    Button mBtnOk;
    @BindView(R2.id.line_view)
    View mLineView;

    private BlueBoothPushMessageBean mBlueBoothPushMessageBean;
    private String msgType;
    private String mobilePhone;
    /**
     * Stays -1 when no message is read; updateKey treats -1 as "no privilege given" and keeps the
     * permission row hidden.
     */
    private int mPrivilege = -1;
    private String mStartTime;
    private String mEndTime;
    //蓝牙授权中用户所属车辆唯一标识码
    private String curVin;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is what makes initData's getIntent() read the new push
        // instead of the one that first launched the screen.
        setIntent(intent);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        messageType();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_instruct_dialog;
    }

    private void initData() {
        mBlueBoothPushMessageBean = ((BlueBoothPushMessageBean) getIntent().getSerializableExtra("BlueBoothPushMessageBean"));
        // Without a bean the fields keep their earlier values, so on first launch msgType stays
        // null and messageType only sets the default button labels.
        if (null == mBlueBoothPushMessageBean) {
            return;
        }
        msgType = mBlueBoothPushMessageBean.getMsg_type();
        mobilePhone = mBlueBoothPushMessageBean.getMobile_phone();
        if (!TextUtils.isEmpty(mBlueBoothPushMessageBean.getValid_start_time())) {
            // Dashes become dots so the yyyy.MM.dd pattern can parse the value; the
            // parse-then-format round trip pads single-digit fields, e.g. month 5 becomes 05, and
            // a parse failure yields timestamp 0, which formats as the epoch day.
            mStartTime = mBlueBoothPushMessageBean.getValid_start_time().replace("-", ".");
            mStartTime = formatDate(dateToTimestamp(mStartTime));
        }
        if (TextUtils.isEmpty(mBlueBoothPushMessageBean.getValid_end_time())) {
            // The "always" text marks an open-ended grant; grantKey and updateKey compare against
            // it to show it alone instead of a start-end range.
            mEndTime = getResources().getString(R.string.carcontrol_always);
        } else {
            mEndTime = mBlueBoothPushMessageBean.getValid_end_time().replace("-", ".");
            mEndTime = formatDate(dateToTimestamp(mEndTime));
        }
        mPrivilege = mBlueBoothPushMessageBean.getPrivilege();
        curVin = mBlueBoothPushMessageBean.getVin();
        //设置VIN值
        LoginUserUtil.setVin(curVin);
    }

    private void messageType() {
        // Defaults are set before the null check so the buttons are labelled even with no message
        // type; some cases overwrite them.
        mBtnCancel.setText(getString(R.string.carcontrol_ignore));
        mBtnOk.setText(getString(R.string.carcontrol_examine));
        // A switch on a null String would throw NullPointerException, so a missing type returns
        // here.
        if (msgType == null) {
            return;
        }
        //蓝牙授权状态改变后及时更新数据
        UserVehicleManager userVehicleManager = UserVehicleManager.getInstance();
        boolean hasMoreThanOneBindCarList;
        switch (msgType) {
            case "vehicle_key_grant":
                userVehicleManager.setHasBindCarList(true);
                // Grant and enable set this vehicle's flag to true, while expire and disable set
                // it to false; update leaves it unchanged.
                userVehicleManager.changeAuthFlag(curVin, 2, true);
                grantKey();
                break;
            case "vehicle_key_enable":
                userVehicleManager.setHasBindCarList(true);
                userVehicleManager.changeAuthFlag(curVin, 2, true);
                enableKey();
                break;
            case "vehicle_key_expire":
                // After an expiry the stored VIN is cleared unless more than one bound car exists,
                // and that same boolean becomes the bind-list flag.
                hasMoreThanOneBindCarList = userVehicleManager.hasMoreThanOneBindCarList();
                if (!hasMoreThanOneBindCarList) {
                    LoginUserUtil.setVin("");
                }
                userVehicleManager.setHasBindCarList(hasMoreThanOneBindCarList);
                userVehicleManager.changeAuthFlag(curVin, 2, false);
                expiredKey();
                break;
            case "vehicle_key_disable":
                hasMoreThanOneBindCarList = userVehicleManager.hasMoreThanOneBindCarList();
                if (!hasMoreThanOneBindCarList) {
                    LoginUserUtil.setVin("");
                }
                userVehicleManager.setHasBindCarList(hasMoreThanOneBindCarList);
                userVehicleManager.changeAuthFlag(curVin, 2, false);
                disableKey();
                break;
            case "vehicle_key_update":
                userVehicleManager.setHasBindCarList(true);
                updateKey();
                break;
        }
    }

    @OnClick({R2.id.btn_ok, R2.id.btn_cancel})
    public void onClick(View view) {
        // Clicks that the utility treats as rapid repeats are dropped, so a double tap cannot open
        // two screens.
        if (!AntiShakeUtils.isValid(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_ok) {
            //新车的蓝牙授权消息的提醒，需要处理直接进入新车欢迎界面
            VehicleGuideManager.getInstance().finishGuide();
            // Only a grant opens the vehicle container for the granted VIN; every other message
            // type goes to the car list route.
            if ("vehicle_key_grant".equals(msgType)) {
                VehicleMainContainerActivity.launch(curVin);
            } else {
                startActivity("/mgCarControl/index/MyLoveCarActivity");
            }
            finish();
        } else if (id == R.id.btn_cancel) {
            //忽略按钮点击后，刷新蓝牙授权申请/二级地址展示
            EventBus.getDefault().post(new MessageEvent<>(11006, null));
            finish();
        }
    }

    private void grantKey() {
        mLlAuthDate.setVisibility(View.VISIBLE);
        mLlAuthType.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.VISIBLE);
        mBtnOk.setText(getString(R.string.carcontrol_exchange_new_car));
        String info = String.format(getResources().getString(R.string.carcontrol_vehicle_key_grant),
                String.valueOf(mobilePhone));
        mTvInfo.setText(info);

        // Privilege values 0, 1 and 2 each pick a label; any other value leaves the type text as
        // the layout set it.
        if (mPrivilege == 0) {
            mTvAuthType.setText(R.string.carcontrol_full_auth_type_hint);
        }

        if (mPrivilege == 1) {
            mTvAuthType.setText(R.string.carcontrol_half_auth_type);
        }

        if (mPrivilege == 2) {
            mTvAuthType.setText(R.string.carcontrol_min_auth_type);
        }

        // An open-ended grant shows only the "always" text; otherwise the row reads start, a dash,
        // then end.
        if (getString(R.string.carcontrol_always).equals(mEndTime)) {
            mTvAuthDate.setText(mEndTime);
        } else {
            mTvAuthDate.setText(String.format("%s-%s", mStartTime, mEndTime));
        }

        UIUtils.setRegularTypeFaceByAntonio(mTvAuthDate);
        UIUtils.setRegularTypeFaceByAntonio(mTvAuthType);
    }

    private void disableKey() {
        String info = String.format(getResources().getString(R.string.carcontrol_vehicle_key_disable), mobilePhone);
        mTvInfo.setText(info);
    }

    private void expiredKey() {
        // Expiry hides the OK button and its divider, leaving one button relabelled as an
        // acknowledgement.
        mLineView.setVisibility(View.GONE);
        mBtnOk.setVisibility(View.GONE);
        // The message body comes from the push content behind a fixed prefix string rather than
        // from a phone-number template.
        String info = getResources().getString(R.string.carcontrol_welreria) + mBlueBoothPushMessageBean.getMsg_content();
        mTvInfo.setText(info);
        mBtnCancel.setText(getString(R.string.carcontrol_kowned));
    }

    private void updateKey() {
        String info = String.format(getResources().getString(R.string.carcontrol_vehicle_key_update), mobilePhone);
        mTvInfo.setText(info);
        // The permission row appears only when the message carried a privilege; value 2 uses a
        // different label here than in grantKey.
        if (mPrivilege != -1) {
            if (mPrivilege == 0) {
                mTvAuthType.setText(R.string.carcontrol_full_auth_type_hint);
            }

            if (mPrivilege == 1) {
                mTvAuthType.setText(R.string.carcontrol_half_auth_type);
            }

            if (mPrivilege == 2) {
                mTvAuthType.setText(R.string.carcontrol_min_auth_type_message);
            }

            mLlAuthType.setVisibility(View.VISIBLE);
            mTvAuthTypeHint.setText(getString(R.string.carcontrol_bule_tooth_permissions_detail));
        }

        // The date row is shown only when the message had a start time, since mStartTime is set
        // only then.
        if (mStartTime != null) {
            if (getString(R.string.carcontrol_always).equals(mEndTime)) {
                mTvAuthDate.setText(mEndTime);
            } else {
                mTvAuthDate.setText(String.format("%s-%s", mStartTime, mEndTime));
            }
            mLlAuthDate.setVisibility(View.VISIBLE);
            mTvAuthDateHint.setText(getString(R.string.carcontrol_bule_tooth_auth_date_hint_detail));
        }
    }

    private void enableKey() {
        // With no phone number the text falls back to the prefix plus the push content, as in
        // expiredKey.
        String info = TextUtils.isEmpty(mobilePhone) ? getResources().getString(R.string.carcontrol_welreria) + mBlueBoothPushMessageBean.getMsg_content()
                : String.format(getResources().getString(R.string.carcontrol_vehicle_key_ensable), mobilePhone);
        mTvInfo.setText(info);
    }

    /**
     * 将时间戳转为字符串
     */
    private String formatDate(long timesTemp) {
        // A new formatter per call uses the default locale and time zone, so the shown day follows
        // the device's zone.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(timesTemp);
        String strDate = simpleDate.format(date);
        return strDate;
    }

    /**
     * 将字符串转为时间戳
     */
    private long dateToTimestamp(String createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date d;
        try {
            // The formatter is lenient by default, so out-of-range fields roll over instead of
            // failing; only unparseable text reaches the catch and returns 0.
            d = sdf.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return d.getTime();
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        // No presenter is supplied; this screen does its work directly in the activity.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
