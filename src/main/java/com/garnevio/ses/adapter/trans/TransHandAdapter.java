/*
 * Binds TransportOder records into list rows showing order number, creation time, pollutant name,
 * quantity and unit, company, phone and start address. Each bind first hides every action button.
 * It then shows only the manual-receive button, and only when the order has no handle phone and a
 * positive allowance. Clicks are passed on by adapter position to one OnMyItemClickListener held
 * in a static field, so that listener must be set before a row is clicked and is shared by every
 * instance of this adapter.
 */
package com.garnevio.ses.adapter.trans;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.EnumApplyGenerState;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

import java.math.BigDecimal;

public class TransHandAdapter extends RecyclerArrayAdapter<TransportOder> {

    Drawable draOrage,draBlue,draGray;
    /**
     * Static, so calling setOnMyClickListener on any TransHandAdapter replaces the listener used
     * by the rows of all of them.
     */
    private static OnMyItemClickListener onItemClickListener;
    Context mContext;
    int colorOrage=-1,colorBlue=-1,colorGray=-1;

    private String APPOINT="1";//交付 指派
    private String SELF="0";//交付 自派

    public TransHandAdapter(Context context) {

        super(context);
        mContext=context;

        draOrage=mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue=mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray=mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);

        colorOrage=mContext.getResources().getColor(R.color.colorPrimary);
        colorBlue=mContext.getResources().getColor(R.color.colorPrimary);
        colorGray=mContext.getResources().getColor(R.color.gray_20);

