/*
 * Binds each order in a list to a card row: a header with order number, item count, title and
 * status, one inflated product row per goods entry, and a single bottom action button with a
 * total. The category id from getOrderCatId drives most decisions: the header icon, product image,
 * which button label appears, and where a tap leads, either through a Bundle passed to
 * RouterManager.navigation or through a presenter call. The button's text is both its label and
 * its dispatch key: handleBtnAndTotalPrice writes one of the four label constants and buttonClick
 * switches on the text read at tap time. Product rows share the ivPointIcon field, set in
 * initViewData just before getBusinessPriceOrPoint toggles it.
 */
package com.obnonex.order.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoterequest.pickupcar.SavePraiseInfoRequestBean;
import com.obnonex.bean.remoteresponse.order.MaintainDownOrderUrlResponseBean;
import com.obnonex.bean.remoteresponse.order.OrderResponseBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.order.R;
import com.obnonex.order.mvp.contract.OrderListContract;
import com.obnonex.order.utils.GlideManagerWrapper;
import com.obnonex.widget.MGDialog;
import com.welreria.mgbase.provider.PickupCarService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

/**
 * 订单adapter
 */
public class OrderAdapter extends BaseQuickAdapter<OrderResponseBean.DataBean.OrdersBean, BaseViewHolder> {
    /**
     * The four label constants are written onto the action button by handleBtnAndTotalPrice and
     * matched again as switch cases in buttonClick, so a label and its click behaviour change
     * together; text not equal to any of them falls to the default case and does nothing.
     */
    private static final String ORDER_APPEND_COMMENT_TEXT = "追加评价"; //追加评价文案
    private static final String ORDER_GOTO_COMMENT_TEXT = "去评价"; //去评价文案
    private static final String ORDER_GOTO_PAY_TEXT = "去支付"; //去支付文案
    private static final String ORDER_CONFIRM_RECEIPT_TEXT = "确认收货"; //确认收货文案
    /**
     * Points at the point icon of the product row most recently inflated by initViewData;
     * getBusinessPriceOrPoint reads it, so it is only meaningful between those two calls for the
     * same row.
     */
    private ImageView ivPointIcon;
    /**
     * Stays null until setView is called; only the pickup-car pay path in buttonClick uses it, and
     * that path silently does nothing while it is null.
     */
    private BaseView mView;
    /**
     * Receives every request that needs data before navigating, such as detail URLs, payment and
     * receipt confirmation, and is destroyed through destroy().
     */
    private OrderListContract.Presenter mPresenter;

    public OrderAdapter(int layoutResId, List<OrderResponseBean.DataBean.OrdersBean> dataList, OrderListContract.Presenter presenter) {
        // The layout id and list go to BaseQuickAdapter, which inflates the row and calls convert
        // once per bound item.
        super(layoutResId, dataList);
        mPresenter = presenter;
    }

    /**
     * Must be called before a pickup-car pay tap can open payment, because goPickupCarPayment
     * needs the view.
     */
    public void setView(BaseView view) {
        mView = view;
    }

    /**
     * Called for every bind, including recycled holders, so each step sets its views explicitly
     * rather than relying on the inflated defaults. getOrderId switches on the category id, which
     * requires it to be non-null for every row.
     */
    @Override
    protected void convert(BaseViewHolder holder, final OrderResponseBean.DataBean.OrdersBean ordersBean) {
        holder.setText(R.id.tv_order_id, String.format("订单号 %s", getOrderId(ordersBean)));//订单号
        // getCount turns a missing or zero total into 1, so an order with total quantity "0" shows
        // a count of 1.
        holder.setText(R.id.tv_total_count, String.format("共%s件", getCount(ordersBean.getTotalQuantity())));//共几件
        // The deal type wins when present; only an empty deal type falls back to the store name.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(ordersBean.getDealType()) ? ordersBean.getStoreName() : ordersBean.getDealType());//标题
        holder.setText(R.id.tv_text_state, TextUtils.isEmpty(ordersBean.getOrderStatusName()) ? "" : ordersBean.getOrderStatusName()); //状态文本
        // The button text is read when the tap happens, not when the listener is attached, so the
        // label written later by handleBusinessLogic is what buttonClick receives. The value 2000
        // is passed to RxUtils.clicks for this button and for the whole item.
        RxUtils.clicks(holder.getViewOrNull(R.id.btn_action), 2000, unused -> buttonClick(((TextView) holder.getViewOrNull(R.id.btn_action)).getText().toString(), ordersBean));
        RxUtils.clicks(holder.getViewOrNull(R.id.ll_item_layout), 2000, unused -> itemClick(holder, ordersBean));//点击事件
        showBusinessIcon(holder, ordersBean);//业务图标
        // Runs after the listeners are attached; it sets the button label and fills the product
        // rows.
        handleBusinessLogic(holder, ordersBean); //业务逻辑+图片+价格
    }

