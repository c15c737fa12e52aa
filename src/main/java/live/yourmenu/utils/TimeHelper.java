/*
 * Formats and parses timestamps for display, behind a singleton set up with initialize;
 * getInstance throws NullPointerException until then. getDateFromMillis formats an epoch time with
 * any SimpleDateFormat pattern, such as the public TIME_FORMAT and DATE_FORMAT. parseTime and
 * parseTimeToDate both read timestamps carrying milliseconds and a zone offset; the first
 * reformats into another pattern, the second returns the Date itself.
 */
package live.yourmenu.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeHelper {
    private static TimeHelper INSTANCE = null;
    public String TIME_FORMAT = "HH:mm:ss";
    public String DATE_FORMAT = "dd-MM-yyyy";

    private Context context;

    public TimeHelper(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TimeHelper(context);
        }
    }

    public static TimeHelper getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NullPointerException("Text helper not initialized");
        }
    }

    public String getDateFromMillis(long timeInMillis, String format) {
        // Formats in the device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return formatter.format(calendar.getTime());
    }

    public String parseTime(String timeDate, String format) {
        String formattedTime = "";
        long inputMillis = 0L;
        // Null input returns an empty string.
        if(timeDate != null){
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

            try {
                // A trailing Z is rewritten to +0000 because the Z pattern letter reads numeric
                // offsets, so "T08:15:00.000Z" parses as "T08:15:00.000+0000"; if parsing still
                // fails, inputMillis stays 0 and the epoch instant is formatted.
                inputMillis = inputFormat.parse(timeDate.replaceAll("Z$", "+0000")).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat outputFormat = new SimpleDateFormat(format);
            outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Output is shown in the device's default time zone.
            outputFormat.setTimeZone(TimeZone.getDefault());
            formattedTime = outputFormat.format(new Date(inputMillis));
        }
       return formattedTime;
    }

    public Date parseTimeToDate(String timeDate) {
        Date result = null;
        if (timeDate != null) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

            try {
                // The same Z rewrite as in parseTime; null input or a failed parse both leave
                // result null.
                result = inputFormat.parse(timeDate.replaceAll("Z$", "+0000"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
