/*
 * Binds PollutionBerthActivity2's view fields to its layout and sends clicks on the back arrow and
 * the search button to onViewClicked. The constructor resolves each id under source, casts the
 * view to the field's type, and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears target, nulls the nine activity fields and detaches both listeners, so
 * a second call throws.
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

public class PollutionBerthActivity2_ViewBinding implements Unbinder {
  private PollutionBerthActivity2 target;

  private View view2131297857;

  private View view2131296463;

  public PollutionBerthActivity2_ViewBinding(PollutionBerthActivity2 target) {
    // Uses the activity window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public PollutionBerthActivity2_ViewBinding(final PollutionBerthActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes these lookups throw during binding. The layout must
    // therefore hold all nine views, including sp_org and et_search, which onCreate and getNetData
    // use without null checks.
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The listener filters rapid repeat taps and forwards the view, whose id onViewClicked matches
    // to finish the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.spOrg = Utils.findRequiredViewAsType(source, R.id.sp_org, "field 'spOrg'", NiceSpinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // onViewClicked matches this button's id, btn_card_search0, to start a new search from page 1.
    view = Utils.findRequiredView(source, R.id.btn_card_search0, "field 'btnCardSearch' and method 'onViewClicked'");
    target.btnCardSearch = Utils.castView(view, R.id.btn_card_search0, "field 'btnCardSearch'", Button.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PollutionBerthActivity2 target = this.target;
    // Reads and clears target first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.InfoRcyView = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.cardSearchEdit = null;
    target.spOrg = null;
    target.etSearch = null;
    target.btnCardSearch = null;

    // Detaching the listeners releases the anonymous classes that captured the activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
