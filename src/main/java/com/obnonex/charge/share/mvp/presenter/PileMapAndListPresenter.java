/*
 * Backs the pile map and list screen. It runs two kinds of station query, a filtered one and a map
 * one, through dataManager and passes the results to a ScreenStationCallback. It also owns a
 * three-column region picker (province, city, district) that sits in a darkened overlay. The
 * constructor builds the picker and its animations from the view's activity, and addCityDialogView
 * must run before the picker is shown or closed because it creates the overlay container. The
 * presenter acts as its own FindRegionCallback: the action field records which column the next
 * region response fills, and clicks in the picker set action and then request the next level.
 */
package com.obnonex.charge.share.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obnonex.bean.remoterequest.pile.FindRegionReq;
import com.obnonex.bean.remoterequest.pile.FindStationReq;
import com.obnonex.bean.remoterequest.pile.ScreenStationReq;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.charge.R;
import com.obnonex.charge.share.callback.FindRegionCallback;
import com.obnonex.charge.share.callback.ScreenStationCallback;
import com.obnonex.charge.share.mvp.contract.PileMapAndListContract;
import com.obnonex.common.util.UIUtils;
import com.obnonex.widget.charge.dropmenu.typeview.TripleListView;
import com.welreria.mgbase.network.NetConstant;
import com.welreria.mgbase.util.LoginUserUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

import javax.inject.Inject;

