package com.obnonex.community.ui.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;

/**
 * 引导浮层：同一个 key 只显示一次，点击任意处关闭
 */
public class GuideFragment extends DialogFragment {

    private static final String KEY_LAYOUT = "layout";

    public static void show(FragmentActivity activity, int layoutId, String key) {
        if (SPUtils.getInstance().getBoolean(key, false)) {
            return;
        }
        SPUtils.getInstance().put(key, true);
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT, layoutId);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "GuideFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(requireArguments().getInt(KEY_LAYOUT), container, false);
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
