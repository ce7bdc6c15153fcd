// Replacement for TimePickerDialog's listener.OnDateSetListener (com.jzxiang.pickerview, not
// served): told the picked time, in milliseconds, when the dialog's sure button is pressed.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
