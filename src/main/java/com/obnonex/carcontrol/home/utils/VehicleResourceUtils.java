/*
 * Keeps per-vehicle resource packs in the app's internal cache. Each downloaded zip is stored in
 * one cache folder under the last segment of its URL, unpacked into a folder named after the VIN,
 * and images are later decoded from that folder. init must run first, because every path is built
 * from the two static fields it sets. unzipVehicleResources deletes the zip after a complete
 * unpack and removes the partial folder on failure. saveVehicleResourceDownloadHistory records the
 * URL for each VIN, and checkResourceIsDownloadedOrDownloading compares that record with a new URL
 * and discards the unpacked folder when the two differ.
 */
package com.obnonex.carcontrol.home.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 车型资源工具类
 */

public class VehicleResourceUtils {

    /**
     * Besides tagging log lines, TAG names the SPUtils store that maps each VIN to its last
     * recorded resource URL.
     */
    private static final String TAG = VehicleResourceUtils.class.getSimpleName();

    /**
     * Both paths stay empty until init runs, and every path below is built from them.
     */
    private static String resourcePath = "";

    private static String zipCachePath = "";

    private static final String ZIP_CACHE_NAME = "vehicleResCache";

    private static final String RESOURCE_NAME = "vehicleRes";

    public static boolean hasNewCarResources = false;//是否有新车的资源

    public VehicleResourceUtils() {
    }

    /**
     * 初始化资源文件路径
     *
     * @param context Context
     */
    public static void init(Context context) {
        // Both folders sit under the application's internal cache directory:
        // <cache>/vehicleResCache holds the zips and <cache>/vehicleRes/<vin> holds each unpacked
        // pack.
        Context applicationContext = context.getApplicationContext();
        //车型资源包缓存路径
        zipCachePath = applicationContext.getCacheDir().getAbsolutePath().concat(File.separator).concat(ZIP_CACHE_NAME);
        //车型资源包文件夹
        resourcePath = applicationContext.getCacheDir().getAbsolutePath().concat(File.separator).concat(RESOURCE_NAME);
    }

