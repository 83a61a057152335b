/*
 * Binds the top-level row of an expandable "my cars" list from a MyLoveCarFirstNode. The row shows
 * the car's 45-degree image, its model name, its plate or a masked VIN, a current-car badge and a
 * relation tag. The node's expanded flag picks both the background shape and the up or down arrow,
 * so the row changes when it is expanded or collapsed. The selected VIN is stored in a field set
 * by setSelectVin and read during every bind, so a change appears only on rows bound after the
 * call.
 */
package com.obnonex.carcontrol.home.adapter.lovecar;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.utils.VehicleResourceUtils;
import com.obnonex.common.util.UIUtils;

import java.io.File;

public class MyLoveCarFirstProvider extends BaseNodeProvider {

    private final static String VEHICLE_CAR_45_ANGLE = "mycarlist_car_45angle.png";

    /**
     * Compared with each row's vin in convert to decide whether the current-car badge shows.
     */
    private String selectVin = "";

    public void setSelectVin(String selectVin) {
        this.selectVin = selectVin;
    }

    @Override
    public int getItemViewType() {
        // View type 0 routes nodes to this provider among the providers registered on the same
        // node adapter.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carcontrol_item_car_expandable_lv0;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode data) {
        // The cast relies on the adapter sending only MyLoveCarFirstNode items to view type 0; any
        // other node type throws ClassCastException here.
        MyLoveCarFirstNode entity = (MyLoveCarFirstNode) data;
        if (entity.isExpanded()) {
            holder.getView(R.id.ll_bgLayout).setBackgroundResource(R.drawable.carcontrol_car_expandable_topleft_radius_bg);
        } else {
            holder.getView(R.id.ll_bgLayout).setBackgroundResource(R.drawable.carcontrol_car_expandable_radius_bg_8dp);
        }
        // 根据 vin 获取要加载的图片路径
        String path = VehicleResourceUtils.getVehicleResourcePathByVin(entity.vin);
        // The image path is the per-vin resource directory plus the fixed file name, e.g.
        // "<dir>/mycarlist_car_45angle.png".
        path = path + File.separator + VEHICLE_CAR_45_ANGLE;
        ImageView carImageView = holder.getView(R.id.iv_car_pic);
        // Disk caching is off, so a file rewritten at the same path is read again; if loading
        // fails, the error drawable is shown instead.
        Glide.with(getContext())
                .load(path )
                .apply(new RequestOptions().error(R.drawable.carcontrol_love_car_error).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(carImageView);

        holder.setImageResource(R.id.iv_car_right_icon,
                entity.isExpanded() ? R.drawable.carcontrol_love_car_uparrow : R.drawable.carcontrol_love_car_downarrow);
        holder.setText(R.id.tv_my_car_name, StringUtils.isEmpty(entity.model_name) ? "" : entity.model_name);
        // A plate number takes priority; without one the masked VIN is shown, and a null VIN
        // becomes an empty string first so strSubstring never sees null.
        if (StringUtils.isEmpty(entity.plateNo)) {
            holder.setText(R.id.tv_car_number,strSubstring(StringUtils.isEmpty(entity.vin)?"":entity.vin));

        } else {
            holder.setText(R.id.tv_car_number, entity.plateNo);
        }
        // A null vin never matches; setGone(false) makes the badge visible.
        if (entity.vin != null && entity.vin.equals(selectVin)) {
            holder.setGone(R.id.tv_current_car, false);
        } else {
            holder.setGone(R.id.tv_current_car, true);
        }
        // Only relation 1 gets the "my car" tag with white text; every other value, including 0,
        // shows the "others' car" tag with black text.
        if(entity.relation==1){
            TextView textView = holder.getView(R.id.tv_car_relation);
            textView.setBackgroundResource(R.drawable.carcontrol_shape_tv_code_press);
            holder.setTextColor(R.id.tv_car_relation, UIUtils.getColor(R.color.carcontrol_white));
            holder.setText(R.id.tv_car_relation, R.string.carcontrol_my_car);
        }else {
            TextView textView = holder.getView(R.id.tv_car_relation);
            textView.setBackgroundResource(R.drawable.carcontrol_shape_tv_code_press2);
            holder.setTextColor(R.id.tv_car_relation, UIUtils.getColor(R.color.carcontrol_black));
            holder.setText(R.id.tv_car_relation, R.string.carcontrol_others_car);
        }
    }


    // 隐藏 vin 中间部分，只保留前后各 4 位
    private String strSubstring(String vin) {
        // For a 17-character VIN "LSVAB1234567890XY" the result is "LSVA***90XY"; strings under 4
        // characters are returned unchanged, and lengths 4 to 7 repeat characters, e.g. "ABCDE"
        // gives "ABCD***BCDE".
        if (vin.length() < 4) {
            return vin;
        }
        return vin.substring(0, 4) + "***" + vin.substring(vin.length() - 4);
    }
}
