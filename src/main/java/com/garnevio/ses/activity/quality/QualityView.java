/*
 * Renders one quality-check item as a LinearLayout built from item_quality_evaluation. The bean
 * constructor inflates that layout into itself, binds its child views, fills the check number and
 * name from a QualityEvalutionBean and hides the picture section. Click handlers go to inner views
 * instead of the root: setOnClickListener targets the photo image and setCheckLister targets the
 * state row.
 */
package com.garnevio.ses.activity.quality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.shipquality.QualityEvalutionBean;
import com.garnevio.ses.utils.common.StringUtils;

public class QualityView extends LinearLayout {


    LinearLayout linUp;
    ImageView ivPhoto;
    RelativeLayout rlAddPhoto;
    GridLayout llPhotos;
    LinearLayout llQualityPic;
    LinearLayout llMainBody;
    ImageView ivSelectView;
    LinearLayout linQualityState;
    TextView tvCheckNumber;
    TextView tvCheckResult;
    TextView tvCheckName;
    EditText etQualityReason;
    Context mContent;
    private String checkCode = null;

    /**
     * The three attribute-set constructors only store mContent. They neither inflate nor bind, so
     * the bound fields stay null for views created this way.
     */
    public QualityView(Context context, AttributeSet attrs, int defStyle, int defStyleRes, Context mContent) {
        super(context, attrs, defStyle, defStyleRes);
        this.mContent = mContent;
    }

    public QualityView(Context context, AttributeSet attrs, int defStyle, Context mContent) {
        super(context, attrs, defStyle);
        this.mContent = mContent;
    }

    public QualityView(Context context, AttributeSet attrs, Context mContent) {
        super(context, attrs);
        this.mContent = mContent;

    }

    public QualityView(Context mContent, QualityEvalutionBean qualityEvaBeans) {
        super(mContent);

        // Inflating with this as root attaches the layout and returns this, so the binder searches
        // the new children. Binding must come before initData, which writes to the bound text
        // views.
        ButterKnife.bind(this, LayoutInflater.from(mContent).inflate(R.layout.item_quality_evaluation, this));
        this.mContent = mContent;
        initData(qualityEvaBeans);
        llQualityPic.setVisibility(GONE);

    }


    /**
     * Example: check code "7" shows as "7.", an empty code shows the placeholder text, and an
     * empty name gets the same placeholder.
     */
    public void initData(QualityEvalutionBean qualityEvaBean) {

        checkCode = qualityEvaBean.getCheck_code();
        if (StringUtils.isStrEmpty(checkCode)) {
            checkCode = "暂无";
        } else {
            checkCode += ".";
        }

        tvCheckNumber.setText(checkCode);

        String checkName = qualityEvaBean.getCheck_name();
        if (StringUtils.isStrEmpty(checkName)) {
            checkName = "暂无";
        }
        tvCheckName.setText(checkName);
        qualityEvaBean.getScore();

    }


    /**
     * Overridden so a listener set on this view fires only for taps on ivPhoto, not on the whole
     * item.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        ivPhoto.setOnClickListener(onClickListener);

    }


    public void setCheckLister(OnClickListener onClickListener) {
        linQualityState.setOnClickListener(onClickListener);
    }


}
