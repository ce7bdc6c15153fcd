/*
 * Binds each PolluteShip to an item_pollute_ship row, showing its Chinese ship name, MMSI and
 * nation.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.PolluteShip;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class PolluteShipAdapter extends RecyclerArrayAdapter<PolluteShip> {

    public PolluteShipAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    /**
     * Views are found by id once, when the holder is created. setData rewrites every field on each
     * bind, so no text is left over from an earlier item.
     */
    public class MyViewHolder extends  BaseViewHolder<PolluteShip> {

        TextView tvShipName = $(R.id.tv_ship_name);
        RoundButton tvNation = $(R.id.tv_nation);
        TextView tvMmsi = $(R.id.tv_mmsi);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pollute_ship);
        }


        @Override
        public void setData(PolluteShip polluteShip) {
            super.setData(polluteShip);

            String shipname_cn = polluteShip.getShipname_cn();
            // Only the name gets a visible placeholder when StringUtils.isStrEmpty reports it
            // empty; MMSI and nation fall back to an empty string, so their views show blank.
            String shipname = (StringUtils.isStrEmpty(shipname_cn))?"未知":shipname_cn;
            tvShipName.setText(shipname);

            String mmsi = polluteShip.getMmsi();
            mmsi = (StringUtils.isStrEmpty(mmsi))?"":mmsi;
            tvMmsi.setText(mmsi);

            String nationName = polluteShip.getNation();
            nationName = !StringUtils.isStrEmpty(nationName) ?nationName:"";
            tvNation.setText(nationName);
        }
    }
}
