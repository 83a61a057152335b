/*
 * Turns the Uri of a picked image, carried in an Intent, into a local file path. On Android N and
 * later it copies the content into the app's files directory, naming the copy after the last
 * segment of the Uri path, and returns the copy's absolute path. On older versions it reads the
 * MediaStore DATA column through the content resolver. getFilePathFromURI chains getFileName,
 * isInsideDir, copyFile and copyStream, and a failure anywhere along that chain gives null instead
 * of a path.
 */
package com.obnonex.carcontrol.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageHandleUtils {

    public ImageHandleUtils() {
    }

    public static String getImagePath2(Context context, Intent intent) {
        // An empty string comes back when the intent or its data is missing, while the N-and-later
        // branch can also return null, so callers must check for both.
        String picPath = "";
        if (intent == null || intent.getData() == null) {
            return picPath;
        }
        Uri uri = intent.getData();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            picPath = getFilePathFromURI(context, uri);
        } else {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    // If the cursor has no rows, moveToFirst returns false and the following read
                    // throws; the catch absorbs this and the path stays empty.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    picPath = cursor.getString(columnIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return picPath;
    }

    private static String getFilePathFromURI(Context context, Uri uri) {
        File rootDataDir = context.getFilesDir();
        String fileName = getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            // Example: a Uri path of /external/images/media/42 gives the name 42 and a copy at
            // filesDir/42; an existing file with that name is overwritten.
            File copyFile = new File(rootDataDir + File.separator + fileName);
            // A name whose canonical form lands outside filesDir, such as one made of dot-dot
            // segments, fails this check, and nothing is written.
            if (!isInsideDir(rootDataDir, copyFile)) {
                return null;
            }
            copyFile(context, uri, copyFile);
            // copyFile deletes the destination after any exception, so this existence check is
            // what turns a failed copy into null.
            if (!copyFile.exists()) {
                return null;
            }
            return copyFile.getAbsolutePath();
        }
        return null;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            File parent = file.getCanonicalFile().getParentFile();
            // Both sides are canonical, so symlinks and dot segments are resolved before the
            // comparison; only a file sitting directly in dir passes, and a file in a subdirectory
            // does not.
            return parent != null && parent.getPath().equals(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    private static String getFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String fileName = null;
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        // A path with no slash yields null, and a path ending in a slash yields an empty name,
        // which the caller also rejects.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    private static void copyFile(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;
            OutputStream outputStream;
            try {
                outputStream = new FileOutputStream(dstFile);
            } catch (IOException e) {
                inputStream.close();
                throw e;
            }
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            dstFile.delete();
        }
    }

    private static int copyStream(InputStream input, OutputStream output)
            throws Exception, IOException {
        // Data moves in 2048-byte chunks and the total byte count is returned; for example, a
        // 5000-byte image takes reads of 2048, 2048 and 904 bytes.
        final int BUFFER_SIZE = 1024 * 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }
}
