package com.obnonex.community.ui.social;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.community.R;

/**
 * 选择车友会：结果以 "DATA" 返回，结果码 19998
 */
@Route(path = "/mgCommunityCarCircle/circleListPage")
public class SocialCarCycleListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_car_cycle_list);
        if (savedInstanceState == null) {
            // type "1"：已加入的车友会
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_car_cycle_list, SocialCarCycleListFragment.newInstance(false, "1"))
                    .commit();
        }
    }
}
