// Stand-in for the Baidu face SDK's FaceConfig (com.baidu.idl.face.platform): the detection
// thresholds. The stand-in detector (ui.FaceDetectActivity) keeps them but has no camera to apply
// them to.
package com.baidu.idl.face.platform;

public class FaceConfig {
    private float blurnessValue;
    private float brightnessValue;
    private int cropFaceValue;
    private int headPitchValue;
    private int headRollValue;
    private int headYawValue;
    private int minFaceSize;
    private float notFaceValue;
    private float occlusionValue;
    private boolean checkFaceQuality;
    private int faceDecodeNumberOfThreads;

    public void setBlurnessValue(float blurnessValue) {
        this.blurnessValue = blurnessValue;
    }

    public void setBrightnessValue(float brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public void setCropFaceValue(int cropFaceValue) {
        this.cropFaceValue = cropFaceValue;
    }

    public void setHeadPitchValue(int headPitchValue) {
        this.headPitchValue = headPitchValue;
    }

    public void setHeadRollValue(int headRollValue) {
        this.headRollValue = headRollValue;
    }

    public void setHeadYawValue(int headYawValue) {
        this.headYawValue = headYawValue;
    }

    public void setMinFaceSize(int minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public void setNotFaceValue(float notFaceValue) {
        this.notFaceValue = notFaceValue;
    }

    public void setOcclusionValue(float occlusionValue) {
        this.occlusionValue = occlusionValue;
    }

    public void setCheckFaceQuality(boolean checkFaceQuality) {
        this.checkFaceQuality = checkFaceQuality;
    }

    public void setFaceDecodeNumberOfThreads(int faceDecodeNumberOfThreads) {
        this.faceDecodeNumberOfThreads = faceDecodeNumberOfThreads;
    }
}
