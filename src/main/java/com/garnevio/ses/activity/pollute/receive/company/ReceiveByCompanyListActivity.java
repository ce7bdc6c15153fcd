/*
 * Hosts a three-page pager for receiving pollutants: an apply-history list, a receive list and a
 * transported list, switched by a segment tab bar that stays in step with the pager. Tab taps move
 * the pager, and each page change asks the newly shown fragment to reload through freshData. The
 * fragment list is shared by the adapter, the page listener and the click handler, and the adapter
 * swaps in whichever fragment instance the FragmentManager actually attaches. Tapping the receive
 * row opens DoReceiveByCompanyAc from the second page's fragment so that fragment gets the result.
 */
package com.garnevio.ses.activity.pollute.receive.company;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.receive.GreasyReceiveFragment;
import com.garnevio.ses.activity.pollute.receive.ReceiveTransportedFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumAppTheme;
import com.garnevio.ses.domain.littletraffic.SewagerOrderBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 企业直接接收
 *
 */
public class ReceiveByCompanyListActivity extends BaseActivity {
    private List<SewagerOrderBean> mData1 = null;
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;

    @BindView(R.id.stl_layout)
    SegmentTabLayout mTab;
    @BindView(R.id.vp)
    NoScrollViewPager mVp;
    @BindView(R.id.btn_do_receive)
    RoundButton btnDoReceive;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;

    /**
     * Tab labels, indexed by the same position as mFragments; getPageTitle reads this array
     * directly, so it must keep one entry per fragment.
     */
    private String[] mTitlesArrays = {"申请单", "接收单", "已转运"};
    Drawable blueDR;

    /**
     * Pages in tab order; entries are overwritten by instantiateItem with the instances the pager
     * actually shows, so calls through this list reach the attached fragments.
     */
    List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Main-thread handler used only for the delayed first refresh; its pending posts are cleared
     * in onDestroy.
     */
    private Handler mHandler = new Handler();
    private MyPagerAdapter pagerAdapter = null;

    private View mDecorView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EnumAppTheme.NIGHT.getType().equals(checkTheme())) {
            setContentView(R.layout.activity_receive_list_comp);
        }
        // Binding must run after the layout is set so the view lookups can find their ids.
        ButterKnife.bind(this);

        System.out.println( "--1122--1---onCreate"+System.currentTimeMillis()) ;

        tvBasetitleTitle.setText("污染物接收");
        blueDR = getResources().getDrawable(R.drawable.bg_blue_empty_coner);

        System.out.println( "--1122---2--onCreate"+System.currentTimeMillis()) ;
        // Runs after binding because it touches the bound tab bar.
        checkViewByTheme();
        initView();
        System.out.println( "--1122---3--onCreate"+System.currentTimeMillis()) ;
    }


    /**
     * Sets the tab indicator to the primary color unless the app theme type equals the night
     * theme's type.
     */
    private void checkViewByTheme() {
        if (!EnumAppTheme.NIGHT.getType().equals(checkTheme())) {
            mTab.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Builds the three pages, attaches the adapter, wires tab and pager listeners, then schedules
     * the first page's refresh.
     */
    private void initView() {
        llReceive.setVisibility(View.VISIBLE);
        btnDoReceive.setVisibility(View.VISIBLE);

        mFragments.add(new ReceiveApplyHisByCompFragment("1"));
        mFragments.add(new GreasyReceiveFragment("2"));
        mFragments.add(new ReceiveTransportedFragment("3"));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(pagerAdapter);
        mVp.setNoScroll(false);

        mTab.setTabData(mTitlesArrays);
        initTab();

        mVp.setOffscreenPageLimit(0);
        mVp.setCurrentItem(0);

        // Showing page 0 while it is already current does not fire onPageSelected, so the first
        // page is refreshed here after 500 ms instead.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragments.get(0).freshData();
            }
        }, 500);

    }

    /**
     * Keeps tabs and pages in sync in both directions: a tap moves the pager, and a page change
     * refreshes that fragment and highlights the matching tab.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every selected page reloads its data, e.g. swiping to position 2 calls freshData on
            // the transported fragment and marks tab 2.
            @Override
            public void onPageSelected(int position) {
                mFragments.get(position).freshData();
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Adapter over mFragments; count and titles come from the shared list and title array.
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

        /**
         * After recreation the FragmentManager may return a restored fragment instead of the one
         * from getItem; storing it back keeps mFragments pointing at the live instance.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

        }
    }

    /**
     * Shows the empty view with error type 1; returns quietly when the view is not bound.
     */
    public void showLoading() {
        if (empty == null) {
            return;
        }
        empty.setVisibility(View.VISIBLE);
        empty.setErrorType(1);
    }

    /**
     * Hides the empty view if it is bound.
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed refresh so it cannot run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Parses the string as a JSON object; any exception yields null, so "{\"a\":1}" gives an
     * object and "abc" gives null.
     */
    @Override
    public JSONObject isJson(String string) {
        try {
            return new JSONObject(string);
        } catch (Exception e) {
            return null;
        }

    }




    /**
     * Handles the back icon, which closes the screen, and the receive row.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.ll_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            // Starting from the fragment at index 1 routes the result for request code 2 to that
            // fragment; the cast holds because index 1 was created as a GreasyReceiveFragment.
            case R.id.ll_receive:
                Intent intent = new Intent(this, DoReceiveByCompanyAc.class);
                ((GreasyReceiveFragment) pagerAdapter.getItem(1)).startActivityForResult(intent, 2);
                break;
        }
    }


}
