/*
 * Binds TransportOder items to rows of a second RecyclerArrayAdapter list, using the
 * item_pre_transassess layout. Its holder fills in the same order fields as TransDoingAdapter.
 * However, no branch of its setData makes the storage or transfer buttons visible, whatever the
 * handling phone or allowance. Each row control, including an extra assess button, reports its
 * current adapter position to the OnMyItemClickListener declared in this class, which adds
 * onAssessClick to the callbacks.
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
 * 预转移的审核列表
 */
public class TransFinishAdapter extends RecyclerArrayAdapter<TransportOder> {

    Context mContext;
    /**
     * This listener is a separate field of a separate interface type from TransDoingAdapter's.
     * Each instance of this adapter holds its own, and clicks dereference it without a null check.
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
     * Each callback gets the position read from getAdapterPosition at click time. onAssessClick is
     * present only in this interface and is tied to the assess button.
     */
    public interface OnMyItemClickListener {

        void onShowDetailListener(int position);

        void onCancelClick(int position);

        void onRefuseClick(int position);

        void onConfirmClick(int position);
        void onAssessClick(int position);

        void onStorageListener(int position);


        void onTransListener(int position);
        void onHandRecevieListener(int position);
        void onHandConfrimListener(int position);
    }


    /**
     * Row drawables and colors are looked up once here, not per bind. APPOINT and SELF are
     * overwritten with the EnumApplyGenerState types, so their "1" and "0" initial values never
     * reach a row.
     */
    public TransFinishAdapter(Context context) {
        super(context);
        this.mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContext.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContext.getResources().getColor(R.color.colorPrimary);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
        APPOINT = EnumApplyGenerState.APPOINT.getType();
        SELF = EnumApplyGenerState.SELF.getType();

    }

    /**
     * Only one view type exists, so viewType plays no part and every row uses MyViewHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * This replaces any earlier listener. Because holders read the field at click time, rows bound
     * before this call use the new listener too.
     */
    public void setOnMyClickListener(OnMyItemClickListener onResonListen) {
        onItemClickListener = onResonListen;
    }

    public class MyViewHolder extends BaseViewHolder<TransportOder> {

        /**
         * Field initializers run after super has inflated item_pre_transassess, so each $ call
         * resolves a view in this row.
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
        /**
         * btnAssess is not among the buttons hidden at the top of setData, so its visibility stays
         * as the layout declares it.
         */
        RoundButton btnAssess = $(R.id.btn_assess);

        public MyViewHolder(ViewGroup vg) {
            super(vg, R.layout.item_pre_transassess);
        }

        /**
         * Returns "" for anything StringUtils treats as empty; any other string is returned as is.
         */
        public String isNull(String s) {
            return StringUtils.isStrEmpty(s) ? "" : s;
        }

        @Override
        public void setData(TransportOder oder) {
            super.setData(oder);
            // A recycled holder may still show buttons from its previous order, so all of these
            // are hidden again before the new order's fields are applied.
            btnCancel.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);

            //转运的按钮
            btnStorage.setVisibility(View.GONE);
            btnTrans.setVisibility(View.GONE);

            btnHandReceive.setVisibility(View.GONE);
            btnHandHandler.setVisibility(View.GONE);

            String transport_vo = oder.getTransport_vo();
            // An empty order number is shown as "暂无", whereas an empty creation time just below is
            // shown as "".
            transport_vo = StringUtils.isStrEmpty(transport_vo) ? "暂无" : transport_vo;
            tvOrderVo.setText(transport_vo);//转移单号

            String createTime = oder.getCreated_time();
            createTime = StringUtils.isStrEmpty(createTime) ? "" : createTime;
            tvSewageTime.setText(createTime);//转移的时间

            String polutionType = oder.getTransport_pollutant_type();
            // The pollutant code is swapped for its display name when the map is present. A code
            // missing from it yields null, which the empty check then makes "". With no map at
            // all, the raw code stays.
            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                polutionType = ConstantsP.POLUTION_TYPES_MAP.get(polutionType);
            }
            polutionType = StringUtils.isStrEmpty(polutionType) ? "" : polutionType;
            tvPolutionType.setText(polutionType);//转移的污染物名称

            String transportNum = oder.getTransport_num();
            // Scientific notation is written out in full, for example "2E2" becomes "200". A value
            // containing "E" that is not a valid BigDecimal throws NumberFormatException out of
            // setData.
            if (transportNum != null && transportNum.contains("E")) {
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(transportNum));
                transportNum = bigDecimal.toPlainString();
            }
            tvPolutionNum.setText(isNull(transportNum));//污染物的数量

            String polutionUnit = oder.getUnit();
            // An empty unit shows "暂无", unlike the empty transfer company below, which shows "".
            polutionUnit = StringUtils.isStrEmpty(polutionUnit) ? "暂无" : polutionUnit;


            tvTransComp.setText(isNull(oder.getTransport_comp()));//转移单位
            tvPolutionUnit.setText(polutionUnit);//污染物的单位



            // Worked cases: handle_phone "x" gives hidden buttons. An empty phone with allowance 3
            // also gives hidden buttons. An empty phone with allowance 0 leaves them as the reset
            // set them, hidden.
            double allowance = oder.getAllowance();
            String handle_phone = oder.getHandle_phone();

            //已完成的列表里转运按钮始终隐藏
            if (StringUtils.isStrNotEmpty(handle_phone)) {
                btnStorage.setVisibility(View.GONE);
                btnTrans.setVisibility(View.GONE);

            } else {
                if (allowance > 0) {
                    btnStorage.setVisibility(View.GONE);
                    btnTrans.setVisibility(View.GONE);
                }
            }


            // Each click forwards the live adapter position to this adapter's listener. A null
            // listener throws a NullPointerException on click.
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
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onConfirmClick(getAdapterPosition());
                }
            });

            // The assess button reports its row position through onAssessClick, the one callback
            // TransDoingAdapter does not have.
            btnAssess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onAssessClick(getAdapterPosition());
                }
            });

            // Storage and transfer listeners are still attached, although this method keeps both
            // buttons hidden.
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

            // The position handed over may be RecyclerView.NO_POSITION (-1) if the row is being
            // removed when the tap lands.
            btnHandHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onHandConfrimListener(getAdapterPosition());
                }
            });


        }


    }
}
