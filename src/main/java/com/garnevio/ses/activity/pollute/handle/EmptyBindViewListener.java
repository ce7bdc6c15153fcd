/*
 * Dialog bind-view callback that does nothing, for dialogs whose layout needs no binding.
 */
package com.garnevio.ses.activity.pollute.handle;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class EmptyBindViewListener implements OnBindViewListener {
    @Override
    public void bindView(BindViewHolder viewHolder) {
    }
}
