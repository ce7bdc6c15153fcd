/*
 * Renders one pollutant detail line from a PolluteDetail: the type name, amount and unit, an
 * optional oil-degree row, a danger amount with its unit, and a delete button the caller wires up.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

public class OnePolluteDetailView extends LinearLayout {
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_pollute_num)
    TextView tvPolluteNum;
    @BindView(R.id.tv_pollute_unit)
    TextView tvPolluteUnit;
    @BindView(R.id.tv_oil_degree)
    TextView tvOilDegree;
    @BindView(R.id.ll_oil_degree)
    LinearLayout llOilDegree;
    @BindView(R.id.tv_danger_num)
    TextView tvDangerNum;
    @BindView(R.id.tv_danger_unit)
    TextView tvDangerUnit;
    @BindView(R.id.bt_del)
    RoundButton btDel;

    /**
     * Returns "" when StringUtils reports the value as empty, otherwise the value unchanged.
     */
    public String isNull(String s) {
        if (StringUtils.isStrEmpty(s)) {
            return "";
        }
        return s;
    }

    public OnePolluteDetailView(Context context, PolluteDetail polluteDetail) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_pollute_detail, this);
        ButterKnife.bind(this, view);
        // With a null detail the labels keep their layout defaults.
        if (polluteDetail == null) {
            return;
        }

        String typeName = polluteDetail.getTypeName();
        typeName = StringUtils.isStrEmpty(typeName) ? "未知" : typeName;
        tvTypeName.setText(typeName);

        double pollutantNum = polluteDetail.getPollutantNum();
        // Concatenating a double always shows a decimal part, so 3 is displayed as "3.0" and 2.5
        // as "2.5".
        tvPolluteNum.setText("" + pollutantNum);

        String unit = polluteDetail.getUnit();
        tvPolluteUnit.setText(isNull(unit));

        String remark1 = polluteDetail.getRemark1();
        // The oil-degree row is made visible only when remark1 has text; otherwise its visibility
        // stays as the layout defines it.
        if (StringUtils.isStrNotEmpty(remark1)) {
            llOilDegree.setVisibility(View.VISIBLE);
            tvOilDegree.setText(isNull(remark1));
        }

        // remark2 fills the danger amount field, and an empty value shows as blank.
        tvDangerNum.setText(isNull(polluteDetail.getRemark2()));

        tvDangerUnit.setText(isNull(polluteDetail.getDangerUnit()));
    }

    /**
     * The caller's handler is the only action attached to the delete button.
     */
    public void setOndelListner(OnClickListener onclickListener) {
        btDel.setOnClickListener(onclickListener);
    }
}
