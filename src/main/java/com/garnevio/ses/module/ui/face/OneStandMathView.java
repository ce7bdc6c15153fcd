/*
 * Builds one standard-staffing row with the post name, two counts and a difference count, and can
 * color the difference.
 */
package com.garnevio.ses.module.ui.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * 标准人员匹配 Item
 */

public class OneStandMathView extends LinearLayout {
    TextView tvPostNameCn;
    TextView tvNum;
    TextView tvUpNum;
    TextView tvSubNum;

    public String isNull(String str) {
        return StringUtils.isStrEmpty(str) ? "" : str;
    }

    public OneStandMathView(Context context, String postNameCn, Integer num, Integer upNum, int textColor, int subNum) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_one_stand_match, this);
        tvPostNameCn = (TextView) findViewById(R.id.tv_postNameCn);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvUpNum = (TextView) findViewById(R.id.tv_up_num);
        tvSubNum = (TextView) findViewById(R.id.tv_sub_num);
        tvPostNameCn.setText(isNull(postNameCn));
        // A null count displays as "0".
        tvNum.setText(num == null ? "0" : String.valueOf(num));
        tvUpNum.setText(upNum == null ? "0" : String.valueOf(upNum));
        // A negative difference is shown as 0, so -2 displays "0" while 3 displays "3".
        tvSubNum.setText(subNum >= 0 ? String.valueOf(subNum) : "0");

        // Passing -1 keeps the layout's own color for the difference text, and any other value is
        // applied as a color int.
        if (textColor != -1) {
            tvSubNum.setTextColor(textColor);
        }

    }
}
