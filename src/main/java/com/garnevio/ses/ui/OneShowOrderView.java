/*
 * A read-only order row that inflates its layout into itself and fills the order number, quantity
 * and unit from a receive record, a transport order, or both. When both are given, the transport
 * order is applied second, so its quantity and number replace the receive record's. Whenever
 * either bean is present, the unit label is the cubic-metre name.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.utils.common.StringUtils;

public class OneShowOrderView extends LinearLayout {

    public OneShowOrderView(Context context, LdReceiveData bean, TransportOder bean2) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_show_oil_order, this);
        // Binding has to follow inflation, because the ids are only looked up under view once the
        // layout has been added.
        ButterKnife.bind(this, view);


        // With both beans null, every field keeps whatever text the layout gives it.
        if (null != bean) {
            String x = bean.getPar_quantity();
            // Values that StringUtils.isStrEmpty treats as empty are shown as "" rather than
            // passed through raw.
            etAllNum.setText(StringUtils.isStrEmpty(x) ? "" : x);
            x = bean.getReceive_vo();
            tvSewageOrdernumber.setText(StringUtils.isStrEmpty(x) ? "" : x);
            iv1.setText(PulluteUnitEnum.CUBIC_METRE.getName());
        }
        // Runs after the receive branch, so its values win when both beans are non-null.
        if (null != bean2) {
            //额定数量
            String x = bean2.getPar_quantity();
            String x2 = bean2.getTransport_vo();
            etAllNum.setText(StringUtils.isStrEmpty(x) ? "" : x);
            tvSewageOrdernumber.setText(StringUtils.isStrEmpty(x2) ? "" : x2);

            iv1.setText(PulluteUnitEnum.CUBIC_METRE.getName());
        }
    }


    //转运联单号
    TextView tvSewageOrdernumber;
    /**
     * Set by ButterKnife.bind through OneShowOrderView_ViewBinding, so the fields are null until
     * the constructor has bound them.
     */
    TextView etAllNum;
    TextView iv1;
    LinearLayout linUp;
    LinearLayout llMainBody;


}
