/*
 * Connects the storage-by-company screen's layout to the activity's view fields with ButterKnife,
 * and sends clicks on five of those views to the activity's single onViewClicked(View) handler.
 * The constructor finds each view under a root view, casts it to the field's type and stores it on
 * the activity. Clickable views are also kept in this binder so their listeners can be removed
 * later. unbind() may run once; afterwards the activity's view fields are null and no bound view
 * still holds a listener that reaches the activity.
 */
package com.garnevio.ses.activity.pollute.transport.company;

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

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

import ezy.ui.view.RoundButton;

public class DoStorageByCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private DoStorageByCompanyActivity target;

  /**
   * Clickable views are stored here as well as on the activity, so unbind() can still reach them
   * to clear listeners after it has nulled the activity's fields.
   */
  private View clickedIvBasetitleBack;

  private View clickedBtnChooseEqui;

  private View clickedBtnCancel;

  private View clickedBtnSubmit;

  private View clickedBeditReceiveTime;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window hierarchy; the
   * activity's content must already be set before this runs.
   */
  public DoStorageByCompanyActivity_ViewBinding(DoStorageByCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field when an id is absent under
   * source, and castView throws when the view has another class. A layout that drops or retypes
   * any of these ids therefore fails here, at bind time, rather than later through a null field.
   */
  public DoStorageByCompanyActivity_ViewBinding(final DoStorageByCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the untyped
    // View on hand so the same object can be saved for cleanup and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    clickedIvBasetitleBack = view;
    // DebouncingOnClickListener drops clicks until the earlier one has been released on a later
    // main-thread pass. That state is shared by all debouncing listeners, so a fast double tap, or
    // two bound views tapped at once, produces one call. All five listeners here call the same
    // method, so onViewClicked has to tell the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.etEquipment = Utils.findRequiredViewAsType(source, R.id.et_equipment, "field 'etEquipment'", BootstrapEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_equi, "field 'btnChooseEqui' and method 'onViewClicked'");
    target.btnChooseEqui = Utils.castView(view, R.id.btn_choose_equi, "field 'btnChooseEqui'", RoundButton.class);
    clickedBtnChooseEqui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", TextView.class);
    target.etSewageType = Utils.findRequiredViewAsType(source, R.id.et_sewage_type, "field 'etSewageType'", TextView.class);
    target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    clickedBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    clickedBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", TextView.class);
    // This edit field gets a click listener too, so a tap on it reaches onViewClicked in the same
    // way as the buttons do.
    view = Utils.findRequiredView(source, R.id.bedit_receive_time, "field 'beditReceiveTime' and method 'onViewClicked'");
    target.beditReceiveTime = Utils.castView(view, R.id.bedit_receive_time, "field 'beditReceiveTime'", BootstrapEditText.class);
    clickedBeditReceiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling this.target before any field is cleared makes a repeated
    // call throw at once, instead of running the clearing a second time.
    DoStorageByCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.etEquipment = null;
    target.btnChooseEqui = null;
    target.llContact = null;
    target.linSer = null;
    target.etSewageNum = null;
    target.etSewageType = null;
    target.llPolluteMain = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.etUnit = null;
    target.beditReceiveTime = null;

    // Each anonymous listener captured the final target parameter, not this.target, so it keeps
    // the activity reachable until it is detached here. Without this step, a view that outlives
    // the activity would keep it in memory.
    clickedIvBasetitleBack.setOnClickListener(null);
    clickedIvBasetitleBack = null;
    clickedBtnChooseEqui.setOnClickListener(null);
    clickedBtnChooseEqui = null;
    clickedBtnCancel.setOnClickListener(null);
    clickedBtnCancel = null;
    clickedBtnSubmit.setOnClickListener(null);
    clickedBtnSubmit = null;
    clickedBeditReceiveTime.setOnClickListener(null);
    clickedBeditReceiveTime = null;
  }
}
