// Replacement for CityPickerView's style.citypickerview.CityPickerView (com.lljjcoder): a dialog
// at the bottom of the screen with three wheels, province, city and district, over the region
// data bundled as res/raw/stub_citypicker_regions.json (division codes and names). Confirm hands
// the three picked to the OnCityItemClickListener; cancel calls its onCancel.
package com.lljjcoder.style.citypickerview;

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

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private Context context;
    private final List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private NumberPicker provinceWheel, cityWheel, districtWheel;

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        try {
            int id = context.getResources().getIdentifier("stub_citypicker_regions", "raw", context.getPackageName());
            InputStream in = context.getResources().openRawResource(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
                JSONArray cities = p.getJSONArray("cities");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                    JSONArray districts = c.getJSONArray("districts");
                    for (int k = 0; k < districts.length(); k++) {
                        JSONObject d = districts.getJSONObject(k);
                        city.getDistricts().add(new DistrictBean(d.getString("id"), d.getString("name")));
                    }
                    province.getCities().add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            throw new IllegalStateException("region data res/raw/stub_citypicker_regions.json", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        // Bar texts, title and colours are fixed in this stub, while the library's CityConfig can
        // set them.
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView confirm = barText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = provinces.get(provinceWheel.getValue());
                CityBean city = province.getCities().get(cityWheel.getValue());
                DistrictBean district = city.getDistricts().isEmpty() ? null : city.getDistricts().get(districtWheel.getValue());
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        TextView title = barText("选择地区");
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = wheel(wheels);
        cityWheel = wheel(wheels);
        districtWheel = wheel(wheels);
        root.addView(wheels);
        int first = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (config.getDefaultProvinceName() != null && provinces.get(i).getName().startsWith(config.getDefaultProvinceName())) {
                first = i;
            }
        }
        fill(provinceWheel, provinces, first);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts();
            }
        });
        showCities();

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void showCities() {
        fill(cityWheel, provinces.get(provinceWheel.getValue()).getCities(), 0);
        showDistricts();
    }

    private void showDistricts() {
        fill(districtWheel, provinces.get(provinceWheel.getValue()).getCities().get(cityWheel.getValue()).getDistricts(), 0);
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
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
}
