package com.garnevio.ses.activity.pollute.transport.fragment;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class PhotoChooserBindListener implements OnBindViewListener {
    final PreTransFragment owner;
    PhotoChooserBindListener(final PreTransFragment owner){
        this.owner = owner;
    }
    @Override
    public void bindView(BindViewHolder viewHolder) {

    }
}
