/*
 * Builds one row that compares a duty's standard staff count with the counted number. It shows
 * both counts as text and a pass or no-pass icon. All the work happens in the constructor.
 */
package com.garnevio.ses.module.ui.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * 职务定员匹配Item --- 标准定员配备的系统职权与配备的系统职权
 */

public class MatchingStaffComparisonView extends LinearLayout {
    TextView tvComparisonDifference;
    TextView tvComparisonDuty;
    TextView tvComparisonStandard;
    TextView tvComparisonCheck;
    ImageView imgState;



    /**
     * Maps a string that the helper reports as empty to "" and returns any other input unchanged.
     */
    public String isNull(String str) {
        return StringUtils.isStrEmpty(str) ? "" : str;
    }

    public MatchingStaffComparisonView(Context context,
                                       String duty,
                                       Integer standard,
                                       Integer check,
                                       int nDifference,
                                       int nState) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_matching_staff_comparison, this);
        tvComparisonDuty = (TextView) findViewById(R.id.tv_comparison_duty);
        tvComparisonStandard = (TextView) findViewById(R.id.tv_comparison_standard);
        tvComparisonCheck = (TextView) findViewById(R.id.tv_comparison_check);
        imgState = (ImageView) findViewById(R.id.img_state);

        tvComparisonDuty.setText(duty);
        // Concatenating with "" turns each Integer into its decimal text, so 3 becomes "3".
        tvComparisonStandard.setText("" + standard);
        tvComparisonCheck.setText("" + check);

        // The icon depends only on whether the two counts match: standard 4 with check 4 gives the
        // pass image, and 4 with 3 gives the no-pass image.
        if ((standard-check) == 0){
            imgState.setImageDrawable(context.getResources().getDrawable(R.drawable.img_pass));
        }else {
            imgState.setImageDrawable(context.getResources().getDrawable(R.drawable.img_nopass));
        }

    }
}
