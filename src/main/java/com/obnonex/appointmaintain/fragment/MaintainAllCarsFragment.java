/*
 * Shows a two-level list of maintenance services for one vehicle, lets the user select
 * second-level items and change their part dosage, keeps a running price total, and opens order
 * confirmation with the result. An EventBus event carrying the "event_code_service_list" code
 * supplies mEntity and asks the presenter to load; the presenter answers through
 * loadServiceListSucess or loadServiceError. Every list click and every successful load runs
 * countTotalPrice, which writes the selection, total and joined names and codes back into mEntity,
 * and the confirm button forwards that entity. countTotalPrice and the retry listener dereference
 * mEntity, so they rely on the event having set it first.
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
 * @FileName: MaintainAllCarsFragment
 * @Description: 全车型保养 fragment
 */
public class MaintainAllCarsFragment extends BaseMVPFragment implements MaintainAllCarsContract.View {


    @BindView(R2.id.rv_appoint_maintain)
    RecyclerView rvAppointMaintain;
    @BindView(R2.id.rl_maintain_status_empty)
    RelativeLayout rlMaintainStatusEmpty;
    @BindView(R2.id.ll_bottom_content)
    LinearLayout llBottomContent;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.tv_maintain_confirm)
    TextView tvMaintainConfirm;

    /**
     * Created in setUpData, so it is null until then and loadServiceListSucess relies on that
     * having run.
     */
    private MaintainMainNewAdapter maintainAdapter;
    private List<MaintainFirstNode> mServiceList = new ArrayList<>();
    /**
     * Rebuilt by every countTotalPrice call; onConfirmClick and the confirm button's selected
     * state both read it, and the same list object is passed to mEntity each time.
     */
    private List<MaintainSecondNode> maintainLevel1Items = new ArrayList<>();
    private double mTotalPrice = 0;
    /**
     * Set only by onEvent and may be null until that event arrives.
     */
    MaintainServiceEntiy mEntity;
    /**
     * Filled by injectComponent through the Dagger component.
     */
    @Inject
    MaintainAllCarsContract.Presenter mPresenter;

    public MaintainAllCarsFragment() {
    }

    public static MaintainAllCarsFragment newInstance() {
        Bundle args = new Bundle();
        MaintainAllCarsFragment fragment = new MaintainAllCarsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent() {
        // The module receives a MaintainDataManager wrapping the base class's mDataManager
        // together with this fragment as the contract View, and the resulting component fills
        // mPresenter.
        DaggerAppointMaintainComponent.builder().activityComponent(getActivityComponent()).
                appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this)).build().inject(this);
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
        // Paired with unregister in onDestroyView; greenrobot EventBus throws if the same
        // subscriber registers twice, so each register must be matched before the view is set up
        // again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        rvAppointMaintain.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        maintainAdapter = new MaintainMainNewAdapter();
        rvAppointMaintain.setAdapter(maintainAdapter);
        // Only these child views fire onChildClick; taps elsewhere on a row reach no listener set
        // here.
        maintainAdapter.addChildClickViewIds(R.id.iv_checked, R.id.iv_plus, R.id.tv_detail,R.id.iv_minus);
        maintainAdapter.setOnItemChildClickListener(this::onChildClick);
        RxUtils.clicks(tvMaintainConfirm,1000,this::onConfirmClick);
    }


    /**
     * Only second-level nodes react, and only the first part's dosage is read or changed. Plus
     * needs the item selected and addAllow equal to 1; minus also needs dosage above 1, so a
     * selected item at dosage 2 drops to 1 and then stays at 1.
     */
    public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<BaseNode> nodes = adapter.getData();
        BaseNode node = nodes.get(position);
        if (node instanceof MaintainSecondNode) {
            MaintainSecondNode level2Node = (MaintainSecondNode) node;
            if (view.getId() == R.id.iv_checked) {
                level2Node.blSelected = !level2Node.blSelected;
            } else if (view.getId() == R.id.iv_plus) {
                int num = level2Node.partsBeanList.get(0).getDosage();
                int addAllow = level2Node.partsBeanList.get(0).getAddAllow();
                if (level2Node.blSelected && addAllow == 1) {
                    level2Node.partsBeanList.get(0).setDosage(num + 1);
                }
            } else if (view.getId() == R.id.iv_minus) {
                int num = level2Node.partsBeanList.get(0).getDosage();
                int addAllow = level2Node.partsBeanList.get(0).getAddAllow();
                if (num > 1 && level2Node.blSelected && addAllow == 1) {
                    level2Node.partsBeanList.get(0).setDosage(num - 1);
                }
            }else if(view.getId() == R.id.tv_detail){
                Bundle bundle = new Bundle();
                bundle.putString("0", "0");
                RouterManager.navigation("/mgMaintainn/maintaincommondesccpage",bundle);
            }
        }
        // Runs after any child click, including ones on first-level nodes, and
        // notifyDataSetChanged redraws all rows so the new dosage, check state and total show
        // together.
        countTotalPrice(mServiceList);
        maintainAdapter.notifyDataSetChanged();
    }

    //立即预约
    public void onConfirmClick(Object obj) throws Throwable {
        // Uses the selection from the last recount, so nothing is sent when no item is selected.
        if (maintainLevel1Items.size() <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // mEntity carries the items, total and name and code strings that countTotalPrice last
        // wrote into it.
        bundle.putSerializable("service_entiy", mEntity);
        RouterManager.navigation("/mgMaintainn/maintainOrderConfirmPage",bundle);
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
     * 加载全车型保养数据成功 实体不为null 就是有维修的
     */
    @Override
    public void loadServiceListSucess(List<MaintainFirstNode> mServiceList) {
        hideProgress();
        showContent();
        // A null list shows the empty state and hides the bottom bar; a non-null list, even an
        // empty one, shows the content and the bottom bar.
        if (mServiceList != null) {
            rlMaintainStatusEmpty.setVisibility(View.GONE);
            llBottomContent.setVisibility(View.VISIBLE);
            this.mServiceList = mServiceList;
            maintainAdapter.setList(this.mServiceList);
            countTotalPrice(mServiceList);
        } else {
            //空页面逻辑兼容处理
            maintainAdapter.setList(null);
            rlMaintainStatusEmpty.setVisibility(View.VISIBLE);
            llBottomContent.setVisibility(View.GONE);
        }
    }

    //统计总费用
    private void countTotalPrice(List<MaintainFirstNode> mServiceList) {
        // Selected items are rebuilt from scratch on every call. A child counts only if it is
        // selected and has a non-null parts list; its first part's price times its dosage is
        // added to the total. Names and codes are joined with a trailing comma, so services A and
        // B give "A,B,".
        mTotalPrice = 0;
        maintainLevel1Items.clear();
        StringBuilder serviceListStr = new StringBuilder();
        StringBuilder serviceCodeStr = new StringBuilder();
        for (int i = 0; i < mServiceList.size(); i++) {
            List<BaseNode> level2Item = mServiceList.get(i).getChildNode();
            if (level2Item != null) {
                for (BaseNode node : level2Item) {
                    // Every child of a first-level node is assumed to be a MaintainSecondNode; any
                    // other node type throws ClassCastException.
                    MaintainSecondNode level2Node = (MaintainSecondNode) node;
                    if (level2Node.blSelected && level2Node.partsBeanList != null) {
                        // A selected item whose first part has sale price 35.5 and dosage 2 adds
                        // 71.0 to the total.
                        mTotalPrice += level2Node.partsBeanList.get(0).getSaleMaxPrice() * level2Node.partsBeanList.get(0).getDosage();
                        maintainLevel1Items.add(level2Node);
                        serviceListStr.append(level2Node.serviceBean.getService()).append(",");
                        serviceCodeStr.append(level2Node.serviceBean.getServiceCode()).append(",");
                    }
                }
            }
            // These updates sit inside the outer loop, so they run once per first-level node with
            // the totals so far and the last pass leaves the full figures; an empty list skips
            // them and leaves mEntity and the views as they were.
            mEntity.setItems(maintainLevel1Items);
            mEntity.setTotalPrice(mTotalPrice);
            mEntity.setServiceListStr(serviceListStr.toString());
            mEntity.setServiceCodeStr(serviceCodeStr.toString());
            // The selected state marks the confirm button active only when at least one item
            // counted.
            tvMaintainConfirm.setSelected(maintainLevel1Items.size() > 0);
            tvTotal.setText(getResources().getString(R.string.maintain_renminbi, NumFormat.format2(mTotalPrice)));
        }
    }

    /**
     * 加载全车型保养失败
     */
    @Override
    public void loadServiceError(String msg) {
        hideProgress();
        // The message and icon depend on connectivity at the moment the error arrives, not on the
        // error text.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the vin, vehicle code and mileage from the last event, the same
                // arguments onEvent used.
                mPresenter.getMaintainServiceList(mEntity.getVin(),mEntity.getVehicleCode(),mEntity.getMile());
            }
        };
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaintainServiceEvent event) {
        // Runs on the main thread, so the presenter call and the views it later updates stay on
        // that thread. Other result codes are ignored.
        if ("event_code_service_list".equals(event.getResultCode())) {
            // mEntity is replaced before the null check, so an event without car info clears the
            // previous entity and starts no load.
            mEntity = event.getCarInfoDetail();
            if(mEntity != null){
                mPresenter.getMaintainServiceList(mEntity.getVin(),mEntity.getVehicleCode(),mEntity.getMile());
            }
        }
    }
}
