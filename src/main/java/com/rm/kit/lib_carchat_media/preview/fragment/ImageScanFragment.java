package com.rm.kit.lib_carchat_media.preview.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 网络图片浏览的一页，单击关闭
 */
public class ImageScanFragment extends Fragment {

    public static ImageScanFragment newInstance(int position, ArrayList<String> urls) {
        ImageScanFragment fragment = new ImageScanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("urls", urls);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PhotoView view = new PhotoView(inflater.getContext());
        Bundle args = requireArguments();
        ArrayList<String> urls = args.getStringArrayList("urls");
        int position = args.getInt("position");
        if (urls != null && position >= 0 && position < urls.size()) {
            Glide.with(this).load(urls.get(position)).into(view);
        }
        view.setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
