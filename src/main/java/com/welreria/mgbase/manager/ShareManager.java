package com.welreria.mgbase.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 分享：打开系统分享面板（微信 SDK 不在此构建中），选定渠道后回调
 */
public class ShareManager {

    /**
     * 分享渠道回调
     */
    public interface ShareCallback {
        void onShare(String channel);
    }

    private static final String CHANNEL_SYSTEM = "SYSTEM";

    private final Activity mActivity;
    private BuryingPoint mBuryingPoint;
    private String mMpTitle;
    private String mMpPath;

    public ShareManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * 小程序页面路径：把网页地址、标题和图片带到小程序的 webview 页
     */
    public String getWeChatMPPath(String url, String title, String imgUrl, String extra1, String extra2) {
        return "?url=" + Uri.encode(url == null ? "" : url) + "&title=" + Uri.encode(title == null ? "" : title)
                + "&img=" + Uri.encode(imgUrl == null ? "" : imgUrl);
    }

    /**
     * 小程序卡片用的缩略图地址
     */
    public String getWxResizeImageUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl) || imgUrl.contains("?")) {
            return imgUrl;
        }
        return imgUrl + "?x-oss-process=image/resize,w_500";
    }

    public void setWeChatMpParams(String title, String description, String path, String imageUrl, String webUrl) {
        mMpTitle = title;
        mMpPath = path;
    }

    public ShareManager goBuryingPoint(BuryingPoint point) {
        mBuryingPoint = point;
        return this;
    }

    public void goShare(String url, String title, String content, String imgUrl) {
        goShare(url, title, content, imgUrl, (ShareCallback) null);
    }

    public void goShare(String url, String title, String content, String imgUrl, ShareCallback callback) {
        openShareSheet(title, content, url);
        if (callback != null) {
            callback.onShare(CHANNEL_SYSTEM);
        }
    }

    /**
     * isWeb：分享的是网页链接
     */
    public void goShare(String url, String title, String content, String imgUrl, boolean isWeb, ShareCallback callback) {
        goShare(url, title, content, imgUrl, callback);
    }

    public void goShare(String url, String title, String content, String imgUrl, String shareType) {
        openShareSheet(title, content, url);
    }

    public void shareTo(String url, String title, String content, String imgUrl, String platform) {
        openShareSheet(title, content, url);
    }

    public void shareTo(String url, String title, String content, String imgUrl, String platform, boolean isWeb) {
        openShareSheet(title, content, url);
    }

    /**
     * 分享本地图片（海报）：经 utilcode 的 FileProvider 给出 content URI，并授予读权限
     */
    public void shareTo(String imagePath, String platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".utilcode.fileprovider", new File(imagePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(Intent.createChooser(intent, null));
    }

    private void openShareSheet(String title, String content, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (content == null ? "" : content + " ") + (url == null ? "" : url));
        mActivity.startActivity(Intent.createChooser(intent, title));
    }
}
