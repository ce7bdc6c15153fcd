/*
 * Builds one travelling-companion row for the order form. It shows the partner's name, ID card
 * number and mobile, and has a delete area whose click action the owner supplies.
 */
package com.garnevio.ses.module.ui.little_traffic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.MyPartner;

/**
 * 下单添加同行人Item
 */

public class OrderAddPartnerView extends LinearLayout {
    TextView tvPartnerName;
    TextView tvPartnerIdCard;
    TextView tvPartnerMobile;
    LinearLayout linDeletePartner;

    public OrderAddPartnerView(Context context, MyPartner myPartner){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_orderpartner, this);

        tvPartnerName = findViewById(R.id.tv_partner_name);
        tvPartnerIdCard = findViewById(R.id.tv_partner_IdCard);
        tvPartnerMobile = findViewById(R.id.tv_partner_mobile);
        linDeletePartner = findViewById(R.id.lin_delete_partner);

        // A null partner leaves the three texts as inflated.
        if (myPartner != null){
            String name;
            name = myPartner.getName();
            // The library check is true for null or zero-length text, so either case shows the
            // placeholder, while whitespace-only values are shown as they are.
            if (StringUtils.isEmpty(name)){
                name = "未知";
            }
            tvPartnerName.setText(name);

            String idcard;
            idcard = myPartner.getCardno();
            if (StringUtils.isEmpty(idcard)){
                idcard = "未知";
            }
            tvPartnerIdCard.setText(idcard);

            String mobile;
            mobile = myPartner.getMobile();
            if (StringUtils.isEmpty(mobile)){
                mobile = "未知";
            }
            tvPartnerMobile.setText(mobile);
        }

    }

    /**
     * Sets the click handler on the whole delete container, not on a single icon, and the listener
     * receives that container as its view.
     */
    public void setOnDelListener(View.OnClickListener onDelListener){
        linDeletePartner.setOnClickListener(onDelListener);
    }
}
