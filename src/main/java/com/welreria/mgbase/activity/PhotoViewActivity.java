package com.welreria.mgbase.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.welreria.mgbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右翻页查看传入的图片（网络地址，或 "drawable://" 加资源 id 的本地图），如充电站详情的电站图片
 */
@Route(path = "/view/PhotoViewActivity")
public class PhotoViewActivity extends BaseMVPActivity {

    private static final String DRAWABLE_PREFIX = "drawable://";

    @Autowired(name = "serializable_picUrl")
    ArrayList<String> mPicUrls;
    @Autowired(name = "int_choicePosition")
    int mChoicePosition;

    private final List<View> mViewList = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.base_activity_photo_view;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // 没有图片时无可预览，直接关闭
        if (mPicUrls == null || mPicUrls.isEmpty()) {
            finish();
            return;
        }
        ViewPager vpPhoto = findViewById(R.id.vp_photo);
        TextView tvIndex = findViewById(R.id.tv_photo_index);
        for (String url : mPicUrls) {
            PhotoView photoView = new PhotoView(this);
            if (url.startsWith(DRAWABLE_PREFIX)) {
                photoView.setImageResource(Integer.parseInt(url.substring(DRAWABLE_PREFIX.length())));
            } else {
                Glide.with(this).load(url).into(photoView);
            }
            mViewList.add(photoView);
        }
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + " / " + mViewList.size());
            }
        });
        int position = Math.max(0, Math.min(mChoicePosition, mViewList.size() - 1));
        vpPhoto.setCurrentItem(position);
        tvIndex.setText((position + 1) + " / " + mViewList.size());
    }
}
