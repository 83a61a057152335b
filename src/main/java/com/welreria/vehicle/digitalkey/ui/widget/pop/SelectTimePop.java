/*
 * Date-and-time picker popup with five PickerView wheels for year, month, day, hour and minute,
 * each holding zero-padded strings. Each time the enter animation starts, initData refills every
 * wheel and preselects the current moment, so earlier choices do not survive a reshow. The year
 * and month wheels also rebuild the shared day list to fit the chosen month, clamping the day when
 * it no longer fits. Callers read the result as a "yyyy-MM-dd HH:mm" string or as epoch
 * milliseconds.
 */
package com.welreria.vehicle.digitalkey.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.base.IDListenerPopupWindowEnterExit;
import com.welreria.vehicle.digitalkey.ui.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择时间弹窗
 * </pre>
 */

public class SelectTimePop extends IDListenerPopupWindowEnterExit {
    private PickerView mYearPv;
    private PickerView mMonthPv;
    private PickerView mDayPv;
    private PickerView mHourPv;
    private PickerView mMinutePv;
    private TextView mOkTv;
    private TextView mCancelTv;

    /**
     * Hold the wheel values as the zero-padded strings the wheels show, e.g. "07" for the seventh
     * month; getSelectTime and getSelectTimestamp both read them.
     */
    private String mSelectedYear;
    private String mSelectedMonth;
    private String mSelectedDay;
    private String mSelectedHour;
    private String mSelectedMinute;

    public SelectTimePop(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.digital_key_pop_select_time;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        mYearPv = view.findViewById(R.id.year);
        mMonthPv = view.findViewById(R.id.month);
        mDayPv = view.findViewById(R.id.day);
        mHourPv = view.findViewById(R.id.hour);
        mMinutePv = view.findViewById(R.id.minute);
        mOkTv = view.findViewById(R.id.ok_button);
        mCancelTv = view.findViewById(R.id.cancel_button);

        // Day, hour and minute wheels only record their value; the year and month listeners are
        // attached in initData because they need the day list built there.
        mDayPv.setOnSelectListener(pickers -> mSelectedDay = pickers);
        mHourPv.setOnSelectListener(pickers -> mSelectedHour = pickers);
        mMinutePv.setOnSelectListener(pickers -> mSelectedMinute = pickers);
        // OK hands the tap to the inherited dispatchClick, while cancel only dismisses.
        mOkTv.setOnClickListener(this::dispatchClick);
        mCancelTv.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onEnterAnimStart() {
        super.onEnterAnimStart();
        // Data is rebuilt on each entry rather than once in setupView, so every showing starts
        // from the current time.
        initData();
    }

    private void initData() {
        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);

        // The year list runs from 1990 up to nine years after the current year, both ends
        // included.
        for (int i = 1990; i < year + 10; i++) years.add(String.valueOf(i));
        mSelectedYear = String.valueOf(year);
        mYearPv.setData(years);
        mYearPv.setSelected(mSelectedYear);

        for (int i = 1; i <= 12; i++) {
            if (i < 10) months.add("0" + i);
            else months.add(String.valueOf(i));
        }
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) mSelectedMonth = "0" + month;
        else mSelectedMonth = String.valueOf(month);
        mMonthPv.setData(months);
        mMonthPv.setSelected(mSelectedMonth);

