package com.obnonex.charge.init;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.kit.spstore.SharePreferenceUtils;

/**
 * 充电模块初始化（同意隐私协议后由 InitializeHelper 调用）：家充桩的绑定记录与扫码提示存在 SharePreferenceUtils 中
 */
@Route(path = "/charge/init")
public class ChargeModuleInit implements IProvider {

    @Override
    public void init(Context context) {
        SharePreferenceUtils.initContext(context);
    }
}
