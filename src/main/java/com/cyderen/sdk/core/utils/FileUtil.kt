/*
 * Static helpers for files: testing whether a path decodes as an image, trimming a path to its
 * bare name, formatting byte counts in 1024-based units, converting between files and Base64 text,
 * deleting trees recursively and creating a parent folder. The Base64 helpers print their I/O
 * failures and report them as false or an empty string instead of throwing.
 */
package com.cyderen.sdk.core.utils

import android.graphics.BitmapFactory
import android.util.Base64

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat

object FileUtil {

    /**
     * 判断是否为图片
     * @param filePath
     * @return `true`: 是<br></br>`false`: 不是
     */
    fun isImageFile(filePath: String): Boolean {
        val options = BitmapFactory.Options()
        // Bounds-only decoding reads the image header without allocating pixels, and outWidth
        // stays -1 when the file can't be decoded.
        options.inJustDecodeBounds = true
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)
        return options.outWidth != -1
    }

    /**
     * 根据路径，获取文件不带扩展名的文件名
     */
    fun getFileNameByPath(path: String): String? {
        var fileName = ""
        val index = path.lastIndexOf("/")
        val end = path.lastIndexOf(".")
        // Both a slash and a dot are needed, otherwise the empty string is returned; for example
        // "/a/b.jpg" gives "b".
        if (index != -1 && end != -1) {
            fileName = path.substring(index + 1, end)
        }
        return fileName
    }


    /**
     * 转换文件大小
     */
    fun getFileSize(fileSize: Long): String? {
        if (fileSize <= 0) {
            return "0"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the whole part of the log base 1024: 1536 gives 1, so size is 1.5 and the
        // result is "1.5 KB".
        val digitGroups = (Math.log10(fileSize.toDouble()) / Math.log10(1024.0)).toInt()
        val size = fileSize.toDouble() / Math.pow(1024.0, digitGroups.toDouble())
        val df = DecimalFormat("#,##0.#")
        return df.format(size) + " " + units[digitGroups]
    }

    fun decoderBase64File(base64Code: String, savePath: String): Boolean {
        var fos: FileOutputStream? = null
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below so the method returns false.
            val buffer = Base64.decode(base64Code, Base64.DEFAULT)
            fos = FileOutputStream(savePath)
            fos.write(buffer)
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return false
    }

    fun encodeBase64File(file: File): String {
        var inputFile: InputStream? = null
        try {
            inputFile = FileInputStream(file)
            // The buffer is sized from available() and filled by a single read, whose returned
            // count bounds the encoded bytes.
            val buffer = ByteArray(inputFile.available())
            val length = inputFile.read(buffer)
            return Base64.encodeToString(buffer, 0, length, Base64.DEFAULT)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    fun delete(file: File) {
        try {
            // Children go first because File.delete only removes an empty directory.
            if (file.isDirectory) {
                val fileNames = file.list()
                if (fileNames != null) {
                    for (fileName in fileNames) {
                        val f = File(file, fileName)
                        delete(f)
                    }
                }
            }
            // A false return from delete is ignored; only thrown exceptions get printed.
            file.delete()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun delete(path: String) {
        delete(File(path))
    }

    fun checkFilePath(path: String): Boolean {
        val file = File(path)
        val folder = file.parentFile
        // True when the parent folder already exists or was created along with any missing
        // ancestors.
        return folder.exists() || folder.mkdirs()
    }
}
