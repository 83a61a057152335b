package com.obnonex.point.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import com.obnonex.bean.remoteresponse.mine.PointRecordResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.point.R;
import com.obnonex.point.adapter.PointListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分收入明细：数据由积分页拆分后经事件 131078 送来；下拉刷新交给积分页重新请求
 */
public class PointFragment extends Fragment {

    public interface RefreshListenter {
        void onRefresh();
    }

    protected final List<PointRecordResponseBean.DataBean.ContentBean.ListBean> mData = new ArrayList<>();
    private PointListAdapter mAdapter;
    private MGSwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    private RefreshListenter mRefreshListener;

    /**
     * 本页接收的事件码
     */
    protected int eventCode() {
        return 131078;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * 网络异常：结束刷新，列表为空时显示空页
     */
    public void netError() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnRefreshListener(RefreshListenter listener) {
        mRefreshListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.point_fragment_point_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_point_list);
        mRefreshLayout = view.findViewById(R.id.srl_point_list);
        mTvEmpty = view.findViewById(R.id.tv_point_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PointListAdapter(R.layout.point_rv_item_my_point, mData);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() != eventCode() || !(event.getData() instanceof List)) {
            return;
        }
        mData.clear();
        mData.addAll((List<PointRecordResponseBean.DataBean.ContentBean.ListBean>) event.getData());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.setRefreshing(false);
            mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
