/*
 * Dialog bind callback holding the scan activity that configures nothing, so the dialog keeps its
 * inflated layout unchanged.
 */
package com.garnevio.ses.activity.pollute.apply;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class EmptyBindViewListener implements OnBindViewListener {
    final PollutionOrderScanActivity owner;
    EmptyBindViewListener(PollutionOrderScanActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public void bindView(BindViewHolder bindViewHolder) {

    }
}
