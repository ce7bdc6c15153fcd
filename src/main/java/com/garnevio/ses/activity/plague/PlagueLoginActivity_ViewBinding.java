/*
 * Wires PlagueLoginActivity's annotated fields and click handler in the ButterKnife style. The
 * constructor looks up each view by id under a root view, assigns it to the activity's field, and
 * attaches debounced listeners to the two buttons that forward clicks to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.garnevio.ses.activity.plague;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapCircleThumbnail;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.maning.library.MClearEditText;

public class PlagueLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as the already-unbound marker.
   */
  private PlagueLoginActivity target;

  /**
   * Kept apart from target.btnGetMess so unbind can still remove the listener after that field is
   * nulled; viewBtnLogin below works the same way.
   */
  private View viewBtnGetMess;

  private View viewBtnLogin;

  public PlagueLoginActivity_ViewBinding(PlagueLoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlagueLoginActivity_ViewBinding(final PlagueLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.bcircleBorderChangeExample = Utils.findRequiredViewAsType(source, R.id.bcircle_border_change_example, "field 'bcircleBorderChangeExample'", BootstrapCircleThumbnail.class);
    target.llLBody = Utils.findRequiredViewAsType(source, R.id.ll_l_body, "field 'llLBody'", LinearLayout.class);
    target.btxtLogin = Utils.findRequiredViewAsType(source, R.id.btxt_login, "field 'btxtLogin'", MClearEditText.class);
    target.deleteUsername = Utils.findRequiredViewAsType(source, R.id.delete_username, "field 'deleteUsername'", ImageButton.class);
    target.btPassword = Utils.findRequiredViewAsType(source, R.id.bt_password, "field 'btPassword'", MClearEditText.class);
    // For clickable views the raw view is found first and then cast, so the same reference also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_mess, "field 'btnGetMess' and method 'onViewClicked'");
    target.btnGetMess = Utils.castView(view, R.id.btn_get_mess, "field 'btnGetMess'", Button.class);
    viewBtnGetMess = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLoginBody = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'llLoginBody'", LinearLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    PlagueLoginActivity target = this.target;
    // A second call to unbind throws here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bcircleBorderChangeExample = null;
    target.llLBody = null;
    target.btxtLogin = null;
    target.deleteUsername = null;
    target.btPassword = null;
    target.btnGetMess = null;
    target.loginLl = null;
    target.btnLogin = null;
    target.llLoginBody = null;
    target.txtError = null;
    target.empty = null;

    // The listeners are removed through the saved references so the views no longer hold callbacks
    // into the activity.
    viewBtnGetMess.setOnClickListener(null);
    viewBtnGetMess = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
