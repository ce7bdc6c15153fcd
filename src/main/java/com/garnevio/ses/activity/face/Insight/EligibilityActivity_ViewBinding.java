/*
 * Binds EligibilityActivity's layout views to its fields and sends clicks on the name edit field
 * to onViewClicked. The constructor looks up each view under the source view, by default the
 * window's decor view, and checks it against the field's type. The name field is also kept in
 * view7f090077 so its listener can be removed. unbind clears the target, nulls each field and
 * detaches that listener, and a second call throws.
 */
package com.garnevio.ses.activity.face.Insight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapCircleThumbnail;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class EligibilityActivity_ViewBinding implements Unbinder {
  private EligibilityActivity target;

  /**
   * The only view given a listener here; unbind needs it after the activity's beditName field has
   * been cleared.
   */
  private View view7f090077;

  public EligibilityActivity_ViewBinding(EligibilityActivity target) {
    // Lookups begin at the decor view, so the activity's content view has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public EligibilityActivity_ViewBinding(final EligibilityActivity target, View source) {
    this.target = target;

    View view;
    target.bcircleUserlogo = Utils.findRequiredViewAsType(source, R.id.bcircle_userlogo, "field 'bcircleUserlogo'", BootstrapCircleThumbnail.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIsship = Utils.findRequiredViewAsType(source, R.id.tv_isship, "field 'tvIsship'", TextView.class);
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    // This view is needed both for the field and for the click method, so it is found once and
    // then cast, instead of using a single typed lookup.
    view = Utils.findRequiredView(source, R.id.bedit_name, "field 'beditName' and method 'onViewClicked'");
    target.beditName = Utils.castView(view, R.id.bedit_name, "field 'beditName'", BootstrapEditText.class);
    view7f090077 = view;
    // The debouncing listener stops a quick double tap from calling onViewClicked twice, which
    // would start SearchShipActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eliNearbyShip = Utils.findRequiredViewAsType(source, R.id.eli_nearby_ship, "field 'eliNearbyShip'", TextView.class);
    target.eliShipCount = Utils.findRequiredViewAsType(source, R.id.eli_ship_count, "field 'eliShipCount'", TextView.class);
    target.recNearbyShip = Utils.findRequiredViewAsType(source, R.id.rec_nearby_ship, "field 'recNearbyShip'", EasyRecyclerView.class);
    target.linearEliSearch = Utils.findRequiredViewAsType(source, R.id.linear_eli_search, "field 'linearEliSearch'", LinearLayout.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  public void unbind() {
    EligibilityActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bcircleUserlogo = null;
    target.llUser = null;
    target.tvUserName = null;
    target.tvIsship = null;
    target.llUsername = null;
    target.beditName = null;
    target.eliNearbyShip = null;
    target.eliShipCount = null;
    target.recNearbyShip = null;
    target.linearEliSearch = null;
    target.linearEmpty = null;
    target.tvEmptyShow = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
