/*
 * Builds a card for one crew training certificate from an InlandCrewTrainBean: name, masked
 * certificate number, training item, issue and expiry dates, and a valid/invalid status. A null
 * bean is allowed; the view then only inflates the layout and leaves every text view as the layout
 * defines it.
 */
package com.garnevio.ses.activity.face.Insight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InlandCrewTrainBean;

public class CrewMessageView extends LinearLayout {

    TextView tvInlandNameVaule;
    TextView tvCrewVaule;
    TextView tvTrainVaule;
    TextView tvIssurVaule;
    TextView tvExpiryVaule;
    TextView tvWhetherVaule;

    public CrewMessageView(Context context, InlandCrewTrainBean inlandCrewTrainBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_inland_crewtrain, this);

        tvInlandNameVaule = (TextView) findViewById(R.id.tv_inland_name_vaule);
        tvCrewVaule = (TextView) findViewById(R.id.tv_crew_vaule);
        tvTrainVaule = (TextView) findViewById(R.id.tv_train_vaule);
        tvIssurVaule = (TextView) findViewById(R.id.tv_issur_vaule);
        tvExpiryVaule = (TextView) findViewById(R.id.tv_expiry_vaule);
        tvWhetherVaule = (TextView) findViewById(R.id.tv_whether_vaule);
        // With a null bean nothing below runs, so the card shows the layout's default texts.
        if (inlandCrewTrainBean != null) {
            tvInlandNameVaule.setText(inlandCrewTrainBean.getName() == null ? "--" : inlandCrewTrainBean.getName());
            String certNo = inlandCrewTrainBean.getCertNo();
            String maskedCertNo = null;
            if (certNo != null) {
                // Same masking as the other certificate cards. For a 12-character number it gives
                // 4 characters, then ****, then the last 4. A number shorter than 8
                // characters is shown fully masked.
                maskedCertNo = certNo.length() < 8 ? "****" : certNo.substring(0, certNo.length() - 8) + "****" + certNo.substring(certNo.length() - 4, certNo.length());
            } else {
                maskedCertNo = "--";
            }
            // A null number reaches "--" through both this check and the else branch above.
            tvCrewVaule.setText(inlandCrewTrainBean.getCertNo() == null ? "--" : maskedCertNo);
            tvTrainVaule.setText(inlandCrewTrainBean.getTrainItemName() == null ? "--" : inlandCrewTrainBean.getTrainItemName());
            tvIssurVaule.setText(inlandCrewTrainBean.getIssuDate() == null ? "--" : inlandCrewTrainBean.getIssuDate());
            tvExpiryVaule.setText(inlandCrewTrainBean.getExpdateEnd() != null ? inlandCrewTrainBean.getExpdateEnd() : "--");
            // Only a status of exactly "0" shows 无效 (invalid), and null or any other value shows
            // 有效 (valid). Calling equals on the literal keeps a null status from throwing.
            tvWhetherVaule.setText("0".equals(inlandCrewTrainBean.getCertStatus()) ? "无效" : "有效");
        }
    }
}
