/*
 * Fills the storage-entry layout from a transport order. It shows the order number and the parsed
 * transport quantity, and puts the converted allowance into the plan, remaining and
 * total-remaining fields. The plan input is capped through CashierInputFilter at the transport
 * quantity rounded up. The row index and order number are kept in public fields. Callers add
 * TextWatchers through onPlanNumChangedListner.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.utils.CashierInputFilter;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.StringUtils;

import java.math.BigDecimal;

/**
 * 转运录入仓储
 */
public class OneTransStorageOrderView extends LinearLayout {

    //当前订单索引
    public int orderIndex = 0;
    //当前订单号
    public String order_vo = "";

    public OneTransStorageOrderView(Context context, TransportOder bean, int index) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_oil_storage_order, this);
        ButterKnife.bind(this, view);

        orderIndex = index;
        // This cap stays in force when bean is null.
        int max = 1000000;
        if (null != bean) {
            String orderVo = bean.getTransport_vo();
            if (StringUtils.isStrEmpty(orderVo))
                orderVo = "";
            order_vo = orderVo;

            tvSewageOrdernumber.setText(orderVo);
            String transportNum = bean.getTransport_num();
            double transportQty = 0;
            // Only strings that StringUtils.isNumber2 accepts are parsed. Anything else leaves the
            // quantity at 0, which also makes the cap 0.
            if (StringUtils.isNumber2(transportNum)) {
                // Parsed through BigDecimal, then narrowed to double for display and rounding.
                transportQty = new BigDecimal(transportNum).doubleValue();
            }
            //计划转运量
            String unit = bean.getUnit();
            double allowance = bean.getAllowance();
            String planStr = "";
            // There is no try here, so an exception from allowanceTransNum propagates out of the
            // constructor.
            planStr += NumberUtil.allowanceTransNum(allowance, unit);
            // For example, "7.2" parses to 7.2 and gives a cap of 8.
            max = (int) Math.ceil(transportQty);
            // Java's default double formatting applies, so "7" is shown as "7.0".
            etAllNum.setText(transportQty + "");
            etPlanNum.setText(planStr);
            etSurplusNum.setText(planStr);
            etTotalSurplusNum.setText(planStr);

            if (StringUtils.isStrNotEmpty(unit)) {
                iv1.setText(unit);
                iv2.setText(unit);
                iv3.setText(unit);
            }
        }

        // setFilters replaces any filters set by the layout.
        InputFilter[] filters = {new CashierInputFilter(8, max)};
        etPlanNum.setFilters(filters);


    }


    /**
     * Each call adds one more watcher; earlier watchers stay attached.
     */
    public void onPlanNumChangedListner(TextWatcher watcher) {
        etPlanNum.addTextChangedListener(watcher);
    }

    //转运联单号
    TextView tvSewageOrdernumber;
    LinearLayout linUp;
    //联单允许数量
    TextView etAllNum;
    //剩余可转运量
    TextView etSurplusNum;
    //总计剩余可转运
    TextView etTotalSurplusNum;
    //计划转运量
    BootstrapEditText etPlanNum;
    LinearLayout linPolutionMsg;
    LinearLayout llMainBody;

    TextView iv1;
    TextView iv2;
    TextView iv3;
}
