/*
 * Hosts three order lists as fragments in a pager under a segmented tab bar, each titled by the
 * entry of mTitlesArrays at the same index. Tapping a tab moves the pager. Each page change asks
 * that page's fragment to freshData and moves the tab highlight, so a page's data is requested
 * when it is shown; the first page is refreshed by a delayed post instead. The adapter keeps
 * mFragments pointing at the fragment instances the FragmentManager really uses. showLoading and
 * hideLoading toggle an EmptyView overlay.
 */
package com.garnevio.ses.activity.pollute.receive;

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
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumAppTheme;
import com.garnevio.ses.domain.littletraffic.SewagerOrderBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 接收
 */

public class PoluteReceiveListActivity extends BaseActivity  {

    private List<SewagerOrderBean> mData1 = null;
    private View mDecorView;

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
    @BindView(R.id.mTab)
    SegmentTabLayout mTab;
    @BindView(R.id.mVp)
    NoScrollViewPager mVp;
    @BindView(R.id.empty)
    EmptyView empty;


    /**
     * Titles are read by pager position, so their order must match the order fragments are added
     * in initView; both hold three entries.
     */
    private String[] mTitlesArrays = {"待接申请单", "已接申请单","我的接收单"};
    private MyPagerAdapter pagerAdapter =null;

    Drawable blueDR;

    List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    /**
     * Created while the activity is built on the main thread, so runnables posted to it run there;
     * onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!(EnumAppTheme.NIGHT.getType().equals(checkTheme())))
            setContentView(R.layout.activity_greasy_receive_listorder);
        ButterKnife.bind(this);
        System.out.println("--1122--1---onCreate"+System.currentTimeMillis());

        tvBasetitleTitle.setText("污染物接收");
        blueDR=getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        System.out.println("--1122---2--onCreate"+System.currentTimeMillis());

        checkViewByTheme();
        initView();
        System.out.println("--1122---3--onCreate"+System.currentTimeMillis());

    }

    private void checkViewByTheme() {
        // The tab indicator colour is overridden only for non-night themes; under the night theme
        // the layout's own colour stays.
        if(!(EnumAppTheme.NIGHT.getType().equals(checkTheme())))
        mTab.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
    }

    private void initView() {
        //注：Fragment开始的序号是从0开始的


        mFragments.add(new ReceiveApplyFragment("0"));
        // Each fragment's string argument equals its index in mFragments and in mTitlesArrays.
        mFragments.add(new ReceiveApplyHisFragment("1"));
        mFragments.add(new GreasyReceiveFragment("2"));

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(pagerAdapter);
        mVp.setNoScroll(false);

        mTab.setTabData(mTitlesArrays);
        initTab();

        mVp.setOffscreenPageLimit(0);
        mVp.setCurrentItem(0);//开始显示哪个界面

        // Selecting page 0 while it is already current does not fire onPageSelected, so this post
        // is what calls the first fragment's freshData, 500 ms later on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                (mFragments.get(0)).freshData();
            }
        },500);




    }

    private void initTab() {
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected below, which does the refresh and the tab
                // sync, so this listener only changes the page.
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                (mFragments.get(position)).freshData();
                mTab.setCurrentTab(position);
            }
        });
    }


    /**
     * Only the back arrow is bound to this handler; it closes the activity, and any other id falls
     * through to default.
     */
    @OnClick({R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
                break;
        }
    }

    //重写 PagerAdapter 类实现 ViewPager 的 Adapter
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
            // When the FragmentManager already holds a fragment for this position (for example
            // after the activity is recreated), it returns that one rather than the result of
            // getItem. The list entry is replaced with it so freshData reaches the instance on
            // screen.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /** 显示出loading */
    public void showLoading(){
        // empty stays null until ButterKnife.bind has run, so the check lets these methods be
        // called at any time without a crash.
        if(null!=empty){
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }

    }

    public void hideLoading(){
        if(null!=empty){
            empty.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the pending first-page refresh so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public JSONObject isJson(String value) {
        // Returns the parsed object, or null when value is null or not valid JSON, since every
        // exception is caught.
        try {
            return new JSONObject(value);
        } catch (Exception e) {

        }
        return null;
    }
}
