package com.obnonex.bean.remoterequest.pile.comment;

import com.obnonex.base.BaseRequestBean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 上传图片的请求bean
 */

public class UploadPhotoReq extends BaseRequestBean {

    private String file_name;
    
    private String userId;

    {
        // The initializer runs before the constructor body, so each request starts with its
        // creation time in milliseconds as the file name. Requests built within the same
        // millisecond share a name.
        file_name = System.currentTimeMillis() + "";
    }

    public UploadPhotoReq(String userId, String token) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.userId = userId;
        setToken(token);
    }

    public String getFile_name() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return file_name;
    }

    public void setFile_name(String file_name) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.file_name = file_name;
    }
}
