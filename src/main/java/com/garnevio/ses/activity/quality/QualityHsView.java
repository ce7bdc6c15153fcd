/*
 * Builds a row view by inflating item_quality_hs into this LinearLayout, binding its child views,
 * and showing a QualityEvalutionBean's check code and check name. Only the (Context, bean)
 * constructor inflates and binds. The other three constructors only store a context. initData and
 * setCheckLister depend on the bound views, so they need a view made by that constructor. Callers
 * react to taps on the state area by passing a listener to setCheckLister.
 */
package com.garnevio.ses.activity.quality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.shipquality.QualityEvalutionBean;
import com.garnevio.ses.utils.common.StringUtils;

public class QualityHsView extends LinearLayout {

    TextView tvCheckNumber;
    TextView tvCheckName;
    LinearLayout linUp;
    LinearLayout llMainBody;
    LinearLayout linQualityState;
    ImageView ivSelectView;
    TextView tvCheckResult;
    /**
     * Holds the code as it is displayed, with its trailing dot or the placeholder, not the raw
     * bean value.
     */
    private String checkCode = null;

    Context mContent;

    public QualityHsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,Context mContent) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContent=mContent;
    }

    public QualityHsView(Context context, AttributeSet attrs, int defStyleAttr,Context mContent) {
        super(context, attrs, defStyleAttr);
        this.mContent=mContent;
    }

    public QualityHsView(Context context, AttributeSet attrs,Context mContent) {
        super(context, attrs);
        this.mContent=mContent;
    }


    public QualityHsView(Context context, QualityEvalutionBean bean) {
        super(context);
        //实例化
        LayoutInflater.from(context).inflate(R.layout.item_quality_hs, this);
        // 注解框架
        //把对象注入到视图中
        ButterKnife.bind(this);
        this.mContent=context;
        initData(bean);

    }

    /**
     * 初始化数据
     */
    public void initData(QualityEvalutionBean bean) {


        // For a check code of "3" the row shows "3.", and for an empty code it shows the
        // placeholder "暂无" with no dot.
        checkCode = bean.getCheck_code();
        if (StringUtils.isStrEmpty(checkCode)) {
            checkCode = "暂无";
        } else {
            checkCode = checkCode + ".";
        }
        tvCheckNumber.setText(checkCode);
        String name = bean.getCheck_name();
        // An empty name also falls back to "暂无", so neither TextView is left blank.
        if (StringUtils.isStrEmpty(name)) {
            name = "暂无";
        }
        tvCheckName.setText(name);
        bean.getScore();

    }

    /**
     * Each call replaces any listener set earlier on the state area.
     */
    public void setCheckLister(View.OnClickListener listener) {
        linQualityState.setOnClickListener(listener);
    }
}
