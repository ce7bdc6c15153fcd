package com.garnevio.ses.adapter.shipquality;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one drop-down row of a DropDownAdapter: finds the row's child views by id (kept once
 * found) and shows or hides them.
 */
public class DropViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views already looked up, keyed by view id, so each id is searched in the row only
     * once.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public DropViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // Searches the row only when no view is stored for this id yet.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Returns this so several visibility changes can be chained on one holder.
     */
    public DropViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
