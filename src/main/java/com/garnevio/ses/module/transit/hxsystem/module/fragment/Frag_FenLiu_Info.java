/*
 * Shows one incoming ship's name, cargo, voyage number and its three quantities in one layout. The
 * four-argument constructor keeps the values in fields and also copies them into the arguments
 * bundle, with both ships stored as JSON text. When the system recreates the fragment through the
 * empty constructor, the fields are null and onCreate rebuilds them from that bundle. onCreateView
 * reads only the incoming ship.
 */
package com.garnevio.ses.module.transit.hxsystem.module.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.R;

/**
 * 分流信息：the incoming ship that a verification code found (its name, cargo, voyage number and
 * volume / inventory / estimated inventory), opened from the info search (type 1) or from the
 * diversion list's add button (type 2); outShip is the diversion in question, if any.
 */
public class Frag_FenLiu_Info extends Fragment {
    int m_Mode;
    int m_Type;
    JSONObject m_InShip;
    JSONObject m_OutShip;

    public Frag_FenLiu_Info() {
    }

    public Frag_FenLiu_Info(int mode, int type, JSONObject inShip, JSONObject outShip) {
        m_Mode = mode;
        m_Type = type;
        m_InShip = inShip;
        m_OutShip = outShip;
        // The bundle survives recreation but the fields do not, so these keys must match the ones
        // onCreate reads back.
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("type", type);
        args.putString("inShip", JSONObject.toJSONString(inShip));
        args.putString("outShip", JSONObject.toJSONString(outShip));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (m_InShip == null) {
            m_Mode = getArguments().getInt("mode");
            m_Type = getArguments().getInt("type");
            m_InShip = JSONObject.parseObject(getArguments().getString("inShip"));
            m_OutShip = JSONObject.parseObject(getArguments().getString("outShip"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The quantities are joined with padded slashes. For example, volume 120, inventory 80 and
        // estimate 60 give "120  /  80  /  60". Each of the three must be present, since toString
        // is called on each one.
        View view = inflater.inflate(R.layout.frag_hx_fenliu_info, container, false);
        ((TextView) view.findViewById(R.id.lb_hx_ShipName)).setText(m_InShip.getString("shipName"));
        ((TextView) view.findViewById(R.id.lbTxt_hx_CargoName)).setText(m_InShip.getString("cargoName"));
        ((TextView) view.findViewById(R.id.lbTxt_hx_VoyageNumber)).setText(m_InShip.getString("voyageNumber"));
        ((TextView) view.findViewById(R.id.lbTxt_hx_Volume)).setText(m_InShip.getBigDecimal("volume").toString()
                + "  /  " + m_InShip.getBigDecimal("inventory").toString()
                + "  /  " + m_InShip.getBigDecimal("estimateInventory").toString());
        return view;
    }
}
