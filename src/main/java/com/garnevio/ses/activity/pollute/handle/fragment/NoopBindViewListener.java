/*
 * Supplies a TDialog bind callback that leaves the dialog's inflated views untouched; it keeps the
 * owning fragment but never reads it.
 */
package com.garnevio.ses.activity.pollute.handle.fragment;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class NoopBindViewListener implements OnBindViewListener {
    NoopBindViewListener(TransHandFragment owner) {
        this.owner = owner;
    }

    final TransHandFragment owner;

    @Override
    public void bindView(BindViewHolder viewHolder) {
    }
}
