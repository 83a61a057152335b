/*
 * Lets the user enter a licence plate as a one-character province prefix, chosen from a wheel
 * picker, plus a typed remainder, and returns the joined value as the activity result. A
 * "key_platenum" extra, if present, is split into the prefix and the text field. Typing keeps the
 * text upper-case and enables the save button once more than five characters are entered.
 * currentSelPos is shared by the picker's scroll callback, the up/down arrow buttons and the
 * confirm button, so the arrow icons show whether the selection sits at the first or last entry.
 * Save checks the joined string against pattern and only then sets RESULT_OK and finishes.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.entity.DistrictBean;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;

/**
 * 设置车牌号码页
 */
@Route(path = "/mgPickupCar/setPlateNumPage")
public class PickupCarSetPlateNumActivity extends ToolbarNewActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Holds only the part of the plate after the province prefix; the prefix lives in province.
     */
    EditText etPlateNum;

    private TextView tvPlateProvince;
    private TextView btnSavePlate;
    private ImageView ivUp, ivDown;

    // 车牌省份选择器
    private final int up_on_center = R.drawable.pickupcar_icon_up_black;
    private final int up_on_top = R.drawable.pickupcar_icon_up_grey;
    private final int down_on_center = R.drawable.pickupcar_icon_down_black;
    private final int down_on_bottom = R.drawable.pickupcar_icon_down_grey;
    /**
     * Index into districtBeans of the wheel position; it starts at 0, matching the default
     * province, which is entry 0.
     */
    private int currentSelPos;
    private OptionsPickerView pvDistrictPicker;
    private ArrayList<DistrictBean> districtBeans = new ArrayList<>(); // 省份简称
    /**
     * The order here fixes each province's picker index; there are 34 entries, so the last index
     * is 33.
     */
    private String[] districtArr = {"京", "沪", "津", "冀", "晋", "辽", "吉", "黑",
            "苏", "浙", "皖", "闽",
            "赣", "鲁", "豫", "鄂", "湘",
            "粤", "桂", "琼", "渝", "川",
            "贵", "云", "陕", "甘", "青",
            "宁", "新",
            "藏", "蒙", "港", "澳", "台"};


    /**
     * Requires one prefix character, one letter, four or five letters or digits, then one final
     * letter, digit or listed suffix, so 7 or 8 characters in total; "京AB1234" matches, while
     * lower-case letters never do.
     */
    private String pattern = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼港澳台使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳]{1}$";

    private String province = "京";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_set_plate_num;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
        mToolBarTitle.setText("请输入车牌");
    }

    @Override
    protected void setUpView() {
        tvPlateProvince = findViewById(R.id.tv_plate_province);
        etPlateNum = findViewById(R.id.et_plate_num);
        btnSavePlate = findViewById(R.id.btn_save_plate);

        // A prefilled "沪A12345" becomes province "沪" and field text "A12345".
        String platenum = getIntent().getStringExtra("key_platenum");
        if (!TextUtils.isEmpty(platenum)) {
            province = platenum.substring(0, 1);
            tvPlateProvince.setText(platenum.substring(0, 1));
            etPlateNum.setText(platenum.substring(1));
        }

        // 根据车牌号输入个数改变保存按钮状态
        changeSaveStatus(etPlateNum.getText().length());

        etPlateNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the whole current text, so this is the typed count without the prefix.
                changeSaveStatus(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) {
                    return;
                }
                String upper = s.toString().toUpperCase();
                // 已是大写时不再重设文本，避免重复触发监听
                if (upper.equals(s.toString())) {
                    return;
                }
                // setText fires this watcher again; the second pass stops at the equality check
                // above, and setSelection puts the cursor back at the end.
                etPlateNum.setText(upper);
                etPlateNum.setSelection(upper.length());
            }
        });
    }

    /**
     * 根据车牌号输入个数改变保存按钮状态
     */
    final void changeSaveStatus(int length) {
        // 输入超过5位（加上省份简称至少7位）时才可保存
        if (length > 5) {
            btnSavePlate.setBackgroundResource(R.drawable.pickupcar_btn_linear_gradient);
            btnSavePlate.setTextColor(Color.WHITE);
            btnSavePlate.setEnabled(true);
        } else {
            // Greyed and disabled while five or fewer characters are typed.
            btnSavePlate.setBackgroundResource(R.drawable.pickupcar_shape_circular_btn_submit);
            btnSavePlate.setTextColor(Color.parseColor("#ADADAD"));
            btnSavePlate.setEnabled(false);
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // districtBeans must be filled before initDistrictPicker hands it to the picker.
        getDistrictData();
        initDistrictPicker();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        RxUtils.clicks(tvPlateProvince, 1000, this::onProvinceClick);
        RxUtils.clicks(btnSavePlate, 1000, this::onSaveClick);
    }

    private void onProvinceClick(Object o) {
        // Hides the keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        pvDistrictPicker.show();
    }

    private void onSaveClick(Object o) {
        // Save is only enabled with six or more typed characters, so this is at least 7 long;
        // "京A123456" (8 characters) passes, while 9 or more always fails the pattern.
        String platenum = province + etPlateNum.getText().toString();
        if (platenum.matches(pattern)) {
            Intent intent = new Intent();
            intent.putExtra("key_platenum", platenum);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            MGToast.showShortToast(this, "请输入正确车牌");
        }


    }

    private void getDistrictData() {
        for (int i = 0; i < districtArr.length; i++) {
            // The id equals the array index, so a picker position maps straight back to the same
            // entry.
            DistrictBean districtBean = new DistrictBean(i, districtArr[i]);
            districtBeans.add(districtBean);
        }
    }


    private void initDistrictPicker() {
        // Wires a selection callback, a scroll callback and a custom layout whose arrows and
        // confirm button are bound in onDistrictLayoutReady.
        pvDistrictPicker = new OptionsPickerBuilder(this, this::onDistrictSelected).setOptionsSelectChangeListener(this::onDistrictScrolled).setLayoutRes(R.layout.pickupcar_layout_select_plate_district, this::onDistrictLayoutReady).setLineSpacingMultiplier(1.3f).build();
        pvDistrictPicker.setPicker(districtBeans);
    }


    public void onDistrictSelected(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        province = districtBeans.get(options1).getPickerViewText();
        tvPlateProvince.setText(province);
        currentSelPos = options1;
    }

    public void onDistrictScrolled(int index, int option2, int option3) {
        currentSelPos = index;
        // With 34 entries, index 0 greys the up arrow and index 33 greys the down arrow.
        ivUp.setImageResource(index == 0 ? up_on_top : up_on_center);
        ivDown.setImageResource(currentSelPos == districtBeans.size() - 1 ? down_on_bottom : down_on_center);
    }


    public void onDistrictLayoutReady(View v) {
        TextView tvSetDistrict = v.findViewById(R.id.tv_sure);
        ivUp = v.findViewById(R.id.iv_up);
        ivDown = v.findViewById(R.id.iv_down);
        // Sets the starting arrow icons from the current selection instead of waiting for a
        // scroll.
        ivUp.setImageResource(currentSelPos == 0 ? up_on_top : up_on_center);
        ivDown.setImageResource(currentSelPos == districtBeans.size() - 1 ? down_on_bottom : down_on_center);
        ivDown.setOnClickListener(this::onDownClick);
        ivUp.setOnClickListener(this::onUpClick);
        tvSetDistrict.setOnClickListener(this::onSureClick);
    }

    public void onDownClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Stops at the last entry; the pre-increment updates currentSelPos before the wheel is
        // moved to it.
        if (currentSelPos < districtBeans.size() - 1) {
            pvDistrictPicker.setSelectOptions(++currentSelPos);
            if (currentSelPos < districtBeans.size() - 1) {
                ivDown.setImageResource(down_on_center);
            } else {
                ivDown.setImageResource(down_on_bottom);
            }
            ivUp.setImageResource(up_on_center);
        }
    }

    public void onUpClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Mirror of onDownClick, stopping at index 0.
        if (currentSelPos > 0) {
            pvDistrictPicker.setSelectOptions(--currentSelPos);
            if (currentSelPos > 0) {
                ivUp.setImageResource(up_on_center);
            } else {
                ivUp.setImageResource(up_on_top);
            }
            ivDown.setImageResource(down_on_center);
        }
    }

    public void onSureClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Sends the wheel's current position to onDistrictSelected, so moving the wheel or
        // pressing the arrows alone never changes province.
        pvDistrictPicker.returnData();
        pvDistrictPicker.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Each lifecycle override wraps the superclass call with the matching tracing hook.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
