/*
 * Shows one image full-screen, from the path or URL in its arguments, using a PhotoView for GIFs
 * and a LargeImageView for other images. onViewCreated calls initImage, which reads the arguments
 * and the screen width. showImge then picks a source in this order: an existing file at the path,
 * a file of that name under the downloads path, the full image once the per-URL "big_pic"
 * preference is set, or else a screen-width-sized version loaded with progress. For remote images
 * a label shows the original's size, and tapping it sets the "big_pic" flag and loads the full
 * image; a long press offers to save. Tapping the image calls back to the host activity, which
 * onAttach requires to implement FragmentCallbackActivity.
 */
package com.rm.kit.lib_carchat_media.preview.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.dialog.SaveImageDialog;
import com.rm.kit.lib_carchat_media.picker.dialog.TipDialog;
import com.rm.kit.lib_carchat_media.picker.fragmentcallbackactivity.FragmentCallbackActivity;
import com.rm.kit.lib_carchat_media.picker.largeimg.LargeImageView;
import com.rm.kit.lib_carchat_media.picker.largeimg.LoadImageListener;
import com.rm.kit.lib_carchat_media.picker.loadpicturesave.ImageDownloadUtils;
import com.rm.kit.lib_carchat_media.picker.utils.FileSizeUtil;
import com.rm.kit.lib_carchat_media.picker.utils.GlideUtils;
import com.rm.kit.lib_carchat_media.picker.utils.ImageQualityConfigUtils;
import com.rm.kit.lib_carchat_media.picker.utils.LibMideaNetworkUtils;
import com.rm.kit.lib_carchat_media.picker.utils.PathUtils;
import com.rm.kit.lib_carchat_media.picker.utils.SharePreferenceUtils;

import java.io.File;

/**
 * 单文件预览
 */

public class PreviewWithDeleteFragment extends Fragment {
    private static final String TAG = "PreviewWithDeleteFragment";
    private PhotoView photoView;
    private LargeImageView iv_largeImageView;
    ProgressBar pb;
    TextView photo_wall_img_size = null;
    String url;
    /**
     * initImage replaces this default with the "ISLOCAL" argument; only when it is false are the
     * size label, the tap-to-load-original action and the long-press save set up.
     */
    boolean isLocal = true;
    TipDialog tipDialog = null;
    /**
     * Passed unchanged to every GlideUtils call in this fragment.
     */
    private int mFromKey;
    SaveImageDialog saveImageDialog = null;

    /**
     * Set in onAttach and cleared in onDetach; each tap on the image calls onCallBack through it.
     */
    FragmentCallbackActivity fragmentCallbackActivity = null;//保存当前activity
    /**
     * Filled in by initImage and passed to configPicUrl, both when the image is first shown and
     * when a scaled copy is saved.
     */
    int screenWidth = 0;

    public PreviewWithDeleteFragment() {
        super();
    }

    /**
     * The keys "url", "ISLOCAL" and "FROM_KEY" must match the ones initImage reads; the argument
     * bundle is restored with the fragment, so the values survive recreation.
     */
    public static PreviewWithDeleteFragment newInstance(String id, boolean isLocal, int fromKey) {
        PreviewWithDeleteFragment newFragment = new PreviewWithDeleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", id);
        bundle.putBoolean("ISLOCAL", isLocal);
        bundle.putInt("FROM_KEY", fromKey);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here gives a clear message instead of a ClassCastException on the cast below.
        if (!(context instanceof FragmentCallbackActivity))//检查是否实现FragmentCallbackActivity接口
        {
            throw new IllegalArgumentException("activity must implements FragmentCallbackActivity");
        }
        this.fragmentCallbackActivity = (FragmentCallbackActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The NBS begin and end calls bracket the inflation so that the trace covers view
        // creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.lib_carchat_media_fragment_item_preview, container,
                false);
        photoView = (PhotoView) view.findViewById(R.id.imgPic);
        iv_largeImageView = (LargeImageView) view.findViewById(R.id.iv_largeImageView);
        pb = (ProgressBar) view.findViewById(R.id.pb);
        photo_wall_img_size = (TextView) view.findViewById(R.id.photo_wall_img_size);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImage();
    }

    private void initImage() {
        // Assumes the fragment was built by newInstance; if the "url" argument is missing, the
        // toLowerCase call below throws a NullPointerException.
        url = getArguments().getString("url");
        mFromKey = getArguments().getInt("FROM_KEY");
        isLocal = getArguments().getBoolean("ISLOCAL");
        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // A case-insensitive substring test, so "a.GIF" and "x.gif?y=1" both go to the PhotoView;
        // the view that is not used is hidden.
        if (url.toLowerCase().contains(".gif")) {
            iv_largeImageView.setVisibility(View.GONE);
            photoView.setEnabled(true);
            showImge(photoView);
        } else {
            photoView.setVisibility(View.GONE);
            iv_largeImageView.setBackgroundColor(Color.BLACK);
            iv_largeImageView.setEnabled(true);
            showImge(iv_largeImageView);
        }
    }

