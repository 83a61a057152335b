package com.obnonex.appointmaintain.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.entiy.MaintainDealerCityEntity;
import com.obnonex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 全部城市：首字母行与城市行两种布局；点城市行回调城市（CityBean），点首字母行回调首字母
 */
public class MaintainCityAdapter extends BaseRecyclerAdapter<MaintainDealerCityEntity> {

    private static final int TYPE_TAG = 0;
    private static final int TYPE_NAME = 1;
    private final int mTagLayoutId;
    private OnItemClickListener mListener;

    public MaintainCityAdapter(Context context, int tagLayoutId, int nameLayoutId, List<MaintainDealerCityEntity> data) {
        super(context, nameLayoutId, data);
        mTagLayoutId = tagLayoutId;
        super.setOnItemClickListener((view, position, item) -> {
            MaintainDealerCityEntity entity = (MaintainDealerCityEntity) item;
            if (mListener != null) {
                mListener.onClick(view, position, entity.isHeader ? entity.getInitial() : entity.cityBean);
            }
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isHeader ? TYPE_TAG : TYPE_NAME;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_TAG ? mTagLayoutId : mLayoutId;
    }

    @Override
    protected void convert(ViewHolder holder, MaintainDealerCityEntity item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.isHeader ? item.getInitial() : item.cityBean.getName());
    }

    /** 首字母为 tag 的一行的下标，没有时为 0 */
    public int getCityHeadPosition(List<MaintainDealerCityEntity> data, String tag) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isHeader && data.get(i).getInitial().equals(tag)) {
                return i;
            }
        }
        return 0;
    }
}
