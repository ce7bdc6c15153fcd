/*
 * Hosts a two-tab page: a segmented tab bar above a pager holding two receive-apply fragments,
 * plus an empty view used as a loading overlay. bindLayout inflates the layout and binds the three
 * view fields through ButterKnife. initView needs those views, and it creates the presenter and
 * builds the pages. Tab taps move the pager and page changes move the tab highlight, so the two
 * stay in step. On destroy the presenter drops its view reference, and onDestroyView clears the
 * bound views.
 */
package com.garnevio.ses.module.main.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.pollute.receive.ReceiveApplyFragment;
import com.garnevio.ses.activity.pollute.receive.ReceiveApplyHisFragment;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;
import com.garnevio.ses.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SmsFragment extends BaseLazyFragment implements ISmsView {
    /**
     * Host activity captured in bindLayout; the toast and login intent in loginTimeOut use it.
     */
    private Context mContent;

    /**
     * Filled by the binding from the inflated layout and set back to null on unbind.
     */
    SegmentTabLayout stlLayout;
    NoScrollViewPager mVp;
    EmptyView empty;
    /**
     * Tab labels, one per entry of mFragments and in the same order; getPageTitle indexes this
     * array directly, so both lists must keep the same length.
     */
    private String[] mTitlesArrays = {"订单信息", "系统消息"};

    private  SmsPresenter smsPresenter;
    List<BaseFragment> mFragments = new ArrayList<>();
    Unbinder unbinder;

    public SmsFragment() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_sms, null);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initView() {
        // Must run after the views are bound, since initFragment configures mVp and stlLayout.
        smsPresenter=new SmsPresenter(this);
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Page order fixes tab order: position 0 appears under the first title and position 1
        // under the second.
        mFragments.add(new ReceiveApplyHisFragment("1"));
        mFragments.add(new ReceiveApplyFragment("0"));
        MyPagerAdapter myPagerAdapter = new SmsFragment.MyPagerAdapter(getActivity().getSupportFragmentManager());
        mVp.setAdapter(myPagerAdapter);
        mVp.setNoScroll(false);
        stlLayout.setTabData(mTitlesArrays);
        initTab();
        //设置预加载的页面数量
        mVp.setOffscreenPageLimit(0);
        //设置选中项
        mVp.setCurrentItem(1);
    }

    /**
     * Links the two widgets both ways: a tab tap selects that pager page, and any page change,
     * from a swipe or from code, highlights the matching tab. It is registered before the later
     * setCurrentItem(1) call, so that selection can reach the tab bar too.
     */
    private void initTab() {
        //切换样式
        stlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //监听页面选择
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stlLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        // The presenter is created in initView, so it can still be null if the view was never set
        // up.
        if(smsPresenter!=null){
            smsPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Serves pages from mFragments and titles from mTitlesArrays by the same position; getItem
     * hands back the instances built in initFragment and does not create new ones.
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void showLoading() {
        // empty is null before binding and after unbind, so in those states these calls are
        // skipped.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginTimeOUT() {

    }

    /**
     * Shows a re-login toast, then starts the login screen in a new task with the old task
     * cleared, so back cannot return here, and finishes the host activity.
     */
    public void loginTimeOut() {
        ToastUtil.makeText(mContent, "长时间未操作，请重新登录");
        Intent intent = new Intent(mContent, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // getActivity() returns null once the fragment is detached, so this needs an attached
        // fragment.
        getActivity().finish();
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showTipDialog(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through whichever binding was stored last; a second unbind
        // on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces unbinder with a binding on the view returned by the base class, so
        // onDestroyView clears through this one.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
}
