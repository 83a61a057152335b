/*
 * Shows the benefit cards for one vehicle and opens the right follow-up screen when a card is
 * tapped. setUpData reads vehicleModel and vin from the intent extras, attaches the list adapter
 * and asks the presenter for the benefits, which arrive in serviceBenefitsSuccess. A tap stores
 * the card in dataBeans and asks the presenter for that card's service rule.
 * getCardServiceRuleSuccess then hands the stored card and the rule to jumpToCardDetail, which
 * picks the destination. dataBeans is the only link between the tap and the rule response, so the
 * response is paired with whichever card it holds when the response arrives.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainServiceListCardAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.MaintainServiceCardContract;
import com.obnonex.bean.remoteresponse.service.MaintainServiceBenefitsResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceRule;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * ARouter path under which other screens navigate to this one.
 */
@Route(path = "/benefits/viewServiceBenefits")
public class ViewServiceBenefitsActivity extends ToolbarNewActivity implements MaintainServiceCardContract.View {

    /**
     * Filled by injectComponent; setUpData and the click handler call it, so injection has to
     * happen before either runs.
     */
    @Inject
    MaintainServiceCardContract.Presenter mPresenter;
    /**
     * Starts empty and is given to the adapter. serviceBenefitsSuccess later swaps the reference,
     * and click positions index into it, so it must match what the adapter shows.
     */
    private List<MaintainServiceBenefitsResponseBean.DataBeanX.DataBean> mDataList = new ArrayList<>();
    private ArrayList<MaintainServiceRule.DataBeanX.DataBean> mDataRule = new ArrayList<>();
    private MaintainServiceListCardAdapter maintainServiceListCardAdapter;
    /**
     * Card from the most recent tap, read back once that card's rule response comes in.
     */
    public MaintainServiceBenefitsResponseBean.DataBeanX.DataBean dataBeans;
    private RecyclerView serviceListView;


    @Override
    protected void injectComponent() {
        // Builds the Dagger component with a module that wraps the base data manager and uses this
        // activity as the view, then injects the fields above.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);

    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_service_benefits;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText("我的权益");
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // getInt gives 0 when the extras carry no is_downpayment key.
        int isDownPayment = getIntent().getExtras().getInt("is_downpayment");
        refresh(isDownPayment);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        serviceListView = findViewById(R.id.service_list_RecycleView);
        Bundle bundle = getIntent().getExtras();
        String vehicleModel = bundle.getString("vehicleModel");
        String vin = bundle.getString("vin");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter is created over the still-empty mDataList, so the list starts blank until
        // the benefits response replaces it.
        maintainServiceListCardAdapter = new MaintainServiceListCardAdapter(this, mDataList);
        serviceListView.setLayoutManager(layoutManager);
        serviceListView.setAdapter(maintainServiceListCardAdapter);
        // Sent only after the adapter is attached, because the success callback calls setList on
        // that adapter.
        mPresenter.getServiceBenefits(vehicleModel, vin);
    }

