package com.obnonex.bean.remoteresponse.home;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

/**
 * 版本更新信息
 */
public class AppUpdateResponseBean extends BaseResponseBean<AppUpdateResponseBean.DataBean> {

    public static class DataBean implements IResponseBean {
        /**
         * 最新版本号
         */
        private int versionCode;
        private String versionName;
        /**
         * 安装包下载地址
         */
        private String downloadUrl;
        /**
         * 更新说明
         */
        private String updateContent;
        /**
         * 1: 强制更新
         */
        private int forceUpdate;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public boolean isForceUpdate() {
            return forceUpdate == 1;
        }
    }
}
