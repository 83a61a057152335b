/*
 * Shows a maintenance order confirmation screen: it takes the service selection passed in the
 * launching Intent, lists its parts, lets the user pick a dealer, arrival time, coupon and pay
 * method, and submits a maintenance order through the injected presenter. Amounts live in five
 * double fields. The parts total seeds the payable and actual figures, the labour-cost callback
 * adds labour to the payable amount, and the price callback subtracts the coupon discount; each of
 * these steps ends in countTotalPrice to refresh the labels. Dealer and time come back through
 * onActivityResult with request codes 101 and 102, and the time page opens only after a dealer is
 * set. Submission validates the form, fills the shared createOrder request, and routes to a
 * payment page or a success page depending on mPayType.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.rm.kit.pickview.builder.OptionsPickerBuilder;
import com.rm.kit.pickview.view.OptionsPickerView;
import com.rm.lib.util.GsonUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainAccessoriesAdapter;
import com.obnonex.appointmaintain.adapter.MaintainPartAdapter;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.constant.Constant;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainPayMethodEntity;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.appointmaintain.mvp.contract.MaintainOrderComfirmContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.appointmaintain.widget.MaintainCouponDialog;
import com.obnonex.bean.remoterequest.service.CreateMaintainOrderReq;
import com.obnonex.bean.remoterequest.service.MaintainCalTotalAmountReqBean;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import com.obnonex.bean.remoteresponse.service.MaintainCouponListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDealerListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainLabourCostResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainPriceResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.util.NumFormat;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc: 提交订单
 */
