/*
 * Voice settings screen with two mutually exclusive toggles that choose the engine held in the
 * shared SpeechUtil.speech. initView enables the first toggle only when its model files exist,
 * then sets both toggles and their status labels from NavSetting.SETTING_YY_TYPE. Checking the
 * first toggle builds a UscTTSUtil whose callback either installs it and stores type "1" through
 * CacheManager or reverts the toggles. Checking the second clears the first and releases the
 * current engine. Unchecking either toggle re-checks it, so one always stays on. Two text items
 * open voice dialogs from DialogUtil.
 */
package com.garnevio.ses.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.popup.DialogUtil;
import com.garnevio.ses.module.speech.ISpeech;
import com.garnevio.ses.module.speech.SpeechConstants;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.speech.usc.UscTTSUtil;
import com.garnevio.ses.utils.CacheManager;
import com.garnevio.ses.utils.FileOperation;

import es.dmoral.toasty.Toasty;

public class SpeechActivity extends BaseActivity {


    @BindView(R.id.btn_title_back)
    ImageView btnTitleBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.btn_setting_speech_yy1)
    ToggleButton btnSettingSpeechYy1;
    @BindView(R.id.btn_setting_speech_yy2)
    ToggleButton btnSettingSpeechYy2;
    @BindView(R.id.tv_setting_speed1_state)
    TextView tvSettingSpeed1State;
    @BindView(R.id.tv_setting_speed2_state)
    TextView tvSettingSpeed2State;
    @BindView(R.id.tv_speech_xf)
    TextView tvSpeechXf;

    /**
     * Assigned before its init callback fires; the callback installs this same instance into
     * SpeechUtil.speech.
     */
    private UscTTSUtil uscSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_speech);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleContent.setText("语音设置");
        FileOperation fileOperation = new FileOperation();
        // All three model files must exist for the first toggle to be usable. If any one is
        // missing it stays disabled.
        if (fileOperation.fileExist(SpeechConstants.mBackendModel_female)
                && fileOperation.fileExist(SpeechConstants.mFrontendModel)
                && fileOperation.fileExist(SpeechConstants.mBackendModel_lzl)) {
            btnSettingSpeechYy1.setEnabled(true);

        } else {
            btnSettingSpeechYy1.setEnabled(false);
        }

        // Any value other than "1" is shown as the second engine being active.
        if (NavSetting.SETTING_YY_TYPE.equals("1")) {
            btnSettingSpeechYy1.setChecked(true);
            btnSettingSpeechYy2.setChecked(false);
            // With no engine at all, the status label is left as the layout defines it.
            if (SpeechUtil.speech != null) {
                if (SpeechUtil.speech.TTS_INT_OK) {
                    tvSettingSpeed1State.setText("初始化成功");
                    tvSettingSpeed1State.setTextColor(Color.GREEN);
                } else {
                    tvSettingSpeed1State.setText("初始化失败");
                }
            }
        } else {
            btnSettingSpeechYy1.setChecked(false);
            btnSettingSpeechYy2.setChecked(true);
            if (SpeechUtil.speech != null) {
                if (SpeechUtil.speech.TTS_INT_OK) {
                    tvSettingSpeed2State.setText("初始化成功");
                    tvSettingSpeed2State.setTextColor(Color.GREEN);
                } else {
                    tvSettingSpeed2State.setText("初始化失败");
                }
            }
        }
    }

    @OnClick({R.id.btn_title_back, R.id.btn_setting_speech_yy1, R.id.btn_setting_speech_yy2,
            R.id.tv_speech_xf, R.id.tv_speech_usc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.btn_setting_speech_yy1:
                setYY1();
                break;
            case R.id.btn_setting_speech_yy2:
                setYY2();
                break;
            case R.id.tv_speech_xf:
                DialogUtil.showVoiceDialog(this);
                break;
            case R.id.tv_speech_usc:
                DialogUtil.showUscVoiceDialog(this);
                break;
        }
    }

    private void setYY1() {
        // A ToggleButton flips its state before the click listener runs, so isChecked is already
        // the state after this tap.
        if (btnSettingSpeechYy1.isChecked()) {
            btnSettingSpeechYy2.setChecked(false);
            tvSettingSpeed2State.setText("");
            // The new engine replaces the shared instance only when the callback reports 1; the
            // setting is saved at the same time.
            uscSpeech = new UscTTSUtil(this, new ISpeech.CallBackListener() {
                @Override
                public void callback(int result) {
                    // 1 means the engine initialized successfully
                    if (result == 1) {
                        // The old engine is released only if it had initialized, and then the
                        // reference is replaced.
                        if (SpeechUtil.speech != null && SpeechUtil.speech.TTS_INT_OK) {
                            SpeechUtil.speech.release();
                        }
                        SpeechUtil.speech = uscSpeech;
                        tvSettingSpeed1State.setText("初始化成功");
                        tvSettingSpeed1State.setTextColor(Color.GREEN);
                        NavSetting.SETTING_YY_TYPE = "1";
                        // Persisted under the key SETTING_YY_TYPE, alongside the in-memory
                        // NavSetting value.
                        CacheManager.getInstance().save(String.class, NavSetting.SETTING_YY_TYPE, "SETTING_YY_TYPE");
                    } else {
                        tvSettingSpeed1State.setText("初始化失败");
                        tvSettingSpeed1State.setTextColor(Color.RED);
                        // On failure the toggle is unchecked and the previous engine stays in use.
                        btnSettingSpeechYy1.setChecked(false);
                        btnSettingSpeechYy2.setChecked(true);
                    }
                }
            });

        } else {
            // The tap turned an already active toggle off, so it is put back on and the user is
            // told speech is already on.
            Toasty.info(this, "已经开启语音").show();
            btnSettingSpeechYy1.setChecked(true);
        }
    }

    private void setYY2() {
        // isChecked true means this tap just turned the second toggle on.
        if (btnSettingSpeechYy2.isChecked()) {
            btnSettingSpeechYy1.setChecked(false);
            tvSettingSpeed1State.setText("");
            // Release happens only for an initialized engine. The released object still stays
            // referenced in SpeechUtil.speech, and SETTING_YY_TYPE is not changed here.
            if (SpeechUtil.speech != null && SpeechUtil.speech.TTS_INT_OK) {
                SpeechUtil.speech.release();
            }
        } else {
            Toasty.info(this, "已经开启语音").show();
            btnSettingSpeechYy2.setChecked(true);
        }
    }

}
