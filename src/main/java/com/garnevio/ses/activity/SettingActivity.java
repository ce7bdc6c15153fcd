/*
 * Navigation settings screen backed by static NavSetting values. initView copies the current
 * values into three toggles and the AIS source label. Each toggle click writes the new checked
 * state back through a NavSetting setter, and other rows open further activities or dialogs. The
 * AIS source row shows a list dialog built from R.array.ais_source. settingParam then maps the
 * chosen label to an AisType, shows it and saves it through CacheManager under "AIS_SOURCE".
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.popup.DialogUtil;
import com.garnevio.ses.utils.CacheManager;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.btn_title_back)
    ImageView btnTitleBack;
    @BindView(R.id.ll_setting_speech)
    LinearLayout llSettingSpeech;
    @BindView(R.id.btn_screen_sound)
    ToggleButton btnScreenSound;
    @BindView(R.id.btn_setting_open_warn)
    ToggleButton btnSettingOpenWarn;
    @BindView(R.id.btn_setting_show_error)
    ToggleButton btnSettingShowError;
    @BindView(R.id.ll_setting_warn_layer)
    LinearLayout llSettingWarnLayer;
    @BindView(R.id.ll_setting_ship_info)
    LinearLayout llSettingShipInfo;
    @BindView(R.id.ll_setting_follow_angle)
    LinearLayout llSettingFollowAngle;
    @BindView(R.id.ll_setting_warn_param)
    LinearLayout llSettingWarnParam;
    @BindView(R.id.tv_setting_ais_source)
    TextView tvSettingAisSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleContent.setText("导航设置");
        // Toggle states are read from the NavSetting fields only here in onCreate. A value changed
        // elsewhere shows up the next time the screen is created.
        btnSettingOpenWarn.setChecked(NavSetting.SETTING_OPEN_WARN);
        btnScreenSound.setChecked(NavSetting.SETTING_LOCK_NO_SOUND);
        btnSettingShowError.setChecked(NavSetting.SETTING_SHOW_ERROR);
        // For any AisSource other than MSA or MYSHP, the label keeps its text from the layout.
        if (NavSetting.AisSource == NavSetting.AisType.MSA) {
            tvSettingAisSource.setText("海事");
        } else if (NavSetting.AisSource == NavSetting.AisType.MYSHP) {
            tvSettingAisSource.setText("其它");
        }
    }

    @OnClick({
            R.id.btn_setting_show_error,
            R.id.btn_setting_open_warn, R.id.btn_screen_sound, R.id.btn_title_back,
            R.id.ll_setting_speech, R.id.ll_setting_warn_layer,
            R.id.ll_setting_ship_info, R.id.ll_setting_follow_angle, R.id.ll_setting_warn_param,R.id.ll_setting_ais_source})
    public void onClick(View view) {
        switch (view.getId()) {
            // A ToggleButton flips its checked state before the click is delivered, so isChecked
            // here is already the new value.
            case R.id.btn_screen_sound:
                NavSetting.setLockNoSound(btnScreenSound.isChecked());
                break;
            case R.id.btn_setting_open_warn:
                NavSetting.setOpenWarn(btnSettingOpenWarn.isChecked());
                break;
            case R.id.btn_setting_show_error:
                NavSetting.setAlertError(btnSettingShowError.isChecked());
                break;
            case R.id.btn_title_back:
                this.finish();
                break;
            case R.id.ll_setting_speech:
                startActivity(new Intent(SettingActivity.this, SpeechActivity.class));
                break;
            case R.id.ll_setting_ais_source:
                // The dialog lists these resource strings, and settingParam matches them by exact
                // text, so entries must equal the switch labels to pick MYSHP.
                final String[] finalArray = getResources()
                        .getStringArray(R.array.ais_source);
                final NormalListDialog dialog = new NormalListDialog(this, finalArray);
                dialog.title("设置AIS来源");
                dialog.titleBgColor(ContextCompat.getColor(this, R.color.colorPrimary));
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        settingParam(finalArray, i);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.ll_setting_warn_layer:
                startActivity(new Intent(SettingActivity.this, SettingLayerActivity.class));
                break;
            case R.id.ll_setting_ship_info:
                DialogUtil.showShipInfoSettingDialog(this);
                break;
            case R.id.ll_setting_follow_angle:
                DialogUtil.showOtherSettingDialog(this);
                break;
            case R.id.ll_setting_warn_param:
                startActivity(new Intent(SettingActivity.this, SettingWarnParamActivity.class));
                break;
        }
    }

    /**
     * Example: choosing "其它" sets MYSHP. Any entry that matches neither label falls back to MSA,
     * but the label and the saved string still show the raw chosen text.
     */
    private void settingParam(String[] arr, int which) {
        String type = arr[which];
        tvSettingAisSource.setText(type);
        switch (type) {
            case "海事":
                NavSetting.AisSource = NavSetting.AisType.MSA;
                break;
            case "其它":
                NavSetting.AisSource = NavSetting.AisType.MYSHP;
                break;
            default:
                NavSetting.AisSource = NavSetting.AisType.MSA;
                break;
        }
        // The label string is saved, not the enum value.
        CacheManager.getInstance().save(String.class, type, "AIS_SOURCE");
    }

}
