/*
 * Fills one service-book card from an InlandCrewTrainBean with its name, certificate number,
 * ApplLimiCn value, issue date and valid/invalid status. The bean must be non-null.
 */
package com.garnevio.ses.activity.face.Insight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InlandCrewTrainBean;

public class ServiceBookView extends LinearLayout {

    TextView tvServiceNameVaule;
    TextView tvServiceNumberVaule;
    TextView tvServiceLimitVaule;
    TextView tvServiceIssueDateVaule;
    TextView tvServiceWhetherVaule;

    public ServiceBookView(Context context, InlandCrewTrainBean inlandCrewTrainBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_service_book, this);

        tvServiceNameVaule = (TextView) findViewById(R.id.tv_service_name_vaule);
        tvServiceNumberVaule = (TextView) findViewById(R.id.tv_service_number_vaule);
        tvServiceLimitVaule = (TextView) findViewById(R.id.tv_service_limit_vaule);
        tvServiceIssueDateVaule = (TextView) findViewById(R.id.tv_service_issueDate_vaule);
        tvServiceWhetherVaule = (TextView) findViewById(R.id.tv_service_whether_vaule);

        // The values go to the text views unchanged, with no "--" fallback, so a null field leaves
        // that text view empty. The certificate number is shown in full.
        tvServiceNameVaule.setText(inlandCrewTrainBean.getName());
        tvServiceNumberVaule.setText(inlandCrewTrainBean.getCertNo());
        tvServiceLimitVaule.setText(inlandCrewTrainBean.getApplLimiCn());
        tvServiceIssueDateVaule.setText(inlandCrewTrainBean.getIssuDate());
        // Only "0" shows 无效 (invalid), and a null or other status shows 有效 (valid).
        tvServiceWhetherVaule.setText("0".equals(inlandCrewTrainBean.getCertStatus()) ? "无效" : "有效");
    }
}
