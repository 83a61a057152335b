package com.obnonex.community.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成带 logo 的二维码
 */
public final class QRCodeUtil {

    private static final int DEFAULT_SIZE = 400;

    private QRCodeUtil() {
    }

    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo, ErrorCorrectionLevel level) {
        return create(content, DEFAULT_SIZE, logo, level);
    }

    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        return create(content, size > 0 ? size : DEFAULT_SIZE, logo, ErrorCorrectionLevel.H);
    }

    private static Bitmap create(String content, int size, Bitmap logo, ErrorCorrectionLevel level) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // logo 占二维码的 1/5，居中
                int logoSize = size / 5;
                int left = (size - logoSize) / 2;
                Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
                return result;
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
