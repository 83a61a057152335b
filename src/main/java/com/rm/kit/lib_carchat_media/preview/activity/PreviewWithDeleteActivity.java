/*
 * Full-screen image pager with two modes chosen by the ISLOCAL extra. Local mode takes Media
 * objects, shows a bottom bar with a counter and a delete button, and returns the remaining list
 * with result code 109 on cancel, back or fragment callback. Remote mode takes image strings,
 * stores width-percent and quality in shared preferences, shows only a count label, ignores
 * clicks, and listens for DownloadManager completion broadcasts to report the save and trigger a
 * media scan. onCreate reads every extra before initView, setViewVisiable and initVP, because all
 * three branch on isLocal and the chosen list.
 */
package com.rm.kit.lib_carchat_media.preview.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.fragmentcallbackactivity.FragmentCallbackActivity;
import com.rm.kit.lib_carchat_media.picker.utils.SharePreferenceUtils;
import com.rm.kit.lib_carchat_media.preview.adapter.ImageWithDeletePageAdapter;
import com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewWithDeleteActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, FragmentCallbackActivity {
    private ViewPager vp;
    private TextView tvCancle;

    private int mCurrentPostion;
    private ImageWithDeletePageAdapter mAdapter;
    private RelativeLayout rl_bottom;
    private ImageView imgDelete;
    private ArrayList<Media> datas;
    private ArrayList<String> datasImag;
    private TextView tvCount;
    private TextView tv_countNum;
    private boolean isLocal = true;
    /**
     * Kept index-aligned with datas, so fragment i shows datas.get(i); deletion relies on this
     * pairing.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Passed unchanged to every fragment; 1028 is used when the launcher supplies no FROM_KEY.
     */
    private int mFromKey = 1028;
    private String width_percent;
    private String quality;
    /**
     * Page count captured in initVP and used by the counter in onPageSelected.
     */
    private int dataSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_carchat_media_activity_previewwithdelte);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.lib_carchat_media_text_color_dark_gray)
                    .titleBar(R.id.tv_title)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        }

        isLocal = getIntent().getBooleanExtra("ISLOCAL", true);
        mCurrentPostion = getIntent().getIntExtra("PREVIEW_IAMGE_POSITION", -1);
        mFromKey = getIntent().getIntExtra("FROM_KEY", 1028);

        if (isLocal) {
            datas = getIntent().getParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
        } else {
            width_percent = getIntent().getStringExtra("width-percent");
            quality = getIntent().getStringExtra("quality");
            // The remote display options are saved under the same keys they arrived with.
            SharePreferenceUtils.keepContent(this, "width-percent", width_percent);
            SharePreferenceUtils.keepContent(this, "quality", quality);
            // Remote mode reads the same key as a Serializable list of strings, not as Parcelable
            // Media.
            datasImag = (ArrayList<String>) getIntent().getSerializableExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
            // The receiver is registered only in remote mode, and onDestroy unregisters it under
            // the same condition.
            registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }

        initView();
        setViewVisiable();
        initVP();
    }

    private void initVP() {
        if (isLocal) {
            // Only the list for the current mode is filled, so the loop must read the matching
            // one.
            dataSize = datas.size();
            for (int i = 0; i < dataSize; i++) {
                PreviewWithDeleteFragment fragment = PreviewWithDeleteFragment.newInstance(datas.get(i).getPath(), isLocal, mFromKey);
                fragments.add(fragment);
            }
        } else {
            dataSize = datasImag.size();
            for (int i = 0; i < dataSize; i++) {
                PreviewWithDeleteFragment fragment = PreviewWithDeleteFragment.newInstance(datasImag.get(i), isLocal, mFromKey);
                fragments.add(fragment);
            }
        }
        // The adapter takes the shared fragments list, so later removals from it show once the
        // adapter is notified.
        mAdapter = new ImageWithDeletePageAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(mCurrentPostion);
        if (isLocal) {
            // Local mode uses the bottom-bar counter and remote mode uses the standalone label,
            // matching setViewVisiable.
            tvCount.setText(mCurrentPostion + 1 + "" + "/" + dataSize);
        } else {
            tv_countNum.setText(mCurrentPostion + 1 + "" + "/" + dataSize);
        }
    }

    private void initView() {
        vp = findViewById(R.id.vp);
        tv_countNum = findViewById(R.id.tv_countNum);
        rl_bottom = findViewById(R.id.rl_bottom);
        tvCancle = findViewById(R.id.tv_cancel);
        tvCount = findViewById(R.id.tv_count);
        imgDelete = findViewById(R.id.img_delete);

        tvCancle.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
    }

    //设置view的是否可见
    public void setViewVisiable() {
        if (isLocal) {
            rl_bottom.setVisibility(View.VISIBLE);
            tv_countNum.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.GONE);
            tv_countNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPostion = position;
        if (isLocal) {
            tvCount.setText(mCurrentPostion + 1 + "" + "/" + dataSize);
        } else {
            tv_countNum.setText(mCurrentPostion + 1 + "" + "/" + dataSize);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        // In remote mode neither the cancel nor the delete control does anything.
        if (!isLocal) {
            return;
        }

        if (v.getId() == R.id.tv_cancel) {
            goBackWithResult();
        } else if (v.getId() == R.id.img_delete) {
            Log.e("TAG", "onClick: mCurrentPostion:" + mCurrentPostion);
            // Both lists drop the same index so that fragments stay aligned with datas.
            datas.remove(mCurrentPostion);
            fragments.remove(mCurrentPostion);
            // Deleting the only remaining image closes the screen at once and returns an empty
            // list.
            if (datas.size() == 0) {
                goBackWithResult();
                return;
            }
            // Without this notification the pager would keep showing the removed fragment.
            mAdapter.notifyDataSetChanged();
            // The index is left unchanged, so the image after the deleted one moves into its slot;
            // after the last page is deleted, the one before it shows.
            if (mCurrentPostion > 0) {
                // Example: with three images, deleting index 2 leaves two, so the index becomes
                // min(2, 1) = 1, the new last page.
                mCurrentPostion = Math.min(mCurrentPostion, datas.size() - 1);
            } else {
                mCurrentPostion = 0;
            }
            if (isLocal) {
                tvCount.setText(mCurrentPostion + 1 + "" + "/" + datas.size());
            } else {
                tv_countNum.setText(mCurrentPostion + 1 + "" + "/" + datas.size());
            }
            vp.setCurrentItem(mCurrentPostion);

        }
    }


    /**
     * 返回
     */
    public void goBackWithResult() {
        // The result carries the current datas list, including any deletions, under the same key
        // used for input.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE", datas);
        setResult(109, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBackWithResult();
        // goBackWithResult has already called finish before the default back handling runs.
        super.onBackPressed();
    }

    @Override
    public void onCallBack() {
        goBackWithResult();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id gives -1, which the later query matches to no row.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            checkStatus(id);
        }

    };

    /**
     * Looks up one download by id and reports only terminal states: success shows a toast and
     * requests a media scan, failure shows a toast, and in-progress states do nothing.
     */
    final void checkStatus(long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(id);
        DownloadManager downManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = downManager.query(query);
        if (c == null) {
            return;
        }
        // An empty result skips the status check, but the cursor is still closed below.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Toast.makeText(PreviewWithDeleteActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                    // Resolves the id to the saved file's content Uri for the scan request.
                    Uri uri = downManager.getUriForDownloadedFile(id);
                    // Asks the media scanner to index the saved file so that it shows up in
                    // gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(PreviewWithDeleteActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        c.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state bound to this activity, which onCreate set up.
        ImmersionBar.with(this).destroy();
        if (!isLocal && receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
