package com.obnonex.charge.own.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.own.di.component.DaggerChargeListComponent;
import com.obnonex.charge.own.di.module.ChargeListModule;
import com.obnonex.charge.own.mvp.contract.ChargeListContract;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * 我的充电桩：已绑定的桩，以及当前连接的桩是否在充电（读取桩的系统信息，15 秒无应答按未充电）
 */
@Route(path = "/charge/ChargeListAc")
public class ChargeListActivity extends ToolbarNewActivity implements ChargeListContract.View {

    @BindView(R2.id.rv_charge_list)
    RecyclerView rvChargeList;
    @BindView(R2.id.tv_charge_state)
    TextView tvChargeState;

    @Inject
    ChargeListContract.Presenter presenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_charge_list;
    }

    @Override
    protected void injectComponent() {
        DaggerChargeListComponent.builder().activityComponent(getActivityComponent())
                .chargeListModule(new ChargeListModule(this)).build().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.charge_my_pile);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        BaseQuickAdapter<ReadSysInfoResponseMessage, BaseViewHolder> adapter =
                new BaseQuickAdapter<ReadSysInfoResponseMessage, BaseViewHolder>(R.layout.charge_item_search_service) {
                    @Override
                    protected void convert(BaseViewHolder holder, ReadSysInfoResponseMessage item) {
                        holder.setText(R.id.tv_record, item.getNickName() != null ? item.getNickName() : item.getPileNo());
                    }
                };
        rvChargeList.setLayoutManager(new LinearLayoutManager(this));
        rvChargeList.setAdapter(adapter);
        adapter.setList(ChargePreferenceCenter.getChargBindInfo());
        tvChargeState.setText(R.string.charge_pile_reading);
        presenter.requestSysInfo();
    }

    @Override
    public void isCharging(boolean isCharging) {
        tvChargeState.setVisibility(View.VISIBLE);
        tvChargeState.setText(isCharging ? R.string.charge_pile_charging : R.string.charge_pile_not_charging);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
