package com.obnonex.community.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.UIUtils;
import com.obnonex.common.util.glide.StitchBlurTransformation;

/**
 * 图片加载封装类
 **/

public class ImageLoader {

    /**
     * 加载大图无模糊
     *
     * @param target
     * @param url
     * @param errorResId
     */
    public static final void loadImage(ImageView target, String url, int errorResId, int tailoringPercent) {
        // Forwards with no corner radius, no blur and no circle; tailoringPercent is passed
        // straight on to preLoadQuality for matching URLs.
        loadImage(target, url, errorResId, 0, tailoringPercent, false,false);
    }

    /**
     * 加载大图无模糊
     *
     * @param target
     * @param url
     * @param errorResId
     */
    public static final void loadImage(ImageView target, String url, int errorResId) {
        // The target's layout width in pixels, or 0 when the target or its layout params are null,
        // becomes tailoringPercent; 0 makes the callee use preLoadQuality with no argument.
        loadImage(target, url, errorResId, 0, target != null && target.getLayoutParams() != null ? target.getLayoutParams().width : 0,false,false);
    }

    /**
     * 加载大图可调节模糊
     * @param target
     * @param url
     * @param errorResId
     * @param isBlur
     */
    public static final void loadImage(ImageView target, String url, int errorResId,boolean isBlur) {
        // Same width default as above, with the blur flag passed on.
        loadImage(target, url, errorResId, 0, target != null && target.getLayoutParams() != null ? target.getLayoutParams().width : 0,isBlur,false);
    }

    public static  void loadImage(ImageView target, String url, int errorResId,boolean isBlur,float rudis) {
        // Routes to the eight-argument form, which, when isBlur is set, blurs with the given rudis
        // and 100 instead of the default blur.
        loadImage(target, url, errorResId, 0, target != null && target.getLayoutParams() != null ? target.getLayoutParams().width : 0,isBlur,false,rudis);
    }

    /**
     * Returns the URL actually requested, rewritten by handleResources when isHandleParams is set,
     * or null when nothing is loaded.
     */
    public static String loadImageDontTransform(ImageView target, String url, int errorResId, boolean isBlur, boolean isHandleParams, RequestListener<Drawable> listener) {
        if (target == null) {
            return null;
        }

        if(target.getContext() instanceof Activity){
            if(((Activity)target.getContext()).isDestroyed()){
                return null;
            }
        }

        // DiskCacheStrategy.ALL keeps both source and transformed data in the disk cache.
        RequestOptions options = new RequestOptions().placeholder(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isBlur) {
            options = options.transform(new StitchBlurTransformation().setProportion(0.767f));
        } else {
            // Without blur, dontTransform stops Glide from adding any transformation, including
            // one derived from the view's scale type.
            options = options.dontTransform();
        }
        if (isHandleParams) {
            // Needs non-null layout params here; their width in pixels drives the query built by
            // handleResources.
            url = handleResources(url, target.getLayoutParams().width);
        }
        if(listener != null){
            Glide.with(target.getContext()).load(url).apply(options).listener(listener).into(target);
        }else {
            Glide.with(target.getContext()).load(url).apply(options).into(target);
        }
        return url;
    }

    public static  void loadImageJiu(ImageView target, String url, int errorResId, float rudis) {
        // target itself must be non-null, as its context is read without a check.
        if(target.getContext()==null){
            return;
        }
        if(target.getContext() instanceof Activity){
            if(((Activity)target.getContext()).isDestroyed()){
                return;
            }
        }

        // Always blurs with rudis and 100 and requests default preload quality, whatever the URL.
        GlideManager.GlideWrapper<Drawable> glide = GlideManager.get(target.getContext()).error(errorResId).placeholder(errorResId)
                .setScaleType(ImageView.ScaleType.CENTER_CROP).isBlur(rudis,100).preLoadQuality();
        if(TextUtils.isEmpty(url)){
            glide.load(errorResId).into(target);
        }else {
            glide.load(url).into(target);
        }
    }

