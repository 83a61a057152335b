/*
 * Static helpers over zip archives: extracting every entry into a directory, opening one entry as
 * a stream, and listing entry names. UnZipFolder streams entries through ZipInputStream and writes
 * each file, dropping entries whose canonical path leaves the target directory via isInsideDir.
 * UpZip uses ZipFile random access and ties closing the ZipFile to closing the returned stream.
 * GetFileList reads only entry names and writes nothing to disk.
 */
package com.rm.module.emoji.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static final String TAG = "ZIP";

    public ZipUtils() {
    }

    /**
     * 解压Zip到指定的路径
     *
     * @param zipFileString ZIP的名称
     * @param outPathString 要解压缩路径
     */
    public static void UnZipFolder(String zipFileString, String outPathString) {
        // Any exception, including one thrown by isInsideDir, ends extraction and reaches the
        // caller as a RuntimeException. Files already written stay in place.
        FileOutputStream out = null;
        FileInputStream in = null;
        ZipInputStream inZip = null;
        try {
            in = new FileInputStream(zipFileString);
            inZip = new ZipInputStream(in);
            ZipEntry zipEntry;
            String szName;
            // getNextEntry positions the stream at that entry's data; the inner read loop returns
            // -1 at the end of the entry, not the end of the archive.
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(outPathString + File.separator + szName);
                    // 跳过指向解压目录之外的条目
                    if (!isInsideDir(outPathString, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(outPathString + File.separator + szName);
                    // 跳过指向解压目录之外的条目
                    if (!isInsideDir(outPathString, file)) {
                        continue;
                    }
                    // Parent directories are created because a file entry may arrive with no
                    // directory entry before it; an existing file is truncated by the
                    // FileOutputStream below.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // 获取文件的输出流
                    out = new FileOutputStream(file);
                    int len;
                    // Copies in 1024-byte chunks, so entries of any size are never held in memory
                    // whole.
                    byte[] buffer = new byte[1024];
                    // 读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断文件是否位于指定目录之内
     */
    private static boolean isInsideDir(String dirPath, File file) throws IOException {
        // Canonical paths resolve ".." and symlinks, and the trailing separator keeps a sibling
        // such as /data/out2 from matching /data/out. Example: target /data/out with entry "../x"
        // resolves to /data/x, which fails the check and is skipped.
        String canonicalDir = new File(String.valueOf(dirPath)).getCanonicalPath();
        if (!canonicalDir.endsWith(File.separator)) {
            canonicalDir += File.separator;
        }
        return file.getCanonicalPath().startsWith(canonicalDir);
    }


    /**
     * 解压缩一个文件
     * <p>
     * zipFile 压缩文件
     * fileName 解压文件名称
     */
    public static InputStream UpZip(String zipFile, String fileName) throws Exception {
        final ZipFile zipFiles = new ZipFile(zipFile);
        // fileName must match the entry name exactly as stored in the archive, including any
        // directory path.
        ZipEntry zip = zipFiles.getEntry(fileName);
        // The overridden close also closes the ZipFile, so the caller must close the returned
        // stream to release the archive; the finally closes the ZipFile even if closing the entry
        // stream throws.
        InputStream in = new FilterInputStream(zipFiles.getInputStream(zip)) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    zipFiles.close();
                }
            }
        };
        return in;
    }

    /**
     * 返回zip文件中的所有文件的文件名
     *
     * @param zipFile       zip文件
     * @param containsDir   zip文件中是否包含目录
     * @param containsEntry zip是否包含子文件
     */
    public static List<File> GetFileList(String zipFile, boolean containsDir, boolean containsEntry) throws Exception {
        List<File> fileNames = new ArrayList<File>();
        // Only entry names are read; the returned File objects are relative names, not locations
        // on disk.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
        try {
        ZipEntry zipEntry;
        String szName;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // 获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(szName);
                // The two flags filter independently, so passing false for both always returns an
                // empty list.
                if (containsDir) {
                    fileNames.add(folder);
                }
            } else {
                File file = new File(szName);
                if (containsEntry) {
                    fileNames.add(file);
                }
            }
        }
        } finally {
            // Closing the ZipInputStream also closes the FileInputStream it wraps, so the archive
            // is released even when reading fails.
            inZip.close();
        }
        return fileNames;
    }

}
