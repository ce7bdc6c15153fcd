// Replacement for jaaksi pickerview's util.DateUtil (org.jaaksi.pickerview): date arithmetic of
// the pickers.
package org.jaaksi.pickerview.util;

import java.util.Calendar;

public class DateUtil {
    /** Calendar days from the day of the second time to the day of the first (1 for tomorrow). */
    public static int getDayOffset(long time, long baseTime) {
        return (int) Math.round((startOfDay(time) - startOfDay(baseTime)) / 86400000d);
    }

    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
