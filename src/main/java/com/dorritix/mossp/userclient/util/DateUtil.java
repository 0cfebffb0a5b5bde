/*
 * Converts server time strings in the yyyy-MM-dd HH:mm:ss pattern into display strings and day
 * comparisons. Each method parses with a fresh SimpleDateFormat in the default time zone and then
 * formats with a second pattern. A string that does not parse gives an empty string, false or 0
 * rather than an exception. The methods share no state, so they can be called in any order.
 */
package com.dorritix.mossp.userclient.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 该方法只为消息列表页面时间显示而特制
	 * 格式化 服务器返回给客户端的时间格式
	 * @param time 形如：2014-10-23 14:30:00
	 * @return
	 */
	public static String formatMessageTime(String time) {
		// 当前时间(午夜)
		Date now = new Date();
		// Clearing hours, minutes and seconds turns now into the start of today, which is the
		// cut-off between showing a clock time and showing a month-day label.
		now.setHours(0);
		now.setMinutes(0);
		now.setSeconds(0);

		String format;

		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			// 消息时间
			date = formatter.parse(time);
		} catch (ParseException e) {
			return "";
		}

		// Any message later than the start of today, future times included, shows a time of day.
		// On 2014-10-23, 09:40 gives 上午 09:40 and 12:05 gives 中午 12:05, while any earlier day goes
		// to the else branch.
		if (now.getTime() < date.getTime()) {
			if (date.getHours() < 9) {
				// 9点之前为 “早上”
				format = "早上 HH:mm";
				formatter = new SimpleDateFormat(format);
			} else if (date.getHours() < 12) {
				// 12点之前 为"上午"
				format = "上午 HH:mm";
				formatter = new SimpleDateFormat(format);
			} else if (date.getHours() == 12) {
				// 12点为“中午”
				format = "中午 HH:mm";
				formatter = new SimpleDateFormat(format);
			} else if (date.getHours() < 18) {
				// 转化为下午HH需要减去12
				date.setHours(date.getHours() - 12);
				format = "下午 HH:mm";
				formatter = new SimpleDateFormat(format);
			} else {
				date.setHours(date.getHours() - 12);
				format = "晚上 HH:mm";
				formatter = new SimpleDateFormat(format);
			}
			return formatter.format(date);
		} else {
			// Earlier messages lose the year and the time, so 2014-10-23 14:30:00 becomes 10月23日.
			format = "MM月dd日";
			formatter = new SimpleDateFormat(format);
			return formatter.format(date);
		}
	}

	/**
	 * 根据传递进来的date，进行格式化，返回类似2012-10-09 14:36:37的格式
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDateTime(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return simpleDateFormat.format(date);
	}

	/**
	 * 格式化 服务器返回给客户端的时间格式
	 * 返回2012年08月08日
	 * @param time
	 * @return
	 */
	public static String formatChineseDate(String time) {
		String format = "yyyy-MM-dd HH:mm:ss";
		DateFormat formatter = new SimpleDateFormat(format);
		Date date;
		try {
			date = formatter.parse(time);
		} catch (ParseException e) {
			return "";
		}

		format = "yyyy年MM月dd日";
		formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	/**判断是否超过10天*/
	public static boolean isOlderThanTenDays(String time) {
		boolean olderThan3Days = false;
		if (!TextUtils.isEmpty(time)) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The current time is formatted and parsed back, so both sides are whole seconds read
			// through the same pattern before they are compared.
			String currentTime = simpleDateFormat.format(new Date());
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date currentDate= formatter.parse(currentTime);
				Date oldDate = formatter.parse(time);
				// 10*24*3600*1000 is 864,000,000 ms, which fits in an int. The result is true only
				// when more than ten full days have passed, so exactly ten days gives false.
				// Empty, null or unparseable input returns false.
				if(currentDate.getTime() > oldDate.getTime() + 10*24*3600*1000){
					olderThan3Days = true;
				}
			} catch (ParseException e) {
				return olderThan3Days;
			}
			
		}
		return olderThan3Days;
	}
	
	/**
	 * 格式化 服务器返回给客户端的时间格式
	 * 返回2016.05.29
	 * @param time
	 * @return
	 */
	public static String formatDotDate(String time) {
		String format = "yyyy-MM-dd HH:mm:ss";
		DateFormat formatter = new SimpleDateFormat(format);
		Date date;
		try {
			date = formatter.parse(time);
		} catch (ParseException e) {
			return "";
		}

		format = "yyyy.MM.dd";
		formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}
	
	/**
	 * 格式化 服务器返回给客户端的时间格式
	 * @param time
	 * @return
	 */
	public static String formatTime(String time) {
		String format = "yyyy-MM-dd HH:mm:ss";
		DateFormat formatter = new SimpleDateFormat(format);
		Date date;
		try {
			date = formatter.parse(time);
		} catch (ParseException e) {
			return "";
		}
		// Only hour and minute are kept, on a 24-hour clock, so 2014-10-23 14:30:00 becomes 14:30.
		format = "HH:mm";
		formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	public static int daysSince(String uploadTime) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		int i = 0;
		try {
			date = formatter.parse(uploadTime);
			// Both times are cut to whole days since the epoch before subtracting, so the count is
			// of UTC midnights crossed, not 24-hour spans. 23:59 UTC yesterday to 00:01 UTC today
			// gives 1. A parse failure leaves the result at 0.
			i = Long.valueOf(System.currentTimeMillis() / (1000 * 60 * 60 * 24) - date.getTime() / (1000 * 60 * 60 * 24)).intValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return i;
	}
}
