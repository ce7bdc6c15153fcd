/*
 * Keeps a reference to a DoReceiveByCompanyAc for a TDialog bind callback, whose bindView leaves
 * the dialog's views as laid out.
 */
package com.garnevio.ses.activity.pollute.receive.company;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class PhotoChoiceBindListener implements OnBindViewListener {
     final DoReceiveByCompanyAc activity;

    PhotoChoiceBindListener(DoReceiveByCompanyAc receiveByCompanyAc) {
        activity = receiveByCompanyAc;
    }

    @Override
    public void bindView(BindViewHolder viewHolder) {

    }
}
