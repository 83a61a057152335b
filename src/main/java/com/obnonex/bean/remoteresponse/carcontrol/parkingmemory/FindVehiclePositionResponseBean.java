package com.obnonex.bean.remoteresponse.carcontrol.parkingmemory;

import java.io.Serializable;
import java.util.List;

/**
 * 停车位置与 3-D 场景文件
 */
public class FindVehiclePositionResponseBean implements Serializable {
    private List<SubFile> fileList;

    public List<SubFile> getFileList() {
        return fileList;
    }

    public static class SubFile implements Serializable {
        private int fileType;
        private String fileUrl;

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
