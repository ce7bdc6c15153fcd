// Replacement for TimePickerDialog (com.jzxiang.pickerview): a support DialogFragment at the
// bottom of the screen with a toolbar in the theme colour (cancel, title, sure) and wheels for
// year, month, day, hour and minute, kept between the minimum and maximum time. Sure hands the
// picked time, in milliseconds, to the OnDateSetListener. NumberPicker draws all rows in one
// colour, so the wheels take the selected-item colour (the normal-item colour is not used).
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Builder config;
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final Calendar current = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) {
            config = new Builder();
        }
        current.setTimeInMillis(config.currentMillseconds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(getActivity());
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(config.themeColor);
        TextView cancel = toolbarText(config.cancelString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = toolbarText(config.titleString);
        title.setGravity(Gravity.CENTER);
        TextView sure = toolbarText(config.sureString);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.callBack != null) {
                    config.callBack.onDateSet(TimePickerDialog.this, current.getTimeInMillis());
                }
                dismiss();
            }
        });
        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(sure);
        root.addView(toolbar);

        LinearLayout row = new LinearLayout(getActivity());
        String[] units = {config.yearText, config.monthText, config.dayText, config.hourText, config.minuteText};
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(getActivity());
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(config.cyclic);
            // Below Android Q the wheels keep NumberPicker's default text colour and size, because
            // those setters exist only from Q, so the Builder's selector colour and text size have
            // no effect there; the library draws its own wheels and applies them on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(config.selectorColor);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                        getResources().getDisplayMetrics()));
            }
            final String unit = units[i];
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (value < 10 ? "0" + value : String.valueOf(value)) + unit;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    changed(index, newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        refresh();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView toolbarText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void changed(int index, int value) {
        if (index == 2) {
            current.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], index == 1 ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    /** Keeps the time within the limits and gives each wheel the range that is left. */
    private void refresh() {
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(config.minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(config.maxMillseconds);
        if (current.before(min)) {
            current.setTimeInMillis(min.getTimeInMillis());
        }
        if (current.after(max)) {
            current.setTimeInMillis(max.getTimeInMillis());
        }
        boolean atMin = true, atMax = true;
        for (int i = 0; i < wheels.length; i++) {
            int low = i == 0 ? min.get(Calendar.YEAR) : atMin ? value(min, i) : (i == 1 || i == 2 ? 1 : 0);
            int high = i == 0 ? max.get(Calendar.YEAR) : atMax ? value(max, i)
                    : i == 1 ? 12 : i == 2 ? current.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(low);
            wheel.setMaxValue(Math.max(low, high));
            wheel.setValue(value(current, i));
            atMin = atMin && value(current, i) == value(min, i);
            atMax = atMax && value(current, i) == value(max, i);
        }
    }

    private static int value(Calendar calendar, int index) {
        return index == 1 ? calendar.get(Calendar.MONTH) + 1 : calendar.get(FIELDS[index]);
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "", monthText = "", dayText = "", hourText = "", minuteText = "";
        private boolean cyclic = true;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds = System.currentTimeMillis();
        private int themeColor = Color.rgb(0x33, 0x99, 0xCC);
        private int selectorColor = Color.BLACK;
        private int textSize = 12;

        public Builder() {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -50);
            minMillseconds = calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR, 100);
            maxMillseconds = calendar.getTimeInMillis();
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setSureStringId(String sureString) {
            this.sureString = sureString;
            return this;
        }

        public Builder setTitleStringId(String titleString) {
            this.titleString = titleString;
            return this;
        }

        public Builder setYearText(String yearText) {
            this.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            this.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            this.dayText = dayText;
            return this;
        }

        public Builder setHourText(String hourText) {
            this.hourText = hourText;
            return this;
        }

        public Builder setMinuteText(String minuteText) {
            this.minuteText = minuteText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long minMillseconds) {
            this.minMillseconds = minMillseconds;
            return this;
        }

        public Builder setMaxMillseconds(long maxMillseconds) {
            this.maxMillseconds = maxMillseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long currentMillseconds) {
            this.currentMillseconds = currentMillseconds;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Type.ALL, the only one: every wheel. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
