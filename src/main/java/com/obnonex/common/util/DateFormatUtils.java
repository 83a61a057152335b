/*
 * Turns epoch-millisecond timestamps into Chinese-style display strings and day offsets, reading
 * fields through Calendar and SimpleDateFormat in the default time zone. compareWithToday yields a
 * signed count of calendar days from today, which formatData uses to pick a relative or absolute
 * pattern. The weekday helpers map Calendar.DAY_OF_WEEK values to labels for the two text
 * builders.
 */
package com.obnonex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

	public DateFormatUtils() {
	}

	/**
	 * Returns the target's day-of-year minus today's, so past days are negative and future days
	 * positive; time of day is ignored.
	 */
	public static long compareWithToday(long current) {
		Calendar currentCalendar = Calendar.getInstance();
		Calendar todayCalendar = Calendar.getInstance();
		currentCalendar.setTimeInMillis(current);
		todayCalendar.setTimeInMillis(System.currentTimeMillis());

		if (currentCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) {
			return currentCalendar.get(Calendar.DAY_OF_YEAR) - todayCalendar.get(Calendar.DAY_OF_YEAR);
		} else {
			// Across a year boundary each year counts its actual length; for example, 31 Dec of a
			// 366-day year (day 366) against 1 Jan (day 1) gives 366 - 1 - 366 = -1.
			long days = currentCalendar.get(Calendar.DAY_OF_YEAR) - todayCalendar.get(Calendar.DAY_OF_YEAR);
			Calendar yearCalendar = (Calendar) todayCalendar.clone();
			// Walking forward adds each year's real length; for example, today day 360 of a
			// 365-day year and target day 2 of next year gives 2 - 360 + 365 = 7.
			while (yearCalendar.get(Calendar.YEAR) < currentCalendar.get(Calendar.YEAR)) {
				days += yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
				yearCalendar.add(Calendar.YEAR, 1);
			}
			// Walking backward subtracts the length of each year from the target's year up to, but
			// not including, today's year.
			while (yearCalendar.get(Calendar.YEAR) > currentCalendar.get(Calendar.YEAR)) {
				yearCalendar.add(Calendar.YEAR, -1);
				days -= yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
			}
			return days;
		}
	}


	/**
	 * Parses with the given pattern in the default locale; on a ParseException it prints the trace
	 * and returns 0.
	 */
	public static long getTimestamp(String time, String fomatRegex) {
		SimpleDateFormat format = new SimpleDateFormat(fomatRegex, Locale.getDefault());
		try {
			Date date = format.parse(time);
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String formatDataAsFeedbackList(long time) {
		SimpleDateFormat feedbackList = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return feedbackList.format(new Date(time));
	}

	/**
	 * An offset of 0 shows only the time, -1 and -2 add a literal prefix (non-ASCII characters are
	 * not pattern letters), and every other offset, including future days, shows only the date.
	 */
	public static String formatData(long time) {
		String regex;
		if (compareWithToday(time) == 0L) {
			regex = "HH:mm";
			return new SimpleDateFormat(regex).format(new Date(time));
		} else if (compareWithToday(time) == -1L) {
			regex = "昨天  HH:mm";
			return new SimpleDateFormat(regex).format(new Date(time));
		} else if (compareWithToday(time) == -2L) {
			regex = "前天  HH:mm";
			return new SimpleDateFormat(regex).format(new Date(time));
		} else {
			regex = "yyyy-MM-dd";
			return new SimpleDateFormat(regex).format(new Date(time));
		}

	}

	public static String formatDataAsFeedBack(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Calendar.MONTH counts from zero, hence the +1 before the month character.
		String regex = calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1) +"月"+calendar.get(Calendar.DAY_OF_MONTH) +"日 "+getDayInWeek(calendar.get(Calendar.DAY_OF_WEEK))+" ";
		// The "H" pattern leaves the hour unpadded, so nine o'clock five gives 9:05.
		regex = regex + new SimpleDateFormat("H:mm", Locale.CHINA).format(new Date(time));
		return regex;
	}

	public static String formatDataForLiveNotice(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// The int sum runs before string joining, so a MONTH of 0 gives "1" rather than "01".
		return calendar.get(Calendar.MONTH)+1 +"月"+calendar.get(Calendar.DAY_OF_MONTH) +"日, "+getDayInWeek1(calendar.get(Calendar.DAY_OF_WEEK));
	}

	public static boolean isThisYear(long time) {
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(System.currentTimeMillis());
		int year = current.get(Calendar.YEAR);

		Calendar timeCalender = Calendar.getInstance();
		timeCalender.setTimeInMillis(time);

		// Both years are read in the default time zone, so the result can change near New Year for
		// other zones.
		return year == timeCalender.get(Calendar.YEAR);
	}
	public static boolean isThisYear(Date date) {
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(System.currentTimeMillis());
		int year = current.get(Calendar.YEAR);

		Calendar timeCalender = Calendar.getInstance();
		timeCalender.setTime(date);

		return year == timeCalender.get(Calendar.YEAR);
	}

	/**
	 * 星期显示样式，周日显示为“星期天”
	 */
	private static String getDayInWeek(int index) {
		switch (index) {
			case Calendar.SUNDAY:
				return "星期天";
			case Calendar.MONDAY:
				return "星期一";
			case Calendar.TUESDAY:
				return "星期二";
			case Calendar.WEDNESDAY:
				return "星期三";
			case Calendar.THURSDAY:
				return "星期四";
			case Calendar.FRIDAY:
				return "星期五";
			case Calendar.SATURDAY:
				return "星期六";
			default:
				break;
		}
		// Values outside SUNDAY through SATURDAY produce an empty label rather than an error.
		return "";
	}
	
	/**
	 * 星期显示样式，周日显示为“星期日”
	 */
	private static String getDayInWeek1(int index) {
		switch (index) {
			case Calendar.SUNDAY:
				return "星期日";
			case Calendar.MONDAY:
				return "星期一";
			case Calendar.TUESDAY:
				return "星期二";
			case Calendar.WEDNESDAY:
				return "星期三";
			case Calendar.THURSDAY:
				return "星期四";
			case Calendar.FRIDAY:
				return "星期五";
			case Calendar.SATURDAY:
				return "星期六";
			default:
				break;
		}
		// Unknown indexes likewise yield an empty string.
		return "";
	}
}
