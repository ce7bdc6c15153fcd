/*
 * Hosts a two-page screen, "配员核查" (staffing check) and "核查记录" (check records), which can be
 * switched by a tab strip or by paging. onCreate binds the views, registers with the bus, builds
 * the tab entries, and then builds the fragments and pager. Only after that does it read the
 * extras: an "id" extra goes into the static Constants.ids, and "self" equal to "0" opens the
 * records page. Tab selection and page changes are wired to each other, so the tab highlight,
 * pager and title stay in step.
 */
package com.garnevio.ses.activity.face.Insight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.fragment.CheckRecordFragment;
import com.garnevio.ses.activity.face.Insight.fragment.MatchingStaffCheckFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoSrcollViewPage;
import com.garnevio.ses.module.ui.TabEntity;
import com.garnevio.ses.module.ui.ViewFindUtils;
import com.garnevio.ses.utils.bus.BusProvider;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;

public class SelfCheckActivity extends BaseActivity {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.stl_layout)
    CommonTabLayout stlLayout;
    @BindView(R.id.vp_pager)
    NoSrcollViewPage vpPager;
    @BindView(R.id.e_empty)
    EmptyView eEmpty;
    /**
     * Released in onDestroy when binding took place.
     */
    Unbinder unbinder = null;
    MyPagerAdapter myPagerAdapter;
    /**
     * Exposed through getCardNo and setCardNo; nothing in this class assigns it.
     */
    public String cardNo = null;
    /**
     * Used for the tab labels, the pager titles and the title bar text, indexed by page position,
     * so its length must match mFragments.
     */
    final String[] mTitles = {
            "配员核查", "核查记录"
    };
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The order of items here sets the page order; index 0 is the staffing check and index 1 is
     * the records page, which "self"="0" selects.
     */
    ArrayList<BaseLazyFragment> mFragments = new ArrayList<>();
    MatchingStaffCheckFragment matchingStaffCheckFragment;
    CheckRecordFragment checkRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check);
        unbinder = ButterKnife.bind(this);
        // Registers this activity with the shared event bus.
        BusProvider.getInstance().register(this);
        tvBasetitleTitle.setText("自助核查");

        // Tab entries must exist before initFragment, because initTab hands mTabEntities to the
        // tab layout.
        initTabView();
        initFragment();

        // Extras are read after the pager has its adapter, because initTab resets the pager to
        // page 0 and would undo an earlier jump.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("id") != null) {
                // Written to a static field, so the value outlives this activity and replaces any
                // id stored by a previous launch.
                Constants.ids = bundle.getString("id");
            }
            if (bundle.getString("name") != null) {
                String name = bundle.getString("name");
            }
            if (bundle.getString("self") != null) {
                // Selecting page 1 fires onPageSelected, which sets the title to "核查记录" and
                // highlights tab 1; without this extra, the title stays "自助核查" until the page
                // changes.
                if (bundle.getString("self").equals("0")) {
                    //直接进入核查记录界面
                    vpPager.setCurrentItem(1);
                }
            }
        }
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Creates one tab entry per title, with 0 for both icon arguments.
     */
    public void initTabView() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        stlLayout.setTabData(mTabEntities);
    }

    private void initFragment() {
        matchingStaffCheckFragment = new MatchingStaffCheckFragment();
        checkRecordFragment = new CheckRecordFragment();
        mFragments.add(matchingStaffCheckFragment);
        mFragments.add(checkRecordFragment);
        // Finds the same tab layout again by id from the decor view, replacing the bound reference
        // before initTab uses it.
        stlLayout = ViewFindUtils.find(getWindow().getDecorView(), R.id.stl_layout);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(myPagerAdapter);
        vpPager.setScanScroll(true);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        vpPager.setOffscreenPageLimit(1);
        initTab();
    }

    private void initTab() {
        stlLayout.setTabData(mTabEntities);
        // Selecting a tab moves the pager; the page listener below moves the tab back, so the tab
        // strip and the pager follow each other in either direction.
        stlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换tab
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
                // Replaces the title bar text with the selected page's title from mTitles.
                tvBasetitleTitle.setText(mTitles[position]);
                stlLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPager.setOffscreenPageLimit(1);
        vpPager.setCurrentItem(0);
    }

    @OnClick(R.id.iv_basetitle_back)
    public void onClikView(View v) {
        switch (v.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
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
     * Serves the fragments from mFragments, so getCount is 2 and positions 0 and 1 map directly to
     * the lists built in initFragment.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Left empty, so the fragment detach that FragmentPagerAdapter performs here never happens
         * and pages stay attached once they have been created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
