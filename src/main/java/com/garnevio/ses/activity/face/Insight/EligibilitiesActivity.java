/*
 * Shows two pages, built from EligibilitiesFragment and EligibilitiesHistoryFragment, under a tab
 * strip that stays in step with a pager. onCreate binds views, builds one tab entry per title,
 * creates the fragments and adapter, and then reads the launching intent's extras. The name and id
 * extras go into static Constants fields, and a signCardNo extra is both stored there and switches
 * the pager to the second page. The id is then copied into the static cardId, which getCardId and
 * setCardId read and write for any caller.
 */
package com.garnevio.ses.activity.face.Insight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.fragment.EligibilitiesFragment;
import com.garnevio.ses.activity.face.Insight.fragment.EligibilitiesHistoryFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.NoSrcollViewPage;
import com.garnevio.ses.module.ui.TabEntity;
import com.garnevio.ses.module.ui.ViewFindUtils;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;

/**
 * 任解职
 */
public class EligibilitiesActivity extends BaseActivity {
    CommonTabLayout stlLayout;
   NoSrcollViewPage vpPager;
    Unbinder unbinder = null;

    private ArrayList<BaseLazyFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "任解职", "任解职历史"
    };
    private MyPagerAdapter mAdapter;
    /**
     * Static, so the value is shared by every instance and outlives this activity; a later launch
     * without an id keeps the previous value.
     */
    public static String cardId;
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eligibilities);
        unbinder = ButterKnife.bind(this);
        // One tab entry per title, so tab count and page count both come out as two and positions
        // match one for one.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }
        stlLayout.setTabData(mTabEntities);
        initFragment();

        //跳转页面传递数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String name = bundle.getString("name");
            String id = bundle.getString("id");
            String signCardNo = bundle.getString("signCardNo");
            // Absent extras leave the existing Constants values in place rather than clearing
            // them.
            if (name != null) {
                Constants.names = name;
            }
            if (id != null) {
                Constants.ids = id;
            }
            if (signCardNo != null) {
                // This has to come after initFragment, because initTab resets the pager to page 0;
                // done earlier, the jump to the history page would be undone.
                vpPager.setCurrentItem(1);
                Constants.signCardNo = signCardNo;
            }
        }
        // cardId only changes when Constants.ids holds a value, which may be one left from an
        // earlier launch.
        if(Constants.ids!=null){
            cardId=Constants.ids;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    /**
     * The two fragments go into mFragments in the same order as mTitles, so position 0 pairs the
     * first title with EligibilitiesFragment and position 1 the second with
     * EligibilitiesHistoryFragment.
     */
    private void initFragment() {
        EligibilitiesFragment eligibilitiesFragment=new EligibilitiesFragment();
        EligibilitiesHistoryFragment eligibilitiesHistoryFragment=new EligibilitiesHistoryFragment();
        mFragments.add(eligibilitiesFragment);
        mFragments.add(eligibilitiesHistoryFragment);
        stlLayout = ViewFindUtils.find(getWindow().getDecorView(), R.id.stl_layout);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(mAdapter);
        vpPager.setScanScroll(true);
        // With two pages and a limit of one, the page that is not shown is kept as well, so both
        // fragments stay alive together.
        vpPager.setOffscreenPageLimit(1);
        initTab();
    }



    /**
     * Hands out the same fragment instances from mFragments on each call instead of creating new
     * ones per position.
     */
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
            // Indexes mTitles directly; this only works while mFragments and mTitles have the same
            // length.
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Because super is not called, the base adapter never detaches a fragment that scrolls
         * away.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept, never destroyed
        }

    }

    private void initTab() {
        stlLayout.setTabData(mTabEntities);
        // Tab taps drive the pager and page changes drive the tab strip, so either control keeps
        // the other in sync.
        stlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for programmatic setCurrentItem calls, including the jump to
                // page 1 made in onCreate.
                stlLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpPager.setOffscreenPageLimit(1);
        vpPager.setCurrentItem(0);
    }

    /**
     * Reads the static field, so it returns whatever any instance or setCardId stored last.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        EligibilitiesActivity.cardId = cardId;
    }
}
