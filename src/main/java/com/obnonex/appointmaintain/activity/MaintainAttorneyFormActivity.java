package com.obnonex.appointmaintain.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.AttorneyFormEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainAttorneyFormContract;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.widget.MGToast;

import java.util.List;

import javax.inject.Inject;

/**
 * 维修委托书：订单信息、自费项目及费用、建议更换项目、合计
 */
@Route(path = "/mgMaintainn/showAttorneyFormPage")
public class MaintainAttorneyFormActivity extends ToolbarNewActivity implements MaintainAttorneyFormContract.View {

    @Autowired(name = "uoId")
    String mUoId;

    @Inject
    MaintainAttorneyFormContract.Presenter mPresenter;

    private BaseQuickAdapter<AttorneyFormEntity, BaseViewHolder> mAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_attorney_form;
    }

    @Override
    protected void injectComponent() {
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.maintain_attorney_form_title);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ARouter.getInstance().inject(this);
        RecyclerView recyclerView = findViewById(R.id.rv_attorney_form);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<AttorneyFormEntity, BaseViewHolder>(R.layout.maintain_item_attorney_form, null) {
            @Override
            protected void convert(BaseViewHolder helper, AttorneyFormEntity item) {
                String name = item.isTotalAmount() ? "合计" : item.isTitle() ? item.getTitle() + "\n" + item.getPartName() : item.getPartName();
                String value = item.isOrderInfo() ? item.getOrderInfo()
                        : TextUtils.isEmpty(item.getDiscountedAmount()) ? "" : "\uffe5" + item.getDiscountedAmount();
                helper.setText(R.id.tv_attorney_name, name == null ? "" : name)
                        .setText(R.id.tv_attorney_value, value == null ? "" : value);
            }
        };
        recyclerView.setAdapter(mAdapter);
        showProgress();
        mPresenter.getAttorneyFormDetail(mUoId);
    }

    @Override
    public void onAttorneyFormSuccess(List<AttorneyFormEntity> attorneyForms) {
        hideProgress();
        mAdapter.setList(attorneyForms);
    }

    @Override
    public void onRequestFail(String message) {
        hideProgress();
        MGToast.showShortToast(this, message);
    }
}
