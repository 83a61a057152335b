package com.rm.module.vehicle.schedule.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.util.ScheduleFormatUtils;

/**
 * 行程列表：名称、时间、地址
 */
public class ScheduleAdapter extends BaseQuickAdapter<ScheduleData, BaseViewHolder> {

    public ScheduleAdapter() {
        super(R.layout.vehicle_schedule_item_schedule);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScheduleData item) {
        holder.setText(R.id.tv_schedule_name, item.scheduleName);
        holder.setText(R.id.tv_schedule_time, ScheduleFormatUtils.formatDateTimeText(item.startTime));
        holder.setText(R.id.tv_schedule_address, TextUtils.isEmpty(item.scheduleAddr)
                ? getContext().getString(R.string.vehicle_schedule_address_missing) : item.scheduleAddr);
    }
}
