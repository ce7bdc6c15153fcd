package com.garnevio.ses.module.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * Header of one duty in the manning check: the duty name and how many crew were reported for it.
 */
public class OneCrewRoleView extends LinearLayout {
    TextView tvRoleName;
    TextView tvRoleCount;

    public OneCrewRoleView(Context context, String roleName, Integer count) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_one_crew_role, this);
        tvRoleName = (TextView) findViewById(R.id.tv_role_name);
        tvRoleCount = (TextView) findViewById(R.id.tv_role_count);
        // An empty or null duty name shows blank text.
        tvRoleName.setText(StringUtils.isStrEmpty(roleName) ? "" : roleName);
        // A null count shows "0人".
        tvRoleCount.setText((count == null ? 0 : count) + "人");
    }
}
