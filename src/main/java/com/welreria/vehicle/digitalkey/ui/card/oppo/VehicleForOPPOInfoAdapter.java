package com.welreria.vehicle.digitalkey.ui.card.oppo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.model.vo.OPPODKInfo;

import java.util.List;

/**
 * 功  能:OPPO 钱包车钥匙页的车辆列表，选中项高亮
 */
public class VehicleForOPPOInfoAdapter extends RecyclerView.Adapter<VehicleForOPPOInfoAdapter.Holder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position, OPPODKInfo dkInfo);
    }

    private final List<OPPODKInfo> data;
    private String currentChoiceVin;
    private OnItemSelectedListener listener;

    public VehicleForOPPOInfoAdapter(String currentChoiceVin, List<OPPODKInfo> data) {
        this.currentChoiceVin = currentChoiceVin;
        this.data = data;
    }

    /** 车型名（没有时用品牌）加车牌 */
    public static String getDisplayName(OPPODKInfo info, String brandName) {
        String model = TextUtils.isEmpty(info.modelName) ? brandName : info.modelName;
        return TextUtils.isEmpty(info.numberPlate) ? model : model + " " + info.numberPlate;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_key_item_oppo_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OPPODKInfo info = data.get(position);
        holder.name.setText(getDisplayName(info, "Unknown"));
        holder.name.setSelected(TextUtils.equals(info.vin, currentChoiceVin));
        holder.itemView.setOnClickListener(v -> {
            currentChoiceVin = info.vin;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(holder.getAdapterPosition(), info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_dk_vehicle_name);
        }
    }
}
