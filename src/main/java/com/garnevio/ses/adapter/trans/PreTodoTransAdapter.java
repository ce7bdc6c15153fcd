package com.garnevio.ses.adapter.trans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.EnumTransState;
import com.garnevio.ses.domain.trans.PreTransBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

import java.math.BigDecimal;

/**
 * 待受理/已取消的转运单列表. A pending order (stust 0) offers the transport company it names
 * (transport_comp_id) to accept or refuse it, and the company that made it (comp_id) to cancel
 * it; a refused or cancelled order shows which of the two it was.
 */
public class PreTodoTransAdapter extends RecyclerArrayAdapter<PreTransBean> {

    Context mContext;
    private static OnMyItemClickListener onItemClickListener;

    public interface OnMyItemClickListener {

        void onRefuseClick(int position);

        void onConfirmClick(int position);

        void onCancelClick(int position);

        void onShowDetailListener(int position);

        void onTransListener(int position);

        void onStorageListener(int position);
    }

    public PreTodoTransAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class MyViewHolder extends BaseViewHolder<PreTransBean> {

        TextView tvOrderVo = $(R.id.tv_order_vo);//运输单号
        TextView tvOrderState = $(R.id.tv_order_state);//订单状态
        TextView tvPolutionType = $(R.id.tv_polution_type);//污染物的类型
        TextView tvPolutionNum = $(R.id.tv_polution_num);//污染物的数量
        TextView tvPolutionUnit = $(R.id.tv_polution_unit);//污染物的单位
        TextView tvTransComp = $(R.id.tv_trans_comp);//申请单位
        TextView tvSewageTime = $(R.id.tv_sewage_time);//申请时间
        TextView tvTransPhone = $(R.id.tv_trans_phone);//联系电话
        TextView tvTransPlace = $(R.id.tv_trans_place);//起运地点
        LinearLayout llMainBody = $(R.id.ll_main_body);

        RoundButton btnCancel = $(R.id.btn_cancel);
        RoundButton btnRefuse = $(R.id.btn_refuse);
        RoundButton btnConfirm = $(R.id.btn_confirm);
        RoundButton btnStorage = $(R.id.btn_storage);
        RoundButton btnTrans = $(R.id.btn_trans);
        RoundButton btnHandReceive = $(R.id.btn_hand_receive);
        RoundButton btnHandHandler = $(R.id.btn_hand_confrim);

        public MyViewHolder(ViewGroup vg) {
            super(vg, R.layout.item_pre_trans2);
        }

        public String isNull(String s) {
            return StringUtils.isStrEmpty(s) ? "" : s;
        }

        @Override
        public void setData(PreTransBean bean) {
            super.setData(bean);
            btnCancel.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnStorage.setVisibility(View.GONE);
            btnTrans.setVisibility(View.GONE);
            btnHandReceive.setVisibility(View.GONE);
            btnHandHandler.setVisibility(View.GONE);

            String transportVo = bean.getTransport_vo();
            tvOrderVo.setText(StringUtils.isStrEmpty(transportVo) ? "暂无" : transportVo);
            tvTransComp.setText(isNull(bean.getCreated_by()));
            tvSewageTime.setText(isNull(bean.getCreated_time()));
            tvTransPhone.setText(isNull(bean.getPhone()));
            tvTransPlace.setText(isNull(bean.getTransport_start()));

            String polutionType = bean.getTransport_pollutant_type();
            if (ConstantsP.POLUTION_TYPES_MAP != null && ConstantsP.POLUTION_TYPES_MAP.get(polutionType) != null) {
                polutionType = ConstantsP.POLUTION_TYPES_MAP.get(polutionType);
            }
            tvPolutionType.setText(isNull(polutionType));
            tvPolutionNum.setText(new BigDecimal(String.valueOf(bean.getTransport_num())).toPlainString());
            String unit = bean.getUnit();
            tvPolutionUnit.setText(StringUtils.isStrEmpty(unit) ? "暂无" : unit);

            String myCompany = ConstantsP.JCJ_LOGIN_USER == null ? null : ConstantsP.JCJ_LOGIN_USER.getCompanyId();
            if (bean.getStust() == 0) {
                tvOrderState.setText("待受理");
                if (myCompany != null && myCompany.equals(bean.getTransport_comp_id())) {
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnRefuse.setVisibility(View.VISIBLE);
                }
                if (myCompany != null && myCompany.equals(bean.getComp_id())) {
                    btnCancel.setVisibility(View.VISIBLE);
                }
            } else if (bean.getResult_code() == EnumTransState.REFUSE.getType()) {
                tvOrderState.setText("已拒绝");
            } else {
                tvOrderState.setText("已取消");
            }

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onCancelClick(getAdapterPosition());
                }
            });
            btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onRefuseClick(getAdapterPosition());
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onConfirmClick(getAdapterPosition());
                }
            });
            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });
        }
    }
}
