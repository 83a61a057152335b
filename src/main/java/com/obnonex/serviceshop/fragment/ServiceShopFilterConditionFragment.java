/*
 * A filter panel with name and service lists and a time range seek bar spanning 480 to 1320,
 * edited into a ServiceShopConditionEntity. The entity comes from the "DATA" parcelable argument
 * when one is present, and otherwise starts empty. Moving the bar writes both ends into the entity
 * as strings. Reset clears them and restores the 540–1020 default. On confirm the entity goes to
 * the host's OnItemClickListener, with the times cleared whenever reset is disabled. A tap on the
 * content layout reports -1.
 */
package com.obnonex.serviceshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.R2;
import com.obnonex.serviceshop.adapter.FilterNameRecyclerAdapter;
import com.obnonex.serviceshop.adapter.FilterServiceRecyclerAdapter;
import com.obnonex.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.obnonex.serviceshop.di.module.ServiceShopMainModule;
import com.obnonex.serviceshop.entity.ServiceShopConditionEntity;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopFilterConditionContract;
import com.obnonex.widget.seekbar.TimeSelectSeekBar;

import javax.inject.Inject;

/**
 * 选择筛选条件
 *
 */

public class ServiceShopFilterConditionFragment extends BaseMVPFragment implements ServiceShopFilterConditionContract.View {
    @BindView(R2.id.service_name_recycler)
    RecyclerView mNameRecycler;
    @BindView(R2.id.service_recycler)
    RecyclerView mServiceRecycler;
    @BindView(R2.id.reset_btn)
    TextView mResetBtn;
    @BindView(R2.id.seek_bar)
    TimeSelectSeekBar mTimeSelectSeekBar;

    @Inject
    ServiceShopFilterConditionContract.Presenter mPresenter;

    private FilterNameRecyclerAdapter mNameAdapter;
    private FilterServiceRecyclerAdapter mServiceAdapter;
    /**
     * Starts empty and is replaced in setUpView by a non-null "DATA" argument. This is the object
     * sent on confirm.
     */
    ServiceShopConditionEntity mConditionEntity = new ServiceShopConditionEntity();

    private OnItemClickListener mOnItemClickListener;
    /**
     * False while the next range report is expected to be the default restore, so that report arms
     * the flag instead of enabling reset.
     */
    boolean shouldChangeResetBtnStatus = false;

    public ServiceShopFilterConditionFragment() {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static ServiceShopFilterConditionFragment newInstance() {
        return new ServiceShopFilterConditionFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_fragment_filter_condition;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Both lists start with null data, and nothing in this class fills them.
        mNameAdapter = new FilterNameRecyclerAdapter(mContext, R.layout.serviceshop_item_filter_condition_name, null);
        mNameRecycler.setAdapter(mNameAdapter);

        mServiceAdapter = new FilterServiceRecyclerAdapter(mContext, R.layout.serviceshop_item_filter_condition_name, null);
        mServiceRecycler.setAdapter(mServiceAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only a non-null parcelable replaces the default entity, so a missing or null "DATA"
            // keeps the empty one.
            if (arguments.getParcelable("DATA") != null) {
                mConditionEntity = arguments.getParcelable("DATA");
            }
        }
        // The listener is attached before setRange and setProgress. If those calls report through
        // it, the flag decides whether that first report enables reset.
        mTimeSelectSeekBar.setOnRangeChangedListener(new TimeSelectSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float leftValue, float rightValue) {
                // Floats are stored through String.valueOf, so 540 becomes "540.0", which
                // Float.parseFloat reads back the next time setUpView runs.
                mConditionEntity.setStartTime(String.valueOf(leftValue));
                mConditionEntity.setEndTime(String.valueOf(rightValue));
                if (shouldChangeResetBtnStatus) {
                    //滑动时即启用重置按钮
                    if (!mResetBtn.isEnabled()) {
                        mResetBtn.setEnabled(true);
                    }
                } else {
                    //还原到默认位置时不启用重置按钮，之后的滑动才启用
                    shouldChangeResetBtnStatus = true;
                }
            }

            @Override
            public void onEndTouch() {

            }
        });
        // The range is set before any setProgress, so both the 540–1020 default and restored
        // values fall within 480–1320.
        mTimeSelectSeekBar.setRange(480.0F, 1320.0F);
        // A missing start or end counts as no saved range. Both must be present for the saved
        // values to be restored.
        if (TextUtils.isEmpty(mConditionEntity.getStartTime()) || TextUtils.isEmpty(mConditionEntity.getEndTime())) {
            //传入为空时要还原
            shouldChangeResetBtnStatus = false;
            mTimeSelectSeekBar.setProgress(540, 1020);
        } else {
            // With the flag true, any report from this restore enables reset, since a saved range
            // is in effect.
            shouldChangeResetBtnStatus = true;
            mTimeSelectSeekBar.setProgress(Float.parseFloat(mConditionEntity.getStartTime()), Float.parseFloat(mConditionEntity.getEndTime()));
        }
    }

    @OnClick({R2.id.reset_btn, R2.id.confirm_btn, R2.id.content_layout})
    public void onViewClick(View view) {
        if (R.id.reset_btn == view.getId()) {
            // The flag is cleared before setProgress so the default restore does not re-enable
            // reset.
            shouldChangeResetBtnStatus = false;
            mTimeSelectSeekBar.setProgress(540, 1020);
            mConditionEntity.setStartTime(null);
            mConditionEntity.setEndTime(null);
            // An enabled reset marks a range chosen by the user. Disabling it makes confirm send
            // null times.
            if (mResetBtn.isEnabled()) {
                mResetBtn.setEnabled(false);
            }
        } else if (R.id.confirm_btn == view.getId()) {
            // A disabled reset means the range is still at its default, so null times are sent
            // instead of strings such as "540.0".
            if (!mResetBtn.isEnabled()) {
                mConditionEntity.setStartTime(null);
                mConditionEntity.setEndTime(null);
            }
            if (null != mOnItemClickListener) {
                // The same entity object is passed on every confirm, so the host holds a reference
                // that later edits here also change.
                mOnItemClickListener.onConditionChanged(mConditionEntity);
            }

        } else if (R.id.content_layout == view.getId()) {
            if (null != mOnItemClickListener) {
                // -1 is the only value this fragment passes to onClick, sent for a tap on the
                // content layout.
                mOnItemClickListener.onClick(-1);
            }
        }
    }

    @Override
    protected void injectComponent() {
        // Same wiring as the city picker: a new component with this fragment as the view fills
        // mPresenter.
        DaggerServiceShopMainComponent.builder()
                .activityComponent(getActivityComponent())
                .serviceShopMainModule(new ServiceShopMainModule(
                        this, new ServiceShopDataManager(mDataManager)
                ))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Host callback: onClick fires for content-layout taps and onConditionChanged fires on
     * confirm.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onConditionChanged(ServiceShopConditionEntity conditionEntity);
    }
}
