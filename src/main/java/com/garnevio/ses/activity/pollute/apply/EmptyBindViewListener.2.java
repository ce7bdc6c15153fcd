package com.garnevio.ses.activity.pollute.apply;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Binds nothing; it is used for dialogs whose layout needs no setup.
 */
class EmptyBindViewListener implements OnBindViewListener {
    final PollutionOrderScanOfflineActivity activity;

    EmptyBindViewListener(PollutionOrderScanOfflineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void bindView(BindViewHolder viewHolder) {

    }
}
