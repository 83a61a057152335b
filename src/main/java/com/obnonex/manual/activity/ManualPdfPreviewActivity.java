package com.obnonex.manual.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obnonex.manual.R;
import com.obnonex.manual.constant.Constants;
import com.obnonex.pdf.widget.PdfPagesView;

import java.io.File;

/**
 * 打开已下载的 PDF 手册（extra pdf_path、pdf_title）
 */
public class ManualPdfPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Constants.PDF_TITLE));
        ScrollView scrollView = new ScrollView(this);
        PdfPagesView pages = new PdfPagesView(this);
        scrollView.addView(pages);
        setContentView(scrollView);
        String path = getIntent().getStringExtra(Constants.PDF_PATH);
        if (path == null || pages.show(new File(path)) < 0) {
            Toast.makeText(this, R.string.manual_open_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
