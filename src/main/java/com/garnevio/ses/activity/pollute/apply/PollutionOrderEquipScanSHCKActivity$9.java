package com.garnevio.ses.activity.pollute.apply;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * 空绑定
 */
class EmptyBindViewListener implements OnBindViewListener {
    final PollutionOrderEquipScanSHCKActivity activity;
    EmptyBindViewListener(PollutionOrderEquipScanSHCKActivity activity){
        this.activity=activity;
    }

    /**
     * Does nothing; the dialog's views are shown as laid out.
     */
    @Override
    public void bindView(BindViewHolder viewHolder) {
    }
}
