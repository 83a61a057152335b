/*
 * Shows a vehicle's maintenance services as a list of first-level nodes whose children are
 * selectable MaintainSecondNode rows, and keeps a running price total for the rows the user has
 * selected. Loading starts when an EventBus event delivers the vehicle entity: the presenter
 * fetches the service list and calls back loadServiceListSucess or loadServiceError. Row clicks,
 * and later select-item events from the presenter's product choice, change nodes in place and then
 * rebuild the total through countTotalPrice. That method writes the selection into mEntity, which
 * the confirm button passes to the order submit page, so mEntity has to be set before any load.
 */
package com.obnonex.appointmaintain.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainMainNewAdapter;
import com.obnonex.appointmaintain.adapter.provider.MaintainFirstNode;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.appointmaintain.entiy.MaintainServiceEvent;
import com.obnonex.appointmaintain.mvp.contract.MaintainAllCarsContract;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.common.util.NumFormat;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of MaintainAllCarsContract; the injected presenter reports its results back through
 * the contract callbacks further down.
 */
public class MaintainNoAllCarsFragment extends BaseMVPFragment implements MaintainAllCarsContract.View {

    @BindView(R2.id.rv_appoint_maintain)
    RecyclerView rvAppointMaintain;
    @BindView(R2.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R2.id.tv_maintain_confirm)
    TextView tvMaintainConfirm;
    @BindView(R2.id.rl_maintain_status_empty)
    RelativeLayout rlMaintainStatusEmpty;
    @BindView(R2.id.ll_bottom_content)
    LinearLayout llBottomContent;

    /**
     * Top-level nodes from the last successful load, held by reference so that repricing walks the
     * same node objects the adapter displays.
     */
    private List<MaintainFirstNode> mServiceList = new ArrayList<>();
    @BindView(R2.id.tv_total)
    TextView tvTotal;

    @Inject
    MaintainAllCarsContract.Presenter mPresenter;

    private MaintainMainNewAdapter maintainAdapter;
    /**
     * Selected rows that have at least one part; countTotalPrice clears and refills it on every
     * run, and confirm does nothing while it is empty.
     */
    private List<MaintainSecondNode> maintainLevel1Items = new ArrayList<>();
    /**
     * Vehicle and order data from the service-list event; countTotalPrice stores the selected
     * items, the total and the joined names and codes in it.
     */
    private MaintainServiceEntiy mEntity;
    private double mTotalPrice = 0;
    /**
     * Adapter position of the last clicked row; the select-item event applies its result to the
     * node at this position, so that event is expected to follow a click on the same row.
     */
    private int currSelected = 1;

    public MaintainNoAllCarsFragment() {
    }

    public static MaintainNoAllCarsFragment newInstance() {
        Bundle args = new Bundle();
        MaintainNoAllCarsFragment fragment = new MaintainNoAllCarsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent() {
        // Builds the component with this fragment as the view and a MaintainDataManager wrapping
        // the base mDataManager; mPresenter is only usable after this injection.
        DaggerAppointMaintainComponent.builder().activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this)).build()
                .inject(this);

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_fragment_service_list;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.fl_content;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Registered here and unregistered in onDestroyView, so events are only received while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        llTotalPrice.setVisibility(View.VISIBLE);
        rvAppointMaintain.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        maintainAdapter = new MaintainMainNewAdapter();
        rvAppointMaintain.setAdapter(maintainAdapter);

        // These ids match the branches in onItemChildClick; any other listed id would only trigger
        // repricing and a refresh.
        maintainAdapter.addChildClickViewIds(R.id.iv_checked, R.id.tv_product_sel, R.id.iv_plus, R.id.iv_minus, R.id.tv_detail);
        maintainAdapter.setOnItemChildClickListener(this::onItemChildClick);

