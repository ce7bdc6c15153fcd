/*
 * Wires FaceHomeFragment to its layout: the constructor looks up two views and stores them in the
 * fragment's fields. It then finds eight clickable entries and gives each one a debouncing
 * listener that forwards to target.onViewClicked. Each entry's view is also kept in a field here
 * so that unbind can reach it again later. unbind runs at most once, after the constructor, and
 * clears the fragment's fields, the listeners and every stored reference.
 */
package com.garnevio.ses.activity.face.Menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

/**
 * Binds FaceHomeFragment's views and its onViewClicked menu entries, as the other checked-in
 * _ViewBinding classes do (this one was missing, so ButterKnife.bind left every field null).
 */
public class FaceHomeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null between construction and unbind and null afterwards,
   * which is how a second unbind is detected.
   */
  private FaceHomeFragment target;
  /**
   * These eight view fields exist so that unbind can reach the same views and remove the listeners
   * set in the constructor.
   */
  private View linearUserView;
  private View llCrewCheckView;
  private View llCrewLowView;
  private View linearCreditView;
  private View llPromiseBookView;
  private View llCrewDissmalView;
  private View llQrCodeView;
  private View llInOutReportView;

  public FaceHomeFragment_ViewBinding(final FaceHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error, so a layout without a matching
    // id fails here rather than later with a null field.
    target.llCrewRecognition = Utils.findRequiredViewAsType(source, R.id.ll_crew_recognition, "field 'llCrewRecognition'", LinearLayout.class);
    target.imgTest = Utils.findRequiredViewAsType(source, R.id.img_test, "field 'imgTest'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_user, "method 'onViewClicked'");
    linearUserView = view;
    // All eight listeners pass the clicked view to the same onViewClicked, so the fragment must
    // tell the entries apart by that view's id. The debouncing base class drops repeat clicks that
    // arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_crew_check, "method 'onViewClicked'");
    llCrewCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_crew_low, "method 'onViewClicked'");
    llCrewLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Credit, "method 'onViewClicked'");
    linearCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promise_book, "method 'onViewClicked'");
    llPromiseBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_crew_dissmal, "method 'onViewClicked'");
    llCrewDissmalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrCode, "method 'onViewClicked'");
    llQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inOut_report, "method 'onViewClicked'");
    llInOutReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceHomeFragment target = this.target;
    // A second call fails here at once instead of hitting null view fields in the listener removal
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCrewRecognition = null;
    target.imgTest = null;

    // Clearing the listener releases the anonymous class, which holds the fragment through the
    // captured target.
    linearUserView.setOnClickListener(null);
    linearUserView = null;
    llCrewCheckView.setOnClickListener(null);
    llCrewCheckView = null;
    llCrewLowView.setOnClickListener(null);
    llCrewLowView = null;
    linearCreditView.setOnClickListener(null);
    linearCreditView = null;
    llPromiseBookView.setOnClickListener(null);
    llPromiseBookView = null;
    llCrewDissmalView.setOnClickListener(null);
    llCrewDissmalView = null;
    llQrCodeView.setOnClickListener(null);
    llQrCodeView = null;
    llInOutReportView.setOnClickListener(null);
    llInOutReportView = null;
  }
}
