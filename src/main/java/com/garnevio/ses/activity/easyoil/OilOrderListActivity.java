/*
 * Shows orders on three swipeable pages, each an OrderListFragment given its title and index
 * through arguments, with a CommonTabLayout kept in step with the pager. onCreate binds the views,
 * reads an optional crewOBJ JSON extra and builds the tab entries, then calls initFragment.
 * initFragment creates the fragments and installs the adapter, then calls initTab to link tab and
 * page selection in both directions and open page 1. getOrderStateDict posts to the order-state
 * endpoint with the stored token and shows the EmptyView while loading, and every successful
 * response path ends by rebuilding the pages through initFragment. onDestroy cancels all pending
 * OkGo requests.
 */
package com.garnevio.ses.activity.easyoil;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.easyoil.fragment.OrderListFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.easyoil.T_order_state;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.TabEntity;
import com.garnevio.ses.module.ui.ViewFindUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OilOrderListActivity extends BaseActivity  {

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
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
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
    CommonTabLayout mStl;
    @BindView(R.id.vp_pager)
    NoCacheViewPager vpPager;
    @BindView(R.id.e_empty)
    EmptyView empty;



    private MyPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Tab titles, indexed by tab position; the two icon arrays below must have the same length,
     * because onCreate reads all three arrays with one index.
     */
    private final String[] mTitles = {"全部订单", "待处理", "已完成"};
    /**
     * Icon per tab when it is not selected, in the same order as mTitles.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_report_his,
            R.drawable.ico_order_undo_blue,R.drawable.ico_order_finish_blue};
    /**
     * Icon per tab when it is selected, in the same order as mTitles.
     */
    private int[] mIconSelectIds = {
            R.drawable.ico_order_his_white,
            R.drawable.ico_order_undo_white,R.drawable.ico_order_finish_white};

    /**
     * Filled once in onCreate and passed to the tab layout both there and again in initTab.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;

    /**
     * Stays null when the extra is absent, empty or not valid JSON.
     */
    private JSONObject crewOBJ = null;

    @Override
    protected void onCreate (Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_oil_orders);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("我的订单");

        // A missing extras bundle or a missing crewOBJ key is not an error; crewOBJ is simply left
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            if (bundle.getString("crewOBJ")!=null){
                String crewOBJStr = bundle.getString("crewOBJ");
                try {
                    if(StringUtils.isStrNotEmpty(crewOBJStr))
                        crewOBJ = new JSONObject(crewOBJStr);
                } catch (Exception e) {
                    // Parse failures are only printed, so the screen still opens without crew
                    // data.
                    e.printStackTrace();
                }
            }
        }

        // Builds one tab entry per title, pairing it with the selected and unselected icons at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mStl.setTabData(mTabEntities);
        // Must run after setTabData, because initTab selects page 1 and the page listener then
        // sets the matching tab.
        initFragment();

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // The loop count is fixed at 3 and must match mTitles, since getPageTitle reads mTitles by
        // the same position. Each fragment gets "text" (its title) and "index" (0 to 2) as
        // arguments.
        for (int i = 0; i < 3; i++) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", mTitles[i]);
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        mDecorView = getWindow().getDecorView();
        // Replaces the bound mStl with a fresh lookup of the same id from the decor view.
        mStl = ViewFindUtils.find(mDecorView, R.id.stl_layout);

        // Every call creates a new list and a new adapter, so calling initFragment again, as
        // getOrderStateDict does, replaces the pages already shown.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(mAdapter);
        initTab();
    }
    @Override
    protected void onDestroy() {
        // Cancels every OkGo request, not only those tagged with this activity, so that callbacks
        // do not touch views after destruction.
        OkGo.getInstance().cancelAll();
        super.onDestroy();
    }

    /**
     * Serves the prebuilt fragments from mFragments by position rather than creating them inside
     * getItem.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the field at call time, so a rebuilt list from initFragment is picked up once
            // the new adapter is set.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates to the base class.
            super.destroyItem(container, position, object);
        }

    }
    /**
     * Position of the current page, updated by the tab listener and by both pager callbacks.
     */
    private int nowIndex = 0;
    /**
     * 初始化tab
     */
    private void initTab() {
        mStl.setTabData(mTabEntities);
        // Tab taps move the pager, and page changes move the tab below, so either control keeps
        // the other in step.
        mStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                nowIndex = position;
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpPager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag this reports the left page of the pair being shown, so nowIndex
                // can briefly trail the page that finally settles.
                nowIndex =position;
            }

            @Override
            public void onPageSelected(int position) {
                nowIndex =position;
                mStl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The zero limit is handed to NoCacheViewPager unchanged.
        vpPager.setOffscreenPageLimit(0);

        // Opens on the second tab (index 1), and onPageSelected then highlights that tab.
        vpPager.setCurrentItem(1);

    }


    @Override
    public JSONObject isJson(String str){
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject(str);
        }catch(Exception ex){
            jsonObject =null;
        }
        return jsonObject;
    }
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("---");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A request code of 0, 1 or 2 reopens the page at that index; other codes leave the page
        // unchanged, and resultCode and data are not examined.
        switch (requestCode){
            case 0:
                vpPager.setCurrentItem(0);
                break;
            case 1:
                vpPager.setCurrentItem(1);
                break;
            case 2:
                vpPager.setCurrentItem(2);
                break;
        }

    }
    /**
     * The request carries only the token header and an empty parameter set. It is tagged with this
     * activity, and its callbacks show toasts and rebuild the pages.
     */
    public void getOrderStateDict(){
        showLoading();
        HttpHeaders headers  = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();
        PostRequest<String> request =  OkGo.<String>post(URLUtil.GetOrderState_URL)
                .headers(headers)
                .params(params)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A null or empty body ends with a toast, yet the finally block still hides
                    // loading and rebuilds the pages.
                    if ((response.body() == null)||("".equals(response.body()))) {
                        String msg = "没有查询到";
                        ToastUtil.makeText(OilOrderListActivity.this, msg);
                        return;
                    } else {
                        String resStr = response.body().toString();
                        JSONObject jsonObject = isJson(resStr);
                        if (jsonObject == null) {
                            ToastUtil.makeText(OilOrderListActivity.this, "页面初始化异常");
                            return;
                        } else {
                            String msg = "初始化字典信息失败";
                            boolean isOK = false;
                            String resultCode = jsonObject.optString("code");
                            // The code field is compared as a string: "1001" triggers a toast and
                            // loginTimeOutOil, "1" marks success, and any other value falls
                            // through to the message branch.
                            if ("1001".equals(resultCode)) {
                                msg = "登录超时，退出登录";
                                ToastUtil.makeText(OilOrderListActivity.this, msg);
                                OilOrderListActivity.this.loginTimeOutOil();
                                return;
                            } else if ("1".equals(resultCode)) {
                                //解析数据转换成集合
                                isOK = true;
                                if (jsonObject.has("data")) {
                                    //获取数据
                                    JSONArray datArr = jsonObject.getJSONArray("data");
                                    if (datArr != null) {
                                        //字典数据
                                        ArrayList<T_order_state> stateDicDX = new ArrayList<>();
                                        Type type = new TypeToken<ArrayList<T_order_state>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        try {
                                            // A Gson failure sets the list to null rather than
                                            // propagating, so a malformed array does not reach the
                                            // outer catch.
                                            stateDicDX = gson.fromJson(datArr.toString(), type);
                                        } catch (Exception ex) {
                                            stateDicDX = null;
                                        }
                                        if (stateDicDX != null) {
                                            for (int i = 0; i < stateDicDX.size(); i++) {
                                                T_order_state topItem = stateDicDX.get(i);
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isOK) {
                                // A non-empty server "msg" replaces the default failure text;
                                // otherwise the default is shown.
                                if (jsonObject.has("msg")) {
                                    String msg1 = jsonObject.getString("msg");
                                    if (StringUtils.isStrNotEmpty(msg1))
                                        msg = msg1;
                                }

                                showMessage(msg);
                                return;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtil.makeText(OilOrderListActivity.this, "获取字典异常");
                    return;
                } finally {
                    hideLoading();
                    initFragment();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                ToastUtil.makeText(OilOrderListActivity.this, "获取数据异常");
            }
        });
    }
    private void showMessage(String msg){
        ToastUtil.makeText(this,msg);
    }
    /**
     * 显示加载
     */
    public void showLoading() {
        // empty may be null after the bindings are cleared, so both loading helpers check it
        // first.
        if (empty != null){
            empty.setVisibility(View.VISIBLE);
            // Shows the EmptyView with error type 1 while the request is in flight.
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        if ( empty != null){
            empty.setVisibility(View.GONE);
        }
    }
    /**
     * Bound only to the back image, so the switch has a single case and closes the activity.
     */
    @OnClick(R.id.iv_basetitle_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }
}
