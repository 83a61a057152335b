/*
 * Request bean carrying a user id and a token, plus a file name that defaults to a timestamp
 * unless the setter replaces it.
 */
package com.obnonex.bean.remoterequest.pile.comment;

import com.obnonex.base.BaseRequestBean;

/**
 * 上传图片的请求bean
 */

public class UploadPhotoReq extends BaseRequestBean {

    private String file_name;
    
    private String userId;

    {
        // Runs before the constructor body, so each new instance starts with the current
        // millisecond count as its file name text.
        file_name = System.currentTimeMillis() + "";
    }

    public UploadPhotoReq(String userId, String token) {
        this.userId = userId;
        setToken(token);
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
