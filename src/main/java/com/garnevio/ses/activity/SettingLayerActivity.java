/*
 * Screen where the user picks which warning categories are active, each shown as a ToggleButton
 * and identified by a fixed label string. On creation the toggles take their state from the shared
 * list NavSetting.SETTING_WARNLAYERS. Only after that does the activity register itself as their
 * check-change listener. Each later change maps the button id back to its label, and
 * setToggleButton then adds or removes that label in the shared list and calls
 * NavSetting.saveWarnLayersCache. The back button closes the screen through onClick, which the
 * view binding attaches.
 */
package com.garnevio.ses.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.arcgis.NavSetting;

public class SettingLayerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * These fields are assigned by SettingLayerActivity_ViewBinding when ButterKnife.bind runs, so
     * they are null before that and after unbinding.
     */
    ImageView btnTitleBack;
    TextView tvTitleContent;
    ToggleButton btnSettingLayerFb;
    ToggleButton btnSettingLayerBridge;
    ToggleButton btnSettingLayerHd;
    ToggleButton btnSettingLayerOilShip;
    ToggleButton btnSettingLayerMd;
    ToggleButton btnSettingLayerClosed;
    ToggleButton btnSettingLayerMsa;
    ToggleButton btnSettingLayerDx;
    ToggleButton btnSettingLayerSxdl;
    ToggleButton btnSettingLayerZzjzw;
    ToggleButton btnSettingLayerWxpmt;
    ToggleButton btnSettingLayerHlzn;
    ToggleButton btnSettingLayerGbq;
    ToggleButton btnSettingLayerHdpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding searches the window's decor
        // view and throws for any required view it cannot find.
        setContentView(R.layout.activity_setting_layer);
        ButterKnife.bind(this);
        // initView uses the fields bound on the previous line, so it must come after
        // ButterKnife.bind.
        initView();
    }

    private void initView() {
        tvTitleContent.setText("告警类型设置");
        // Only labels present in NavSetting.WL update a toggle; a toggle whose label is absent
        // from WL keeps its layout default, and WL entries with no matching case are ignored. The
        // cases compare exact strings, so each must match the label onCheckedChanged passes for
        // that button.
        for(String s : NavSetting.WL){
            switch (s) {

                case "浮标":
                    // Example: if SETTING_WARNLAYERS holds only 浮标 and 桥梁, those two toggles
                    // become checked, and every other toggle whose label is in WL becomes
                    // unchecked.
                    btnSettingLayerFb.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "桥梁":
                    btnSettingLayerBridge.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "定制航道":
                    btnSettingLayerHd.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "服务区":
                    btnSettingLayerOilShip.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "锚地":
                    btnSettingLayerMd.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "附近船舶":
                    btnSettingLayerClosed.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "海事":
                    btnSettingLayerMsa.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "渡线":
                    btnSettingLayerDx.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "水下电缆":
                    btnSettingLayerSxdl.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "整治建筑物":
                    btnSettingLayerZzjzw.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "危险品码头":
                    btnSettingLayerWxpmt.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "航路指南":
                    btnSettingLayerHlzn.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "过驳区":
                    btnSettingLayerGbq.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;
                case "航道偏离":
                    btnSettingLayerHdpl.setChecked(NavSetting.SETTING_WARNLAYERS.contains(s));
                    break;

            }
        }
        // Listeners are attached only after the initial setChecked calls. Attached earlier, each
        // startup state change would fire onCheckedChanged, which would rewrite the list and save
        // it.
        btnSettingLayerFb.setOnCheckedChangeListener(this);
        btnSettingLayerBridge.setOnCheckedChangeListener(this);
        btnSettingLayerMd.setOnCheckedChangeListener(this);
        btnSettingLayerOilShip.setOnCheckedChangeListener(this);
        btnSettingLayerHd.setOnCheckedChangeListener(this);
        btnSettingLayerClosed.setOnCheckedChangeListener(this);
        btnSettingLayerMsa.setOnCheckedChangeListener(this);
        btnSettingLayerDx.setOnCheckedChangeListener(this);
        btnSettingLayerSxdl.setOnCheckedChangeListener(this);
        btnSettingLayerZzjzw.setOnCheckedChangeListener(this);
        btnSettingLayerWxpmt.setOnCheckedChangeListener(this);
        btnSettingLayerHlzn.setOnCheckedChangeListener(this);
        btnSettingLayerGbq.setOnCheckedChangeListener(this);
        btnSettingLayerHdpl.setOnCheckedChangeListener(this);

    }

    /**
     * Adds a label only when it is absent, so checking never creates duplicates; unchecking
     * removes the first occurrence found by indexOf. Checking a label already present returns
     * without saving, but unchecking an absent label still reaches the save call. Example: list
     * [浮标, 桥梁], title 桥梁, flag false: indexOf gives 1, remove(1) leaves [浮标], then the save runs.
     */
    private void setToggleButton(String title, boolean flag) {
        if (flag) {
            if (NavSetting.SETTING_WARNLAYERS.contains(title)) {
                return;
            } else {
                NavSetting.SETTING_WARNLAYERS.add(title);
            }
        } else {
            if (NavSetting.SETTING_WARNLAYERS.contains(title)) {
                // Passing the int index selects the positional remove overload rather than
                // remove(Object).
                int index = NavSetting.SETTING_WARNLAYERS.indexOf(title);
                NavSetting.SETTING_WARNLAYERS.remove(index);
            }
        }
        NavSetting.saveWarnLayersCache();
    }

    /**
     * The binding attaches this only to the title back button, so the view argument is not
     * inspected.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for user taps and also for any later programmatic setChecked that changes the
        // state. Each case passes the same label that initView uses for that button. An id without
        // a case changes nothing and saves nothing.
        switch (buttonView.getId()) {
            case R.id.btn_setting_layer_fb:
                setToggleButton("浮标", isChecked);
                break;
            case R.id.btn_setting_layer_bridge:
                setToggleButton("桥梁", isChecked);
                break;
            case R.id.btn_setting_layer_md:
                setToggleButton("锚地", isChecked);
                break;
            case R.id.btn_setting_layer_oil_ship:
                setToggleButton("服务区", isChecked);
                break;
            case R.id.btn_setting_layer_hd:
                setToggleButton("定制航道", isChecked);
                break;
            case R.id.btn_setting_layer_closed:
                setToggleButton("附近船舶", isChecked);
                break;
            case R.id.btn_setting_layer_msa:
                setToggleButton("海事", isChecked);
                break;
            case R.id.btn_setting_layer_dx:
                setToggleButton("渡线", isChecked);
                break;
            case R.id.btn_setting_layer_sxdl:
                setToggleButton("水下电缆", isChecked);
                break;
            case R.id.btn_setting_layer_zzjzw:
                setToggleButton("整治建筑物", isChecked);
                break;
            case R.id.btn_setting_layer_wxpmt:
                setToggleButton("危险品码头", isChecked);
                break;
            case R.id.btn_setting_layer_hlzn:
                setToggleButton("航路指南", isChecked);
                break;
            case R.id.btn_setting_layer_gbq:
                setToggleButton("过驳区", isChecked);
                break;
            case R.id.btn_setting_layer_hdpl:
                setToggleButton("航道偏离", isChecked);
                break;
        }
    }



}