public class PileMapAndListPresenter extends PileMapAndListContract.Presenter
        implements FindRegionCallback {
    /**
     * This is created by addCityDialogView, and isShowing, showCityDialog and close all read it,
     * so it has to exist before any of them are called.
     */
    FrameLayout frameLayoutContainer;
    //地区选择
    private TripleListView<PileMapAndListResp.DataBean.RegionListBean,
            PileMapAndListResp.DataBean.RegionListBean, PileMapAndListResp.DataBean.RegionListBean> threebleListView;

    /**
     * The occur and dismiss animations slide the region list in and out, and the alpha pair fades
     * the backdrop container in and out. All four are loaded in initAnimation.
     */
    private Animation occurAnimation;
    private Animation dismissAnimation;
    private Animation alphaDismissAnimation;
    private Animation alphaOccurAnimation;
    /**
     * 请求的级别：0 省份，1 城市（地区），2 区（县）
     */
    private int action = 0;
    //防止左边被二次初始化
    private boolean IS_LEFT_INIT = false;

    @Inject
    public PileMapAndListPresenter(PileMapAndListContract.View view) {
        // Both of these steps take their Context from view.getActivity(). Without an activity,
        // createThreeListView builds nothing.
        super(view);
        createThreeListView();
        initAnimation(view.getActivity());
    }


    @Override
    public void reqRegion(int regionId, FindRegionCallback findRegionCallback) {
        FindRegionReq info = new FindRegionReq(regionId, LoginUserUtil.getUserToken());
        info.setToken("");
        // On success only the region list from the response goes to the callback, and on error the
        // callback's getRegionError runs. With this presenter as the callback, that error shows
        // the view's retry state.
        dataManager.execPostToBeanData(NetConstant.FIND_RGION, info, PileMapAndListResp.DataBean.class)
                .subscribe(new CustomConsumer<PileMapAndListResp.DataBean>(true) {
                    @Override
                    public void onSuccess(PileMapAndListResp.DataBean data, String msg) {
                        findRegionCallback.getRegion(data.getRegionList());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        findRegionCallback.getRegionError();
                    }
                });
    }

    @Override
    public void reqStation(ScreenStationReq info, ScreenStationCallback screenStationCallback) {
        // Loading is shown before the request and hidden on both outcomes. A null
        // screenStationCallback is allowed and simply drops the result.
        view.showLoading();
        dataManager.execPostToBeanData(NetConstant.SCREEN_STATION, info, PileMapAndListResp.DataBean.class)
                .subscribe(new CustomConsumer<PileMapAndListResp.DataBean>(true) {
                    @Override
                    public void onSuccess(PileMapAndListResp.DataBean data, String msg) {
                        view.hideLoading();
                        // 筛选结果交给地图/列表
                        if (screenStationCallback != null)
                            screenStationCallback.getMapStation(data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // On failure, load-more is switched off through setCanLoadMore(false) and
                        // no callback fires, so the caller receives nothing for this request.
                        setCanLoadMore(false);
                        view.hideLoading();
                    }

                });
    }

    @Override
    public void reqMapStation(FindStationReq info, ScreenStationCallback screenStationCallback) {
        // With no view attached the method does nothing: no loading indicator and no request.
        if (view == null) {
            return;
        }
        view.showLoading();
        dataManager.execPostToBeanData(NetConstant.FIND_STATION, info, PileMapAndListResp.DataBean.class)
                .subscribe(new CustomConsumer<PileMapAndListResp.DataBean>(false) {
                    @Override
                    public void onSuccess(PileMapAndListResp.DataBean data, String msg) {
                        view.hideLoading();
                        if (screenStationCallback != null)
                            screenStationCallback.getMapStation(data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        setCanLoadMore(false);
                        view.hideLoading();
                    }
                });
    }

    //--------------------选择地区筛选start-------------------------

    @Override
    public void reqMapData(Double longitude, Double latitude) {

    }


    /**
     * Lays a full-size overlay into contentView below the bar with id ll_bar, and places the
     * region list inside it. The overlay's semi-transparent colour darkens the map behind it.
     */
    @Override
    public void addCityDialogView(RelativeLayout contentView) {
        // 添加到Parent view内方便处理layout，参数保持与contentView一致
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        //在Anchor View 下边显示
        rllp.addRule(RelativeLayout.BELOW, R.id.ll_bar);

        frameLayoutContainer = new FrameLayout(contentView.getContext());
        //半透明背景
        frameLayoutContainer.setBackgroundColor(contentView.getResources().getColor(R.color.black_p50));
        contentView.addView(frameLayoutContainer, rllp);

        FrameLayout.LayoutParams lllp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        //控制展开高度
        lllp.bottomMargin = UIUtils.dip2px(140);
        // The list is match-parent wide and wrap-content high, with a 140 dp bottom margin, so it
        // can't cover the whole overlay and a darkened strip stays tappable. Both views start
        // hidden (GONE).
        frameLayoutContainer.addView(threebleListView, lllp);
        frameLayoutContainer.setVisibility(View.GONE);
        threebleListView.setVisibility(View.GONE);
        // Tapping the darkened backdrop closes the picker.
        frameLayoutContainer.setOnClickListener(v -> close());
    }

    // 展开popupLIstView
    @Override
    public void showCityDialog() {
        // Acts as a toggle: if the picker is hidden it opens it, otherwise it closes it. Opening
        // resets action to 0 so that a province-level response fills the left column, makes both
        // views visible and starts the fade and the slide together.
        if (isClosed()) {
            action = 0;
            threebleListView.setVisibility(View.VISIBLE);
            frameLayoutContainer.setVisibility(View.VISIBLE);
            frameLayoutContainer.startAnimation(alphaOccurAnimation);
            threebleListView.startAnimation(occurAnimation);
        } else {
            close();
        }

    }

    @Override
    public void closeCityDialog() {
        close();
    }

    @Override
    public void getRegion(List<PileMapAndListResp.DataBean.RegionListBean> regionList) {
        // Routes each region response by action. At 0 it fills the left column, but only the first
        // time, because IS_LEFT_INIT blocks any later refill. At 1, set by a province click, it
        // fills the centre column and clears the right one so the previous city's districts don't
        // linger. At 2, set by a city click, it fills the right column.
        if (action == 0 && !IS_LEFT_INIT) {
            IS_LEFT_INIT = true;
            threebleListView.setLeftList(regionList, -1);
        } else if (action == 1) {
            threebleListView.setCenterList(regionList, -1);
            threebleListView.setRightList(null, -1);
        } else if (action == 2) {
            threebleListView.setRightList(regionList, -1);
        }
    }

    // 菜单是否显示中
    public boolean isShowing() {
        // isShown is true only when the container and all its ancestors are visible and attached
        // to a window. While the fade-out runs it stays true, because visibility changes only when
        // the fade ends.
        return frameLayoutContainer.isShown();
    }

    private boolean isClosed() {
        return !isShowing();
    }

    // 关闭popupListView
    private void close() {
        // A second close while already hidden or while the dismiss animations are still running
        // would restart them, so it returns early.
        if (isClosed() || (frameLayoutContainer.getAnimation() == alphaDismissAnimation
                && !alphaDismissAnimation.hasEnded())) {
            return;
        }
        // Only the animations start here. The views are set to GONE later, in the dismiss
        // listener, once the alpha fade ends.
        frameLayoutContainer.startAnimation(alphaDismissAnimation);
        if (threebleListView != null)
            threebleListView.startAnimation(dismissAnimation);
    }

    //---------init---------------
    private void initAnimation(Context context) {
        occurAnimation = AnimationUtils.loadAnimation(context, R.anim.dropmenu_top_in);

        // One listener is shared by both dismiss animations. It ignores the end of the slide-out
        // and hides the container and list only when the alpha fade ends, so the hiding happens
        // once, driven by the backdrop fade.
        Animation.AnimationListener onDismissListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!dismissAnimation.equals(animation)) {
                    frameLayoutContainer.setVisibility(View.GONE);
                    threebleListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.dropmenu_top_out);
        dismissAnimation.setAnimationListener(onDismissListener);

        alphaDismissAnimation = AnimationUtils.loadAnimation(context, R.anim.dropmenu_alpha_to_zero);
        // These 300 ms durations replace whatever the animation resources define for both fades.
        alphaDismissAnimation.setDuration(300);
        alphaDismissAnimation.setAnimationListener(onDismissListener);
        alphaOccurAnimation = AnimationUtils.loadAnimation(context, R.anim.dropmenu_alpha_to_one);
        alphaOccurAnimation.setDuration(300);
    }

    @Override
    public void getRegionError() {
        // A failed region request puts the view into its retry state.
        view.showRetry();
    }

    private void createThreeListView() {
        // Without an activity the picker is not built and threebleListView stays null.
        Activity activity = view.getActivity();
        if (activity == null)
            return;
        // The three adapters are identical: each shows an item's region_name in the textView of
        // base_adapter_text and starts with no data.
        threebleListView = new TripleListView<PileMapAndListResp.DataBean.RegionListBean,
                PileMapAndListResp.DataBean.RegionListBean, PileMapAndListResp.DataBean.RegionListBean>(activity)
                .leftAdapter(new CommonAdapter<PileMapAndListResp.DataBean.RegionListBean>(activity, R.layout.base_adapter_text, null) {
                    @Override
                    protected void convert(ViewHolder viewHolder, PileMapAndListResp.DataBean.RegionListBean itemBean, int position) {
                        viewHolder.setText(R.id.textView, itemBean.getRegion_name());
                    }
                })
                .centerAdapter(new CommonAdapter<PileMapAndListResp.DataBean.RegionListBean>(activity, R.layout.base_adapter_text, null) {
                    @Override
                    protected void convert(ViewHolder viewHolder, PileMapAndListResp.DataBean.RegionListBean itemBean, int position) {
                        viewHolder.setText(R.id.textView, itemBean.getRegion_name());
                    }
                })
                .rightAdapter(new CommonAdapter<PileMapAndListResp.DataBean.RegionListBean>(activity, R.layout.base_adapter_text, null) {
                    @Override
                    protected void convert(ViewHolder viewHolder, PileMapAndListResp.DataBean.RegionListBean itemBean, int position) {
                        viewHolder.setText(R.id.textView, itemBean.getRegion_name());
                    }
                })

                // 设置左边被点击事件
                .onLeftItemClickListener((itemObj1, position) -> {
                    //查询该区域
                    action = 1;
                    // Setting action to 1 before the request makes the response land in the centre
                    // column, because this presenter's getRegion reads action when the response
                    // arrives.
                    reqRegion(itemObj1.getRegion_id(), this);
                    return null;
                })

                // 设置中间被点击事件
                .onCenterItemClickListener((itemObj1, position) -> {
                    action = 2;
                    // Setting action to 2 makes the response for this city fill the right
                    // (district) column.
                    reqRegion(itemObj1.getRegion_id(), PileMapAndListPresenter.this);
                    return null;
                })

                // 设置右边被点击事件
                .onRightItemClickListener((itemObj1, itemObj2, itemObj3, position) -> {
                    // The view receives the district name plus all three names joined with no
                    // separator, so names A, B and C give ("C", "ABC"). The picker then closes.
                    view.onCityChange(itemObj3.getRegion_name(), itemObj1.getRegion_name() + itemObj2.getRegion_name() + itemObj3.getRegion_name());
                    close();
                });
    }
}
