/*
 * Shows the star ratings and comment left for one order. In initData, ARouter injects the order id
 * and the injected presenter is asked for praise info. The presenter answers through
 * callbackPraiseInfo, which fills in the title, the two star bars and the comment text. The status
 * retry listener sends the same request again, and onDestroy releases the presenter before the
 * base activity is torn down.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hedgehog.ratingbar.RatingBar;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.activity.base.PickupCarBaseActivity;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.entity.GetPraiseInfoResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;

import javax.inject.Inject;

@Route(path = "/mgPickupCar/checkCommentPage")
public class PickUpServiceCheckCommentActivity extends PickupCarBaseActivity implements PickupCarContract.PickUpCheckCommentView {

    @BindView(3835)
    RecyclerView mSendToRecycler;
    @BindView(3706)
    RecyclerView mPickUpRecycler;

    @Inject
    PickupCarContract.PickUpCheckCommentPresenter mPresenter;


    @BindView(3713)
    TextView mViewPickupLayoutTitle;

    @BindView(3709)
    RatingBar mViewPickupAttitudeRatingbar;
    @BindView(3714)
    RatingBar mViewPickupSpeedRatingbar;
    @BindView(3328)
    TextView mViewCommentContent;


    @Autowired(name = "string_orderId")
    String mOrderId;

    /**
     * The numbered @BindView ids above are the ids these views had when ButterKnife bound them: the views carry
     * them while binding, then get their layout ids back.
     */
    @Override
    protected void bindButterKnife() {
        // ids and numbered are parallel arrays: entry i of numbered is the id given for a while to
        // the view found by ids[i]. Both arrays must keep the same length and order, or views get
        // bound to the wrong fields.
        int[] ids = {R.id.sendto_recycler, R.id.pickup_recycler, R.id.view_pickup_layout_title,
                R.id.view_pickup_attitude_ratingbar, R.id.view_pickup_speed_ratingbar, R.id.view_comment_content};
        int[] numbered = {3835, 3706, 3713, 3709, 3714, 3328};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each view must be found by its layout id before its id is changed. If a layout id is
            // missing from the content layout, views[i] is null and setId throws.
            views[i] = findViewById(ids[i]);
            views[i].setId(numbered[i]);
        }
        // Binding happens while the views carry the numbered ids, so every @BindView lookup finds
        // its view.
        super.bindButterKnife();
        // Putting the layout ids back afterwards keeps later findViewById calls and other lookups
        // by layout id working.
        for (int i = 0; i < ids.length; i++) {
            views[i].setId(ids[i]);
        }
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_service_check_comment;
    }

    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    @Override
    protected PickupCarModule getPickupCarModule() {
        return new PickupCarModule(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Injection must come before the request; otherwise mOrderId is still null when it is
        // passed to the presenter.
        ARouter.getInstance().inject(this);
        mPresenter.getPraiseInfo(mOrderId);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.pickupcar_commernt);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry repeats the same request with the order id that was already injected.
        return v -> {
            mPresenter.getPraiseInfo(mOrderId);
        };
    }

    @Override
    public void callbackPraiseInfo(GetPraiseInfoResponseBean.DataBean bean) {
        GetPraiseInfoResponseBean.DataBean.DataBeanX dataX = bean.getDataX();
        // Only order types 1 and 2 set the title. Any other value leaves the title text from the
        // layout as it is.
        switch (dataX.getOrderType()){
            case 1:
                mViewPickupLayoutTitle.setText(R.string.pickupcar_pickup_car);
                break;
            case 2:
                mViewPickupLayoutTitle.setText(R.string.pickupcar_sendto_car);
                break;
        }

        // The ratings go straight to the star bars with no range check on this side.
        mViewPickupAttitudeRatingbar.setStar(dataX.getAttitude());
        mViewPickupSpeedRatingbar.setStar(dataX.getSpeed());
        mViewCommentContent.setText(dataX.getContent());

    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(String code) {
        super.onError(code);
    }
}
