// Replacement for TimePickerDialog's data.Type (com.jzxiang.pickerview): which wheels the dialog
// shows; ALL is year, month, day, hour and minute.
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * Only ALL here; the library's Type also names partial sets such as YEAR_MONTH_DAY.
     */
    ALL
}
