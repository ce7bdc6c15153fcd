/*
 * Shows two pages in a pager under a segment tab bar: a HandlerFragment at position 0 and a
 * TransHandFragment at position 1, each given its position as the "index" argument. A tab tap
 * moves the pager, and a pager change moves the tab. Every page selection asks that page's
 * fragment to reload through freshData. The first page's reload is posted on mHandler one second
 * after setup, and onDestroy drops that post if it has not run yet.
 */
package com.garnevio.ses.activity.pollute.handle;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.handle.fragment.HandlerFragment;
import com.garnevio.ses.activity.pollute.handle.fragment.TransHandFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 污染物处置: the disposal company's screen, in two tabs sharing one index: its disposal
 * records (HandlerFragment) and the transport orders addressed to it (TransHandFragment). Like
 * the transport list, a tab loads its data each time it is shown; the first one a second after
 * the screen opens.
 */
public class HandlerMainActivity extends BaseActivity {
    TextView tvBasetitleTitle;
    SegmentTabLayout mTab;
    NoScrollViewPager mVp;

    /**
     * Tab labels, matched by position to mFragments. Both hold two entries, so the index in
     * getPageTitle stays in range.
     */
    private String[] mTitlesArrays = {"处置单", "转运单"};
    /**
     * Filled in initView before the adapter is set. The adapter later overwrites each entry with
     * the instance the FragmentManager actually attaches, so freshData reaches the fragment that
     * is on screen.
     */
    List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Created while the activity is being constructed on the main thread, so the delayed
     * first-page reload runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_basetitle_title, stl_layout, vp and iv_basetitle_back.
        // findViewById returns null for an absent id, and the calls made on that view below would
        // then throw.
        setContentView(R.layout.activity_trans_listorder);
        tvBasetitleTitle = (TextView) findViewById(R.id.tv_basetitle_title);
        mTab = (SegmentTabLayout) findViewById(R.id.stl_layout);
        mVp = (NoScrollViewPager) findViewById(R.id.vp);
        tvBasetitleTitle.setText("污染物处置");
        mTab.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        findViewById(R.id.iv_basetitle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending first-page reload so that freshData is not called after the activity
        // is destroyed, for example when the screen is closed within its first second.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        HandlerFragment handlerFragment = new HandlerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        handlerFragment.setArguments(bundle);
        mFragments.add(handlerFragment);
        TransHandFragment transHandFragment = new TransHandFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("index", 1);
        transHandFragment.setArguments(bundle1);
        mFragments.add(transHandFragment);

        // The adapter reads mFragments directly, so both fragments must be added above before it
        // is set.
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mVp.setNoScroll(false);
        mTab.setTabData(mTitlesArrays);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the pager on the tapped tab. Reselecting the current tab does nothing.
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the newly shown page on every selection, whether it came from a tab tap
                // or a swipe. The tab bar is then moved to match, so a swipe also updates the
                // highlighted segment.
                mFragments.get(position).freshData();
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager already starts on item 0, and ViewPager does not report a selection of the
        // item it is already on. So onPageSelected does not load the first page here.
        mVp.setCurrentItem(0);
        // The first page is therefore loaded explicitly, one second after setup. mFragments.get(0)
        // is whatever instance the adapter last stored at position 0.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragments.get(0).freshData();
            }
        }, 1000);
    }

    /**
     * Serves pages from mFragments and writes back each instance the FragmentManager returns.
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
            return mTitlesArrays[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, FragmentPagerAdapter returns the fragment the
            // FragmentManager restored under its tag rather than calling getItem, so the instance
            // built in initView would never be shown. Storing the returned instance keeps
            // freshData pointed at the live fragment. The cast holds because every entry in
            // mFragments is a BaseFragment.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }
}
