// Stub: stands in for TDialog's base.BindViewHolder (com.timmy.tdialog, not served): looks up
// the views of a dialog's layout, or of a row of a TListDialog.
package com.timmy.tdialog.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BindViewHolder extends RecyclerView.ViewHolder {
    private final View bindView;

    public BindViewHolder(View view) {
        super(view);
        this.bindView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) bindView.findViewById(viewId);
    }

    public BindViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
