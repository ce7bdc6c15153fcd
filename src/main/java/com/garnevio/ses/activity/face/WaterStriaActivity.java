/*
 * Shows the activity_water_stria layout and then runs ButterKnife.bind. The bind has to follow
 * setContentView because it looks its views up in that layout.
 */
package com.garnevio.ses.activity.face;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;

/**
 * 三张柱状图的页面（WaterStriaActivity_ViewBinding 绑定的 spreadBarChart、spreadBarChart1、
 * spreadBarChart2）；代码里没有给图表填数据的地方，也没有打开此页的地方。
 */
public class WaterStriaActivity extends BaseActivity {

    BarChart mBarChart;
    BarChart mBarChart1;
    BarChart mBarChart2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_stria);
        ButterKnife.bind(this);
    }
}
