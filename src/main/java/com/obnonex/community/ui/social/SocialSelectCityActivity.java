package com.obnonex.community.ui.social;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.community.R;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * 选择车友会位置：列出城市，选中的城市以 SELECT_CITY 返回；入参 current_city 为当前位置
 */
@Route(path = "/mgCommunityCarCircle/selectCity")
public class SocialSelectCityActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_select_city);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String current = getIntent().getStringExtra("current_city");
        ((TextView) findViewById(R.id.tv_current_city)).setText(TextUtils.isEmpty(current) ? "当前位置：未设置" : "当前位置：" + current);
        LinearLayout list = findViewById(R.id.ll_city_list);
        new SocialDataManager(((BaseApplication) getApplicationContext()).getAppComponent().getDataManager())
                .queryCityInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(cities -> {
                    for (ServerCityInfoEntity city : cities) {
                        TextView row = (TextView) getLayoutInflater().inflate(R.layout.community_item_select_city, list, false);
                        row.setText(city.getName());
                        row.setOnClickListener(v -> {
                            setResult(RESULT_OK, new Intent().putExtra(SocialCarCycleListFilterFragment.SELECT_CITY, city));
                            finish();
                        });
                        list.addView(row);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(this, "城市列表加载失败，请返回后重试", Toast.LENGTH_SHORT).show();
                });
    }
}
