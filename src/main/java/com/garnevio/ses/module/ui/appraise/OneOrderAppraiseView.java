/*
 * Builds one pending-appraisal order card by inflating its layout and copying the order number,
 * creation time, total amount and paid amount from the bean into text views. All of this happens
 * in the constructor, so each order needs a new view.
 */
package com.garnevio.ses.module.ui.appraise;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.OrderAppraiseBean;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * 待评价订单列表Item
 */

public class OneOrderAppraiseView extends LinearLayout {
    TextView tvOrderNum;
    TextView tvCreateTime;
    TextView tvTotalMoney;
    TextView tvPayMoney;
    LinearLayout llGoods;


    public OneOrderAppraiseView(Context context,OrderAppraiseBean orderAppraiseBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_one_order_do_appraise, this);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);

        // A null bean leaves all four text views as inflated.
        if (orderAppraiseBean != null){
            String orderNum = orderAppraiseBean.getOrder_num();
            // An order number that the helper reports as empty shows a placeholder instead, while
            // an empty creation time below is shown as an empty string.
            if (StringUtils.isStrEmpty(orderNum)){
                orderNum = "未知";
            }
            tvOrderNum.setText(orderNum);
            String createTime = orderAppraiseBean.getCreate_time();
            if (StringUtils.isStrEmpty(createTime)){
                createTime = "";
            }
            tvCreateTime.setText(createTime);
            Double totalMoney = orderAppraiseBean.getTotal_money();
            String strTotalMoney = "";
            // A missing amount shows as empty text, and a present one uses Double formatting, so
            // 58 becomes "58.0".
            if (totalMoney != null){
                strTotalMoney = String.valueOf(totalMoney);
            }
            tvTotalMoney.setText(strTotalMoney);
            Double payMoney = orderAppraiseBean.getPay_money();
            String strPayMoney = "";
            if (payMoney != null){
                strPayMoney = String.valueOf(payMoney);
            }
            tvPayMoney.setText(strPayMoney);
        }

    }

}
