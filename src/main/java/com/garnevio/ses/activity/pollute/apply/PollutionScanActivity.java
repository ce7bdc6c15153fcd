/*
 * Shows a title bar above a two-tab segment control and a pager that holds two fragments, and
 * keeps the selected tab and the visible page in step. onCreate inflates the layout, binds the
 * views, adjusts the tab colours when the theme is not night, sets the title and builds the pager.
 * The adapter takes pages from mFragments and titles from mTitlesArrays by the same index. The
 * only bound click action is on the back icon, which closes the activity, and showLoading and
 * hideLoading show or hide the empty view.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumAppTheme;
import com.garnevio.ses.domain.littletraffic.SewagerOrderBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PollutionScanActivity extends BaseActivity{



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



    /**
     * 订单数据
     */
    private List<SewagerOrderBean> mData1 = null;




    /**
     * Tab titles, matched by index to mFragments: position 0 is the scan fragment and position 1
     * is the QR code fragment. Both lists must have the same length, or getPageTitle indexes past
     * the array.
     */
    private String[] mTitlesArrays = { "扫码排放","船舶二维码"};






    /**
     * Only logs that a result arrived; requestCode, resultCode and data are not read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        System.out.println("onActivityResult=-----");
    }
    Drawable blueDR;
    /**
     *  FragmentList
     */
    List mFragments = new ArrayList();
    /**
     * The order matters: the layout must be set before ButterKnife.bind, and binding must happen
     * before checkViewByTheme and initView, which use mTab and mVp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greasy_apply_listorder);
        ButterKnife.bind(this);
        checkViewByTheme();
        tvBasetitleTitle.setText("我要投放");
        blueDR = getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        initView();
    }
    /**
     * Applies the primary indicator colour and a white background only when checkTheme() differs
     * from the night type. In the night theme the tab keeps the colours from the layout.
     */
    private void checkViewByTheme(){
        if(!EnumAppTheme.NIGHT.getType().equals(checkTheme())){
            mTab.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
            mTab.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Fragments are added before the adapter is set, because getCount reads mFragments.size() once
     * the pager has the adapter.
     */
    private void initView(){
        mFragments.add(new PollutantScanFragment());
        mFragments.add(new ShipQrCodeFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);
        mTab.setTabData(mTitlesArrays);
        // tab监听
        initTab();
    }
    /**
     * Links the two in both directions: tapping a tab moves the pager, and any page change
     * highlights the matching tab. Reselecting a tab does nothing.
     */
    private void initTab(){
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
            @Override
            public void onPageSelected(int position) {
                mTab.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }



    /**
     * Makes the empty view visible with error type 1. The null check skips this when the view is
     * not bound, for example after unbind.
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
     * Only the back icon is wired here, so any other id falls through to the empty default.
     */
    @OnClick({R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
        }
    }
    /**
     * Returns the parsed object, or null whenever parsing throws, for example when value is not
     * valid JSON.
     */
    @Override
    public JSONObject isJson(String value) {
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Serves pages from mFragments, cast back to Fragment, and titles from mTitlesArrays, both by
     * position.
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
            return (Fragment) mFragments.get(position);
        }

        /**
         * Leaving this empty skips the base adapter's detach, so a page that moves out of the
         * pager's range keeps its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
