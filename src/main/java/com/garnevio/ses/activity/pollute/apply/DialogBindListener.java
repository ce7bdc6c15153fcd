/*
 * Supplies the dialog's bind callback, which does nothing, so the dialog's views keep their
 * inflated state; the held activity reference is unused here.
 */
package com.garnevio.ses.activity.pollute.apply;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * 绑定监听
 */
class DialogBindListener implements OnBindViewListener {
    final PollutionOrderEquipScanSmartActivity owner;

    DialogBindListener(PollutionOrderEquipScanSmartActivity owner) {
        this.owner = owner;
    }

    @Override
    public void bindView(BindViewHolder viewHolder) {
        //什么也不做
    }
}
