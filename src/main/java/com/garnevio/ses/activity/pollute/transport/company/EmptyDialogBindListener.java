/*
 * Dialog bind callback that does nothing to the inflated dialog views; it only keeps a reference
 * to the transport activity that created it.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class EmptyDialogBindListener implements OnBindViewListener {
    final DoTransportActivity outer;

    EmptyDialogBindListener(DoTransportActivity doTransportActivity) {
        this.outer = doTransportActivity;
    }

    @Override
    public void bindView(BindViewHolder bindViewHolder) {
    }
}
