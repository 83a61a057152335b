/*
 * Keeps event records as timestamp-named .txt files under filesDir/banma/event and chooses which
 * file to write next. getLastFile reuses the newest .txt while it stays within the size limit.
 * Once it grows past the limit, the file goes with a sibling .gz path to EventUploadAction on the
 * IO thread, and a new name is returned. Every scan also resends each .gz still in the folder as
 * Base64 through BMApiImpl.
 */
package com.cyderen.sdk.core.eventtrack

import android.content.Context

import com.cyderen.sdk.core.net.BMApiImpl
import com.cyderen.sdk.core.utils.FileUtil
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.utils.ThreadUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object EventUtil {
    private const val tag = "BMEvent"
    /**
     * Limit in bytes: 10 * 1024 = 10240.
     */
    private const val MAX_RECORD_SIZE_ONE_FILE = 10 * 1024

    /**
     * Recomputed from the current clock on every read, to the minute, so two files started within
     * the same minute get the same name.
     */
    private val dateFormat: String
        private get() {
            val sdf = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)
            return sdf.format(Date())
        }

    private fun getNewFile(parent: File): File {
        return File(parent.absolutePath + File.separator + dateFormat + ".txt")
    }

    /**
     * Keeps the name up to its last dot, so X.txt pairs with X.gz in the same directory. The
     * upload work then runs off the caller's thread.
     */
    private fun upload(file: File) {
        val zipFile = File(
            file.parent + File.separator + file.name.substring(
                0,
                file.name.lastIndexOf(".")
            ) + ".gz"
        )
        ThreadUtils.runOnIoThread(EventUploadAction(file, zipFile))
    }

    /**
     * Sends the whole file as Base64 text under its own name, and EventUploadListener gets the
     * result for that file.
     */
    private fun uploadRequest(file: File) {
        // upload file
        BMApiImpl.instance.uploadEvent(
            file.name,
            FileUtil.encodeBase64File(file),
            EventUploadListener(file)
        )
    }

    /**
     * Also has side effects: each call resends every .gz found and may hand an oversized .txt off
     * for upload.
     */
    fun getLastFile(context: Context): File {
        val saveDir: File = getSaveDir(context)
        if (saveDir.listFiles().isEmpty()) {
            return getNewFile(saveDir)
        }
        var maxTime: Long = 0
        // If no .txt is listed, lastFile stays null and a new file is started.
        var lastFile: File? = null
        for (file in saveDir.listFiles()) {
            // Names are matched with contains, not endsWith, and .gz is tested first.
            if (file.name.contains(".gz")) {
                uploadRequest(file)
            } else if (file.name.contains(".txt")) {
                // Newest modification time wins. Because maxTime starts at 0, a file reporting
                // lastModified 0 is never picked.
                if (file.lastModified() > maxTime) {
                    maxTime = file.lastModified()
                    lastFile = file
                }
            }
        }
        if (lastFile == null) {
            return getNewFile(saveDir)
        }
        // A 12000-byte file exceeds 10240, so it is uploaded and a fresh name is returned, while a
        // file of exactly 10240 bytes is still reused.
        if (lastFile.length() > MAX_RECORD_SIZE_ONE_FILE) {
            LogUtils.d(tag, "upload file length:" + lastFile.length())
            upload(lastFile)
            return getNewFile(saveDir)
        }
        LogUtils.d(tag, "lastFile length:" + lastFile.length())
        LogUtils.d(tag, "lastFile name:" + lastFile.name)
        return lastFile
    }

    /**
     * Uses mkdir, which creates one level only, so banma must exist before event.
     */
    fun getSaveDir(context: Context): File {
        val dir = File(context.getFilesDir().absolutePath + File.separator + "banma")
        if (!dir.exists()) {
            dir.mkdir()
        }
        val eventDir = File(dir.absolutePath + File.separator + "event")
        if (!eventDir.exists()) {
            eventDir.mkdir()
        }
        return eventDir
    }
}
