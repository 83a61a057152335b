package com.obnonex.appointmaintain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.appointmaintain.R;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.util.RouterManager;

/**
 * 免费卡 / 电子保养卡 / 质保卡：非保养券的权益卡，展示卡券列表或协议页带来的卡名、说明、提示与底部说明，
 * 协议链接打开服务规则页。
 */
@Route(path = "/benefits/freeCard")
public class BenefitsFreeCardActivity extends ToolbarNewActivity {

    private String mCardName;
    private String serviceRule;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_free_card;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        Bundle bundle = getIntent().getExtras();
        mCardName = bundle.getString("cardName");
        serviceRule = bundle.getString("serviceRule");
        ((TextView) findViewById(R.id.maintain_free_card_instructions)).setText(bundle.getString("cardInstructions"));
        ((TextView) findViewById(R.id.maintain_free_card_tips)).setText(bundle.getString("cardTips"));
        ((TextView) findViewById(R.id.maintain_free_card_bottom)).setText(bundle.getString("cardBottomDescription"));
        ((TextView) findViewById(R.id.maintain_free_card_agreement)).setText(bundle.getString("skipTreaty"));
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        if (TextUtils.isEmpty(mCardName)) {
            mToolBarTitle.setText(R.string.maintain_benefits_lists);
        } else {
            mToolBarTitle.setText(mCardName);
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        RxUtils.clicks(findViewById(R.id.maintain_free_card_agreement), 1000L, obj -> {
            Bundle bundle = new Bundle();
            bundle.putString("key_ds_url", serviceRule);
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        });
    }
}
