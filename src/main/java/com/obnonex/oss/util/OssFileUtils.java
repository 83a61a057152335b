/*
 * Helpers for preparing local files for upload: a timestamped random name that keeps the original
 * extension, resolution of a file or content Uri to a File through MediaStore, and optional image
 * compression with Luban wrapped in RxJava Observables. The compression methods are lazy, so
 * nothing runs until the returned Observable is subscribed. The work then runs on the subscribing
 * thread, since no scheduler is set. GIF files pass through unchanged in both compression paths.
 */
package com.obnonex.oss.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import top.zibin.luban.Luban;

public class OssFileUtils {

    /**
     * 获取随机的文件名
     */
    public static String getFileName(File file) {
        // The name is the current millis, a dash, six random digits from 0 to 9, then the
        // extension. A file named photo.jpg gives something like <millis>-305172.jpg. Two calls in
        // the same millisecond differ only by the random digits, so a clash is unlikely but
        // possible.
        StringBuilder builder = new StringBuilder();
        builder.append(System.currentTimeMillis());
        builder.append("-");
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            int rand = random.nextInt(10);
            builder.append(rand);
        }
        String name = file.getName();
        // The extension starts at the last dot, so "a.tar.gz" keeps ".gz". A name with no dot
        // gets no extension.
        int dot = name.lastIndexOf(".");
        return builder.append(dot >= 0 ? name.substring(dot) : "").toString();
    }

    /**
     * 将file或content类型的uri转换为文件
     */
    public static File uriToFile(Uri uri, Context context) {
        String path = null;
        // For a file Uri the decoded path is the result unless MediaStore has image rows whose
        // data column equals it. In that case the data column of the last row read replaces it.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                // index stays 0 when no row matches, so the content Uri below is built only for a
                // found image id; building and printing it does not change the returned path.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
        } else if ("content".equals(uri.getScheme())) {
            // A content Uri is asked only for the MediaStore data column, which holds a file path
            // when the provider supplies one.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            // Only the first row's data column is read. A null cursor or no data column gives null.
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    path = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Any other scheme, or no path found, returns null, so callers must check for it.
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    /**
     * 压缩图片
     */
    public static Observable<String> zipImage(Context context, File file, boolean isCompress) {
        return Observable.just(file)
                .map(new Function<File, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull File file) throws Exception {
                        // The GIF test looks for .gif anywhere in the lowercased name, so
                        // photo.GIF and a.gif.png both skip compression.
                        boolean gif = file.getName().toLowerCase().contains(".gif");
                        if (gif) {
                            return file.getPath();
                        } else {
                            if (isCompress) {
                                try {
                                    // The path of the File that Luban returns is emitted. An
                                    // IOException falls back to the original path, while any other
                                    // exception reaches the subscriber as onError.
                                    return Luban.with(context).load(file).get(file.getPath()).getPath();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return file.getPath();
                            } else {
                                return file.getPath();
                            }
                        }
                    }
                });
    }

    /**
     * 压缩多张图片
     */
    public static Observable<String> zipImages(Context context, List<File> list, boolean isCompress) {
        // Emits one path per input file in list order, and an empty list completes with no items.
        // Each file follows the same GIF, compress and fallback rules as zipImage, one after
        // another on the subscribing thread.
        return Observable.fromIterable(list).map((Function<File, String>) file -> {
            boolean gif = file.getName().toLowerCase().contains(".gif");
            if (gif) {
                return file.getPath();
            } else {
                if (isCompress) {
                    try {
                        return Luban.with(context).load(file).get(file.getPath()).getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return file.getPath();
                } else {
                    return file.getPath();
                }
            }
        });
    }
}
