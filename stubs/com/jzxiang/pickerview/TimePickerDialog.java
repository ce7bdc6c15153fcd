// Replacement for TimePickerDialog (com.jzxiang.pickerview, not served): a DialogFragment with a
// title bar in the theme colour (cancel, title, sure) and five wheels, year, month, day, hour and
// minute, kept between the minimum and maximum time; sure hands the picked time on to the callback
// in milliseconds. Built by TimePickerDialog.Builder with the texts and colours the app sets.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder config = new Builder();
    private NumberPicker year, month, day, hour, minute;

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancel = "取消", sure = "确定", title = "";
        private String[] units = {"", "", "", "", ""};
        private boolean cyclic = true;
        private long min = 0, max = Long.MAX_VALUE, current = System.currentTimeMillis();
        private int themeColor = 0xFFE60012, normalColor = 0xFF999999, selectedColor = 0xFF404040;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            this.sure = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String text) {
            units[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            units[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            units[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            units[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            units[4] = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long min) {
            this.min = min;
            return this;
        }

        public Builder setMaxMillseconds(long max) {
            this.max = max;
            return this;
        }

        public Builder setCurrentMillseconds(long current) {
            this.current = current;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectedColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            Builder copy = new Builder();
            copy.callBack = callBack;
            copy.cancel = cancel;
            copy.sure = sure;
            copy.title = title;
            copy.units = units.clone();
            copy.cyclic = cyclic;
            copy.min = min;
            copy.max = max;
            copy.current = current;
            copy.themeColor = themeColor;
            copy.normalColor = normalColor;
            copy.selectedColor = selectedColor;
            copy.textSize = textSize;
            dialog.config = copy;
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(config.themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(config.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(config.title);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(config.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.callBack != null) {
                    config.callBack.onDateSet(TimePickerDialog.this, picked());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels, config.units[0]);
        month = wheel(wheels, config.units[1]);
        day = wheel(wheels, config.units[2]);
        hour = wheel(wheels, config.units[3]);
        minute = wheel(wheels, config.units[4]);
        root.addView(wheels);

        Calendar min = calendar(config.min == 0 ? 0 : config.min);
        Calendar max = calendar(config.max == Long.MAX_VALUE ? calendar(config.current).getTimeInMillis() + 100L * 365 * 24 * 3600 * 1000 : config.max);
        year.setMinValue(min.get(Calendar.YEAR));
        year.setMaxValue(Math.max(min.get(Calendar.YEAR), max.get(Calendar.YEAR)));
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                show(picked());
            }
        };
        year.setOnValueChangedListener(changed);
        month.setOnValueChangedListener(changed);
        day.setOnValueChangedListener(changed);
        hour.setOnValueChangedListener(changed);
        minute.setOnValueChangedListener(changed);
        show(config.current);
        return root;
    }

    /** Sets the wheels to a time, kept between the minimum and the maximum. */
    private void show(long millis) {
        long t = Math.max(config.min, Math.min(config.max, millis));
        Calendar c = calendar(t);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
    }

    private long picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return Math.max(config.min, Math.min(config.max, c.getTimeInMillis()));
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private TextView barText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, String unit) {
        NumberPicker wheel = new NumberPicker(getActivity());
        wheel.setWrapSelectorWheel(config.cyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (unit != null && unit.length() > 0) {
            TextView text = new TextView(getActivity());
            text.setText(unit);
            text.setTextColor(config.selectedColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
            parent.addView(text);
        }
        return wheel;
    }
}
