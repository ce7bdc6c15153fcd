package com.garnevio.ses.module.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * One reported crew member in the manning check: name, ID card, duty and the face check result
 * (has: 1 passed, 0 failed, anything else not yet checked) in the colour the caller gives, with
 * the button that starts the face check.
 */
public class OneCrewView extends LinearLayout {
    TextView tvCrewName;
    TextView tvCrewCard;
    TextView tvCrewState;
    Button btnCheckFace;

    public OneCrewView(Context context, MatchCrewInfo item, Integer has, int colorCode, String roleName) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_one_crew, this);
        tvCrewName = (TextView) findViewById(R.id.tv_crew_name);
        tvCrewCard = (TextView) findViewById(R.id.tv_crew_card);
        tvCrewState = (TextView) findViewById(R.id.tv_has_check);
        btnCheckFace = (Button) findViewById(R.id.btn_check_face);
        // With a null item, name and ID card keep whatever the layout sets.
        if (item != null) {
            String name = isNull(item.getNAME());
            if (StringUtils.isStrNotEmpty(roleName)) {
                // The duty is added in full-width brackets, e.g. "张三（船长）".
                name = name + "（" + roleName + "）";
            }
            tvCrewName.setText(name);
            tvCrewCard.setText(isNull(item.getIDCARDNO()));
        }
        String state = "未核验";
        // has is checked for null before each comparison, because comparing a null Integer with an
        // int throws. Null and any value other than 0 or 1 show "未核验".
        if (has != null && has == 1) {
            state = "已通过";
        } else if (has != null && has == 0) {
            state = "未通过";
        }
        tvCrewState.setText(state);
        // The caller's colour is used whatever the state.
        tvCrewState.setTextColor(colorCode);
    }

    public void setCheckFace(OnClickListener listener) {
        btnCheckFace.setOnClickListener(listener);
    }

    private String isNull(String str) {
        return StringUtils.isStrEmpty(str) ? "" : str;
    }
}
