package com.garnevio.ses.activity.pollute.scan;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Bind listener for the offline photo dialog; left empty, so the dialog views keep their layout
 * defaults.
 */
class ScanShipApplyOfflineActivity$24 implements OnBindViewListener {
    final /* synthetic */ ScanShipApplyOfflineActivity this$0;

    ScanShipApplyOfflineActivity$24(ScanShipApplyOfflineActivity this$0) {
        this.this$0 = this$0;
    }

    public void bindView(BindViewHolder viewHolder) {
    }
}