    /**
     * Chooses the destination from two flags. Without user consent, the rule is ignored and the
     * card screen opens. With consent and a true rule result, the same card screen opens. With
     * consent and a false result, the agreement screen opens instead. For example, consent false
     * and isMaintenanceCoupon true routes to /benefits/benefitsFreeCard with nine string extras.
     */
    private void jumpToCardDetail(MaintainServiceBenefitsResponseBean.DataBeanX.DataBean dataBean, MaintainServiceRule mRuleDataBean) {
        if (dataBean.isUserConsent()) {
            if (mRuleDataBean.getData().isResult()) {
                Bundle bundle = new Bundle();
                String cardName = dataBean.getCardName();
                String cardInstructions = dataBean.getCardInstructions();
                String skipTreaty = dataBean.getSkipTreaty();
                String cardTips = dataBean.getCardTips();
                String cardBottomDescription = dataBean.getCardBottomDescription();
                String vehicleModel = dataBean.getVehicleModel();
                String vin = dataBean.getVin();
                String serviceRule = dataBean.getServiceRule();
                String isReturn = dataBean.getIsReturn();
                bundle.putString("cardName", cardName);
                bundle.putString("cardInstructions", cardInstructions);
                bundle.putString("skipTreaty", skipTreaty);
                bundle.putString("cardTips", cardTips);
                bundle.putString("cardBottomDescription", cardBottomDescription);
                bundle.putString("serviceRule", serviceRule);
                bundle.putString("vehicleModel", vehicleModel);
                bundle.putString("vin", vin);
                bundle.putString("isReturn", isReturn);
                // Maintenance-coupon cards use the benefits card route, and all other cards use
                // the plain free-card route.
                if (dataBean.isMaintenanceCoupon()) {
                    RouterManager.navigation("/benefits/benefitsFreeCard", bundle);
                } else {
                    RouterManager.navigation("/benefits/freeCard", bundle);
                }
            } else {
                // Agreement branch: the bundle has no isReturn, but it adds the card id and the
                // maintenanceCoupon flag so the agreement screen can identify the card.
                Bundle bundle = new Bundle();
                String cardName = dataBean.getCardName();
                String cardInstructions = dataBean.getCardInstructions();
                String skipTreaty = dataBean.getSkipTreaty();
                String cardTips = dataBean.getCardTips();
                String cardBottomDescription = dataBean.getCardBottomDescription();
                String serviceRule = dataBean.getServiceRule();
                String vehicleModel = dataBean.getVehicleModel();
                String vin = dataBean.getVin();
                boolean coupon = dataBean.isMaintenanceCoupon();
                int id = dataBean.getId();
                bundle.putString("cardName", cardName);
                bundle.putString("cardInstructions", cardInstructions);
                bundle.putString("skipTreaty", skipTreaty);
                bundle.putString("cardTips", cardTips);
                bundle.putString("cardBottomDescription", cardBottomDescription);
                bundle.putString("serviceRule", serviceRule);
                bundle.putString("vehicleModel", vehicleModel);
                // The id is sent as a string, so 42 becomes "42".
                bundle.putString("id", id + "");
                bundle.putString("vin", vin);
                bundle.putBoolean("maintenanceCoupon", coupon);
                RouterManager.navigation("/benefits/viewServiceAgreement", bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            String cardName = dataBean.getCardName();
            String cardInstructions = dataBean.getCardInstructions();
            String skipTreaty = dataBean.getSkipTreaty();
            String cardTips = dataBean.getCardTips();
            String cardBottomDescription = dataBean.getCardBottomDescription();
            String vehicleModel = dataBean.getVehicleModel();
            String vin = dataBean.getVin();
            String serviceRule = dataBean.getServiceRule();
            String isReturn = dataBean.getIsReturn();
            bundle.putString("cardName", cardName);
            bundle.putString("cardInstructions", cardInstructions);
            bundle.putString("skipTreaty", skipTreaty);
            bundle.putString("cardTips", cardTips);
            bundle.putString("cardBottomDescription", cardBottomDescription);
            bundle.putString("serviceRule", serviceRule);
            bundle.putString("vehicleModel", vehicleModel);
            bundle.putString("vin", vin);
            bundle.putString("isReturn", isReturn);
            if (dataBean.isMaintenanceCoupon()) {
                RouterManager.navigation("/benefits/benefitsFreeCard", bundle);
            } else {
                RouterManager.navigation("/benefits/freeCard", bundle);
            }
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The tapped position indexes mDataList, which serviceBenefitsSuccess sets to the same
        // list it passes to the adapter.
        RxUtils.itemClicks(maintainServiceListCardAdapter, position -> {
            // Stored before the request so the rule callback knows which card was tapped.
            dataBeans = mDataList.get(position);
            String vehicleModel = dataBeans.getVehicleModel();
            int id = dataBeans.getId();
            // The id is sent as a string, so 7 becomes "7".
            mPresenter.getCardServiceRule(vehicleModel, "" + id);
        });
    }


    @Override
    public void serviceBenefitsSuccess(List<MaintainServiceBenefitsResponseBean.DataBeanX.DataBean> data) {
        // Keeps click positions tied to the list from the latest response rather than the initial
        // empty one.
        this.mDataList = data;
        maintainServiceListCardAdapter.setList(data);
    }

    @Override
    public void serviceBenefitsError(String message) {

    }

    @Override
    public void getCardServiceRuleSuccess(MaintainServiceRule data) {
        // Uses the card held in dataBeans when the response arrives, which is the last one tapped.
        jumpToCardDetail(dataBeans, data);
    }

    @Override
    public void finishCurrentActivity() {
        // Closes this screen when the view contract asks for it.
        finish();
    }

    private void refresh(int isDownPayment) {
    }
}
