package com.obnonex.feedback.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.UriUtils;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 意见反馈拍照：拍照后把照片加入已选图片返回（RESULT_CODE_ITEMS, EXTRA_RESULT_ITEMS）
 */
public class CropCameraActivity extends AppCompatActivity {

    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_PHOTO = "photo_path";
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO);
            return;
        }
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "feedback");
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Uri uri = UriUtils.file2Uri(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && new File(photoPath).exists()) {
            ArrayList<ImageItem> result = new ArrayList<>(ImagePicker.getInstance().getSelectedImages());
            ImageItem item = new ImageItem();
            item.setPath(photoPath);
            item.name = new File(photoPath).getName();
            result.add(item);
            Intent intent = new Intent();
            intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
            setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        }
        finish();
    }
}
