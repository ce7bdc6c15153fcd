/*
 * Hosts a two-tab screen for pollutant receipts. A SegmentTabLayout labelled 本账户 and 本船舶 drives a
 * NoScrollViewPager holding ReceiveProveFragment and ReceiveProve1Fragment. Tab clicks set the
 * pager page and page changes set the tab, so both stay in step. The fragments are created once in
 * initView and served by position from mFragments.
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
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceiveProveList1Activity extends BaseActivity {


    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    Drawable blueDR;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.container_card_filter)
    LinearLayout searchCardView;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.tab_receive)
    SegmentTabLayout mTab;
    @BindView(R.id.vp_receive)
    NoScrollViewPager mVp;
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ib_basetitle_query)
    ImageButton ibtnBasetitleQuery;

    private List<SewagerOrderBean> mData1 = null;

    /**
     * Titles are matched to mFragments by index, so both lists must stay the same length and in
     * the same order.
     */
    private String[] mTitlesArrays = {"本账户", "本船舶"};

    /**
     * Filled once in initView(); index 0 is the account list and index 1 the ship list.
     */
    List<BaseFragment> mFragments =  new ArrayList<>();

    /**
     * super is called, so results are passed on to the fragments, and ReceiveProveFragment
     * gets its request code 1 refresh through here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("onActivityResult=-----");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greasy_apply_listorder);
        // Binding has to run before checkViewByTheme() and initView(), which both use mTab and
        // mVp.
        ButterKnife.bind(this);
        checkViewByTheme();
        tvBasetitleTitle.setText("污染物接收列表");
        blueDR = this.getResources().getDrawable(R.drawable.bg_blue_empty_coner);

        initView();

    }
    private void checkViewByTheme() {
        // Only a theme other than NIGHT gets the primary indicator colour and white background; in
        // NIGHT the layout's own styling stays.
        if( !EnumAppTheme.NIGHT.getType().equals( checkTheme() ) ){
            mTab.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
            mTab.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
    private void initView() {

        //加载Fragment

        mFragments.add(new ReceiveProveFragment());
        mFragments.add(new ReceiveProve1Fragment());

        //适配器绑定
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(mPagerAdapter);
        // setTabData uses the same titles array that getPageTitle reads, so tab labels and pager
        // pages line up.
        mTab.setTabData(mTitlesArrays);

        initTab();
    }
    private void initTab() {
        //设置Tab点击事件

        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //设置ViewPager滑动监听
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
     * Shows the empty view in error type 1, matching the fragment's own loading display.
     */
    public void showLoading() {
        if ( empty!=null){
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty!=null){
            empty.setVisibility( View.GONE );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the back icon is wired to this handler, and tapping it closes the activity.
     */
    @OnClick({ R.id.iv_basetitle_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public JSONObject isJson(String str){
        JSONObject json=null;
        try{
            json = new JSONObject(str);
        }catch(Exception e){

        }
        return json;
    }

    /**
     * Serves the pre-built fragments by position, with the page count taken from mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{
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
         * Skipping the base implementation means a page that leaves the pager's range is not
         * detached, so its fragment keeps its view and list state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
