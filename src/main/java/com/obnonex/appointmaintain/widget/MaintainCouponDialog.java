package com.obnonex.appointmaintain.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainCouponAdapter;
import com.obnonex.bean.remoteresponse.service.MaintainCouponListResponseBean;

import java.util.List;

/**
 * 选择优惠券：可用券单选，确认后回调 (选中张数, 券码)
 */
public class MaintainCouponDialog extends Dialog {

    private final List<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean> mData;
    private OnViewClickListener mListener;

    public MaintainCouponDialog(Context context, List<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean> data) {
        super(context);
        mData = data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.maintain_dialog_coupon);
        RecyclerView recyclerView = findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MaintainCouponAdapter adapter = new MaintainCouponAdapter(R.layout.maintain_item_coupon, data);
        adapter.setOnItemClickListener((a, view, position) -> {
            MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean item = mData.get(position);
            if (!item.canUseFlag) {
                return;
            }
            boolean clicked = !item.getClickedFlag();
            for (MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean bean : mData) {
                bean.setClickedFlag(false);
            }
            item.setClickedFlag(clicked);
            a.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                int count = 0;
                String code = "";
                for (MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean bean : mData) {
                    if (bean.getClickedFlag()) {
                        count++;
                        code = bean.getCouponCode();
                    }
                }
                mListener.onViewClick(v, count, code);
            }
        });
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int couponCount, String couponCode);
    }
}
