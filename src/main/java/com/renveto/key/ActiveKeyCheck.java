/*
 * An RxJava Function that ignores its Integer input and reads the VIN saved under SP_VIN. It
 * yields true exactly when queryActiveDKByVin on the SDK's digital key DAO returns a non-null
 * entity for that VIN.
 */
package com.renveto.key;

import com.renveto.key.constant.Constants;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

import io.reactivex.functions.Function;

/**
 * 验证 是否有 激活钥匙
 */

  class ActiveKeyCheck implements Function<Integer, Boolean> {
    final DigitalKeySDK sdk;

    ActiveKeyCheck(DigitalKeySDK sdk) {
        super();
        this.sdk = sdk;
    }

    public Boolean apply(Integer integer) throws Exception {
        String vin = SPUtils.getInstance().getStringValue(Constants.SP_VIN);
        HiLog.d("当前vin->" + vin);
        //根据vin 从数据库查取钥匙信息
        return DigitalKeySDK.digitalKeyDaoOf(this.sdk).queryActiveDKByVin(vin) != null;
    }
}
