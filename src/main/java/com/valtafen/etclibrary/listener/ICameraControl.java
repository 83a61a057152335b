/*
 * Declares the contract a camera backend fulfils: opening and releasing the device, starting and
 * stopping preview, taking pictures, zooming and reporting a focus area. Frame and picture results
 * leave the implementation only through the nested PreviewCallback and PictureCallback, registered
 * with their setters. The preview flag is exposed as an AtomicBoolean, so callers hold a mutable
 * object they can read and set. Focus checks are delegated to a FocusCheckListener supplied by the
 * caller.
 */
package com.valtafen.etclibrary.listener;

import android.graphics.Rect;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 摄像头控制接口
 */
public interface ICameraControl {

    /**
     * Flash modes are plain int constants, so any int compiles where a mode is expected; only 0, 1
     * and 2 are defined.
     */
    int FLASH_OFF = 0;
    int FLASH_ON = 1;
    int FLASH_AUTO = 2;

    @interface FlashMode {

    }

    /**
     * 打开摄像头
     */
    void openCamera();

    /**
     * 释放摄像头资源
     */
    void releaseCamera();

    /**
     * 开启预览
     */
    void startPreview();

    /**
     * 停止预览
     */
    void stopPreview();

    /**
     * 设置预览回调
     */
    void setPreviewCallback(PreviewCallback previewCallback);

    /**
     * 设置拍摄回调
     */
    void setPictureCallback(PictureCallback pictureCallback);

    /**
     * 拍摄照片
     */
    void takePicture();

    /**
     * 获取预览视图
     *
     * @return 预览视图
     */
    View getPreviewView();

    /**
     * 设置预览角度
     *
     * @param angle 预览角度
     */
    void setDisplayOrientation(int angle);

    /**
     * 获取当前摄像头ID
     *
     * @return 摄像头ID
     */
    int getCameraId();

    /**
     * 设置焦点检查监听
     */
    void setAutoFocusCheck(FocusCheckListener listener);

    /**
     * 获取预览标记
     */
    AtomicBoolean getPreviewFlag();



    interface PreviewCallback {
        //预览帧回调
        int onPreviewFrame(byte[] data, int size);

    }

    interface PictureCallback {
        //拍照完成回调，结果为生成的图片
        void onPictureTaken(byte[] data);
    }

    Rect getFocusArea();

    /**
     * 摄像头放大
     */
    void setZoom(int zoom);

}
