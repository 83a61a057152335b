package com.obnonex.lib.picker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 预览已选图片，可删除当前图片；返回时带回剩余的已选图片（RESULT_CODE_BACK, EXTRA_IMAGE_ITEMS）
 */
public class ImagePreviewActivity extends AppCompatActivity {

    protected ArrayList<ImageItem> images;
    protected int position;
    protected ImageView imageView;
    protected TextView tvIndex;

    protected ArrayList<ImageItem> loadImages() {
        return ImagePicker.getInstance().getSelectedImages();
    }

    protected boolean canDelete() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = loadImages();
        position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvIndex = new TextView(this);
        tvIndex.setPadding(24, 24, 24, 24);
        root.addView(tvIndex);
        if (canDelete()) {
            TextView delete = new TextView(this);
            delete.setText("删除");
            delete.setPadding(24, 24, 24, 24);
            delete.setOnClickListener(v -> deleteCurrent());
            root.addView(delete);
        }
        imageView = new ImageView(this);
        imageView.setOnClickListener(v -> {
            if (images.size() > 0) {
                position = (position + 1) % images.size();
                show();
            }
        });
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    protected void show() {
        if (images == null || images.isEmpty()) {
            tvIndex.setText("0/0");
            imageView.setImageDrawable(null);
            return;
        }
        position = Math.min(Math.max(position, 0), images.size() - 1);
        tvIndex.setText((position + 1) + "/" + images.size());
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImagePreview(this, images.get(position).path,
                    imageView, 0, 0);
        }
    }

    private void deleteCurrent() {
        if (images.isEmpty()) {
            return;
        }
        images.remove(position);
        show();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        super.onBackPressed();
    }
}
