/*
 * Keeps a reference to the receive activity for a TDialog view-binding callback; bindView leaves
 * the dialog's views unchanged.
 */
package com.garnevio.ses.activity.pollute.receive;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * 弹框视图绑定事件
 */
class PhotoSourceBindListener implements OnBindViewListener {
    final DoPolluteReceiveActivity activity;

    PhotoSourceBindListener(DoPolluteReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(BindViewHolder viewHolder) {

    }
}
