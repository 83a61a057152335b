/*
 * Shows a maintenance order for confirmation and submits it as a booking. The parts list and price
 * come from a serialized service entity in the launching Intent. The dealer, visit time and plate
 * number are picked on routed screens and come back through onActivityResult under request codes
 * 101, 102 and 104. Picking a dealer starts a presenter chain: the labour cost callback requests a
 * price calculation, and the price callback refreshes the amount labels. On submit, the form is
 * validated, the shared request objects are filled and handed to the presenter, and the
 * create-order callback routes to payment or to a success page depending on mPayType.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.util.GsonUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainAccessoriesNoAdapter;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.constant.Constant;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainLevel1Item;
import com.obnonex.appointmaintain.entiy.MaintainPayMethodEntity;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.appointmaintain.mvp.contract.MaintainOrderComfirmContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoterequest.service.CreateOrderReq;
import com.obnonex.bean.remoterequest.service.MaintainCalTotalAmountReqBean;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import com.obnonex.bean.remoteresponse.service.MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean;
import com.obnonex.bean.remoteresponse.service.MaintainCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean;
import com.obnonex.bean.remoteresponse.service.MaintainLabourCostResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainPriceResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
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
 * Registered under the route path above and used as the contract's view, so the presenter reports
 * each request through the matching Sucess or Fail callback below.
 */
