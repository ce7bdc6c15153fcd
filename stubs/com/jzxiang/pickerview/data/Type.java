// Replacement for TimePickerDialog's data.Type (com.jzxiang.pickerview, not served): which wheels
// the dialog shows; ALL is year, month, day, hour and minute, the only one the app asks for.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
