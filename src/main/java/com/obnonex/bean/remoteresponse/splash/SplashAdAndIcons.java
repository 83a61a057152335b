package com.obnonex.bean.remoteresponse.splash;

/**
 * 闪屏广告与底部图标配置（saic-support/1.0/getActivityPlanningStyleV2）
 */
public class SplashAdAndIcons {

    private String resultCode;
    private String resultMsg;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AdvertismentDtoBean advertismentDto;
        private IconDtoBean iconDto;

        public AdvertismentDtoBean getAdvertismentDto() {
            return advertismentDto;
        }

        public IconDtoBean getIconDto() {
            return iconDto;
        }

        /**
         * 底部图标配置
         */
        public static class IconDtoBean {
            private String version;
            private String isValid;
            private String iconUrl;

            public String getVersion() {
                return version;
            }

            public String getIsValid() {
                return isValid;
            }
        }

        /**
         * 闪屏广告：isValid 100 有效、101 禁用；advertType img/video；skipType 1 H5、2 原生
         */
        public static class AdvertismentDtoBean {
            private String advertVersion;
            private String isValid;
            private String advertType;
            private String imgVideoUrl;
            private String skipType;
            private String advertUrl;
            private int expireTime;
            private String startTime;
            private String endTime;

            public String getAdvertVersion() {
                return advertVersion;
            }

            public String getIsValid() {
                return isValid;
            }

            public void setIsValid(String isValid) {
                this.isValid = isValid;
            }

            public String getAdvertType() {
                return advertType;
            }

            public String getImgVideoUrl() {
                return imgVideoUrl;
            }

            public String getSkipType() {
                return skipType;
            }

            public String getAdvertUrl() {
                return advertUrl;
            }

            public int getExpireTime() {
                return expireTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
