/*
 * Defines the base for a speech engine: subclasses play text, take parameters, stop and release,
 * while holding the Android context. Engines report status through CallBackListener, with the INIT
 * constants as status codes.
 */
package com.garnevio.ses.module.speech;

import android.content.Context;

/**
 * 
 * @Description:语音接口
 * 
 * 类名称：ISpeech 内容摘要：定义了语音对外接口
 * 
 */
public abstract class ISpeech {

	public static final int SPEECH_STATE_INIT_FALSE = 0; // 语音初始化失败
	public static final int SPEECH_STATE_INIT_OK = 1; // 语音初始化成功

	protected Context context;
	/**
	 * Public mutable flags that subclasses or callers may set.
	 */
	public boolean TTS_PLAY_FLAGE=false;
	public boolean TTS_INT_OK=false;
	public ISpeech(Context context) {
		this.context = context;
	}

	public abstract void play(String words);

	public abstract void setParam(String params);

	public abstract void stop();

	public abstract void release();

	public interface CallBackListener {
		void callback(int status);
	}
}
