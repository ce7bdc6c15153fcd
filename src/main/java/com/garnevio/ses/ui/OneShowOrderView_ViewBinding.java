/*
 * Looks up OneShowOrderView's five view fields by id under a root view, checks their classes and
 * assigns them. unbind nulls the same fields again. The constructor must run first, and unbind may
 * run only once.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class OneShowOrderView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what the unbind guard tests.
   */
  private OneShowOrderView target;

  public OneShowOrderView_ViewBinding(OneShowOrderView target) {
    // Searches the view's own hierarchy, which is where its constructor inflated the layout.
    this(target, target);
  }

  public OneShowOrderView_ViewBinding(OneShowOrderView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes ButterKnife throw, naming the field quoted
    // here.
    target.tvSewageOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_sewage_ordernumber, "field 'tvSewageOrdernumber'", TextView.class);
    target.etAllNum = Utils.findRequiredViewAsType(source, R.id.et_all_num, "field 'etAllNum'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", TextView.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OneShowOrderView target = this.target;
    // A repeated unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Later reads of these fields on the view return null.
    target.tvSewageOrdernumber = null;
    target.etAllNum = null;
    target.iv1 = null;
    target.linUp = null;
    target.llMainBody = null;
  }
}
