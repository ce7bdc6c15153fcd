/*
 * Connects QueryBerthActivity2's layout to its fields. Each bound field is looked up by id in the
 * source view, which defaults to the window's decor view, and the back and search buttons get
 * debounced click listeners that call onViewClicked. unbind clears the fields and listeners so the
 * activity no longer holds the views; a second call throws IllegalStateException.
 */
package com.garnevio.ses.activity.littletraffic;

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

import org.angmarch.views.NiceSpinner;

public class QueryBerthActivity2_ViewBinding implements Unbinder {
  private QueryBerthActivity2 target;

  private View ivBasetitleBackView;
  private View btnCardSearch0View;

  public QueryBerthActivity2_ViewBinding(QueryBerthActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw when a required id is missing or has the wrong type, and the message names the
   * field; the view of each click target is kept so unbind can remove its listener.
   */
  public QueryBerthActivity2_ViewBinding(final QueryBerthActivity2 target, View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.spOrg = Utils.findRequiredViewAsType(source, R.id.sp_org, "field 'spOrg'", NiceSpinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_card_search0, "field 'btnCardSearch0' and method 'onViewClicked'");
    target.btnCardSearch0 = Utils.castView(view, R.id.btn_card_search0, "field 'btnCardSearch0'", Button.class);
    btnCardSearch0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QueryBerthActivity2 target = this.target;
    // target doubles as the bound flag: it is nulled first so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.InfoRcyView = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.spOrg = null;
    target.etSearch = null;
    target.btnCardSearch0 = null;

    // Listeners are removed from the kept views because each one captures target.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    btnCardSearch0View.setOnClickListener(null);
    btnCardSearch0View = null;
  }
}
