/*
 * Uploads one log file to object storage using temporary STS credentials, then reports the
 * uploaded files to a server. sendLog drives the whole sequence: it turns the file name into a
 * date name, fetches and caches credentials in checkSts, uploads the file in doSendFileByAction,
 * signals the end through finish, deletes a ".copy" temporary file, and finally calls
 * sendFileInfo. Successful uploads collect in mUploadParams, which sendFileInfo posts once the
 * counter in mUploadInfo drops below 1. Credential, upload and info failures are reported through
 * onLogSendCompleted with an UploadCallback error code instead of being thrown. A file name that
 * is not a number after ".copy" is removed makes Long.parseLong throw NumberFormatException.
 */
package com.rm.kit.log;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dianping.logan.SendLogRunnable;
import com.dianping.logan.Util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRunnable extends SendLogRunnable {

    private static final String TAG = "UploadRunnable";
    /**
     * Eight-digit year-month-day pattern, used as the date of the STS request and stored in the
     * resulting config.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");

    private Context mContext;
    private UploadParams mUploadParams;
    private UploadInfo mUploadInfo;
    private UploadCallback mUploadCallback;
    /**
     * Holds the date string of the file being sent. sendLog sets it and finish reads it for
     * onLogSendEnd, so sendLog must set it before finish runs.
     */
    private String mFileName;

    public UploadRunnable(
            Context context, String userId, String deviceId, UploadCallback callback, int uploadCount) {
        this.mContext = context;
        this.mUploadCallback = callback;
        this.mUploadParams = new UploadParams(userId, deviceId);
        // Seeds the counter that sendFileInfo decrements once per sendLog call.
        this.mUploadInfo = new UploadInfo(uploadCount);
    }

    @Override
    public void sendLog(File file) {
        mFileName = file.getName();

        // The ".copy" suffix is stripped so the rest of the name parses as the long timestamp
        // passed to Util.getDateStr.
        if (mFileName.contains(".copy")) {
            mFileName = mFileName.replace(".copy", "");
        }

        long time = Long.parseLong(mFileName);
        mFileName = Util.getDateStr(time);
        if (mUploadCallback != null) {
            mUploadCallback.onLogSendStart(mFileName);
        }
        // Credentials are fetched only when none are cached. If the fetch fails, stsConfig stays
        // null and doSendFileByAction returns at once, so checkSts sends the only error report,
        // while finish and sendFileInfo still run.
        checkSts();
        doSendFileByAction(file);
        finish();

        // Tests the file's own name because mFileName now holds the date string and no longer
        // contains ".copy".
        if (file.getName().contains(".copy")) {
            file.delete();
        }

        // Runs after finish, so onLogSendEnd always comes before the CODE_FINISH or
        // ERROR_CODE_UPLOAD_INFO callback.
        sendFileInfo();
    }

    @Override
    protected void finish() {
        if (mUploadCallback != null) {
            mUploadCallback.onLogSendEnd(mFileName);
        }
        // The end callback fires before the base class finishes.
        super.finish();
    }

    private void checkSts() {
        // A cached config is reused by every later call on this instance as long as it is
        // non-null.
        if (mUploadInfo.stsConfig == null) {
            try {
                String date = sDateFormat.format(System.currentTimeMillis());
                String resp =
                        HttpUtils.getSts(mUploadParams.LoganTaskDTO.getUserId(), date);
                // The body is parsed before the err_resp check, so a body that is not JSON ends in
                // the catch with ERROR_CODE_GET_STS rather than a token failure.
                JSONObject json = new JSONObject(resp);

                // This is a substring test on the raw text, and the whole response goes back to
                // the callback as bytes.
                if (resp.contains("err_resp")) {
                    JSONObject errJson = json.getJSONObject("err_resp");
                    errJson.getString("msg");
                    if (mUploadCallback != null) {
                        mUploadCallback.onLogSendCompleted(ERROR_CODE_TOKEN_FAILURE, resp.getBytes());
                    }
                } else {
                    JSONObject data = json.getJSONObject("data");
                    // Each field must be present, or getString throws JSONException, the catch
                    // reports ERROR_CODE_GET_STS and nothing is cached.
                    UploadInfo.StsConfig stsConfig =
                            new UploadInfo.StsConfig(
                                    data.getString("securityToken"),
                                    data.getString("accessKeyId"),
                                    data.getString("bucketName"),
                                    data.getString("accessKeySecret"),
                                    data.getString("protocol"),
                                    data.getString("endpoint"),
                                    data.getString("expiration"),
                                    date);
                    mUploadInfo.stsConfig = stsConfig;
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                if (mUploadCallback != null) {
                    mUploadCallback.onLogSendCompleted(ERROR_CODE_GET_STS, e.toString().getBytes());
                }
            }
        }
    }

    private void doSendFileByAction(File file) {
        if (mUploadInfo.stsConfig == null) return;

        // The name is parsed again from the file because mFileName already holds the date string.
        long time = Long.parseLong((file.getName().replace(".copy", "")));
        String fileName = Util.getDateStr(time);
        fileName = fileName + ".log";
        // For an upload date D and date string S, the key is "D/S.log".
        String objectKey = mUploadInfo.stsConfig.getUploadDate() + "/" + fileName;
        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(
                        mUploadInfo.stsConfig.getAccessKeyId(),
                        mUploadInfo.stsConfig.getAccessKeySecret(),
                        mUploadInfo.stsConfig.getSecurityToken());

        // A new client is built on each call from the cached credentials.
        OSS oss =
                new OSSClient(
                        mContext, mUploadInfo.stsConfig.getEndpoint(), credentialProvider);

        PutObjectRequest put =
                new PutObjectRequest(
                        mUploadInfo.stsConfig.getBucketName(), objectKey, file.getAbsolutePath());

        try {
            // putObject blocks on the thread that runs this runnable.
            PutObjectResult result = oss.putObject(put);
            Log.d(TAG, "upload result : " + result.toString());

            // Only status 200 is recorded. The entry keeps the name, the byte length and the
            // object key for sendFileInfo.
            if (result.getStatusCode() == 200) {
                mUploadParams
                        .LoganTaskDTO
                        .LoganTaskModel
                        .add(
                                new UploadParams.LoganTaskModel(
                                        fileName, file.length(), objectKey));
            } else {
                if (mUploadCallback != null) {
                    mUploadCallback.onLogSendCompleted(ERROR_CODE_UPLOAD_OSS, result.toString().getBytes());
                }
            }
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            if (mUploadCallback != null) {
                mUploadCallback.onLogSendCompleted(ERROR_CODE_UPLOAD_OSS, e.toString().getBytes());
            }
        }
    }

    private void sendFileInfo() {
        // The counter drops on every call, even after a failure. Created with 2, the first call
        // gets 1 and skips, and the second gets 0 and posts.
        if (mUploadInfo.mUploadCount.decrementAndGet() < 1) {
            // When no upload succeeded, nothing is posted and no callback is made.
            if (mUploadParams.LoganTaskDTO.LoganTaskModel.size() > 0) {
                try {
                    // The server's response text is passed back with CODE_FINISH.
                    String result = HttpUtils.uploadFileInfo(mUploadParams);
                    if (mUploadCallback != null) {
                        mUploadCallback.onLogSendCompleted(CODE_FINISH, result.getBytes());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mUploadCallback != null) {
                        mUploadCallback.onLogSendCompleted(ERROR_CODE_UPLOAD_INFO, e.toString().getBytes());
                    }
                }
            }
        }
    }
}
