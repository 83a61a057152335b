/*
 * Request bean holding three strings, the file names, file keys and file lengths, which are set
 * together through the constructor and shown in single quotes by toString.
 */
package com.obnonex.carcontrol.domain.request;

import com.obnonex.base.BaseRequestBean;

public class SaveVehicleFileRequest extends BaseRequestBean {
    /**
     * 文件名
     */
    public String fileNames;

    /**
     * 文件标识
     */
    public String fileKeys;

    /**
     * 文件长度
     */
    public String fileLengths;

    /**
     * Each value is stored as given, with no null check and no check that the three values agree
     * with each other.
     */
    public SaveVehicleFileRequest(String fileNames, String fileKeys, String fileLengths) {
        this.fileNames = fileNames;
        this.fileKeys = fileKeys;
        this.fileLengths = fileLengths;
    }

    @Override
    public String toString() {
        return "SaveVehicleFileRequest{" +
                "fileNames='" + fileNames + '\'' +
                ", fileKeys='" + fileKeys + '\'' +
                ", fileLengths='" + fileLengths + '\'' +
                '}';
    }
}
