package com.garnevio.ses.adapter.jcj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.EnumApplyGenerState;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * Binds LdApplyDataBean rows into item_oil_polution_apply. Accept, refuse, revoke and receive
 * buttons are shown according to the status and to whether the order was assigned (APPOINT) or
 * self-taken (SELF).
 */
public class GreasyApplyAdapter extends RecyclerArrayAdapter<LdApplyDataBean> {
    Context mContext;
    Drawable draOrage, draBlue, draGray;
    int colorOrage = -1, colorBlue = -1, colorGray = -1;
    /**
     * Held per adapter instance.
     */
    private OnMyItemClickListener onItemClickListener;
    /**
     * These defaults are overwritten in the constructor with the enum values.
     */
    private String APPOINT = "1";//指定人
    private String SELF = "0";//自主接单
    private String shipGuid = "";

    public GreasyApplyAdapter(Context context) {
        super(context);
        mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContext.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContext.getResources().getColor(R.color.colorPrimary);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
        APPOINT = EnumApplyGenerState.APPOINT.getType();
        SELF = EnumApplyGenerState.SELF.getType();
        // The ship id is read once, here. ConstantsP.JCJ_LOGIN_USER must be set before the adapter
        // is built, and a later change of login user is not seen by this adapter.
        shipGuid = ConstantsP.JCJ_LOGIN_USER.getShipGuid();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GreasyApplyAdapter.MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<LdApplyDataBean> {
        TextView tvSewageOrdernumber, tvSewageTime, tvPolutionType, tvPolutionTotal,
                tvPolutionUnit, tvWorkTime, tvOrderState, tvPeopleOnline, tvDischargeTime;
        LinearLayout linOrderState;
        LinearLayout llMainBody;
        RoundButton btnConfirm, btnReceive, btnRefuse, btnRevoke;//btnRevoke 撤销按钮

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_oil_polution_apply);
            tvSewageOrdernumber = $(R.id.tv_sewage_ordernumber);
            tvSewageTime = $(R.id.tv_sewage_time);
            tvPolutionType = $(R.id.tv_polution_type);
            tvPolutionTotal = $(R.id.tv_polution_total);
            tvPolutionUnit = $(R.id.tv_polution_unit);
            tvWorkTime = $(R.id.tv_work_time);
            tvOrderState = $(R.id.tv_order_state);
            linOrderState = $(R.id.lin_order_state);
            btnConfirm = $(R.id.btn_confirm);
            btnRefuse = $(R.id.btn_refuse);
            btnRevoke = $(R.id.btn_cx);
            llMainBody = $(R.id.ll_main_body);
            btnReceive = $(R.id.btn_receive);
            tvPeopleOnline = $(R.id.tv_people_online);
            tvDischargeTime = $(R.id.tv_dischargeTime);
        }

        @Override
        public void setData(LdApplyDataBean data) {
            super.setData(data);

            // Every bind starts by hiding all action buttons and restoring the confirm label,
            // because holders are recycled. The status branches below only ever switch buttons on.
            btnConfirm.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            btnRevoke.setVisibility(View.GONE);
            btnReceive.setVisibility(View.GONE);
            btnConfirm.setText("接 单");

            String voStr = data.getApply_vo();
            if (StringUtils.isStrEmpty(voStr)) {
                voStr = "暂无";
            }
            tvSewageOrdernumber.setText(voStr);

            String timeStr = data.getApply_time();
            if (StringUtils.isStrEmpty(timeStr)) {
                timeStr = "";
            }
            tvSewageTime.setText(timeStr);

            String applyType = data.getApply_type();//申请类型
            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                applyType = ConstantsP.POLUTION_TYPES_MAP.get(applyType);
            }
            if (StringUtils.isStrEmpty(applyType)) {
                applyType = "";
            }
            tvPolutionType.setText(applyType);

