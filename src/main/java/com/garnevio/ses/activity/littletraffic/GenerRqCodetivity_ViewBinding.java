/*
 * Looks up GenerRqCodetivity's four view fields under a root view, which defaults to the window's
 * decor view, and sends clicks on the back icon to onViewClicked. unbind clears those fields and
 * removes the back icon's click listener, and it may run only once.
 */
package com.garnevio.ses.activity.littletraffic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class GenerRqCodetivity_ViewBinding implements Unbinder {
    private GenerRqCodetivity target;

    /**
     * Kept so that unbind can remove the click listener from the back icon.
     */
    private View view2131297857;

    @UiThread
    public GenerRqCodetivity_ViewBinding(GenerRqCodetivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenerRqCodetivity_ViewBinding(final GenerRqCodetivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, this fails with the quoted field and method names in the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        view2131297857 = view;
        // Debounced, so a rapid double tap on the back icon calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.photosNum = Utils.findRequiredViewAsType(source, R.id.tv_photosNum, "field 'photosNum'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenerRqCodetivity target = this.target;
        // Throws if unbind is called again after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.tvTitle = null;
        target.photosNum = null;
        target.viewPager = null;

        // Removing the listener ends the back icon's reference to the activity through the
        // anonymous handler.
        view2131297857.setOnClickListener(null);
        view2131297857 = null;
    }
}
