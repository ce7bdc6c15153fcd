/*
 * Links UsePDFActivity's back button, title text and PDFView to the activity's fields and sends
 * back-button clicks to OnClickView. unbind clears those fields and the listener, and it may be
 * called only once.
 */
package com.garnevio.ses.activity.face.Insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.garnevio.ses.R;

public class UsePDFActivity_ViewBinding implements Unbinder {
    private UsePDFActivity target;

    /**
     * Kept only so unbind can remove the back button's click listener.
     */
    private View view2131297857;

    @UiThread
    public UsePDFActivity_ViewBinding(UsePDFActivity target) {
        // Uses the window's decor view as the root, so this must be called after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsePDFActivity_ViewBinding(final UsePDFActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClickView'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        view2131297857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls OnClickView with a capital O, matching the activity's method name exactly.
                target.OnClickView(p0);
            }
        });
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        // A required lookup: it throws if the layout lacks pdf_view or that view is not a PDFView.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsePDFActivity target = this.target;
        // A second call throws before anything is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.pdfView = null;

        // Removing the listener drops its captured reference to the activity before the kept view
        // field is cleared.
        view2131297857.setOnClickListener(null);
        view2131297857 = null;
    }
}
