/*
 * Holds a PollutionOrderEquipScanFRActivity as owner and implements the dialog library's
 * OnBindViewListener for it with an empty bindView body.
 */
package com.garnevio.ses.activity.pollute.apply;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class PollutionOrderEquipScanFRActivityBindListener implements OnBindViewListener {
    final PollutionOrderEquipScanFRActivity owner;

    PollutionOrderEquipScanFRActivityBindListener(PollutionOrderEquipScanFRActivity activity) {
        owner = activity;
    }

    @Override
    public void bindView(BindViewHolder bindviewholder) {
    }
}
