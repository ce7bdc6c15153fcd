/*
 * Connects TestActivity's annotated fields to views in its layout. The constructor looks up each
 * id under a root view, casts it to the field's declared type and assigns it, and it adds
 * debounced click listeners to the search bar and the recycler that forward to onViewClicked.
 * unbind reverses this by nulling every field and removing both listeners, and it may be called
 * only once.
 */
package com.garnevio.ses.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.angmarch.views.NiceSpinner;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private TestActivity target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  private View llSearchView;

  private View recyView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first, as it does
    // in TestActivity.onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted field name is used
    // in that error message.
    target.ivBasetitleBack = Utils.findRequiredViewAsType(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.spOrg = Utils.findRequiredViewAsType(source, R.id.sp_org, "field 'spOrg'", NiceSpinner.class);
    target.spServiceType = Utils.findRequiredViewAsType(source, R.id.sp_service_type, "field 'spServiceType'", NiceSpinner.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    // Looked up as a plain View first, because the same view is both assigned to a field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener ignores taps that arrive too soon after a previous one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view itself also forwards clicks to onViewClicked, alongside any item clicks
    // handled by its adapter.
    view = Utils.findRequiredView(source, R.id.recy_view, "field 'Recycler' and method 'onViewClicked'");
    target.Recycler = Utils.castView(view, R.id.recy_view, "field 'Recycler'", EasyRecyclerView.class);
    recyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.llBasetitleRoot = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.spOrg = null;
    target.spServiceType = null;
    target.btnSearch = null;
    target.llSearch = null;
    target.Recycler = null;
    target.empty = null;

    // Removing the listeners drops the anonymous listeners' references to the activity before the
    // stored views are released.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    recyView.setOnClickListener(null);
    recyView = null;
  }
}
