// Replacement for pickerview's util.DateUtil (org.jaaksi.pickerview, not served): the number of
// calendar days from one time to another, as TimePicker's formatters label days with it.
package org.jaaksi.pickerview.util;

import java.util.Calendar;

public class DateUtil {

    /** Days from the day of time2 to the day of time1: 1 when time1 falls on the day after. */
    public static int getDayOffset(long time1, long time2) {
        return (int) Math.round((startOfDay(time1) - startOfDay(time2)) / (24 * 3600 * 1000.0));
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
