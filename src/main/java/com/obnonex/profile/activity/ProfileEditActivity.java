/*
 * Lets the user edit their profile: nickname, avatar, gender, city and birthday. Setup creates the
 * presenter, wires the rows to dialogs, pickers and the keyboard, and ends by asking the presenter
 * for the current profile, which getUserInfoSuccess writes into the views. Edits collect in the
 * labels and in mPhotoUrl, mGender and mCityId; the chosen city arrives as an EventBus message,
 * and the avatar goes through pick, crop and upload in onActivityResult. The save button reads all
 * of this back into updUserInfo, and the success callback posts an event and leaves the page.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.lib_carchat_media.picker.crop.ChatCropImageActivity;
import com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo;
import com.obnonex.bean.remoteresponse.account.ProfileEditResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.IEventTag;
import com.obnonex.common.util.ErrorCodeUtils;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.lib.picker.GlideImageLoader;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.RequestCodeConfig;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.lib.picker.ui.ImagePhotoActivity;
import com.obnonex.lib.picker.view.CropImageView;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.base.BaseProfileFragment;
import com.obnonex.profile.mvp.contract.ProfileCityPickerContract;
import com.obnonex.profile.mvp.presenter.ProfileEditPresenter;
import com.obnonex.profile.widget.GenderBottomDialog;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.MgBottomDialog;
import com.obnonex.widget.picker.DatePicker;
import com.welreria.mgbase.util.RouterConstants;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Reached through this router path; the extras read in setUpView and in the right-text click
 * handler come from the caller.
 */
@Route(path = "/mgProfile/editProfileInfoPage")
public class ProfileEditActivity extends BaseMVPActivity implements ProfileCityPickerContract.IProfileEditView {