        // The first day list matches the current month's real length, e.g. 30 entries in a 30-day
        // month.
        int days_count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days_count; i++) {
            if (i < 10) days.add("0" + i);
            else days.add(String.valueOf(i));
        }
        mDayPv.setData(days);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) mSelectedDay = "0" + day;
        else mSelectedDay = String.valueOf(day);
        mDayPv.setSelected(mSelectedDay);

        for (int i = 0; i < 24; i++) {
            if (i < 10) hours.add("0" + i);
            else hours.add(String.valueOf(i));
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) mSelectedHour = "0" + hour;
        else mSelectedHour = String.valueOf(hour);
        mHourPv.setData(hours);
        mHourPv.setSelected(mSelectedHour);

        for (int i = 0; i <= 59; i++) {
            if (i < 10) minutes.add("0" + i);
            else minutes.add(String.valueOf(i));
        }
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 10) mSelectedMinute = "0" + minute;
        else mSelectedMinute = minute + "";
        mMinutePv.setData(minutes);
        mMinutePv.setSelected(mSelectedMinute);

        // Only February's length depends on the year, so the day list is rebuilt for it alone
        mYearPv.setOnSelectListener(pickers -> {
            mSelectedYear = pickers;
            // Runs only when February is selected; the padded label is compared, so month strings
            // must stay in "02" form.
            if (mSelectedMonth.equals("02")) {
                days.clear();
                int dayCount = getDaysByYearMonth(Integer.valueOf(mSelectedYear),2);
                for (int i = 1; i <= dayCount; i++) {
                    if (i < 10) days.add("0" + i);
                    else days.add(String.valueOf(i));
                }
                mDayPv.setData(days);
                // A kept day that still exists in the new month is reselected; otherwise the last
                // index is chosen, e.g. a kept "29" in a 28-day February selects "28". This code
                // does not assign mSelectedDay itself.
                if (!TextUtils.isEmpty(mSelectedDay)) {
                    if (getDaysByYearMonth(Integer.valueOf(mSelectedYear),
                            Integer.valueOf(mSelectedMonth)) >= Integer.valueOf(mSelectedDay)) {
                        mDayPv.setSelected(mSelectedDay);
                    } else {
                        mDayPv.setSelected(days.size() - 1);
                    }
                }
            }
        });
        // A month change always rebuilds the day list for the chosen year and month with the same
        // clamping rule, e.g. day "31" followed by month "04" selects index 29, label "30".
        mMonthPv.setOnSelectListener(pickers -> {
            mSelectedMonth = pickers;
            int selMonth = Integer.valueOf(pickers);
            days.clear();
            int dayCount = getDaysByYearMonth(Integer.valueOf(mSelectedYear),selMonth);
            for (int i = 1; i <= dayCount; i++) {
                if (i < 10) days.add("0" + i);
                else days.add(String.valueOf(i));
            }
            mDayPv.setData(days);
            if (!TextUtils.isEmpty(mSelectedDay)) {
                if (getDaysByYearMonth(Integer.valueOf(mSelectedYear),
                        Integer.valueOf(mSelectedMonth)) >= Integer.valueOf(mSelectedDay)) {
                    mDayPv.setSelected(mSelectedDay);
                } else {
                    mDayPv.setSelected(days.size() - 1);
                }
            }
        });
    }

    /**
     * Gives the length of a month from a 1-based month number: it moves to the 1st, then
     * roll(DATE, -1) wraps within that same month to its last day instead of carrying into the
     * previous month, e.g. month 2 in a leap year gives 29.
     */
    int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    public String getSelectTime() {
        return mSelectedYear + "-" + mSelectedMonth + "-" + mSelectedDay + " " + mSelectedHour + ":" + mSelectedMinute;
    }

    public long getSelectTimestamp() {
        // Starts from the current time and overwrites each field from the selections; where a
        // value comes back null the lambda keeps the current field, and seconds are set to zero.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, ParseUtils.parseInt(mSelectedYear, calendar.get(Calendar.YEAR)));
        // The month lambda subtracts 1 to turn the 1-based label back into Calendar's zero-based
        // month, e.g. "03" becomes 2.
        calendar.set(Calendar.MONTH, ParseUtils.parseIntThen(mSelectedMonth, calendar.get(Calendar.MONTH),
                (Integer value) -> value == null ? calendar.get(Calendar.MONTH) : value - 1));
        calendar.set(Calendar.DAY_OF_MONTH, ParseUtils.parseIntThen(mSelectedDay, calendar.get(Calendar.DAY_OF_MONTH),
                (Integer value) -> value == null ? calendar.get(Calendar.DAY_OF_MONTH) : value));
        calendar.set(Calendar.HOUR_OF_DAY, ParseUtils.parseIntThen(mSelectedHour, calendar.get(Calendar.HOUR_OF_DAY),
                (Integer value) -> value == null ? calendar.get(Calendar.HOUR_OF_DAY) : value));
        calendar.set(Calendar.MINUTE, ParseUtils.parseIntThen(mSelectedMinute, calendar.get(Calendar.MINUTE),
                (Integer value) -> value == null ? calendar.get(Calendar.MINUTE) : value));
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }
}