    private void showImge(final ImageView imageView) {
        // The url is tried first as a path as given, then as a name relative to the external
        // downloads directory.
        File localFile = new File(url);
        File file1 = new File(PathUtils.getExternalDownloadsPath(), url);
        if (localFile.exists()) {
            GlideUtils.loadImage(getActivity(), localFile, imageView, mFromKey);
            photo_wall_img_size.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(photo_wall_img_size, View.GONE);
            pb.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(pb, View.GONE);
        } else if (file1.exists()) {
            GlideUtils.loadImage(getActivity(), file1, imageView, mFromKey);
            photo_wall_img_size.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(photo_wall_img_size, View.GONE);
            pb.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(pb, View.GONE);
        } else {
            // The url + "big_pic" flag is set once the original was requested or a GIF was shown,
            // so later views load the source directly, with no size label or progress.
            if (SharePreferenceUtils.readBoolean(getActivity(), url + "big_pic", false)) {
                if (url.toLowerCase().contains(".gif")) {
                    GlideUtils.showImageBySourceGif(getActivity(), url, imageView, mFromKey);
                } else {
                    GlideUtils.showImageBySource(getActivity(), url, imageView, mFromKey);
                }
                photo_wall_img_size.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(photo_wall_img_size, View.GONE);
                pb.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pb, View.GONE);
            } else {
                String small_url = "";
                // GIFs are never scaled: the full url is loaded and the flag is stored, so every
                // later view takes the source branch above.
                if (url.toLowerCase().contains(".gif")) {
                    small_url = url;
                    photo_wall_img_size.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(photo_wall_img_size, View.GONE);
                    SharePreferenceUtils.keepContent(getActivity(), url + "big_pic", true);
                } else {
                    // A remote non-GIF URL is rewritten by configPicUrl for the screen width; a
                    // local one is kept as is.
                    small_url = isLocal ? url : ImageQualityConfigUtils.configPicUrl(getActivity(), url, screenWidth);
                    photo_wall_img_size.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(photo_wall_img_size, View.VISIBLE);
                }
                GlideUtils.showImageWithProgress(getActivity(), small_url, imageView, new LoadImageListener() {

                    @Override
                    public void onProgress(long current, long total) {
                        Log.i("111111111111111", current + "----" + total);
                        // The percentage is worked out in long before the cast, e.g. 256 of 1024
                        // gives 25; a zero current or total gives 0 and avoids dividing by zero.
                        int progress = 0;
                        if (current == 0 || total == 0) {
                            progress = 0;
                        } else {
                            progress = (int) (current * 100 / total);
                        }
                        photo_wall_img_size.setText("查看原图（" + progress + "%）");
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        pb.setVisibility(View.GONE);
                        photo_wall_img_size.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        pb.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "图片下载失败", Toast.LENGTH_LONG).show();
                    }
                }, mFromKey);

            }
        }
        // The size label and its tap action are only set up for remote images.
        if (!isLocal) {
            String url = this.url;
            // String.split treats the stored "sizesign" as a regular expression, not as literal
            // text.
            String sizesign = SharePreferenceUtils.readString(getActivity(), "sizesign");
            // With a usable separator, the url must split into at least three pieces; otherwise
            // the size is taken from a "_b_" marker instead.
            if (TextUtils.isEmpty(sizesign) || TextUtils.isEmpty(url) || url.split(sizesign).length <= 2) {
                // Adds the stored "url_path" after a "?", which the "\\?" split below removes
                // before the byte count is parsed.
                url = this.url + "?" + SharePreferenceUtils.readString(getActivity(), "url_path");
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("_b_")) {
                        String split2[] = url.split("_b_");
                        if (split2.length > 1) {
                            // The text after the first "_b_", up to any "?", must parse as a byte count, otherwise
                            // Float.valueOf throws. It is shown in KB, or in whole MB by integer
                            // division above 1024 KB. For example, 3145728 gives 3072 KB, which
                            // shows as 3M, and 512000 shows as 500KB.
                            int leng = (int) (Float.valueOf(split2[1].split("\\?")[0]) / 1024);
                            if (leng > 1024) {
                                int a = leng / 1024;
                                setImageSIze("查看原图 (" + a + "M)");
                            } else {
                                setImageSIze("查看原图 (" + leng + "KB)");
                            }
                        } else {
                            setImageSIze("查看原图");
                        }
                    } else {
                        setImageSIze("查看原图");
                    }
                } else {
                    setImageSIze("查看原图");
                }
            } else {
                // For example, with sizesign "#" the url "a#1234#b" splits into "a", "1234" and
                // "b", so 1234 is parsed and formatted; a non-numeric piece throws
                // NumberFormatException.
                String size = url.split(sizesign)[1];
                photo_wall_img_size.setText("查看原图（" + FileSizeUtil.FileSizeFormat(Long.valueOf(size)) + "）");
            }

            // Tapping the label switches this image to the original source.
            photo_wall_img_size.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLookUploadImage(imageView);
                }
            });
        }
        // Every tap on the image, local or remote, goes to the host activity's onCallBack.
        imageView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentCallbackActivity.onCallBack();
            }
        });

        if (!isLocal) {
            // Returning true consumes the long press, so no click is delivered after it.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    setLongPictureSaveImage(imageView);
                    return true;
                }
            });
        }

    }

    /**
     * 长按保存图片
     */
    final void setLongPictureSaveImage(ImageView imageView) {
        // The dialog and its listener are created once and reused until onDestroyView clears them.
        if (saveImageDialog == null) {
            saveImageDialog = new SaveImageDialog(getActivity());
            saveImageDialog.setClicklistener(new SaveImageDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    // Network availability is checked when the user confirms, not when the dialog
                    // opens.
                    if (!LibMideaNetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast toast = Toast.makeText(getActivity(), "请检查网络...", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        // Saves the same version the fragment shows: the original if the flag is
                        // set, otherwise the URL sized for screenWidth.
                        if (SharePreferenceUtils.readBoolean(getActivity(), url + "big_pic", false)) {
                            new ImageDownloadUtils().downloadPicByDownloadManager(getActivity(), url);
                        } else {
                            String loadUrl = ImageQualityConfigUtils.configPicUrl(getActivity(), url, screenWidth);
                            new ImageDownloadUtils().downloadPicByDownloadManager(getActivity(), loadUrl);
                        }
                    }
                    // The dialog is dismissed on every path, including when there is no network.
                    saveImageDialog.dismiss();
                }

            });
        }
        // The isShowing check keeps a second long press from showing the dialog again.
        if (!saveImageDialog.isShowing()) {
            saveImageDialog.show();
        }
    }

    /**
     * 获取原图
     */
    final void setLookUploadImage(ImageView imageView) {
        // The flag is stored before loading, so reopening this url goes straight to the source,
        // even if this load fails; for GIFs, which already show the source, nothing more happens.
        SharePreferenceUtils.keepContent(getActivity(), url + "big_pic", true);
        if (!url.toLowerCase().contains(".gif")) {
            // The spinner stays visible until the first progress callback, the ready callback or a
            // failure hides it.
            pb.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(pb, View.VISIBLE);
            GlideUtils.showImageBySourceWithProgress(getActivity(), url, imageView, mFromKey, new LoadImageListener() {

                @Override
                public void onProgress(long current, long total) {
                    Log.i("111111111111111", current + "----" + total);
                    int progress = 0;
                    if (current == 0 || total == 0) {
                        progress = 0;
                    } else {
                        progress = (int) (current * 100 / total);
                    }
                    photo_wall_img_size.setText("查看原图（" + progress + "%）");
                    pb.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(pb, View.GONE);
                }

                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    pb.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(pb, View.GONE);
                    photo_wall_img_size.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(photo_wall_img_size, View.GONE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    pb.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(pb, View.GONE);
                    Toast toast = Toast.makeText(getActivity(), "图片下载失败", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            });
        }
    }

    /**
     * 保存或完成
     */
    public void onStartShowDialog(ImageView imageView, boolean showSave) {
        // The TipDialog is created once, and its confirm button only dismisses it; the isShowing
        // check below prevents a second show.
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
            tipDialog.setClicklistener(new TipDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    tipDialog.dismiss();
                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void getNetImageData(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    private void setImageSIze(final String size) {
        // post queues the text change on the view's message queue, so the change is applied on the
        // UI thread after the current work.
        photo_wall_img_size.post(new Runnable() {
            @Override
            public void run() {
                photo_wall_img_size.setText(size);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The dialogs are dismissed and their references dropped with the view, so the next view builds new dialogs for
        // the current activity.
        super.onDestroyView();
        if (saveImageDialog != null) {
            saveImageDialog.dismiss();
            saveImageDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity once it is detached.
        this.fragmentCallbackActivity = null;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the session end is recorded after it, so the
        // measurement spans the base class work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);

        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // The pause is reported to NBS with the fragment's visibility before super.onPause, and
        // VdsAgent is told after it.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        // The NBS resume begin and end calls bracket super.onResume and the VdsAgent notification.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment");
        super.onResume();
        VdsAgent.onFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment");
    }

    @Override
    public void onStart() {
        // The NBS start calls likewise wrap super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to NBS before super and to VdsAgent after it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
