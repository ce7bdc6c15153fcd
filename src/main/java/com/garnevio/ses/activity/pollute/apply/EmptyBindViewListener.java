package com.garnevio.ses.activity.pollute.apply;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Bind listener that sets nothing, for dialogs whose layout needs no setup. It serves both
 * PollutionOrderScanActivity (owner) and PollutionOrderScanOfflineActivity (activity).
 */
class EmptyBindViewListener implements OnBindViewListener {
    final PollutionOrderScanActivity owner;
    final PollutionOrderScanOfflineActivity activity;
    EmptyBindViewListener(PollutionOrderScanActivity activity) {
        super();
        owner = activity;
        this.activity = null;
    }

    EmptyBindViewListener(PollutionOrderScanOfflineActivity activity) {
        owner = null;
        this.activity = activity;
    }

    @Override
    public void bindView(BindViewHolder bindViewHolder) {

    }
}
