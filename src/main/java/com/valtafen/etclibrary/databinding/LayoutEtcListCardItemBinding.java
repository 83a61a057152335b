package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout layout_etc_list_card_item, written by hand in place of the generated view binding class.
 */
public final class LayoutEtcListCardItemBinding {

    private final android.widget.FrameLayout rootView;
    public final android.widget.ImageView backgroundImage;
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView cardNoText;
    public final android.widget.TextView remarkText;
    public final android.widget.TextView actionText;

    private LayoutEtcListCardItemBinding(android.widget.FrameLayout root) {
        rootView = root;
        backgroundImage = root.findViewById(R.id.background_image);
        logoImage = root.findViewById(R.id.logo_image);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        cardNoText = root.findViewById(R.id.card_no_text);
        remarkText = root.findViewById(R.id.remark_text);
        actionText = root.findViewById(R.id.action_text);
    }

    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutEtcListCardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEtcListCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_etc_list_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEtcListCardItemBinding bind(View root) {
        return new LayoutEtcListCardItemBinding((android.widget.FrameLayout) root);
    }
}
