/*
 * Lets the user choose or type a reason and submit either a refund or a cancellation for a coupon
 * order. setUpData builds the reason list first, then reads the order and its type from the launch
 * bundle, fills the coupon card and wires the listeners; the card fill needs the bundle's order,
 * so that order of calls matters. On submit the chosen reason is sent to the injected presenter,
 * which reports back through the show and order callbacks here. mRefundCausePosition is the state
 * shared by the list, the reason text field and the submit handler.
 */
package com.obnonex.coupon.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.coupon.CouponCancelOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponOrderDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.coupon.R;
import com.obnonex.coupon.R2;
import com.obnonex.coupon.adapter.OrderCauseAdapter;
import com.obnonex.coupon.di.component.DaggerCouponListComponent;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.localbean.CauseBean;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RouterManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 优惠券申请退款或者取消订单
 */
@Route(path = "/mgCoupon/CouponRefundApplyPage")
public class CouponRefundApplyActivity extends ToolbarNewActivity implements CouponContract.CouponOrderDetailView {
    @BindView(R2.id.iv_point_icon)
    ImageView ivPointIcon;
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R2.id.tv_coupon_total_count)
    TextView tvCouponTotalCount;
    @BindView(R2.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_select_cause)
    TextView tvSelectCause;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.edt_advice_feedback_content)
    EditText edtAdviceFeedbackContent;
    @BindView(R2.id.tv_font_count)
    TextView tvFontCount;
    @BindView(R2.id.scroll_view)
    ScrollView scrollView;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;


    /**
     * Filled by inject in injectComponent; the name picks the presenter binding that CouponModule
     * builds around this view.
     */
    @Inject
    @Named(value = "CouponOrderDetailView")
    CouponContract.ICouponOrderDetailPresenter couponOrderDetailPresenter;

    private PageInfo pageInfo = new PageInfo();

    private OrderCauseAdapter orderCauseAdapter;
    /**
     * Backs the adapter directly, so the checked flags changed in the click listener are what the
     * list redraws.
     */
    private List<CauseBean> datas = new ArrayList<>();
    //取消、退款
    private String mCouponOrderType;
    //优惠券订单实体
    private CouponOrderDetailResponseBean.DataBean mCouponOrderBean;
    //退款、退货原因的位置
    private int mRefundCausePosition = -1;

    /**
     * coupon组件装载
     */
    @Override
    protected void injectComponent() {
        // Builds the coupon component with this activity as the view and a CouponDatamanager
        // wrapping mDataManager, then injects couponOrderDetailPresenter; results from that
        // presenter come back through the view callbacks below.
        DaggerCouponListComponent.builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule((CouponContract.CouponOrderDetailView) this, new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_refund_apply;
    }

    @Override
    protected void setUpData() {
        // initRecyView runs first because getData sets mRefundCausePosition to the default last
        // reason; loadView must follow initBundle, as it reads mCouponOrderBean and
        // mCouponOrderType.
        initRecyView();
        initBundle();
        loadView();
        initListener();
    }


    /**
     * 初始化View
     */
    private void loadView() {
        // Only the first order item is shown. The bundle must have carried the order bean, or this
        // call has nothing to read.
        CouponOrderDetailResponseBean.DataBean.CouponOrderItemsBean couponOrderItemsBean = mCouponOrderBean.getCouponOrderItems().get(0);
        //优惠券name
        tvCouponTitle.setText(couponOrderItemsBean.getCouponName());
        tvCouponTotalCount.setText("x" + couponOrderItemsBean.getCouponQuantity());
        //使用规则
        if (couponOrderItemsBean.getMinUseAmount() > 0) {
            tvEffectiveTime.setText(String.format(getString(R.string.coupon_min_use_amount), String.valueOf(couponOrderItemsBean.getMinUseAmount())));
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the card layout does not shift
            // when there is no minimum amount.
            tvEffectiveTime.setVisibility(View.INVISIBLE);
        }
        //价格
        switch (couponOrderItemsBean.getCouponPriceUnit()) {
            case "RMB":
                tvPrice.setText("¥" + couponOrderItemsBean.getCouponPrice());
                ivPointIcon.setVisibility(View.GONE);
                break;
            case "POINT":
                // Points are shown whole: intValue drops the fraction, so a price of 12.9 displays
                // as 12.
                tvPrice.setText("" + new BigDecimal(couponOrderItemsBean.getCouponPrice()).intValue());
                ivPointIcon.setVisibility(View.VISIBLE);
                break;
        }

        //选择原因提示文字
        switch (mCouponOrderType) {
            case "refund":
                tvSelectCause.setText("选择退款原因");
                break;
            case "cancel":
                tvSelectCause.setText("选择取消原因");
                break;
        }


        GlideManager.get(this).load(couponOrderItemsBean.getCouponPhoto())
                .load(couponOrderItemsBean.getCouponPhoto())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .into(ivImage);
    }


    /**
     * 初始化bundle
     */
    private void initBundle() {
        ARouter.getInstance().inject(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the bundle is null, both fields stay null and the later reads in loadView and
            // onViewClicked have nothing to use.
            mCouponOrderBean = bundle.getParcelable("coupon_order_bean");
            mCouponOrderType = bundle.getString("coupon_order_type");
        }
    }

    private void initListener() {
        orderCauseAdapter.addChildClickViewIds(R.id.cb_check);
        // Only cb_check is registered as a clickable child, so this runs when a reason's checkbox
        // is tapped; the loop keeps exactly one reason checked.
        orderCauseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_check) {
                for (int i = 0; i < datas.size(); i++) {
                    if (position == i) {
                        datas.get(position).setChecked(true);
                    } else {
                        datas.get(i).setChecked(false);
                    }
                }
                orderCauseAdapter.notifyDataSetChanged();
            }
            //点击其他原因
            if (position == datas.size() - 1) {
                edtAdviceFeedbackContent.setVisibility(View.VISIBLE);
                tvFontCount.setVisibility(View.VISIBLE);
                edtAdviceFeedbackContent.setEnabled(true);
            } else {
                edtAdviceFeedbackContent.setVisibility(View.INVISIBLE);
                tvFontCount.setVisibility(View.INVISIBLE);
                edtAdviceFeedbackContent.setEnabled(false);
            }
            //将退货原因的位置传递出去
            mRefundCausePosition = position;
        });


        edtAdviceFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 100, so 37 characters display as "37/100".
                tvFontCount.setText(editable.length() + "/100");
            }
        });

        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                    // Lifts the scroll content above the keyboard; the navigation bar height is
                    // subtracted because it is already below the content. A keyboard of 800 px
                    // with a 120 px bar gives 680 px of bottom padding.
                    scrollView.setPadding(0, 0, 0, keyboardHeight - ImmersionBar.getNavigationBarHeight(CouponRefundApplyActivity.this));
                } else {
                    scrollView.setPadding(0, 0, 0, 0);
                }
            }
        });
    }


    /**
     * 初始化recyclerview
     */
    private void initRecyView() {
        // getData fills datas as a side effect, so datas and the adapter share one list.
        orderCauseAdapter = new OrderCauseAdapter(R.layout.coupon_item_coupon_refund_cause, getData());
        recyclerview.setAdapter(orderCauseAdapter);
        pageInfo.setPageSize(10);
    }


    /**
     * 从资源中读取原因列表，最后一项默认选中
     */
    private List<CauseBean> getData() {
        List<String> causes = Arrays.asList(getResources().getStringArray(R.array.coupon_order_cause));
        for (int i = 0; i < causes.size(); i++) {
            if (i == causes.size() - 1) {
                datas.add(new CauseBean(causes.get(i), true));
                // The default selection starts at the last, free-text reason; with an empty array
                // no reason is selected and the position stays -1.
                mRefundCausePosition = i;
            } else {
                datas.add(new CauseBean(causes.get(i), false));
            }
        }
        return datas;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.coupon_refound_title));
    }


    @Override
    public void showSuccessCouponOrderDetail(CouponOrderDetailResponseBean.DataBean data) {

    }

    @Override
    public void showFailedCouponOrderDetail(String orderNo, String message) {
        showShortToast(message);
    }

    @Override
    public void showSuccessCouponCancelOrder(CouponCancelOrderResponseBean successResponse) {
        // getData here is the server's boolean outcome; the toast reports success or failure from
        // it.
        if (successResponse.getData()) {
            Toast.makeText(this, "订单取消成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "订单取消失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFailedCouponCancelOrder(String orderNo, String message) {
        showShortToast(message);
    }


    @Override
    public void orderRefundFailed(String orderNo, String message) {
        showShortToast(message);
    }

    /**
     * 提交成功后跳转到退款详情页
     */
    @Override
    public void orderRefundSuccess(CouponRefundResponseBean couponRefundSuccessResponseBean) {
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        // The refund number from the response is passed to the detail page under the key
        // "orderId".
        bundle.putString("orderId", couponRefundSuccessResponseBean.data.getRefundNo());
        RouterManager.navigation("/mgCoupon/CouponRefundDetailPage", bundle);
    }


    @OnClick(R2.id.tv_submit)
    public void onViewClicked(View view) {
        String cause = null;
        // Position 5 takes the reason from the free-text field; any other selected position sends
        // that reason's label, and -1 leaves cause null.
        if (mRefundCausePosition == 5) {
            cause = edtAdviceFeedbackContent.getText().toString();
        } else if (mRefundCausePosition != -1) {
            cause = datas.get(mRefundCausePosition).cause;
        }
        // isEmpty covers both a null cause and an empty free-text field.
        if (TextUtils.isEmpty(cause)) {
            switch (mCouponOrderType) {
                case "cancel":
                    Toast.makeText(this, "请填写取消原因！", Toast.LENGTH_SHORT).show();
                    break;
                case "refund":
                    if (mRefundCausePosition == 5) {
                        Toast.makeText(this, "请输入退款原因！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "请选择退款原因！", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            // The order number and reason go to the presenter method matching the order type; its
            // result arrives through showSuccessCouponCancelOrder, orderRefundSuccess or the
            // failure callbacks.
            switch (mCouponOrderType) {
                case "cancel":
                    couponOrderDetailPresenter.cancelCouponOrder(mCouponOrderBean.getOrderNo(), cause);
                    break;
                case "refund":
                    couponOrderDetailPresenter.applyRefundOrder(mCouponOrderBean.getOrderNo(), cause);
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (couponOrderDetailPresenter != null) {
            // The presenter is destroyed before super.onDestroy so it stops calling back into a
            // finished activity.
            couponOrderDetailPresenter.destroy();
        }
        // Releases the ImmersionBar state created for this activity, including the keyboard
        // listener set in initListener.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent message) {
        // Both event codes lead to the main page; any other code is ignored.
        if (196608 == message.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == message.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

}
