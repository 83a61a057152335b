package com.obnonex.charge.share.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 评价完成：从订单进入评价时可返回订单列表
 */
@Route(path = "/charge/EvaluationFinishActivity")
public class EvaluationFinishActivity extends ToolbarNewActivity {

    @Autowired(name = "boolean_isReturnOrder")
    boolean isReturnOrder;

    @BindView(R2.id.tv_finish)
    TextView tvFinish;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_evaluation_finish;
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.charge_evaluation);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        tvFinish.setText(isReturnOrder ? R.string.charge_evaluation_back_order : R.string.charge_evaluation_done);
    }

    @OnClick(R2.id.tv_finish)
    public void onViewClicked() {
        if (isReturnOrder) {
            RouterManager.navigation("/mgOrder/myUnifiedOrderPage");
        }
        finish();
    }
}
