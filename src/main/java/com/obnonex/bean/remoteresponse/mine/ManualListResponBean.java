package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * 车主手册：一辆车的手册列表
 */
public class ManualListResponBean extends BaseResponseBean<ManualListResponBean.DataBean> {

    public static class DataBean implements IResponseBean {
        private String code;
        private List<ManualDataBean> data;

        public String getCode() {
            return code;
        }

        public List<ManualDataBean> getData() {
            return data;
        }

        public static class ManualDataBean implements IResponseBean {
            private int ebookId;
            private String ebookName;
            private String descrition;
            private String ffc;
            private String brand;
            private String model;
            private String vin;
            private String fileName;
            private String filePath;
            private String downloadUrl;
            private long fileSize;
            private boolean update;

            public int getEbookId() {
                return ebookId;
            }

            public String getEbookName() {
                return ebookName;
            }

            public String getDescrition() {
                return descrition;
            }

            public String getFfc() {
                return ffc;
            }

            public String getBrand() {
                return brand;
            }

            public String getModel() {
                return model;
            }

            public String getVin() {
                return vin;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public long getFileSize() {
                return fileSize;
            }

            public boolean isUpdate() {
                return update;
            }
        }
    }
}
