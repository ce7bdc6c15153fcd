package com.garnevio.ses.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

/**
 * Binds the title back icon, both time rows and the query button, all routing clicks to onClick.
 */
public class NavHistoryActivity_ViewBinding implements Unbinder {
    private NavHistoryActivity target;

    private View view2131296614;
    private View view2131298250;
    private View view2131298249;
    private View view2131296530;

    @UiThread
    public NavHistoryActivity_ViewBinding(NavHistoryActivity target) {
        // Needs the content view set first, as it searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavHistoryActivity_ViewBinding(final NavHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this message if the layout lacks the id, so a renamed view fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
        target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
        view2131296614 = view;
        // Debounced, so a second tap on the same click is ignored instead of opening two pickers
        // or sending two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
        target.tvNavHisStart = Utils.findRequiredViewAsType(source, R.id.tv_nav_his_start, "field 'tvNavHisStart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nav_his_start_time, "field 'llNavHisStartTime' and method 'onClick'");
        target.llNavHisStartTime = Utils.castView(view, R.id.ll_nav_his_start_time, "field 'llNavHisStartTime'", LinearLayout.class);
        view2131298250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNavHisEnd = Utils.findRequiredViewAsType(source, R.id.tv_nav_his_end, "field 'tvNavHisEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nav_his_end_time, "field 'llNavHisEndTime' and method 'onClick'");
        target.llNavHisEndTime = Utils.castView(view, R.id.ll_nav_his_end_time, "field 'llNavHisEndTime'", LinearLayout.class);
        view2131298249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nav_his, "field 'btnNavHis' and method 'onClick'");
        target.btnNavHis = Utils.castView(view, R.id.btn_nav_his, "field 'btnNavHis'", Button.class);
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Allowed once; a repeated call throws because target is already null.
     */
    @Override
    public void unbind() {
        NavHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTitleBack = null;
        target.tvTitleContent = null;
        target.tvNavHisStart = null;
        target.llNavHisStartTime = null;
        target.tvNavHisEnd = null;
        target.llNavHisEndTime = null;
        target.btnNavHis = null;

        // Detaching the listeners releases their references back to the activity.
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131298250.setOnClickListener(null);
        view2131298250 = null;
        view2131298249.setOnClickListener(null);
        view2131298249 = null;
        view2131296530.setOnClickListener(null);
        view2131296530 = null;
    }
}
