/*
 * Fixes where the local face library is stored: a directory path relative to the application's
 * files directory, kept as two constants.
 */
package com.garnevio.ses.module.api.faceserver;

import com.garnevio.ses.base.BaseApplication;

import java.io.File;

/**
 * 本地人脸库的存放位置：ROOT_PATH（应用的文件目录）下的 SAVE_IMG_DIR，每人一张
 * "<userName>.jpg"。
 */
public class FaceServer {

    /**
     * Computed once when the class loads, so if no application instance exists at that moment the
     * root stays an empty string for the rest of the process.
     */
    public static final String ROOT_PATH = BaseApplication.getInstance() == null ? ""
            : BaseApplication.getInstance().getFilesDir().getAbsolutePath();

    public static final String SAVE_IMG_DIR = "register" + File.separator + "imgs";
}
