/*
 * Copies, gzip-compresses, reads and writes files through Okio buffered sources and sinks, for
 * callers that want a result value instead of exceptions. Each method opens a buffered source or
 * sink on a file, moves the data, and closes both in finally through close(), which ignores
 * IOException, so closing a sink a second time after an explicit close is harmless. Failures are
 * printed and reported as false, an empty result, a returned Exception or nothing at all. The only
 * shared state is the buffer size constant.
 */
package com.cyderen.sdk.core.utils

import android.text.TextUtils
import com.cyderen.sdk.core.net.exception.BMFileException
import okio.BufferedSink
import okio.BufferedSource
import okio.GzipSink
import okio.Okio
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * OkIo 读写工具
 */
object OkIOUtil {

    /**
     * Size of the array writeStream2File reads into on each pass, 8192 bytes; a 20000-byte stream
     * takes reads of 8192, 8192 and 3616 bytes before read returns -1.
     */
    private const val LENGTH_BYTE = 1024 * 8 //文件缓冲区大小

    /**
     * 关闭流
     */
    fun close(vararg closeables: Closeable) {
        if (closeables.isEmpty()) return
        closeables.forEach {
            // Each closeable is closed in its own try, so an IOException from one is dropped and
            // does not stop the rest from closing.
            try {
                it.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * 拷贝文件
     */
    fun copyFile(oldPathName: String, newPathName: String): Boolean {
        val file = File(oldPathName)
        // A missing, non-file or unreadable source yields false before the target is touched.
        if (!file.exists()) return false
        if (!file.isFile) return false
        if (!file.canRead()) return false

        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            val newFile = File(newPathName)
            // Parent directories are created first so the sink can open the target; an existing
            // target is overwritten from its start, not appended to.
            if (!newFile.exists()) {
                File(newFile.parent).mkdirs()
                newFile.createNewFile()
            }
            source = Okio.buffer(Okio.source(file))
            sink = Okio.buffer(Okio.sink(newFile))
            sink.writeAll(source)
            // Closing here flushes the buffer inside the try, so a write error becomes false; the
            // later close in finally then does nothing.
            sink.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            source?.apply { close(this) }
            sink?.apply { close(this) }
        }
    }

    /**
     * gzip压缩文件
     * @return 是否成功
     */
    fun gZipCompress(srcFile: File): Boolean {
        // Only the last extension is dropped: "app.log" becomes "app.gz", placed in the same
        // directory as the source.
        val fileName = srcFile.name.substring(0, srcFile.name.lastIndexOf("."))
        val file = File(srcFile.parent + File.separator + fileName + ".gz")
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            // Any earlier archive is deleted so the output starts empty.
            FileUtil.delete(file)
            file.createNewFile()
            source = Okio.buffer(Okio.source(srcFile))
            // Bytes flow from the buffer through the gzip deflater into the file; closing the
            // buffered sink writes the gzip trailer.
            val gZipSink = GzipSink(Okio.sink(file))
            sink = Okio.buffer(gZipSink)
            sink.writeAll(source)
            sink.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            source?.apply { close(this) }
            sink?.apply { close(this) }
        }
    }

    /**
     * gzip压缩文件
     * @return 是否成功
     */
    fun gZipCompress(srcFile: File, targetFile: File): Boolean {
        // Works like the one-argument overload but writes to the caller's chosen file.
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            FileUtil.delete(targetFile)
            targetFile.createNewFile()
            source = Okio.buffer(Okio.source(srcFile))
            val gZipSink = GzipSink(Okio.sink(targetFile))
            sink = Okio.buffer(gZipSink)
            sink.writeAll(source)
            sink.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            source?.apply { close(this) }
            sink?.apply { close(this) }
        }
    }

    /**
     * gzip压缩文件
     * @return 文本为空或文件创建失败时返回false
     * @throws IOException
     */
    @Throws(IOException::class)
    fun gZipCompress(file: File, text: String): Boolean {
        // Empty text yields false before the file is created or opened.
        if (TextUtils.isEmpty(text)) return false
        // An existing file is reused and overwritten from its start, since Okio.sink opens without
        // append.
        if (!file.exists() && !file.createNewFile()) return false

        var sink: BufferedSink? = null
        try {
            val fileSink = Okio.sink(file)
            sink = Okio.buffer(GzipSink(fileSink))
            sink.writeUtf8(text)
            sink.flush()
            sink.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            sink?.apply { close(this) }
        }
        return true
    }

