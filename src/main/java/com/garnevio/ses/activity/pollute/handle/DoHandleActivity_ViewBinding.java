/*
 * Binds the views of a DoHandleActivity layout to the activity's fields and routes clicks on seven
 * of them to the activity's onViewClicked. The constructor looks up each view by id inside a root
 * view, assigns it to the matching field and, for clickable views, keeps a private reference and
 * attaches a listener. unbind reverses this: it clears every field on the activity, then detaches
 * and drops the seven listeners. Call each instance's unbind at most once, after construction; a
 * second call throws.
 */
package com.garnevio.ses.activity.pollute.handle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

/**
 * Holds the bound activity plus the seven views that received click listeners, because unbind must
 * reach those views after the activity's fields are cleared.
 */
public class DoHandleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also records whether unbind has already
   * run.
   */
  private DoHandleActivity target;

  /**
   * This and the six fields below each keep a view that received a listener in the constructor;
   * views bound without a listener are not kept here.
   */
  private View view7f090641;

  private View view7f090146;

  private View view7f0902c4;

  private View view7f090286;

  private View view7f090ccf;

  private View view7f0900cc;

  private View view7f090164;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public DoHandleActivity_ViewBinding(DoHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type throws, and the quoted
   * description goes into the error message. Fields bound before the failure stay set on the
   * target.
   */
  public DoHandleActivity_ViewBinding(final DoHandleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be kept and given a listener after being cast into
    // its field.
    View view;
    // Found as a plain View first because the same object is needed twice: cast into the typed
    // field and kept as a View for unbind.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090641 = view;
    // ButterKnife's debouncing listener calls doClick and drops rapid repeat clicks. The anonymous
    // class captures the final target parameter, not the field, so clicks still reach the activity
    // whatever this.target holds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through so the activity's single handler can tell the seven
        // sources apart, typically by id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept by this class.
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
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.etSewageType = Utils.findRequiredViewAsType(source, R.id.et_sewage_type, "field 'etSewageType'", TextView.class);
    target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", EditText.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    target.etHandleCompany = Utils.findRequiredViewAsType(source, R.id.et_handle_company, "field 'etHandleCompany'", EditText.class);
    // Same pattern as the back icon: typed field, kept reference, listener forwarding to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_sel_handle_company, "field 'btnSelHandleCompany' and method 'onViewClicked'");
    target.btnSelHandleCompany = Utils.castView(view, R.id.btn_sel_handle_company, "field 'btnSelHandleCompany'", RoundButton.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    target.etActionMode = Utils.findRequiredViewAsType(source, R.id.et_action_mode, "field 'etActionMode'", EditText.class);
    // The start and end time fields are EditText views, yet taps on them are also routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onViewClicked'");
    target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", EditText.class);
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onViewClicked'");
    target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", EditText.class);
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a RoundButton; the cast fails if the layout declares another type for this id.
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
    target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RoundButton.class);
    view7f090ccf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The photo list is bound as an EasyRecyclerView; this class attaches no listener to it.
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    // The cancel and submit buttons share the same handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last plain bindings cover the button row, the empty view and the transfer and receive
    // containers.
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.llListTrans = Utils.findRequiredViewAsType(source, R.id.ll_list_trans, "field 'llListTrans'", LinearLayout.class);
    target.llTransMain = Utils.findRequiredViewAsType(source, R.id.ll_trans_main, "field 'llTransMain'", LinearLayout.class);
    target.llListReceive = Utils.findRequiredViewAsType(source, R.id.ll_list_receive, "field 'llListReceive'", LinearLayout.class);
    target.llReceiveMain = Utils.findRequiredViewAsType(source, R.id.ll_receive_main, "field 'llReceiveMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is nulled, so the assignments below still reach the
    // activity.
    DoHandleActivity target = this.target;
    // A second unbind call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this class set, so the activity no longer holds the views through them.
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
    target.etSewageNum = null;
    target.tvUnit = null;
    target.etSewageType = null;
    target.etKaobodi = null;
    target.llContact = null;
    target.linSer = null;
    target.etHandleCompany = null;
    target.btnSelHandleCompany = null;
    target.prBar = null;
    target.etActionMode = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.rlAddPhoto = null;
    target.llPhotos = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.llListTrans = null;
    target.llTransMain = null;
    target.llListReceive = null;
    target.llReceiveMain = null;

    // Each listener captured the activity, so removing it drops the view's path back to the
    // activity; the reference is then nulled so this object holds no views either.
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f090ccf.setOnClickListener(null);
    view7f090ccf = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
  }
}
