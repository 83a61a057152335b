package com.rm.module.vehicle.schedule.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.util.ScheduleFormatUtils;

import java.util.List;

/**
 * 待补齐地址的本地行程
 */
public class UnfinishedScheduleAdapter extends BaseQuickAdapter<ScheduleDataEntity, BaseViewHolder> {

    public UnfinishedScheduleAdapter(List<ScheduleDataEntity> data) {
        super(R.layout.vehicle_schedule_item_unfinished, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScheduleDataEntity item) {
        holder.setText(R.id.tv_schedule_name, item.scheduleName);
        holder.setText(R.id.tv_schedule_address, TextUtils.isEmpty(item.scheduleAddr)
                ? getContext().getString(R.string.vehicle_schedule_address_missing) : item.scheduleAddr);
    }
}
