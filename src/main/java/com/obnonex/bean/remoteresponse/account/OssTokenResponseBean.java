package com.obnonex.bean.remoteresponse.account;

import java.io.Serializable;

/**
 * 头像上传用的 OSS 临时凭证（社区服务）
 */
public class OssTokenResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String statusCode;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;
        private String bucketName;
        private String endpoint;
        private String domainName;

        public String getStatusCode() {
            return statusCode;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getDomainName() {
            return domainName;
        }
    }
}
