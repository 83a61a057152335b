/*
 * Once the upstream Single succeeds, increments the card_atc counter of the entity that
 * queryActiveDKByVin returns for the stored VIN, then writes it back with updateDK. The counter
 * goes from hex to bytes, is increased in place by HexUtils.increase, and is converted back to hex
 * before the entity is updated. Failures inside the try are only logged, and upstream errors are
 * ignored, so callers get no signal when the counter is not advanced.
 */
package com.renveto.key;

import com.renveto.key.constant.Constants;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.ByteUtil;
import com.renveto.key.utils.HexUtils;
import com.renveto.key.utils.SPUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

  class CardAtcIncrementObserver implements SingleObserver<Integer> {
    final DigitalKeySDK sdk;

    CardAtcIncrementObserver(DigitalKeySDK sdk) {
        super();
        this.sdk = sdk;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onSuccess(Integer integer) {
        // Nothing happens when digitalKeyDao is null.
        if (DigitalKeySDK.digitalKeyDaoOf(this.sdk) != null) {
            try {
                String vin = SPUtils.getInstance().getStringValue(Constants.SP_VIN);
                HiLog.d("当前vin->" + vin);

                //根据vin 获取一把本地可用钥匙，以便取出card_atc，用于自加
                DigitalKeyEntity dk = DigitalKeySDK.digitalKeyDaoOf(this.sdk).queryActiveDKByVin(vin);

                String cardAtcHex = dk.card_atc;
                HiLog.d("cardAtcHex" + cardAtcHex);
                byte[] cardAtc = ByteUtil.hexStr2bytes(cardAtcHex);
                // Offset 0 and cardAtc.length make the increment span the whole counter array, and
                // the same array is then re-encoded, so the change must happen in place.
                HexUtils.increase(cardAtc, (short) 0, (short) cardAtc.length);//自加
                cardAtcHex = ByteUtil.bytes2HexStr(cardAtc);
                HiLog.d("cardAtcHexNew" + cardAtcHex);
                //将自加后的card_atc重新存入数据库
                dk.card_atc = cardAtcHex;
                DigitalKeySDK.digitalKeyDaoOf(this.sdk).updateDK(dk);
            } catch (Exception e) {
                HiLog.e("card_atc 自加错误");
            }
        }

    }

    public void onError(Throwable e) {
    }
}
