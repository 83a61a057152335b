/*
 * Shows a full-screen, swipeable viewer for a list of image URLs handed in by ARouter injection,
 * opening at a given index. setUpData must run before setUpView, because it injects the list,
 * creates the local image folder and gets the preference helper that showImge reads. Each URL gets
 * one inflated page: URLs containing ".gif" use a PhotoView and the rest use a LargeImageView. A
 * page either loads a previously saved file or streams from the network with a progress ring, and
 * offers an original-size label whose size comes from the URL itself or from a remote query.
 * Tapping a page closes the viewer, and a long press offers to save the image into the folder and
 * the system gallery.
 */
package com.welreria.mgbase.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.welreria.mgbase.R;
import com.welreria.mgbase.util.ImagePagerGlideUtils;
import com.welreria.mgbase.widget.InsertSelectPopupWindow;
import com.welreria.mgbase.widget.RoundProgressView;
import com.welreria.mgbase.widget.adapter.PhotoWallAdapter;
import com.welreria.mgbase.widget.largeimg.LargeImageView;
import com.welreria.mgbase.widget.largeimg.LoadImageListener;
import com.welreria.mgbase.widget.largeimg.glide.OKHttpCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ImagePagerActivity extends BaseMVPActivity {
    /**
     * Base folder on external storage; setUpData appends "image" to it, and both the saved-file
     * lookup in showImge and downLoadPic use that subfolder.
     */
    private final String saicPath = Environment.getExternalStorageDirectory() + File.separator + "saic" + File.separator;
    /**
     * 倍率：用于计算文件大小
     */
    public static int EXCHANGE_RATE = 1024;
    /**
     * Filled by ARouter.inject in setUpData from the "imageUrl" extra; if it is null or empty,
     * setUpView finishes the activity.
     */
    @Autowired(name = "imageUrl")
    ArrayList<String> mImageUrlList;
    /**
     * Zero-based page to open first; only values above 0 call setCurrentItem, since the pager
     * already starts at 0.
     */
    @Autowired(name = "imageIndex")
    int mCurrentIndex;
    private File appDir;
    private ViewPager vpImage;
    /**
     * One inflated page per URL, in URL order; the adapter and the index label both read its size.
     */
    List<View> mViewList = new ArrayList<>();
    TextView tvImageIndex;
    SharePreferenceHelper spHelper;
    /**
     * Private and never set to true in this class, so the size label and save menu guarded by
     * !isLocal are always set up.
     */
    private boolean isLocal = false;
    InsertSelectPopupWindow popupWindow;
    private ImmersionBar mImmersionBar;

    @Override
    protected void injectComponent() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.base_activity_image_pager;
    }

    @Override
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        View space_view = findViewById(R.id.view_space);
        // The bar is configured only when the layout has the view_space placeholder, which serves
        // as the title-bar spacer.
        if(space_view!=null&&mImmersionBar!=null){
            mImmersionBar.navigationBarColor(R.color.c_000000)
                    .titleBar(space_view)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Injection must happen before setUpView reads mImageUrlList and mCurrentIndex.
        ARouter.getInstance().inject(this);
        appDir = new File(saicPath, "image");
        if (!appDir.exists()) {
            // Created up front so showImge can test for saved files and downLoadPic can write into
            // it.
            appDir.mkdirs();
        }
        // showImge needs this for the per-URL flags, and requestImageConfig needs it for the
        // size-query suffix.
        spHelper = getActivityComponent().dataManager().getSharePreferenceHelper();

    }

    @Override
    protected void setUpView() {
        super.setUpView();

        vpImage = (ViewPager) findViewById(R.id.vpImage);
        tvImageIndex = (TextView) findViewById(R.id.tvImageIndex);
        // With nothing to show, the activity closes instead of showing an empty pager.
        if (mImageUrlList == null || mImageUrlList.isEmpty()) {
            finish();
        } else {
            for (int i = 0; i < mImageUrlList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.base_item_image_pager, null);
                PhotoView imageView = view.findViewById(R.id.photoView);
                //大图
                LargeImageView largeImageView = view.findViewById(R.id.largeImageView);
                TextView tvSize = view.findViewById(R.id.tvOriginImageSize);
                RoundProgressView rProgress = view.findViewById(R.id.rProgressView);

                // This is a substring match on the lowercased URL, so "a.GIF?x=1" also counts as a
                // GIF; the viewer that is not used is hidden.
                if (mImageUrlList.get(i).toLowerCase().contains(".gif")) {
                    largeImageView.setVisibility(View.GONE);
                    imageView.setEnabled(true);
                    showImge(imageView, tvSize, mImageUrlList.get(i), rProgress);
                } else {
                    imageView.setVisibility(View.GONE);
                    largeImageView.setBackgroundColor(Color.BLACK);
                    largeImageView.setEnabled(true);
                    showImge(largeImageView, tvSize, mImageUrlList.get(i), rProgress);
                }

                mViewList.add(view);
            }
            if (mViewList != null && mViewList.size() > 0) {
                PhotoWallAdapter adapter = new PhotoWallAdapter(mViewList);
                vpImage.setAdapter(adapter);
                // Keeps up to five pages on each side alive, so nearby images are not reloaded
                // when swiping back.
                vpImage.setOffscreenPageLimit(5);
                // The label starts at 1 whatever mCurrentIndex is; onPageSelected corrects it when
                // setCurrentItem moves the pager.
                String index = "1 / " + mViewList.size();
                tvImageIndex.setText(index);

            }
            vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so page 0 of 3 reads "1 / 3".
                    String index = position + 1 + " / " + mViewList.size();
                    tvImageIndex.setText(index);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The listener is registered before this call, so the index label follows the initial
            // jump.
            if (mCurrentIndex > 0) {
                vpImage.setCurrentItem(mCurrentIndex);
            }
        }
    }

    /**
     * Sets up one page for url. If a file with the URL's last path segment exists in appDir, it is
     * shown from disk with the controls hidden. Otherwise a preference flag keyed by url +
     * "big_pic" chooses between loading the source directly and loading with progress while the
     * original-size label is shown.
     */
    private void showImge(ImageView ivImage, TextView tvSize, final String url, RoundProgressView pro) {

        // Keyed only by the last path segment, so two URLs ending in the same name share one saved
        // file.
        File file = new File(appDir, getFileName(url));
        //判断是否下载过
        if (file.exists()) {
            //下载过
            ImagePagerGlideUtils.loadImage(mContext, file, ivImage);
            tvSize.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);
            ivImage.setOnClickListener(v -> finish());
        } else {
            // Set when the user taps the size label, or at once for GIFs, so later visits skip the
            // progress path.
            boolean isopen = spHelper.getBoolean(url + "big_pic", false);
            //加载
            if (isopen) {
                if (url.toLowerCase().contains(".gif")) {
                    ImagePagerGlideUtils.showImageBySourceGif(mContext, url, ivImage);
                } else {
                    ImagePagerGlideUtils.showImageBySource(mContext, url, ivImage);
                }
                tvSize.setVisibility(View.GONE);
                pro.setVisibility(View.GONE);
            } else {
                if (url.toLowerCase().contains(".gif")) {
                    tvSize.setVisibility(View.GONE);
                    // The flag is set immediately for GIFs, so the next visit loads the source
                    // directly.
                    spHelper.putBoolean(url + "big_pic", true);
                } else {
                    tvSize.setVisibility(View.VISIBLE);
                }
                // The ring is reset before the progress load reports values from 0 to 100.
                pro.setProgress(0);
                ImagePagerGlideUtils.showImageWithProgress(this, url, ivImage, new OKHttpCallBack() {
                    @Override
                    public void inProgress(int progress, long total, int id) {
                        //progress 0-100
                        pro.setProgress(progress);
                    }
                });
            }
            if (!isLocal) {
                String sign = spHelper.getString("size_sign", "");
                // The size can be carried in the URL between two copies of the stored separator:
                // with sign "_s_" and url "a_s_2048_s_.jpg", split gives ["a", "2048", ".jpg"], so
                // part 1 becomes "2KB". split treats sign as a regular expression. Otherwise the
                // size is fetched remotely.
                if (!TextUtils.isEmpty(sign) && !TextUtils.isEmpty(url) && url.split(sign).length > 2) {
                    tvSize.setText("查看原图（" + FileSizeFormat(Long.valueOf(url.split(sign)[1])) + "）");
                } else {
                    requestImageConfig(mContext, tvSize, url);
                }
                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered per URL, so the original loads directly on the next visit;
                        // for GIFs the tap only sets this flag.
                        spHelper.putBoolean(url + "big_pic", true);
                        if (!url.toLowerCase().contains(".gif")) {
                            tvSize.setText("查看原图（0%）");
                            ImagePagerGlideUtils.showImageDownLoadWithProgress(mContext, url, ivImage, new LoadImageListener() {
                                @Override
                                public void onProgress(long current, long total) {
                                    int progress = 0;
                                    if (current != 0 && total != 0) {
                                        // Multiplying before dividing keeps the percentage under
                                        // integer division: 512 of 2048 bytes gives 51200 / 2048 =
                                        // 25. A zero total is skipped to avoid dividing by zero.
                                        progress = (int) (current * 100 / total);
                                    }
                                    tvSize.setText("查看原图（" + progress + "%）");
                                    pro.setProgress(progress);
                                }

                                @Override
                                public void onResourceReady(File resource) {
                                    pro.setVisibility(View.GONE);
                                    tvSize.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
            }
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            if (!isLocal) {
                ivImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        String[] array = {"保存图片"};
                        popupWindow = new InsertSelectPopupWindow(savePicView -> {
                            downLoadPic(url);
                        }, mContext, array);
                        // Returning true consumes the long press, so the tap-to-close click does
                        // not also fire.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Fetches url as a file through GlideManager and copies it into appDir under getFileName. On a
     * complete copy it registers the file in MediaStore and broadcasts a media scan so the gallery
     * lists it.
     */
    final void downLoadPic(String url) {
        GlideManager.get(this).load(url).asFile().downLoad(resource -> {
            if (resource != null) {
                File file = new File(appDir, getFileName(url));
                copy(resource, file);
                // copy swallows its errors, so a shorter or missing destination (length 0) is how
                // a failed copy shows up; the partial file is removed.
                if (file.length() != resource.length()) {
                    file.delete();
                    Toast.makeText(mContext, "图片下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(mContext, "图片下载成功", Toast.LENGTH_SHORT).show();
                // 其次把文件插入到系统图库
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                // The MIME type is recorded as JPEG whatever the source format is.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        });
    }


    private String getFileName(String url) {
        // For example "h/p/img.png" gives "img.png"; a URL ending in "/" gives the segment before
        // it, because split drops trailing empty strings.
        String[] urlArr = url.split("/");
        return urlArr[urlArr.length - 1];
    }

    /**
     * Errors are only printed, never thrown, so downLoadPic compares the lengths to tell whether dst
     * was fully written.
     */
    public void copy(File src, File dst) {
        int BUFFER_SIZE = 1024;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 at end of stream, so the loop ends there.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the stored "url_path" preference as a query string to the image URL and expects the
     * reply body to be the size in bytes as a number. Empty, non-numeric or zero replies leave the
     * label unchanged.
     */
    private void requestImageConfig(Context mContext, TextView tvSize, String url) {
        String sign = spHelper.getString("url_path", "");
        getRequest(url + "?" + sign, new HashMap<>(), new OKHttpCallBack() {
            @Override
            public void inProgress(int progress, long total, int id) {
            }

            @Override
            public void inSuccess(String result, int id) {
                if (!TextUtils.isEmpty(result) && parseSize(result) != 0) {
                    // Posted with runOnUiThread so the TextView is touched on the main thread,
                    // whichever thread delivers the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For example, "204800" gives 204800 / 1024 = 200, truncated to an int
                            // and shown in KB.
                            tvSize.setText("查看原图（" + (int) (Float.valueOf(result) / 1024.0F) + "KB）");
                        }
                    });

                }
            }
        });
    }

    /**
     * Divides by 1024 per unit and truncates at each step, and a unit steps up only when the value
     * is strictly above 1024. So 1,048,576 bytes is 1024 KB and stays "1024KB", while 3,145,728
     * bytes is 3072 KB and becomes "3MB".
     */
    private String FileSizeFormat(long size_b) {
        //<=0KB
        if (size_b <= 0) {
            return "0KB";
        }
        int size_k = (int) (size_b / EXCHANGE_RATE);
        if (size_k > EXCHANGE_RATE) {
            //获取M数
            int size_m = size_k / EXCHANGE_RATE;
            if (size_m > EXCHANGE_RATE) {
                return (size_m / EXCHANGE_RATE) + "GB";
            } else {
                return size_m + "MB";
            }
        } else {
            return size_k + "KB";
        }
    }


    /**
     * Returns 0 for non-numeric text, which requestImageConfig treats the same as a zero size.
     */
    private float parseSize(String result) {
        try {
            return Float.valueOf(result);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds a GET for url with each entry of params added through addParams_2, then runs it.
     */
    private void getRequest(String url, HashMap<String, String> params, OKHttpCallBack callBack) {
        /*创建请求类*/
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        /*添加参数*/
        for (Map.Entry<String, String> entry : params.entrySet()) {
            getBuilder.addParams_2(entry.getKey(), entry.getValue());
        }
        // Only success and failure are passed on; callBack's inProgress is never called from here.
        getBuilder.build().execute(new OKHttpCallBack() {
            @Override
            public void inSuccess(String content, int id) {
                callBack.inSuccess(content, id);
            }

            @Override
            public void inFailed(Call call, Exception e, int id) {
                callBack.inFailed(call, e, id);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar before the base class tears down.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        super.onDestroy();
    }
}