    /**
     * 加载按圆形
     * @param target
     * @param url
     * @param errorResId
     */
    public static final void loadAvatorImageCircle(ImageView target, String url, int errorResId) {
        loadImage(target, url, errorResId, 0, target != null && target.getLayoutParams() != null ? target.getLayoutParams().width : 0,false,true);
    }

    public static final void loadAvatorImage(ImageView target, String url, int errorResId) {
        loadImage(target, url, errorResId, 4, target != null && target.getLayoutParams() != null ? target.getLayoutParams().width : 0,false,false);
    }

    public static final void loadAvatorImage(ImageView target, String url, int errorResId, int imageRadius) {
        loadImage(target, url, errorResId, imageRadius, target != null && target.getLayoutParams() != null ? target.getLayoutParams().width : 0,false,false);
    }

    /**
     * 返回配置好的图片加载包装
     * @param target
     * @param url
     * @param isPreLoad
     * @return
     */
    public static GlideManager.GlideWrapper loadImage(ImageView target, String url, boolean isPreLoad) {
        // Returns null when there is nothing to load into; otherwise the wrapper comes back
        // without into, so the caller must finish the request.
        if (target == null || target.getContext() == null) {
            return null;
        }
        if(target.getContext() instanceof Activity){
            if(((Activity)target.getContext()).isDestroyed()){
                return null;
            }
        }
        int width = target.getLayoutParams() != null ? target.getLayoutParams().width : 0;

        final GlideManager.GlideWrapper<Drawable> builder = GlideManager.get(target.getContext()).load(url);
        // Preloading is set only when asked for and when the URL passes the same oss and gif test
        // as loadImage; a layout width of 0 or less falls back to the no-argument form.
        if (isPreLoad && !TextUtils.isEmpty(url)) {
            String urlLower = url.toLowerCase();
            if (urlLower.startsWith("https://oss") && !urlLower.contains(".gif")) {
                if(width > 0){
                    builder.preLoadQuality(width);
                }else {
                    builder.preLoadQuality();
                }
            }
        }
        return builder;
    }

    /**
     * 加载图片，可以控制是否圆角+模糊
     *
     * @param target
     * @param url
     * @param errorResId
     * @param imageRadius 单位：dp
     * @param tailoringPercent
     * @param isBlur 是否加载模糊
     * @param isCircle 是否显示圆形
     */
    public static final void loadImage(final ImageView target,String url, int errorResId,
                                            int imageRadius, int tailoringPercent,
                                        boolean isBlur,boolean isCircle) {
        // target must be non-null, as its context is read directly.
        if (target.getContext() == null) {
            return;
        }
        if (target.getContext() instanceof Activity) {
            if (((Activity) target.getContext()).isDestroyed()) {
                return;
            }
        }

        final GlideManager.GlideWrapper<Drawable> builder = GlideManager.get(target.getContext()).error(errorResId).placeholder(errorResId)
                .setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isBlur) {
            builder.isBlur();
        }
        if (!TextUtils.isEmpty(url)) {
            // Lowercased so the prefix and ".gif" tests ignore letter case.
            String urlLower = url.toLowerCase();
            if (urlLower.startsWith("https://oss") && !urlLower.contains(".gif")) {
                if(tailoringPercent > 0){
                    builder.preLoadQuality(tailoringPercent);
                }else {
                    builder.preLoadQuality();
                }
            }
        }
        //设置圆角
        if (isCircle) {
            // A circle takes precedence over a radius; the radius is given in dp and converted to
            // pixels by UIUtils.dp2px.
            builder.isCircle();
        } else if (imageRadius > 0) {
            builder.setRadius(UIUtils.dp2px(target.getContext(), imageRadius));
        }

