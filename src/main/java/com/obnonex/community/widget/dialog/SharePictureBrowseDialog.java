/*
 * Shows a full-screen share card that the user can send as an image to one of two chat channels.
 * In one mode it shows the first trends photo with a QR code for the app home page. In the other
 * it lays out the author, title, text, medals and one or four photos, with a QR code for the
 * trends deep link. Data comes in through the constructor and setters before showing; onCreate
 * restores it after recreation, onCreateView picks the layout, and onStart binds data and wires
 * the share buttons. The dismiss listener is notified once per view, whichever of onDismiss or
 * onDestroyView runs first.
 */
package com.obnonex.community.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.utils.QRCodeUtil;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.utils.TopicShareToolUtil;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.widget.tagtext.TopicTextView;
import com.welreria.mgbase.gio.GIOManager;
import com.welreria.mgbase.manager.BuryingPoint;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.util.RxUtils;

import java.io.File;

public class SharePictureBrowseDialog extends AppCompatDialogFragment {

    /**
     * Trace unit field handed to the tracing library; no code in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;
    private View view;
    private SocialCarFriendTrendsViewData mShareData;
    /**
     * Index into the trends photo list of the picture to feature; -1 means none was chosen, which
     * also allows the four-picture grid.
     */
    private int mChoosePosition = -1;
    private String mBusinessId;
    private String topicTitle;
    private OnShareDialogDismissListener dismissListener;
    private BuryingPoint point;
    /**
     * Read in both onCreateView and onStart, so it must be set before the dialog is shown; it
     * picks the layout and which QR link is encoded.
     */
    private boolean isAppHomeQRCode;
    private boolean isBackPressable;
    /**
     * Guards the single call to the dismiss listener; reset for each new view in onCreateView.
     */
    private boolean dismissNotified;
    private File file;
    private View llShareImg;
    private ScrollView scrollView;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the scroll view, compared on ACTION_UP to
     * detect a tap.
     */
    int lastX;
    int lastY;

    /**
     * Used by the framework to recreate the dialog; its data comes back in onCreate from the saved
     * state.
     */
    public SharePictureBrowseDialog() {
    }

    /**
     * choosePosition is kept as given and range-checked against the photo list only in onStart; an
     * out-of-range value falls back to the first photo.
     */
    public SharePictureBrowseDialog(SocialCarFriendTrendsViewData shareData, String title, String businessId, int choosePosition) {
        mShareData = shareData;
        topicTitle = title;
        mBusinessId = businessId;
        mChoosePosition = choosePosition;
    }

    /**
     * Takes effect only if called before the dialog's view is created, because onCreateView reads
     * it to choose the layout.
     */
    public void setAppHomeQRCode(boolean appHomeQRCode) {
        isAppHomeQRCode = appHomeQRCode;
    }

    /**
     * Applied through setCancelable in onCreateView; when false, back presses and outside touches
     * do not cancel the dialog.
     */
    public void setBackPressable(boolean backPressable) {
        isBackPressable = backPressable;
    }

