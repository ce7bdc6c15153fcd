/*
 * Binds the views of the Hs quality evaluation activity from a root view into its fields, each
 * checked against its widget type, and routes clicks on the back arrow and the commit button to
 * the activity's onViewClicked. Besides the title bar and search views, it binds two entry fields,
 * etShipname and etMmsi. The constructor performs every lookup; unbind clears the same fields and
 * both listeners, and a second unbind throws.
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
 * Binds the views of QualityEvaluationHsAvtivity and wires their clicks, in the form of the checked-in
 * ButterKnife bindings (this class had none, so its @BindView fields stayed empty).
 */
public class QualityEvaluationHsAvtivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which reads it to reach the fields and nulls it so a repeated
   * call is caught.
   */
  private QualityEvaluationHsAvtivity target;

  /**
   * Kept so that unbind can remove the listeners after the activity's fields for these views are
   * nulled.
   */
  private View viewIvBasetitleBack;
  private View viewBtConmmit;

  @UiThread
  public QualityEvaluationHsAvtivity_ViewBinding(QualityEvaluationHsAvtivity target) {
    // The decor view spans the entire window, so binding this way works only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityEvaluationHsAvtivity_ViewBinding(final QualityEvaluationHsAvtivity target, View source) {
    this.target = target;

    View view;
    // Each lookup stands on its own, so binding the back container before the back arrow does not
    // change the result.
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewIvBasetitleBack = view;
    // The debouncing listener suppresses clicks on any debounced view until the re-enable task
    // posted by the handled click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    // Looked up once as a View, so the same instance fills the Button field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_conmmit, "field 'btConmmit' and method 'onViewClicked'");
    target.btConmmit = Utils.castView(view, R.id.bt_conmmit, "field 'btConmmit'", Button.class);
    viewBtConmmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRepairQuality = Utils.findRequiredViewAsType(source, R.id.ll_repair_quality, "field 'llRepairQuality'", LinearLayout.class);
    // This screen takes the search container from card_search_view and the placeholder from the id
    // empty, so its layout names these views differently from the other quality screens.
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.card_search_view, "field 'searchCardView'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.tvRunaway = Utils.findRequiredViewAsType(source, R.id.tv_runaway, "field 'tvRunaway'", TextView.class);
    target.llRunawayMess = Utils.findRequiredViewAsType(source, R.id.ll_runaway_mess, "field 'llRunawayMess'", LinearLayout.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    // The ship name and MMSI inputs are bound as EditText; a layout without either of them makes
    // the constructor throw.
    target.etShipname = Utils.findRequiredViewAsType(source, R.id.et_shipname, "field 'etShipname'", EditText.class);
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityEvaluationHsAvtivity target = this.target;
    // Throws on a repeated call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; the order itself carries no meaning.
    target.llBasetitleBack = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.cardSearchEdit = null;
    target.cardSearchImg = null;
    target.searchTextClear = null;
    target.scMain = null;
    target.llGoods = null;
    target.btConmmit = null;
    target.llRepairQuality = null;
    target.searchCardView = null;
    target.empty = null;
    target.tvRunaway = null;
    target.llRunawayMess = null;
    target.llBtns = null;
    target.llRightBtn = null;
    target.llBasetitleRoot = null;
    target.etShipname = null;
    target.etMmsi = null;

    // Removing the listeners releases the anonymous handlers, which refer to the activity through
    // the final constructor parameter.
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
    viewBtConmmit.setOnClickListener(null);
    viewBtConmmit = null;
  }
}