@Route(path = "/mgMaintainn/maintainOrderSubmitPage")
public class MaintainOrderSubmitActivity extends ToolbarNewActivity
        implements MaintainOrderComfirmContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R2.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R2.id.tv_to_shop_time)
    TextView tvToShopTime;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    @BindView(R2.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R2.id.tv_product_total_price)
    TextView tvProductTotalPrice;
    @BindView(R2.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R2.id.tv_man_fee)
    TextView tvManFee;
    @BindView(R2.id.iv_man_arrow)
    ImageView ivManArrow;
    @BindView(R2.id.ll_time_gross)
    LinearLayout llTimeGross;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R2.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R2.id.rl_main_fee_arrow)
    RelativeLayout rlMainFeeArrow;
    @BindView(R2.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R2.id.rl_plate)
    RelativeLayout rlPlate;
    @BindView(R2.id.rl_toshop_time)
    RelativeLayout rlToshopTime;
    @BindView(R2.id.rl_pay_method)
    RelativeLayout rlPayMethod;
    @BindView(R2.id.tv_submit_order)
    TextView tvSubmitOrder;

    /**
     * Filled by injectComponent; every method below that calls mPresenter depends on that
     * injection having run first.
     */
    @Inject
    MaintainOrderComfirmContract.Presenter mPresenter;
    /**
     * 产品adapter
     */
    private MaintainAccessoriesNoAdapter mAdapter;
    /**
     * 零配件费用
     */
    private double mAccessorieAmount = 0.0;
    /**
     * 工时费用
     */
    private double mWorkingAmount = 0.0;
    /** 应收总金额 */
    private double mShoudAmount = 0.0;
    /** 代金券金额 */
    private double mCouponAmount = 0.0;
    /** 实付金额 */
    private double mTotalAmount = 0.0;

    private List<MaintainLevel1Item> mEntiyItems;
    /**
     * Read from the "service_entiy" Intent extra. It supplies the VIN, vehicle code, plate,
     * mileage, services and parts price used by every request this screen builds.
     */
    private MaintainServiceEntiy mEntiy;

    /**
     * Set only by loadLoginFail and read in onStop, where it decides whether this screen and the
     * maintenance main screen are closed.
     */
    private boolean isFinshView = false;
    /**
     * The dealer returned for request code 101; it stays null until one is picked, and the to-shop
     * time click refuses to proceed while it is null.
     */
    private DealerInfoAfterSalesBean selectedBean;

    /**
     * Parts shown in the horizontal list and counted in tvTotalNum; filled once in
     * initBeforeViewCreated and passed to the presenter when the count is tapped.
     */
    private ArrayList<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> partsList = new ArrayList<>();
    private List<MaintainSecondNode> serviceEntiyItems = new ArrayList<>();

    /**
     * Filled in setUpView with ids 1 and 2 in that order, so an entry's list index always equals
     * its id minus 1.
     */
    private List<MaintainPayMethodEntity> payMethodEntities = new ArrayList<>();

    /**
     * Rebuilt on every pay method click; the confirm and cancel handlers inside its layout reach
     * it through this field.
     */
    private OptionsPickerView mPayMethodPicker;

    /**
     * Starts as an empty bean and is replaced by the result for request code 102. Its date and
     * time are copied into the order on submit.
     */
    private MainToShopTimeBean toShopTimeEntity = new MainToShopTimeBean();

    /**
     * beanReq and createOrderBean are reused fields rather than per-submit objects.
     * serviceCostDtos is written in calculateLabourSucess, and the other fields are filled in
     * createMaintenanceOrder.
     */
    private CreateOrderReq beanReq = new CreateOrderReq();
    private CreateOrderReq.CreateOrderBean createOrderBean = new CreateOrderReq.CreateOrderBean();

    /**
     * serviceItems is built in setUpData, and laborCosts is the JSON of the latest labour cost
     * list; both feed the price calculation request.
     */
    private String serviceItems = "";
    private String laborCosts = "";
    /**
     * Starts empty and is sent unchanged as the coupon code in both the price request and the
     * order.
     */
    private String mCouponCode = "";
    /**
     * 支付方式 1线上 2 线下
     */
    private int mPayType = 1;
    private int mAvailableItem = 0;

    /**
     * Builds the component with a module that wraps mDataManager and passes this activity as the
     * view, then injects mPresenter.
     */
    @Override
    protected void injectComponent () {
        super.injectComponent();
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    /**
     * Collects the parts to show. A service node with more than one part contributes only the
     * parts flagged isChecked, taken from serviceBean.getParts(). A node with one part, or none,
     * has its partsBeanList copied whole. For example, a node with three parts of which two are
     * checked adds two, and a single-part node adds its one part.
     */
    @Override
    protected void initBeforeViewCreated () {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            mEntiy = (MaintainServiceEntiy) getIntent().getSerializableExtra("service_entiy");
            serviceEntiyItems = mEntiy.getItems();
            if (partsList != null) {
                for (MaintainSecondNode secondNode : serviceEntiyItems) {
                    // Multi-part nodes read from serviceBean rather than partsBeanList, so a
                    // multi-part node with a null serviceBean adds nothing.
                    if(secondNode.partsBeanList!= null && secondNode.partsBeanList.size()>1){
                        if (secondNode.serviceBean != null) {
                            for (MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean partsBean : secondNode.serviceBean.getParts()) {
                                if (partsBean.isChecked) {
                                    partsList.add(partsBean);
                                }
                            }
                        }
                    }else if (secondNode.partsBeanList != null) {
                        partsList.addAll(secondNode.partsBeanList);
                    }
                }
            }
        }
    }

    /**
     * The second right-hand toolbar image is shown with a customer service icon; its click handler
     * in setUpListener opens the customer service web page.
     */
    @Override
    protected void setUpToolbar () {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_order_confirm);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolBarRightImageView2.setVisibility(View.VISIBLE);
        mToolBarRightImageView2.setImageResource(R.drawable.maintain_ic_customer_service);
    }

    @Override
    protected int setLayoutResourceID () {
        return R.layout.maintain_activity_order_submit;
    }

    /**
     * Uses mPresenter and mEntiy, so injection and the Intent read in initBeforeViewCreated must
     * already have happened. It writes an empty string under the "SP_CITY_DATA_KEY" preference,
     * builds serviceItems for later price requests, and binds partsList to a horizontal list.
     */
    @Override
    protected void setUpData () {
        super.setUpData();
        mDataManager.getSharePreferenceHelper().putString("SP_CITY_DATA_KEY", "");
        serviceItems = mPresenter.getServiceItems(mEntiy.getItems());

        LinearLayoutManager layoutManager = new LinearLayoutManager (this,
                LinearLayoutManager.HORIZONTAL, false);
        mAdapter = new MaintainAccessoriesNoAdapter(partsList);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setAdapter(mAdapter);
    }

    @Override
    protected void setUpView () {
        super.setUpView();
        // The name field combines the presenter's input filter with a 20-character limit.
        etName.setFilters(new InputFilter[]{mPresenter.getInputFilter(), new InputFilter.LengthFilter(20)});
        etName.setText(LoginUserUtil.getUserName());
        etPhone.setText(LoginUserUtil.getMobile());
        if(partsList != null){
            // The count label is shown only for more than one part. With three parts it is visible
            // and formatted with "3"; with one part it is hidden but its text is still set.
            int totalNumVisibility = partsList.size()>1 ? View.VISIBLE : View.GONE;
            tvTotalNum.setVisibility(totalNumVisibility);
            VdsAgent.onSetViewVisibility(tvTotalNum, totalNumVisibility);
            tvTotalNum.setText(getResources().getString(R.string.maintain_accessorises_num, partsList.size()+""));
            tvPlate.setText(mEntiy.getVehicleNo());
            tvProductTotalPrice.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mEntiy.getTotalPrice())));

            // The order matters: initOptionPayMethod preselects index mPayType - 1 and reads the
            // chosen entry by index.
            payMethodEntities.add(new MaintainPayMethodEntity(1, getResources().getString(R.string.maintain_online_pay)));
            payMethodEntities.add(new MaintainPayMethodEntity(2, getResources().getString(R.string.maintain_offline_pay)));

            //计算总价
            mAccessorieAmount = mEntiy.getTotalPrice();
            // Before any dealer is picked, labour is 0 and both totals equal the parts price. For
            // a parts price of 300, the labour fee shows 0 and both total labels show 300.
            mTotalAmount = mAccessorieAmount;
            //应收的金额
            mShoudAmount = mAccessorieAmount;
            mWorkingAmount = 0.0;
            countTotalPrice();
        }
    }

    @Override
    protected void setUpListener () {
        super.setUpListener();
        // Opens the shared web page route with the customer service address and flags for the
        // navigation bar and HTML title.
        RxUtils.clicks(mToolBarRightImageView2, 1000, unit -> {

            Bundle bundle = new Bundle();
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putBoolean("key_ds_use_html_title", true);
            bundle.putString("key_ds_url", Constant.APPONT_CUSTOM_SERVICE_ADDRESS);
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        });

        // 点击选择经销商
        RxUtils.clicks(rlStore, 1000, unit -> {
            // Sends the VIN and vehicle code to the dealer list; the choice returns under request
            // code 101.
            Bundle data = new Bundle();
            data.putString("vehicle_vin_key", mEntiy.getVin());
            data.putString("MODEL_key", mEntiy.getVehicleCode());
            RouterManager
                    .navigationForResult(MaintainOrderSubmitActivity.this, "/mgMaintainn/maintainedealerpage", 101, data);
        });

        RxUtils.clicks(rlToshopTime, 1000, unit -> {
            //选择到店
            if (selectedBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_date_time_key", toShopTimeEntity);
                bundle.putString("key_dealer_code", selectedBean.getAscCode());
                bundle.putString("from_activity", "/mgMaintainn/maintainOrderConfirmPage");
                RouterManager
                        .navigationForResult(MaintainOrderSubmitActivity.this, "/mgMaintainn/maintainetoshoptimepage", 102, bundle);
            } else {
                MGToast.showShortToast(MaintainOrderSubmitActivity.this, R.string.maintain_pl_select_shop);
            }
        });

        //  选择车牌号
        RxUtils.clicks(rlPlate, 1000, unit -> {
            // The plate result returns under request code 104 and is written back into mEntiy.
            Bundle data = new Bundle();
            data.putString("string_vin", mEntiy.getVin());
            data.putString("key_platenum", mEntiy.getVehicleNo());
            RouterManager
                    .navigationForResult(MaintainOrderSubmitActivity.this, "/mgCarControl/carinfo/SetPlateNumActivity", 104, data);
        });

        RxUtils.clicks(rlMainFeeArrow, 1000, unit -> {
            // Toggles the labour breakdown: collapsing shows the up arrow and expanding shows the
            // down arrow.
            if (llTimeGross.getVisibility() == View.VISIBLE) {
                ivManArrow.setImageResource(R.drawable.maintain_ic_filter_arrow_up);
                llTimeGross.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llTimeGross, View.GONE);
            } else {
                ivManArrow.setImageResource(R.drawable.maintain_ic_filter_arrow_down);
                llTimeGross.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llTimeGross, View.VISIBLE);
            }
        });

        RxUtils.clicks(tvTotalNum, 1000, unit -> {
            // 查看产品详情
            mPresenter.checkProduct(partsList);
        });

        // 选择支付方式
        RxUtils.clicks(rlPayMethod, 1000, unit -> {
            // If the actual amount label contains the maintain_selected string, a toast says only
            // online payment applies and the picker is not opened.
            if (tvActualAmount.getText().toString().contains(getResources().getString(R.string.maintain_selected))) {
                MGToast.showShortToast(MaintainOrderSubmitActivity.this, getResources().getString(R.string.maintain_only_pay_online));
            } else {
                initOptionPayMethod();
            }
        });

        // Every check and the request building happen in createMaintenanceOrder.
        RxUtils.clicks(tvSubmitOrder, 1000, unit -> {
            //下单
            createMaintenanceOrder();
        });
    }

    /**
     * 初始化支付方式选择器
     */
    private void initOptionPayMethod () {
        //条件选择器初始化
        mPayMethodPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            MaintainPayMethodEntity entity = payMethodEntities.get(options1);
            mTvPayMethod.setText(entity.method);

            mPayType = entity.id;
        })
                .setSelectOptions(mPayType - 1)
                .setLayoutRes(R.layout.maintain_layout_pay_method, v -> {
                    TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    // returnData hands the current selection to the listener above before the
                    // dialog closes. Cancel only dismisses, so mPayType keeps its previous value.
                    tvSure.setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        mPayMethodPicker.returnData();
                        mPayMethodPicker.dismiss();
                    });
                    tvCancel.setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        mPayMethodPicker.dismiss();
                    });
                })
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                })
                .setLineSpacingMultiplier(3)
                .build();
        //设置数据源
        mPayMethodPicker.setPicker(payMethodEntities);
        //弹窗展示
        mPayMethodPicker.show();
    }

    @Override
    public void loadCouponListSucess (List<FindCouponItemCanUseBean> findCouponItemCanUseBeans, int available) {
        hideProgress();
        this.mAvailableItem = available;
        // When the list holds at least one entry, the phone field takes the first entry's
        // mobile number.
        if (findCouponItemCanUseBeans != null && !findCouponItemCanUseBeans.isEmpty()) {
            etPhone.setText(findCouponItemCanUseBeans.get(0).getMobileNo());
        }
    }

    @Override
    public void loadCouponListFail (String msg) {
        // Hides the progress indicator; the message is shown only when it is non-empty.
        hideProgress();
        if(!TextUtils.isEmpty(msg)){
            MGToast.showShortToast(MaintainOrderSubmitActivity.this, msg);
        }
    }

    @Override
    public void calculateLabourSucess (MaintainLabourCostResponseBean labourCostResponseBean) {
        List<MaintainLabourCostResponseBean.DataBean.MaintenanceServiceLabourCostBean.ServiceCostsBean> list = labourCostResponseBean.getData().getMaintenanceServiceLabourCost().getServiceCosts();
        if(list != null && !list.isEmpty()) {
            // Old rows are removed first, so picking another dealer replaces the breakdown instead
            // of appending to it. An empty or null list leaves the previous rows in place.
            llTimeGross.removeAllViews();
            for (MaintainLabourCostResponseBean.DataBean.MaintenanceServiceLabourCostBean.ServiceCostsBean costsBean : list) {
                RelativeLayout viewItem = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.maintain_item_time_gross, null);
                TextView tvName = viewItem.findViewById(R.id.name);
                TextView tvPrice = viewItem.findViewById(R.id.price);
                tvName.setText(costsBean.getLaborDesc());
                // Each row shows hours times hourly price; for example, 1.5 hours at 80 is shown
                // as 120.
                tvPrice.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(costsBean.getManHourCount() * costsBean.getManHourPrice())));
                llTimeGross.addView(viewItem);
            }
        }

        //工时费
        mWorkingAmount = labourCostResponseBean.getData().getMaintenanceServiceLabourCost().getLabourCostTotalAmount();
        // With parts at 300, labour at 120 and no coupon yet, mShoudAmount is 420 and mTotalAmount
        // is 420 - 0 = 420. The labels are not refreshed here; countTotalPrice runs only after the
        // price callback.
        mShoudAmount = mAccessorieAmount + mWorkingAmount;
        mTotalAmount = mShoudAmount - mCouponAmount;

        // The same list is serialized for the price request and also stored on createOrderBean as
        // serviceCostDtos for the order.
        laborCosts = GsonUtils.obj2Json(list);
        // 下单

        createOrderBean.serviceCostDtos = list;

        // Combines the coupon code, the service items built in setUpData and the labour JSON into
        // one price request.
        MaintainCalTotalAmountReqBean calTotalAmountReqBean = new MaintainCalTotalAmountReqBean();
        calTotalAmountReqBean.couponServiceCode = mCouponCode;
        calTotalAmountReqBean.serviceItems = serviceItems;
        calTotalAmountReqBean.laborCosts = laborCosts;
        mPresenter.calculatePrice(calTotalAmountReqBean);
    }

    @Override
    public void calculateLabourFail (String msg) {

    }

    @Override
    public void calculatePriceSucess (MaintainPriceResponseBean priceResponseBean) {
        //计算优惠券金额
        mCouponAmount = priceResponseBean.getData().getCouponprice();
        mTotalAmount = priceResponseBean.getData().getAllPrice();
        //计算总价
        countTotalPrice();
    }

    @Override
    public void calculatePriceFail (String msg) {
    }

    @Override
    public void createOrderSucess (MaintainCreateOrderResponseBean bookOrderResponseBean) {
        hideProgress();
        if (mPayType == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("key_price", NumFormat.format2(mTotalAmount));
            bundle.putString("key_pay_order_id", bookOrderResponseBean.getData().getPayOrderId());
            bundle.putString("key_mall_type", "301700");
            bundle.putString("key_dealer_code", "");
            bundle.putString("uoId", bookOrderResponseBean.getData().getBookingOrderId());
            bundle.putString("key_unite_num", bookOrderResponseBean.getData().getUomOrderId());
            RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("uoId", bookOrderResponseBean.getData().getBookingOrderId());
            RouterManager.navigation("/mgMaintainn/maintainSucessfulPage", bundle);
        }
    }

    @Override
    public void createOrderFail (String msg) {
        hideProgress();
        if(!TextUtils.isEmpty(msg)){
            MGToast.showShortToast(MaintainOrderSubmitActivity.this, msg);
        }
    }

    @Override
    public void loadLoginFail() {
        isFinshView = true;
    }

    /**
     * 计算总价
     */
    private void countTotalPrice () {
        // The labour fee label shows mWorkingAmount, while the total and actual amount labels both
        // show mTotalAmount; mShoudAmount and mCouponAmount are not displayed.
        tvManFee.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mWorkingAmount)));
        tvTotal.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mTotalAmount)));
        tvActualAmount.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mTotalAmount)));

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for all three request codes, so existing selections
        // stay as they were.
        if (data == null) return;
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //选择经销商地址
            selectedBean = (DealerInfoAfterSalesBean) data.getSerializableExtra("dealer_info_key");
            if (selectedBean != null) {
                tvStoreAddress.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvStoreAddress, View.VISIBLE);
                tvStoreName.setText(selectedBean.getAscFullname());
                tvStoreAddress.setText(selectedBean.getCompanyAddress());

                // A new dealer triggers the labour cost request for this vehicle and its service
                // list, which leads on to the price calculation.
                mPresenter.calculateLabourCost(mEntiy.getVin(), mEntiy.getVehicleCode(), selectedBean.getAscCode(), mEntiy.getServiceListStr());
            }
            // The visit time is cleared on every dealer result, because the time was picked for
            // the previous dealer's code and must be chosen again.
            tvToShopTime.setText("");

        } else if(requestCode == 102 && resultCode == RESULT_OK){
            //选择到店时间
            toShopTimeEntity = (MainToShopTimeBean) data.getSerializableExtra("toshop_time_key");
            // The label shows the date and time joined by a space.
            if (toShopTimeEntity != null) {
                tvToShopTime.setText(toShopTimeEntity.date + " " + toShopTimeEntity.time);
            }
        }else if(requestCode == 104 && resultCode == RESULT_OK){
            String plateString = data.getStringExtra("plateNo");
            // The new plate is kept on the entity, so the order's licenseNo uses it.
            mEntiy.setVehicleNo(plateString);
            tvPlate.setText(mEntiy.getVehicleNo());
        }
    }

    private void createMaintenanceOrder() {

        // Checks run in a fixed order: name, phone present, phone format, store, then visit time.
        // The first failure shows a toast and returns. Store and time are judged by their label
        // text, which only the activity results fill.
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

        if (TextUtils.isEmpty(tvStoreAddress.getText().toString())) {
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_select_the_store));
            return;
        }

        if (TextUtils.isEmpty(tvToShopTime.getText().toString())) {
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_choose_the_time));
            return;
        }

        // The dealer's code is written to both ascCode on the request and dealerCode on the order.
        beanReq.vin = mEntiy.getVin();
        beanReq.ascCode = selectedBean.getAscCode();

        createOrderBean.model = mEntiy.getVehicleCode();
        createOrderBean.licenseNo = mEntiy.getVehicleNo();
        createOrderBean.mileage = mEntiy.getMile();
        createOrderBean.reservationServiceType = "维保";
        createOrderBean.reservationType = "2";
        createOrderBean.brandCode = "2";
        createOrderBean.isVip = "0";
        createOrderBean.discount = "0";

        createOrderBean.couponAmount = "0";
        createOrderBean.couponCode = mCouponCode;

        createOrderBean.name = etName.getText().toString();
        createOrderBean.tel = etPhone.getText().toString();
        createOrderBean.dealerCode = selectedBean.getAscCode();
        createOrderBean.payMethod = mPayType + "";

        // Amounts are sent as String.valueOf results: a total of 420 becomes "420.0". The actual
        // total and the total both carry mTotalAmount.
        createOrderBean.actualTotalAmount = String.valueOf(mTotalAmount);
        createOrderBean.totalAmount = String.valueOf(mTotalAmount);
        createOrderBean.laborCost = String.valueOf(mWorkingAmount);
        createOrderBean.partsTotalAmount = String.valueOf(mAccessorieAmount);

        createOrderBean.dealerCode = selectedBean.getAscCode();
        createOrderBean.reservationDate = toShopTimeEntity.date;
        createOrderBean.reservationPeriod = toShopTimeEntity.time;
        // The presenter builds the service item list from the whole entity.
        createOrderBean.reservationServiceItemDtos = mPresenter.getServiceItemDtoss(mEntiy);

        // The bean is attached as an object and also serialized into the order field, so both
        // carry the same content.
        beanReq.setCreate_order(createOrderBean);

        beanReq.order = GsonUtils.obj2Json(createOrderBean);
        // The progress indicator is hidden again in createOrderSucess or createOrderFail.
        showProgress();
        mPresenter.createOrder(beanReq);
    }

    // 性能监控埋点
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span includes it, and the end
        // marker follows it; the other lifecycle overrides wrap their super calls in the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart () {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart () {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume () {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop () {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Only when a login failure has been reported and the maintenance main screen is still in
        // the back stack are that screen and this one finished together.
        if (ActivityUtils
                .isActivityExistsInStack(MaintainMainActivity.class) && isFinshView) {
            ActivityUtils.finishActivity(MaintainMainActivity.class);
            this.finish();
        }
    }
}
