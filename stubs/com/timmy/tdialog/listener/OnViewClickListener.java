// Stub: stands in for TDialog's listener.OnViewClickListener (com.timmy.tdialog, not served):
// called when one of the views named in Builder.addOnClickListener is tapped.
package com.timmy.tdialog.listener;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
