package com.cyderen.sdk.core.eventtrack

import com.cyderen.sdk.core.utils.OkIOUtil
import java.io.File

/**
 * 压缩事件文件（.txt → .gz）后删除原文件；.gz 在下次 getLastFile 时上传
 */
class EventUploadAction(private val file: File, private val zipFile: File) : Runnable {
    override fun run() {
        if (OkIOUtil.gZipCompress(file, zipFile)) {
            file.delete()
        }
    }
}
