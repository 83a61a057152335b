package com.obnonex.carcontrol.home.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.callback.CommandListClickView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 车控列表项：名称、开关、设置入口
 */
abstract class BaseVehicleCommandViewBinder extends ItemViewBinder<VehicleCommand, BaseVehicleCommandViewBinder.ViewHolder> {

    protected final CommandListClickView clickView;

    BaseVehicleCommandViewBinder(CommandListClickView clickView) {
        this.clickView = clickView;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.carcontrol_item_vehicle_command, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VehicleCommand item) {
        holder.tvName.setText(getName(item));
        holder.cbSwitch.setVisibility(hasSwitch() ? View.VISIBLE : View.GONE);
        holder.cbSwitch.setChecked(item.getCommandState() == 1);
        holder.cbSwitch.setEnabled(item.getCommandState() != 2);
        holder.cbSwitch.setOnClickListener(v -> {
            boolean check = holder.cbSwitch.isChecked();
            holder.cbSwitch.setChecked(!check);
            clickView.onClickSwitch(check, item.getCommandInfo());
        });
        holder.tvReservation.setVisibility(item.hasReservation() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> clickView.onClickSetting(item.getCommandInfo()));
    }

    protected CharSequence getName(VehicleCommand item) {
        return item.getCommandInfo().getName();
    }

    protected boolean hasSwitch() {
        return true;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final CheckBox cbSwitch;
        final TextView tvReservation;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_command_name);
            cbSwitch = itemView.findViewById(R.id.cb_command_switch);
            tvReservation = itemView.findViewById(R.id.tv_command_reservation);
        }
    }
}
