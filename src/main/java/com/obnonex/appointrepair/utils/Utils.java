/*
 * Static helpers for the repair-appointment screens: city-name formatting, keyboard and location
 * checks, date formatting, conversions between strings and lists, phone-number checks and view
 * margins. The methods keep no state and can be called in any order.
 */
package com.obnonex.appointrepair.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.obnonex.appointrepair.R;
import com.security.inner.enhance.SecureCallDispatcher;

import io.reactivex.rxjava3.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public Utils() {
    }

    /**
     * If the municipality resource text contains cityName, the name is inserted into the suffix
     * format; otherwise it is returned unchanged. An empty cityName is contained in any string, so
     * it is formatted too.
     */
    public static String filterCityName(Context context, String cityName) {
        if (context.getString(R.string.repair_municipality).contains(cityName)) {
            return String.format(context.getString(R.string.repair_municipality_suffix), cityName);
        } else {
            return cityName;
        }
    }

    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides from the focused view's window when the context is an activity with focus.
        // Otherwise it acts only while the input method manager reports itself active.
        View focused = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only the GPS provider is checked, so a device with only network location on reports false. A
     * missing location service also yields false.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * dateLong is in epoch milliseconds and is formatted in the default time zone. If formatting
     * throws, the pattern text itself is returned instead of a date.
     */
    public static String dateToStrLong(long dateLong) {
        String formatTime = "yyyy.MM.dd";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatTime);
            Date date = new Date(dateLong);
            return formatter.format(date);
        } catch (Exception ex) {
            return formatTime;
        }
    }

    /**
     * Null or empty input gives a growable ArrayList. Otherwise the Arrays.asList result is
     * fixed-size, so add or remove on it throws. split drops trailing empties, so "a,b," gives [a,
     * b], while "a,,b" keeps the middle "".
     */
    public static List<String> strToList(String str) {
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            strings = Arrays.asList(str.split(","));
        }
        return strings;
    }

    /**
     * Each mapped item is followed by the delimiter, and items whose mapping throws are skipped.
     * Cutting one final character removes the whole trailing delimiter only for a one-character
     * delimiter. For example, [1, 2] with "," builds "1,2," and returns "1,2".
     */
    public static <T> String listToStr(List<T> data, Function<T, String> function,String delimiter){
        if (data != null && data.size() > 0) {
            StringBuilder tempStr = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                try {
                    tempStr.append(function.apply(data.get(i)))
                            .append(delimiter);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (tempStr.length() == 0) {
                return "";
            }
            return tempStr.toString().substring(0, tempStr.toString().length() - 1);
        }
        return "";
    }

    /**
     * 获取未来一段时间之后的日期，如必须在当前日期之后的一段时间
     */
    public static String getFetureDateString(int days) {
        // Calendar is lenient by default, so a day past the year's end rolls into the next year:
        // 30 December plus 5 days gives 4 January. Negative days move back.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + days);
        Date date = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static boolean nonEmptyList(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Null or empty input returns null, not an empty list. Items whose mapping throws are left
     * out, so the result can be shorter than data.
     */
    public static <T> List<String> transformToList(List<T> data, Function<T, String> function) {
        if (data != null && data.size() > 0) {
            List<String> results = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                try {
                    results.add(function.apply(data.get(i)));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return results;
        }
        return null;
    }

    /**
     * Accepts 11 digits that start with 1 and have a second digit from 3 to 9. For example,
     * "13812345678" passes and "12812345678" fails. A null phone throws on length().
     */
    public static boolean isPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[1]([3-9])[0-9]{9}$"); // 验证手机号
        Matcher m = pattern.matcher(phone);
        return m.matches();
    }

    /**
     * Nothing changes when the layout params hold no margins. requestLayout makes the new margins
     * take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static String getMiediaType(String mediaType){
        return (String) SecureCallDispatcher.invoke(201326612, mediaType);
    }
}
