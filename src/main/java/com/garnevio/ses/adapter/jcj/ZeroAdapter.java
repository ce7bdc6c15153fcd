/*
 * Binds each ZeroApply to a row from item_zero_oil_polution showing its number, creation time,
 * pollutant type, amount, unit and status name. The pollutant type code is turned into a name
 * through ConstantsP.POLUTION_TYPES_MAP. The status code is turned into a name through stateMap,
 * which the constructor fills from GreasyAdapter.putStateNames before any row is bound.
 */
package com.garnevio.ses.adapter.jcj;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.ZeroApply;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

/**
 * 零申报的页面页面
 */
public class ZeroAdapter extends RecyclerArrayAdapter<ZeroApply> {
    Context mContext;

    /**
     * The names of the status codes, as GreasyAdapter shows them.
     */
    private HashMap<String, String> stateMap = new HashMap<>();

    public ZeroAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Filled once per adapter; setData only reads the map afterwards.
        GreasyAdapter.putStateNames(stateMap);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ZeroApply> {
        TextView tvSewageOrdernumber;
        TextView tvSewageTime;
        TextView tvPolutionType;
        TextView tvPolutionTotal;
        TextView tvPolutionUnit;
        TextView tvOrderState;
        LinearLayout linOrderState;
        // 主体部分
        LinearLayout llMainBody;

        /**
         * 单个布局
         *
         * @param parent
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_zero_oil_polution);
            tvSewageOrdernumber = $(R.id.tv_sewage_ordernumber);
            tvSewageTime = $(R.id.tv_sewage_time);
            tvPolutionType = $(R.id.tv_polution_type);
            tvPolutionTotal = $(R.id.tv_polution_total);
            tvPolutionUnit = $(R.id.tv_polution_unit);
            tvOrderState = $(R.id.tv_order_state);
            linOrderState = $(R.id.lin_order_state);
            llMainBody = $(R.id.ll_main_body);
        }

        @Override
        public void setData(ZeroApply info) {
            super.setData(info);

            String apply_vo = info.getApply_vo();
            apply_vo = StringUtils.isStrEmpty(apply_vo) ? "暂无" : apply_vo;
            tvSewageOrdernumber.setText(apply_vo);

            String created_time = info.getCreated_time();
            // Unlike the other fields, an empty creation time shows 无 rather than a blank.
            created_time = StringUtils.isStrEmpty(created_time) ? "无" : created_time;
            tvSewageTime.setText(created_time);

            // 污染物类型
            String apply_type = info.getApply_type();
            // When the map exists, the code is always replaced by its lookup, so a code with no
            // entry becomes null and then an empty string. Only when the map is null is the raw
            // code shown. For example, with the map loaded an unknown type code shows nothing,
            // though an unknown status below shows its raw value.
            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                apply_type = ConstantsP.POLUTION_TYPES_MAP.get(apply_type);
            }
            apply_type = StringUtils.isStrEmpty(apply_type) ? "" : apply_type;
            tvPolutionType.setText(apply_type);

            String apply_num = info.getApply_num();
            apply_num = StringUtils.isStrEmpty(apply_num) ? "暂无" : apply_num;
            tvPolutionTotal.setText(apply_num);

            String unit = info.getUnit();
            unit = StringUtils.isStrEmpty(unit) ? "暂无" : unit;
            tvPolutionUnit.setText(unit);

            // 状态设置
            String status = info.getStatus();
            // A status with no entry in stateMap is shown as its raw value.
            if (StringUtils.isStrNotEmpty(status)) {
                // 不为空
                String state = stateMap.get(status);
                status = StringUtils.isStrEmpty(state) ? status : state;
            }
            // A status StringUtils reports as empty ends as an empty string, so the badge is blank
            // rather than showing a placeholder such as 暂无.
            status = StringUtils.isStrEmpty(status) ? "" : status;
            tvOrderState.setText(status);
        }
    }
}
