// Replacement for AndroidPicker's picker.DateTimePicker (cn.qqtheme.framework): a dialog at the
// bottom of the screen with a title bar (cancel, title, confirm) and five wheels, year, month,
// day, hour and minute, kept within the date range and the daily time range. Confirm hands the
// picked values on as text, month to minute padded to two digits ("2024", "03", "07", "09", "05").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DateTimePicker {
    /** Hours from 0 to 23. */
    public static final int HOUR_24 = 3;

    private final Activity activity;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int[] selected;
    private String titleText = "";
    /**
     * Labels default to none here, whereas the library's DateTimePicker shows 年, 月, 日, 时 and 分
     * until setLabel changes them.
     */
    private String[] labels = new String[5];
    private WheelView.LineConfig lineConfig = new WheelView.LineConfig();
    private OnYearMonthDayTimePickListener listener;

    private WheelView yearView, monthView, dayView, hourView, minuteView;
    private Dialog dialog;

    /** timeMode: HOUR_24, the only mode here. */
    public DateTimePicker(Activity activity, int timeMode) {
        // The timeMode argument is ignored, so hours always run from 0 to 23 within the time
        // range, unlike the library, which also offers a 12-hour mode.
        this.activity = activity;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected = new int[]{year, month, day, hour, minute};
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        labels = new String[]{year, month, day, hour, minute};
    }

    public void setLineConfig(WheelView.LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (selected == null) {
            Calendar now = Calendar.getInstance();
            setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleBar());

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        yearView = wheel(wheels, labels[0]);
        monthView = wheel(wheels, labels[1]);
        dayView = wheel(wheels, labels[2]);
        hourView = wheel(wheels, labels[3]);
        minuteView = wheel(wheels, labels[4]);
        root.addView(wheels);

        yearView.setMinValue(startYear);
        yearView.setMaxValue(Math.max(startYear, endYear));
        yearView.setValue(clamp(selected[0], startYear, endYear));
        NumberPicker.OnValueChangeListener dateChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(monthView.getValue(), dayView.getValue());
            }
        };
        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(monthView.getValue(), dayView.getValue());
            }
        });
        monthView.setOnValueChangedListener(dateChanged);
        updateMonths(selected[1], selected[2]);

        hourView.setMinValue(startHour);
        hourView.setMaxValue(Math.max(startHour, endHour));
        hourView.setValue(clamp(selected[3], startHour, endHour));
        hourView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinutes(minuteView.getValue());
            }
        });
        updateMinutes(selected[4]);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View titleBar() {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", Color.rgb(0x33, 0xB5, 0xE5));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = barText(titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", Color.rgb(0x33, 0xB5, 0xE5));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDateTimePicked(String.valueOf(yearView.getValue()), two(monthView.getValue()),
                            two(dayView.getValue()), two(hourView.getValue()), two(minuteView.getValue()));
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private WheelView wheel(LinearLayout parent, String label) {
        WheelView wheel = new WheelView(activity);
        wheel.setLineConfig(lineConfig);
        wheel.setWrapSelectorWheel(false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView text = new TextView(activity);
            text.setText(label);
            parent.addView(text);
        }
        return wheel;
    }

    private void updateMonths(int month, int day) {
        int year = yearView.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        monthView.setMinValue(min);
        monthView.setMaxValue(Math.max(min, max));
        monthView.setValue(clamp(month, min, max));
        updateDays(monthView.getValue(), day);
    }

    private void updateDays(int month, int day) {
        int year = yearView.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == startYear && month == startMonth ? startDay : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        dayView.setMinValue(min);
        dayView.setMaxValue(Math.max(min, max));
        dayView.setValue(clamp(day, min, max));
    }

    private void updateMinutes(int minute) {
        int hour = hourView.getValue();
        int min = hour == startHour ? startMinute : 0;
        int max = hour == endHour ? endMinute : 59;
        minuteView.setMinValue(min);
        minuteView.setMaxValue(Math.max(min, max));
        minuteView.setValue(clamp(minute, min, max));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
