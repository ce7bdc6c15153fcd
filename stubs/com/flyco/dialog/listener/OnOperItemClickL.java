// Stub: stands in for FlycoDialog's listener.OnOperItemClickL (com.flyco.dialog, not served):
// an item of an ActionSheetDialog or NormalListDialog was tapped.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
