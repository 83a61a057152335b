/*
 * Binds one row per pile connector. A status badge takes its text, text colour and background
 * drawable from the numeric status. A type icon and a label made of the type word plus the
 * connector ID come from the connector type.
 */
package com.obnonex.charge.share.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.pile.PileListInfoResp;
import com.obnonex.charge.R;

public class PileInfoAdapter extends BaseQuickAdapter<PileListInfoResp.DataBean.TbPileDtoListBean, BaseViewHolder> implements LoadMoreModule {

    public PileInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PileListInfoResp.DataBean.TbPileDtoListBean item) {

        int mstatus = item.getStatus();
        // The defaults match the offline case, so any status other than 0 to 4 or 255 is shown as
        // offline.
        int mDrawable = R.drawable.charge_pilestatus_offline;
        int mColor = Color.parseColor("#979797");
        String mStatus = "离网";
        switch (mstatus)
        {
            case 0://  0：离网
                mDrawable = R.drawable.charge_pilestatus_offline;
                mColor = Color.parseColor("#979797");
                mStatus = "离网";
                break;

            case 1: //"空闲";
                mDrawable = R.drawable.charge_pile__status_free;
                mColor = Color.parseColor("#3bd785");
                mStatus = "空闲";
                break;

            // Codes 2, 3 and 4 all fall through to the same in-use drawable, colour and label.
            case 2://占用
            case 3://占用
            case 4://占用
                mDrawable = R.drawable.charge_pile_status_useing;
                mColor = Color.parseColor("#f1c34e");
                mStatus = "占用";
                break;

            case 255: //故障
                mDrawable = R.drawable.charge_pile_status_bug;
                mColor = Color.parseColor("#f62a00");
                mStatus = "故障";
                break;
        }
        // All three badge properties are set on every bind so a recycled row never mixes an old
        // colour with a new label.
        TextView statusText =  ((TextView)helper.getView(R.id.tv_pile_status));
        statusText.setTextColor(mColor);
        statusText.setText(mStatus);
        statusText.setBackgroundResource(mDrawable);

        TextView numTv = (TextView)helper.getView(R.id.tv_pile_num);
        // The label is the type word followed by the connector ID in parentheses; for example type
        // 4 with ID 7 gives the DC word then "(7)".
        StringBuffer sb = new StringBuffer();
        int type = item.getConnectorType();
        // Types 2 and 3 get the AC word and slow icon, 4 gets the DC word and quick icon, and any
        // other value gets the unknown word and icon.
        if(type == 2 || type ==3 ){
            sb.append("交流");
            helper.setImageResource(R.id.iv_pile_type, R.drawable.charge_pile_type_slow);
        }else if(type == 4){
            sb.append("直流");
            helper.setImageResource(R.id.iv_pile_type, R.drawable.charge_pile_type_quick);
        }else{
            sb.append("未知");
            helper.setImageResource(R.id.iv_pile_type, R.drawable.charge_pile_type_unknow);
        }
        numTv.setText(sb.append("("+item.getConnectorID()+")").toString());
    }

}
