/*
 * Builds the four snapshot items of one image URL and saves them to a local directory, adding each
 * saved file to the media store. applyPermissions rejects an empty list, asks for the storage
 * permissions through RxPermissionUtils and, if they are granted, calls downloadImagePic.
 * downloadImagePic starts one Glide download per item, and each callback copies the downloaded
 * file into appDir, checks the copy and counts it. The callbacks share doneFlag and failCount:
 * when the last one is counted, one summary toast is shown and both counters return to 0.
 */
package com.obnonex.carcontrol.guard.activity.snapshot;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.obnonex.carcontrol.guard.bean.SnapshotGuardItem;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.RxPermissionUtils;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GuardSnapshotDetailPresenter extends GuardSnapshotDetailContract.Presenter {

    /**
     * Counts the images handled in the current batch, saved or not. Any nonzero value means a
     * batch is in progress, and the count is reset to 0 once it reaches the list size.
     */
    private int doneFlag = 0;

    /**
     * Counts the images of the current batch that could not be saved.
     */
    private int failCount = 0;


    @Inject
    GuardSnapshotDetailPresenter(GuardSnapshotDetailContract.View view) {
        super(view);
    }

    @Override
    void getSnapshotDetail(String image) {
        List<SnapshotGuardItem> snapshotGuardItems = new ArrayList<>();
        // Each item is the URL with an angel query value from 0 to 3; for "u" the paths are
        // "u?angel=0" through "u?angel=3".
        snapshotGuardItems.add(new SnapshotGuardItem(image+"?angel=0"));
        snapshotGuardItems.add(new SnapshotGuardItem(image+"?angel=1"));
        snapshotGuardItems.add(new SnapshotGuardItem(image+"?angel=2"));
        snapshotGuardItems.add(new SnapshotGuardItem(image+"?angel=3"));
        ((GuardSnapshotDetailContract.View) view).onGetSnapshotDetailSuccess(snapshotGuardItems);
    }

    /**
     * 判断是否开通读取手机存储权限，决定是否下载到手机
     */
    @Override
    void applyPermissions(File appDir, List<SnapshotGuardItem> guardItemList) {
        if (guardItemList == null || guardItemList.isEmpty()) {
            view.showToastCenter("暂无数据");
            return;
        }
        RxPermissionUtils.applyPermissions(view, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Throwable {
                        // A refused permission ends the flow with no toast.
                        if (granted) {
                            downloadImagePic(guardItemList, appDir);
                        }
                    }
                });
    }

    /**
     * 将四张图片下载到手机
     */
    final void downloadImagePic(List<SnapshotGuardItem> guardItemList, File appDir) {
        // Once any image of a batch has been counted, a new request gets a "please wait" toast
        // until the batch finishes.
        if (doneFlag != 0) {
            view.showToastCenter("正在下载，请稍候...");
            return;
        }
        // mkdirs also creates the missing saic parent directory.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        for (int i = 0; i < guardItemList.size(); i++) {
            String imageUrlPath = guardItemList.get(i).getImagePath();
            GlideManager.get(view.getActivity())
                    .load(imageUrlPath)
                    .asFile()
                    .downLoad(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Throwable {
                            // A null result still counts toward the batch total, as a failure.
                            if (file != null) {
                                File appFile = new File(appDir, getFileName(imageUrlPath));
                                copy(file, appFile);
                                // copy reports no result, so the copied file is checked instead.
                                doneFlag++;
                                // copy swallows its own errors, so a target that is missing or
                                // shorter than the source is counted as a failure.
                                if (appFile.exists() && appFile.length() == file.length()) {
                                ContentValues localContentValues = new ContentValues();
                                // "_data" and "mime_type" are the MediaStore DATA and MIME_TYPE
                                // columns; the inserted row's Uri is then passed to the
                                // media-scanner broadcast.
                                localContentValues.put("_data", appFile.getAbsolutePath());
                                localContentValues.put("mime_type", "image/jpeg");
                                Uri localUri=view.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,localContentValues);
                                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",localUri);
                                view.sendBroadcast(localIntent);
                                } else {
                                    failCount++;
                                }
                            } else {
                                doneFlag++;
                                failCount++;
                            }
                            // With four items, the fourth callback raises doneFlag to 4 and shows
                            // one toast; the success text names four snapshots, matching what
                            // getSnapshotDetail builds.
                            if (doneFlag == guardItemList.size()) {
                                doneFlag = 0;
                                if (failCount == 0) {
                                    view.showToastCenter("4张快照保存成功");
                                } else {
                                    view.showToastCenter("快照保存失败");
                                }
                                failCount = 0;
                            }
                        }
                    });
        }
    }

    private String getFileName(String path) {
        String[] strings = path.split("/");
        // Takes the text after the last "/" and appends ".jpg"; a path with no "/" gives the whole
        // path plus ".jpg".
        return strings[strings.length - 1] + ".jpg";
    }

    /**
     * 将文件复制到指定路径
     */
    public void copy(File src, File file) {
        FileInputStream fIn = null;
        FileOutputStream fOut = null;
        try {
            fIn = new FileInputStream(src);
            fOut = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1; an exception is only printed,
            // leaving a partial or absent target for the caller to check.
            byte[] bytes = new byte[1024];
            int length;
            while ((length = fIn.read(bytes)) > 0) {
                fOut.write(bytes, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fIn != null) {
                    fIn.close();
                }
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * List<T> transform to List<String>
     */
    @Override
    public <T> List<String> transformToList(List<T> originList, Function<T, String> consumer) {
        // Returns null, not an empty list, for null or empty input.
        if (originList == null || originList.size() <= 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            try {
                // An item whose function throws is skipped, so the result can be shorter than the
                // input.
                list.add(consumer.apply(originList.get(i)));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
