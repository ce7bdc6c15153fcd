/*
 * Hosts a three-page pager (home, messages, mine) behind a bottom tab bar and loads dictionary
 * lists from the server into static ConstantsP fields. onCreate builds the tab entries, seeds
 * dictMap with every DictAllEnum type code, and then wires the tabs and pager so that each follows
 * the other and the title shows the current page. Dictionary loading runs as a chain through
 * myhandler. Message 0 queries one key that is still in dictMap, and each successful response
 * removes that key and posts message 0 again one second later, for at most ten queries in all.
 * Message 1 runs the pollutant query, which also builds a pollutant-to-unit map.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.PoluteDetail;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.main.home.HomeFragment;
import com.garnevio.ses.module.main.mine.MineFragment;
import com.garnevio.ses.module.main.sms.SmsFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoSrcollViewPage;
import com.garnevio.ses.module.ui.TabEntity;
import com.garnevio.ses.module.ui.ViewFindUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolluteMainActivity extends BaseActivity {

    /**
     * Bound by ButterKnife here, then looked up again by the same id in initFragment.
     */
    @BindView(R.id.stl_layout)
    CommonTabLayout mStl;
    @BindView(R.id.vp_pager)
    NoSrcollViewPage vpPager;
    HomeFragment homeFragment;
    SmsFragment smsFragment;
    MineFragment mineFragment;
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
    @BindView(R.id.e_empty)
    EmptyView eEmpty;
    private ArrayList<BaseLazyFragment> mFragments = new ArrayList<>();
    /**
     * Index order must match the icon arrays, mFragments and the pager positions, because
     * onPageSelected copies mTitles[position] into the title bar.
     */
    private final String[] mTitles = {"首  页", "消 息", "我  的"};
    private MyPagerAdapter mAdapter;
    private View mDecorView;
    /**
     * Parallel to mTitles and mIconSelectIds by index. The tab-building loop reads all three
     * arrays with the same index.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_home_un, R.drawable.ic_sys_sms_un, R.drawable.ic_mine_un
    };
    private int[] mIconSelectIds = {
            R.drawable.ic_home_select, R.drawable.ic_sys_sms_select, R.drawable.ic_mine_select
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private boolean isOpen;
    private long firstTime;
    /**
     * Maps a unit symbol from a pollutant's prop1 to its display word. It is filled in onCreate
     * and read in queryPoluteDetail.
     */
    HashMap<String, String> unitMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollute_main);
        ButterKnife.bind(this);
        // Only these two symbols are mapped. For example, prop1 "t" resolves to "公斤".
        unitMap.put("m³", "立方米");
        unitMap.put("t", "公斤");
        // The window pans instead of resizing when the soft keyboard opens, so the pager layout
        // keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Builds one TabEntity per title. This assumes all three arrays have the same length, here
        // 3.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mStl.setTabData(mTabEntities);
        // dictMap must be seeded before any message 0 is handled, because the handler takes its
        // query key from dictMap's keys.
        initAllDict();
        initFragment();
    }

    private void initFragment() {
        homeFragment = new HomeFragment();
        smsFragment = new SmsFragment();
        mineFragment = new MineFragment();
        mFragments.add(homeFragment);
        mFragments.add(smsFragment);
        mFragments.add(mineFragment);
        mDecorView = getWindow().getDecorView();
        mStl = ViewFindUtils.find(mDecorView, R.id.stl_layout);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(mAdapter);
        vpPager.setScanScroll(true);
        // With three pages, keeping one page on each side alive means the middle page holds both
        // of its neighbours.
        vpPager.setOffscreenPageLimit(1);
        initTab();
    }

    private void initTab() {
        mStl.setTabData(mTabEntities);
        // A tab click moves the pager. onPageSelected then calls setCurrentTab, which also keeps
        // the tabs right after a page change that did not come from a tab.
        mStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvBasetitleTitle.setText(mTitles[position]);
                mStl.setCurrentTab(position);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        vpPager.setOffscreenPageLimit(1);
        vpPager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 888 switches to the third page (index 2), whatever the result
        // code or data.
        if (requestCode == 888) {
            vpPager.setCurrentItem(2);
        }
    }

    /**
     * Serves the fixed fragment instances in mFragments. The page count and titles come from the
     * activity's own lists.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance on every call. FragmentPagerAdapter asks for an item only
            // when the fragment manager has none stored for that position.
            return mFragments.get(position);
        }

        /**
         * Because super is not called, FragmentPagerAdapter never detaches the fragment, and its
         * view stays in the container after it leaves the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }

    //记录所有待查询的字典类型
    private void initAllDict() {
        // Every type goes in with the value false. The handler reads only the keys, so a type
        // stays pending until queryDict's callback removes it.
        for (DictAllEnum de : DictAllEnum.values()) {
            dictMap.put(de.getType(), false);
        }
    }

    /**
     * Built with the no-argument constructor, so the handler uses the looper of the thread
     * creating the activity. Message 0 advances the dictionary chain and message 1 starts the
     * pollutant query.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Drops any other queued message 0, so only one query is started per delivery.
                    removeMessages(0);
                    // timeCount is never reset in this class, so the chain makes at most ten
                    // queries over the activity's lifetime.
                    if (timeCount < 10) {
                        timeCount++;
                        // Walks the whole key set and keeps the last key in HashMap iteration
                        // order. Once that key has been removed, the next round picks a different
                        // one.
                        Iterator<String> iterator = dictMap.keySet().iterator();
                        String key = "";
                        while (iterator.hasNext()) {
                            key = iterator.next();
                        }
                        if (notNull(key)) {
                            queryDict(key);
                        }
                    }
                    break;
                case 1:
                    queryPoluteDetail();
                    break;
            }
        }
    };
    private int timeCount = 0;
    /**
     * Keys are the dictionary type codes still to be fetched. queryDict's finally block removes
     * each key after its response.
     */
    private HashMap<String, Boolean> dictMap = new HashMap<>();

    //按类型编码查询字典
    public void queryDict(final String key) {
        // No header or parameter is shared between calls. Each query builds its own token header
        // and a typeCode parameter.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());
        params.put("typeCode", key);
        // The request is a GET with typeCode=key, tagged with this activity.
        OkGo.<String>get(URLUtilP.QuerySewageType)
                .headers(headers).params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body must be a JSON object with an integer "code". A code other
                            // than CODE_0K, or a missing "data" field, leaves every static list
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jsonObject.has("data")) {
                                    JSONArray allZc = jsonObject.getJSONArray("data");
                                    ArrayList<CommonDict> data = new ArrayList<>();

                                    // The anonymous TypeToken subclass keeps the generic
                                    // ArrayList<CommonDict> type for Gson.
                                    Type type = new TypeToken<ArrayList<CommonDict>>() {
                                    }.getType();
                                    // If fromJson throws, data keeps the empty list created above,
                                    // and that empty list is then stored in the matching static
                                    // field.
                                    try {
                                        data = new Gson().fromJson(allZc.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (data != null) {

                                        String key1 = key;
                                        // Only these four type codes update a static list. Any
                                        // other key is still fetched and removed, but its data is
                                        // not stored.
                                        switch (key1) {
                                            case "govOrg":
                                                ConstantsP.DEPTLIST_FOUR_FREE = data;
                                                break;
                                            case "nation":
                                                ConstantsP.NATION_LIST = data;
                                                break;
                                            case "shipTy":
                                                ConstantsP.SHIP_TYPES_LIST = data;
                                                break;
                                            case "actionMode":
                                                ConstantsP.ACTION_MODE_LIST = data;
                                                break;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            dictMap.remove(key);
                            myhandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends one POST with no parameters. When the call succeeds it replaces POLUTION_TYPES and
     * POLUTION_TO_UNIT and adds entries to POLUTION_TYPES_MAP.
     */
    public void queryPoluteDetail() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLUtilP.Query_pollutantdict_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<PoluteDetail> allContainerTypes = new ArrayList<>();
                        try {
                            String result = response.body();
                            // A null or empty body returns before any static field is touched.
                            if (null == result || "".equals(result)) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jsonObject.has("data")) {
                                    JSONArray allZc = jsonObject.getJSONArray("data");
                                    if (allZc != null) {
                                        Type type = new TypeToken<ArrayList<PoluteDetail>>() {
                                        }.getType();
                                        try {
                                            allContainerTypes = new Gson().fromJson(allZc.toString(), type);
                                            if (allContainerTypes != null) {
                                                ArrayList<CommonDict> commonDicts = new ArrayList<>();
                                                // This local map hides the field of the same name,
                                                // which is why the lookup below names
                                                // PolluteMainActivity.this.unitMap explicitly.
                                                HashMap<String,String> unitMap = new HashMap<>();
                                                String tiem = DictAllEnum.POLUTION.getType();
                                                for (int i = 0; i < allContainerTypes.size(); i++) {
                                                    PoluteDetail pd = allContainerTypes.get(i);
                                                    // Each pollutant becomes a CommonDict tagged with
                                                    // the POLUTION type code.
                                                    commonDicts.add(new CommonDict(pd.getVal(), pd.getKey(), tiem));
                                                    String unit = PolluteMainActivity.this.unitMap.get(pd.getProp1());
                                                    // Example: prop1 "t" stores "公斤" under the
                                                    // pollutant's key. When checkNull accepts the
                                                    // looked-up unit, for instance a prop1 missing from
                                                    // the field map, "立方米" is stored instead.
                                                    unitMap.put(pd.getKey(),checkNull(unit)?"立方米":unit);
                                                }
                                                // Both static fields are assigned only after the
                                                // loop finishes, so an exception inside the loop
                                                // leaves the previous values in place.
                                                ConstantsP.POLUTION_TO_UNIT = unitMap;
                                                ConstantsP.POLUTION_TYPES = commonDicts;
                                                // POLUTION_TYPES_MAP is added to, not cleared.
                                                // Repeated keys are overwritten, and keys from an
                                                // earlier load stay in it.
                                                for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                                                    CommonDict dic = ConstantsP.POLUTION_TYPES.get(i);
                                                    ConstantsP.POLUTION_TYPES_MAP.put(dic.getKey(), dic.getVal());
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // Pending messages on both handlers are removed before super.onDestroy, so a delayed
        // message 0 cannot start a query once the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (myhandler != null) {
            myhandler.removeCallbacksAndMessages(null);
            myhandler = null;
        }
        super.onDestroy();
    }

    /**
     * Only the back arrow is bound to this handler, and it closes the activity.
     */
    @OnClick({R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }
}