        RxUtils.clicks(tvMaintainConfirm, 1000L, this::onConfirmClick);
    }

    /**
     * The position indexes the adapter's data, which may hold nodes of other types, so only
     * MaintainSecondNode rows react to a click.
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        currSelected = position;
        BaseNode secondLeverItem = (BaseNode) adapter.getData().get(position);
        if (secondLeverItem instanceof MaintainSecondNode) {
            MaintainSecondNode maintainSecondNode = (MaintainSecondNode) secondLeverItem;
            // With more than one part, the presenter handles the choice and the result comes back
            // as a select-item event; with a null list or at most one part, the checkbox state
            // simply flips.
            if (view.getId() == R.id.iv_checked) {
                //单属性 选中或未选未服务项目
                if (maintainSecondNode.partsBeanList != null && maintainSecondNode.partsBeanList.size() > 1) {
                    mPresenter.checkProduct(maintainSecondNode);
                } else {
                    maintainSecondNode.blSelected = !maintainSecondNode.blSelected;
                }
            } else if (view.getId() == R.id.tv_product_sel) {
                //多属性选择
                mPresenter.checkProduct(maintainSecondNode);
                // Returns before repricing because the choice is applied later by the select-item
                // event, which reprices on its own.
                return;
            } else if (view.getId() == R.id.iv_plus) {
                // Only the first part's dosage changes, and only when the row is selected and
                // addAllow equals 1; for example, a dosage of 2 becomes 3.
                int num = maintainSecondNode.partsBeanList.get(0).getDosage();
                //是否可以新增
                int addAllow = maintainSecondNode.partsBeanList.get(0).getAddAllow();
                //未选中商品不进行操作
                if (maintainSecondNode.blSelected && addAllow == 1) {
                    maintainSecondNode.partsBeanList.get(0).setDosage(num + 1);
                }
            } else if (view.getId() == R.id.iv_minus) {
                // Same rules as plus, and the dosage never drops below 1: a dosage of 3 becomes 2,
                // while 1 stays 1.
                int num = maintainSecondNode.partsBeanList.get(0).getDosage();
                //是否可以新增
                int addAllow = maintainSecondNode.partsBeanList.get(0).getAddAllow();
                //未选中商品不进行操作
                if (num > 1 && maintainSecondNode.blSelected && addAllow == 1) {
                    maintainSecondNode.partsBeanList.get(0).setDosage(num - 1);
                }
            } else if (view.getId() == R.id.tv_detail) {
                // Only opens the description page; no node changes, yet the code still falls
                // through to the repricing and refresh below.
                Bundle bundle = new Bundle();
                bundle.putString("0", "0");
                RouterManager.navigation("/mgMaintainn/maintaincommondesccpage", bundle);
            }

            //刷新价格
            countTotalPrice(mServiceList);

            //刷新页面
            maintainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The guard relies on the last countTotalPrice run; when it passes, the already filled mEntity
     * is sent under "service_entiy".
     */
    private void onConfirmClick(Object o) throws Throwable {
        if (maintainLevel1Items.size() <= 0) {
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("service_entiy", mEntity);
        RouterManager.navigation("/mgMaintainn/maintainOrderSubmitPage", mBundle);
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null data shows the empty view and hides the bottom bar; a non-null but empty list still
     * shows the list, with a total of 0 and confirm not selected.
     */
    @Override
    public void loadServiceListSucess(List<MaintainFirstNode> data) {
        hideProgress();
        showContent();
        if (data != null) {
            mServiceList = data;
            rlMaintainStatusEmpty.setVisibility(View.GONE);
            llBottomContent.setVisibility(View.VISIBLE);
            maintainAdapter.setList(data);
            //计算价格
            countTotalPrice(data);
        } else {
            maintainAdapter.setList(null);
            rlMaintainStatusEmpty.setVisibility(View.VISIBLE);
            llBottomContent.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the total from scratch: for each selected child that has parts, it adds the first
     * part's saleMaxPrice times its dosage. For example, rows at 120.0×2 and 35.5×1 give 275.5.
     * Every child is cast to MaintainSecondNode, so first-level nodes may only hold that type.
     */
    private void countTotalPrice(List<MaintainFirstNode> data) {
        mTotalPrice = 0.0;
        //清空已选择列表
        maintainLevel1Items.clear();

        StringBuilder serviceListStr = new StringBuilder();
        StringBuilder serviceCodeStr = new StringBuilder();

        for (int i = 0; i < data.size(); i++) {
            MaintainFirstNode s1Item = data.get(i);
            List<BaseNode> child = s1Item.getChildNode();
            if (child != null) {
                for (BaseNode item : child) {
                    MaintainSecondNode childItem = (MaintainSecondNode) item;
                    if (childItem.blSelected) {
                        if (childItem.partsBeanList != null && !childItem.partsBeanList.isEmpty()) {
                            mTotalPrice += childItem.partsBeanList.get(0).getSaleMaxPrice() * childItem.partsBeanList.get(0).getDosage();
                            maintainLevel1Items.add(childItem);
                            // Each name and code is followed by a comma, so two services give
                            // "A,B,"; selected services without parts are neither priced nor
                            // listed.
                            serviceListStr.append(childItem.serviceBean.getService()).append(",");
                            serviceCodeStr.append(childItem.serviceBean.getServiceCode()).append(",");
                        }
                    }
                }
            }
        }

        // mEntity is set by the service-list event before the load that leads here is requested.
        mEntity.setItems(maintainLevel1Items);
        mEntity.setTotalPrice(mTotalPrice);
        mEntity.setServiceListStr(serviceListStr.toString());
        mEntity.setServiceCodeStr(serviceCodeStr.toString());
        // Confirm is shown as selected only when something is priced; the total is formatted by
        // NumFormat.format2 inside the maintain_renminbi string.
        tvMaintainConfirm.setSelected(maintainLevel1Items.size() > 0);
        tvTotal.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mTotalPrice)));
    }

    /**
     * errCode is not read; the message and icon depend only on whether the device is connected.
     */
    @Override
    public void loadServiceError(String errCode) {
        hideProgress();
        if (!NetworkUtils.isConnected()) {
            this.showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            this.showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, the code shows a toast and stays on the retry view;
                // otherwise it repeats the request with the vehicle data already held in mEntity.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.base_network_broken);
                    return;
                }
                showProgress();

                mPresenter.getMaintainServiceList(mEntity.getVin(), mEntity.getVehicleCode(), mEntity.getMile());
            }
        };
    }

    /*------------------------------- 通知接受 ---------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaintainServiceEvent event) {
        //预约保养 - 服务列表 - 车辆信息
        if ("event_code_service_list".equals(event.getResultCode())) {
            // mEntity is replaced even by null, but a request is only sent for a non-null entity.
            mEntity = event.getCarInfoDetail();
            if (mEntity != null) {
                mPresenter.getMaintainServiceList(mEntity.getVin(), mEntity.getVehicleCode(), mEntity.getMile());
            }
        }
        //更新价格
        if ("event_code_select_item".equals(event.getResultCode())) {
            MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean serviceBean;
            // The returned service replaces the row's serviceBean, and the row counts as selected
            // only when serviceStatus is 1. The first part's saleMaxPrice and price are
            // overwritten with the getPartPrice total, which countTotalPrice then multiplies by
            // that part's dosage.
            if (mServiceList != null && mServiceList.size() > 0) {
                BaseNode menuItem = (BaseNode) maintainAdapter.getData().get(currSelected);
                if (menuItem instanceof MaintainSecondNode) {
                    MaintainSecondNode maintainSecondNode = (MaintainSecondNode) menuItem;
                    serviceBean = event.getServiceBean();
                    maintainSecondNode.serviceBean = serviceBean;
                    maintainSecondNode.blSelected = serviceBean.getServiceStatus() == 1;
                    maintainSecondNode.partsBeanList.get(0).setSaleMaxPrice(getPartPrice(maintainSecondNode));
                    maintainSecondNode.partsBeanList.get(0).setPrice(maintainSecondNode.partsBeanList.get(0).getSaleMaxPrice());
                }
            }
            // The refresh and repricing run even when no list has loaded.
            maintainAdapter.notifyDataSetChanged();
            //计算价格
            countTotalPrice(mServiceList);

        }
    }

    /**
     * 获取某商品总价格
     */
    private float getPartPrice(MaintainSecondNode s2Item) {
        // Adds count×saleMaxPrice over the checked parts; for example, checked 2×50 and 1×30 give
        // 130. If that sum is not positive and parts exist, it uses the first part alone, so with
        // none checked and a first part of 4×25 it returns 100.
        float countPrice;
        float temp = 0;
        List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> partsBeanList = s2Item.serviceBean.getParts();
        for (MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean bean : partsBeanList) {
            if (bean.isChecked) {
                temp += bean.getCount() * bean.getSaleMaxPrice();
            }
        }
        if (partsBeanList.size() > 0 && temp <= 0) {
            temp += partsBeanList.get(0).getCount() * partsBeanList.get(0).getSaleMaxPrice();
        }
        countPrice = temp;
        return countPrice;
    }

    /**
     * These overrides only delegate to the base fragment.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence message) {
        super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
