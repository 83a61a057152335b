package com.obnonex.coupon.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obnonex.coupon.fragment.CouponListFragment;

import java.util.List;

/**
 * 我的优惠券各状态页
 */
public class CouponFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<CouponListFragment> mFragments;

    public CouponFragmentPagerAdapter(FragmentManager fm, List<CouponListFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
