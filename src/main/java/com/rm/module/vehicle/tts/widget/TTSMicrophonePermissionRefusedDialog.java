package com.rm.module.vehicle.tts.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rm.module.vehicle.tts.R;

/**
 * 麦克风权限被永久拒绝：提示去设置中开启
 */
public class TTSMicrophonePermissionRefusedDialog extends TTSOperationDialog {

    public TTSMicrophonePermissionRefusedDialog(Context context) {
        super(context);
        setTitleText(context.getString(R.string.vehicle_tts_microphone_refused_title));
        setContentText(context.getString(R.string.vehicle_tts_microphone_refused_content));
        setCancelText(context.getString(R.string.vehicle_tts_tip_cancel));
        setConfirmText(context.getString(R.string.vehicle_tts_microphone_refused_setting));
        setOnOperateDoneListener(isConfirm -> {
            if (isConfirm) {
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null)));
            }
        });
    }
}
