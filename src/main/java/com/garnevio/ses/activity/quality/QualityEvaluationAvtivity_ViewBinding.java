/*
 * Binds the views of the quality evaluation activity from a root view into its fields, checking
 * each against its widget type, and sends clicks on the back arrow and the commit button to the
 * activity's onViewClicked. The constructor does every lookup at once. unbind later nulls the same
 * fields and detaches both listeners, and it may run only once.
 */
package com.garnevio.ses.activity.quality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

/**
 * Binds the views of QualityEvaluationAvtivity and wires their clicks, in the form of the checked-in
 * ButterKnife bindings (this class had none, so its @BindView fields stayed empty).
 */
public class QualityEvaluationAvtivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it both to reach the fields and to
   * detect a repeated call.
   */
  private QualityEvaluationAvtivity target;

  /**
   * References to the two views that carry listeners, which unbind needs after the activity's
   * matching fields are already null.
   */
  private View viewIvBasetitleBack;
  private View viewBtConmmit;

  @UiThread
  public QualityEvaluationAvtivity_ViewBinding(QualityEvaluationAvtivity target) {
    // The decor view is the root of the whole window, so every id below must resolve inside the
    // layout the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityEvaluationAvtivity_ViewBinding(final QualityEvaluationAvtivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same object can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewIvBasetitleBack = view;
    // Clicks are debounced: once one is handled, later clicks on debounced views are dropped until
    // the main thread runs the re-enable task that click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    // Here the empty placeholder comes from ll_empty and the search edit from search_edit, ids
    // that differ from the danger screen's bindings, so each screen's layout has its own set.
    target.empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'empty'", EmptyView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.llRepairQuality = Utils.findRequiredViewAsType(source, R.id.ll_repair_quality, "field 'llRepairQuality'", LinearLayout.class);
    target.llRunawayMess = Utils.findRequiredViewAsType(source, R.id.ll_runaway_mess, "field 'llRunawayMess'", LinearLayout.class);
    target.tvRunaway = Utils.findRequiredViewAsType(source, R.id.tv_runaway, "field 'tvRunaway'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    // The commit button is bound as a plain Button and, like the back arrow, reports to
    // onViewClicked, which tells the two apart by the view's id.
    view = Utils.findRequiredView(source, R.id.bt_conmmit, "field 'btConmmit' and method 'onViewClicked'");
    target.btConmmit = Utils.castView(view, R.id.bt_conmmit, "field 'btConmmit'", Button.class);
    viewBtConmmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    // A missing id or a wrong type in any lookup throws an IllegalStateException out of the
    // constructor, which leaves the fields bound before it set and returns no binding object.
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityEvaluationAvtivity target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so activity code that touches a view after unbind gets a
    // NullPointerException instead of a stale view.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llBasetitleRoot = null;
    target.llRightBtn = null;
    target.empty = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.searchCardView = null;
    target.llRepairQuality = null;
    target.llRunawayMess = null;
    target.tvRunaway = null;
    target.llGoods = null;
    target.btConmmit = null;
    target.llBtns = null;
    target.scMain = null;

    // The listeners come off the views last, through the references kept in this object.
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
    viewBtConmmit.setOnClickListener(null);
    viewBtConmmit = null;
  }
}
