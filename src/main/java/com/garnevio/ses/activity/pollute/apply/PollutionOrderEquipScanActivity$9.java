package com.garnevio.ses.activity.pollute.apply;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Binding hook for the dialog; no views need setting up, so it does nothing.
 */
class PollutionOrderEquipScanActivity$9 implements OnBindViewListener {
  final PollutionOrderEquipScanActivity outer;


  PollutionOrderEquipScanActivity$9(PollutionOrderEquipScanActivity pollutionOrderEquipScanActivity) {
    outer = pollutionOrderEquipScanActivity;
  }

  @Override
  public void bindView(BindViewHolder viewHolder) {

  }
}
