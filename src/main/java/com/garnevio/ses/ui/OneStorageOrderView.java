/*
 * Fills a storage-entry row from a receive record and limits what may be typed as the plan amount.
 * The constructor shows the order number and the received quantity, then puts one converted
 * allowance string into the plan, remaining and total-remaining fields. The row's index and order
 * number go into public fields so that callers can tell rows apart. The plan input is capped
 * through CashierInputFilter at the received quantity rounded up. Callers react to edits by adding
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
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.utils.CashierInputFilter;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * 接收仓储计划  填写仓储  三个数量
 */
public class OneStorageOrderView extends LinearLayout {

    //当前订单索引
    public int orderIndex = 0;
    //当前订单号
    public String order_vo = "";

    /**
     * index is stored as given, without a range check.
     */
    public OneStorageOrderView(Context context, LdReceiveData bean, int index) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_oil_storage_order, this);
        ButterKnife.bind(this, view);

        orderIndex = index;
        // This cap stays in force when bean is null.
        int max = 1000000;
        // Reset so that a null bean leaves order_vo empty.
        order_vo = "";
        if (null != bean) {
            String orderVo = bean.getReceive_vo();
            if (StringUtils.isStrEmpty(orderVo))
                orderVo = "";
            order_vo = orderVo;
            tvSewageOrdernumber.setText(orderVo);
            double x = bean.getReceive_num();
            //计划转运量
            double y = bean.getAllowance();
            // Rounded up, then narrowed to int. For example, a received quantity of 12.3 gives a
            // cap of 13. Values above Integer.MAX_VALUE narrow to that maximum.
            max = (int) Math.ceil(x);
            String unit = bean.getUnit();
            // Shown with Java's default double formatting, so 12 appears as "12.0".
            etAllNum.setText(x + "");
            String planStr = "";
            // If the conversion throws, the exception is printed and planStr stays "", so all
            // three fields below show empty text.
            try {
                planStr += NumberUtil.allowanceTransNum(y, unit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The plan, remaining and total-remaining fields all start from the same converted
            // allowance.
            etPlanNum.setText(planStr);
            etSurplusNum.setText(planStr);
            etTotalSurplusNum.setText(planStr);

            // When unit is empty, the three unit labels keep their layout text.
            if (StringUtils.isStrNotEmpty(unit)) {
                iv1.setText(unit);
                iv2.setText(unit);
                iv3.setText(unit);
            }
        }

        // setFilters replaces the field's whole filter array, so any filter set in the layout no
        // longer applies. The 8 and max arguments are interpreted by CashierInputFilter.
        InputFilter[] filters = {new CashierInputFilter(8, max)};
        etPlanNum.setFilters(filters);
    }


    /**
     * Adds rather than replaces, so each call stacks one more watcher, and every watcher fires on
     * each edit.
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
