// Stand-in for the Baidu face SDK's ui.FaceDetectBeforeActivity, the capture screen taken before
// a check: a device like ui.FaceDetectActivity, whose plain stand-in it is (one completed
// detection with the front camera's picture once the screen has started).
package com.baidu.idl.face.platform.ui;

public class FaceDetectBeforeActivity extends FaceDetectActivity {
}
