package com.obnonex.common.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照：照片存到 SRC_FILE；压缩后的照片放到 getLuBanCompressPath()
 */
public class PhotoUtils {

    /** 拍照请求码 */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1001;

    /** 最近一次拍照的文件 */
    public static File SRC_FILE;

    public static void takePhoto(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        SRC_FILE = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".utilcode.fileprovider", SRC_FILE));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /** 压缩后照片的目录 */
    public static String getLuBanCompressPath() {
        File dir = SRC_FILE != null ? SRC_FILE.getParentFile() : null;
        return dir == null ? "" : new File(dir, "luban").getAbsolutePath();
    }
}