            String applyNum = data.getApply_num();
            if (StringUtils.isStrEmpty(applyNum)) {
                applyNum = "暂无";
            }
            tvPolutionTotal.setText(applyNum);

            String unitStr = data.getUnit();
            if (StringUtils.isStrEmpty(unitStr)) {
                unitStr = "暂无";
            }
            tvPolutionUnit.setText(unitStr);

            String startTimeStr = data.getStart_time();
            if (StringUtils.isStrEmpty(startTimeStr)) {
                startTimeStr = "";
            }
            String endTimeStr = data.getEnd_time();
            if (StringUtils.isStrEmpty(endTimeStr)) {
                endTimeStr = "";
            }
            if (StringUtils.isStrNotEmpty(startTimeStr)) {
                String timeStr1 = startTimeStr + " - " + endTimeStr;
                tvWorkTime.setText(timeStr1);
            } else {
                tvWorkTime.setText("");
            }

            // The count is shown only when positive; for example, 3 becomes "3 人".
            long people_online = data.getPeople_online();
            if (people_online > 0) {
                tvPeopleOnline.setText(people_online + " 人");
            }

            String ds_time = data.getDischargeTime();
            if (StringUtils.isStrNotEmpty(ds_time)) {
                tvDischargeTime.setText(ds_time);
            }


            String status = data.getStatus();
            // An empty status shows "暂无". A non-empty status shows empty text unless
            // freeOrderStateMap has a name for it.
            String statusName = "暂无";
            if (!StringUtils.isStrEmpty(status)) {
                statusName = "";
            }

            if (ConstantsP.freeOrderStateMap != null) {
                String temp = ConstantsP.freeOrderStateMap.get(status);
                if (temp != null) {
                    statusName = temp;
                }
            }

            tvOrderState.setText(statusName);

            // In APPLY the confirm button is always shown. If the receiving ship is the logged-in
            // ship, the label reads "可接单" instead of the mapped name. Refuse is offered only for
            // assigned orders.
            if (ApplyStateEnum.APPLY.getType().equals(status)) {//待接单
                tvOrderState.setTextColor(colorOrage);
                if (shipGuid != null && shipGuid.equals(data.getReceive_ship_id())) {
                    btnConfirm.setText("接 单");
                    tvOrderState.setText("可接单");
                }

                btnConfirm.setVisibility(View.VISIBLE);
                if (APPOINT.equals(data.getGenerative_state())) {//指定用户
                    btnRefuse.setVisibility(View.VISIBLE);
                }
            } else if (ApplyStateEnum.CANCELLED.getType().equals(status) || ApplyStateEnum.REFUSE.getType().equals(status)
                    || ApplyStateEnum.FINISH.getType().equals(status)) {
                // Cancelled, refused and finished orders are terminal, so they are shown gray with
                // no action buttons.
                tvOrderState.setTextColor(colorGray);
            } else if (ApplyStateEnum.RECEIVE.getType().equals(status)) {//已接单
                // For a received order, assigned orders can be refused and self-taken ones
                // revoked; receive is always offered. A generative state that is neither value
                // shows only receive.
                tvOrderState.setTextColor(colorBlue);

                if (APPOINT.equals(data.getGenerative_state())) {
                    btnRefuse.setVisibility(View.VISIBLE);
                } else if (SELF.equals(data.getGenerative_state())) {
                    btnRevoke.setVisibility(View.VISIBLE);
                }

                btnReceive.setVisibility(View.VISIBLE);
            }

            // All handlers read the position at click time, so they stay correct if rows move
            // after binding.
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
            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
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
        }
    }

    /**
     * This sets the listener of this adapter instance only.
     */
    public void setOnMyClickListener(GreasyApplyAdapter.OnMyItemClickListener onMyItemClickListener) {
        this.onItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void onCxClick(int position);

        void onConfirmClick(int position);

        void onRefuseClick(int position);

        void onShowDetailListener(int position);

        void onReceiveListener(int position);
    }

}