    /**
     * Routes a tap on the whole card by category id, using the first matching branch. Some
     * branches navigate directly with a Bundle, others ask the presenter to fetch something first,
     * and a category matching no branch does nothing.
     */
    private void itemClick(@NonNull BaseViewHolder holder, @NonNull OrderResponseBean.DataBean.OrdersBean item) {
        Bundle bundle = new Bundle();
        // This branch and the later ones use constant-first equals, so a null category id falls
        // through to no action instead of throwing.
        if ("300500".equals(item.getOrderCatId())) {
            bundle.putString("uoId", item.getUoId());
            RouterManager.navigation("/mgCoupon/CouponOrderDetailPage", bundle);
        } else if ("0101000".equals(item.getOrderCatId())
                || "0102000".equals(item.getOrderCatId())
                || "0103000".equals(item.getOrderCatId())
                || "0104000".equals(item.getOrderCatId())) {
            // The confirm page receives a freshly built bean carrying only the two order ids, plus
            // the current VIN and the adapter position under the key "click_positon".
            MaintainDownOrderUrlResponseBean maintainDownOrderUrlResponseBean = new MaintainDownOrderUrlResponseBean();
            maintainDownOrderUrlResponseBean.setUom_order_id(item.getUoId());
            maintainDownOrderUrlResponseBean.setPay_order_id(item.getPayId());
            bundle.putSerializable("maintainDownOrderBean", maintainDownOrderUrlResponseBean);
            bundle.putString("car_vin", LoginUserUtil.getVin());
            bundle.putInt("click_positon", holder.getAdapterPosition());
            RouterManager.navigation("/mgDataFlow/OrderConfirmActivity", bundle);
        } else if ("1301000".equals(item.getOrderCatId()) || "1304000".equals(item.getOrderCatId())) {
            bundle.putString("string_orderId", item.getUoId());
            // These three lines call equals on the returned values directly, so business status
            // and comments must be non-null for these two categories. Status "3" marks an arrear
            // order and status "7" marks charging; comments equal to anything other than "0"
            // counts as commentable.
            boolean isArrearOrder = item.getBusinessStatus().equals("3");
            boolean isCharging = item.getBusinessStatus().equals("7");
            boolean canComment = !item.getComments().equals("0");
            // The pay order id is passed only for arrear orders; the other flags are always put,
            // so the target can read them without a default.
            if (isArrearOrder) {
                bundle.putBoolean("bm_charge_whether_is_arrear_order", isArrearOrder);
                bundle.putString("key_pay_order_id", item.getPayId());
            }
            bundle.putBoolean("bm_charge_whether_can_comment", canComment);
            bundle.putBoolean("bm_charge_whether_is_charging", isCharging);
            bundle.putBoolean("boolean_isReturnOrder", true);
            RouterManager.navigation("/charge/ChargeOrderDetailsActivity", bundle);
        } else if ("301000".equals(item.getOrderCatId())) {
            // This and the following presenter calls pass different ids per category: some take
            // the business order id, others the unified order id (getUoId).
            mPresenter.getRoadRescueDetail(item.getBusinessOrderId(), item.getOrderCatId(), item.getStoreId());
        } else if ("302200".equals(item.getOrderCatId())) {
            mPresenter.getDidiDetailUrl(item.getUoId());
        } else if ("300300".equals(item.getOrderCatId())) {
            mPresenter.getVehicleMallOrderUrl("1", item.getUoId());
        } else if ("300101".equals(item.getOrderCatId())) {
            mPresenter.getFansBenefitsUrl(item.getBusinessOrderId(), "tradeDetailCallback", "2");
        } else if ("300100".equals(item.getOrderCatId())) {
            mPresenter.getAccessoriesMallUrl(item.getBusinessOrderId(), "tradeDetailCallback", "2");
        } else if ("301700".equals(item.getOrderCatId())) {
            bundle.putString("uoId", item.getBusinessOrderId());
            bundle.putString("order_status", item.getBusinessStatus());
            bundle.putString("key_pay_order_id", item.getPayId());
            RouterManager.navigation("/mgMaintainn/maintainorderdetailPage", bundle);
        } else if ("302400".equals(item.getOrderCatId())) {
            bundle.putString("uoId", item.getBusinessOrderId());
            RouterManager.navigation("/mgRepair/RepairOrderDetailPage", bundle);
        } else if ("302101".equals(item.getOrderCatId())) {
            mPresenter.getPrivatePileRepairOrder(item.getUoId(), ""); //私桩维修详情
        } else if ("302100".equals(item.getOrderCatId())) {
            mPresenter.getPrivatePileInstallOrder(item.getUoId(), ""); //私桩安装详情
        } else if ("302500".equals(item.getOrderCatId())) {
            mPresenter.getLiveDliveryOrderDetail(item.getBusinessOrderId(), item.getOrderCatId(), ""); //直播送车
        } else if ("302300".equals(item.getOrderCatId())) {
            bundle.putString("uoId", item.getUoId());
            RouterManager.navigation("/mgPickupCar/orderDetailPage", bundle);
        } else if ("302800".equals(item.getOrderCatId())) {
            bundle.putString("uoId", item.getUoId());
            RouterManager.navigation("/mgMaintainn/showAttorneyFormPage", bundle);
        } else if ("300103".equals(item.getOrderCatId()) || "302900".equals(item.getOrderCatId())) {
            // With no info URL the tap is ignored, so the bridge page is never opened with an
            // empty address.
            if (TextUtils.isEmpty(item.getInfoUrl())) {
                return;
            }
            // The two flags and the URL are the keys the bridge page is given for a web order
            // view.
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putBoolean("key_ds_use_html_title", true);
            bundle.putString("key_ds_url", item.getInfoUrl());
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        }
    }

