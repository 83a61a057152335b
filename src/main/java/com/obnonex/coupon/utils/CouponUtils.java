package com.obnonex.coupon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 优惠券日期格式
 */
public class CouponUtils {

    /**
     * 毫秒时间戳转 yyyy.MM.dd
     */
    public static String dateToStrLong(long time) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(time));
    }
}