    public void setDismissListener(OnShareDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Routes the dialog's own dismiss event to this fragment's onDismiss, which notifies the
        // listener before passing the event on.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnDismissListener(this::onDismiss);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.obnonex.community.widget.dialog.SharePictureBrowseDialog", container);
        dismissNotified = false;
        // Cancelability is set here, not in the setter, so the value restored in onCreate after
        // recreation is also applied.
        setCancelable(isBackPressable);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The home-QR layout and the topic layout must both provide the ids looked up in onStart,
        // such as rl_root, scroll_view and community_iv_share_qr_code.
        if (isAppHomeQRCode) {
            view = inflater.inflate(R.layout.community_screenshot_share_dialog, container, false);
        } else {
            view = inflater.inflate(R.layout.community_topic_share_dialog, container, false);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.obnonex.community.widget.dialog.SharePictureBrowseDialog");
        return view;
    }

    /**
     * Returns the height of the activity window's visible display frame, the area not covered by
     * system decorations; it can be 0 before the window has been laid out.
     */
    private int getContextRect(Activity context) {
        Rect rect = new Rect();

        context.getWindow()
            .getDecorView()
            .getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.obnonex.community.widget.dialog.SharePictureBrowseDialog");
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager()
            .getDefaultDisplay()
            .getMetrics(d); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        int heightPixels = getContextRect(this.getActivity());
        // Sizes the dialog to the visible frame height; a result of 0 falls back to MATCH_PARENT
        // so the window is never given zero height.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : heightPixels);
        RelativeLayout rl_root = view.findViewById(R.id.rl_root);
        ImageView iv_wechat_moment = view.findViewById(R.id.iv_wechat_moment);
        ImageView iv_wechat_friend = view.findViewById(R.id.iv_wechat_friend);
        scrollView = view.findViewById(R.id.scroll_view);
        llShareImg = view.findViewById(R.id.ll_share_img);
        ImageView iv_share_qr_code = view.findViewById(R.id.community_iv_share_qr_code);
        // The logo bitmap is drawn into the middle of whichever QR code is built below.
        Bitmap logo = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.community_mg_qr_code_logo_icon);
        Bitmap bitmap = null;
        if (isAppHomeQRCode) {
            ImageView iv_screenshot = view.findViewById(R.id.iv_screenshot);
            //根据手机宽度设置高度，让截图和手机上真实的图保持一致
            float proportion = (float) (iv_screenshot.getLayoutParams().width) / ScreenUtils.getAppScreenWidth();
            // Scales the screen height by the image view's share of the screen width; e.g. width
            // 270 on a 1080 px screen gives 0.25, so a 2340 px screen height yields 585.
            int imageHeight = (int) (proportion * ScreenUtils.getScreenHeight());
            ViewGroup.LayoutParams params = iv_screenshot.getLayoutParams();
            params.height = imageHeight;
            iv_screenshot.setLayoutParams(params);
            // Only the first photo is shown in this mode; with a null or empty list the screenshot
            // view keeps no image.
            if (mShareData.getTrendsPhotoList() != null && !mShareData.getTrendsPhotoList().isEmpty()) {
                GlideManager.get(view.getContext())
                        .load(mShareData.getTrendsPhotoList().get(0))
                        .setScaleType(ImageView.ScaleType.FIT_XY)
                        .into(iv_screenshot);
            }
            // Encodes the home page URL at the highest error-correction level, which keeps the
            // code readable with the logo covering its center.
            bitmap = QRCodeUtil.createQRCodeWithLogo(GIOManager.createUrl("/mgMain/MainPage", null), logo, ErrorCorrectionLevel.H);
        } else {
            initUserInfo();
            ImageView iv_pic1 = view.findViewById(R.id.iv_pic1);
            ImageView iv_pic2 = view.findViewById(R.id.iv_pic2);
            ImageView iv_pic3 = view.findViewById(R.id.iv_pic3);
            ImageView iv_pic4 = view.findViewById(R.id.iv_pic4);
            LinearLayout ll_four_pic = view.findViewById(R.id.ll_four_pic);
            TextView tv_title = view.findViewById(R.id.tv_title);
            CommentEmojiTextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_name = view.findViewById(R.id.tv_name);
            // With a photo list present, the scroll view gets 70 dp top and 135 dp bottom margins;
            // with a null list, the share card is centered in its frame instead.
            if (mShareData.getTrendsPhotoList() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                params.setMargins(0, dp2px(70), 0, dp2px(135));
                scrollView.setLayoutParams(params);
                if (mShareData.getTrendsPhotoList().size() > 0) {
                    iv_pic1.setVisibility(View.VISIBLE);
                    int i = 0;
                    // Uses the chosen index only when it is set and inside the list; e.g. with
                    // three photos and choosePosition 5, i stays 0 and the first photo is loaded.
                    if ((mChoosePosition != -1) && (mChoosePosition < mShareData.getTrendsPhotoList().size())) {
                        i = mChoosePosition;
                    }
                    //适配图片高度，防止图片变形
                    if ((mChoosePosition == -1) && mShareData.getTrendsPhotoList().size() >= 4) {
                        ViewGroup.LayoutParams paramPic = iv_pic1.getLayoutParams();
                        // Sets height to 0.56 of the width for the grid's lead picture; e.g. a 600
                        // px wide view becomes 336 px high.
                        paramPic.height = (int) (paramPic.width * 0.56F);
                        iv_pic1.setLayoutParams(paramPic);
                    }
                    //加载第一张
                    GlideManager.get(view.getContext())
                            .load(mShareData.getTrendsPhotoList().get(i))
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .placeholder(R.drawable.community_default_placeholder_img_125_125)
                            .preLoadQuality(iv_pic1.getLayoutParams().width)
                            .into(iv_pic1);
                    // The three-picture row appears only when no picture was chosen and there are
                    // at least four photos, so indices 1 to 3 are guaranteed to exist.
                    if ((mChoosePosition == -1) && mShareData.getTrendsPhotoList().size() >= 4) {
                        ll_four_pic.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(ll_four_pic, View.VISIBLE);
                        GlideManager.get(view.getContext())
                                .load(mShareData.getTrendsPhotoList().get(1))
                                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                                .placeholder(R.drawable.community_default_placeholder_img_125_125)
                                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                                .preLoadQuality(iv_pic3.getLayoutParams().width)
                                .into(iv_pic2);
                        GlideManager.get(view.getContext())
                                .load(mShareData.getTrendsPhotoList().get(2))
                                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                                .placeholder(R.drawable.community_default_placeholder_img_125_125)
                                .preLoadQuality(iv_pic3.getLayoutParams().width)
                                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                                .into(iv_pic3);
                        GlideManager.get(view.getContext())
                                .load(mShareData.getTrendsPhotoList().get(3))
                                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                                .placeholder(R.drawable.community_default_placeholder_img_125_125)
                                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                                .preLoadQuality(iv_pic4.getLayoutParams().width)
                                .into(iv_pic4);
                    } else {
                        ll_four_pic.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(ll_four_pic, View.GONE);
                    }
                } else {
                    iv_pic1.setVisibility(View.GONE);
                }
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llShareImg.getLayoutParams();
                params.gravity = Gravity.CENTER;
                llShareImg.setLayoutParams(params);
            }
            // An empty title hides the view; the text is still set below, so an empty title leaves
            // nothing visible.
            if (TextUtils.isEmpty(topicTitle)) {
                tv_title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_title, View.GONE);
            }
            tv_title.setText(topicTitle);
            tv_name.setText(mShareData.getUserName());
            StringUtils.setTopic(tv_content, mShareData, false);
            // The deep-link QR code is sized to the QR image view's layout width rather than left
            // at a default size.
            bitmap = QRCodeUtil.createQRCodeWithLogo(Navigator.getTrendsDeepLinkUrl(mBusinessId), iv_share_qr_code.getLayoutParams().width, logo);
        }
        iv_share_qr_code.setImageBitmap(bitmap);
        SocialHorizontalImageView horizontalImageView = view.findViewById(R.id.view_horizontal_image_view);
        // The medal strip is looked up by id and null-checked, so a layout without it is skipped.
        if (horizontalImageView!=null){
            if ((mShareData.getMedalViewDataList()!=null) && (mShareData.getMedalViewDataList().size()>0)) {
                horizontalImageView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(horizontalImageView, View.VISIBLE);
                // Max count is set to the list size so every medal in the list is shown.
                horizontalImageView.setMaxCount(mShareData.getMedalViewDataList().size());
                horizontalImageView.initDatas(mShareData.getMedalViewDataList());
            }else {
                horizontalImageView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(horizontalImageView, View.GONE);
            }
        }

