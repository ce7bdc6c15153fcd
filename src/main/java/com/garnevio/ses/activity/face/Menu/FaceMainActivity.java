/*
 * Hosts two pages in a NoSrcollViewPage under a CommonTabLayout and keeps the two in step both
 * ways: a tab tap moves the pager, and a page change moves the tab highlight. onCreate binds the
 * views, takes cardNo from the launching intent and builds one tab entry per title. It then calls
 * initFragment, which creates the fragments and attaches the adapter. The pages read cardNo
 * through the static getter.
 */
package com.garnevio.ses.activity.face.Menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.NoSrcollViewPage;
import com.garnevio.ses.module.ui.TabEntity;

import java.util.ArrayList;

/**
 * 船员端主页：首页（FaceHomeFragment，刷脸识别、核查、任解职、信用等入口）和我的
 * （FaceMineFragment，当前任职）两页，底部标签切换。选择任职成功后由 ChoiceOfficeActivity 打开，
 * 带入船员证件号 cardNo，我的页按它查询任职。
 */
public class FaceMainActivity extends BaseActivity {

    CommonTabLayout stlLayout;
    NoSrcollViewPage vpPager;

    /**
     * Static, like EligibilitiesActivity.cardId: the pages read it without a reference to this
     * activity.
     */
    private static String cardNo;

    /**
     * The order here must match mTitles and both icon arrays: position 0 is the home page and 1 is
     * the mine page, for tabs, titles and pager alike.
     */
    private ArrayList<BaseLazyFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"首  页", "我  的"};
    private int[] mIconUnselectIds = {R.drawable.ic_home_un, R.drawable.ic_mine_un};
    private int[] mIconSelectIds = {R.drawable.ic_home_select, R.drawable.ic_mine_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public static String getCardNo() {
        return cardNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_main);
        stlLayout = findViewById(R.id.stl_layout);
        vpPager = findViewById(R.id.vp_pager);
        Bundle bundle = getIntent().getExtras();
        // cardNo is overwritten only when the extra is present. Otherwise the static field keeps
        // whatever an earlier launch stored, or null if none did.
        if (bundle != null && bundle.getString("cardNo") != null) {
            cardNo = bundle.getString("cardNo");
        }
        // The loop runs over mTitles.length and uses the same i for both icon arrays, so all three
        // arrays need the same length.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        stlLayout.setTabData(mTabEntities);
        initFragment();
    }

    private void initFragment() {
        mFragments.add(new FaceHomeFragment());
        mFragments.add(new FaceMineFragment());
        vpPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vpPager.setScanScroll(true);
        // With two pages, a limit of 1 keeps both fragments alive whichever one is shown.
        vpPager.setOffscreenPageLimit(1);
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
        vpPager.setCurrentItem(0);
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initFragment; FragmentPagerAdapter calls getItem only
            // when its manager holds no fragment for that position.
            return mFragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept, never destroyed
        }
    }
}
