/*
 * Builds the storage locations of the speech models, one front-end and two back-end directories,
 * all under the external storage root in tpk/zip. The paths are evaluated once, when the class is
 * first loaded.
 */
package com.garnevio.ses.module.speech;

import android.os.Environment;

/**
 * 
 * @Description:语音常量类
 * 
 *                        类名称：SpeechConstants 内容摘要：定义了语音模块的模型路径常量
 * 
 */
public class SpeechConstants {

	public static final String mFrontendModel = Environment
			.getExternalStorageDirectory().getPath() + "/tpk/zip/frontend_model";

	public static final String mBackendModel_lzl = Environment
			.getExternalStorageDirectory().getPath() + "/tpk/zip/backend_lzl";
	public static final String mBackendModel_female = Environment
			.getExternalStorageDirectory().getPath() + "/tpk/zip/backend_female";

}
