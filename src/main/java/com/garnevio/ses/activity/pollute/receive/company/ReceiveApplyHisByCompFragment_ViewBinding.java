/*
 * Binds a ReceiveApplyHisByCompFragment's list, EmptyView and spinner from its root view into its
 * fields, and nulls them on unbind. It attaches no listeners, so unbind has nothing else to clear.
 */
package com.garnevio.ses.activity.pollute.receive.company;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.angmarch.views.NiceSpinner;

public class ReceiveApplyHisByCompFragment_ViewBinding implements Unbinder {
    private ReceiveApplyHisByCompFragment target;

    /**
     * Each lookup throws IllegalStateException if the id is missing or the view has another type.
     */
    public ReceiveApplyHisByCompFragment_ViewBinding(ReceiveApplyHisByCompFragment target, View source) {
        this.target = target;

        target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        target.spReceiveShip = Utils.findRequiredViewAsType(source, R.id.sp_receive_ship, "field 'spReceiveShip'", NiceSpinner.class);
    }

    @Override
    public void unbind() {
        // The first call nulls target, so a second call throws.
        ReceiveApplyHisByCompFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Recycler = null;
        target.empty = null;
        target.spReceiveShip = null;
    }
}
