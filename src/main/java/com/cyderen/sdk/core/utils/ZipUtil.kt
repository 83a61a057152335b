/*
 * Packs a file or a directory tree into a zip archive and unpacks archives into a directory.
 * Zipping walks the tree recursively through the private zipFile, which builds each entry name
 * from its parent path and stops at the first file that fails. After such a failure, the public
 * overload deletes the partial archive. Unzipping streams every entry from a single
 * ZipInputStream, rejects the whole archive when any entry name contains "..", and skips macOS
 * metadata entries. Most I/O failures are caught, printed and reported as a false result.
 */
package com.cyderen.sdk.core.utils

import android.text.TextUtils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Zip压缩、解压工具类
 */
object ZipUtil {
    private const val BUFFER_LEN = 4096
    private const val tag = "BMZip"

    /**
     * Null, empty and all-whitespace strings count as blank; the top-level call passes an empty
     * path, so the root item's name is used without a leading separator.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) {
            return true
        }
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * 递归压缩文件
     *
     * @param srcFile 待压缩的文件或目录
     * @param path    在压缩包中的父路径
     * @param zos     压缩输出流
     */
    @Throws(IOException::class)
    private fun zipFile(srcFile: File, path: String, zos: ZipOutputStream): Boolean {
        // For example, path "a" and file "b.txt" give "a/b.txt" where the separator is "/", while
        // path "" gives just "b.txt".
        val tmpPath = path + (if (isSpace(path)) "" else File.separator) + srcFile.name
        if (srcFile.isDirectory) {
            val files = srcFile.listFiles()
            if (files.isNullOrEmpty()) {
                // An empty directory still gets an entry ending in "/" so that it is recreated on
                // unzip; listFiles() returns null when the directory cannot be listed, which takes
                // the same branch.
                zos.putNextEntry(ZipEntry("$tmpPath/"))
                zos.closeEntry()
            } else {
                for (file in files) {
                    if (!zipFile(file, tmpPath, zos)) {
                        return false
                    }
                }
            }
        } else {
            var `is`: InputStream? = null
            try {
                `is` = BufferedInputStream(FileInputStream(srcFile))
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            try {
                val entry = ZipEntry(tmpPath)
                zos.putNextEntry(entry)
                var len = 0
                val buf = ByteArray(BUFFER_LEN)
                while (len != -1) {
                    len = `is`.read(buf, 0, buf.size)
                    if (len != -1) {
                        zos.write(buf, 0, len)
                    }
                }
                zos.closeEntry()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                `is`.close()
            }
        }
        return true
    }

    /**
     * 解压文件
     *
     * @param srcPath ZIP文件路径
     */
    fun unZipFile(srcPath: String?): Boolean {
        if (TextUtils.isEmpty(srcPath)) {
            return false
        }

        return unZipFile(File(srcPath!!))
    }

    fun unZipFile(srcFile: File): Boolean {
        val zipPath = srcFile.absolutePath
        // Unpacks next to the archive, into a directory whose name FileUtil.getFileNameByPath
        // derives from the archive path.
        val destPath = srcFile.parentFile.absolutePath + File.separator + FileUtil.getFileNameByPath(
            zipPath
        )
        return unZipFile(File(zipPath), File(destPath))
    }

    /**
     * 解压文件
     *
     * @param srcFile 待解压的ZIP文件
     * @param destDir 解压后存放目录
     */
    fun unZipFile(srcFile: File, destDir: File): Boolean {
        val buffer = ByteArray(BUFFER_LEN)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        try {
            ZipInputStream(FileInputStream(srcFile)).use { `in` ->
            var entry = `in`.nextEntry
            while (entry != null) {
                val entryName = entry.name
                // A name containing ".." could resolve outside destDir, so the whole archive is
                // rejected with false; entries already written before it stay on disk.
                if (!entryName.contains("..")) {
                    if (!TextUtils.isEmpty(entryName) && !entryName.contains("MACOSX") && !entryName.contains(".DS_Store")) { // 过滤压缩包中可能会出现的无关文件
                        val fileName = destDir.absolutePath + File.separator + entryName
                        val file = File(fileName)

                        //创建目录
                        if (entry.isDirectory) {
                            file.mkdirs()
                        } else {
                            // Parents are created because an archive may list a file before its
                            // directory entry, or without one.
                            file.parentFile?.mkdirs()
                            file.createNewFile()
                            //写入文件
                            FileOutputStream(file).use { out ->
                            var len = 0
                            // 循环读取流
                            while (len != -1) {
                                // Reading from the ZipInputStream returns -1 at the end of the
                                // current entry rather than the whole archive, so this loop copies
                                // exactly one entry.
                                len = `in`.read(buffer)
                                if (len != -1) {
                                    out.write(buffer, 0, len)
                                }
                            }
                            }
                        }
                    }
                    entry = `in`.nextEntry
                } else {
                    LogUtils.d(tag, "解压失败，不安全的zip文件!")
                    return false
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * 压缩文件或目录
     *
     * @param srcFile 待压缩文件或目录
     * @param zipFile 压缩完成的Zip路径
     */
    @Throws(IOException::class)
    fun zipFile(srcFile: File, zipFile: File): Boolean {
        val zos: ZipOutputStream
        try {
            zos = ZipOutputStream(FileOutputStream(zipFile))
        } catch (e: Exception) {
            e.printStackTrace()
            FileUtil.delete(zipFile)
            return false
        }

        var status = true
        try {
            // An empty path makes the root file or directory the top-level entry; a false result
            // or an exception deletes the partial archive, and the finally block closes the stream
            // in every case.
            status = zipFile(srcFile, "", zos)
            if (!status) {
                FileUtil.delete(zipFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FileUtil.delete(zipFile)
            status = false
        } finally {
            zos.close()
        }
        return status
    }

    /**
     * 压缩文件或目录
     *
     * @param srcFilePath 待压缩文件路径
     * @param zipFilePath 压缩完成的Zip路径
     */
    @Throws(IOException::class)
    fun zipFile(srcFilePath: String?, zipFilePath: String?): Boolean {
        // Null or empty paths return false without touching the file system.
        return if (TextUtils.isEmpty(srcFilePath) || TextUtils.isEmpty(zipFilePath)) {
            false
        } else zipFile(File(srcFilePath!!), File(zipFilePath!!))
    }
}
