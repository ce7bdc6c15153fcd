/*
 * Binds the image view of MatchingStaffCheckFragment and routes its clicks to OnClickView; unbind
 * clears the field and detaches the listener.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class MatchingStaffCheckFragment_ViewBinding implements Unbinder {
  private MatchingStaffCheckFragment target;

  /**
   * Kept so unbind can detach the listener after the target's field has been cleared.
   */
  private View imgSelfCheckView;

  public MatchingStaffCheckFragment_ViewBinding(final MatchingStaffCheckFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_self_check, "field 'imgSelfCheck' and method 'OnClickView'");
    target.imgSelfCheck = Utils.castView(view, R.id.img_self_check, "field 'imgSelfCheck'", ImageView.class);
    imgSelfCheckView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a handled one, so a quick
    // double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MatchingStaffCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelfCheck = null;

    // Removing the listener drops its hold on target, which the anonymous listener captured.
    imgSelfCheckView.setOnClickListener(null);
    imgSelfCheckView = null;
  }
}
