/*
 * Wraps the platform TextToSpeech engine behind ISpeech. The constructor starts the engine
 * asynchronously, and only after onInit succeeds does play speak and setParam change the pitch.
 * Progress callbacks keep the inherited playing flag in step with the engine. release shuts the
 * engine down and clears the ready flag, so later play calls do nothing.
 */
package com.garnevio.ses.module.speech.usc;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.garnevio.ses.module.speech.ISpeech;
import com.garnevio.ses.module.speech.SpeechConstants;

import java.util.Locale;

/**
 * 语音播报引擎：用系统的 TextToSpeech 朗读文字
 */
public class UscTTSUtil extends ISpeech {

    private TextToSpeech tts;

    /**
     * The listener hears SPEECH_STATE_INIT_OK or SPEECH_STATE_INIT_FALSE once the engine is ready.
     */
    public UscTTSUtil(Context context, final CallBackListener listener) {
        super(context);
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                TTS_INT_OK = status == TextToSpeech.SUCCESS;
                if (TTS_INT_OK) {
                    tts.setLanguage(Locale.CHINA);
                    // Progress callbacks fire only for utterances that carry an id, which play
                    // supplies.
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            TTS_PLAY_FLAGE = true;
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            TTS_PLAY_FLAGE = false;
                        }

                        @Override
                        public void onError(String utteranceId) {
                            TTS_PLAY_FLAGE = false;
                        }
                    });
                }
                if (listener != null) {
                    listener.callback(TTS_INT_OK ? SPEECH_STATE_INIT_OK : SPEECH_STATE_INIT_FALSE);
                }
            }
        });
    }

    @Override
    public void play(String words) {
        if (!TTS_INT_OK || words == null) {
            return;
        }
        // Raised here as well as in onStart, so callers see playing at once, before the engine
        // actually starts.
        TTS_PLAY_FLAGE = true;
        // QUEUE_FLUSH drops any text still being spoken or queued, so the newest call wins.
        tts.speak(words, TextToSpeech.QUEUE_FLUSH, null, "usc");
    }

    /**
     * Takes a voice model path of SpeechConstants: the lzl model speaks lower than the female one.
     */
    @Override
    public void setParam(String params) {
        if (TTS_INT_OK) {
            // Any other value, null included, restores the normal pitch of 1.0; the call is
            // ignored before init.
            tts.setPitch(SpeechConstants.mBackendModel_lzl.equals(params) ? 0.8f : 1.0f);
        }
    }

    @Override
    public void stop() {
        tts.stop();
        TTS_PLAY_FLAGE = false;
    }

    @Override
    public void release() {
        tts.stop();
        // After shutdown this engine can't be used again, so speaking needs a new UscTTSUtil.
        tts.shutdown();
        TTS_PLAY_FLAGE = false;
        TTS_INT_OK = false;
    }
}
