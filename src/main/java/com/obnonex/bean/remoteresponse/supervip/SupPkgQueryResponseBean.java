package com.obnonex.bean.remoteresponse.supervip;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务包：banner、服务分组、服务指南
 */
public class SupPkgQueryResponseBean extends BaseResponseBean<SupPkgQueryResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private List<SupPkgBannerListBean> supPkgBannerList;
        private List<SupPkgServeListBean> supPkgServeList;
        private List<SupPkgBannerListBean> supPkgConsultList;

        public List<SupPkgBannerListBean> getSupPkgBannerList() {
            return supPkgBannerList;
        }

        public List<SupPkgServeListBean> getSupPkgServeList() {
            return supPkgServeList;
        }

        public List<SupPkgBannerListBean> getSupPkgConsultList() {
            return supPkgConsultList;
        }

        public static class SupPkgBannerListBean implements Serializable {
            private String uri;
            private String title;
            private String informationId;
            private String informationType;
            private String informationTitle;
            private String isShowMsgInform;

            public Object getUri() {
                return uri;
            }

            public String getTitle() {
                return title;
            }

            public String getInformationId() {
                return informationId;
            }

            public String getInformationType() {
                return informationType;
            }

            public String getInformationTitle() {
                return informationTitle;
            }

            public String getIsShowMsgInform() {
                return isShowMsgInform;
            }
        }

        public static class SupPkgServeListBean implements Serializable {
            private String name;
            private String serveType;
            private List<SupPkgServeDetailListBean> supPkgServeDetailList;

            public String getName() {
                return name;
            }

            public String getServeType() {
                return serveType;
            }

            public List<SupPkgServeDetailListBean> getSupPkgServeDetailList() {
                return supPkgServeDetailList;
            }

            public static class SupPkgServeDetailListBean implements Serializable {
                private String name;
                private String iconType;
                private String iconUrl;
                private String detailStatus;
                private String hUrl;
                private String isShowNavigationBar;

                public String getName() {
                    return name;
                }

                public String getIconType() {
                    return iconType;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getDetailStatus() {
                    return detailStatus;
                }

                public String gethUrl() {
                    return hUrl;
                }

                public String getIsShowNavigationBar() {
                    return isShowNavigationBar;
                }
            }
        }

        public static class LabelListBean implements java.io.Serializable {
        }
    }
}
