package com.welreria.mgbase.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 导航语音播报：把导航文字交给系统 TextToSpeech 朗读
 */
public class AmapTTSController {

    private static AmapTTSController sInstance;

    private final Context mContext;
    private TextToSpeech mTts;

    private AmapTTSController(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AmapTTSController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AmapTTSController(context);
        }
        return sInstance;
    }

    public void init() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    mTts.setLanguage(Locale.CHINA);
                }
            });
        }
    }

    public void onGetNavigationText(String text) {
        if (mTts == null) {
            init();
        }
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    public void stopSpeaking() {
        if (mTts != null) {
            mTts.stop();
        }
    }
}
