/*
 * Builds one list row for a received pollutant entry, showing ship name, quantity, unit and time.
 * The constructor inflates the layout, binds fields through ButterKnife, then fills the row from
 * the first non-null of LdReceiveData, ItemizedBean and DeviceRecord. Later sources are ignored
 * when an earlier one is present, and with all three null the layout text stays. Ton amounts (吨)
 * are shown converted to kilograms (公斤) at three decimals. The delete listener is attached
 * afterwards through setOndelListner.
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
import com.garnevio.ses.domain.cj.ItemizedBean;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.storage.DeviceRecord;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OneItemizedItemView extends LinearLayout {
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.et_par_num)
    TextView etParNum;
    @BindView(R.id.iv_unit)
    TextView ivUnit;
    @BindView(R.id.lin_up)
    LinearLayout linUp;
    @BindView(R.id.tv_sewage_time)
    TextView tvSewageTime;
    @BindView(R.id.ll_main_body)
    LinearLayout llMainBody;
    @BindView(R.id.btn_del)
    RoundButton btnDel;

    /**
     * Maps null or empty input to "" so setText gets a non-null value; other strings pass through
     * unchanged.
     */
    public String isNull(String str){
        if(StringUtils.isStrEmpty(str)){
            return "";
        }
        return str;
    }

    public OneItemizedItemView(Context context , LdReceiveData ldReceiveData, ItemizedBean polluteItem, DeviceRecord deviceRecord) {
        super(context);
        View view  = LayoutInflater.from(context).inflate(R.layout.view_show_item_pollute,this);
        // The branches below depend on this binding having filled the @BindView fields.
        ButterKnife.bind(this,view);

        if(ldReceiveData!=null){
            String total ="";
            double allowance =  ldReceiveData.getAllowance();
            String unitName =   isNull(ldReceiveData.getUnit());
            // A ton allowance is multiplied by 1000 and fixed at three decimals; for example, 0.75
            // gives "750.000", and the label becomes kilograms. Other units go through
            // NumberUtil.allowanceTransNum.
            if("吨".equals(unitName)){
                BigDecimal tonNum = new BigDecimal(allowance);
                BigDecimal kgNum =  tonNum.multiply(new BigDecimal(1000));
                kgNum = kgNum.setScale(3,RoundingMode.HALF_EVEN);
                total = kgNum.toPlainString();
                unitName="公斤";
            }else{
                total =  NumberUtil.allowanceTransNum(allowance, unitName)+"";
            }
            etParNum.setText(total);
            tvShipName.setText(isNull(ldReceiveData.getShip_name_cn()));
            ivUnit.setText(unitName);
            tvSewageTime.setText(isNull(ldReceiveData.getCreated_time()));
        }else if(polluteItem!=null){
            String unitName = isNull(polluteItem.getUnit());
            String total ="";
            try {
                // The conversion runs only when the item has no unit and its par unit is ton;
                // otherwise pollutant_num is shown as is.
                if(unitName==null||"".equals(unitName)){
                    if("吨".equals(polluteItem.getPar_unit())){
                        unitName="公斤";
                        BigDecimal tonNum = new BigDecimal(polluteItem.getPar_quantity());
                        BigDecimal kgNum =  tonNum.multiply(new BigDecimal(1000));
                        kgNum = kgNum.setScale(3,RoundingMode.HALF_EVEN);
                        total = kgNum.toPlainString();
                    }else {
                        total = polluteItem.getPollutant_num()+"";
                    }
                }else{
                    total =  polluteItem.getPollutant_num()+"";
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            etParNum.setText(total);
            tvShipName.setText(isNull(polluteItem.getEmission_name()));
            ivUnit.setText(unitName);
            tvSewageTime.setText(isNull(polluteItem.getReceive_date()));
        }else if (deviceRecord!=null){
            // Device records are shown as stored, with their small unit as the label.
            etParNum.setText(deviceRecord.getPollutantsNum()+"");
            tvShipName.setText(isNull(deviceRecord.getDischargeBoatName()));
            ivUnit.setText(isNull(deviceRecord.getSmallUnit()));
            tvSewageTime.setText(isNull(deviceRecord.getReceivingTime()));
        }
    }

    public void setOndelListner(OnClickListener l){
        btnDel.setOnClickListener(l);
    }
}
