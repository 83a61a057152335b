/*
 * Shows a user's free maintenance benefit card, with a QR code, a status label, usage notes and an
 * optional agreement link. Dagger injection supplies the presenter, and setUpData binds the views,
 * reads the intent extras and asks the presenter for the card by vin and vehicle model. The
 * presenter answers through freeCardSuccess or freeCardError. freeCardSuccess fills the bound
 * views from the response, and the agreement link later opens the serviceRule URL in a bridge
 * page.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.MaintainFreeCardContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.service.MaintainBenefitsFreeCardResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import javax.inject.Inject;

@Route(path = "/benefits/benefitsFreeCard")
public class MaintainBenefitsFreeCardActivity extends ToolbarNewActivity implements MaintainFreeCardContract.View {
    @Inject
    MaintainFreeCardContract.Presenter mPresenter;

    /**
     * Cached QR image: it is built only on the first successful response, so later responses reuse
     * the first coupon code's image.
     */
    private Bitmap bitmaps;
    private TextView mTvStatus;
    private TextView mTvUseDot;
    private TextView mTvContentInstructions;
    private TextView mTvShadowTips;
    private ImageView ivCardCode;
    private TextView mTvTips;
    private LinearLayout mShadowLayout;
    private ScrollView mScrollView;
    private LinearLayout mNoGuaranteeLayout;
    private TextView mainCardAgreement;

    /**
     * URL sent to the bridge page when the agreement text is clicked.
     */
    private String serviceRule;
    private String vin;
    /**
     * Agreement text shown under the card. When it is null the text is cleared, and when
     * Utils.isTitleOfBook accepts it, part of it is styled as a link.
     */
    private String skipTreaty;
    private String vehicleModel;
    private String mCardName;


    @Override
    protected void injectComponent() {
        // The module wraps mDataManager in a MaintainDataManager and passes this activity as the
        // view. mPresenter stays null until inject runs, and setUpData calls it.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mainCardAgreement = findViewById(R.id.maintain_free_text_agreement);
        mScrollView = findViewById(R.id.scrollView);
        ivCardCode = findViewById(R.id.maintain_iv_card_code);
        mShadowLayout = findViewById(R.id.maintain_ll_shadow);
        mTvUseDot = findViewById(R.id.maintain_tv_use_dot);
        mTvShadowTips = findViewById(R.id.maintain_free_time_tip);
        mTvStatus = findViewById(R.id.maintain_tv_free_status);
        mTvContentInstructions = findViewById(R.id.maintain_free_text_one);
        mTvTips = findViewById(R.id.maintain_tv_free_text_tips);
        mNoGuaranteeLayout = findViewById(R.id.maintain_free_no_first_guarantee);
        // The launching intent must carry extras, because getExtras returns null otherwise and
        // every getString call below would throw.
        Bundle bundle = getIntent().getExtras();
        serviceRule = bundle.getString("serviceRule");
        vin = bundle.getString("vin");
        skipTreaty = bundle.getString("skipTreaty");
        vehicleModel = bundle.getString("vehicleModel");
        mCardName = bundle.getString("cardName");
        // Runs only after every view above is bound, because the presenter's callback writes
        // straight into those fields.
        mPresenter.getBenefitsFreeCard(vin, vehicleModel);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        // If mCardName is still null or empty here, the fallback string resource becomes the
        // title.
        if (TextUtils.isEmpty(mCardName)) {
            mToolBarTitle.setText(R.string.maintain_benefits_lists);
        } else {
            mToolBarTitle.setText(mCardName);
        }
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_benefits_free_card;
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Passes 1000L to RxUtils.clicks for the agreement text view. Each accepted click routes
        // to the bridge page with serviceRule under the "key_ds_url" key.
        RxUtils.clicks(mainCardAgreement, 1000L,
                obj -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_ds_url", serviceRule);
                    RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                }
        );
    }

    @Override
    public void freeCardSuccess(MaintainBenefitsFreeCardResponseBean bean) {
        // The response code must be non-null, since equals is called on it. Code "200" with a data
        // object fills the card, "10004" swaps the scroll view for the no-guarantee layout, and
        // any other code hides both.
        if (bean.getData().getCode().equals("200") && bean.getData().getData() != null) {
            // The 140 dp QR size is converted to pixels; at a density of 3 that is a 420 by 420
            // pixel image.
            int qrcodeWidth = SizeUtils.dp2px(140.0F);
            int qrcodeHeight = SizeUtils.dp2px(140.0F);
            if (bitmaps == null) {
                bitmaps = CodeUtils.createImage(bean.getData().getData().getCouponCode(), qrcodeWidth, qrcodeHeight, null);
            }
            // coupon states: 1 available, 0 cooling, 3 used, 4 expired
            if (bean.getData().getData().getCouponState() == 1) {
                mShadowLayout.setVisibility(View.GONE);
                ivCardCode.setImageBitmap(bitmaps);
                mTvStatus.setText(getResources().getString(R.string.maintain_benefits_free_card_available));
            } else {
                // Non-available cards still show the code, but the shadow layout is made visible
                // and its tip shows the next-time mileage text.
                ivCardCode.setImageBitmap(bitmaps);
                mShadowLayout.setVisibility(View.VISIBLE);
                mTvShadowTips.setText(bean.getData().getData().getNextTimeMileage());
                // Starts empty, so a state other than 0, 3 or 4 leaves the status label blank.
                String str = "";
                if (bean.getData().getData().getCouponState() == 0) {
                    str = getResources().getString(R.string.maintain_benefits_free_card_cooling);
                } else if (bean.getData().getData().getCouponState() == 3) {
                    str = getResources().getString(R.string.maintain_benefits_free_card_used);
                } else if (bean.getData().getData().getCouponState() == 4) {
                    str = getResources().getString(R.string.maintain_benefits_free_card_expired);
                }
                mTvStatus.setText(str);
            }
            // Hides the dealer line when the message is empty, so that no empty row appears.
            if (bean.getData().getData() != null && !TextUtils.isEmpty(bean.getData().getData().getDealerMsg())) {
                mTvUseDot.setVisibility(View.VISIBLE);
                mTvUseDot.setText(bean.getData().getData().getDealerMsg());
            } else {
                mTvUseDot.setVisibility(View.GONE);
            }
            mTvContentInstructions.setText(bean.getData().getData().getCouponCardInstructions());
            if (skipTreaty != null) {
                if (!Utils.isTitleOfBook(skipTreaty)) {
                    mainCardAgreement.setText(skipTreaty);
                } else {
                    // turn the trailing book-title part of the agreement text into a colored link
                    String content = Utils.getBooktitleContent(skipTreaty);
                    String finalProtocolName = skipTreaty;
                    SpannableStringBuilder styledText = new SpannableStringBuilder();
                    styledText.append(finalProtocolName);
                    URLSpan urlSpan = new URLSpan(finalProtocolName);
                    // The link span starts one character after the content portion begins and
                    // stops one character before the end, so it leaves out the first and last
                    // characters of that portion. For a 20-character text with 8-character
                    // content, the link covers indices 13 to 19 and the color covers 12 to 20. The
                    // URL is the whole skipTreaty string.
                    styledText.setSpan(urlSpan, skipTreaty.length() - content.length() + 1, styledText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The color span covers the whole content portion. Because it is
                    // EXCLUSIVE_INCLUSIVE, text appended at its end would take the color as well.
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#08A8D0")), skipTreaty.length() - content.length(), styledText.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    mainCardAgreement.setText(styledText);
                    // Without LinkMovementMethod the URLSpan would not react to taps.
                    mainCardAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                mainCardAgreement.setText("");
            }
            mTvTips.setText(bean.getData().getData().getCouponCardTips());
        } else if (bean.getData().getCode().equals("10004")) {
            // Hides the card contents and shows the layout for having no first guarantee.
            mScrollView.setVisibility(View.GONE);
            mNoGuaranteeLayout.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.GONE);
            mNoGuaranteeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void freeCardError(String msg) {

    }
}
