package com.obnonex.carcontrol.base.db.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车主手册：接口返回的手册信息与本地下载状态（state 0 未下载、1 已下载，也是列表的条目类型）
 */
public class ManualEntity implements MultiItemEntity {

    public long id;
    public String userId;
    public String vin;
    public String bookId;
    public int ebookId;
    public String title;
    public String desc;
    public String ffc;
    public String brand;
    public String showName;
    public String fileName;
    public String onlinePath;
    public String downloadUrl;
    public long fileSize;
    public String type;
    public boolean isUpdate;
    public int state;
    /**
     * 下载文件的本地路径
     */
    public String downloadPath;
    /**
     * zip 解压后目录页的本地路径
     */
    public String filePath;
    public transient boolean isSelected;
    public transient boolean isDownloading;
    public transient float progress;
    public transient int taskId;

    @Override
    public int getItemType() {
        return state;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getEbookId() {
        return ebookId;
    }

    public void setEbookId(int ebookId) {
        this.ebookId = ebookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFfc() {
        return ffc;
    }

    public void setFfc(String ffc) {
        this.ffc = ffc;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getType() {
        return type;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setIsUpdate(boolean update) {
        isUpdate = update;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setIsDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
