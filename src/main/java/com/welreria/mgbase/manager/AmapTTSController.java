package com.welreria.mgbase.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 导航语音播报：把导航文字交给系统 TextToSpeech 朗读
 */
public class AmapTTSController {

    private static AmapTTSController sInstance;

    private final Context mContext;
    private TextToSpeech mTts;
    private List<String> mPending = new ArrayList<>();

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
                synchronized (this) {
                    if (status == TextToSpeech.SUCCESS) {
                        mTts.setLanguage(Locale.CHINA);
                        for (String pending : mPending) {
                            speakNow(pending);
                        }
                    }
                    mPending = null;
                }
            });
        }
    }

    public void onGetNavigationText(String text) {
        if (mTts == null) {
            init();
        }
        synchronized (this) {
            if (mPending != null) {
                mPending.add(text);
                return;
            }
        }
        speakNow(text);
    }

    private void speakNow(String text) {
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    public void stopSpeaking() {
        if (mTts != null) {
            mTts.stop();
            synchronized (this) {
                if (mPending != null) {
                    mPending.clear();
                }
            }
        }
    }
}
