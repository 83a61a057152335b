/*
 * An RxJava Function that maps any Integer to the key entity used for authentication, for the VIN
 * stored under SP_VIN. If queryInactivatedDKByVin(0, vin) finds an entity, it sends the no-key
 * error command to the car, reports 5_0xC2 through connectCallBack.error and returns null.
 * Otherwise it returns whatever queryActiveDKByVin gives.
 */
package com.renveto.key;

import com.renveto.key.bean.Response;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.constant.Constants;
import com.renveto.key.core.CommandCenter;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

import io.reactivex.functions.Function;

  class AuthKeyLookup implements Function<Integer, DigitalKeyEntity> {
    final DigitalKeySDK sdk;

    AuthKeyLookup(DigitalKeySDK sdk) {
        super();
        this.sdk = sdk;
    }

    public DigitalKeyEntity apply(Integer integer) throws Exception {
        String vin = SPUtils.getInstance().getStringValue(Constants.SP_VIN);
        HiLog.d("当前vin->" + vin);
        //根据vin 从数据库查取钥匙信息
        if (DigitalKeySDK.digitalKeyDaoOf(this.sdk).queryInactivatedDKByVin(0, vin) != null) {
            HiLog.e("查询到本地有未激活钥匙，发指令通知车端");
            //构建未激活钥匙提示 数据，发送
            BleRequestBody bleRequestBody = CommandCenter.getInstance().createNoKeyErrorToCar();
            this.sdk.sendCmd(bleRequestBody);

            Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC2");
            this.sdk.connectCallBack.error(response);

            // The inactivated lookup runs first, so an active key for the same VIN is never
            // returned while an inactivated one exists.
            return null;
        } else {
            return DigitalKeySDK.digitalKeyDaoOf(this.sdk).queryActiveDKByVin(vin);
        }
    }
}
