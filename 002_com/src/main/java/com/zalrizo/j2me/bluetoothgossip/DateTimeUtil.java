/*
 * Formats dates and times as unpadded day.month.year and hour:minute:second strings through the
 * default Calendar, and exposes the current time, the default time zone's raw offset and the app
 * version. Each formatter fills its own fresh Calendar, so the methods share no mutable state;
 * formatTime reads the clock through now().
 */
package com.zalrizo.j2me.bluetoothgossip;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

//=================================
//
// Date routines
//
//=================================

public final class DateTimeUtil
{

  // time units in milliseconds

  static int MILLIS_PER_SECOND = 1000;
  /**
   * 60 * 1000 gives 60000 milliseconds.
   */
  static int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;

  static String lineSeparators = " \r\n";

  //
	// Build platform string
	//
  private static String platform = System.getProperty("microedition.platform");
  
  /**
   * Built once when the class loads; a missing system property is concatenated as the text "null".
   */
  private static String platDescr =
      "Profile/" + System.getProperty("microedition.profiles") + " " +
      "Configuration/" + System.getProperty("microedition.configuration") + " " +
      "Platform/" + platform;


	//
	// Format date/time
	//
	
	public static String formatDateTime(Date date)
	{
    // A null argument formats the current moment instead of failing.
    if (date == null) date = new Date();

    Calendar c = Calendar.getInstance();
    c.setTime(date);

    // Fields are appended without zero padding, so day 5 in Calendar month 2 at 9:07:03 yields
    // "5.3.<year> 9:7:3".
    StringBuffer sb = new StringBuffer();

    // Calendar.MONTH is zero-based
    sb.append(c.get(Calendar.DAY_OF_MONTH)).append(".").
        append(c.get(Calendar.MONTH) + 1).append(".").
        append(c.get(Calendar.YEAR)).append(" ").
        append(c.get(Calendar.HOUR_OF_DAY)).append(":").
        append(c.get(Calendar.MINUTE)).append(":").
        append(c.get(Calendar.SECOND));

    return sb.toString();
	}
	
  //
  // Date formatter
  //
  public static String formatDate(Date date)
  {

    // A null date means the current date.
    Date now = date == null ? new Date() : date;

    Calendar c = Calendar.getInstance();
    c.setTime(now);
    
    StringBuffer sb = new StringBuffer();

    // Calendar.MONTH is zero-based
    sb.append(c.get(Calendar.DAY_OF_MONTH)).append(".").
       append(c.get(Calendar.MONTH) + 1).append(".").
       append(c.get(Calendar.YEAR));

       return sb.toString();
  }
  
  //
  // Time formatter
  //
  public static String formatTime()
  {

    Date now = DateTimeUtil.now();

    Calendar c = Calendar.getInstance();
    c.setTime(now);

    StringBuffer sb = new StringBuffer();

    // Same unpadded layout as formatDateTime, so 14:05:09 becomes "14:5:9".
    sb.append(c.get(Calendar.HOUR_OF_DAY)).append(":").
       append(c.get(Calendar.MINUTE)).append(":").
       append(c.get(Calendar.SECOND));

    return sb.toString();
  }
	

  //
  // Get time zone offset in milis
  //
  public static long getTimeZoneOffset()
  {
  	TimeZone tz = TimeZone.getDefault();
    // getRawOffset leaves out daylight saving, so a zone one hour east of UTC returns 3600000 all
    // year.
    return tz.getRawOffset();
  }

	public static Date now()
	{
		return new Date();
	}

  public static String getApkVersion()
  {
    return TalkTalkMIDlet.apkVersion;
  }

}
