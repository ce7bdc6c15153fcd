/*
 * Shows pollutant transport orders as four swipeable tabs, each backed by its own fragment.
 * onCreate binds the views, applies the theme colour and calls initView, which builds the
 * fragments in tab order, hands them to MyPagerAdapter and makes the SegmentTabLayout and the
 * pager follow each other. Each page selection asks the shown fragment to reload through
 * freshData, and the first page gets its load from a delayed call instead. The adapter writes back
 * into mFragments whichever instance the FragmentManager actually uses, so later freshData calls
 * reach the attached fragment.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.apply.DoPolluteApplyActivity;
import com.garnevio.ses.activity.pollute.transport.fragment.PreTransCancelFragment;
import com.garnevio.ses.activity.pollute.transport.fragment.PreTransFragment;
import com.garnevio.ses.activity.pollute.transport.fragment.TransFinishFragment;
import com.garnevio.ses.activity.pollute.transport.fragment.TransFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumAppTheme;
import com.garnevio.ses.domain.littletraffic.SewagerOrderBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;
import com.garnevio.ses.utils.common.ConstantsP;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransportListActivity extends BaseActivity {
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
    @BindView(R.id.ll_transport)
    LinearLayout llTransport;

    private List<SewagerOrderBean> mData1 = null;
    /**
     * Tab titles, indexed by the same position as mFragments; getPageTitle reads this array by
     * fragment position, so a fragment added without a matching title here fails with
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mTitlesArrays = {"待受理", "转运中", "已完成", "已取消"};
    /**
     * Holds the fragments in tab order 0 to 3; it is both the adapter's source and the target of
     * freshData calls, and instantiateItem replaces entries with the instances in use.
     */
    List<BaseFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter = null;
    private String riverOrSea = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EnumAppTheme.NIGHT.getType().equals(checkTheme())) {
            setContentView(R.layout.activity_trans_listorder);
        } else {
            setContentView(R.layout.activity_trans_listorder);
        }
        // ButterKnife.bind fills the annotated fields from the inflated layout, so it must run
        // after setContentView and before any bound field is touched, such as the title set on the
        // next line.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物转运");
        blueDR = getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        checkViewByTheme();
        initView();
        System.out.println("--1122---3--onCreate" + System.currentTimeMillis());
    }

    private void checkViewByTheme() {
        // Only the non-night theme gets the primary colour on the tab indicator; the night theme
        // keeps whatever the layout sets.
        if (!EnumAppTheme.NIGHT.getType().equals(checkTheme())) {
            mTab.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void initView() {
        llTransport.setVisibility(View.VISIBLE);
        PreTransFragment preTransFragment = new PreTransFragment();
        Bundle bundle = new Bundle();
        // The first and last fragments get an int "type" (0 and 1) while the middle two get a
        // String ("doing", "finish"), so each fragment must read the key with the matching Bundle
        // getter; getInt on a String value returns the default.
        bundle.putInt("type", 0);
        preTransFragment.setArguments(bundle);
        mFragments.add(preTransFragment);
        TransFragment transFragment = new TransFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "doing");
        transFragment.setArguments(bundle1);
        mFragments.add(transFragment);
        TransFinishFragment transFinishFragment = new TransFinishFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "finish");
        transFinishFragment.setArguments(bundle4);
        mFragments.add(transFinishFragment);
        PreTransCancelFragment preTransCancelFragment = new PreTransCancelFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 1);
        preTransCancelFragment.setArguments(bundle3);
        mFragments.add(preTransCancelFragment);
        pagerAdapter = new MyPagerAdapter(
                getSupportFragmentManager());
        mVp.setAdapter(pagerAdapter);
        mVp.setNoScroll(false);
        mTab.setTabData(mTitlesArrays);
        initTab();
        mVp.setOffscreenPageLimit(0);
        mVp.setCurrentItem(0);

        // setCurrentItem(0) on a pager already at page 0 selects no new page, so onPageSelected
        // does not run for the first tab and this delayed call loads it instead. After one second
        // the adapter has normally already replaced mFragments.get(0) with the attached instance,
        // so the refresh reaches the fragment on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragments.get(0).freshData();
            }
        },  1000);
    }

    private void initTab() {
        // Tapping a tab only moves the pager; the pager listener below then refreshes that page
        // and sets the tab, so taps and swipes go through the same path.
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
                // Every selection reloads the page's data, including a return to a tab already
                // seen, so a tab is refreshed each time it is shown rather than kept as it was.
                mFragments.get(position).freshData();
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void showLoading() {
        // Guards against calls that arrive before binding or after the bindings are cleared, when
        // empty is null.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Serves the fragment instances built in initView, or those the FragmentManager restored, and
     * keeps mFragments pointing at the instances in use. FragmentPagerAdapter keeps fragments in the
     * FragmentManager after destroyItem, so those instances may be reused.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Count follows mFragments, four here, which must stay in step with mTitlesArrays.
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
            // super.instantiateItem reuses a fragment the FragmentManager already holds for this
            // position and calls getItem only when it has none. The cast requires every page to be
            // a BaseFragment.
            Object fragment = super.instantiateItem(container, position);
            mFragments.set(position, (BaseFragment) fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    Drawable blueDR;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void DiyDialog2() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // The layout is set only on API 21 and above, where AlertDialog.Builder.setView(int)
        // exists.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            b.setView(R.layout.dialog_ship_info);
        }
        final AlertDialog dialog = b.create();
        dialog.setTitle("使用此功能需要填写船舶信息");
        // show() comes before the window and view lookups because the dialog builds its content
        // view only then; findViewById on the buttons before it would return null.
        dialog.show();
        Window window = dialog.getWindow();//得到对话框的窗口
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 90 percent of the display width, truncated to int: a 1080 px wide display gives
        // 972 px.
        wl.width = (int) (display.getWidth() * 0.9); //设置宽度
        window.setAttributes(wl);

        View commitBtn = dialog.findViewById(R.id.btn_submit);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shipname = ((TextView) dialog.findViewById(R.id.bedit_shipname)).getText().toString();
                String mmsi = ((TextView) dialog.findViewById(R.id.bedit_mmsi)).getText().toString();
                // Checks run in order and stop at the first failure: empty name, then empty MMSI,
                // then a trimmed MMSI whose length is not exactly 9, so "12345678" is rejected and
                // "123456789" passes. Only the length is checked, not the characters.
                if (shipname.trim().isEmpty()) {
                    Toast.makeText(TransportListActivity.this, "请输入船舶名称", Toast.LENGTH_SHORT).show();
                } else if (mmsi.trim().isEmpty()) {
                    Toast.makeText(TransportListActivity.this, "请输入mmsi", Toast.LENGTH_SHORT).show();
                } else if (mmsi.trim().length() != 9) {
                    Toast.makeText(TransportListActivity.this, "请输入正确的mmsi", Toast.LENGTH_SHORT).show();
                } else {
                    // The untrimmed values are saved with commit, which writes synchronously, and
                    // copied into the ConstantsP statics as well; the dialog closes before
                    // DoPolluteApplyActivity starts with request code 1007.
                    SharedPreferences.Editor ed = getSharedPreferences("config", MODE_PRIVATE).edit();
                    ed.putString("shipname", shipname);
                    ed.putString("mmsi", mmsi);
                    ed.commit();
                    ConstantsP.SHIPNAME = shipname;
                    ConstantsP.MMSI = mmsi;
                    dialog.dismiss();
                    Intent intent = new Intent(TransportListActivity.this, DoPolluteApplyActivity.class);
                    startActivityForResult(intent, 1007);
                }
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public JSONObject isJson(String s) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
        return jo;
    }

    @OnClick({R.id.iv_basetitle_back, R.id.ll_transport})
    public void onViewClicked(View view) {
        // The back icon closes the screen; the transport row opens PollutionScanActivity from this
        // package. Both ids reach this method through the listeners set in the binding class.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.ll_transport:
                startActivity(new Intent(this, PollutionScanActivity.class));
                break;
        }
    }
}
