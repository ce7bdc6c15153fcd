/*
 * Connects the match-person screen's layout to DoMatchPersonActivity. The constructor looks up
 * each required view under the source view and stores it in the activity's fields. It also
 * attaches debounced click listeners to seven views, and every listener forwards to the activity's
 * single onViewClicked handler. Three of those seven (bt_submit, btn_switch, bt_cancel_cam) get a
 * listener but no field. unbind undoes all of this and may run only once per instance; a second
 * call throws because target is already cleared.
 */
package com.garnevio.ses.activity.match;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

import ezy.ui.view.RoundButton;

import org.angmarch.views.NiceSpinner;

public class DoMatchPersonActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private DoMatchPersonActivity target;

  /**
   * Views that carry a click listener. They are kept here only so unbind can detach the listener;
   * the other bound views live only in the activity's fields.
   */
  private View view2131297857;

  private View view2131296463;

  private View view2131296609;

  private View view2131296608;

  private View view2131296435;

  private View view2131296613;

  private View view2131296399;

  public DoMatchPersonActivity_ViewBinding(DoMatchPersonActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DoMatchPersonActivity_ViewBinding(final DoMatchPersonActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source, and the AsType form also
    // throws on a wrong type; the quoted text only names the field in that error.
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.llStandMain = Utils.findRequiredViewAsType(source, R.id.ll_stand_main, "field 'llStandMain'", LinearLayout.class);
    // The back icon is looked up once as a plain View and then cast, so the same instance both
    // fills ivBasetitleBack and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // reach onViewClicked once; passing the clicked view p0 lets one handler serve every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.spOrg = Utils.findRequiredViewAsType(source, R.id.sp_org, "field 'spOrg'", NiceSpinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_card_search0, "field 'btnCardSearch' and method 'onViewClicked'");
    target.btnCardSearch = Utils.castView(view, R.id.btn_card_search0, "field 'btnCardSearch'", Button.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.single_camera_face_rect_view, "field 'surfaceView'", SurfaceView.class);
    target.tvStandCount = Utils.findRequiredViewAsType(source, R.id.tv_stand_count, "field 'tvStandCount'", TextView.class);
    target.tvUpCount = Utils.findRequiredViewAsType(source, R.id.tv_up_count, "field 'tvUpCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_stand_search, "field 'btnStandSearch' and method 'onViewClicked'");
    target.btnStandSearch = Utils.castView(view, R.id.btn_stand_search, "field 'btnStandSearch'", RoundButton.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stand_insert, "field 'btnStandInsert' and method 'onViewClicked'");
    target.btnStandInsert = Utils.castView(view, R.id.btn_stand_insert, "field 'btnStandInsert'", RoundButton.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit, switch and cancel-camera buttons only get a listener and have no field in the
    // activity, so unbind can reach them solely through the views stored here.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "method 'onViewClicked'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel_cam, "method 'onViewClicked'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still null
    // the activity's view fields.
    DoMatchPersonActivity target = this.target;
    // The first call nulls target, so any later call stops here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.llStandMain = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.cardSearchEdit = null;
    target.spOrg = null;
    target.etSearch = null;
    target.llMain = null;
    target.btnCardSearch = null;
    target.surfaceView = null;
    target.tvStandCount = null;
    target.tvUpCount = null;
    target.btnStandSearch = null;
    target.btnStandInsert = null;

    // Each listener holds the activity, so detaching it before dropping the view keeps the views
    // from keeping the activity reachable.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
