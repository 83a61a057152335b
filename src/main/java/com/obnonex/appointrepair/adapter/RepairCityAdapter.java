package com.obnonex.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import android.content.Context;

import com.obnonex.appointrepair.entiy.RepairDealerCityEntity;

import java.util.List;

/**
 * 全部城市（首字母行 + 城市行）
 */
public class RepairCityAdapter extends BaseQuickAdapter<RepairDealerCityEntity, BaseViewHolder> {

    public RepairCityAdapter(Context context, int tagLayoutId, int nameLayoutId, List<RepairDealerCityEntity> data) {
        super(nameLayoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairDealerCityEntity item) {
        // 首字母行与城市行共用一行布局：首字母行显示字母
        helper.setText(R.id.tv_name, item.isHeader ? item.header : item.cityBean.getName());
    }
}
