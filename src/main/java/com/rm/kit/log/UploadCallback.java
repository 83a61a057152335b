package com.rm.kit.log;

import com.dianping.logan.SendLogCallback;

/**
 * Codes passed to onLogSendCompleted: CODE_FINISH means success, and negative values mark
 * failures. Start and end callbacks receive the log's date string.
 */
public interface UploadCallback extends SendLogCallback {
    int CODE_FINISH = 0;
    /** files empty */
    int ERROR_CODE_FILES_EMPTY = -1;

    /** token failure */
    int ERROR_CODE_TOKEN_FAILURE = -2;

    /** get sts failure */
    int ERROR_CODE_GET_STS = -3;

    /** upload oss failure */
    int ERROR_CODE_UPLOAD_OSS = -4;

    /** upload file info failure */
    int ERROR_CODE_UPLOAD_INFO = -5;

    void onLogSendStart(String date);

    void onLogSendEnd(String date);
}
