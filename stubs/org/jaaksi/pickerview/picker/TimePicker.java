// Replacement for pickerview's picker.TimePicker (org.jaaksi.pickerview, not served): a dialog at
// the bottom of the screen with a title bar (cancel, confirm) and, for the mixed types, two wheels:
// the days of the range (labelled by the formatter, field TYPE_MIXED_DATE) and the times of a day in
// steps of the minute offset (field TYPE_MIXED_TIME). Confirm hands the picked time on as a Date.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePicker {
    public static final int TYPE_MIXED_DATE = 32;
    public static final int TYPE_MIXED_TIME = 64;

    private static final long DAY = 24 * 3600 * 1000L;

    private final Context context;
    private final int type;
    private final OnTimeSelectListener listener;
    private long start, end;
    private boolean containsEndDate = true;
    private int minuteOffset = 1;
    private Formatter formatter = new DefaultFormatter();
    private long selected = System.currentTimeMillis();
    private Dialog dialog;
    private NumberPicker dayView, timeView;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {
        CharSequence format(TimePicker picker, int field, int value, long timeMillis);
    }

    /** Days as yyyy-MM-dd, times as HH:mm. */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int field, int value, long timeMillis) {
            String pattern = field == TYPE_MIXED_DATE ? "yyyy-MM-dd" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
        }
    }

    public static class Builder {
        private final TimePicker picker;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            picker = new TimePicker(context, type, listener);
        }

        public Builder setContainsEndDate(boolean contains) {
            picker.containsEndDate = contains;
            return this;
        }

        public Builder setTimeMinuteOffset(int offset) {
            picker.minuteOffset = Math.max(1, offset);
            return this;
        }

        public Builder setRangDate(long start, long end) {
            picker.start = start;
            picker.end = end;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            picker.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            return picker;
        }
    }

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        Calendar c = Calendar.getInstance();
        start = c.getTimeInMillis() - 365 * DAY;
        end = c.getTimeInMillis() + 365 * DAY;
    }

    public void setSelectedDate(long millis) {
        selected = millis;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleBar());

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        long firstDay = startOfDay(start);
        int days = (int) ((startOfDay(end) - firstDay) / DAY) + (containsEndDate ? 1 : 0);
        days = Math.max(1, days);
        String[] dayLabels = new String[days];
        for (int i = 0; i < days; i++) {
            dayLabels[i] = String.valueOf(formatter.format(this, TYPE_MIXED_DATE, i, firstDay + i * DAY));
        }
        dayView = wheel(wheels, 2);
        dayView.setMinValue(0);
        dayView.setMaxValue(days - 1);
        dayView.setDisplayedValues(dayLabels);

        int times = (24 * 60 + minuteOffset - 1) / minuteOffset;
        String[] timeLabels = new String[times];
        for (int i = 0; i < times; i++) {
            timeLabels[i] = String.valueOf(formatter.format(this, TYPE_MIXED_TIME, i, firstDay + i * minuteOffset * 60000L));
        }
        timeView = wheel(wheels, 1);
        timeView.setMinValue(0);
        timeView.setMaxValue(times - 1);
        timeView.setDisplayedValues(timeLabels);

        long at = Math.max(start, Math.min(end, selected));
        dayView.setValue((int) Math.min(days - 1, (startOfDay(at) - firstDay) / DAY));
        timeView.setValue((int) ((at - startOfDay(at)) / 60000L / minuteOffset));
        if ((type & TYPE_MIXED_DATE) == 0) {
            dayView.setVisibility(View.GONE);
        }
        if ((type & TYPE_MIXED_TIME) == 0) {
            timeView.setVisibility(View.GONE);
        }
        root.addView(wheels);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View titleBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = barText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                long day = startOfDay(start) + dayView.getValue() * DAY;
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(day);
                c.add(Calendar.MINUTE, timeView.getValue() * minuteOffset);
                if (listener != null) {
                    listener.onTimeSelect(TimePicker.this, c.getTime());
                }
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        return bar;
    }

    private TextView barText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.rgb(0x33, 0xB5, 0xE5));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, float weight) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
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
