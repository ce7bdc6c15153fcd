/*
 * Inflates its layout into itself and fills the name and amount text views from one discount bean.
 * The amount is shown with a minus sign and two decimals.
 */
package com.garnevio.ses.module.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.UserdDiscountBean;
import com.garnevio.ses.utils.common.StringUtils;

import java.text.DecimalFormat;

/**
 * One discount used on an oil order: its name and the amount taken off.
 */
public class OneUserdDiscountView extends LinearLayout {
    TextView tvDiscountName;
    TextView tvPreferMoney;

    public OneUserdDiscountView(Context context, UserdDiscountBean discount) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_one_userd_discount, this);
        tvDiscountName = (TextView) findViewById(R.id.tv_discount_name);
        tvPreferMoney = (TextView) findViewById(R.id.tv_prefer_money);
        // A null discount leaves both texts as the layout defines them.
        if (discount != null) {
            tvDiscountName.setText(StringUtils.isStrEmpty(discount.getDiscount_name()) ? "" : discount.getDiscount_name());
            Double money = discount.getPrefer_money();
            // Format "0.00" always gives two decimals: 5 shows "-5.00", 3.5 shows "-3.50", and a
            // null amount shows "-0.00".
            tvPreferMoney.setText("-" + new DecimalFormat("0.00").format(money == null ? 0 : money));
        }
    }
}
