package com.obnonex.serviceshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnonex.serviceshop.R;

/**
 * 排序面板：距离最近（1）/ 评分最高（2）
 */
public class ServiceShopDistanceOrStarFragment extends Fragment {

    public static final int SORT_DISTANCE = 1;
    public static final int SORT_STAR = 2;

    private int mCurrentSortType;
    private OnItemClickListener mOnItemClickListener;

    public static ServiceShopDistanceOrStarFragment newInstance(int sort) {
        ServiceShopDistanceOrStarFragment fragment = new ServiceShopDistanceOrStarFragment();
        fragment.mCurrentSortType = sort;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.serviceshop_fragment_distance_or_star, container, false);
        TextView distance = root.findViewById(R.id.sort_distance);
        TextView star = root.findViewById(R.id.sort_star);
        distance.setSelected(mCurrentSortType == SORT_DISTANCE);
        star.setSelected(mCurrentSortType == SORT_STAR);
        distance.setOnClickListener(v -> select(distance.getText().toString(), SORT_DISTANCE));
        star.setOnClickListener(v -> select(star.getText().toString(), SORT_STAR));
        return root;
    }

    private void select(String text, int which) {
        mCurrentSortType = which;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(text, which);
        }
    }

    public void setCurrentSortType(int sortType) {
        mCurrentSortType = sortType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String data, int which);
    }
}
