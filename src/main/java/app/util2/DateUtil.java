/*
 * Time helpers on java.text and Calendar. They format millisecond durations, take minute
 * differences between HH:mm strings or Dates, test whether a timestamp falls on the hour, and
 * format the current or shifted time. Each call builds its own SimpleDateFormat, which keeps the
 * helpers independent of one another.
 */
package app.util2;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public DateUtil() {
    }

    /**
     * Duration is in milliseconds; zero or negative gives all zeros. Example: 3725000 gives
     * "01:02:05" with the three-field format. The two-field format gives "02:05", because minutes
     * wrap at 60 and hours are dropped. An empty format uses the three-field layout; any other
     * format gets hours, minutes, seconds in that order.
     */
    public static String formatDuration(String format, int duration) {
        int tempMillis = duration <= 0 ? 0 : duration;
        int seconds = tempMillis / 1000 % 60;
        int minutes = tempMillis / 1000 / 60 % 60;
        int hours = tempMillis / 1000 / 60 / 60;
        if ("%02d:%02d".equals(format)) {
            return String.format(format, minutes, seconds);
        } else if ("%02d:%02d:%02d".equals(format)) {
            return String.format(format, hours, minutes, seconds);
        } else {
            return TextUtils.isEmpty(format) ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format(format, hours, minutes, seconds);
        }
    }

    /**
     * Example: "08:30" to "10:15" gives 105; an earlier afterTime gives a negative count.
     * Unparseable input is printed and returns 0.
     */
    public static int minutesBetween(String beforeTime, String afterTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date before = sdf.parse(beforeTime);
            Date after = sdf.parse(afterTime);
            return minutesDiff(before, after);
        } catch (ParseException pEx) {
            pEx.printStackTrace();
        }
        return 0;
    }

    /**
     * 当前时间加指定时间
     */
    public static String dateAfterHours(int hours) {
        Calendar calendar = Calendar.getInstance();
        // Adding to the hour field rolls the day and month over as needed; negative hours move
        // backwards.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        return dateFormat.format(calendar.getTime());
    }

    //获得时间差 精确到分钟
    public static int minutesDiff(Date start, Date end) {
        long millisecondDiff = end.getTime() - start.getTime(); //相差毫秒数
        // Integer division truncates toward zero: 90 seconds gives 1, minus 90 seconds gives -1.
        return (int) (millisecondDiff / 1000 / 60);
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm". True only when the minute field is 00; unparseable
     * input returns false.
     */
    public static boolean isHourMark(String time) {
        int minute = 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(time);
            String minuteStr = new SimpleDateFormat("mm").format(date);
            minute = Integer.parseInt(minuteStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (minute == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String currentTime() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//设置日期格式
        return df.format(new Date());
    }

    public static String currentDateTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date());
    }

    public static String currentDateShort(){
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(new Date());
    }

    public static String currentHourMinute() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        return df.format(new Date());
    }
}
