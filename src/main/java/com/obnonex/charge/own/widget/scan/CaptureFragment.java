package com.obnonex.charge.own.widget.scan;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.obnonex.charge.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 扫码预览：相机预览帧逐帧交给解码线程（DecodeHandler），识别成功回调页面，失败取下一帧
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(String result);
    }

    private Camera camera;
    private DecodeHandler decodeHandler;
    private AnalyzeCallback analyzeCallback;
    private boolean barCode;
    private boolean scanning;

    /** 主线程：接收解码结果 */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_succeeded) {
                scanning = false;
                if (analyzeCallback != null) {
                    analyzeCallback.onAnalyzeSuccess(((Result) msg.obj).getText());
                }
            } else if (msg.what == R.id.decode_failed) {
                requestFrame();
            }
        }
    };

    public void setAnalyzeCallback(AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** 是否同时识别条形码 */
    public void setBarCode(boolean barCode) {
        this.barCode = barCode;
    }

    Handler getHandler() {
        return handler;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
            return;
        }
        startDecodeThread();
        restart();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        closeCamera();
    }

    private void startDecodeThread() {
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        if (barCode) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(() -> {
            Looper.prepare();
            decodeHandler = new DecodeHandler(this, hints);
            latch.countDown();
            Looper.loop();
        }, "charge-decode").start();
        try {
            latch.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /** 重新开始识别 */
    public void restart() {
        scanning = true;
        requestFrame();
    }

    private void requestFrame() {
        if (camera != null && scanning) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (decodeHandler != null && size != null) {
            decodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
        }
    }

    /** 闪光灯 */
    public void setLight(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void closeCamera() {
        scanning = false;
        if (decodeHandler != null) {
            decodeHandler.obtainMessage(R.id.quit).sendToTarget();
            decodeHandler = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        closeCamera();
        super.onDestroyView();
    }
}
