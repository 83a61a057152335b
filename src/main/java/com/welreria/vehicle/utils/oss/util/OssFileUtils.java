package com.welreria.vehicle.utils.oss.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import top.zibin.luban.Luban;

/**
 * @Description: Oss文件处理工具类
 */
public class OssFileUtils {

    /**
     * 封装好的一个生成文件名字的方法，这个文件名字中贴有时间戳信息
     *
     * @param file 用于生成不同的文件名
     * @return 文件名
     */
    public static String getFileName(File file) {

        StringBuilder saveFileName = new StringBuilder();

        // The name is the millis, a dash, six digits and the extension; photo.jpg at millis 1000
        // could become 1000-048213.jpg.
        saveFileName.append(System.currentTimeMillis()).append("-");
        Random rand = new Random();
        // Each digit is drawn independently from a new Random, so two names made in the same
        // millisecond match only if all six digits match.
        for (int i = 0; i < 6; i++) {
            saveFileName.append(rand.nextInt(10));
        }
        String filename = file.getName();
        // The extension is taken from the last dot and keeps the dot, so "a.tar.gz" yields ".gz".
        // A name with no dot gets no extension.
        int dot = filename.lastIndexOf(".");
        String fileType = dot >= 0 ? filename.substring(dot) : "";
        saveFileName.append(fileType);
        return saveFileName.toString();
    }

    /**
     * 把uri转换成文件
     */
    public static File uriToFile(Uri uri, Context context) {
        File file = null;
        String realPath;
        //开头为file://
        if ("file".equals(uri.getScheme())) {
            // getEncodedPath keeps percent escapes, and Uri.decode turns them back into the plain
            // path used for the MediaStore match.
            realPath = uri.getEncodedPath();
            //这种路径是经过编码的 需要进行解码
            if (realPath != null) {
                realPath = Uri.decode(realPath);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" with the path passed as a bound argument, so
                // the path is matched exactly without escaping.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{realPath}, null);
                int index = 0;
                cur.moveToFirst();
                // If several rows match, the last one sets both index and realPath; if none match,
                // realPath stays the decoded path and index stays 0.
                while (!cur.isAfterLast()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    realPath = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    cur.moveToNext();
                }
                cur.close();
                // The content Uri built from the row id is only printed, and the returned File is
                // built from realPath.
                if (index != 0) {
                    Uri uriTemp = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + uriTemp);
                }

            }
            // realPath is null only when the Uri had no encoded path, and then the method returns
            // null.
            if (realPath != null) {
                file = new File(realPath);
            }
        } else {
            //以content://开头的
            if ("content".equals(uri.getScheme())) {
                String realPath2;
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                // A null or empty cursor, or one without the data column, leaves realPath2 null, so
                // the method returns null. Schemes other than file and content also return null.
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        realPath2 = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    } else {
                        realPath2 = null;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (realPath2 != null) {
                    file = new File(realPath2);
                }
            }
        }
        return file;
    }

    /**
     * 上传单个文件压缩
     *
     * @param context  上下文
     * @param file     文件对象
     * @param compress 是否压缩（GIF图片和已压缩完成的文件没必要再压缩一次）
     * @return 处理结果
     */
    public static Observable<String> zipImage(Context context, File file, boolean compress) {
        // Observable.just emits the single file, so the stream yields one path and completes; a
        // null file makes Observable.just throw at once.
        return Observable.just(file).map(file2 -> {
            try {
                //gif格式图片不压缩
                if (file2.getName().toLowerCase().contains(".gif")) {
                    return file2.getPath();
                }
                if (!compress) {
                    return file2.getPath();
                }
                // Luban's get blocks until compression finishes and returns a File, whose path
                // replaces the input path.
                return Luban.with(context)
                        .load(file2)
                        .get(file2.getPath())
                        .getPath();
            } catch (IOException e) {
                e.printStackTrace();
                return file2.getPath();
            }
        });
    }

    /**
     * 上传多个文件压缩
     *
     * @param context  上下文
     * @param files    文件对象集合
     * @param compress 是否压缩（GIF图片和已压缩完成的文件没必要再压缩一次）
     * @return 处理结果
     */
    public static Observable<String> zipImages(Context context, List<File> files, boolean compress) {
        // fromIterable emits the files in list order and map compresses each in turn, so the paths
        // come out in input order.
        return Observable.fromIterable(files).map(file -> {
            try {
                //gif格式图片不压缩
                if (file.getName().toLowerCase().contains(".gif")) {
                    return file.getPath();
                }
                if (!compress) {
                    return file.getPath();
                }
                return Luban.with(context)
                        .load(file)
                        .get(file.getPath())
                        .getPath();
            } catch (IOException e) {
                e.printStackTrace();
                return file.getPath();
            }
        });
    }

}
