/*
 * Binds the seventeen view fields of BoatScoreAdapter.MyViewHolder to views found under a source
 * view, and clears them again on unbind. The constructor resolves each id with
 * findRequiredViewAsType, which throws an error naming the field if the view is absent or not of
 * the expected type. unbind nulls the stored target and every field it set, so the holder no
 * longer references the row's views. Construction and unbind pair up once per holder.
 */
package com.garnevio.ses.adapter.pollutant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class BoatScoreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set in the constructor and reset to null by unbind, and that null is
   * how a repeated unbind is detected.
   */
  private BoatScoreAdapter.MyViewHolder target;

  public BoatScoreAdapter$MyViewHolder_ViewBinding(BoatScoreAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted string is only used in the error message raised when this id is missing or its
    // view is not an ImageView.
    target.ivBasetitleBack = Utils.findRequiredViewAsType(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    // The search-bar views are resolved the same way, so each of these ids must exist under source
    // or construction fails.
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    // These last five are the score, sewage count, rubbish count, ship name and MMSI views that
    // MyViewHolder.setData writes to.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSewageNumber = Utils.findRequiredViewAsType(source, R.id.tv_sewage_number, "field 'tvSewageNumber'", TextView.class);
    target.tvRubbishNumber = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_number, "field 'tvRubbishNumber'", TextView.class);
    target.boatName = Utils.findRequiredViewAsType(source, R.id.boat_name, "field 'boatName'", TextView.class);
    target.boatMmsi = Utils.findRequiredViewAsType(source, R.id.boat_mmsi, "field 'boatMmsi'", TextView.class);
  }

  @Override
  public void unbind() {
    BoatScoreAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, using the local copy, so any
    // later unbind hits the check above.
    this.target = null;

    // Each field bound in the constructor is nulled here; any holder code touching these views
    // after unbind gets a NullPointerException.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.llBasetitleRoot = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.tvScore = null;
    target.tvSewageNumber = null;
    target.tvRubbishNumber = null;
    target.boatName = null;
    target.boatMmsi = null;
  }
}
