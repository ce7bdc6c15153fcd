/*
 * Shows a screen titled by a fixed string, with a non-swiping view pager that holds a single
 * PollutantScanFragment page. onCreate installs the layout and calls ButterKnife.bind, which fills
 * the view fields through the matching binding class. It then sets the title and builds the pager
 * adapter over the shared mFragments list. showLoading and hideLoading toggle the empty view, and
 * isJson parses text into a JSONObject or returns null.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.transport.fragment.PollutantScanFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumAppTheme;
import com.garnevio.ses.domain.littletraffic.SewagerOrderBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PollutionScanActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null on unbind, so
     * they are null before binding and after unbinding.
     */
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
    NoScrollViewPager mVp;
    Drawable blueDR;

    private List<SewagerOrderBean> mData1 = null;

    /**
     * Titles are looked up by page position, so index i names the fragment at index i of
     * mFragments. With one fragment added, only index 0 is ever requested.
     */
    private String[] mTitlesArrays = new String[]{"扫码排放", "船舶二维码"};
    /**
     * Raw list: getItem casts each entry to Fragment, so any other type added here fails with a
     * ClassCastException once its page is requested.
     */
    List mFragments = new ArrayList();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("onActivityResult=-----");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and the title can only be set after binding,
        // because tvBasetitleTitle is null until then.
        setContentView(R.layout.activity_pollu_transport);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("发起转运");
        blueDR = getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        initView();
    }

    private void checkViewByTheme() {
        if (EnumAppTheme.NIGHT.getType().equals(checkTheme())) {

        }
    }


    private void initView() {
        // The fragment is added before the adapter is attached, since the pager reads getCount
        // when setAdapter runs.
        mFragments.add(new PollutantScanFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);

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
            // With mFragments holding one fragment, getCount is 1, so only position 0 arrives and
            // returns the first entry of mTitlesArrays.
            return mTitlesArrays[position];
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) mFragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    public void showLoading() {
        // The null check lets this run before binding or after unbind without failing.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Only the back icon is wired to this method by the binding, so other IDs never arrive
        // here.
        if (view.getId() == R.id.iv_basetitle_back) {
            finish();
        }
    }

    @Override
    public JSONObject isJson(String content) {
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }

}
