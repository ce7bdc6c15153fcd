/*
 * Binds QueryShipsActivity's view fields by id from a root view and wires taps on the back icon
 * and the search button to its onViewClicked. unbind reverses both steps. The activity relies on
 * these fields, and its null checks in showLoading, hideLoading and hideSoftInputFromWindow cover
 * the period after unbind clears them. The constructor must run once the content view is set,
 * because every lookup is required and throws when its id is missing.
 */
package com.garnevio.ses.activity.pollute.receive.query;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class QueryShipsActivity_ViewBinding implements Unbinder {
    private QueryShipsActivity target;

    /**
     * Keeps the back-icon view so its click listener can be removed during unbind.
     */
    private View view2131297857;
    private View view2131296463;

    public QueryShipsActivity_ViewBinding(QueryShipsActivity target) {
        // Resolves views under the window's decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    public QueryShipsActivity_ViewBinding(final QueryShipsActivity target, View source) {
        this.target = target;

        View view;
        target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
        target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        view2131297857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // This one lookup fills both the btnCardSearch field and the click wiring for the search
        // button.
        view = Utils.findRequiredView(source, R.id.btn_card_search0, "field 'btnCardSearch' and method 'onViewClicked'");
        target.btnCardSearch = Utils.castView(view, R.id.btn_card_search0, "field 'btnCardSearch'", Button.class);
        view2131296463 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps on search starts
        // one request instead of several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QueryShipsActivity target = this.target;
        // The target is cleared first, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty = null;
        target.InfoRcyView = null;
        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.cardSearchEdit = null;
        target.etSearch = null;
        target.btnCardSearch = null;

        // Detaching the listeners drops their reference to the activity, which each anonymous
        // listener captures as target.
        view2131297857.setOnClickListener(null);
        view2131297857 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;
    }
}
