package com.obnonex.profile.widget;

import android.content.Context;

import com.obnonex.profile.R;
import com.obnonex.widget.MgBottomDialog;

/**
 * 性别选择：底部弹出“男”“女”，选中后回调 0（男）或 1（女）；回调返回 true 时关闭
 */
public class GenderBottomDialog {

    public interface OnGenderSelectListener {
        boolean onSelect(int gender);
    }

    public GenderBottomDialog(Context context, String title, OnGenderSelectListener listener) {
        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(context)
                .addMenu(context.getString(R.string.profile_male))
                .addMenu(context.getString(R.string.profile_female))
                .setOnMenuClickListener((view, index) -> listener.onSelect(index));
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