    @BindView(R2.id.tv_edit_photo)
    TextView mTvEditPhoto;
    @BindView(R2.id.iv_profile_photo)
    ImageView mIvProfilePhoto;
    @BindView(R2.id.et_user_name)
    EditText mEtUserName;
    @BindView(R2.id.rl_area_bar)
    RelativeLayout mRlAreaBar;
    @BindView(R2.id.rl_birthday_bar)
    RelativeLayout mRlBirthdayBar;
    @BindView(R2.id.rl_gender_bar)
    RelativeLayout mRlGenderBar;
    @BindView(R2.id.btn_next)
    Button mBtnNext;
    @BindView(R2.id.rl_havard)
    RelativeLayout mRlHeader;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_right)
    TextView mTvRight;
    @BindView(R2.id.tv_area)
    TextView mTvArea;
    @BindView(R2.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R2.id.tv_gender)
    TextView mTvGender;
    @BindView(R2.id.iv_gender_icon)
    ImageView mIvGenderIcon;
    @BindView(R2.id.rl_nick_name)
    RelativeLayout mRlNickName;

    /**
     * Holds the from_activity extra. When it equals "/mgLogin/setPasswordPage", swipe-back is
     * disabled, the back icon is hidden and the back key is consumed.
     */
    private String mFromActivity;
    /**
     * Created in setUpView; the click handlers and the getUserInfo call at the end of setup all go
     * through it.
     */
    ProfileCityPickerContract.AbstractProfileEditPresenter mPresenter;
    /**
     * Avatar URL from the loaded profile; save sends it whenever mPhotoUrl is empty, and it stays
     * null if the profile never loaded.
     */
    private String mOldPhotoUrl;
    /**
     * Set to "0" or "1" only by showGender's first two cases; until one is chosen, updUserInfo
     * receives the literal string "null".
     */
    private String mGender = "null";
    private ImagePicker mImagePicker;
    /**
     * Set by uploadPhotoFileSuccess, even to an empty value; it is sent on save only if it is
     * non-empty.
     */
    private String mPhotoUrl;
    /**
     * Filled from the city event in onEventBusMessageEvent; it stays null until a city is picked
     * and is passed to updUserInfo as it is.
     */
    private String mCityId;
    /**
     * When true, a successful save opens the main page on the mine tab instead of only finishing.
     */
    private boolean mNeedGoProfile = false;
    /**
     * Sent as the selected_tab_index extra to the main page in goToProfile.
     */
    public static final String MINE_TAB_INDEX = "4";

    @Override
    protected void injectComponent() {

    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_user_profile_edit;
    }

    @Override
    public boolean isSupportSwipeBack() {
        if ("/mgLogin/setPasswordPage".equals(mFromActivity)) {
            return false;
        }
        return super.isSupportSwipeBack();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * ImagePicker.getInstance() is configured in place, so its stash and selection are dropped
     * first. The focus width and height are both the screen width, which gives a square crop
     * frame; the saved output is 1000 by 1000 pixels.
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.dropStash();
        mImagePicker.clear();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(false);  //不显示拍照按钮
        mImagePicker.setCrop(true);        //允许裁剪
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setSelectLimit(1);    //选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(ScreenUtils.getScreenWidth());   //裁剪框的宽度。单位像素
        mImagePicker.setFocusHeight(ScreenUtils.getScreenWidth());  //裁剪框的高度。单位像素
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    protected void setUpView() {
        // The presenter is built first because the rest of setup and every later callback rely on
        // it.
        mPresenter = new ProfileEditPresenter(mDataManager, this);
        super.setUpView();
        initImagePicker();
        // setStatusBar makes the status bar transparent, so the header is pushed down by the bar's
        // height to keep it visible below it.
        ConstraintLayout.LayoutParams headerLp = (ConstraintLayout.LayoutParams) mRlHeader.getLayoutParams();
        headerLp.topMargin = BarUtils.getStatusBarHeight();
        mRlHeader.setLayoutParams(headerLp);
        // Defaults used when there are no extras: the right text is shown with the profile_jump
        // string, mNeedGoProfile stays false and mFromActivity stays null.
        boolean isShowRight = true;
        String rightTxt = StringUtils.getString(R.string.profile_jump);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isShowRight = bundle.getBoolean("key_profile_show_right", true);
            rightTxt = bundle.getString("key_profile_right_text", rightTxt);
            mNeedGoProfile = bundle.getBoolean("key_profile_need_go_profile", false);
            mFromActivity = bundle.getString("from_activity", "");
        }
        mTvTitle.setText(StringUtils.getString(R.string.profile_personal_info_edit));
        if (isShowRight) {
            mTvRight.setText(rightTxt);
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        // Taps are throttled to one per 1000 ms. An empty nickname stops the save with a toast
        // before any progress is shown.
        RxUtils.clicks(mBtnNext, 1000L, unused -> {
            if (mEtUserName.getText() == null || TextUtils.isEmpty(mEtUserName.getText())) {
                MGToast.showShortToast(ProfileEditActivity.this, getString(R.string.profile_nickname_not_empty));
                return;
            }
            showProgress("保存中");
            // Argument order is birthday, area, photo, nickname, gender, city id. A birthday label
            // that still shows the profile_secrecy text is sent as "", and an empty area as "".
            // The photo is mPhotoUrl if an upload succeeded, otherwise mOldPhotoUrl.
            mPresenter.updUserInfo(getString(R.string.profile_secrecy).equals(mTvBirthday.getText().toString()) ? "" : mTvBirthday.getText().toString(),
                    TextUtils.isEmpty(mTvArea.getText()) ? "" : mTvArea.getText().toString(),
                    TextUtils.isEmpty(mPhotoUrl) ? mOldPhotoUrl : mPhotoUrl,
                    !TextUtils.isEmpty(mEtUserName.getText()) ? mEtUserName.getText().toString() : "",
                    mGender, mCityId);

        });
        // Uses the bundle captured above. A non-empty intercepted_path extra routes there;
        // otherwise, or with no extras, goToProfile closes the page and opens the mine tab.
        mTvRight.setOnClickListener(view -> {
                    if (bundle != null) {
                        String interceptedPath = bundle.getString("intercepted_path");
                        if (!TextUtils.isEmpty(interceptedPath)) {
                            RouterManager.navigation(interceptedPath);
                        } else {
                            goToProfile();
                        }
                    } else {
                        goToProfile();
                    }
                }
        );

        mIvProfilePhoto.setOnClickListener(v ->
        {
            showPhotoDialog();
        });
        mTvEditPhoto.setOnClickListener(view -> showPhotoDialog());

        mRlGenderBar.setOnClickListener(view ->
                new GenderBottomDialog(this, null, i -> {
                    showGender(i);
                    return true;
                }));

        RxUtils.clicks(mRlAreaBar, 1000L, unused -> {
            // Phone-state permission is requested first and its result is not checked. Only the
            // location request's result decides whether the city picker opens (the routed picker
            // enters this page's container); the chosen city comes back through event 131076.
            RxPermissionUtils.applyPermissions(ProfileEditActivity.this, Manifest.permission.READ_PHONE_STATE)
                    .flatMap(aBoolean -> RxPermissionUtils.applyPermissions(ProfileEditActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean b) {
                            if (b) {
                                Object picker = RouterManager.navigation(RouterConstants.Routers.PROFILE_CITY_PICKER);
                                if (picker instanceof BaseProfileFragment) {
                                    ((BaseProfileFragment) picker).enterFragment(getSupportFragmentManager(), getContainerId());
                                }
                            }
                        }
                    });
        });
        // The picker opens at "1990-01-01"; the date it reports through setOnAbortPickerListener
        // is written by showBirthday.
        mRlBirthdayBar.setOnClickListener(view -> new DatePicker(this, "1990-01-01").setOnAbortPickerListener(ProfileEditActivity.this::showBirthday));
        // The nickname field starts unfocused. Tapping the row or the field makes it editable and
        // opens the keyboard, and tapping the root view undoes both.
        mEtUserName.clearFocus();
        mRlNickName.setOnClickListener(view -> {
            showSoft();

        });
        mEtUserName.setOnClickListener(view -> {
            showSoft();
        });

        findViewById(R.id.root_view).setOnClickListener(view -> {
            hideSoft();
        });

        // The first filter tests each inserted chunk as a whole: if any character is outside CJK
        // ideographs, ASCII letters and digits, the whole chunk is dropped by returning "". For
        // example, pasting "ab!" inserts nothing, while "ab1" passes. A deletion has an empty
        // source, which fails the regex, but it is replaced by the same empty text, so deleting
        // still works. LengthFilter then caps the field at 6 characters.
        mEtUserName.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String regEx = "^[\u4e00-\u9fa5a-zA-Z0-9]+$";//\u4e00-\u9fa5中文汉字
            if (!Pattern.matches(regEx, source.toString())) {
                return "";
            }
            return null;
        }, new InputFilter.LengthFilter(6)});

        // The back icon is throttled to 500 ms; it is hidden below for the set-password flow.
        RxUtils.clicks(mIvBack, 500L, unused -> finish());
        if ("/mgLogin/setPasswordPage".equals(mFromActivity)) {
            mIvBack.setVisibility(View.GONE);
        }
        // The hint is cleared while the field has focus and restored when focus leaves.
        mEtUserName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mEtUserName.setHint("");
            } else {
                mEtUserName.setHint(getString(R.string.profile_click_to_edit));
            }
        });
        // Loads the current profile; the fields are filled in getUserInfoSuccess.
        mPresenter.getUserInfo();
        GIOTrackUtils.onPage(this, new IEventTag() {
            @NotNull
            @Override
            public Map<String, String> getAttrs() {
                Map<String, String> attrsMap = new HashMap<>();
                attrsMap.put("page_title", "个人信息编辑");
                return attrsMap;
            }
        });
    }

    /**
     * 0 and 1 set mGender, the label, a dark colour and the icon. Any other value, such as the -1
     * from an unparseable sex, shows the secrecy text in grey at size 14 and leaves mGender and
     * the icon as they were.
     */
    private void showGender(int gender) {
        switch (gender) {
            case 0:
                mGender = "0";
                mTvGender.setText(StringUtils.getString(R.string.profile_male));
                mTvGender.setTextColor(Color.parseColor("#FF333333"));
                mIvGenderIcon.setImageResource(R.drawable.profile_male_icon);
                mIvGenderIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                mGender = "1";
                mTvGender.setText(StringUtils.getString(R.string.profile_female));
                mTvGender.setTextColor(Color.parseColor("#FF333333"));
                mIvGenderIcon.setImageResource(R.drawable.profile_female_icon);
                mIvGenderIcon.setVisibility(View.VISIBLE);
                break;
            default:
                mTvGender.setText(StringUtils.getString(R.string.profile_secrecy));
                mTvGender.setTextColor(Color.parseColor("#FF999999"));
                mTvGender.setTextSize(14);
        }
    }

    /**
     * Also makes the field unfocusable, so a tap does not focus it again until showSoft runs.
     */
    private void hideSoft() {
        setUserNameEditable(false);
        KeyboardUtils.hideSoftInput(mEtUserName);
    }

    private void showSoft() {
        setUserNameEditable(true);
        KeyboardUtils.showSoftInput(mEtUserName);
    }

    private void showBirthday(String birthday) {
        mTvBirthday.setText(birthday);
        mTvBirthday.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * Finishes this page, then routes to the main page with tab index "4".
     */
    private void goToProfile() {
        hideSoft();
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("selected_tab_index", MINE_TAB_INDEX);
        RouterManager.navigation("/mgMain/MainPage", bundle);
    }

    /**
     * Menu index 0 requests camera and storage permissions and opens the camera only when the
     * permission stream emits true; errors are only logged. Index 1 opens the album directly, with
     * no permission request. Both clear the picker's selection first.
     */
    private void showPhotoDialog() {
        new MgBottomDialog.Builder(this)
                .addMenu(getString(R.string.profile_take_photo))
                .addMenu(getString(R.string.profile_pop_album))
                .setOnMenuClickListener((view, index) -> {
                    if (index == 0) {
                        RxPermissionUtils.applyPermissions(this, Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            clearImagePicker();
                                            openCamera();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d(TAG, "onError: " + e.getMessage());
                                    }

                                });
                    } else if (index == 1) {
                        clearImagePicker();
                        Intent intent = new Intent(mContext, ImagePhotoActivity.class);
                        startActivityForResult(intent, RequestCodeConfig.RESULT_SELECT_IMAGE);
                    }
                }).show();

    }

    /**
     * Container where the routed city picker fragment is entered; setCityName later pops it by
     * name.
     */
    public int getContainerId() {
        return R.id.container;
    }

    /**
     * Focusability and cursor are switched together; clearing focus when disabling also fires the
     * focus listener, which restores the hint.
     */
    private void setUserNameEditable(boolean isEditable) {
        mEtUserName.setFocusableInTouchMode(isEditable);
        mEtUserName.setFocusable(isEditable);
        mEtUserName.setCursorVisible(isEditable);
        if (!isEditable) {
            mEtUserName.clearFocus();
        }
    }

    /**
     * Album path: ImagePhotoActivity returns RESULT_SELECT_IMAGE with result code 1004, and the
     * first item's path is sent to ChatCropImageActivity under RESULT_LOAD_IMAGE. Camera path:
     * request 1001 with RESULT_OK feeds the same crop step. The crop result is handled at the end
     * of this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 1004) {
            //添加图片返回
            if (requestCode == RequestCodeConfig.RESULT_LOAD_IMAGE) {
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    boolean isOrig = data.getBooleanExtra("extra_origin_check", false);
                    if (images != null) {
                        for (ImageItem item : images) {
                            mPresenter.uploadPhoto(item.getPath(), false);
                        }
                    }
                }
            }
            else if (requestCode == RequestCodeConfig.RESULT_SELECT_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ImageItem item = images.get(0);
                Intent intent = new Intent(ProfileEditActivity.this, ChatCropImageActivity.class);
                intent.putExtra("CROP_IMAGE_PATH", item.getPath());
                startActivityForResult(intent, RequestCodeConfig.RESULT_LOAD_IMAGE);
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1001) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ImageItem item = images.get(0);
                    Intent intent = new Intent(ProfileEditActivity.this, ChatCropImageActivity.class);
                    intent.putExtra("CROP_IMAGE_PATH", item.getPath());
                    startActivityForResult(intent, RequestCodeConfig.RESULT_LOAD_IMAGE);
                }
            }

        }

        // This guard covers only the crop-completion branch below.
        if (data == null)
            return;
        // Result code 108 from the crop screen carries the cropped file path; the upload reports
        // back through uploadPhotoFileSuccess.
        if (requestCode == RequestCodeConfig.RESULT_LOAD_IMAGE && resultCode == 108) {
            mPresenter.uploadPhoto(data.getStringExtra("CROP_IMAGE_PATH_COMPLETION"), false);
        }
    }


    @Override
    protected void onPause() {
        // Hides the keyboard and locks the nickname field before the page leaves the foreground.
        hideSoft();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key for the set-password flow, so the page stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && "/mgLogin/setPasswordPage".equals(mFromActivity)) {
            return true;
        }
        hideSoft();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMessage(String message) {
        // Calls the default showMessage from IProfileEditView rather than one inherited from the
        // base activity.
        ProfileCityPickerContract.IProfileEditView.super.showMessage(message);
    }

    /**
     * Request code 1001 is handled in the RESULT_OK branch of onActivityResult; the TAKE extra
     * goes to ImagePhotoActivity.
     */
    final void openCamera() {
        Intent intent = new Intent(mContext, ImagePhotoActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 1001);
    }

    /**
     * Both city fragments are popped by back-stack name, including the named entry. A name that is
     * not on the stack pops nothing, so this works whichever of the two screens is open.
     */
    public void setCityName(String cityName) {
        showCity(cityName);
        getSupportFragmentManager().popBackStack("ProfileCityDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().popBackStack("ProfileCityPickerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void setCityId(String cityId) {
        this.mCityId = cityId;
    }

    private void showCity(String cityName) {
        mTvArea.setText(cityName);
        mTvArea.setTextColor(Color.parseColor("#FF333333"));
    }


    /**
     * Event 131073 is posted to other EventBus subscribers before the page closes or moves to the
     * mine tab.
     */
    @Override
    public void updUserInfoSuccess(ProfileEditResponseBean responseBean) {
        MGToast.showShortToast(ProfileEditActivity.this, StringUtils.getString(R.string.profile_save_success));
        EventBus.getDefault().post(new MessageEvent<String>(131073));
        hideSoft();
        if (mNeedGoProfile) {
            goToProfile();
        } else {
            finish();
        }

    }

    @Override
    public void updUserInfoFailure(int code, String message) {
        // A message mapped to the error code takes priority; the server message is shown only when
        // the mapping is empty.
        if (!TextUtils.isEmpty(ErrorCodeUtils.getErrorContentByCode(String.valueOf(code)))) {
            MGToast.showLongToast(this, ErrorCodeUtils.getErrorContentByCode(String.valueOf(code)));
        } else {
            MGToast.showLongToast(this, message);
        }
    }

    @Override
    public void uploadPhotoFileSuccess(String url) {
        Log.e(TAG, "photo url=" + url);
        this.mPhotoUrl = url;
        // An empty URL leaves the current avatar shown, and save falls back to mOldPhotoUrl.
        if (!TextUtils.isEmpty(mPhotoUrl)) {
            GlideManager.get(mContext).load(mPhotoUrl)
                    .placeholder(R.drawable.base_default_avatar)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .error(R.drawable.base_default_avatar)
                    .setRadius(ConvertUtils.dp2px(4), RoundedCornersTransformation.CornerType.ALL)
                    .into(mIvProfilePhoto);
        }
    }

    /**
     * Loaded values go through the same show methods the editors use, so a saved profile and a
     * fresh edit look alike.
     */
    @Override
    public void getUserInfoSuccess(PersonalSpaceInfo spaceInfo) {
        if (spaceInfo != null) {
            mOldPhotoUrl = spaceInfo.getPhotoUrl();
            if (!TextUtils.isEmpty(mOldPhotoUrl)) {
                GlideManager.get(mContext).load(mOldPhotoUrl)
                        .placeholder(R.drawable.base_default_avatar)
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .error(R.drawable.base_default_avatar)
                        .setRadius(ConvertUtils.dp2px(4), RoundedCornersTransformation.CornerType.ALL)
                        .into(mIvProfilePhoto);
            }
            if (!TextUtils.isEmpty(spaceInfo.getNickName())) {
                mEtUserName.setText(spaceInfo.getNickName());
            }
            // A null or non-numeric sex makes parseInt throw NumberFormatException, which leaves
            // -1, so showGender shows the secrecy label.
            int sex = -1;
            try {
                sex = Integer.parseInt(spaceInfo.getSex());

            } catch (NumberFormatException e) {

            }
            showGender(sex);
            if (!TextUtils.isEmpty(spaceInfo.getCity())) {
                showCity(spaceInfo.getCity());
            }

            // The all-zero placeholder date is skipped. Otherwise only the date part is shown, so
            // "1995-06-01 08:00:00" becomes "1995-06-01", which the save then sends back.
            if (!TextUtils.isEmpty(spaceInfo.getBirthday()) && !"0000-00-00 00:00:00".equals(spaceInfo.getBirthday())) {
                showBirthday(spaceInfo.getBirthday().split(" ")[0]);
            }

        }
    }

    @Override
    public void getUserInfoFailed(String message, String code) {

    }


    @Override
    public void showLoading() {
        super.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideProgress();
    }


    /**
     * Runs before each camera or album pick, so the new pick starts with an empty selection on the
     * shared picker.
     */
    final void clearImagePicker() {
        if (mImagePicker != null) {
            mImagePicker.dropStash();
            mImagePicker.getSelectedImages().clear();
        }
    }

    /**
     * Code 131072 opens the main page. Code 131076 with a Bundle carries the picked city: missing
     * parts become "", so provName "P" and cityName "C" show as "P·C", while a missing province
     * gives "·C". Then the picker screens are popped and mCityId is stored.
     */
    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        int eventCode = event.getCode();
        if (131072 == eventCode) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131076 == eventCode && event.getData() instanceof Bundle) {
            Bundle data = (Bundle) event.getData();
            String cityName = data.getString("cityName");
            String cityId = data.getString("cityId");
            String provName = data.getString("provName");
            cityName = TextUtils.isEmpty(cityName) ? "" : cityName;
            provName = TextUtils.isEmpty(provName) ? "" : provName;
            cityId = TextUtils.isEmpty(cityId) ? "" : cityId;
            setCityName(provName + "·" + cityName);
            setCityId(cityId);
        }
    }
}
