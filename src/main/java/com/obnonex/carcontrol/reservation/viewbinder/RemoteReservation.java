/*
 * Models a scheduled remote vehicle-control reservation (id, type, vin, one-shot or weekly,
 * enabled flag, start time in epoch milliseconds), builds display text from it and reads
 * reservations from server JSON. Days are kept as a seven-slot int array indexed Sunday=0 to
 * Saturday=6, which matches Calendar.DAY_OF_WEEK minus one; a non-zero slot means that day is
 * selected. The static helpers turn that array into a 1-based comma list or a Chinese label, and
 * compute the countdown to the next run against the current clock. The two parsers walk the
 * response's "data" array into CommonReservation objects or into type/enabled tuples.
 */
package com.obnonex.carcontrol.reservation.viewbinder;

import android.text.TextUtils;

import com.obnonex.carcontrol.reservation.constant.VehicleStringConstant;
import com.obnonex.carcontrol.utils.JSONObjectUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RemoteReservation implements Serializable{
    protected long id;
    protected int type;
    protected String vin;
    boolean oneShot;
    protected boolean enable;
    /**
     * Seven slots, Sunday first; the first constructor fills it with zeros so that no day is
     * selected.
     */
    int[] weeks;
    /**
     * Epoch milliseconds; only its hour and minute in the default time zone matter to the
     * countdown and display helpers.
     */
    long startTime;
    /**
     * Static and shared by every call of getFriendlyReservationTime; being static, it is not part
     * of the serialized state.
     */
    private static final SimpleDateFormat sFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);

    public RemoteReservation(long id, int type, boolean oneShot, boolean enable, long startTime) {
        super();
        this.vin = "";
        this.id = id;
        this.type = type;
        this.oneShot = oneShot;
        this.enable = enable;
        // Defaults vin to an empty string and weeks to seven zeros, so getFriendlyWeeks and the
        // countdown helpers see a valid length-7 array rather than null.
        this.weeks = new int[]{0, 0, 0, 0, 0, 0, 0};
        this.startTime = startTime;
    }

    public RemoteReservation(long id, int type, boolean oneShot, boolean enable, long startTime, int[] weeks) {
        super();
        this.vin = "";
        this.id = id;
        this.type = type;
        this.oneShot = oneShot;
        this.enable = enable;
        // Stores the caller's array itself, so later changes to that array show through getWeeks.
        this.weeks = weeks;
        this.startTime = startTime;
    }

    public RemoteReservation(long id, String vin, int type, boolean oneShot, boolean enable, long startTime, int[] weeks) {
        super();
        this.vin = vin;
        this.id = id;
        this.type = type;
        this.oneShot = oneShot;
        this.enable = enable;
        this.weeks = weeks;
        this.startTime = startTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOneShot() {
        return oneShot;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int[] getWeeks() {
        return weeks;
    }

    public void setWeeks(int[] weeks) {
        this.weeks = weeks;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof RemoteReservation)) {
            return false;
        }
        // Identity is the id alone, so two reservations of different subclasses or types that
        // share an id compare equal.
        return id == (((RemoteReservation) obj).id);
    }

    @Override
    public int hashCode() {
        // Truncates the long id to int; ids that are equal give equal hashes, which keeps this
        // consistent with equals.
        return (int) (this.id);
    }

    @Override
    public String toString() {
        return "RemoteReservation{" +
                "id=" + id +
                ", type=" + type +
                ", vin='" + vin + '\'' +
                ", oneShot=" + oneShot +
                ", enable=" + enable +
                ", weeks=" + Arrays.toString(weeks) +
                ", startTime=" + startTime +
                '}';
    }

    static String getFriendlyReservationTime(long startTime) {
        // Renders only the 24-hour hour and minute of the instant, e.g. 08:05, dropping the date.
        return sFormat.format(new Date(startTime));
    }

    /**
     * Turns selected slots into 1-based day numbers, e.g. {1,0,1,0,0,0,0} gives "1,3";
     * parseReservationList reverses this mapping. Works on any array length and returns "" when no
     * slot is set.
     */
    public static String getStringFromWeeks(int[] weeks) {
        StringBuilder result = new StringBuilder("");
        for (int i = 0; i < weeks.length; ++i) {
            if (weeks[i] != 0) {
                result.append(i + 1).append(",");
            }
        }

        // Removes the trailing comma left by the loop; there is none to remove when nothing was
        // appended.
        if (result.lastIndexOf(",") != -1) {
            result.replace(result.lastIndexOf(","), result.length(), "");
        }

        return result.toString();
    }

    public static String getFriendlyWeeks(boolean once, int[] weeks) {
        StringBuilder result = new StringBuilder("");
        // The one-shot label wins before the array is inspected, so weeks may be of any length
        // here.
        if (once) {
            result.append("仅一次");
            return result.toString();
        }

        if (weeks.length != 7) {
            return result.toString();
        }

        boolean everyDay = true;
        for (int week : weeks) {
            if (week == 0) {
                everyDay = false;
                break;
            }
        }
        if (everyDay) {
            result.append("每天");
            return result.toString();
        }

        // Workdays: Sunday and Saturday off, Monday to Friday all on
        boolean generalWorkDay = (weeks[0] == 0) && (weeks[6] == 0);
        if (generalWorkDay) {
            int maxLength = weeks.length - 1;
            for (int i = 1; i < maxLength; ++i) {
                if (weeks[i] == 0) {
                    generalWorkDay = false;
                    break;
                }
            }
        }

        if (generalWorkDay) {
            result.append("工作日");
            return result.toString();
        }

        // Lists the selected days after the weekly prefix, e.g. {0,1,0,1,0,0,0} becomes the prefix
        // followed by Monday and Wednesday joined by the enumeration comma.
        result.append("每周");
        for (int i = 0; i < weeks.length; ++i) {
            if (weeks[i] == 0) {
                continue;
            }
            switch (i) {
                case 0:
                    result.append("日、");
                    break;
                case 1:
                    result.append("一、");
                    break;
                case 2:
                    result.append("二、");
                    break;
                case 3:
                    result.append("三、");
                    break;
                case 4:
                    result.append("四、");
                    break;
                case 5:
                    result.append("五、");
                    break;
                case 6:
                    result.append("六、");
                    break;
                default:
                    break;
            }
        }

        // Drops the final separator; if no separator exists, no day was selected, so the lone
        // prefix is cleared and "" is returned.
        if (result.lastIndexOf("、") != -1) {
            result.replace(result.lastIndexOf("、"), result.length(), "");
        } else {
            result.replace(0, result.length(), "");
        }

        return result.toString();
    }

    /**
     * Builds "<feature> will turn on in <countdown>" for the known Type constants; any other type
     * yields "".
     */
    public static String getFriendlyCountdownTimeContent(int type, boolean oneShot, int[] weeks, long startTime) {
        String content = "";
        switch (type) {
            case RemoteReservation.Type.AC:
                content = String.format("%s将于 %s 开启", "空调", getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case RemoteReservation.Type.HEAT_SEAT_DRIVER:
                content = String.format("%s将于 %s 开启", VehicleStringConstant.HEAT_DRIVER, getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case RemoteReservation.Type.HEAT_SEAT_SIDE:
                content = String.format("%s将于 %s 开启", VehicleStringConstant.HEAT_SIDE, getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case RemoteReservation.Type.AIR_CLEAN:
                content = String.format("%s将于 %s 开启", "空气净化", getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case RemoteReservation.Type.AC_ETC_HEATING:
                content = String.format("%s将于 %s 开启", "空调制热", getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case RemoteReservation.Type.AC_ETC_REFRIGERATION:
                content = String.format("%s将于 %s 开启", "空调制冷", getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
        }
        return content;
    }

    private static String getFriendlyCountdownTime(boolean oneShot, int[] weeks, long startTime) {
        Calendar calendar = Calendar.getInstance();
        // Reduces startTime to today's hour and minute; the date part of startTime is ignored.
        calendar.setTime(new Date(startTime));
        return getFriendlyCountdownTime(oneShot, weeks, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    private static String getFriendlyCountdownTime(boolean oneShot, int[] weeks, int hour, int minute) {
        StringBuilder result = new StringBuilder();
        Calendar cal = Calendar.getInstance();
        // The target is today at the given hour and minute, keeping the current seconds and
        // milliseconds.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        if (oneShot) {
            // A one-shot time that has already passed today is moved to tomorrow, so the countdown
            // is always forward and under one day.
            if (cal.before(Calendar.getInstance())) {
                cal.set(Calendar.DATE, (cal.get(Calendar.DATE) + 1));
            }
            return format(0, Calendar.getInstance().getTime(), cal.getTime());
        }

        // Sunday is 1, so today - 1 is today's index in weeks.
        int today = cal.get(Calendar.DAY_OF_WEEK);
        if (weeks.length != 7) {
            return result.toString();
        }

        int nearlyWeek = -1;
        for (int i = today - 1; i < weeks.length; ++i) {
            // Scans from today to Saturday for the first selected day, skipping today's slot if
            // its time has already passed; nearlyWeek is stored 1-based like DAY_OF_WEEK.
            if (weeks[i] != 0 && !(i == today - 1 && cal.before(Calendar.getInstance()))) {
                nearlyWeek = i + 1;
                break;
            }
        }
        // Runs only when no upcoming day from today through Saturday is set, scanning Sunday up to
        // today.
        if (nearlyWeek == -1) {
            // The range includes today's index, so a reservation set only for today whose time has
            // passed is found here, and the added 7 makes it next week's same day.
            for (int i = 0; i < today; ++i) {
                if (weeks[i] != 0) {
                    nearlyWeek = i + 1;
                    break;
                }
            }
            if (nearlyWeek != -1) {
                nearlyWeek += 7;
            }
        }

        if (nearlyWeek == -1) {
            return result.toString();
        }
        // Selected for today and still ahead: only hours and minutes until it are shown.
        if ((nearlyWeek == today) && cal.after(Calendar.getInstance())) {
            return format(0, Calendar.getInstance().getTime(), cal.getTime());
        }

        int offset = nearlyWeek - today;
        if (offset == -1) {
            return result.toString();
        }
        // Trace: Wednesday (today=4), target 08:00, now 10:00, only Friday set: nearlyWeek=6,
        // offset=2; the time has passed, so daysLeft=1 gives "1天", cal moves to tomorrow 08:00,
        // and format adds 22 hours.
        if (offset >= 0) {
            if (cal.before(Calendar.getInstance())) {
                // The hours counted from now to tomorrow's target cover part of a day, so one day
                // is taken off the day count.
                int daysLeft = offset - 1;
                if (daysLeft > 0) {
                    result.append(daysLeft).append("天");
                }
                cal.set(Calendar.DATE, (cal.get(Calendar.DATE) + 1));
            } else {
                // The target is still ahead today, so the full offset in days comes first,
                // followed by hours and minutes until today's target time.
                if (offset != 0) {
                    result.append(offset).append("天");
                }
            }

            result.append(format(offset, Calendar.getInstance().getTime(), cal.getTime()));
        }

        return result.toString();
    }

    private static String format(int dayOffset, Date beginDate, Date endDate) {
        StringBuilder result = new StringBuilder();
        // Seconds are truncated, e.g. 5,430,000 ms gives hour=1, the remainder 1,830,000 gives
        // minute=30, and the output is hours, minutes, then the "later" suffix.
        long diff = endDate.getTime() - beginDate.getTime();
        int hour = (int) (diff / (1000 * 60 * 60));
        diff = diff - hour * (1000 * 60 * 60);
        int minute = (int) (diff / (1000 * 60));

        if (hour != 0) {
            result.append(hour).append("小时");
        }
        if (minute != 0) {
            result.append(minute).append("分");
        }
        // A difference under one minute with no whole days shows the "now" word in place of a
        // countdown.
        if ((dayOffset == 0) && (hour == 0) && (minute == 0)) {
            result.append("现在");
        } else {
            result.append("后");
        }

        return result.toString();
    }

    /**
     * Builds CommonReservation objects from the "data" array; a missing or empty array gives an
     * empty list. Any exception stops the loop and returns what was parsed up to that point.
     */
    public static List<? extends RemoteReservation> parseReservationList(String responseString) {
        List<CommonReservation> reservations = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(responseString);
            JSONArray dataArray = obj.optJSONArray("data");
            int dataSize = dataArray == null ? 0 : dataArray.length();
            if (dataSize == 0) {
                return reservations;
            }

            for (int i = 0; i < dataSize; ++i) {
                JSONObject dataObj = dataArray.optJSONObject(i);
                if (dataObj == null) {
                    continue;
                }

                int controlType = dataObj.optInt("controlType", -1);
                // -999 remains when no temperature is read, which is the case for every
                // controlType other than 1.
                int temperature = -999;
                if (controlType == 1) {
                    String controlData = JSONObjectUtils.optString(dataObj, "controlData");
                    // For controlType 1, controlData is itself a JSON string that holds the
                    // temperature.
                    JSONObject controlDataObj = new JSONObject(controlData);
                    temperature = controlDataObj.optInt("temperature");
                }

                long startTime = dataObj.optLong("effectiveTime");
                long id = dataObj.optLong("id");
                // A missing reservationType defaults to 0 and counts as one-shot; any other value
                // means a weekly repeat.
                boolean oneShot = dataObj.optInt("reservationType", 0) == 0;
                int status = dataObj.optInt("status", -1);
                // Only status 1 means enabled; a missing status becomes -1 and so counts as
                // disabled.
                boolean isEnable = status == 1;
                String vin = JSONObjectUtils.optString(dataObj, "vin", "");
                String weekStr = JSONObjectUtils.optString(dataObj, "weeks");
                int[] weeks = {0, 0, 0, 0, 0, 0, 0};

                if (!TextUtils.isEmpty(weekStr)) {
                    String[] weekArr = weekStr.split(",");
                    int weekCount = weekArr.length;
                    for (int week = 0; week < weekCount; week++) {
                        // Each 1-based day number sets one slot, e.g. "1,3" sets Sunday and
                        // Tuesday; a number outside 1 to 7 or a non-number throws and ends parsing
                        // through the catch.
                        weeks[Integer.parseInt(weekArr[week]) - 1] = 1;
                    }
                }

                CommonReservation reservation = new CommonReservation(id, vin, temperature, controlType, oneShot, isEnable, startTime, weeks);
                reservations.add(reservation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reservations;
    }

    /**
     * Every entry gets the caller's type, not a value from the JSON; only status is read from each
     * object.
     */
    public static List<ReservationTuple> parseReservationTupleList(int type, String responseString) {
        List<ReservationTuple> list = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(responseString);
            JSONArray dataArray = obj.optJSONArray("data");
            int dataSize = dataArray == null ? 0 : dataArray.length();
            if (dataSize == 0) {
                return list;
            }

            for (int i = 0; i < dataSize; ++i) {
                JSONObject dataObj = dataArray.optJSONObject(i);
                if (dataObj == null) {
                    continue;
                }

                int status = dataObj.optInt("status", -1);
                boolean isEnable = status == 1;
                list.add(new ReservationTuple(type, isEnable));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 预约类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * Source-only int constants used in the switch of getFriendlyCountdownTimeContent; the
         * value 5 has no entry.
         */
        int AC = 1;
        int HEAT_SEAT_DRIVER = 2;
        int HEAT_SEAT_SIDE = 3;
        int AIR_CLEAN = 4;
        int AC_ETC_HEATING = 6;
        int AC_ETC_REFRIGERATION = 7;
    }

    /**
     * Immutable pair of a reservation type and whether that reservation is enabled, as produced by
     * parseReservationTupleList.
     */
    public static final class ReservationTuple {
        public final int type;
        public final boolean reservationEnable;

        public ReservationTuple(int type, boolean reservationEnable) {
            this.type = type;
            this.reservationEnable = reservationEnable;
        }

        @Override
        public String toString() {
            return "ReservationTuple{" +
                    "type=" + type +
                    ", reservationEnable=" + reservationEnable +
                    '}';
        }
    }
}
