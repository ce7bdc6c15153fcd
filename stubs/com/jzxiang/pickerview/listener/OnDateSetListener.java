// Replacement for TimePickerDialog's listener.OnDateSetListener (com.jzxiang.pickerview): gets
// the picked time in milliseconds.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
