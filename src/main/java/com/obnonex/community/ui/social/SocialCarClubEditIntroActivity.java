package com.obnonex.community.ui.social;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.community.R;

/**
 * 编辑车友会简介：结果以 INPUT_CAR_CLUB_INTRO 返回
 */
@Route(path = "/mgCommunityCarCircle/carClubEditIntro")
public class SocialCarClubEditIntroActivity extends AppCompatActivity {

    public static final String INPUT_CAR_CLUB_INTRO = "INPUT_CAR_CLUB_INTRO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_car_club_edit);
        ((TextView) findViewById(R.id.tv_title)).setText("车友会简介");
        EditText etInput = findViewById(R.id.et_input);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        etInput.setText(getIntent().getStringExtra("circleIntro"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                setResult(RESULT_OK, new Intent().putExtra(INPUT_CAR_CLUB_INTRO, text));
            }
            finish();
        });
    }
}
