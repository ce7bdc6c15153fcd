// Replacement for jaaksi pickerview's picker.TimePicker (org.jaaksi.pickerview): a dialog at the
// bottom of the screen with a title bar (cancel, confirm) and, for the type TYPE_MIXED_DATE |
// TYPE_MIXED_TIME, a wheel of days and a wheel of times of day in steps of the minute offset,
// within the range (its end left out unless setContainsEndDate(true)). The Formatter writes the
// rows; confirm hands the picked time to the OnTimeSelectListener.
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

import org.jaaksi.pickerview.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Only the two mixed types are built here. The library's TimePicker also offers separate wheels
 * for year, month, day, hour and minute (TYPE_YEAR and its siblings), which this stub does not.
 */
public class TimePicker {
    /** One wheel of days. */
    public static final int TYPE_MIXED_DATE = 32;
    /** One wheel of times of day. */
    public static final int TYPE_MIXED_TIME = 64;
    private static final long MINUTE = 60000L;
    private static final long DAY = 86400000L;

    private final Context context;
    private final int type;
    private final OnTimeSelectListener listener;
    private long startMillis;
    private long endMillis;
    private boolean containsEndDate = true;
    private int minuteOffset = 1;
    private Formatter formatter = new DefaultFormatter();
    private long selectedMillis = System.currentTimeMillis();

    private NumberPicker dayWheel;
    private NumberPicker timeWheel;
    /** The first time of day on the time wheel. */
    private long timeFrom;

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        startMillis = DateUtil.startOfDay(System.currentTimeMillis());
        endMillis = startMillis + 365 * DAY;
    }

    public void setSelectedDate(long millis) {
        selectedMillis = millis;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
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
                listener.onTimeSelect(TimePicker.this, new Date(pickedMillis()));
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        long first = firstTime(), last = lastTime();
        long selected = Math.max(first, Math.min(roundUp(selectedMillis), last));
        final long firstDay = DateUtil.startOfDay(first);
        dayWheel = wheel(wheels, (type & TYPE_MIXED_DATE) != 0);
        dayWheel.setMinValue(0);
        dayWheel.setMaxValue(DateUtil.getDayOffset(last, first));
        dayWheel.setValue(DateUtil.getDayOffset(selected, first));
        dayWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                long day = dayAt(firstDay, value);
                return String.valueOf(formatter.format(TimePicker.this, TYPE_MIXED_DATE, value, day));
            }
        });
        timeWheel = wheel(wheels, (type & TYPE_MIXED_TIME) != 0);
        timeWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                long time = timeAt(value);
                return String.valueOf(formatter.format(TimePicker.this, TYPE_MIXED_TIME, value, time));
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateTimes(timeAt(timeWheel.getValue()));
            }
        });
        updateTimes(selected);
        root.addView(wheels);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView barText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.rgb(0x33, 0x99, 0xCC));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * The wheels are platform NumberPickers, not the library's own PickerView, so the library's
     * wheel styling does not apply.
     */
    private NumberPicker wheel(LinearLayout parent, boolean shown) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private long firstTime() {
        return roundUp(startMillis);
    }

    private long lastTime() {
        long step = minuteOffset * MINUTE;
        long day = DateUtil.startOfDay(endMillis);
        long last = day + (endMillis - day) / step * step;
        return !containsEndDate && last >= endMillis ? last - step : last;
    }

    private long roundUp(long millis) {
        long step = minuteOffset * MINUTE;
        long day = DateUtil.startOfDay(millis);
        return day + (millis - day + step - 1) / step * step;
    }

    private static long dayAt(long firstDay, int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDay);
        calendar.add(Calendar.DAY_OF_MONTH, index);
        return calendar.getTimeInMillis();
    }

    /** The times of the day on the day wheel: from its first to its last step within the range. */
    private void updateTimes(long wanted) {
        long day = dayAt(DateUtil.startOfDay(firstTime()), dayWheel.getValue());
        long step = minuteOffset * MINUTE;
        long from = Math.max(day, firstTime());
        long to = Math.min(dayAt(day, 1) - 1, lastTime());
        timeFrom = from;
        timeWheel.setMinValue(0);
        timeWheel.setMaxValue((int) Math.max(0, (to - from) / step));
        long sameTimeOfDay = day + (wanted - DateUtil.startOfDay(wanted));
        timeWheel.setValue((int) Math.max(0, (Math.max(from, Math.min(sameTimeOfDay, to)) - from) / step));
        timeWheel.invalidate();
    }

    private long timeAt(int index) {
        return timeFrom + index * minuteOffset * MINUTE;
    }

    private long pickedMillis() {
        return timeAt(timeWheel.getValue());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long value);
    }

    /** Days as yyyy-MM-dd, times of day as HH:mm. */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker view, int field, int value, long timeMillis) {
            String pattern = field == TYPE_MIXED_DATE ? "yyyy-MM-dd" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
        }
    }

    public static class Builder {
        private final TimePicker picker;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            picker = new TimePicker(context, type, listener);
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            picker.startMillis = startMillis;
            picker.endMillis = endMillis;
            return this;
        }

        public Builder setTimeMinuteOffset(int minuteOffset) {
            picker.minuteOffset = Math.max(1, minuteOffset);
            return this;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            picker.containsEndDate = containsEndDate;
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
}
