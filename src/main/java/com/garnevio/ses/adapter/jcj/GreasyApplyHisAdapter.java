package com.garnevio.ses.adapter.jcj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.EnumApplyGenerState;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * Binds the receiver's LdApplyDataBean rows into item_oil_polution_apply_his: the orders a ship
 * or vehicle has taken, or those sent to a company. Beside accept, refuse, revoke and receive, a
 * taken order offers the route to the discharging ship, and a company can dispatch a waiting
 * order to one of its ships.
 */
public class GreasyApplyHisAdapter extends RecyclerArrayAdapter<LdApplyDataBean> {
    Context mContext;
    int colorOrage = -1, colorBlue = -1, colorGray = -1;
    private OnMyItemClickListener onItemClickListener;
    private String APPOINT = EnumApplyGenerState.APPOINT.getType();//指定人
    private String SELF = EnumApplyGenerState.SELF.getType();//自主接单
    private boolean isComp = false;

    public GreasyApplyHisAdapter(Context context) {
        super(context);
        mContext = context;
        colorOrage = mContext.getResources().getColor(R.color.orange_500);
        colorBlue = mContext.getResources().getColor(R.color.colorPrimary);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
        isComp = ConstantsP.JCJ_LOGIN_USER != null
                && EnumRole.CONPAMY.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<LdApplyDataBean> {
        TextView tvSewageOrdernumber, tvSewageTime, tvShipName, tvPolutionType, tvPolutionTotal,
                tvPolutionUnit, tvWorkTime, tvOrderState, tvPeopleOnline, tvDischargeTime;
        View llMainBody;
        RoundButton btnConfirm, btnReceive, btnRefuse, btnRevoke, btnRoute, btnDispatch;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_oil_polution_apply_his);
            tvSewageOrdernumber = $(R.id.tv_sewage_ordernumber);
            tvSewageTime = $(R.id.tv_sewage_time);
            tvShipName = $(R.id.tv_ship_name);
            tvPolutionType = $(R.id.tv_polution_type);
            tvPolutionTotal = $(R.id.tv_polution_total);
            tvPolutionUnit = $(R.id.tv_polution_unit);
            tvWorkTime = $(R.id.tv_work_time);
            tvOrderState = $(R.id.tv_order_state);
            tvPeopleOnline = $(R.id.tv_people_online);
            tvDischargeTime = $(R.id.tv_dischargeTime);
            llMainBody = $(R.id.ll_main_body);
            btnConfirm = $(R.id.btn_confirm);
            btnRefuse = $(R.id.btn_refuse);
            btnRevoke = $(R.id.btn_cx);
            btnReceive = $(R.id.btn_receive);
            btnRoute = $(R.id.btn_route);
            btnDispatch = $(R.id.btn_dispatch);
        }

        @Override
        public void setData(LdApplyDataBean data) {
            super.setData(data);
            btnConfirm.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            btnRevoke.setVisibility(View.GONE);
            btnReceive.setVisibility(View.GONE);
            btnRoute.setVisibility(View.GONE);
            btnDispatch.setVisibility(View.GONE);

            String voStr = data.getApply_vo();
            tvSewageOrdernumber.setText(StringUtils.isStrEmpty(voStr) ? "暂无" : voStr);
            tvSewageTime.setText(isNull(data.getApply_time()));
            tvShipName.setText(isNull(data.getShip_name_cn()));

            String applyType = data.getApply_type();
            if (ConstantsP.POLUTION_TYPES_MAP != null && ConstantsP.POLUTION_TYPES_MAP.get(applyType) != null) {
                applyType = ConstantsP.POLUTION_TYPES_MAP.get(applyType);
            }
            tvPolutionType.setText(isNull(applyType));
            String applyNum = data.getApply_num();
            tvPolutionTotal.setText(StringUtils.isStrEmpty(applyNum) ? "暂无" : applyNum);
            String unitStr = data.getUnit();
            tvPolutionUnit.setText(StringUtils.isStrEmpty(unitStr) ? "暂无" : unitStr);

            if (StringUtils.isStrNotEmpty(data.getStart_time())) {
                tvWorkTime.setText(data.getStart_time() + " - " + isNull(data.getEnd_time()));
            } else {
                tvWorkTime.setText("");
            }
            if (data.getPeople_online() > 0) {
                tvPeopleOnline.setText(data.getPeople_online() + " 人");
            }
            tvDischargeTime.setText(isNull(data.getDischargeTime()));

            String status = data.getStatus();
            String statusName = StringUtils.isStrEmpty(status) ? "暂无" : "";
            if (ConstantsP.freeOrderStateMap != null && ConstantsP.freeOrderStateMap.get(status) != null) {
                statusName = ConstantsP.freeOrderStateMap.get(status);
            }
            tvOrderState.setText(statusName);

            if (ApplyStateEnum.APPLY.getType().equals(status)) {//待接单
                tvOrderState.setTextColor(colorOrage);
                btnConfirm.setVisibility(View.VISIBLE);
                if (APPOINT.equals(data.getGenerative_state())) {
                    btnRefuse.setVisibility(View.VISIBLE);
                }
                if (isComp) {
                    btnDispatch.setVisibility(View.VISIBLE);
                }
            } else if (ApplyStateEnum.RECEIVE.getType().equals(status)) {//已接单
                tvOrderState.setTextColor(colorBlue);
                if (APPOINT.equals(data.getGenerative_state())) {
                    btnRefuse.setVisibility(View.VISIBLE);
                } else if (SELF.equals(data.getGenerative_state())) {
                    btnRevoke.setVisibility(View.VISIBLE);
                }
                btnRoute.setVisibility(View.VISIBLE);
                btnReceive.setVisibility(View.VISIBLE);
            } else {
                tvOrderState.setTextColor(colorGray);
            }

            btnRevoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onCxClick(getAdapterPosition());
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
            btnReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onReceiveListener(getAdapterPosition());
                }
            });
            btnRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onRouteListener(getAdapterPosition());
                }
            });
            btnDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDispatchListener(getAdapterPosition());
                }
            });
            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });
        }

        private String isNull(String s) {
            return StringUtils.isStrEmpty(s) ? "" : s;
        }
    }

    public void setOnMyClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void onRouteListener(int position);

        void onDispatchListener(int position);

        void onCxClick(int position);

        void onRefuseClick(int position);

        void onConfirmClick(int position);

        void onShowDetailListener(int position);

        void onReceiveListener(int position);
    }
}
