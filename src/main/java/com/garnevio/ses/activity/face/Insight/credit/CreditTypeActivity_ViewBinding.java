/*
 * Binds the activity's view fields: the constructor finds each view by id under a given root and
 * assigns it, and unbind sets every one back to null. The one-argument form uses the window's
 * decor view as the root, so the layout must already be set when it runs. unbind is allowed once
 * per binding.
 */
package com.garnevio.ses.activity.face.Insight.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CreditTypeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CreditTypeActivity target;

  @UiThread
  public CreditTypeActivity_ViewBinding(CreditTypeActivity target) {
    // Delegates with the decor view, which contains the content view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditTypeActivity_ViewBinding(CreditTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or the view
    // has another type, so the layout must hold all fifteen ids with these view classes.
    target.titleShip = Utils.findRequiredViewAsType(source, R.id.title_ship, "field 'titleShip'", LinearLayout.class);
    target.titleNatural = Utils.findRequiredViewAsType(source, R.id.title_natural, "field 'titleNatural'", LinearLayout.class);
    target.titleLegal = Utils.findRequiredViewAsType(source, R.id.title_legal, "field 'titleLegal'", LinearLayout.class);
    target.recyclerShip = Utils.findRequiredViewAsType(source, R.id.recycler_ship, "field 'recyclerShip'", EasyRecyclerView.class);
    target.linearShip = Utils.findRequiredViewAsType(source, R.id.linear_ship, "field 'linearShip'", LinearLayout.class);
    target.recyclerNature = Utils.findRequiredViewAsType(source, R.id.recycler_nature, "field 'recyclerNature'", EasyRecyclerView.class);
    target.linearNaturePerson = Utils.findRequiredViewAsType(source, R.id.linear_nature_person, "field 'linearNaturePerson'", LinearLayout.class);
    target.recyclerLegal = Utils.findRequiredViewAsType(source, R.id.recycler_legal, "field 'recyclerLegal'", EasyRecyclerView.class);
    target.linearLegalPerson = Utils.findRequiredViewAsType(source, R.id.linear_legal_person, "field 'linearLegalPerson'", LinearLayout.class);
    target.emptyCreditT = Utils.findRequiredViewAsType(source, R.id.empty_creditT, "field 'emptyCreditT'", EmptyView.class);
    target.tvCreditT = Utils.findRequiredViewAsType(source, R.id.tv_creditT, "field 'tvCreditT'", TextView.class);
    target.edCreditTContent = Utils.findRequiredViewAsType(source, R.id.ed_creditT_content, "field 'edCreditTContent'", EditText.class);
    target.btnCreditTSearch = Utils.findRequiredViewAsType(source, R.id.btn_creditT_search, "field 'btnCreditTSearch'", Button.class);
    target.ivBasetitleBack = Utils.findRequiredViewAsType(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditTypeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null, so activity code that may run later has to check for
    // null, as the keyboard and loading helpers do.
    target.titleShip = null;
    target.titleNatural = null;
    target.titleLegal = null;
    target.recyclerShip = null;
    target.linearShip = null;
    target.recyclerNature = null;
    target.linearNaturePerson = null;
    target.recyclerLegal = null;
    target.linearLegalPerson = null;
    target.emptyCreditT = null;
    target.tvCreditT = null;
    target.edCreditTContent = null;
    target.btnCreditTSearch = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
  }
}
