/*
 * Silences the app's voice output when a phone call rings or is answered, and when the screen
 * turns off if NavSetting.SETTING_LOCK_NO_SOUND is set. soundEvent must be called first: it stores
 * the context and button, registers the call-state listener and the screen broadcast receiver, and
 * returns that receiver so the caller can unregister it. Muting sets MapSource.current_no_sound,
 * empties both FilterVoice lists, stops any running speech and shows the button.
 */
package com.garnevio.ses.module.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;

import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.speech.FilterVoice;
import com.garnevio.ses.module.speech.SpeechUtil;

public class SystemEventUtil {
    private BroadcastReceiver mBatInfoReceiver;
    /**
     * This field is static, so the next soundEvent call from any instance finds the listener
     * started here and removes it.
     */
    private static PhoneStateListener mPhoneStateListener;
    Context context;
    ImageButton btn;
    /**
     * The context and button are kept in fields because the listener and the receiver call
     * setNoSound later, and setNoSound needs the button.
     */
    public BroadcastReceiver soundEvent(Context context, ImageButton btn)
    {
        this.context=context;
        this.btn=btn;
        TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is kept so that a later start removes the previous one before listening
        // again.
        if (mPhoneStateListener != null) {
            telMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneStateListener = new MyPhoneStateListener();
        telMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        ScreenStateListener();
        return mBatInfoReceiver;
    }

    /**
     * 静音
     */
    private void setNoSound()
    {

        MapSource.current_no_sound=true;
        // Queued and past voice entries are discarded rather than paused.
        FilterVoice.Voicelist.clear();
        FilterVoice.HisVoices.clear();
        if(SpeechUtil.speech!=null) {
            SpeechUtil.speech.stop();
            SpeechUtil.speech.TTS_PLAY_FLAGE=false;
        }
        // The button is shown on each mute, and nothing in this class hides it again.
        btn.setVisibility(View.VISIBLE);
    }

    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state,String incomingNumber) {
            switch(state){
                // Returning to idle does nothing, so sound stays muted after a call ends.
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    setNoSound();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    setNoSound();
                    break;
                default:
                    break;

            }
            super.onCallStateChanged(state, incomingNumber);
        }

    }

    /** 屏幕状态广播接 */
    private void ScreenStateListener()
    {
        // Screen on, screen off and user-present are registered, but only screen-off acts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mBatInfoReceiver =new BroadcastReceiver()
        {

            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) // 开屏
                {

                }
                else if (Intent.ACTION_SCREEN_OFF.equals(action)) // 锁屏
                {
                    if(NavSetting.SETTING_LOCK_NO_SOUND) {
                        setNoSound();
                    }
                }
                else if (Intent.ACTION_USER_PRESENT.equals(action)) // 解锁
                {

                }
                else if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) // 关闭系统窗口
                {

                }
            }
        };
        // The receiver stays registered on this context until the caller unregisters the receiver
        // that soundEvent returns.
        context.registerReceiver(mBatInfoReceiver, filter);
    }
}
