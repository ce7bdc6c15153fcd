package com.garnevio.ses.module.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.GoodsDetailBean;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * One goods line of an oil order: name, quantity times unit price and the amount. The rate
 * button shows when the order may be rated and the line is not rated yet (star 5, see
 * GoodsDetailBean).
 */
public class OneGoodsView extends LinearLayout {
    TextView tvOilName;
    TextView tvOilNum;
    TextView tvPrice;
    Button btnAppraise;

    public OneGoodsView(Context context, GoodsDetailBean goods, boolean canAppraise) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_one_goods, this);
        tvOilName = (TextView) findViewById(R.id.tv_oil_name);
        tvOilNum = (TextView) findViewById(R.id.tv_oil_num);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        btnAppraise = (Button) findViewById(R.id.bt_appraise);
        if (goods != null) {
            tvOilName.setText(StringUtils.isStrEmpty(goods.getOil_name()) ? "" : goods.getOil_name());
            // String.valueOf on a Double gives text like "2.0 × 7.5", and "1.0E7" for large
            // values. A null value shows "0".
            tvOilNum.setText(num(goods.getOil_num()) + " × " + num(goods.getOil_price()));
            tvPrice.setText("¥" + num(goods.getPrice()));
            Integer star = goods.getStar();
            // star is checked for null before it is compared with 5. The button is only ever made
            // visible here, never hidden.
            if (canAppraise && star != null && star == 5) {
                btnAppraise.setVisibility(VISIBLE);
            }
        }
    }

    public void setOnAppraiseListener(OnClickListener listener) {
        btnAppraise.setOnClickListener(listener);
    }

    private String num(Double value) {
        return value == null ? "0" : String.valueOf(value);
    }
}
