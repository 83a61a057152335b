package com.rm.kit.vehicle.widget;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音工具：录制 PCM 并写成 WAV 文件，到达最长时间或 stopRecording 时停止并回调
 */
public class CarControlVoiceRecorder {

    /**
     * 录音停止（主动停止或到达最长时间）
     */
    public interface RecordStopCallback {
        void onStop();
    }

    private static final int SAMPLE_RATE = 16000;

    private final int maxRecordTime;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordStopCallback stopCallback;
    private volatile boolean recording;
    private volatile Thread recordThread;

    private CarControlVoiceRecorder(int maxRecordTime, File file) {
        this.maxRecordTime = maxRecordTime;
        this.file = file;
    }

    /**
     * 16kHz 单声道 16 位录音，maxRecordTime 为毫秒
     */
    public static CarControlVoiceRecorder get16KHzMonoRecorder(Context context, int maxRecordTime, File file) {
        return new CarControlVoiceRecorder(maxRecordTime, file);
    }

    /**
     * 麦克风可用（没有被其他应用占用）
     */
    public static boolean getMicrophoneAvailable(Context context) {
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize());
            return record.getState() == AudioRecord.STATE_INITIALIZED;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }

    private static int bufferSize() {
        return Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 3200);
    }

    public void setRecordStopCallback(RecordStopCallback callback) {
        stopCallback = callback;
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        recording = true;
        Thread previous = recordThread;
        Thread thread = new Thread(() -> {
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            record();
        }, "voice-recorder");
        recordThread = thread;
        thread.start();
        mainHandler.postDelayed(this::stopRecording, maxRecordTime);
    }

    public void stopRecording() {
        mainHandler.removeCallbacksAndMessages(null);
        recording = false;
    }

    private void record() {
        int size = bufferSize();
        AudioRecord record = null;
        long dataLength = 0;
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[44]);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
            byte[] buf = new byte[size];
            while (recording && Thread.currentThread() == recordThread) {
                int n = record.read(buf, 0, buf.length);
                if (n > 0) {
                    out.write(buf, 0, n);
                    dataLength += n;
                }
            }
        } catch (Exception ignored) {
            // 录音失败时文件只有头部
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // 未开始录音
                }
                record.release();
            }
            writeWavHeader(dataLength);
            if (Thread.currentThread() == recordThread) {
                recording = false;
            }
            mainHandler.post(() -> {
                if (stopCallback != null) {
                    stopCallback.onStop();
                }
            });
        }
    }

    private void writeWavHeader(long dataLength) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            int byteRate = SAMPLE_RATE * 2;
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(byteRate));
            raf.writeShort(Short.reverseBytes((short) 2));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataLength));
        } catch (IOException ignored) {
            // 文件不可写时保留原样
        }
    }
}
