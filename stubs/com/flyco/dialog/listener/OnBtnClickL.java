// Stub: stands in for FlycoDialog's listener.OnBtnClickL (com.flyco.dialog, not served): a
// button of a MaterialDialog was tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
