package com.obnonex.order.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.order.R;
import com.obnonex.order.fragment.OrderFragment;
import com.obnonex.order.fragment.RefundFragment;

/**
 * 我的订单：全部、待付款、待收货三个订单列表和退款/售后列表
 */
@Route(path = "/mgOrder/myUnifiedOrderPage")
public class MyUnifiedOrderActivity extends ToolbarNewActivity {

    private static final String[] TITLES = {"全部", "待付款", "待收货", "退款/售后"};

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_activity_my_unified_order;
    }

    @Override
    protected void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.order_back_black_icon);
        mToolBarTitle.setText(getString(R.string.order_my_order));
    }

    @Override
    protected void setUpView() {
        ViewPager pager = findViewById(R.id.order_view_pager);
        TabLayout tabs = findViewById(R.id.order_tab_layout);
        pager.setOffscreenPageLimit(TITLES.length);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == TITLES.length - 1) {
                    return new RefundFragment();
                }
                OrderFragment fragment = new OrderFragment();
                Bundle args = new Bundle();
                args.putInt("orderType", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabs.setupWithViewPager(pager);
    }
}
