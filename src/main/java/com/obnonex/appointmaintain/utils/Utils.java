/*
 * Static helpers for the appointment and maintenance screens: date and money formatting, masking
 * vehicle identifiers, converting between comma strings and lists, validating phone numbers and
 * bracketed titles, and querying Android for keyboard and GPS state. The methods keep no shared
 * state, and each one that formats or parses builds its own SimpleDateFormat or Pattern per call.
 */
package com.obnonex.appointmaintain.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;

import io.reactivex.rxjava3.functions.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String filterCityName(Context context, String name) {
        // The name counts as a match when it is any substring of the resource text, so an empty
        // name always matches because every string contains the empty string.
        if (context.getString(R.string.maintain_municipality).contains(name)) {
            return String.format(context.getString(R.string.maintain_municipality_suffix), name);
        }
        return name;
    }


    public static void hideKeyboard(Context context) {

        InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // An Activity has a decor view whose window token can be used to hide the keyboard; other
        // contexts fall back to toggling the input method, and only while it reports itself
        // active.
        if (context instanceof Activity) {
            manager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (manager.isActive()) {
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断定位是否可用
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        //gps定位
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Formats epoch milliseconds in the default time zone; with a UTC zone, 0 gives "1970.01.01".
     * If formatting fails, the pattern text itself is returned.
     */
    public static String dateToStrLong(long dateInt) {

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            return formatter.format(new java.util.Date(dateInt));
        } catch (Exception e) {
            return "yyyy.MM.dd";
        }
    }

    public static String dateToStrLongOther(long dateInt) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return formatter.format(new java.util.Date(dateInt));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null or empty input yields a mutable empty ArrayList, while other input yields a fixed-size
     * list backed by the split array. "a,b" gives [a, b], and "a,," gives [a] because split drops
     * trailing empty parts.
     */
    public static List<String> strToList(String s) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            String[] stringArray = s.split(",");
            list = Arrays.asList(stringArray);
        }
        return list;

    }


    /**
     * Each element is mapped and followed by the separator; an element whose mapping throws is
     * logged and skipped. The final cut removes one trailing character, so ["x","y"] with ","
     * gives "x,y".
     */
    public static <T> String listToStr(List<T> list, Function<T, String> function, String split) {
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                try {
                    sb.append(function.apply(list.get(i))).append(split);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // When every mapping failed, the builder is empty and cutting one character would
            // fail, so "" is returned instead.
            if (sb.length() == 0) {
                return "";
            }
            return sb.toString().substring(0, sb.toString().length() - 1);
        } else {
            return "";
        }
    }

    public static boolean nonEmptyList(List list) {
        return list != null && list.size() > 0;
    }


    /**
     * Setting DAY_OF_YEAR past the year's end rolls over because Calendar is lenient by default,
     * so day 1 on December 31 gives January 1 of the next year, formatted as yyyy-MM-dd.
     */
    public static String getFetureDateString(int day) {
        // 得到当前的calendar
        Calendar calendar = Calendar.getInstance();
        // 将calendar增加day天
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + day);
        // 将calendar转化为Date
        Date date = calendar.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 比较时间大小 hh:mm
     */
    public static int getTimeCompareSize(String first, String second) {
        // Returns 1 when second is earlier than first, 2 when they are equal, 3 when it is later,
        // and 0 when either fails to parse; for example, "09:30" and "08:00" give 1.
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date dateTime1 = sdf.parse(first);
            Date date2 = sdf.parse(second);
            if (date2.getTime() < dateTime1.getTime()) {
                result = 1;
            } else if (date2.getTime() == dateTime1.getTime()) {
                result = 2;
            } else if (date2.getTime() > dateTime1.getTime()) {
                result = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 计算维修项目的总金额  金额为最高的售价
     */
    public static double countPice(List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> parts) {
        // Sums the highest sale price times dosage for each part, so parts of 12.5×2 and 30×1 give
        // 55.0; a null list gives 0.
        double pice = 0.00;
        if (parts != null) {
            for (int i = 0; i < parts.size(); i++) {
                pice = pice + parts.get(i).getSaleMaxPrice() * parts.get(i).getDosage();
            }
        }
        return pice;
    }

    public static boolean isPhone(String phoneStr) {
        /*
         * 判断第一位和第二位
         */
        // 手机号码位数验证
        if (phoneStr.length() != 11) {
            return false;
        }
        // 手机号前缀验证
        String reg = "^[1]([3-9])[0-9]{9}$";
        // The pattern requires 1, then a digit from 3 to 9, then nine digits, so "13800000000"
        // passes and "12000000000" fails. phoneStr must not be null.
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(phoneStr);
        return matcher.matches();
    }


    public static String getBooktitleContent(String content) {
        StringBuilder sb = new StringBuilder();
        // The lookarounds match the shortest text between each 《 and 》 without consuming the
        // brackets, which are then added back, so "a《x》b《y》" gives "《x》《y》". An empty pair 《》 is
        // skipped because .+ needs at least one character.
        String reg = "(?<=《)(.+?)(?=》)";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            sb.append("《");
            sb.append(matcher.group());
            sb.append("》");
        }
        return sb.toString();
    }

    public static boolean isTitleOfBook(String content) {

        // Only checks that both brackets occur somewhere, in any order.
        return content.contains("《") && content.contains("》");
    }


    public static String doubleFormatTwo(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below
        // that, rounds to "2.67".
        BigDecimal b = new BigDecimal(d);
        return b.setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String getVin(String allVin){
        String vin = allVin;
        // Values longer than 11 characters keep their first 5 and last 6 characters around five
        // asterisks, so a 17-character VIN stays 16 characters long; null or shorter values are
        // returned unchanged.
        if (!TextUtils.isEmpty(vin) && vin.length()>11) {
            StringBuilder sb = new StringBuilder();
            sb.append(vin.substring(0, 5)).append("*****").append(vin.substring(vin.length() - 6)).toString();
            vin = sb.toString();
        }
        return vin;
    }
    public static String statusToText(String status) {
        String strText = "";
        // Codes "1" through "6" map to status labels; null, empty or any other code gives "".
        if (TextUtils.isEmpty(status)) return strText;
        switch (status) {
            case "1":
                strText = "待派工";
                break;
            case "2":
                strText = "服务中";
                break;
            case "3":
                strText = "已竣工";
                break;
            case "4":
                strText = "已结算";
                break;
            case "5":
                strText = "已交车";
                break;
            case "6":
                strText = "已作废";
                break;
        }
        return strText;
    }


}
