package com.garnevio.ses.activity.pollute.scan;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Bind listener for the photo source dialog; it does nothing, so the dialog layout is shown as
 * inflated.
 */
class ScanShipApplyActivity$25 implements OnBindViewListener {
    final /* synthetic */ ScanShipApplyActivity this$0;

    ScanShipApplyActivity$25(ScanShipApplyActivity this$0) {
        this.this$0 = this$0;
    }

    public void bindView(BindViewHolder viewHolder) {
    }
}
