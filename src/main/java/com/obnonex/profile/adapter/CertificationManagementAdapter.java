package com.obnonex.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.bean.remoteresponse.mine.QueryWeakAndStrongCarListResponseBean;
import com.obnonex.profile.R;
import com.obnonex.profile.mvp.presenter.ProfileCertificationManagementPresenterImpl;

import java.util.List;

/**
 * 车主认证车辆列表：非默认车辆可设为默认车主
 */
public class CertificationManagementAdapter extends RecyclerView.Adapter<CertificationManagementAdapter.Holder> {
    private final List<QueryWeakAndStrongCarListResponseBean.DataBean.ContentBean> mData;
    private final ProfileCertificationManagementPresenterImpl mPresenter;

    public CertificationManagementAdapter(List<QueryWeakAndStrongCarListResponseBean.DataBean.ContentBean> data,
                                          ProfileCertificationManagementPresenterImpl presenter) {
        mData = data;
        mPresenter = presenter;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_certification_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QueryWeakAndStrongCarListResponseBean.DataBean.ContentBean car = mData.get(position);
        holder.tvSeries.setText(car.getSeriesName());
        holder.tvVin.setText(car.getVin());
        holder.tvDefault.setText(car.isDefaultOwner() ? R.string.profile_default_owner : R.string.profile_set_default_owner);
        holder.tvDefault.setEnabled(!car.isDefaultOwner());
        holder.tvDefault.setOnClickListener(v -> mPresenter.setDefaultCarOwner(car.getVin()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvSeries;
        final TextView tvVin;
        final TextView tvDefault;

        Holder(View itemView) {
            super(itemView);
            tvSeries = itemView.findViewById(R.id.tv_series);
            tvVin = itemView.findViewById(R.id.tv_vin);
            tvDefault = itemView.findViewById(R.id.tv_set_default);
        }
    }
}
