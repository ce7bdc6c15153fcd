/*
 * Shows one MatchRole as a row of two texts, its post name and its crew number, inflated from
 * item_match_staff.
 */
package com.garnevio.ses.activity.face.Insight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.match0.MatchRole;

/**
 * 雇佣详情
 */

public class EmployDetailView extends LinearLayout {

    TextView itemMatchDuty;
    TextView itemMatchCount;

    public EmployDetailView(Context context, MatchRole matchRole) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_match_staff, this);
        itemMatchDuty = (TextView) findViewById(R.id.item_match_duty);
        itemMatchCount = (TextView) findViewById(R.id.item_match_count);
        // The texts are set only when a role is given. For a null role, both text views keep
        // whatever the layout sets.
        if (matchRole != null) {
            itemMatchDuty.setText(matchRole.getPOSTNAMECN());
            itemMatchCount.setText(matchRole.getCREWNUMBER());
        }
    }
}
