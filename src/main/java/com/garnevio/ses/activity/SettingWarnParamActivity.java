/*
 * Edits five navigation warning parameters. onCreate fills each input box from the matching
 * NavSetting static field. save parses all five and rejects the whole form if any value is not a
 * whole number above zero. Only then does it hand each value with its key to
 * NavSetting.setParamValue and close.
 */
package com.garnevio.ses.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.arcgis.NavSetting;

import es.dmoral.toasty.Toasty;

/**
 * 告警参数: the distances and intervals the navigation warns by, shown with their current values
 * and saved through NavSetting.setParamValue (the field and the cache).
 */
public class SettingWarnParamActivity extends BaseActivity {

    /**
     * KEYS, IDS and the values array in onCreate are parallel: index i of each refers to the same
     * parameter. Reordering or adding one entry means changing all three the same way.
     */
    private static final String[] KEYS = {"SETTING_FRONT_DISTANCE", "SETTING_OUT_LINE_DISTANCE",
            "SETTING_ROUND_DISTANCE", "SETTING_SHIP_CLOSED_DISTANCE", "SETTING_VOICE_REPEAT_INTERVAL"};
    private static final int[] IDS = {R.id.et_warn_front_distance, R.id.et_warn_out_line_distance,
            R.id.et_warn_round_distance, R.id.et_warn_ship_closed_distance, R.id.et_warn_voice_repeat};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_warn_param);
        ((TextView) findViewById(R.id.tv_title_content)).setText("告警参数");
        // Read once when the screen opens, so the boxes show the values as they were at that
        // moment.
        int[] values = {NavSetting.SETTING_FRONT_DISTANCE, NavSetting.SETTING_OUT_LINE_DISTANCE,
                NavSetting.SETTING_ROUND_DISTANCE, NavSetting.SETTING_SHIP_CLOSED_DISTANCE,
                NavSetting.SETTING_VOICE_REPEAT_INTERVAL};
        for (int i = 0; i < IDS.length; i++) {
            ((EditText) findViewById(IDS[i])).setText(String.valueOf(values[i]));
        }
        findViewById(R.id.btn_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_warn_param_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /**
     * Every value must be a whole number above 0; then all are saved and the screen closes.
     */
    private void save() {
        int[] values = new int[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            try {
                // An empty box, text such as "abc", or a number past int range such as
                // "99999999999" throws NumberFormatException.
                values[i] = Integer.parseInt(((EditText) findViewById(IDS[i])).getText().toString().trim());
            } catch (NumberFormatException e) {
                // Mapping a parse failure to 0 lets the single check below reject it: "" gives 0
                // and "-5" gives -5, both of which show the error, while "12" passes.
                values[i] = 0;
            }
            if (values[i] <= 0) {
                Toasty.error(this, "请输入大于0的整数").show();
                // Returning at the first bad box, before the saving loop, means nothing is saved
                // unless every box is valid.
                return;
            }
        }
        // Reached only when all five values passed, so the parameters are saved together.
        for (int i = 0; i < IDS.length; i++) {
            NavSetting.setParamValue(KEYS[i], values[i]);
        }
        Toasty.info(this, "保存成功").show();
        finish();
    }
}