        // An empty or null URL loads the error resource itself, so the view shows that image
        // rather than issuing an empty request.
        if (TextUtils.isEmpty(url)) {
            builder.load(errorResId).into(target);
        } else {
            builder.load(url).into(target);
        }
    }


    /**
     * 加载图片，可以控制是否圆角+模糊
     *
     * @param target
     * @param url
     * @param errorResId
     * @param imageRadius 单位：dp
     * @param tailoringPercent
     * @param isBlur 是否加载模糊
     * @param isCircle 是否显示圆形
     */
    public static void loadImage(final ImageView target,String url, int errorResId,
                                        int imageRadius, int tailoringPercent,
                                        boolean isBlur,boolean isCircle,float rudis){
            // Same steps as the seven-argument form, except that blur uses the given rudis with
            // 100.
            if(target.getContext()==null){
                return;
            }
            if(target.getContext() instanceof Activity){
                if(((Activity)target.getContext()).isDestroyed()){
                    return;
                }
            }

            final GlideManager.GlideWrapper<Drawable> builder = GlideManager.get(target.getContext()).error(errorResId).placeholder(errorResId)
                .setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (isBlur) {
                builder.isBlur(rudis,100);
            }
            if(!TextUtils.isEmpty(url)){
                String urlLower = url.toLowerCase();
                if(urlLower.startsWith("https://oss") && !urlLower.contains(".gif")){
                    if(tailoringPercent > 0){
                        builder.preLoadQuality(tailoringPercent);
                    }else {
                        builder.preLoadQuality();
                    }
                }
            }
            //设置圆角
            if(isCircle){
                builder.isCircle();
            }else if(imageRadius > 0){
                builder.setRadius(UIUtils.dp2px(target.getContext(),imageRadius));
            }

            if(TextUtils.isEmpty(url)){
                builder.load(errorResId).into(target);
            }else{
                builder.load(url).into(target);
            }
    }

    /**
     * 加载中间默认图片
     * @param target
     * @param errorResId
     */
    public static final void loadImage(ImageView target,int errorResId) {
        // A null URL makes the callee load errorResId as the image.
        loadImage(target, null, errorResId, 0, target != null && target.getLayoutParams() != null ? target.getLayoutParams().width : 0,false,false );
    }


    /**
     * 根据要加载的宽度来裁减
     * 看看是否有？符号，如果有就表示已经处理过了，就不需要再处理了
     * @param url
     * @param imageWidth 单位px
     * @return
     */
    public static final String handleResources(String url,int imageWidth){
        // Without a positive width there is nothing to size by, so the URL is returned unchanged.
        if(imageWidth <= 0){//图片宽度小于0, 无法裁剪
            return url;
        }

        String qualityStr = "";
        String widthPercentstr = "";
        // Both values come from the "mg_main_sp" preferences; a missing or empty width_percent
        // counts as 1.
        SPUtils spm = SPUtils.getInstance("mg_main_sp");
        widthPercentstr = spm.getString("width_percent");
        qualityStr = spm.getString("quality");

        float widthPercent;

        if(widthPercentstr == null || widthPercentstr.equals("")){
            widthPercent = Float.parseFloat("1");
        }else{
            widthPercent = Float.parseFloat(widthPercentstr);
        }
        if(url != null
                && !url.equals("")){
            // A URL already holding a query string is treated as processed and left alone, as are
            // null and empty URLs.
            if(url.contains("?")){//如果已经有做过处理了，那么就不进行拼接
                return url;
            }
        } else {
            return url;
        }

        if(!TextUtils.isEmpty(qualityStr)){
            // Half the scaled width, truncated: width 300 with width_percent 0.8 gives
            // (int)(300*0.8/2) = 120.
            String widthStr = (int)(imageWidth*widthPercent / 2f)+""; //图片宽度

            // The quality template's "XXXX" is replaced by that width and appended after "?"; with
            // no template the URL is returned as is.
            return url + "?" + qualityStr.replace("XXXX", widthStr);
        }else {
            return url;
        }
    }
}