    /**
     * 底部按钮点击
     */
    private void buttonClick(String actionText, OrderResponseBean.DataBean.OrdersBean item) {
        Bundle bundle = new Bundle();
        // Switch on a String matches exactly, so the label constants must equal the text that
        // handleBtnAndTotalPrice set; any other text does nothing.
        switch (actionText) {
            case ORDER_GOTO_PAY_TEXT://去支付
                // Pay paths by category: several build the same payment-mode Bundle (price, pay
                // order id, category, empty dealer code, unified order id), and only this one also
                // adds a gateway product code, the same one passed to gotoPay for charging orders.
                if ("300500".equals(item.getOrderCatId())) {
                    bundle.putString("key_price", item.getOrderAmount());
                    bundle.putString("key_pay_order_id", item.getPayId());
                    bundle.putString("key_mall_type", item.getOrderCatId());
                    bundle.putString("key_dealer_code", "");
                    bundle.putString("key_unite_num", item.getUoId());
                    bundle.putString("key_pay_gateway_product_code", "11102");
                    RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
                } else if ("1301000".equals(item.getOrderCatId()) || "1304000".equals(item.getOrderCatId())) {
                    mPresenter.gotoPay(item.getPayId(), "11102");
                } else if ("0101000".equals(item.getOrderCatId())
                        || "0102000".equals(item.getOrderCatId())
                        || "0103000".equals(item.getOrderCatId())
                        || "0104000".equals(item.getOrderCatId())) {
                    // Builds the confirm page from the order's own title, postscript and amount.
                    bundle.putString("key_pay_order_id", item.getPayId());
                    bundle.putString("key_unite_num", item.getUoId());
                    bundle.putString("bm_flow_goodsName", item.getBusinessTitle());
                    bundle.putString("bm_flow_description", item.postscript);
                    bundle.putString("bm_flow_rmbPrice", item.getOrderAmount());
                    // The spec value is taken from the first goods entry's first spec by splitting
                    // on ':' and keeping the second part, so "size:large" passes "large"; a spec
                    // with no colon, or no specs, skips the key. The first get(0) needs at least
                    // one goods entry.
                    if ((item.getOrderGoods().get(0)).getGoodsSpecs() != null && !(item.getOrderGoods().get(0)).getGoodsSpecs().isEmpty()
                            && (item.getOrderGoods().get(0)).getGoodsSpecs().get(0).split(":").length > 1) {
                        bundle.putString("bm_flow_specValue", (item.getOrderGoods().get(0)).getGoodsSpecs().get(0).split(":")[1]);
                    }
                    RouterManager.navigation("/mgDataFlow/ConfirmOrderActivity", bundle);
                } else if ("300300".equals(item.getOrderCatId())) {
                    mPresenter.getVehicleMallOrderUrl("1", item.getUoId());
                } else if ("300101".equals(item.getOrderCatId())) {
                    bundle.putString("key_price", item.getOrderAmount());
                    bundle.putString("key_pay_order_id", item.getPayId());
                    bundle.putString("key_mall_type", item.getOrderCatId());
                    bundle.putString("key_dealer_code", "");
                    bundle.putString("key_unite_num", item.getUoId());
                    RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
                } else if ("300100".equals(item.getOrderCatId())) {
                    bundle.putString("key_price", item.getOrderAmount());
                    bundle.putString("key_pay_order_id", item.getPayId());
                    bundle.putString("key_mall_type", item.getOrderCatId());
                    bundle.putString("key_dealer_code", "");
                    bundle.putString("key_unite_num", item.getUoId());
                    RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
                } else if ("301700".equals(item.getOrderCatId())) {
                    bundle.putString("key_price", item.getOrderAmount());
                    bundle.putString("key_pay_order_id", item.getPayId());
                    bundle.putString("key_mall_type", item.getOrderCatId());
                    bundle.putString("key_dealer_code", "");
                    bundle.putString("key_unite_num", item.getUoId());
                    // Unlike the other payment-mode branches, this one also passes the business
                    // order id under "uoId".
                    bundle.putString("uoId", item.getBusinessOrderId());
                    RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
                } else if ("302500".equals(item.getOrderCatId())) {
                    mPresenter.getLiveDliveryOrderDetail(item.getBusinessOrderId(), item.getOrderCatId(), ""); //直播送车
                } else if ("302300".equals(item.getOrderCatId())) {
                    // The pickup-car service is looked up through ARouter on each tap; if it is
                    // not registered or no view was set, the tap is ignored.
                    PickupCarService pickupCarService = ARouter.getInstance().navigation(PickupCarService.class);
                    if (pickupCarService != null && mView != null) {
                        pickupCarService.goPickupCarPayment(mView, item.getUoId());
                    }
                } else if ("302900".equals(item.getOrderCatId())) {
                    bundle.putBoolean("key_ds_navigation_bar", true);
                    bundle.putBoolean("key_ds_use_html_title", true);
                    bundle.putString("key_ds_url", item.getInfoUrl());
                    RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                }
                break;
            case ORDER_CONFIRM_RECEIPT_TEXT:
                // Both receipt branches ask for confirmation first; only the dialog's confirm
                // callback calls the presenter, and it dismisses the dialog afterwards. The two
                // ifs are separate checks, but a single category id can match at most one.
                if ("300101".equals(item.getOrderCatId())) {
                    MGDialog.showConfirmDialog(getContext(), "提示", "是否确认已收到货？", "取消", "确定", (view, dialog) -> {
                        mPresenter.confirmFansBenefits(item.getBusinessOrderId(), "receipt", "2");
                        dialog.dismiss();
                    });
                }
                if ("300100".equals(item.getOrderCatId())) {
                    MGDialog.showConfirmDialog(getContext(), "提示", "是否确认已收到货？", "取消", "确定", (view, dialog) -> {
                        mPresenter.confirmAccessoriesMall(item.getBusinessOrderId(), "receipt", "2");
                        dialog.dismiss();
                    });
                }
                break;
            case ORDER_GOTO_COMMENT_TEXT: //去评价
                // The comment paths call the same presenter methods as the item click, with a
                // different mode argument: "2" instead of "1", "rateDetailCallback" instead of
                // "tradeDetailCallback", or "1" instead of "".
                if ("300300".equals(item.getOrderCatId())) {
                    mPresenter.getVehicleMallOrderUrl("2", item.getUoId());
                } else if ("300101".equals(item.getOrderCatId())) {
                    mPresenter.getFansBenefitsUrl(item.getBusinessOrderId(), "rateDetailCallback", "2");
                } else if ("300100".equals(item.getOrderCatId())) {
                    mPresenter.getAccessoriesMallUrl(item.getBusinessOrderId(), "rateDetailCallback", "2");
                } else if ("301700".equals(item.getOrderCatId())) {
                    bundle.putString("uoId", item.getBusinessOrderId());
                    bundle.putString("from_activity", "type_maintainmainactivity");
                    bundle.putString("key_dealer_name", item.getStoreName());
                    RouterManager.navigation("/mgRepair/repairevaluteorderPage", bundle);
                } else if ("302400".equals(item.getOrderCatId())) {
                    bundle.putString("uoId", item.getBusinessOrderId());
                    bundle.putString("from_activity", "type_appointmentrepairmainactivity");
                    bundle.putString("key_dealer_name", item.getStoreName());
                    RouterManager.navigation("/mgRepair/repairevaluteorderPage", bundle);
                } else if ("302101".equals(item.getOrderCatId())) {
                    mPresenter.getPrivatePileRepairOrder(item.getUoId(), "1");//私桩维修评价
                } else if ("302100".equals(item.getOrderCatId())) {
                    mPresenter.getPrivatePileInstallOrder(item.getUoId(), "1");//私桩安装评价
                } else if ("302300".equals(item.getOrderCatId())) {
                    bundle.putString("string_orderId", item.getBusinessOrderId());
                    // The comment type is chosen by comparing the first goods name with a string
                    // resource: a match sends TAKE, anything else SEND. This needs at least one
                    // goods entry.
                    if (Utils.getApp().getResources().getString(R.string.order_up_door_take_car_text).equals(item.getOrderGoods().get(0).getGoodsName())) {
                        bundle.putSerializable("TYPE", SavePraiseInfoRequestBean.Type.TAKE);
                    } else {
                        bundle.putSerializable("TYPE", SavePraiseInfoRequestBean.Type.SEND);
                    }
                    RouterManager.navigation("/mgPickupCar/orderCommentPage", bundle);
                }
                break;
            case ORDER_APPEND_COMMENT_TEXT: //追加评价
                // Append-comment goes to a different page from the first comment but uses the same
                // extras; only these two categories are handled, matching allowAppendCommentCode.
                if ("301700".equals(item.getOrderCatId())) {
                    bundle.putString("uoId", item.getBusinessOrderId());
                    bundle.putString("key_dealer_name", item.getStoreName());
                    bundle.putString("from_activity", "type_maintainmainactivity");
                    RouterManager.navigation("/mgRepair/repairevalutAddPage", bundle);
                } else if ("302400".equals(item.getOrderCatId())) {
                    bundle.putString("uoId", item.getBusinessOrderId());
                    bundle.putString("key_dealer_name", item.getStoreName());
                    bundle.putString("from_activity", "type_appointmentrepairmainactivity");
                    RouterManager.navigation("/mgRepair/repairevalutAddPage", bundle);
                }
                break;
            default:
                break;
        }
    }

