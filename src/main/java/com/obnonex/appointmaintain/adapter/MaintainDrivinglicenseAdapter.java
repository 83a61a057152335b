package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseResponseBean;

import java.util.List;

/**
 * 行驶证认证记录；“重新认证”回调给页面
 */
public class MaintainDrivinglicenseAdapter extends BaseQuickAdapter<MaintainDrivingLicenseResponseBean.DataBeanX.DataBean, BaseViewHolder> {

    private IAgainAuthenticationOnClickListener mListener;

    public MaintainDrivinglicenseAdapter(Context context, List<MaintainDrivingLicenseResponseBean.DataBeanX.DataBean> data) {
        super(R.layout.maintain_item_driving_license, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainDrivingLicenseResponseBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_license_vin, item.getVin())
                .setText(R.id.tv_license_owner, item.getOwnerName());
        helper.getView(R.id.tv_again_authentication).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.IAgainAuthenticationOnClick(getItemPosition(item));
            }
        });
    }

    public void setAgainAuthenticationOnClickListener(IAgainAuthenticationOnClickListener listener) {
        mListener = listener;
    }

    public interface IAgainAuthenticationOnClickListener {
        void IAgainAuthenticationOnClick(int position);
    }
}
