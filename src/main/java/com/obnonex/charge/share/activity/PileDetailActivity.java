/*
 * Shows the detail page for a charging station: a header with name, address, distance, slow and
 * fast pile counts and an image, above three swipeable tabs. setUpView reads a PileDetailReq from
 * the launching intent, passes it to the list and comment tabs as arguments, and asks the
 * presenter for the station detail. The presenter calls back into getDetail, which fills the
 * header and the info tab, and into getPileCount and getCommentCount, which add counts to the tab
 * titles. App bar scroll offsets are forwarded to the list and comment fragments. The header
 * buttons post a back-to-map event or ask the presenter for a navigation dialog.
 */
package com.obnonex.charge.share.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obnonex.bean.remoterequest.pile.PileDetailReq;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.bean.remoteresponse.pile.comment.FindCommentResp;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.base.BaseChargeToolbarActivity;
import com.obnonex.charge.share.adapter.PileDetailFragmentPagerAdapter;
import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.charge.share.event.BackMapEvent;
import com.obnonex.charge.share.fragment.PileCommentFragment;
import com.obnonex.charge.share.fragment.PileInfoFragment;
import com.obnonex.charge.share.fragment.PileListFragment;
import com.obnonex.charge.share.mvp.contract.PileDetailContract;
import com.obnonex.charge.share.util.HtmlFontTagHelper;
import com.obnonex.common.event.MessageEvent;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 电站详情/充电桩详情
 */