        // An empty listener makes the root clickable, so taps on the root are consumed by it.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both share buttons render the scroll view's content to an image file, pass its path with
        // a channel key to ShareManager, log the channel, then dismiss; onEvent records nothing if
        // no burying point was set.
        RxUtils.clicks(iv_wechat_friend, 1000, o -> {
            file = TopicShareToolUtil.viewSaveToImage(scrollView);
            ShareManager shareManager = new ShareManager(getActivity());
            shareManager.shareTo(file.getAbsolutePath(), "WECHAT");
            onEvent("微信好友");
            dismiss();
        });
        RxUtils.clicks(iv_wechat_moment, 1000, o -> {
            file = TopicShareToolUtil.viewSaveToImage(scrollView);
            ShareManager shareManager = new ShareManager(getActivity());
            shareManager.shareTo(file.getAbsolutePath(), "WECHAT_MOMENT");
            onEvent("朋友圈");
            dismiss();
        });
        // Lets drags scroll but swallows taps: an ACTION_UP within 5 px of its ACTION_DOWN on both
        // axes returns true so the scroll view never receives it.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        // E.g. down at (100, 200) and up at (103, 204) is consumed as a tap; an up
                        // at (110, 200) moved 10 px, so it falls through and returns false.
                        if (Math.abs(x - lastX) < 5 && Math.abs(y - lastY) < 5) {
                            return true;
                        }
                }
                return false;
            }
        });
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.obnonex.community.widget.dialog.SharePictureBrowseDialog");
    }

    //初始化用户基本信息
    private void initUserInfo() {
        // Fills the avatar, official tag and car tag of the topic layout; the avatar is loaded
        // only when non-null and otherwise keeps whatever the layout set.
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        if (mShareData.getAvatar() != null) {
            ImageLoader.loadAvatorImage(ivAvatar, mShareData.getAvatar(), R.drawable.base_default_avatar);
        }

        ImageView officialTag = view.findViewById(R.id.officialTag);
        if (mShareData.isOfficial()) {
            officialTag.setVisibility(View.VISIBLE);
        } else {
            officialTag.setVisibility(View.GONE);
        }

        TopicTextView tvCarName = view.findViewById(R.id.tv_car_name);
        if (!TextUtils.isEmpty(mShareData.getCarOwner())) {
            int carOwnerType = mShareData.getCarOwnerType();
            // Owner types 1 and 2 get one tag background and color; every other type, including
            // unknown values, gets the alternative style.
            if (carOwnerType == 1 || carOwnerType == 2) {
                tvCarName.setBackgroundResource(R.drawable.community_span_car_tag_new_engine);
                tvCarName.setTextColor(getContext().getResources().getColor(R.color.community_48B234));
            } else {
                tvCarName.setBackgroundResource(R.drawable.community_span_car_tag);
                tvCarName.setTextColor(getContext().getResources().getColor(R.color.community_E12013));
            }
            // Names longer than 7 characters are cut to 7 plus "...", so a 10-character name shows
            // its first 7 characters followed by the dots.
            tvCarName.setText(mShareData.getCarOwner() != null && mShareData.getCarOwner()
                    .length() > 7 ? mShareData.getCarOwner()
                    .substring(0, 7) + "..." : mShareData.getCarOwner());
        }
    }

    /**
     * Converts dp to pixels with rounding; at density 3, 70 dp gives 210.5, which becomes 210
     * after adding 0.5 and truncating.
     */
    protected int dp2px(float dp) {
        float scale = getContext().getResources()
            .getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Showing-as-dialog is switched off only around the super call, so the base class skips
        // its own dialog setup; this method then attaches the view, owner and saved state itself.
        boolean showsDialog = getShowsDialog();
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(showsDialog);
        final View view = getView();
        if (view != null) {
            // A null view, when onCreateView returned nothing, leaves the dialog without content
            // rather than failing.
            getDialog().setContentView(view);
        }
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }
        // Restores the dialog's own state from the key the dialog fragment base class saves it
        // under.
        if (savedInstanceState != null) {
            Bundle dialogState =
                savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    public interface OnShareDialogDismissListener {
        void onDismiss();
    }


    /**
     * Returns this so it can be chained after construction; without it onEvent logs nothing.
     */
    public SharePictureBrowseDialog setBuryingPoint(BuryingPoint point) {
        this.point = point;
        return this;
    }

    private void onEvent(String text) {
        if (point == null) {
            return;
        }
        GIOTrackUtils.onEvent("share_talk", (attributes) -> {
            attributes.putString("position_title", point.getPositionTitle());
            attributes.putString("position_id", point.getPositionId());
            // Combines title and content, e.g. title "A" and content "B" give "A(B)".
            attributes.putString("share_title", point.getTitle() + "(" + point.getContent() + ")");
            attributes.putString("share_text", point.getContent());
            attributes.putString("share_channel", text);
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Notifies at most once per view; if the dialog dismisses and the view is later destroyed,
        // only the first of the two calls reaches the listener.
        if (dismissListener != null && !dismissNotified) {
            dismissNotified = true;
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);

    }

    @Override
    public void onDestroyView() {
        // Covers teardown without a dialog dismiss event, such as the fragment being removed, so
        // the listener still hears about it once.
        if (dismissListener != null && !dismissNotified) {
            dismissNotified = true;
            dismissListener.onDismiss();
        }
        super.onDestroyView();
    }
    /**
     * <b>NBS Aspect</b>
     * <p><b>注册了 Fragment 的时候在这里注入</b>
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Only these six values are restored from the keys written in onSaveInstanceState; the
        // dismiss listener and burying point are not saved and must be set again after recreation.
        if (savedInstanceState != null) {
            mShareData = savedInstanceState.getParcelable("share_data");
            topicTitle = savedInstanceState.getString("topic_title");
            mBusinessId = savedInstanceState.getString("business_id");
            mChoosePosition = savedInstanceState.getInt("choose_position", -1);
            isAppHomeQRCode = savedInstanceState.getBoolean("app_home_qr_code");
            isBackPressable = savedInstanceState.getBoolean("back_pressable");
        }
        //默认全屏
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate; choose_position is read back with a default of
        // -1, the no-choice value.
        outState.putParcelable("share_data", mShareData);
        outState.putString("topic_title", topicTitle);
        outState.putString("business_id", mBusinessId);
        outState.putInt("choose_position", mChoosePosition);
        outState.putBoolean("app_home_qr_code", isAppHomeQRCode);
        outState.putBoolean("back_pressable", isBackPressable);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.obnonex.community.widget.dialog.SharePictureBrowseDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.obnonex.community.widget.dialog.SharePictureBrowseDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
