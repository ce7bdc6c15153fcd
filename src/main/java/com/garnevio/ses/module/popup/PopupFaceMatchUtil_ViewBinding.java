/*
 * Binds three views of the face-match popup layout into PopupFaceMatchUtil fields and sends each
 * one's clicks to its onViewClicked, which tells them apart by view id. The views are kept so
 * unbind can detach their listeners and clear the fields; unbind may run only once.
 */
package com.garnevio.ses.module.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class PopupFaceMatchUtil_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws.
   */
  private PopupFaceMatchUtil target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131297681;

  private View view2131297686;

  private View view2131297860;

  public PopupFaceMatchUtil_ViewBinding(final PopupFaceMatchUtil target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, using the description string in the message.
    view = Utils.findRequiredView(source, R.id.fb_do_match, "field 'fbDoMatch' and method 'onViewClicked'");
    target.fbDoMatch = Utils.castView(view, R.id.fb_do_match, "field 'fbDoMatch'", Button.class);
    view2131297681 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_match_his, "field 'fbMatchHis' and method 'onViewClicked'");
    target.fbMatchHis = Utils.castView(view, R.id.fb_match_his, "field 'fbMatchHis'", Button.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131297860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopupFaceMatchUtil target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbDoMatch = null;
    target.fbMatchHis = null;
    target.ivClose = null;

    // Removing the listeners stops the views from holding the old target through their anonymous
    // listeners.
    view2131297681.setOnClickListener(null);
    view2131297681 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297860.setOnClickListener(null);
    view2131297860 = null;
  }
}