@Route(path = "/charge/PileDetailActivity")
public class PileDetailActivity extends BaseChargeToolbarActivity implements PileDetailContract.View {
    @BindView(R2.id.tv_pile_name)
    TextView tvPileName;
    @BindView(R2.id.tv_pile_distance_address)
    TextView tvPileDistanceAddress;
    @BindView(R2.id.tab_slide)
    SlidingTabLayout slidingTabLayout;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_charge_slow)
    TextView tvChargSlow;
    @BindView(R2.id.tv_charge_quick)
    TextView tvChargQuick;
    @BindView(R2.id.iv_pile_img)
    ImageView ivPileImg;
    @BindView(R2.id.appbar_layout)
    AppBarLayout appBar;

    @Inject
    public PileDetailContract.Presenter presenter;

    /**
     * The order here is the tab order and must match titles; getPileCount and getCommentCount
     * address the tab views by index 1 and 2.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PileInfoFragment pileInfoFragment;
    private PileListFragment pileListFragment;
    private PileCommentFragment pileCommentFragment;
    private final String[] titles = {"电站信息", "电站列表", "用户评价"}; // 选项卡名称

    @Override
    public void injectComponent(ChargeComponent component) {
        component.inject(this);
    }

    @Override
    protected void setUpView() {
        setTransparentStatusBar();
        // The same request goes to the list and comment fragments and to the presenter; the info
        // fragment gets no arguments and is filled later by getDetail.
        PileDetailReq pileDetailReq = (PileDetailReq) getIntent().getSerializableExtra("serializable_pileDetailReq");
        pileInfoFragment = new PileInfoFragment();
        fragments.add(pileInfoFragment);

        pileListFragment = new PileListFragment();
        Bundle pileListBundle = new Bundle();
        pileListBundle.putSerializable("serializable_pileDetailReq", pileDetailReq);
        pileListFragment.setArguments(pileListBundle);
        fragments.add(pileListFragment);

        pileCommentFragment = new PileCommentFragment();
        Bundle commentBundle = new Bundle();
        commentBundle.putSerializable("serializable_pileDetailReq", pileDetailReq);
        pileCommentFragment.setArguments(commentBundle);
        fragments.add(pileCommentFragment);

        PileDetailFragmentPagerAdapter adapter = new PileDetailFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewpager, titles);
        // With three pages and a limit of 3, every tab's fragment is kept rather than destroyed
        // when the user swipes away.
        viewpager.setOffscreenPageLimit(3);

        presenter.reqDetail(pileDetailReq);

        // Only the comment and list fragments receive the offset; the info fragment does not.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // 调用fragment的方法传入verticalOffset
            pileCommentFragment.setVerticalOffset(verticalOffset);
            pileListFragment.setVerticalOffset(verticalOffset);
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getString(R.string.charge_pile_detail_title));
        mToolbar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_pile_detail_new;
    }

    @OnClick({R2.id.tv_show_map, R2.id.tv_pile_navi, R2.id.tv_pile_line})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_show_map) {
            BackMapEvent backMapEvent = new BackMapEvent();
            // Subscribers get the BackMapEvent under code 458768 before this activity closes
            // through onBackPressed.
            EventBus.getDefault().post(new MessageEvent<>(458768,backMapEvent));
            onBackPressed();
        } else if (id == R.id.tv_pile_navi) {
            // true is passed for the navigation button and false for the route button; the
            // presenter decides what each shows.
            presenter.showNaviDialog(true);
        } else if (id == R.id.tv_pile_line) {
            presenter.showNaviDialog(false);
        }
    }

    @Override
    public void getDetail(PileMapAndListResp.DataBean.TbStationBean data) {
        pileInfoFragment.setDetail(data);
        tvPileName.setText(isEmpty(data.getStationName()));
        tvPileDistanceAddress.setText(isEmpty(data.getAddress()));
        // The distance is formatted to one decimal in the default locale and then suffixed: 3.456
        // becomes "3.5KM", or "3,5KM" in a locale with decimal commas.
        tvDistance.setText(String.format("%sKM", isEmpty(String.format(Locale.getDefault(), "%.1f", data.getDistance()))));
        // Counts are wrapped in custom mfont tags by setHtmlH6Color and inserted into the string
        // resource. HtmlFontTagHelper is passed as the tag handler for those tags. For example,
        // slowpileNums 2 becomes <mfont color='#3bd785' size='12px'>2</mfont> in green, beside
        // pileAC in black.
        tvChargSlow.setText(Html.fromHtml(String.format(getString(R.string.charge_pile_detail_count_2), setHtmlH6Color("#3bd785", String.valueOf(data.getSlowpileNums())), setHtmlH6Color("#000000", String.valueOf(data.getPileAC()))), null, new HtmlFontTagHelper()));
        // The DC count carries " &nbsp |" inside its black tag, so 4 becomes "4 &nbsp |" before
        // HTML parsing.
        tvChargQuick.setText(Html.fromHtml(String.format(getString(R.string.charge_pile_detail_count_1), setHtmlH6Color("#3bd785", String.valueOf(data.getFastpileNums())), setHtmlH6Color("#000000", String.format(Locale.getDefault(), "%d &nbsp |", data.getPileDC()))), null, new HtmlFontTagHelper()));

        ArrayList<String> picList = new ArrayList<>();
        String pictures = data.getPictures();

        // Remote images are used only when the value contains a comma; a single URL with no comma
        // takes the else branch.
        if (pictures != null && pictures.contains(",")) {
            String[] split = isEmpty(pictures).split(",");
            if (split.length > 0) {
                // The first URL is shown in the header, and every entry goes to the photo viewer
                // list.
                Glide.with(this).load(split[0]).into(ivPileImg);
                picList.addAll(Arrays.asList(split));
            }
        } else {
            //默认图片
            switch (isEmpty(data.getOperatorID())) {
                case "MA1FP0228":
                    Glide.with(this).load(R.drawable.charge_anyue_icon).into(ivPileImg);
                    picList.add("drawable://" + R.drawable.charge_anyue_icon);
                    break;
                case "395815801":
                    Glide.with(this).load(R.drawable.charge_telaidian_icon).into(ivPileImg);
                    picList.add("drawable://" + R.drawable.charge_telaidian_icon);
                    break;
                case "320513112":
                    Glide.with(this).load(R.drawable.charge_ev_icon).into(ivPileImg);
                    picList.add("drawable://" + R.drawable.charge_ev_icon);
                    break;
                default:
                    break;
            }
        }
        // The viewer always opens at index 0 of picList, which may be empty.
        ivPileImg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable_picUrl", picList);
            bundle.putInt("int_choicePosition", 0);
            RouterManager.navigation("/view/PhotoViewActivity", bundle);
        });
    }

    @Override
    public void getPileCount(int count) {
        // Tab 1 is the station list, so a count of 7 shows "电站列表(7)".
        slidingTabLayout.getTitleView(1).setText(String.format(Locale.getDefault(), "电站列表(%d)", count));
    }

    @Override
    public void getCommentCount(int count) {
        // Tab 2 is the comments tab, for example "用户评价(12)".
        slidingTabLayout.getTitleView(2).setText(String.format(Locale.getDefault(), "用户评价(%d)", count));
    }

    private String setHtmlH6Color(String color, String text) {
        // Builds the custom tag read by HtmlFontTagHelper. For example, ("#000000", "5") gives
        // <mfont color='#000000' size='12px'>5</mfont>.
        return String.format("<mfont color='%s' size='12px'>%s</mfont>", color, text);
    }

    //非空判断
    private String isEmpty(String text) {
        // Maps null or "" to "" and returns any other text unchanged, so setText and split never
        // receive null.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here the presenter is released after the base class's onDestroy.
        presenter.destroy();
    }

    /**
     * This and the other list callbacks below have no effect on this screen.
     */
    @Override
    public void loadMoreSuccess(List<FindCommentResp.DataBean.ResultBean> data) {

    }

    @Override
    public void loadMoreEnd() {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void loadMoreComplete() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void refreshClose() {

    }

    @Override
    public void emptyData() {

    }

    @Override
    public void reqSuccess(List<FindCommentResp.DataBean.ResultBean> data) {

    }

    @Override
    public void reqComment() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-to-go-back is turned off for this screen.
        return false;
    }
}
