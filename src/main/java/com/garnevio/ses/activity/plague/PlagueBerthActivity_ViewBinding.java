/*
 * Connects PlagueBerthActivity's annotated fields to views found by id and routes clicks on the
 * back icon and search button to its onViewClicked. The constructor looks up each required view
 * under the given root, casts it to the field's type, and keeps both clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.garnevio.ses.activity.plague;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PlagueBerthActivity_ViewBinding implements Unbinder {
  private PlagueBerthActivity target;

  /**
   * Holds the back icon and the next field holds the search button, kept only so unbind can remove
   * their click listeners.
   */
  private View view2131297857;

  private View view2131296463;

  @UiThread
  public PlagueBerthActivity_ViewBinding(PlagueBerthActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlagueBerthActivity_ViewBinding(final PlagueBerthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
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
  @CallSuper
  public void unbind() {
    PlagueBerthActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Removing the listeners drops the views' references to the cleared target.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
