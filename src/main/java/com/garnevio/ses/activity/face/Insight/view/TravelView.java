/*
 * Fills the item_trave card from an InlandCrewTrainBean: name, masked certificate number, issue
 * and expiry dates and valid/invalid status. Each missing text field shows "--". The bean is used
 * without a null check, so it must be non-null.
 */
package com.garnevio.ses.activity.face.Insight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InlandCrewTrainBean;

public class TravelView extends LinearLayout {

    TextView tvTraveNameVaule;
    TextView tvTraveCrewVaule;
    TextView tvTraveIssurVaule;
    TextView tvTraveExpiryVaule;
    TextView tvTraveWhetherVaule;

    public TravelView(Context context, InlandCrewTrainBean inlandCrewTrainBean) {
        super(context);
        // Inflation into this view has to come first so the lookups below find the children.
        LayoutInflater.from(context).inflate(R.layout.item_trave, this);

        tvTraveNameVaule = (TextView) findViewById(R.id.tv_trave_name_vaule);
        tvTraveCrewVaule = (TextView) findViewById(R.id.tv_trave_crew_vaule);
        tvTraveIssurVaule = (TextView) findViewById(R.id.tv_trave_issur_vaule);
        tvTraveExpiryVaule = (TextView) findViewById(R.id.tv_trave_expiry_vaule);
        tvTraveWhetherVaule = (TextView) findViewById(R.id.tv_trave_whether_vaule);

        tvTraveNameVaule.setText(inlandCrewTrainBean.getName() == null ? "--" : inlandCrewTrainBean.getName());
        String certNo = inlandCrewTrainBean.getCertNo();
        String maskedCertNo = null;
        // An 8-character number keeps no leading characters and shows **** plus its last 4. A
        // 7-character number shows only ****.
        if (certNo !=null && certNo.length() >= 8) {
            // Masks everything except the leading length-8 characters and the last 4. For example,
            // a 9-character number keeps 1 character, then ****, then the last 4. A number shorter
            // than 8 characters is shown fully masked.
            maskedCertNo = certNo.substring(0,certNo.length()-8)+"****"+certNo.substring(certNo.length()-4,certNo.length());
        }else if (certNo != null) {
            maskedCertNo = "****";
        }else {
            maskedCertNo="--";
        }
        // Null was already mapped to "--" above, so this check gives the same text as maskedCertNo
        // would.
        tvTraveCrewVaule.setText(inlandCrewTrainBean.getCertNo() == null ? "--" :maskedCertNo);
        tvTraveIssurVaule.setText(inlandCrewTrainBean.getIssuDate()== null ? "--"  : inlandCrewTrainBean.getIssuDate());
        tvTraveExpiryVaule.setText(inlandCrewTrainBean.getExpdateEnd() != null ? inlandCrewTrainBean.getExpdateEnd() : "--");
        // Status "0" gives 无效 (invalid), and anything else, null included, gives 有效 (valid).
        tvTraveWhetherVaule.setText("0".equals(inlandCrewTrainBean.getCertStatus()) ? "无效" : "有效");
    }
}
