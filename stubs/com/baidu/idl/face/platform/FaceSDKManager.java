// Stand-in for the Baidu face SDK's FaceSDKManager (com.baidu.idl.face.platform), a device
// service: the native detector and liveness check are not here. It keeps the licence names it is
// given and the FaceConfig; the detection itself is the plain stand-in in ui.FaceDetectActivity.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private Context context;
    private String licenseId;
    private String licenseFileName;
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.context = context.getApplicationContext();
        this.licenseId = licenseId;
        this.licenseFileName = licenseFileName;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