    private void handleBusinessLogic(@NonNull BaseViewHolder holder, @NonNull final OrderResponseBean.DataBean.OrdersBean item) {
        // Runs before the product rows are built, so the button and total are correct even when
        // the order has no goods.
        handleBtnAndTotalPrice(holder, item); //处理按钮样式和总价
        // A recycled holder still contains the previous order's product views, so they are removed
        // before new ones are added. This step happens on every bind, even when the order has no goods.
        ((LinearLayout) holder.getViewOrNull(R.id.ll_product_layout)).removeAllViews();
        // Each goods entry gets its own inflated row. For three goods, initViewData,
        // handleViewShowOrHide and handleProductPic run three times, and handleProductPic appends
        // each row, so the rows appear in list order.
        if (item.getOrderGoods() != null && item.getOrderGoods().size() > 0) {
            for (int i = 0; i < item.getOrderGoods().size(); i++) {
                View productView = initViewData(holder, item, i);//初始化view
                // Works on views found through the holder, not on the new row, and gives the same
                // result on each pass because it depends only on the category.
                handleViewShowOrHide(holder, item);//处理控件是否显示
                //图片
                handleProductPic(holder, item, i, productView);
            }
        }
    }

    @NonNull
    private View initViewData(@NonNull BaseViewHolder holder, @NonNull OrderResponseBean.DataBean.OrdersBean item, int i) {
        // Inflated with no parent and attached later by handleProductPic, so each row is a new
        // view and nothing from a previous bind is reused.
        View productView = View.inflate(getContext(), R.layout.order_item_product, null);
        // Must be assigned before getBusinessPriceOrPoint runs below, since that method toggles
        // this icon.
        ivPointIcon = productView.findViewById(R.id.iv_point_icon);
        //商品描述
        ((TextView) productView.findViewById(R.id.tv_business_titile)).setText(item.getOrderGoods().get(i).getGoodsName());
        //商品价格
        if ("302900".equals(item.getOrderCatId()) || "302800".equals(item.getOrderCatId())) {
            ivPointIcon.setVisibility(View.GONE);
            productView.findViewById(R.id.tv_price).setVisibility(View.GONE);
        } else {
            ((TextView) productView.findViewById(R.id.tv_price)).setText(getBusinessPriceOrPoint(item.getOrderGoods().get(i).getUnit(), item.getOrderGoods().get(i).getGoodsPrice()));
        }
        //商品数量
        ((TextView) productView.findViewById(R.id.tv_product_count)).setText(String.format("X%s", getCount(item.getOrderGoods().get(i).getQuantity() + "")));
        //商品规格
        fillSpecificationLayout(productView.findViewById(R.id.ll_specification_layout), item.getOrderGoods().get(i).getGoodsSpecs());
        // Titles longer than 33 characters are cut to the first 33 plus "...", so a 40-character
        // name becomes 36 characters. The title is read back from the TextView, so a null goods
        // name ends up as an empty string here.
        String title = ((TextView) productView.findViewById(R.id.tv_business_titile)).getText().toString();
        if (title.length() > 33) {
            ((TextView) productView.findViewById(R.id.tv_business_titile)).setText(title.substring(0, 33) + "...");
        } else {
            ((TextView) productView.findViewById(R.id.tv_business_titile)).setText(title);
        }
        // Per-row quantity is hidden for three categories, one more than the price check above.
        if ("302900".equals(item.getOrderCatId()) || "302800".equals(item.getOrderCatId()) || "302400".equals(item.getOrderCatId())) {
            productView.findViewById(R.id.tv_product_count).setVisibility(View.GONE);
        } else {
            productView.findViewById(R.id.tv_product_count).setVisibility(View.VISIBLE);
        }
        return productView;
    }

