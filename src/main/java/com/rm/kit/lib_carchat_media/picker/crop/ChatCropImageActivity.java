package com.rm.kit.lib_carchat_media.picker.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rm.kit.lib_carchat_media.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：按 CROP_IMAGE_EXPECT_WIDTH/HEIGHT 的比例从中间裁出，结果路径以
 * "CROP_IMAGE_PATH_COMPLETION" 返回；没有期望尺寸时裁成正方形
 */
public class ChatCropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_carchat_media_activity_crop);
        String path = getIntent().getStringExtra("CROP_IMAGE_PATH");
        ImageView iv = findViewById(R.id.iv_crop);
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        iv.setImageBitmap(source);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            String out = crop(source);
            if (out != null) {
                setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_PATH_COMPLETION", out));
            }
            finish();
        });
    }

    private String crop(Bitmap source) {
        if (source == null) {
            return null;
        }
        int expectW = getIntent().getIntExtra("CROP_IMAGE_EXPECT_WIDTH", 0);
        int expectH = getIntent().getIntExtra("CROP_IMAGE_EXPECT_HEIGHT", 0);
        float ratio = expectW > 0 && expectH > 0 ? (float) expectW / expectH : 1f;
        int w = source.getWidth();
        int h = Math.round(w / ratio);
        if (h > source.getHeight()) {
            h = source.getHeight();
            w = Math.round(h * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
