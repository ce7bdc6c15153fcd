/*
 * Builds one crew-on-board row and fills the name, duty and certificate position text from the
 * bean in the constructor.
 */
package com.garnevio.ses.module.ui.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InShipCrewBean;

/**
 * 在船人员 Item
 */

public class InShipCrewView extends LinearLayout {

    TextView tvCrewName;
    TextView tvCrewDuty;
    TextView tvCrewReDuty;

    public InShipCrewView(Context context, InShipCrewBean crewBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_inship_crew, this);
        tvCrewName = (TextView) findViewById(R.id.tv_crew_name);
        tvCrewDuty = (TextView) findViewById(R.id.tv_crew_duty);
        tvCrewReDuty = (TextView) findViewById(R.id.tv_crew_reDuty);

        // Each field shows "--" when it is null and is otherwise trimmed of surrounding
        // whitespace, so " Cook " displays as "Cook".
        tvCrewName.setText(crewBean.getName() == null ? "--":crewBean.getName().trim());

        tvCrewDuty.setText(crewBean.getDuty() == null ? "--":crewBean.getDuty().trim());

        tvCrewReDuty.setText(crewBean.getCertPosiName() == null ? "--":crewBean.getCertPosiName().trim());
    }
}
