package com.obnonex.pickupcar.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.pickupcar.R;

import java.util.ArrayList;

/**
 * 查看车照片：订单详情取到的照片地址（pics）逐张显示
 */
@Route(path = "/mgPickupCar/checkPicPage")
public class PickUpServiceCheckPicActivity extends ToolbarNewActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_recyclerview;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.pickupcar_title_check_pic);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.pickupcar_item_car_pic, pics) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String url) {
                Glide.with(getContext()).load(url).into((android.widget.ImageView) holder.getView(R.id.iv_pic));
            }
        });
    }
}
