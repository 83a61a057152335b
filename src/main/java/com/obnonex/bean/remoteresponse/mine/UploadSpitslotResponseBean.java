package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

/**
 * 登记反馈图片后返回的文件 id
 */
public class UploadSpitslotResponseBean extends BaseResponseBean<UploadSpitslotResponseBean.DataBean> {

    public static class DataBean implements IResponseBean {
        private long file_id;

        public long getFile_id() {
            return file_id;
        }
    }
}
