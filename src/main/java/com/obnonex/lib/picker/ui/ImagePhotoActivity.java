package com.obnonex.lib.picker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：列出媒体库图片，勾选后返回已选图片与新选图片（RESULT_CODE_ITEMS, EXTRA_RESULT_ITEMS）
 */
public class ImagePhotoActivity extends AppCompatActivity {

    protected final List<ImageItem> images = new ArrayList<>();
    protected final ArrayList<ImageItem> checked = new ArrayList<>();
    private TextView tvDone;

    /**
     * 本次最多可选数量
     */
    protected int maxCount() {
        ImagePicker picker = ImagePicker.getInstance();
        return Math.max(0, picker.getSelectLimit() - picker.getSelectedImages().size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvDone = new TextView(this);
        tvDone.setGravity(Gravity.END);
        tvDone.setPadding(24, 24, 24, 24);
        tvDone.setOnClickListener(v -> done());
        root.addView(tvDone);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadImages();
        grid.setAdapter(new GridAdapter());
        updateDone();
    }

    /**
     * 列表中的一张图片
     */
    protected ImageItem newItem() {
        return new ImageItem();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = newItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.addTime = cursor.getLong(2);
                images.add(item);
            }
        } catch (Exception ignored) {
            // 没有读取权限或媒体库不可用时列表为空
        }
    }

    private void updateDone() {
        tvDone.setText("完成(" + checked.size() + "/" + maxCount() + ")");
    }

    /**
     * 已选的图片，返回时排在新选图片之前
     */
    protected ArrayList<ImageItem> selectedBefore() {
        return new ArrayList<>(ImagePicker.getInstance().getSelectedImages());
    }

    protected void done() {
        ArrayList<ImageItem> result = selectedBefore();
        for (ImageItem item : checked) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            CheckBox box = new CheckBox(parent.getContext());
            cell.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            CheckBox box = (CheckBox) cell.getChildAt(1);
            ImageItem item = images.get(position);
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePhotoActivity.this, item.path, image,
                        image.getLayoutParams().width, image.getLayoutParams().height);
            }
            box.setOnCheckedChangeListener(null);
            box.setChecked(checked.contains(item));
            box.setOnCheckedChangeListener((b, isChecked) -> {
                if (isChecked && !checked.contains(item)) {
                    if (checked.size() >= maxCount()) {
                        b.setChecked(false);
                        ImagePicker.getInstance().checkLimit(ImagePhotoActivity.this, Integer.MAX_VALUE);
                        return;
                    }
                    checked.add(item);
                } else if (!isChecked) {
                    checked.remove(item);
                }
                updateDone();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
