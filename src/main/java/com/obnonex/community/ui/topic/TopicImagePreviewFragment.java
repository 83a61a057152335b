package com.obnonex.community.ui.topic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment;

/**
 * 话题图片预览的一页：单击图片交给预览页显示、隐藏标题栏和底栏
 */
public class TopicImagePreviewFragment extends PreviewWithDeleteFragment {

    private OnPictureClickListener mClickListener;

    public interface OnPictureClickListener {
        void onClick();
    }

    public static TopicImagePreviewFragment newTopicInstance(String url, boolean isLocal, int fromKey) {
        TopicImagePreviewFragment fragment = new TopicImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("ISLOCAL", isLocal);
        bundle.putInt("FROM_KEY", fromKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onClickListener(OnPictureClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mClickListener != null) {
            view.findViewById(com.rm.kit.lib_carchat_media.R.id.imgPic).setOnClickListener(v -> mClickListener.onClick());
            view.findViewById(com.rm.kit.lib_carchat_media.R.id.iv_largeImageView).setOnClickListener(v -> mClickListener.onClick());
        }
    }
}
