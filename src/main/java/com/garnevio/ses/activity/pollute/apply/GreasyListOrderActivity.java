/*
 * Shows a two-page screen: a segmented tab bar on top and a pager below, holding
 * GreasyApplyFragment and ZeroApplyFragment in that order. onCreate inflates the layout, binds the
 * views, applies the light-theme tab colours and sets the title, then initView fills mFragments,
 * attaches MyPagerAdapter and gives the tab bar its titles. Two listeners keep the tab bar and the
 * pager on the same index. The bound back image finishes the activity, and showLoading and
 * hideLoading toggle the EmptyView overlay.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumAppTheme;
import com.garnevio.ses.domain.littletraffic.SewagerOrderBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GreasyListOrderActivity  extends BaseActivity {

    EmptyView empty;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    ImageButton ibtnBasetitleQuery;
    LinearLayout llRightBtn;
    ImageView cardSearchBack;
    EditText cardSearchEdit;
    ImageView searchTextClear;
    ImageView cardSearchImg;
    LinearLayout searchCardView;
    SegmentTabLayout mTab;
    NoScrollViewPager mVp;
    private List<SewagerOrderBean> mData1 = null;

    /**
     * Titles by page index. The length must match mFragments, because getPageTitle indexes this
     * array with the adapter's position; a third fragment with no third title would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mTitlesArrays = {"申请单列表", "零排放"};

    /**
     * Filled once in initView; the adapter reads this list directly for both its count and its
     * pages.
     */
    List<BaseFragment> mFragments = new ArrayList<>();

    Drawable blueDR;

    /**
     * Only prints a marker line; no request or result code is examined, so no result reaches this
     * screen's logic.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("onActivityResult=-----");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greasy_apply_listorder);

        // Must run after setContentView, because the binding looks views up in the inflated
        // content, and before checkViewByTheme and the title line, which use mTab and
        // tvBasetitleTitle.
        ButterKnife.bind(this);
        checkViewByTheme();
        tvBasetitleTitle.setText("污染物处理");

        blueDR = getResources().getDrawable(R.drawable.bg_blue_empty_coner);

        initView();
    }

    private void checkViewByTheme() {
        // The tab bar is recoloured only when checkTheme's value differs from the NIGHT type
        // string; under the night theme the layout's own colours stay.
        if (!EnumAppTheme.NIGHT.getType().equals(checkTheme())) {
            mTab.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
            mTab.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Order matters: page 0 is GreasyApplyFragment and page 1 is ZeroApplyFragment, matching
     * mTitlesArrays. The adapter is set before the tab data and listeners, so the pager already
     * has pages when a tab selection moves it.
     */
    private void initView() {
        mFragments.add(new GreasyApplyFragment());
        mFragments.add(new ZeroApplyFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);
        mTab.setTabData(mTitlesArrays);
        initTab();
    }

    /**
     * Syncs both ways. Tapping tab 1 calls setCurrentItem(1) on the pager. Reaching page 1 by any
     * route calls setCurrentTab(1), so the highlighted segment never lags the shown page.
     * Reselecting a tab does nothing.
     */
    private void initTab() {
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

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
            return mTitlesArrays[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Empty, so FragmentPagerAdapter's own detaching of a page's fragment never runs; a
         * fragment once added stays attached when its page leaves.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * The null check lets these run after the view fields have been cleared by the binding's
     * unbind; they then do nothing.
     */
    public void showLoading() {
        if (null != empty) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (null != empty) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached through the debounced click listener the binding puts on iv_basetitle_back; any
     * other id falls to the default branch and is ignored.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Any exception from parsing, such as malformed text, gives null instead of propagating, so
     * callers must null-check the result.
     */
    @Override
    public JSONObject isJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

}
