/*
 * Shows one diversion: the incoming ship's name and cargo beside the receiving ship's name, the
 * volume moved and the time. It keeps both ships as fields and as JSON text in its arguments.
 * onCreate rebuilds the fields from that text when the fragment was recreated through the empty
 * constructor.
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
 * 分流详情：one diversion picked in the diversion list, the incoming ship's name and cargo with the
 * ship the cargo went to, its volume and time.
 */
public class Frag_FenLiu_ShowInfo extends Fragment {
    JSONObject m_InShip;
    JSONObject m_OutShip;

    public Frag_FenLiu_ShowInfo() {
    }

    public Frag_FenLiu_ShowInfo(JSONObject inShip, JSONObject outShip) {
        m_InShip = inShip;
        m_OutShip = outShip;
        Bundle args = new Bundle();
        // toJSONString is called on each ship here, so both ships must be non-null when this
        // constructor runs.
        args.putString("inShip", inShip.toJSONString());
        args.putString("outShip", outShip.toJSONString());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (m_InShip == null) {
            m_InShip = JSONObject.parseObject(getArguments().getString("inShip"));
            m_OutShip = JSONObject.parseObject(getArguments().getString("outShip"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_hx_fenliu_showinfo, container, false);
        ((TextView) view.findViewById(R.id.lb_hx_ShipName)).setText(m_InShip.getString("shipName"));
        ((TextView) view.findViewById(R.id.lbTxt_hx_CargoName)).setText(m_InShip.getString("cargoName"));
        ((TextView) view.findViewById(R.id.txt_fenliu_ship)).setText(m_OutShip.getString("shipName"));
        ((TextView) view.findViewById(R.id.txt_fenliu_volume)).setText(m_OutShip.getString("volume"));
        ((TextView) view.findViewById(R.id.txt_fenliu_time)).setText(m_OutShip.getString("createTime"));
        return view;
    }
}
