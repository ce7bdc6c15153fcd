/*
 * Renders one transport-order row: order number, publish time, pollutant type, quantity and unit,
 * planned work period, and an order status. The status colors and background come from maps the
 * caller supplies. The constructor inflates the layout, binds the fields with ButterKnife and then
 * fills every view from the TransportOder; if the order is null, the layout defaults remain. The
 * allowance value decides whether the selection area and the two action buttons show. Click
 * listeners are attached afterwards through the four listener methods, each of which targets one
 * view.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.FourFreeStateEnum;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

import java.util.Map;

public class ItemTransportView extends LinearLayout {
    @BindView(R.id.tv_sewage_ordernumber)
    TextView tvSewageOrdernumber;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.lin_order_state)
    LinearLayout linOrderState;
    @BindView(R.id.lin_up)
    LinearLayout linUp;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_polution_total)
    TextView tvPolutionTotal;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.lin_polution_msg)
    LinearLayout linPolutionMsg;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.lin_polution)
    LinearLayout linPolution;
    @BindView(R.id.ll_main_body)
    LinearLayout llMainBody;
    @BindView(R.id.tv_sewage_time)
    TextView tvSewageTime;
    @BindView(R.id.btn_do_storage)
    RoundButton btnDoStorage;
    @BindView(R.id.btn_handler)
    RoundButton btnHandler;
    @BindView(R.id.ck_sel)
    CheckBox ckSel;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Turns null or empty input into "" before it reaches setText; other strings pass through
     * unchanged.
     */
    private String isNull(String str) {
        if(StringUtils.isStrEmpty(str)){
            return "";
        }
        return str;
    }

    /**
     * colorMap is read with the keys "colorOrage", "colorGray" and "colorBlue", and drawableMap
     * with "draGray". A color lookup that returns null fails when it is unboxed to int for
     * setTextColor.
     */
    public ItemTransportView(Context context, TransportOder transportOder, Map<String, Drawable> drawableMap, Map<String, Integer> colorMap) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_oil_polution_transport, this);
        ButterKnife.bind(this, view);

        if (transportOder!=null) {
            String orderNumber = transportOder.getTransport_vo();
            // A missing order number, quantity or unit shows the placeholder 暂无, while a missing
            // time or type shows blank text.
            if (StringUtils.isStrEmpty(orderNumber)) {
                orderNumber = "暂无";
            }
            tvSewageOrdernumber.setText(orderNumber);

            //发布时间
            String sewageTime = transportOder.getCreated_time();
            if (StringUtils.isStrEmpty(sewageTime)) {
                sewageTime = "";
            }
            tvSewageTime.setText(sewageTime);
            //污染物类型
            String polutionType = transportOder.getTransport_pollutant_type();
            if(StringUtils.isStrEmpty(polutionType)){
                polutionType="";
            }
            // The raw type code is replaced by its display name from POLUTION_TYPES_MAP; when that
            // lookup gives null, isNull on the next line turns it into blank text.
            polutionType = ConstantsP.POLUTION_TYPES_MAP.get(polutionType);
            tvPolutionType.setText(isNull(polutionType));
            //转运数量
            String polutionTotal = transportOder.getTransport_num();
            if (StringUtils.isStrEmpty(polutionTotal)) {
                polutionTotal = "暂无";
            }
            tvPolutionTotal.setText(polutionTotal);
            //转运单位
            String polutionUnit = transportOder.getUnit();
            if (StringUtils.isStrEmpty(polutionUnit)) {
                polutionUnit = "暂无";
            }
            tvPolutionUnit.setText(polutionUnit);
            //计划作业时间
            String startTime = transportOder.getStart_time();
            String endTime = transportOder.getEnd_time();
            if (StringUtils.isStrEmpty(startTime)) {
                startTime = "";
            }
            if (StringUtils.isStrEmpty(endTime)) {
                endTime = "";
            }
            // The work period is set only when a start time exists; for example, start "08:00"
            // with no end gives "08:00 - ". With no start, the view keeps its layout text.
            if (StringUtils.isStrNotEmpty(startTime)) {
                String time = startTime+" - "+endTime;
                tvWorkTime.setText(time);
            }

            //是否有补贴
            if(transportOder.getAllowance()==0){
                llCheck.setVisibility(View.GONE);
            }else {
                llCheck.setVisibility(View.VISIBLE);
            }
            String orderStateStr =transportOder.getStatus();
            // Status text starts as the placeholder when the code is empty and as blank otherwise.
            // A non-null entry in freeOrderStateMap for the code then replaces it.
            String state ="暂无";
            if(!StringUtils.isStrEmpty(orderStateStr)){
                state ="";
            }
            if(ConstantsP.freeOrderStateMap!=null){
                String val =  ConstantsP.freeOrderStateMap.get(orderStateStr);
                if(val!=null){
                    state = val;
                }
            }
            //赋值
            tvOrderState.setText(state);
            // Cancel, already-allocated and to-be-allocated states use orange. Cancelled and
            // refused states use gray plus the gray background. Any other state, including a null
            // or empty code, uses blue.
            if(FourFreeStateEnum.CANCEL.getType().equals(orderStateStr)
                    ||FourFreeStateEnum.ALREADY_ALLOCATED.getType().equals(orderStateStr)
                    ||FourFreeStateEnum.TO_ALLOCATED.getType().equals(orderStateStr)){
                tvOrderState.setTextColor(colorMap.get("colorOrage"));
            }else if(FourFreeStateEnum.CANCELLED.getType().equals(orderStateStr)
                    ||FourFreeStateEnum.REFUSE.getType().equals(orderStateStr)){
                tvOrderState.setTextColor(colorMap.get("colorGray"));
                linOrderState.setBackground(drawableMap.get("draGray"));
            }else {
                tvOrderState.setTextColor(colorMap.get("colorBlue"));
            }

            // With allowance 0, both action buttons are hidden; otherwise their visibility is left
            // as the layout sets it.
            if(transportOder.getAllowance()==0){
                btnDoStorage.setVisibility(GONE);
                btnHandler.setVisibility(GONE);
            }
        }
    }

    /**
     *  点击显示详情
     * @param l
     */
    public void onShowDetailClick(OnClickListener l) {
        llMainBody.setOnClickListener(l);
    }
    /**
     *  点击入库
     * @param l
     */
    public void onDoStorageClick(OnClickListener l) {
        btnDoStorage.setOnClickListener(l);
    }

    /**
     * The listener goes on the llCheck container rather than on ckSel itself.
     */
    public void onSelLister(OnClickListener l){
        llCheck.setOnClickListener(l);
    }

    /**
     *  点击处理
     * @param l
     */
    public void onHandlerClick(OnClickListener l) {
        btnHandler.setOnClickListener(l);
    }
}