    /**
     * 解压Zip文件至指定目录
     *
     * @param zipPath Zip文件
     * @param outPath 解压目录
     */
    public static void UnZipFolder(String zipPath, String outPath) throws Exception {
        ZipFile zipFile = new ZipFile(new File(zipPath));
        try {
        // 条目不得解压到目标目录之外
        String outCanonicalPath = new File(outPath).getCanonicalPath() + File.separator;
        // outCanonicalPath ends with a separator, so a sibling folder whose name only begins with
        // the target's name, such as out2 for out, fails the prefix checks below.
        for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
            ZipEntry zipEntry = entries.nextElement();
            String szName = zipEntry.getName();

            // Directory entry names end with a slash, which is removed before the path is built.
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPath + File.separator + szName);
                // Each entry's resolved path must lie inside the target. An entry such as ../x
                // resolves elsewhere, so the archive is closed and a SecurityException stops the
                // whole unpack; entries already written stay on disk.
                if (!(folder.getCanonicalPath() + File.separator).startsWith(outCanonicalPath)) {
                    zipFile.close();
                    throw new SecurityException("Zip entry outside target dir: " + szName);
                }
                folder.mkdirs();
            } else {
                File file = new File(outPath + File.separator + szName);
                if (!file.getCanonicalPath().startsWith(outCanonicalPath)) {
                    zipFile.close();
                    throw new SecurityException("Zip entry outside target dir: " + szName);
                }
                // The parent folder is created first, since its directory entry may be missing or
                // come later in the archive.
                file.getParentFile().mkdirs();
                file.createNewFile();
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                InputStream in = null;
                try {
                    // Entries are copied in 100 KB chunks, and both streams are closed in finally
                    // even when a read fails.
                    byte[] buffer = new byte[1024 * 100];

                    // 读取（字节）字节到缓冲区
                    in = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                    int len;
                    // 从缓冲区（0）位置写入（字节）字节
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    out.close();
                }
            }
        }
        } finally {
            // The outer finally closes the archive on every path, including after the early close
            // that comes before a SecurityException.
            zipFile.close();
        }
    }

    /**
     * 下载zip包缓存文件
     *
     * @param context     Context
     * @param resourceUrl 资源包URL
     * @return 缓存文件
     */
    public static File getVehicleResourcesCacheFile(Context context, String resourceUrl) {
        // The cache folder is created when needed. The zip is named after the URL's text following
        // the last slash, or the whole URL when it has no slash.
        File cacheDir = new File(zipCachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File zipFile = new File(cacheDir, resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1));
        // A missing file is created empty. If that fails, the error is only logged and the File is
        // returned anyway.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "DownloadResource create failed");
                e.printStackTrace();
            }
        }
        return zipFile;
    }

    /**
     * 删除zip包缓存文件
     *
     * @param resourceUrl 资源包URL
     */
    public static void deleteVehicleResourcesCacheFile(String resourceUrl) {
        // A null or empty URL is ignored; otherwise the zip is found with the same naming rule as
        // getVehicleResourcesCacheFile.
        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }
        File zipFile = new File(zipCachePath, resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1));
        if (zipFile.exists()) {
            zipFile.delete();
        }
    }

    /**
     * 车型资源文件解压路径
     *
     * @param context Context
     * @param vin     车机VIN码
     * @return 解压路径
     */
    public static String getVehicleResourcesUnzipPath(Context context, String vin) {
        // Builds resourcePath/vin, the same path that getVehicleResourcePathByVin returns.
        return TextUtils.concat(resourcePath, File.separator, vin).toString();
    }

    /**
     * 车型资源文件解压路径
     *
     * @param context Context
     * @param vin     车机VIN码
     * @return 解压目录
     */
    public static File getVehicleResourcesUnzipFile(Context context, String vin) {
        return new File(getVehicleResourcesUnzipPath(context, vin));
    }

    /**
     * 删除资源文件zip包
     *
     * @param zipFileString Zip文件路径
     */
    public static void deleteVehicleResourcesZipFile(String zipFileString) {
        File zipFile = new File(zipFileString);
        // The result of delete is only logged, so a failed delete is not reported to the caller.
        boolean deleted = zipFile.delete();
        Log.d(TAG, "DownloadResource zipFile deleted:" + deleted);
    }

    /**
     * 解压车型资源文件
     *
     * @param zipFileString Zip文件路径
     * @param outPathString 解压缩后文件路径
     * @return 是否解压成功
     */
    public static boolean unzipVehicleResources(String zipFileString, String outPathString) {
        // The target folder is created first. The zip is deleted only after a complete unpack, so
        // a failed unpack leaves it in the cache.
        File outPath = new File(outPathString);
        try {
            if (!outPath.exists()) {
                outPath.mkdirs();
            }
            UnZipFolder(zipFileString, outPathString);
            Log.d(TAG, "DownloadResource unzip success" + "    zipFileString:" + zipFileString + ";outPathString:" + outPathString);
            deleteVehicleResourcesZipFile(zipFileString);
            return true;
        } catch (Exception e) {
            // On any failure, including a rejected entry, the partly written output is removed. An
            // existing VIN folder can then be taken to hold a complete pack by
            // hasLocalVehicleResource and the download check.
            if (outPath.exists() && outPath.isDirectory()) {
                // Children are deleted together with their contents, then the folder itself.
                File[] files = outPath.listFiles();
                for (File file1 : files) {
                    deleteRecursively(file1);
                }
                outPath.delete();
            }
            outPath.delete();
            Log.e(TAG, "DownloadResource unzip failed:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Children are deleted first because File.delete fails on a folder that is not empty.
     * listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * 删除zip包缓存文件夹
     *
     * @param context Context
     */
    public static void deleteVehicleResourcesCacheZipFile(Context context) {
        // Only the folder's direct entries are removed before the folder itself, which matches the
        // flat layout that getVehicleResourcesCacheFile creates.
        File zipFile = new File(zipCachePath);
        if (zipFile.exists()) {
            File[] files = zipFile.listFiles();
            for (File file : files) {
                file.delete();
            }
            zipFile.delete();
            Log.d(TAG, "DownloadResource delete success ");
        }
    }

    /**
     * 检查资源文件是有已经下载
     *
     * @param context     Context
     * @param vin         车机VIN码
     * @param downloadUrl 资源包URL
     * @return 是否已下载或正在下载
     */
    public static boolean checkResourceIsDownloadedOrDownloading(Context context, String vin, String downloadUrl) {
        // Both URLs are reduced to MD5 strings and compared. The saved URL comes from
        // saveVehicleResourceDownloadHistory, and reads as empty when nothing was saved for the
        // VIN.
        String md5ResourceUrl = EncryptUtils.encryptMD5ToString(downloadUrl);
        String saveUrl = SPUtils.getInstance(TAG).getString(vin, "");
        String md5ResourceSavedUrl = EncryptUtils.encryptMD5ToString(saveUrl);
        String vehicleResourcesUnzipPath = getVehicleResourcesUnzipPath(context, vin);

        // With the same URL, the pack counts as present or in progress when either the unpacked
        // folder or the cached zip exists. With a different URL, the unpacked pack is stale: it is
        // removed, and false tells the caller to fetch the new one.
        if (md5ResourceSavedUrl.equals(md5ResourceUrl)) {
            File zipFile = new File(TextUtils.concat(zipCachePath, File.separator, downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)).toString());
            File file = new File(vehicleResourcesUnzipPath);
            return file.exists() || zipFile.exists();
        } else {
            try {
                File unzipFile = new File(vehicleResourcesUnzipPath);
                if (unzipFile.exists()) {
                    // The unpack folder is deleted with its contents. Failures are ignored and
                    // false is returned regardless.
                    deleteRecursively(unzipFile);
                }
            } catch (Exception e) {
                // 删除失败时忽略
            }
            return false;
        }
    }

    /**
     * Builds the same resourcePath/vin path as getVehicleResourcesUnzipPath, without needing a
     * Context.
     */
    public static String getVehicleResourcePathByVin(String vin) {
       return TextUtils.concat(resourcePath, File.separator, vin).toString();
    }


    /**
     * Only the folder's existence is checked, not its contents; an empty VIN always means there is
     * no local pack.
     */
    public static boolean hasLocalVehicleResource(String vin){
        if(TextUtils.isEmpty(vin)){//如果vin码不存在的话没有本地文件
            return false;
        }
        return new File(getVehicleResourcePathByVin(vin)).exists();
    }

    /**
     * Decodes resourcePath/vin/pictureID at full size. RGB_565 stores two bytes per pixel with no
     * alpha, half the memory of ARGB_8888.
     */
    public static Bitmap findBitmapByID(String pictureID,String vin) {
        Bitmap bitmap = null;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(TextUtils.concat(resourcePath, File.separator, vin, File.separator, pictureID).toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fileInputStream, null, opt);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, only fills outWidth and
     * outHeight; calculateInSampleSize then uses them to shrink the second, real decode.
     */
    public static Bitmap findBitmapByID(String pictureID, String vin, int reqWidth, int reqHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        String absPath = TextUtils.concat(resourcePath, File.separator, vin, File.separator, pictureID).toString();
        NBSBitmapFactoryInstrumentation.decodeFile(absPath, opt);
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
        opt.inJustDecodeBounds = false;
        try{
            return NBSBitmapFactoryInstrumentation.decodeFile(absPath, opt);
        }catch (Exception | OutOfMemoryError e){
            opt.inSampleSize = calculateInSampleSize(opt, 375, 167);
            opt.inJustDecodeBounds = false;
            return NBSBitmapFactoryInstrumentation.decodeFile(absPath, opt);
        }
    }

    /**
     * Picks the larger of the rounded height and width ratios, so both sides end up near or below
     * the request; an image already within the request keeps 1. A 1500x668 image against 375x167
     * gives 4 and 4, so 4; a 1000x500 image against 300x300 gives round(1.67)=2 and round(3.33)=3,
     * so 3. The decoder may round values that are not powers of two down to a power of two.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽度和目标宽度的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;

        }
        return inSampleSize;
    }

    public static void saveVehicleResourceDownloadHistory(String vin, String resourceUrl) {
        // Stores the URL under the VIN key in the TAG store. The third argument asks for a
        // synchronous commit, so a check that follows reads the new value.
        SPUtils.getInstance(TAG).put(vin, resourceUrl, true);
    }
}
