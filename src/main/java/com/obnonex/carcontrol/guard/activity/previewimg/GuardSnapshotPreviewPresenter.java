/*
 * Saves snapshot images to the device. applyPermissions asks for storage read and write rights.
 * Once they are granted, downloadImagePic fetches each URL through Glide into a cached file and
 * copies it into appDir. Each copy is named from the URL's last path segment plus ".jpg", then
 * registered with MediaStore, and a media scan is broadcast. Two counters shared by the callbacks
 * track the batch; when every callback has run, one toast reports the result.
 */
package com.obnonex.carcontrol.guard.activity.previewimg;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.RxPermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class GuardSnapshotPreviewPresenter extends GuardSnapshotPreviewContract.Presenter {

    @Inject
    GuardSnapshotPreviewPresenter(GuardSnapshotPreviewContract.View v) {
        super(v);
    }

    /**
     * 判断权限
     */
    @Override
    void applyPermissions(File appDir, List<String> mImageUrlList) {
        // A null or empty list shows a no-data toast and asks for no permission.
        if (mImageUrlList != null && !mImageUrlList.isEmpty()) {
            RxPermissionUtils.applyPermissions(view, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            // Boolean.TRUE.equals treats a null emission as not granted.
                            if (Boolean.TRUE.equals(granted)) {
                                downloadImagePic(mImageUrlList, appDir);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            view.showToastCenter("暂无数据");
        }
    }

    // 已保存完成的图片数量,为0表示当前没有正在进行的下载
    private int doneFlag = 0;

    // 已成功复制并登记到媒体库的图片数量
    private int savedFlag = 0;

    /**
     * 1.将网络图片用glide下载保存在本地缓存中.
     * 2.将缓存中已下载的图片复制一份到手机存储中.
     */
    final void downloadImagePic(List<String> mImageUrlList, File appDir) {
        // A nonzero count means callbacks from an earlier batch are still pending, so a new
        // request is refused until that batch finishes.
        if (doneFlag != 0) {
            view.showToastCenter("正在下载，请稍候...");
            return;
        }
        // 循环下载图片,将网络图片下载保存到缓存中.
        for (int i = 0; i < mImageUrlList.size(); i++) {
            String imageUrl = mImageUrlList.get(i);
            GlideManager.get(view.getActivity()).load(imageUrl).asFile().downLoad(file -> {
                // A null file or an incomplete copy is counted but not registered.
                File nowFile = new File(appDir, getFileName(imageUrl));
                if (file != null) {
                    // 创建一个文件并复制到手机存储中
                    copy(file, nowFile);
                }
                doneFlag++;
                // copy swallows its exceptions, so comparing lengths is the only sign that a copy
                // finished; a missing target file has length 0 and fails this check.
                if (file != null && nowFile.length() == file.length()) {
                    savedFlag++;
                    // 将保存的文件插入媒体库,通知媒体库更新数据
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, nowFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = view.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    view.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
                // The batch ends only when the count equals the list size; for example, with four
                // URLs and one null download, doneFlag is 4 and savedFlag is 3, so the failure
                // toast shows.
                if (doneFlag == mImageUrlList.size()) {
                    view.showToastCenter(savedFlag == doneFlag ? "4张快照保存成功" : "快照保存失败");
                    // Both counters reset together here, which lets the next batch start.
                    doneFlag = 0;
                    savedFlag = 0;
                }
            });
        }
    }

    /**
     * 将网络图片的链接转换成文件名
     *
     * @param imageUrl 图片url.
     * @return 文件名称带.jpg
     */
    private String getFileName(String imageUrl) {
        // For the string a/b/c this gives c, so the name is c.jpg; trailing empty segments are
        // dropped by split, so a/b/ gives b.jpg.
        String[] strings = imageUrl.split("/");
        return strings[strings.length - 1] + ".jpg";
    }

    /**
     * 图片复制.
     */
    public void copy(File src, File to) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(to);
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {//读数据
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            // Errors are only printed; the caller learns of a failure through the file length
            // check.
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
