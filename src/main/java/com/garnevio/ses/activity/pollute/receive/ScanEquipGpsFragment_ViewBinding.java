/*
 * Binds a ScanEquipGpsFragment to its inflated view. The constructor looks up a progress bar and
 * an EmptyView into the fragment's fields, then gives six buttons a debouncing click listener that
 * forwards to the fragment's single onClick, and unbind later reverses both steps. The six buttons
 * are not stored on the fragment; only this binding keeps them, in its private view fields, so
 * that unbind can detach their listeners. The constructor runs once, before unbind, and unbind may
 * run only once.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class ScanEquipGpsFragment_ViewBinding implements Unbinder {
    private ScanEquipGpsFragment target;

    /**
     * source is the fragment's root view. Each lookup throws IllegalStateException if an id is
     * missing or the view has another type, so the layout must contain all eight ids.
     */
    public ScanEquipGpsFragment_ViewBinding(ScanEquipGpsFragment target, View source) {
        this.target = target;

        View view;
        target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        // Every button shares target.onClick, so the fragment must tell them apart by the clicked
        // view, for example by its id. The debouncing listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.start_preview, "method 'onClick'");
        viewStartPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_preview, "method 'onClick'");
        viewStopPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_spot, "method 'onClick'");
        viewStartSpot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_spot, "method 'onClick'");
        viewStopSpot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_spot_showrect, "method 'onClick'");
        viewStartSpotShowrect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_scan_rect, "method 'onClick'");
        viewShowScanRect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ScanEquipGpsFragment target = this.target;
        // The first call nulls the field, so a second unbind fails this check instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prBar = null;
        target.empty = null;

        // Each listener captured the fragment when it was built, so clearing it stops the views
        // from holding the fragment after unbind.
        viewStartPreview.setOnClickListener(null);
        viewStartPreview = null;
        viewStopPreview.setOnClickListener(null);
        viewStopPreview = null;
        viewStartSpot.setOnClickListener(null);
        viewStartSpot = null;
        viewStopSpot.setOnClickListener(null);
        viewStopSpot = null;
        viewStartSpotShowrect.setOnClickListener(null);
        viewStartSpotShowrect = null;
        viewShowScanRect.setOnClickListener(null);
        viewShowScanRect = null;
    }

    private View viewStartPreview;
    private View viewStopPreview;
    private View viewStartSpot;
    private View viewStopSpot;
    private View viewStartSpotShowrect;
    private View viewShowScanRect;
}
