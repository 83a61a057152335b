package com.obnonex.community.ui.social;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.community.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * 车友会详情：调用方以 businessId 传车友会 id
 */
@Route(path = "/mgCommunityCarCircle/friendCircleDetailPage")
public class SocialCarCycleDetailActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_car_cycle_detail);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_car_cycle_detail, SocialCarCycleDetailFragment.newInstance(getIntent().getStringExtra("businessId")))
                    .commit();
        }
    }
}
