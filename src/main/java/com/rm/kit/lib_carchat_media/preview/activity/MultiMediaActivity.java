/*
 * Shows a swipeable gallery of image strings passed in the launching intent, with one
 * ImageScanFragment per entry and a "current/total" counter in the title view. onCreate reads the
 * start index and the list, checks or requests storage and internet permissions, then builds the
 * fragments in initData before initViewPage hands them to the ViewPager through ImagePageAdapter.
 * That order matters because the adapter takes the already filled list. Each page change rewrites
 * the counter through onPageSelected.
 */
package com.rm.kit.lib_carchat_media.preview.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.preview.adapter.ImagePageAdapter;
import com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment;

import java.util.ArrayList;
import java.util.List;

public class MultiMediaActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private TextView tvTitle;
    private ViewPager vp;
    private List<Fragment> fragments;
    /**
     * Zero-based index of the visible page; it starts from the intent extra and is -1 when that
     * extra is absent.
     */
    private int currentPostion;
    private ArrayList<String> imgs;
    /**
     * True only once every entry of permissions is granted, either at startup or by the first
     * result of the permission dialog.
     */
    private boolean hasPermission = false;
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };

    private ImagePageAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_carchat_media_activity_multimedia);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.lib_carchat_media_text_color_dark_gray)
                    .titleBar(R.id.tv_title)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        }
        tvTitle = findViewById(R.id.tv_title);
        vp = findViewById(R.id.vp);

        currentPostion = getIntent().getIntExtra("PREVIEW_IAMGE_POSITION", -1);
        imgs = getIntent().getStringArrayListExtra("PREVIEW_IMAGE_STRING_SOURCE");

        // The check runs synchronously. If it fails, the system dialog answers later in
        // onRequestPermissionsResult with request code 1, and the gallery is built either way.
        if (hasPermission(this)) {
            hasPermission = true;
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        initData();
        initViewPage();
    }

    private void initData() {
        fragments = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            // Each fragment receives the full list plus its own index, so fragment i shows
            // imgs.get(i).
            ImageScanFragment fragment = ImageScanFragment.newInstance(i, imgs);
            fragments.add(fragment);
        }
    }

    private void initViewPage() {
        mAdapter = new ImagePageAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(currentPostion);
        // The counter is 1-based: with five images and index 2, the int sum 2 + 1 is computed
        // first and the text reads "3/5".
        tvTitle.setText(currentPostion + 1 + "" + "/" + imgs.size());
    }

    /**
     * 应用权限申请的前置判断
     */
    public boolean hasPermission(Context context) {
        // An empty permission array means there is nothing to request.
        if (permissions.length == 0)
            return true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is examined, so the flag follows the first requested permission.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                hasPermission = false;
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPostion = position;
        // fragments holds one entry per image, so its size matches imgs.size() used at startup.
        tvTitle.setText(currentPostion + 1 + "" + "/" + fragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
