package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.beans.FileUploadBean

/**
 * description: 文件上传结果的回调
 */
interface OnUploadFileListener : BMResultCallback<FileUploadBean>