    /**
     * 读取文件转化成字节数组
     * @param file 文件
     */
    fun readFile2ByteArray(file: File): ByteArray {
        // Starts empty, so a missing file or a read error both yield a zero-length array, the same
        // as an empty file.
        var b = ByteArray(0)
        var source: BufferedSource? = null
        try {
            if (file.exists()) {
                source = Okio.buffer(Okio.source(file))
                b = source.readByteArray()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            source?.apply { close(this) }
        }
        return b
    }

    /**
     * 读取文件转化成String
     * @param path 路径
     */
    fun readFile2String(path: String): String {
        // Starts empty, so a missing file or a read error both yield "", the same as an empty
        // file.
        var result = ""
        var source: BufferedSource? = null
        try {
            val file = File(path)
            if (file.exists()) {
                source = Okio.buffer(Okio.source(file))
                result = source.readUtf8()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            source?.apply { close(this) }
        }

        return result
    }

    /**
     * 写入字节数组到文件中
     * @param file   文件
     * @param bytes  数据
     * @param append 是否追加
     */
    fun writeByte2File(file: File, bytes: ByteArray, append: Boolean = true) {
        var sink: BufferedSink? = null
        try {
            // append defaults to true, so repeated calls add to the file; false truncates it on
            // opening.
            sink = Okio.buffer(if (append) Okio.appendingSink(file) else Okio.sink(file))
            // Buffered bytes reach the file only when finally closes the sink, and an IOException
            // from that last flush is dropped by close.
            sink.write(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            sink?.apply { close(this) }
        }
    }

    /**
     * 写入文件
     * @param path        文件路径
     * @param inputStream 输入流
     * @param append      是否追加
     * @return 失败时的异常，成功返回null
     */
    fun writeStream2File(path: String, inputStream: InputStream, append: Boolean = true): Exception? {
        val file = File(path)
        val dir = file.parentFile
        // A parent directory that cannot be created is reported as a returned BMFileException.
        if (!dir.exists() && !dir.mkdirs()) return BMFileException()

        var len: Int
        val buffer = ByteArray(LENGTH_BYTE)

        var bufferedSink: BufferedSink
        try {
            // Errors opening the file are returned rather than thrown; the input stream is not
            // closed by this method in any path.
            val sink = if (append) Okio.appendingSink(file) else Okio.sink(file)
            bufferedSink = Okio.buffer(sink)
        } catch (e: Exception) {
            e.printStackTrace()
            return e
        }

        try {
            do {
                len = inputStream.read(buffer, 0, buffer.size)
                if (len == -1) break
                // Only len bytes are written, so a short final read does not copy leftover bytes
                // from the previous pass.
                bufferedSink.write(buffer, 0, len)
            } while (true)
            bufferedSink.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return e
        } finally {
            close(bufferedSink)
        }

        // null means every byte was copied and the sink closed without error.
        return null
    }

    /**
     * 写入字符串到文件中
     * @param path   文件路径
     * @param text   数据
     * @param append 是否追加
     */
    fun writeString2File(path: String, text: String, append: Boolean = true) {
        val file = File(path)
        var sink: BufferedSink? = null
        try {
            sink = Okio.buffer(if (append) Okio.appendingSink(file) else Okio.sink(file))
            // A newline goes before the text only when the file already has content, so appended
            // entries land on separate lines; in overwrite mode the sink has already truncated the
            // file, so its length is 0 and no newline is added.
            val value = if (file.length() != 0L) {
                "\n$text"
            } else {
                text
            }
            sink.writeUtf8(value)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            sink?.apply { close(this) }
        }
    }

    /**
     * 写入字符串到文件中
     * @param file   文件
     * @param text   数据
     * @param append 是否追加
     */
    fun writeString2File(file: File, text: String, append: Boolean = true) {
        writeString2File(file.absolutePath, text, append)
    }
}
