package com.obnonex.lib.picker;

import android.app.Activity;

import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.lib.picker.loader.ImageLoader;
import com.obnonex.lib.picker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图的共享状态：设置、已选图片、暂存图片和超过数量的提醒
 */
public class ImagePicker {

    /**
     * 拍照、相册选图（返回 RESULT_CODE_ITEMS 与 EXTRA_RESULT_ITEMS）
     */
    public static final int REQUEST_CODE_TAKE_CROP = 1001;
    public static final int REQUEST_CODE_GALLERY = 1001;
    /**
     * 预览（返回 RESULT_CODE_BACK 与 EXTRA_IMAGE_ITEMS）
     */
    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private boolean blGif;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private final ArrayList<ImageItem> stash = new ArrayList<>();
    private final List<OnImageOverLimitListener> overLimitListeners = new ArrayList<>();

    /**
     * 选择数量超过上限时的提醒
     */
    public interface OnImageOverLimitListener {
        void onImageOver(Activity activity, int limit);
    }

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<ImageItem> selectedImages) {
        this.selectedImages = selectedImages == null ? new ArrayList<>() : selectedImages;
    }

    public void addSelectedImageList(List<ImageItem> images) {
        for (ImageItem item : images) {
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        }
    }

    /**
     * isAdd 为 true 时加入，为 false 时移除
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }

    /**
     * 超过上限时通知并返回 false
     */
    public boolean checkLimit(Activity activity, int count) {
        if (count > selectLimit) {
            for (OnImageOverLimitListener listener : new ArrayList<>(overLimitListeners)) {
                listener.onImageOver(activity, selectLimit);
            }
            return false;
        }
        return true;
    }

    /**
     * 把已选图片移入暂存
     */
    public void dropSelected() {
        stash.clear();
        stash.addAll(selectedImages);
        selectedImages = new ArrayList<>();
    }

    public void dropStash() {
        stash.clear();
    }

    public void clear() {
        selectedImages = new ArrayList<>();
        stash.clear();
    }

    public void addOnImageOverLimitListener(OnImageOverLimitListener listener) {
        if (!overLimitListeners.contains(listener)) {
            overLimitListeners.add(listener);
        }
    }

    public void removeOnImageOverLimitListener(OnImageOverLimitListener listener) {
        overLimitListeners.remove(listener);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setBlGif(boolean blGif) {
        this.blGif = blGif;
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
