/*
 * Binds the views of the receive-order screen to fields of a ReceiveOrderFixActivity and sends
 * clicks on eight of them to its one onViewClicked method. The constructor looks up each view by
 * id under a root view and checks its type. It writes each view into the activity's field and
 * keeps every clickable view in a private field of its own. unbind() later clears the activity's
 * fields and detaches those listeners, and it can run only once.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

import ezy.ui.view.RoundButton;

/**
 * Each instance serves one activity for one bind and unbind cycle, because unbind nulls target and
 * refuses a second call.
 */
public class ReceiveOrderFixActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to mark that the bindings are
   * already cleared.
   */
  private ReceiveOrderFixActivity target;

  /**
   * These eight fields keep each view that got a click listener, so unbind() can detach listeners
   * even where the activity has no field for the view.
   */
  private View view2131297857;
  private View view2131296914;
  private View view2131296950;
  private View view2131296384;
  private View view2131296372;
  private View view2131296612;
  private View view2131296465;
  private View view2131298183;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window, and the layout must already be set or the lookups below fail.
   */
  public ReceiveOrderFixActivity_ViewBinding(ReceiveOrderFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses the required variants, so a missing id or a view of the wrong class throws
   * here and the rest of the binding does not run.
   */
  public ReceiveOrderFixActivity_ViewBinding(final ReceiveOrderFixActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views follow the same four steps: find the view, cast it into the activity's
    // field, keep it in a view field, then attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The listener class drops rapid repeat clicks, and every listener here calls the same
    // onViewClicked with the clicked view, so the activity must tell the sources apart from that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or written by the activity get a field but no listener.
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
    target.beditShipName = Utils.findRequiredViewAsType(source, R.id.bedit_ship_name, "field 'beditShipName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_kaobodi, "field 'etKaobodi' and method 'onViewClicked'");
    target.etKaobodi = Utils.castView(view, R.id.et_kaobodi, "field 'etKaobodi'", EditText.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field etSewageType is bound to the id et_sewage_type0, so a rename in the layout must
    // change the id here, not the field name.
    view = Utils.findRequiredView(source, R.id.et_sewage_type0, "field 'etSewageType' and method 'onViewClicked'");
    target.etSewageType = Utils.castView(view, R.id.et_sewage_type0, "field 'etSewageType'", EditText.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
    // The cast target class is checked at runtime, so replacing this layout element with a
    // non-Spinner throws during binding.
    target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bedit_start_time, "field 'beditStartTime' and method 'onViewClicked'");
    target.beditStartTime = Utils.castView(view, R.id.bedit_start_time, "field 'beditStartTime'", EditText.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bedit_end_time, "field 'beditEndTime' and method 'onViewClicked'");
    target.beditEndTime = Utils.castView(view, R.id.bedit_end_time, "field 'beditEndTime'", EditText.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check is against the project's EmptyView class, so the layout element must be that class
    // or a subclass of it.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.etReceiveShip = Utils.findRequiredViewAsType(source, R.id.et_receive_ship, "field 'etReceiveShip'", EditText.class);
    target.llPointer = Utils.findRequiredViewAsType(source, R.id.ll_pointer, "field 'llPointer'", LinearLayout.class);
    target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
    target.beditReceiveVo = Utils.findRequiredViewAsType(source, R.id.bedit_receive_vo, "field 'beditReceiveVo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_berth, "field 'btnChooseBerth' and method 'onViewClicked'");
    target.btnChooseBerth = Utils.castView(view, R.id.btn_choose_berth, "field 'btnChooseBerth'", RoundButton.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click, with no activity field, so this view field is the
    // only reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    view2131298183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, typically when the activity is torn down, and after it runs the
   * activity's view fields are null.
   */
  @Override
  public void unbind() {
    ReceiveOrderFixActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above, even though the rest of this
    // method still uses the local copy.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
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
    target.beditShipName = null;
    target.etKaobodi = null;
    target.etSewageType = null;
    target.etSewageNum = null;
    target.spUnit = null;
    target.beditStartTime = null;
    target.beditEndTime = null;
    target.btnSubmit = null;
    target.empty = null;
    target.etReceiveShip = null;
    target.llPointer = null;
    target.llPolluteDetail = null;
    target.beditReceiveVo = null;
    target.btnChooseBerth = null;

    // Each anonymous listener holds the final target from the constructor, so removing the
    // listeners cuts the views' references back to the activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    // This is the view bound only for its click, and it is cleared here like the others even
    // though it never had an activity field.
    view2131298183.setOnClickListener(null);
    view2131298183 = null;
  }
}
