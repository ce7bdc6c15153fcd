/*
 * Binds TransportOder items to rows of a RecyclerArrayAdapter list, all built from one row layout.
 * The adapter makes a MyViewHolder for each row. Its setData first hides every action button, then
 * fills in the order number, applicant company, creation time, pollutant type name, quantity and
 * unit. Only the storage and transfer buttons can be turned back on, and only when the order has
 * no handling company and a positive allowance. Each row control reports its current adapter
 * position to the one OnMyItemClickListener held by the adapter.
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

/**
 * 预转移的处理列表
 */
public class TransDoingAdapter extends RecyclerArrayAdapter<TransportOder> {

    Context mContext;
    /**
     * Each instance of this adapter holds its own listener; every click dereferences it without a
     * null check, so it must be set before any row can be tapped.
     */
    private OnMyItemClickListener onItemClickListener;

    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;
    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;
    private String APPOINT = "1";
    private String SELF = "0";

    /**
     * Every callback receives the row's adapter position as read at click time, not the position
     * the row had when it was bound.
     */
    public interface OnMyItemClickListener {

        void onShowDetailListener(int position);

        void onCancelClick(int position);

        void onRefuseClick(int position);

        void onConfirmClick(int position);

        void onStorageListener(int position);
        void onTransListener(int position);
        void onHandRecevieListener(int position);
        void onHandConfrimListener(int position);
    }


    /**
     * Drawables and colors are resolved once per adapter rather than on each bind. APPOINT and
     * SELF replace their "1" and "0" defaults with the types taken from EnumApplyGenerState.
     */
    public TransDoingAdapter(Context context) {
        super(context);
        this.mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContext.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContext.getResources().getColor(R.color.colorPrimary);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
        APPOINT = EnumApplyGenerState.APPOINT.getType();
        SELF =  EnumApplyGenerState.SELF.getType();

    }

    /**
     * viewType is ignored, so every row gets the same holder class and layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Holders read the field only when a click happens, so a later call here also redirects clicks
     * on rows already on screen.
     */
    public void setOnMyClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class MyViewHolder extends BaseViewHolder<TransportOder> {

        /**
         * These initializers run after the BaseViewHolder constructor has inflated
         * item_pre_trans_doing, so each $ lookup finds its view inside that row.
         */
        TextView tvOrderVo = $(R.id.tv_order_vo);//运输单号
        TextView tvOrderState = $(R.id.tv_order_state);//订单状态
        LinearLayout linOrderState = $(R.id.lin_order_state);//订单的状态改变
        LinearLayout linUp = $(R.id.lin_up);//上面

        TextView tvPolutionType = $(R.id.tv_polution_type);//污染物的类型
        LinearLayout linPolutionMsg = $(R.id.lin_polution_msg);
        TextView tvPolutionNum = $(R.id.tv_polution_num);//污染物的吨数
        TextView tvPolutionUnit = $(R.id.tv_polution_unit);//污染物的单位

        TextView tvTransComp = $(R.id.tv_trans_comp);//申请人的企业
        LinearLayout linPolution = $(R.id.lin_polution);//污染详情

        LinearLayout llMainBody = $(R.id.ll_main_body);
        TextView tvSewageTime = $(R.id.tv_sewage_time);//转运的时间


        RoundButton btnCancel = $(R.id.btn_cancel);
        RoundButton btnRefuse = $(R.id.btn_refuse);
        RoundButton btnConfirm = $(R.id.btn_confirm);
        RoundButton btnStorage = $(R.id.btn_storage);
        RoundButton btnTrans = $(R.id.btn_trans);
        RoundButton btnHandReceive = $(R.id.btn_hand_receive);
        RoundButton btnHandHandler = $(R.id.btn_hand_confrim);


        public MyViewHolder(ViewGroup vg) {
            super(vg, R.layout.item_pre_trans_doing);
        }

        /**
         * Turns anything StringUtils reports as empty into "", so the TextView gets a plain empty
         * text; other values pass through unchanged.
         */
        public String isNull(String s) {
            return StringUtils.isStrEmpty(s) ? "" : s;
        }

        @Override
        public void setData(TransportOder oder) {
            super.setData(oder);
            // Holders are reused for other orders, so every button starts hidden on each bind.
            // Without this, a transfer button shown for an earlier order would stay visible on a
            // row whose order does not qualify.
            btnCancel.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);

            //转运的按钮
            btnStorage.setVisibility(View.GONE);
            btnTrans.setVisibility(View.GONE);

            btnHandReceive.setVisibility(View.GONE);
            btnHandHandler.setVisibility(View.GONE);

            String transport_vo = oder.getTransport_vo();
            // A missing order number shows "暂无", while a missing creation time below shows an
            // empty text.
            transport_vo = StringUtils.isStrEmpty(transport_vo) ? "暂无" : transport_vo;
            tvOrderVo.setText(transport_vo);//转移单号

            tvTransComp.setText(isNull(oder.getTransport_comp()));//申请人
            String createTime = oder.getCreated_time();
            createTime = StringUtils.isStrEmpty(createTime) ? "" : createTime;
            tvSewageTime.setText(createTime);//转移的时间

            String polutionType = oder.getTransport_pollutant_type();
            // When the map exists, the stored code is replaced by its display name. A code with no
            // entry gives null from the lookup, and the empty check below turns that into "". When
            // the map is null, the raw code is shown.
            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                polutionType = ConstantsP.POLUTION_TYPES_MAP.get(polutionType);
            }
            polutionType = StringUtils.isStrEmpty(polutionType) ? "" : polutionType;
            tvPolutionType.setText(polutionType);//转移的污染物名称

