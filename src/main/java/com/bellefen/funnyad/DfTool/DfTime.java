/*
 * Static helpers that turn Unix seconds into formatted strings, and the current time into seconds
 * or formatted strings, all in the device's default time zone.
 */
package com.bellefen.funnyad.DfTool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DfTime {

	/**
	 * Input is whole seconds as a decimal string; for example, "60" becomes 60000 ms and, in a UTC
	 * zone, "01-01 00:01:00". Non-numeric input throws NumberFormatException.
	 */
	public static String getTimeStringFromTimeStamp(String strTimeStamp){
		long tmStamp = Long.parseLong(strTimeStamp);
		Date date = new Date(tmStamp*1000); // *1000 is to convert seconds to milliseconds
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
		String nowDate = sdf.format(date);
		return nowDate;
	}

	public static Long getTimeStampLong(){
		// Integer division drops the milliseconds; for example, 1234567 ms gives 1234.
		Long tsLong = System.currentTimeMillis()/1000;
		return tsLong;
	}
	public static String getTimeStampString(){
		Long tsLong = getTimeStampLong();
        String ts = tsLong.toString();
		return ts;
	}

	public static String getNowDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = sdf.format(new Date());
		return nowDate;
	}

	// 09:55:51
	public static String getNowTime() {
		// "hh" is a 12-hour clock with no AM/PM marker, so 21:55:51 and 09:55:51 print the same.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
		String nowTime = sdf.format(new Date());
		return nowTime;
	}

	// date and time, 12-hour clock
	public static String getNowDateAndTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String nowDateAndTime = sdf.format(new Date());
		return nowDateAndTime;
	}

}
