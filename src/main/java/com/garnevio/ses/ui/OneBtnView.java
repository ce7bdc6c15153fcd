/*
 * Inflates a single blue text layout into this LinearLayout and shows the given string in it; a
 * null or empty string leaves the layout's own text.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.utils.common.StringUtils;

public class OneBtnView extends LinearLayout {
    TextView tvname;
    public OneBtnView(Context context ,String str) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_one_txt_view_blue,this);
        tvname = view.findViewById(R.id.iv_name);
        if(StringUtils.isStrNotEmpty(str)){
            tvname.setText(str);
        }
    }
}