            String transportNum = oder.getTransport_num();
            // Values in scientific notation are expanded: "1.5E3" becomes "1500" and "1.2E-4"
            // becomes "0.00012". Any value containing "E" must parse as a BigDecimal, or the
            // NumberFormatException propagates out of setData.
            if (transportNum != null && transportNum.contains("E")) {
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(transportNum));
                transportNum = bigDecimal.toPlainString();
            }
            tvPolutionNum.setText(isNull(transportNum));//污染物的数量

            String polutionUnit = oder.getUnit();
            polutionUnit = StringUtils.isStrEmpty(polutionUnit) ? "暂无" : polutionUnit;
            tvPolutionUnit.setText(polutionUnit);//污染物的单位



            double allowance = oder.getAllowance();
            String handle_comp = oder.getHandle_comp();

            // Worked cases: handle_comp "A" keeps both buttons hidden. An empty handle_comp with
            // allowance 2.5 shows both. An empty handle_comp with allowance 0 or below leaves them
            // as the reset above set them, hidden.
            if (StringUtils.isStrNotEmpty(handle_comp)) {
                //如果已经有处置单位了，就不显示转运按钮
                btnStorage.setVisibility(View.GONE);
                btnTrans.setVisibility(View.GONE);
            } else {
                if (allowance > 0) {
                    btnStorage.setVisibility(View.VISIBLE);
                    btnTrans.setVisibility(View.VISIBLE);
                }
            }


            // Fresh listeners replace the previous ones on every bind. setData never makes cancel,
            // refuse, confirm or the two hand buttons visible, yet it still attaches their
            // listeners.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is
                    // being removed, and that value is passed on to the listener unchanged.
                    onItemClickListener.onCancelClick(getAdapterPosition());
                }
            });


            btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onRefuseClick(getAdapterPosition());
                }
            });

            // A tap on the row body outside the buttons reports the position through
            // onShowDetailListener.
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

            btnStorage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onStorageListener(getAdapterPosition());
                }
            });

            btnTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onTransListener(getAdapterPosition());
                }
            });

            btnHandReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onHandRecevieListener(getAdapterPosition());
                }
            });

            btnHandHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onHandConfrimListener(getAdapterPosition());
                }
            });


        }


    }
}
