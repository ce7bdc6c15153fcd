/*
 * Connects EligibilitiesHistoryFragment's list and empty-view fields to views in its layout by id
 * when ButterKnife.bind runs, and sets both back to null on unbind.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class EligibilitiesHistoryFragment_ViewBinding implements Unbinder {
  private EligibilitiesHistoryFragment target;

  public EligibilitiesHistoryFragment_ViewBinding(EligibilitiesHistoryFragment target, View source) {
    this.target = target;

    // Throws if source lacks rec_eligibilities_his or that view is not an EasyRecyclerView; the
    // same holds for the empty view below.
    target.recEligibilitiesHis = Utils.findRequiredViewAsType(source, R.id.rec_eligibilities_his, "field 'recEligibilitiesHis'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.emptyView_eli_his, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    EligibilitiesHistoryFragment target = this.target;
    // Only the first unbind clears the fields; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recEligibilitiesHis = null;
    target.empty = null;
  }
}