    /**
     * 添加规格
     */
    private void fillSpecificationLayout(LinearLayout llSpecificationLayout, List<String> goodsSpecs) {
        // A missing or empty spec list still adds one empty line instead of leaving the layout
        // empty.
        if (goodsSpecs == null || goodsSpecs.isEmpty()) {
            addSpecificationView(llSpecificationLayout, "");
            return;
        }
        for (int i = 0; i < goodsSpecs.size(); i++) {
            if (i > 2) {
                return;
            }
            addSpecificationView(llSpecificationLayout, goodsSpecs.get(i));
        }
    }

    /**
     * Each spec gets a new single-line TextView, 12sp and grey, cut with an ellipsis at the end
     * and capped by setMaxEms(10).
     */
    private void addSpecificationView(@NonNull LinearLayout viewParent, String specificationText) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#FFA6A6A6"));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(10);
        textView.setText(specificationText);
        viewParent.addView(textView);
    }

    /**
     * 处理按钮和总价
     */
    private void handleBtnAndTotalPrice(@NonNull BaseViewHolder holder, @NonNull OrderResponseBean.DataBean.OrdersBean item) {
        if ("300101".equals(item.getOrderCatId()) && "3".equals(item.getBusinessStatus())) {
            holder.setGone(R.id.rl_bottom_layout, false);
            holder.setText(R.id.btn_action, ORDER_CONFIRM_RECEIPT_TEXT);
            holder.setGone(R.id.btn_action, false);
            holder.setBackgroundResource(R.id.btn_action, R.drawable.order_selector_order_evaluation);
            holder.setTextColor(R.id.btn_action, getContext().getResources().getColor(R.color.order_selector_order_evaluation_color));
        } else if ("300100".equals(item.getOrderCatId()) && "3".equals(item.getBusinessStatus())) {
            holder.setGone(R.id.rl_bottom_layout, false);
            holder.setText(R.id.btn_action, ORDER_CONFIRM_RECEIPT_TEXT);
            holder.setGone(R.id.btn_action, false);
            holder.setBackgroundResource(R.id.btn_action, R.drawable.order_selector_order_evaluation);
            holder.setTextColor(R.id.btn_action, getContext().getResources().getColor(R.color.order_selector_order_evaluation_color));
        } else if ("1007".equals(item.getOrderStatus())) {
            // Order status "1007" with comments "0" shows the comment button for the eight
            // categories in allowCommentCode; comments "2" shows append-comment only for the two
            // in allowAppendCommentCode; anything else hides the bottom area.
            if (allowCommentCode(item) && "0".equals(item.comments)) {
                holder.setGone(R.id.rl_bottom_layout, false);
                holder.setText(R.id.btn_action, ORDER_GOTO_COMMENT_TEXT);
                holder.setGone(R.id.btn_action, false);
                holder.setBackgroundResource(R.id.btn_action, R.drawable.order_selector_order_evaluation);
                holder.setTextColor(R.id.btn_action, getContext().getResources().getColor(R.color.order_selector_order_evaluation_color));
            }  else if (allowAppendCommentCode(item) && "2".equals(item.comments)) {
                holder.setGone(R.id.rl_bottom_layout, false);
                holder.setText(R.id.btn_action, ORDER_APPEND_COMMENT_TEXT);
                holder.setGone(R.id.btn_action, false);
                holder.setBackgroundResource(R.id.btn_action, R.drawable.order_selector_order_evaluation);
                holder.setTextColor(R.id.btn_action, getContext().getResources().getColor(R.color.order_selector_order_evaluation_color));
            } else {
                holder.setGone(R.id.rl_bottom_layout, true);
                holder.setText(R.id.btn_action, ORDER_GOTO_COMMENT_TEXT);
                holder.setGone(R.id.btn_action, true);
                holder.setBackgroundResource(R.id.btn_action, R.drawable.order_selector_order_evaluation);
                holder.setTextColor(R.id.btn_action, getContext().getResources().getColor(R.color.order_selector_order_evaluation_color));
            }
        } else if (!notAllowPayCode(item) && "1004".equals(item.getOrderStatus()) && item.isShowPayButton) {
            holder.setGone(R.id.rl_bottom_layout, false);
            holder.setText(R.id.btn_action, ORDER_GOTO_PAY_TEXT);
            holder.setGone(R.id.btn_action, false);
            holder.setBackgroundResource(R.id.btn_action, R.drawable.order_selector_order_pay);
            holder.setTextColor(R.id.btn_action, getContext().getResources().getColor(R.color.order_selector_order_pay_color));
        } else {
            holder.setGone(R.id.btn_action, true);
            holder.setGone(R.id.rl_bottom_layout, true);
            holder.setBackgroundResource(R.id.btn_action, R.drawable.order_selector_order_evaluation);
            holder.setTextColor(R.id.btn_action, getContext().getResources().getColor(R.color.order_selector_order_evaluation_color));
        }
        //积分和总价
        if (TextUtils.isEmpty(item.points)) {
            holder.setGone(R.id.iv_total_point_icon, true);
            holder.setText(R.id.tv_total_price, get¥Price(item.getOrderAmount()));
        } else if (!TextUtils.isEmpty(item.points) && !isEmptyPrice(item.getOrderAmount())) {
            holder.setText(R.id.tv_total_price, get¥Price(item.getOrderAmount()));
            holder.setGone(R.id.iv_total_point_icon, true);
        } else if (!TextUtils.isEmpty(item.points) && isEmptyPrice(item.getOrderAmount())) {
            holder.setGone(R.id.iv_total_point_icon, false);
            holder.setText(R.id.tv_total_price, item.points);
        } else {
            holder.setGone(R.id.iv_total_point_icon, true);
            holder.setText(R.id.tv_total_price, get¥Price(item.getOrderAmount()));
        }
        //合计
        if ("302400".equals(item.getOrderCatId())) { //维修
            holder.setGone(R.id.tv_total, true);
            holder.setGone(R.id.tv_total_price, true);
        } else {
            holder.setGone(R.id.tv_total, false);
            holder.setGone(R.id.tv_total_price, false);
        }
    }

    /**
     * Categories allowed to show the first comment button when an order has status "1007" and
     * comments "0".
     */
    private boolean allowCommentCode(@NonNull OrderResponseBean.DataBean.OrdersBean item) {
        return "300300".equals(item.getOrderCatId()) ||
                "301700".equals(item.getOrderCatId()) ||
                "302101".equals(item.getOrderCatId()) ||
                "302400".equals(item.getOrderCatId()) ||
                "300101".equals(item.getOrderCatId()) ||
                "302100".equals(item.getOrderCatId()) ||
                "300100".equals(item.getOrderCatId()) ||
                "302300".equals(item.getOrderCatId());
    }

    /***
     * 是否展示欲追加评价按钮
     * **/
    private boolean allowAppendCommentCode(@NonNull OrderResponseBean.DataBean.OrdersBean item) {
        return "301700".equals(item.getOrderCatId()) ||
                "302400".equals(item.getOrderCatId());
    }

    /**
     * Categories that never get the pay button, whatever their status.
     */
    private boolean notAllowPayCode(@NonNull OrderResponseBean.DataBean.OrdersBean item) {
        return "300103".equals(item.getOrderCatId()) ||
                "302900".equals(item.getOrderCatId());
    }

    /**
     * Picks the product image by category and then appends the row to the card, so the row is
     * attached even when the image comes from a local drawable. Flow categories choose between two
     * drawables by comparing the business title with a string resource.
     */
    private void handleProductPic(@NonNull BaseViewHolder holder, @NonNull OrderResponseBean.DataBean.OrdersBean item, int i, View productView) {
        if ("0101000".equals(item.getOrderCatId())
                || "0102000".equals(item.getOrderCatId())
                || "0103000".equals(item.getOrderCatId())
                || "0104000".equals(item.getOrderCatId())) {
            ((ImageView) productView.findViewById(R.id.iv_img)).setImageResource(getContext().getString(R.string.order_music_flow).equals(item.getBusinessTitle())
                    ? R.drawable.order_music_flow_img : R.drawable.order_wifi_flow_img);
        } else if ("1301000".equals(item.getOrderCatId())
                || "1304000".equals(item.getOrderCatId())
        ) {  //充电
            ((ImageView) productView.findViewById(R.id.iv_img)).setImageResource(R.drawable.ic_launcher);
        } else if ("301000".equals(item.getOrderCatId())) {
            // Road-rescue images are chosen by keyword in the business title, checked top to
            // bottom, so a title containing two keywords gets the image of whichever comes first
            // here; a title with none, or empty, gets the default image.
            if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("现场小修")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_minor_repair_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("更换轮胎")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_change_wheel_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("故障咨询")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_fault_consult_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("接电服务")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_contact_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("紧急加水")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_emergency_water_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("紧急送油")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_rushed_oil_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("开锁")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_unlocked_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("困境救援")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_difficulty_relief_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("人伤救援")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_wounded_rescue_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("送水送电")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_transmission_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("拖车牵引")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_trailer_traction_img);
            } else if (!TextUtils.isEmpty(item.getBusinessTitle()) && item.getBusinessTitle().contains("现场抢修")) {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_sence_repair_img);
            } else {
                GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_others_default_img);
            }
        } else if ("302101".equals(item.getOrderCatId())) {
            GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_paivate_pile_repair_img);
        } else if ("302300".equals(item.getOrderCatId())) {
            GlideManagerWrapper.loadLocalImg(getContext(), productView.findViewById(R.id.iv_img), R.drawable.order_pickup_car_img);
        } else {
            // Only categories without a dedicated branch load the goods URL for this row index,
            // with R.drawable.ic_launcher passed to loadImg.
            GlideManagerWrapper.loadImg(getContext(), item.getOrderGoods().get(i).getGoodsUrl(),
                    ((ImageView) productView.findViewById(R.id.iv_img)),
                    R.drawable.ic_launcher);
        }
        ((LinearLayout) holder.getViewOrNull(R.id.ll_product_layout)).addView(productView);
    }

    /**
     * 展示业务icon
     */
    private void showBusinessIcon(@NonNull BaseViewHolder holder, @NonNull OrderResponseBean.DataBean.OrdersBean item) {
        // Sets the header icon by category; several categories and the final default share the
        // same shop icon, so an unknown category id still gets an icon.
        if ("0101000".equals(item.getOrderCatId())
                || "0102000".equals(item.getOrderCatId())
                || "0103000".equals(item.getOrderCatId())
                || "0104000".equals(item.getOrderCatId())) { //音乐流量或wifi流量
            holder.setImageResource(R.id.iv_icon, R.drawable.order_wifi_music_small_icon);
        } else if ("300500".equals(item.getOrderCatId())) { //票券
            holder.setImageResource(R.id.iv_icon, R.drawable.order_ticket_small_icon);
        } else if ("1301000".equals(item.getOrderCatId()) || "1304000".equals(item.getOrderCatId())) { //充电
            holder.setImageResource(R.id.iv_icon, R.drawable.order_public_pile_icon);
        } else if ("301000".equals(item.getOrderCatId())) { //道路救援
            holder.setImageResource(R.id.iv_icon, R.drawable.order_road_rescue_small_icon);
        } else if ("302200".equals(item.getOrderCatId())) { //代驾服务
            holder.setImageResource(R.id.iv_icon, R.drawable.order_didi_small_icon);
        } else if ("300300".equals(item.getOrderCatId())) { //车务商城
            holder.setImageResource(R.id.iv_icon, R.drawable.order_vehicle_car_small_icon);
        } else if ("300101".equals(item.getOrderCatId())) {//粉金商城
            holder.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);
        } else if ("301700".equals(item.getOrderCatId())) { //保养
            holder.setImageResource(R.id.iv_icon, R.drawable.order_maintenance_icon);
        } else if ("302400".equals(item.getOrderCatId())) { //维修
            holder.setImageResource(R.id.iv_icon, R.drawable.order_repair_icon);
        } else if ("302101".equals(item.getOrderCatId())) {//私桩维修
            holder.setImageResource(R.id.iv_icon, R.drawable.order_paivate_pile_repair_icon);
        } else if ("302100".equals(item.getOrderCatId())) {//私桩安装
            holder.setImageResource(R.id.iv_icon, R.drawable.order_paivate_pile_install_icon);
        } else if ("302500".equals(item.getOrderCatId())) { //直播送车
            holder.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);
        } else if ("300100".equals(item.getOrderCatId())) { //配件商城
            holder.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);
        } else if ("302300".equals(item.getOrderCatId())) {   //上门取送车
            holder.setImageResource(R.id.iv_icon, R.drawable.order_take_or_send_car_icon);
        } else if ("302800".equals(item.getOrderCatId())) {   //委托书
            holder.setImageResource(R.id.iv_icon, R.drawable.order_attorney_form);
        } else if ("302900".equals(item.getOrderCatId())) {
            holder.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);
        } else {
            holder.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);
        }
    }

    /**
     * 加RMB符号，空值返回空串
     */
    private String get¥Price(String orderAmount) {
        // Empty input and the literal strings "null" and "Null" give an empty string; anything
        // else is prefixed, so "12.50" becomes "¥ 12.50" and "0" becomes "¥ 0".
        if (TextUtils.isEmpty(orderAmount) || "null".equals(orderAmount) || "Null".equals(orderAmount)) {
            return "";
        }
        return String.format("¥ %s", orderAmount);
    }


    /**
     * @param unit "RMB": 则展示人民币 ， 其他:加积分图标
     */
    private CharSequence getBusinessPriceOrPoint(String unit, String goodsPrice) {
        // A String switch, so the unit must be non-null. Besides returning the text, it shows or
        // hides ivPointIcon, so it must run after initViewData assigns that field for the same
        // row.
        switch (unit) {
            case "RMB":
                ivPointIcon.setVisibility(View.GONE);
                return get¥Price(goodsPrice);
            default:
                // Every unit other than exactly "RMB" is shown as points: the raw price with the
                // point icon visible.
                ivPointIcon.setVisibility(View.VISIBLE);
                return goodsPrice;
        }
    }

    /**
     * 判断订单金额是否为空
     */
    public boolean isEmptyPrice(String goodsPrice) {
        // Treats empty input and the exact strings "0", "0.0" and "0.00" as no price; "0.000" or
        // "0.00 " counts as a price. handleBtnAndTotalPrice uses this to decide whether points
        // replace the amount.
        return TextUtils.isEmpty(goodsPrice) || "0.00".equals(goodsPrice) || "0".equals(goodsPrice) || "0.0".equals(goodsPrice);
    }

    private String getCount(String quantity) {
        // Returns "1" for "0", empty, "null" or "Null" and the input unchanged otherwise, so "3"
        // stays "3".
        if ("0".equals(quantity) || TextUtils.isEmpty(quantity) || "null".equals(quantity) || "Null".equals(quantity)) {
            return "1";
        } else {
            return quantity;
        }
    }

    /**
     * 获取订单号
     */
    private String getOrderId(@NonNull OrderResponseBean.DataBean.OrdersBean item) {
        // A String switch, so a null category id throws here; convert calls this for every row.
        switch (item.getOrderCatId()) {
            case "0101000":
            case "0102000":
            case "0103000":
            case "0104000":
                // Flow categories prefer the business order id and fall back to the unified order
                // id when it is empty; charging categories always use the unified id; all others
                // use the business id even if it is empty.
                return TextUtils.isEmpty(item.getBusinessOrderId()) ? item.getUoId() : item.getBusinessOrderId();
            case "1301000":
            case "1304000":
                return item.getUoId();
            default:
                return item.getBusinessOrderId();
        }
    }

    private void handleViewShowOrHide(@NonNull BaseViewHolder holder, @NonNull OrderResponseBean.DataBean.OrdersBean item) {
        // Both categories hide the count views and every other category shows them, so a recycled
        // holder never keeps the hidden state of a previous order.
        if ("301800".equals(item.getOrderCatId())) {
            holder.setGone(R.id.tv_product_count, true);
            holder.setGone(R.id.tv_total_count, true);
        } else if ("302400".equals(item.getOrderCatId())) {
            holder.setGone(R.id.tv_product_count, true);
            holder.setGone(R.id.tv_total_count, true);
        } else {
            holder.setGone(R.id.tv_product_count, false);
            holder.setGone(R.id.tv_total_count, false);
        }
    }

    /**
     * Forwards teardown to the presenter if it exists; the adapter holds no other resources.
     */
    public void destroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
