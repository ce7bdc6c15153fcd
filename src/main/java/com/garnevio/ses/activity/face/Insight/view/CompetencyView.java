/*
 * Fills one certificate card from an InlandCrewTrainBean, all in the constructor. The layout is
 * inflated into this LinearLayout, its text views are looked up, and each gets one bean field,
 * with "--" for any null field. When the certificate number has at least 8 characters, four of
 * them are masked before display. Nothing changes after construction, so each bean needs a new
 * view.
 */
package com.garnevio.ses.activity.face.Insight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InlandCrewTrainBean;

public class CompetencyView extends LinearLayout {

    /**
     * Looked up once after inflation and written only in the constructor.
     */
    TextView tvCompetencyNameVaule;
    TextView tvCompetencyNumberVaule;
    TextView tvCompetencyCategoryVaule;
    TextView tvCompetencyTypeVaule;
    TextView tvCompetencyLimitVaule;
    TextView tvTkLimitVaule;
    TextView tvShipLimitVaule;
    TextView tvAjLimitVaule;
    TextView tvIssueDateVaule;
    TextView tvEndDateVaule;

    public CompetencyView(Context context, InlandCrewTrainBean inlandCrewTrainBean) {
        super(context);
        // Inflating with this as the root attaches the layout's children here. It has to come
        // before the findViewById calls below, or they would return null.
        LayoutInflater.from(context).inflate(R.layout.item_competency, this);

        tvCompetencyNameVaule = (TextView) findViewById(R.id.tv_competency_name_vaule);
        tvCompetencyNumberVaule = (TextView) findViewById(R.id.tv_competency_number_vaule);
        tvCompetencyCategoryVaule = (TextView) findViewById(R.id.tv_competency_category_vaule);
        tvCompetencyTypeVaule = (TextView) findViewById(R.id.tv_competency_type_vaule);
        tvCompetencyLimitVaule = (TextView) findViewById(R.id.tv_competency_limit_vaule);
        tvTkLimitVaule = (TextView) findViewById(R.id.tv_tk_limit_vaule);
        tvShipLimitVaule = (TextView) findViewById(R.id.tv_ship_limit_vaule);
        tvAjLimitVaule = (TextView) findViewById(R.id.tv_aj_limit_vaule);
        tvIssueDateVaule = (TextView) findViewById(R.id.tv_issue_date_vaule);
        tvEndDateVaule = (TextView) findViewById(R.id.tv_end_date_vaule);

        // The bean is used without a null check, so the caller must pass a non-null bean.
        tvCompetencyNameVaule.setText(inlandCrewTrainBean.getName() == null ? "--" : inlandCrewTrainBean.getName());
        String certNo = inlandCrewTrainBean.getCertNo();
        String maskedCertNo = null;
        // At exactly 8 characters the prefix is empty, so the result is **** followed by the last
        // 4 characters. In every masked case the output keeps the input's length.
        if (certNo != null && certNo.length() >= 8) {
            // Keeps all but the last 8 characters, then "****", then the last 4. For example, an
            // 18-character number gives the first 10 characters, then ****, then the last 4, and
            // characters 11 to 14 are hidden. A number shorter than 8 characters is shown fully
            // masked.
            maskedCertNo = certNo.substring(0, certNo.length() - 8) + "****" + certNo.substring(certNo.length() - 4, certNo.length());
        } else if (certNo != null) {
            maskedCertNo = "****";
        } else {
            maskedCertNo = "--";
        }
        // A null number shows "--" by either path, since the masked value is already "--" then.
        tvCompetencyNumberVaule.setText(inlandCrewTrainBean.getCertNo() == null ? "--" : maskedCertNo);
        tvCompetencyCategoryVaule.setText(inlandCrewTrainBean.getCertCateName() == null ? "--" : inlandCrewTrainBean.getCertCateName());
        tvCompetencyTypeVaule.setText(inlandCrewTrainBean.getCompTypeName() == null ? "--" : inlandCrewTrainBean.getCompTypeName());
        tvCompetencyLimitVaule.setText(inlandCrewTrainBean.getApplLimiCn() == null ? "--" : inlandCrewTrainBean.getApplLimiCn());
        tvTkLimitVaule.setText(inlandCrewTrainBean.getUniexamLimiCn() == null ? "--" : inlandCrewTrainBean.getUniexamLimiCn());
        tvShipLimitVaule.setText(inlandCrewTrainBean.getShipLimiCn() == null ? "--" : inlandCrewTrainBean.getShipLimiCn());
        tvAjLimitVaule.setText(inlandCrewTrainBean.getShoreLimiCn() == null ? "--" : inlandCrewTrainBean.getShoreLimiCn());
        tvIssueDateVaule.setText(inlandCrewTrainBean.getIssuDate() == null ? "--" : inlandCrewTrainBean.getIssuDate());
        // The condition is written the other way round from the lines above but gives the same
        // result: the end date, or "--" when it is null.
        tvEndDateVaule.setText(inlandCrewTrainBean.getExpdateEnd() != null ? inlandCrewTrainBean.getExpdateEnd() : "--");
    }
}