@Route(path = "/mgMaintainn/maintainOrderConfirmPage")
public class MaintainOrderConfirmActivity extends ToolbarNewActivity implements MaintainOrderComfirmContract.View {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.rv_part)
    RecyclerView rvPart;
    @BindView(R.id.rl_plate)
    RelativeLayout rlPlate;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_product_total_price)
    TextView tvProductTotalPrice;
    @BindView(R.id.rl_man_fee_arrow)
    RelativeLayout rlMainFeeArrow;
    @BindView(R.id.tv_man_fee)
    TextView tvManFee;
    @BindView(R.id.iv_man_arrow)
    ImageView ivManArrow;
    @BindView(R.id.ll_time_gross)
    LinearLayout llTimeGross;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_sel_coupon_num)
    TextView tvSelCouponNum;
    @BindView(R.id.rl_pay_method)
    RelativeLayout rlPayMethod;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.tv_should_amount)
    TextView tvShouldAmount;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_to_shop_time)
    TextView tvToShopTime;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.rl_toshop_time)
    RelativeLayout rlToshopTime;

    /**
     * Filled by the Dagger component in injectComponent, so every use in the later lifecycle steps
     * depends on injection having run first.
     */
    @Inject
    MaintainOrderComfirmContract.Presenter mPresenter;
    private MaintainAccessoriesAdapter mAdapter;
    private MaintainPartAdapter mPartAdapter;

    /**
     * The five amounts below are linked: should = parts + labour, and actual total = should -
     * coupon. countTotalPrice only displays them and never recomputes them.
     */
    private double mAccessorieAmount = 0; // 配件费
    private double mWorkingAmount = 0; // 工时费
    private double mShoudAmount = 0;//应付费用
    private double mCouponAmount = 0;//优惠券金额
    private double mTotalAmount = 0;//实际总额

    private MaintainServiceEntiy mEntiy; // 上一页的数据
    /**
     * After initBeforeViewCreated this holds the same list object that mEntiy.getItems() returned,
     * and both adapters display that one list.
     */
    private List<MaintainSecondNode> serviceEntiyItems = new ArrayList<>();
    private List<MaintainPayMethodEntity> payMethodEntities = new ArrayList<>();
    private OptionsPickerView mPayMethodPicker;
    /**
     * Both request objects are created once and refilled on every submit attempt, so values from
     * an earlier attempt stay in place unless they are overwritten.
     */
    private CreateMaintainOrderReq beanReq = new CreateMaintainOrderReq();
    private CreateMaintainOrderReq.createOrder createOrder = new CreateMaintainOrderReq.createOrder();
    private MainToShopTimeBean toShopTimeEntity = new MainToShopTimeBean();
    /**
     * Null until a dealer comes back from request 101; the time picker click and order submission
     * both depend on it.
     */
    private MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean selectedBean;
    /**
     * serviceItems is filled in setUpData and laborCosts in calculateLabourSucess. If a price
     * calculation runs before labour has arrived, laborCosts is still sent as the empty string.
     */
    private String serviceItems = "", laborCosts = "";
    private String mCouponCode = "";//优惠券码
    /**
     * Pay type ids match payMethodEntities: 1 is online (index 0) and 2 is offline (index 1), so
     * id - 1 gives the picker index.
     */
    private int mPayType = 2;//默认线下支付
    /**
     * Stays null until loadCouponListSucess runs; while it is null, tapping the coupon row does
     * nothing.
     */
    private List<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean> mCouponDatas;
    private int mAvailableItem = 0;//优惠券列表接口的可用优惠券数
    /**
     * Created on the first coupon tap and reused afterwards, so the dialog keeps the coupon list
     * it was built with.
     */
    private MaintainCouponDialog mCouponDialog;

    /**
     * Builds the Dagger component with a module that wraps the base mDataManager and this activity
     * as the view, then injects mPresenter.
     */
    @Override
    protected void injectComponent() {

        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager),this))
                .build().inject(this);
    }

    /**
     * Runs before the layout exists, so the service entity and its item list are ready when
     * setUpData and setUpView need them.
     */
    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();

        if (getIntent() != null) {
            mEntiy = (MaintainServiceEntiy) getIntent().getSerializableExtra("service_entiy");
            // Seeds the arrival-time bean with the vehicle code; this bean is later passed to the
            // time page as the current selection.
            toShopTimeEntity.setModelName(mEntiy.getVehicleCode());
            serviceEntiyItems = mEntiy.getItems();
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();

        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_order_confirm);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolBarRightImageView2.setVisibility(View.VISIBLE);
        mToolBarRightImageView2.setImageResource(R.drawable.maintain_ic_customer_service);

        // The status bar is made transparent in setStatusBar, so the root is padded by the bar
        // height to keep content out from under it.
        int statusHeight = BarUtils.getStatusBarHeight();//状态栏高度
        llRoot.setPadding(0, statusHeight, 0, 0);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_order_confirm;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // The presenter turns the selected items into the serialized serviceItems string that
        // every price calculation request carries.
        serviceItems = mPresenter.getServiceItems(mEntiy.getItems());

        // The horizontal list and the vertical list are two views over the same serviceEntiyItems
        // list.
        mAdapter = new MaintainAccessoriesAdapter(serviceEntiyItems);
        rvProduct.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvProduct.setAdapter(mAdapter);

        mPartAdapter = new MaintainPartAdapter(serviceEntiyItems);
        rvPart.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvPart.setAdapter(mPartAdapter);
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // The name field applies the presenter's character filter and caps input at 20 characters;
        // both fields start with the logged-in user's name and mobile.
        etName.setFilters(new InputFilter[]{mPresenter.getInputFilter(),
                new InputFilter.LengthFilter(20)});
        etName.setText(LoginUserUtil.getUserName());
        etPhone.setText(LoginUserUtil.getMobile());

        // With no item list, setup stops here, so the pay method options, the amounts and the
        // price labels are all left at their defaults.
        if (serviceEntiyItems == null) {
            return;
        }
        // The item count label only appears when there is more than one item.
        tvTotalNum.setVisibility(serviceEntiyItems.size() > 1 ? View.VISIBLE : View.GONE);
        tvTotalNum.setText(getResources().getString(R.string.maintain_accessorises_num,
                serviceEntiyItems.size() + ""));
        tvPlate.setText(TextUtils.isEmpty(mEntiy.getVehicleNo()) ? mEntiy.getVin() : mEntiy.getVehicleNo());
        tvProductTotalPrice.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mEntiy.getTotalPrice())));

        // Insertion order matters: the picker index and the coupon branch (get(0) is online) both
        // rely on online sitting at index 0 and offline at index 1.
        payMethodEntities.add(new MaintainPayMethodEntity(1, getResources().getString(R.string.maintain_online_pay)));
        payMethodEntities.add(new MaintainPayMethodEntity(2, getResources().getString(R.string.maintain_offline_pay)));

        // Before labour or coupon figures arrive, all three totals equal the parts price, for
        // example 300 parts gives should 300 and total 300.
        mAccessorieAmount = mEntiy.getTotalPrice();
        mTotalAmount = mEntiy.getTotalPrice();
        mShoudAmount = mEntiy.getTotalPrice();
        mWorkingAmount = 0;

        countTotalPrice(); // 计算总金额
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        //在线客服
        RxUtils.clicks(mToolBarRightImageView2, 1000, o -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putBoolean("key_ds_use_html_title", true);
            bundle.putString("key_ds_url", Constant.APPONT_CUSTOM_SERVICE_ADDRESS);
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        });

        // Opens the dealer list with the VIN and service code; the chosen dealer returns in
        // onActivityResult under request code 101.
        RxUtils.clicks(rlStore, 1000, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("vehicle_vin_key", mEntiy.getVin());
            bundle.putString("service_code_key", mEntiy.getServiceCodeStr());
            RouterManager.navigationForResult(this, "/mgMaintainn/maintainedealerpage", 101, bundle);
        });

        // Shows the coupon dialog once the coupon list has loaded. The listener is set again on
        // each show, so it always writes to the current activity fields.
        RxUtils.clicks(rlCoupon, 1000, o -> {
            if(null != mCouponDatas){
                if(null  == mCouponDialog){
                    mCouponDialog = new MaintainCouponDialog(this, mCouponDatas);
                    mCouponDialog.setCanceledOnTouchOutside(false);
                }
                mCouponDialog.show();
                mCouponDialog.setOnViewClickListener((view, couponCount, couponCode) -> {
                    // Choosing at least one coupon forces online payment (id 1, label from index
                    // 0). A later pay method tap is then blocked while the coupon label contains
                    // the selected text.
                    if(couponCount > 0){
                        tvSelCouponNum.setText(String.format(getResources()
                                .getString(R.string.maintain_select_coupon_num), couponCount));
                        mTvPayMethod.setText(payMethodEntities.get(0).method);
                        mPayType = 1; // 在线支付
                    }else {
                        tvSelCouponNum.setText(mAvailableItem > 0 ?
                                getResources().getString(R.string.maintain_available_coupon)
                                : getResources().getString(R.string.maintain_unavailable_coupon));
                    }

                    // Every coupon change, including choosing none, asks for a new price with the
                    // current service items and labour costs; calculatePriceSucess then applies
                    // the discount.
                    this.mCouponCode = couponCode;
                    MaintainCalTotalAmountReqBean bean = new MaintainCalTotalAmountReqBean();
                    bean.couponServiceCode = this.mCouponCode;
                    bean.serviceItems = serviceItems;
                    bean.laborCosts = laborCosts;
                    mPresenter.calculatePrice(bean);
                });
            }
        });

        // The pay method picker is refused while the coupon label contains the maintain_selected
        // text, which keeps a chosen coupon tied to online payment.
        RxUtils.clicks(rlPayMethod, 1000, o -> {
            if (tvSelCouponNum.getText().toString().contains(getResources()
                    .getString(R.string.maintain_selected))) {
                MGToast.showShortToast(this, getResources().getString(R.string.maintain_only_pay_online));
                return;
            }

            initOptionPayMethod();
        });

        RxUtils.clicks(rlPlate, 1000, o -> {
        });

        // The arrival-time page needs the dealer's ASC code, so it can only open after a dealer
        // has been returned. It receives the current time bean and this page's route, and it
        // answers under request code 102.
        RxUtils.clicks(rlToshopTime, 1000, o -> {
            if (selectedBean != null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_date_time_key", toShopTimeEntity);
                bundle.putString("key_dealer_code", selectedBean.getAscCode());
                bundle.putString("from_activity", "/mgMaintainn/maintainOrderConfirmPage");
                RouterManager.navigationForResult(this,"/mgMaintainn/maintainetoshoptimepage",102,
                        bundle);
            }else {
                MGToast.showShortToast(this, R.string.maintain_pl_select_shop);
            }
        });

        // 工时费用明细
        RxUtils.clicks(rlMainFeeArrow, 1000, o -> {
            // Toggles the labour-cost detail rows and swaps the arrow icon to match the new state.
            if (llTimeGross.getVisibility() == View.VISIBLE) {
                ivManArrow.setImageResource(R.drawable.maintain_ic_filter_arrow_up);
                llTimeGross.setVisibility(View.GONE);
            }else {
                ivManArrow.setImageResource(R.drawable.maintain_ic_filter_arrow_down);
                llTimeGross.setVisibility(View.VISIBLE);
            }
        });

        RxUtils.clicks(tvSubmitOrder, 1000, o -> {
            createMaintenanceOrder();
        });
    }

    // 初始化支付方式
    private void initOptionPayMethod() {

        // A new picker is built on every tap. The select callback copies the chosen entity's label
        // and id; for example, choosing index 0 sets mPayType to 1 (online).
        mPayMethodPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            MaintainPayMethodEntity entity = payMethodEntities.get(options1);
            mTvPayMethod.setText(entity.method);
            mPayType = entity.id; // 支付类型
        }).setSelectOptions(mPayType - 1)
                .setLayoutRes(R.layout.maintain_layout_pay_method, v -> {
                    TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    // The custom layout replaces the picker's own buttons, so the confirm button
                    // has to call returnData itself to fire the select callback before dismissing.
                    tvSure.setOnClickListener(v1 -> {
                        mPayMethodPicker.returnData();
                        mPayMethodPicker.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> {
                        mPayMethodPicker.dismiss();
                    });
                }).setOptionsSelectChangeListener((options1, option2, options3) -> {
                }).setLineSpacingMultiplier(3)
                .build();
        // Preselects mPayType - 1, for example the default offline type 2 opens at index 1.
        mPayMethodPicker.setPicker(payMethodEntities);
        mPayMethodPicker.show();
    }

    /**
     * Hides the progress indicator and stores the coupon list, which enables the coupon dialog;
     * the available count picks the coupon label text.
     */
    @Override
    public void loadCouponListSucess(List<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean> list, int availableItem) {
        hideProgress();
        this.mCouponDatas = list;
        this.mAvailableItem = availableItem;
        // When the list is not empty, the first coupon's mobile number replaces whatever the
        // phone field held.
        if (!mCouponDatas.isEmpty()) {
            etPhone.setText(mCouponDatas.get(0).getMobileNo());
        }
        tvSelCouponNum.setText(mAvailableItem > 0 ? getResources().getString(R.string.maintain_available_coupon)
                : getResources().getString(R.string.maintain_unavailable_coupon));
    }

    /**
     * On failure mCouponDatas keeps its earlier value, so if no list ever loaded, coupon taps stay
     * inert.
     */
    @Override
    public void loadCouponListFail(String msg) {
        hideProgress();
        tvSelCouponNum.setText(R.string.maintain_unavailable_coupon);
        if(!TextUtils.isEmpty(msg)){
            MGToast.showShortToast(this, msg);
        }
    }

    @Override
    public void calculateLabourSucess(MaintainLabourCostResponseBean result) {

        // Each cost row is shown as hours times hourly price, for example 1.5 h at 80 gives
        // 120.00. The running total, however, comes from labourCostTotalAmount and is not summed
        // from these rows.
        List<MaintainLabourCostResponseBean.DataBean.MaintenanceServiceLabourCostBean.ServiceCostsBean> list =
                result.getData().getMaintenanceServiceLabourCost().getServiceCosts();
        if (list == null || list.isEmpty()) {
        } else {
            // Clears the old rows before adding new ones; an empty or null list leaves any earlier
            // rows on screen.
            llTimeGross.removeAllViews();
            for (MaintainLabourCostResponseBean.DataBean.MaintenanceServiceLabourCostBean.ServiceCostsBean entiy : list) {
                RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.maintain_item_time_gross, null);
                TextView tvName = itemLayout.findViewById(R.id.name);
                TextView tvPrice = itemLayout.findViewById(R.id.price);
                tvName.setText(entiy.getLaborDesc());
                tvPrice.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(entiy.getManHourCount() * entiy.getManHourPrice())));
                llTimeGross.addView(itemLayout);
            }
        }

        mWorkingAmount = result.getData().getMaintenanceServiceLabourCost().getLabourCostTotalAmount();
        // Labour is added onto the current payable amount, which setUpView seeded with the parts
        // price: parts 300 plus labour 120 gives 420, and with no coupon the total is also 420.
        mShoudAmount += mWorkingAmount;//应付金额加上工时费
        mTotalAmount = mShoudAmount - mCouponAmount;//可用优惠券减掉减免金额

        countTotalPrice(); // 计算总金额

        // Stores the labour rows both as JSON for price requests and as objects on the pending
        // order, then asks for a price that includes the current coupon code.
        laborCosts = GsonUtils.obj2Json(list);
        createOrder.serviceCostDtos = list;
        MaintainCalTotalAmountReqBean calRequest = new MaintainCalTotalAmountReqBean();
        calRequest.couponServiceCode = this.mCouponCode;
        calRequest.serviceItems = this.serviceItems;
        calRequest.laborCosts = this.laborCosts;
        mPresenter.calculatePrice(calRequest);
    }

    @Override
    public void calculateLabourFail(String msg) {

    }

    @Override
    public void calculatePriceSucess(MaintainPriceResponseBean result) {

        mCouponAmount = result.getData().getCouponprice();//优惠券金额
        // The coupon discount comes from the server and is subtracted from the payable amount:
        // should 420 minus coupon 50 gives a total of 370.
        mTotalAmount = mShoudAmount - mCouponAmount;//实际总额
        countTotalPrice();//计算总额和应付金额
    }

    @Override
    public void calculatePriceFail(String msg) {

    }

    /**
     * Online payment (type 1) goes to the shared payment page with the formatted total and the
     * order ids from the response; any other type goes straight to the booking success page.
     */
    @Override
    public void createOrderSucess(MaintainCreateOrderResponseBean result) {
        hideProgress();

        if(mPayType == 1){
            Bundle bundle = new Bundle();
            bundle.putString("key_price", NumFormat.format2(mTotalAmount));
            bundle.putString("key_pay_order_id", result.getData().getPayOrderId());
            bundle.putString("key_mall_type", "301700");
            bundle.putString("key_dealer_code", "");
            bundle.putString("uoId", result.getData().getBookingOrderId());
            bundle.putString("key_unite_num", result.getData().getUomOrderId());
            RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("uoId", result.getData().getBookingOrderId());
            RouterManager.navigation("/mgMaintainn/maintainsucesspage", bundle);
        }
    }

    @Override
    public void createOrderFail(String msg) {
        hideProgress();
        if(!TextUtils.isEmpty(msg)){
            MGToast.showShortToast(this, msg);
        }
    }

    /**
     * Only raises the flag; onStop finishes this screen and the maintenance main screen when the
     * flag is set.
     */
    @Override
    public void loadLoginFail() {
        isFinshView = true;
    }

    /**
     * Only writes the current fields to the labels. The total label and the actual-amount label
     * both show mTotalAmount, and the coupon amount has no label of its own here.
     */
    private void countTotalPrice() {
        tvManFee.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mWorkingAmount)));
        tvShouldAmount.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mShoudAmount)));

        tvTotal.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mTotalAmount)));
        tvActualAmount.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mTotalAmount)));
    }

    /**
     * An empty result Intent is ignored for every request code, so backing out of a picker changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Picking a dealer clears the arrival-time label, so the form has to be given a new time
        // before it can be submitted.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            selectedBean = (MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean) data.getSerializableExtra("dealer_info_key");
            if (selectedBean != null) {
                tvStoreAddress.setVisibility(View.VISIBLE);
                tvStoreName.setText(selectedBean.getAscFullname());
                tvStoreAddress.setText(selectedBean.getCompanyAddress());
            }

            tvToShopTime.setText("");
        } else if(requestCode == 102 && resultCode == Activity.RESULT_OK){
            // The returned time bean replaces the field even when it is null; the label is only
            // updated for a non-null bean.
            toShopTimeEntity = (MainToShopTimeBean) data.getSerializableExtra("toshop_time_key");
            if (toShopTimeEntity != null) {
                tvToShopTime.setText(toShopTimeEntity.date + " " + toShopTimeEntity.time);
            }
        }else if(requestCode == 104 && resultCode == Activity.RESULT_OK){
            // Writes the returned plate number back into the service entity, so the next submit
            // sends it as licenseNo.
            String plateNo = data.getStringExtra("plateNo");
            mEntiy.setVehicleNo(plateNo);
            tvPlate.setText(mEntiy.getVehicleNo());
        }
    }

    /**
     * Checks name, phone presence, phone format, dealer and arrival time in that order, and stops
     * with a toast at the first one that fails.
     */
    private void createMaintenanceOrder() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_type_in_your_name));
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_type_in_your_number));
            return;
        }

        if (!Utils.isPhone(etPhone.getText().toString())) {
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_type_in_right_number));
            return;
        }

        // The dealer check reads the address label, which onActivityResult fills only when a
        // non-null dealer arrives. The selectedBean dereferences below depend on this.
        if (TextUtils.isEmpty(tvStoreAddress.getText().toString())) {
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_select_the_store));
            return;
        }

        if (TextUtils.isEmpty(tvToShopTime.getText().toString())) {
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_choose_the_time));
            return;
        }

        // VIN and dealer ASC code go on the outer request; the remaining order details go into
        // createOrder.
        beanReq.vin = mEntiy.getVin();
        beanReq.ascCode = selectedBean.getAscCode();

        createOrder.model = mEntiy.getVehicleCode();
        createOrder.licenseNo = mEntiy.getVehicleNo();
        createOrder.mileage = mEntiy.getMile();
        createOrder.reservationServiceType = "维保";
        createOrder.reservationType = "2";
        createOrder.brandCode = "2";
        createOrder.isVip = "0";  // 目前传0
        createOrder.discount = 0.0;
        createOrder.couponAmount = 0.0;
        createOrder.couponCode = mCouponCode;
        createOrder.name = etName.getText().toString();
        createOrder.tel = etPhone.getText().toString();
        createOrder.dealerCode = selectedBean.getAscCode();
        // Pay type is sent as text, "1" for online or "2" for offline.
        createOrder.payMethod = mPayType + "";
        // Both the actual and the overall total receive the discounted mTotalAmount.
        createOrder.actualTotalAmount = mTotalAmount; //实际支付金额
        createOrder.totalAmount = mTotalAmount;   // 维修项目总金额（全部）
        createOrder.laborCost = mWorkingAmount;   // 工时费
        createOrder.partsTotalAmount = mAccessorieAmount;  // 附加项金额
        createOrder.dealerCode = selectedBean.getAscCode();
        createOrder.reservationDate = toShopTimeEntity.date;
        createOrder.reservationPeriod = toShopTimeEntity.time;
        createOrder.reservationServiceItemDtos = mPresenter.getServiceItemDtos(mEntiy);

        // The order is attached as an object and also as its JSON string under create_order.
        beanReq.setOrder(createOrder);
        beanReq.create_order = GsonUtils.obj2Json(createOrder);

        // Shows progress before the request; createOrderSucess and createOrderFail both hide it
        // again.
        showProgress();
        mPresenter.createMaintenanceOrder(beanReq);
    }

    /**
     * Set only by loadLoginFail.
     */
    private boolean isFinshView = false;
    @Override
    protected void onStop() {
        super.onStop();
        // When the login-failure flag is set and the maintenance main screen is in the back stack,
        // both screens are finished once this one stops.
        if (ActivityUtils.isActivityExistsInStack(MaintainMainActivity.class) && isFinshView) {
            ActivityUtils.finishActivity(MaintainMainActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears the activity down.
        mPresenter.destroy();
        super.onDestroy();
    }
}
