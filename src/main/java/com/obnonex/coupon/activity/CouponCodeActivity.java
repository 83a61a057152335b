package com.obnonex.coupon.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.coupon.R;
import com.obnonex.coupon.R2;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import butterknife.BindView;

/**
 * 券码：把券详情、券订单详情传来的 code 显示为二维码，供门店扫码核销
 */
@Route(path = "/mgCoupon/CouponCodePage")
public class CouponCodeActivity extends ToolbarNewActivity {

    @Autowired(name = "code")
    String code;

    @BindView(R2.id.iv_coupon_qcode)
    ImageView ivQcode;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_code;
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.coupon_code_title);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        int size = SizeUtils.dp2px(200.0F);
        Bitmap bitmap = CodeUtils.createImage(code, size, size, null);
        ivQcode.setImageBitmap(bitmap);
    }
}
