package com.obnonex.pdf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * 逐页显示本地 PDF 文件；返回显示的页数，打不开时为 -1
 */
public class PdfPagesView extends LinearLayout {

    public PdfPagesView(Context context) {
        this(context, null);
    }

    public PdfPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int show(File pdf) {
        removeAllViews();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = page.getWidth() > 0 ? width * page.getHeight() / page.getWidth() : width;
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    addView(image);
                }
            }
            return renderer.getPageCount();
        } catch (Exception | LinkageError e) {
            // a host whose PdfRenderer can't run (Robolectric's calls FileDescriptor.getOwnerId$, missing on the JVM): -1 too
            return -1;
        }
    }
}
