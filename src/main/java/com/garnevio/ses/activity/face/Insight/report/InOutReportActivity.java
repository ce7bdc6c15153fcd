/*
 * Hosts two tabbed pages, the in/out-port crew and the on-board crew, in a pager kept in step with
 * a CommonTabLayout. Before building the pages, onCreate copies two ids into static fields of
 * Constants. The ship id comes from Constants.shipInfoBean, and the report id comes from the
 * "crewInfo" extra. The pager adapter serves a fixed list of fragment instances that are created
 * once here and never destroyed.
 */
package com.garnevio.ses.activity.face.Insight.report;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.fragment.InOutPortFragment;
import com.garnevio.ses.activity.face.Insight.fragment.InShipFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.match0.ReportCrewInfo;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.NoSrcollViewPage;
import com.garnevio.ses.module.ui.TabEntity;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;

/**
 * 进出港报告：两页，进出港船员（InOutPortFragment，按首页带来的船员报告 crewInfo 的报告 id）和
 * 在船船员（InShipFragment，按船舶 id）。刷脸识别出的船员所在船（Constants.shipInfoBean）即为查询的船舶。
 */
public class InOutReportActivity extends BaseActivity {

    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    CommonTabLayout stlLayout;
    NoSrcollViewPage vpPager;

    /**
     * The fragments are created once and held here. mTitles and mFragments must stay the same
     * length and in the same order, because a tab index and a page index are used interchangeably.
     */
    private ArrayList<BaseLazyFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"进出港船员", "在船船员"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_report);
        ivBasetitleBack = findViewById(R.id.iv_basetitle_back);
        tvBasetitleTitle = findViewById(R.id.tv_basetitle_title);
        stlLayout = findViewById(R.id.stl_layout);
        vpPager = findViewById(R.id.vp_pager);
        tvBasetitleTitle.setText("进出港报告");
        ivBasetitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These are writes to shared static state. When shipInfoBean or crewInfo is missing, the
        // earlier value of shipId or reportID is left in place rather than cleared.
        if (Constants.shipInfoBean != null) {
            Constants.shipId = Constants.shipInfoBean.getShipId();
        }
        ReportCrewInfo crewInfo = (ReportCrewInfo) getIntent().getSerializableExtra("crewInfo");
        if (crewInfo != null) {
            Constants.reportID = crewInfo.getREPORTID();
        }
        // One tab entity is built per title, from the same array the pager uses, with 0 for both
        // of the other arguments.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        stlLayout.setTabData(mTabEntities);
        mFragments.add(new InOutPortFragment());
        mFragments.add(new InShipFragment());
        vpPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vpPager.setScanScroll(true);
        // With only two pages, a limit of 1 keeps the neighbouring page alive, so both pages are
        // created as soon as the pager lays out.
        vpPager.setOffscreenPageLimit(1);
        // Tab taps move the pager, and page changes move the tab highlight, so either control can
        // drive the other. Reselecting a tab does nothing.
        stlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stlLayout.setCurrentTab(position);
            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from mTitles, so any position past its end throws.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * This override does not call super, which skips FragmentPagerAdapter's detach, so each
         * fragment stays attached to the FragmentManager once it has been added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept, never destroyed
        }
    }
}