        // The constructor overwrites the literal defaults with the type codes from
        // EnumApplyGenerState, so the enum decides these values.
        APPOINT = EnumApplyGenerState.APPOINT.getType();
        SELF = EnumApplyGenerState.SELF.getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Only one view type is used, so viewType is ignored and every row gets the same holder
        // and layout.
        return new MyViewHolder(parent);
    }

    /**
     * An inner class, so its click handlers can reach the adapter's listener; one instance is
     * reused for many orders as the list scrolls.
     */
    public  class MyViewHolder extends BaseViewHolder<TransportOder>{


        /**
         * These initializers run after the super constructor has inflated item_pre_trans2, which
         * is why $ can look the views up here; each id is searched for in that layout.
         */
        TextView tvOrderVo=(TextView) $(R.id.tv_order_vo);//处置单号
        TextView tvOrderState=(TextView) $(R.id.tv_order_state);//订单状态
        LinearLayout linOrderState=(LinearLayout) $(R.id.lin_order_state);//订单状态容器
        LinearLayout linUp=(LinearLayout) $(R.id.lin_up);//上半部分
        TextView tvPolutionType=(TextView) $(R.id.tv_polution_type);//污染物名称
        LinearLayout linPolutionMsg=(LinearLayout) $(R.id.lin_polution_msg);//污染物数量和单位
        TextView tvPolutionNum=(TextView) $(R.id.tv_polution_num);//污染物数量
        TextView tvPolutionUnit=(TextView) $(R.id.tv_polution_unit);//污染物单位
        TextView tvTransComp=(TextView) $(R.id.tv_trans_comp);//环卫处企业
        LinearLayout linPolution=(LinearLayout) $(R.id.lin_polution);//污染物
        LinearLayout llMainBody=(LinearLayout) $(R.id.ll_main_body);
        TextView tvSewageTime=(TextView) $(R.id.tv_sewage_time);//进场时间
        RoundButton btnCancel=(RoundButton)$(R.id.btn_cancel);//取消接单按钮
        RoundButton btnRefuse=(RoundButton)$(R.id.btn_refuse);//拒绝按钮
        RoundButton btnConfirm=(RoundButton)$(R.id.btn_confirm);
        RoundButton btnStorage=(RoundButton)$(R.id.btn_storage);
        RoundButton btnTrans=(RoundButton)$(R.id.btn_trans);
        RoundButton btnHandReceive=(RoundButton)$(R.id.btn_hand_receive);
        RoundButton btnHandHandler=(RoundButton)$(R.id.btn_hand_confrim);
        TextView tvTransPhone=(TextView) $(R.id.tv_trans_phone);//联系电话
        TextView tvTransPlace=(TextView) $(R.id.tv_trans_place);//收运地址

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pre_trans2);
        }

        /**
         * Returns "" for any value StringUtils.isStrEmpty accepts and the value itself otherwise.
         */
        public String isNull(String value){

            if(StringUtils.isStrEmpty(value)){
                return "";
            }else {
                return value;
            }
        }

        @Override
        public void setData(TransportOder trans) {
            super.setData(trans);
            //隐藏所有按钮
            btnCancel.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnStorage.setVisibility(View.GONE);
            btnTrans.setVisibility(View.GONE);
            btnHandReceive.setVisibility(View.GONE);
            btnHandHandler.setVisibility(View.GONE);

            String voString=trans.getTransport_vo();
            // A missing order number shows a fixed placeholder text instead of a blank.
            if(StringUtils.isStrEmpty(voString))voString="暂无";
            tvOrderVo.setText(voString);

            String sewageString=trans.getCreated_time();
            if(StringUtils.isStrEmpty(sewageString))sewageString="";
            tvSewageTime.setText(sewageString);

            String polutionType=trans.getTransport_pollutant_type();
            // When the map is loaded, the stored code is replaced by its display name. A code
            // missing from the map yields null and ends up as "" below, while a null map leaves
            // the raw code on screen.
            if (ConstantsP.POLUTION_TYPES_MAP!=null){
                polutionType=ConstantsP.POLUTION_TYPES_MAP.get(polutionType);
            }
            if(StringUtils.isStrEmpty(polutionType))polutionType="";
            tvPolutionType.setText(polutionType);

            String polutionNumString=trans.getTransport_num();
            // Values in scientific notation are rewritten as plain decimals, e.g. "1.5E3" becomes
            // "1500" and "1.2E-4" becomes "0.00012". A string containing E that is not a number
            // makes the BigDecimal constructor throw NumberFormatException.
            if (polutionNumString!=null&&polutionNumString.contains("E")){
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(polutionNumString));
                polutionNumString  = bigDecimal.toPlainString();
            }

            String placeString=trans.getTransport_start();
            // With no start address the text is cleared, so a recycled row does not show the
            // previous order's address.
            if (StringUtils.isStrNotEmpty(placeString)){
                tvTransPlace.setText(placeString);
            }else {
                tvTransPlace.setText("");
            }

            tvPolutionNum.setText(isNull(polutionNumString));

            String polutionUnit=trans.getUnit();
            // An empty unit shows a placeholder text, unlike most other fields here, which show a
            // blank.
            if(StringUtils.isStrEmpty(polutionUnit))polutionUnit="暂无";
            tvPolutionUnit.setText(polutionUnit);

            // This created_by text is replaced below by getTransport_comp, so the row ends up
            // showing the transport company.
            String tranCompString=trans.getCreated_by();
            if(StringUtils.isStrEmpty(tranCompString))tranCompString="";
            tvTransComp.setText(tranCompString);

            String transPhoneString=trans.getPhone();
            if(StringUtils.isStrEmpty(transPhoneString))transPhoneString="";
            tvTransPhone.setText(transPhoneString);
            double allow = trans.getAllowance();
            // Shown only when there is no handle phone and the allowance is above zero. For
            // example, an allowance of 0 or a filled handle phone keeps the button hidden by the
            // reset above.
            if(!StringUtils.isStrNotEmpty(trans.getHandle_phone())&&allow>0){
                btnHandReceive.setVisibility(View.VISIBLE);
            }
            tvTransComp.setText(isNull(trans.getTransport_comp()));

            // Handlers are created again on every bind. Each reads getAdapterPosition at click
            // time, so the listener gets the row's current position rather than the one from bind
            // time; RecyclerView reports NO_POSITION (-1) while the row is being removed.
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

            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看详情
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });

            //接单
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onConfirmClick(getAdapterPosition());
                }
            });

            //确认入库
            btnStorage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onStorageListener(getAdapterPosition());
                }
            });

            //申请转运
            btnTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onTransListener(getAdapterPosition());
                }
            });

            //手动接单
            btnHandReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onHandRecevieListener(getAdapterPosition());
                }
            });

            //手动确认
            btnHandHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onHandConfrimListener(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Writes to the static field, so the latest call from any instance wins.
     */
    public void setOnMyClickListener(OnMyItemClickListener listener){

        this.onItemClickListener=listener;
    }

    /**
     * Each callback receives only the adapter position; the implementer must find the order in the
     * adapter's data from it.
     */
    public interface OnMyItemClickListener{

        //取消接单
        public void onCancelClick(int postion);
        //拒绝
        public void onRefuseClick(int postion);
        //查看详情
        public void onShowDetailListener(int postion);
        //接单
        public void onConfirmClick(int postion);
        //确认入库
        public void onStorageListener(int postion);
        //申请转运
        public void onTransListener(int position);
        //手动接单
        public void onHandRecevieListener(int position);
        //手动确认
        public void onHandConfrimListener(int position);

    }


}
