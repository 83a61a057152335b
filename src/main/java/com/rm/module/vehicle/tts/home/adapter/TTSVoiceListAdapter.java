package com.rm.module.vehicle.tts.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.data.Constants;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;

/**
 * 音色列表：名称、状态
 */
public class TTSVoiceListAdapter extends BaseQuickAdapter<TTSVoiceBean, BaseViewHolder> {

    public TTSVoiceListAdapter() {
        super(R.layout.vehicle_tts_item_voice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TTSVoiceBean item) {
        holder.setText(R.id.tv_voice_name, item.name);
        int status;
        if (TextUtils.equals(item.status, Constants.STATUS_CREATING)) {
            status = R.string.vehicle_tts_voice_status_creating;
        } else if (TextUtils.equals(item.status, Constants.STATUS_FAILED)) {
            status = R.string.vehicle_tts_voice_status_failed;
        } else {
            status = R.string.vehicle_tts_voice_status_created;
        }
        holder.setText(R.id.tv_voice_status, status);
    }
}
