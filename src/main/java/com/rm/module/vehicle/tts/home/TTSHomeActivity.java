package com.rm.module.vehicle.tts.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rm.lib.carcontrolbanma.ui.InternalBaseActivity;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;

import java.util.ArrayList;

/**
 * 声音复刻首页（录音提交后回到这里）
 */
public class TTSHomeActivity extends InternalBaseActivity {

    private static final String EXTRA_KEY_VOICE_LIST = "extra_key_voice_list";
    private static final String EXTRA_KEY_FROM_GUIDE = "extra_key_from_guide";

    public static void go(Context context, ArrayList<TTSVoiceBean> voiceList, boolean fromGuide) {
        Intent intent = new Intent(context, TTSHomeActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_KEY_VOICE_LIST, voiceList);
        intent.putExtra(EXTRA_KEY_FROM_GUIDE, fromGuide);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_home;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.vehicle_tts_home_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
