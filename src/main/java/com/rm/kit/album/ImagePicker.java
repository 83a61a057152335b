package com.rm.kit.album;

import com.obnonex.lib.picker.loader.ImageLoader;
import com.rm.kit.album.bean.ImageItem;
import com.rm.kit.album.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图的共享状态：设置与已选图片
 */
public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private final ArrayList<ImageItem> stash = new ArrayList<>();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void addSelectedImageList(List<ImageItem> images) {
        for (ImageItem item : images) {
            if (!item.isAdd && !selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        }
    }

    /**
     * 已选图片移入暂存，重新选择
     */
    public void dropSelected() {
        stash.clear();
        stash.addAll(selectedImages);
        selectedImages.clear();
    }

    public void dropStash() {
        stash.clear();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
