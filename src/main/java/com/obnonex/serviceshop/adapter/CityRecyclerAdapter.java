package com.obnonex.serviceshop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.adapter.BaseRecyclerAdapter;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.entity.ServiceShopCityEntity;

import java.util.List;

/**
 * 全部城市：字母行与城市行两种布局
 */
public class CityRecyclerAdapter extends BaseRecyclerAdapter<ServiceShopCityEntity> {

    private static final int TYPE_TAG = 0;
    private static final int TYPE_NAME = 1;
    private final int mTagLayoutId;
    private OnItemClickListener mListener;

    public CityRecyclerAdapter(Context context, int tagLayoutId, int nameLayoutId, List<ServiceShopCityEntity> data) {
        super(context, nameLayoutId, data);
        mTagLayoutId = tagLayoutId;
        super.setOnItemClickListener((view, position, item) -> {
            ServiceShopCityEntity entity = (ServiceShopCityEntity) item;
            if (mListener != null && !entity.isHeader()) {
                mListener.onCitySelected(entity.cityBean);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isHeader() ? TYPE_TAG : TYPE_NAME;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_TAG ? mTagLayoutId : mLayoutId;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceShopCityEntity item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.isHeader() ? item.header : item.cityBean.getName());
    }

    /** 跳到首字母为 tag 的一行 */
    public void skipScroll(String tag) {
        for (int i = 0; i < mData.size(); i++) {
            if (tag != null && tag.equals(mData.get(i).header)) {
                if (mListener != null) {
                    mListener.onTagSelected(mData, i);
                }
                return;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onTagSelected(List<ServiceShopCityEntity> cityEntities, int position);

        void onCitySelected(GetAllBranchCityResponseBean.CityBean cityBean);
    }
}
