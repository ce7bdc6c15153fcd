/*
 * Looks up the fragment's list and empty views by id when bound and clears those fields on unbind.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReceiveProveFragment_ViewBinding implements Unbinder {
    private ReceiveProveFragment target;

    public ReceiveProveFragment_ViewBinding(ReceiveProveFragment target, View source) {
        this.target = target;

        // The lookup helper requires each id to be present in source, and the field names in the
        // description strings identify which view is missing.
        target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        ReceiveProveFragment target = this.target;
        // A second unbind() throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Recycler = null;
        target.empty = null;
    }
}
