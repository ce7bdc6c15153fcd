/*
 * OnBindViewListener for a TDialog that holds the EquipTransportActivity passed to it, and whose
 * bindView leaves the dialog's views unchanged.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class PhotoDialogBindListener implements OnBindViewListener{
    final EquipTransportActivity activity;

    PhotoDialogBindListener(EquipTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(BindViewHolder viewHolder) {

    }
}
