// Stand-in for the Baidu face SDK's FaceStatusEnum (com.baidu.idl.face.platform): the outcome
// that a detection reports to FaceDetectActivity.onDetectCompletion.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
