/*
 * Shows a paged list of credit records filtered by one of four tabs, a typed name and a fixed
 * department, plus ship and people counts for each tab. onCreate binds the views, sets up the list
 * adapter and the refresh listeners, wires the tabs, then starts a list request and a count
 * request. getCreditData POSTs the tab type, name, page and a page size of 20, parses the reply,
 * maps each row into a CreditBean and advances page. The fields page, totalRows, type and
 * searchName are shared by the search button, tabs, refresh and load-more handlers, which reset or
 * reuse them before each request.
 */
package com.garnevio.ses.activity.face.Insight.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.OnClickEvent;
import com.garnevio.ses.activity.face.adapter.CreditAdapter;
import com.garnevio.ses.activity.face.bean.CreditBean;
import com.garnevio.ses.activity.face.bean.CreditCountBean;
import com.garnevio.ses.activity.face.bean.CreditListBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CreditHomeActivity extends BaseActivity {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.img_yellow)
    ImageView imgYellow;
    @BindView(R.id.img_red)
    ImageView imgRed;
    @BindView(R.id.img_repair)
    ImageView imgRepair;
    @BindView(R.id.tv_black)
    TextView tvBlack;
    @BindView(R.id.tv_yellow)
    TextView tvYellow;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_repair)
    TextView tvRepair;
    @BindView(R.id.linear_black)
    LinearLayout linearBlack;
    @BindView(R.id.linear_yellow)
    LinearLayout linearYellow;
    @BindView(R.id.linear_red)
    LinearLayout linearRed;
    @BindView(R.id.linear_repair)
    LinearLayout linearRepair;
    @BindView(R.id.recycler_credit)
    EasyRecyclerView recyclerCredit;
    @BindView(R.id.ed_credit_content)
    EditText edCreditContent;
    @BindView(R.id.btn_credit_search)
    Button btnCreditSearch;
    @BindView(R.id.tv_credit_h_show)
    TextView tvCreditHShow;
    @BindView(R.id.emptyCreditH)
    EmptyView emptyCreditH;
    /**
     * Each tab has two caption and value pairs, one for ships and one for people, where the value
     * view ends in V; ChangeColor recolors all of them and setTextVaule fills the V views.
     */
    @BindView(R.id.tv_black_ship)
    TextView tvBlackShip;
    @BindView(R.id.tv_black_ship_v)
    TextView tvBlackShipV;
    @BindView(R.id.tv_black_people)
    TextView tvBlackPeople;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.linear_more)
    LinearLayout linearMore;


    @BindView(R.id.tv_black_people_v)
    TextView tvBlackPeopleV;
    @BindView(R.id.tv_yellow_ship)
    TextView tvYellowShip;
    @BindView(R.id.tv_yellow_ship_v)
    TextView tvYellowShipV;
    @BindView(R.id.tv_yellow_people)
    TextView tvYellowPeople;
    @BindView(R.id.tv_yellow_people_v)
    TextView tvYellowPeopleV;
    @BindView(R.id.tv_red_ship)
    TextView tvRedShip;
    @BindView(R.id.tv_red_ship_v)
    TextView tvRedShipV;
    @BindView(R.id.tv_red_people)
    TextView tvRedPeople;
    @BindView(R.id.tv_red_people_v)
    TextView tvRedPeopleV;
    @BindView(R.id.tv_repair_ship)
    TextView tvRepairShip;
    @BindView(R.id.tv_repair_ship_v)
    TextView tvRepairShipV;
    @BindView(R.id.tv_repair_people)
    TextView tvRepairPeople;
    @BindView(R.id.tv_repair_people_v)
    TextView tvRepairPeopleV;
    /**
     * Next page index sent as "pageindex". It starts at 1 and rises by one after each non-empty
     * load; a refresh lowers it by one (never below 1) to fetch the page shown. A tab change or a
     * search sets it back to 1.
     */
    private int page = 1;
    /**
     * Total row count from the server. It is read only while it is still 0, so the first non-zero
     * "total" is kept for the load-more requests; a tab change or a search sets it back to 0.
     */
    private int totalRows = 0;
    /**
     * Tab type sent as typeFlag and passed to the detail and type screens; "3" is the value the
     * black tab sets.
     */
    String type = "3";
    /**
     * Fixed department filter sent by both the list request and the count request.
     */
    String deptName = "江阴海事局";
    /**
     * Name filter used by the latest list request, reused when paging.
     */
    private String searchName = "";


    /**
     * Created in CreditAdapterInit, which must run before any getCreditData call because that
     * method and its callbacks use the adapter.
     */
    CreditAdapter creditAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_home);
        // Binding must come before any use of the view fields in the setup calls that follow.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("信用信息");
        // The adapter and the refresh listeners are set up before the first load, since
        // getCreditData touches creditAdapter and smartRefresh.
        CreditAdapterInit();
        InitLinearTitleChange();
        // The two requests run at the same time and share the loading view, so whichever finishes
        // first hides it.
        getCreditData(type, "", deptName, "0");
        getCreditCount(deptName);

        btnCreditSearch.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                String content = edCreditContent.getText().toString().trim();
                if (!content.equals("")) {
                    // A non-empty trimmed query restarts paging: page 1 passes the page check in
                    // getCreditData, and a zero total lets the total be read again from the reply.
                    page = 1; totalRows = 0;
                    getCreditData(type, content, deptName, "0");
                } else {
                    // A blank or whitespace-only query sends nothing and only shows a tip.
                    showTips("搜索条件内容不能为空!");
                }
            }
        });
        ivBasetitleBack.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                finish();
            }
        });

    }

    /**
     * Hides the keyboard using the search box's window token; both replies call this so the
     * keyboard closes after a search. The null check covers calls when the view is not bound.
     */
    public void hideSoftInputFromWindow() {
        if (edCreditContent != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edCreditContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //信用信息列表适配器
    public void CreditAdapterInit() {
        recyclerCredit.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // Rows stack vertically; getCreditData fills them from each reply.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerCredit.setLayoutManager(manager);
        creditAdapter = new CreditAdapter(this);
        recyclerCredit.setAdapter(creditAdapter);
        // Pull-to-refresh reloads the page shown (the one before page) instead of page 1.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                Log.i("page", "前" + page);
                if (page > 1) {
                    // Lowered here before the request, and raised again in getCreditData when the
                    // request returns a non-empty list with flag "1". Example: page 4 becomes 3
                    // here, the request fetches page 3, and a non-empty result leaves page at 4.
                    page--;
                } else {
                    page = 1;
                }
                Log.i("page", "后" + page);
                // Reuses searchName so a refresh keeps the active name filter; flag "1" marks the
                // call as a refresh.
                getCreditData(type, searchName, deptName, "1");
                // Closes the refresh indicator after a 2000 ms delay, whether or not the request
                // has finished.
                refreshlayout.finishRefresh(2000);

            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The indicator closes on a 2000 ms delay set before the request; getCreditData
                // also closes it at once when page is past the last page.
                refreshlayout.finishLoadMore(2000);
                // Requests page as it stands, which the previous non-empty load already advanced
                // to the next page.
                getCreditData(type, searchName, deptName, "0");
            }
        });
        creditAdapter.setOnMyClickListener(new CreditAdapter.OnMyItemClickListener() {
            @Override
            public void onChooseChangeListener(CreditBean creditBean) {
                // Opens the detail screen with the tapped row's id and the current tab type.
                Intent intent = new Intent(CreditHomeActivity.this, CreditDetailActivity.class);
                intent.putExtra("id", creditBean.getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

    }

    /**
     * 顶部点击事件监听
     */
    public void InitLinearTitleChange() {
        // Each tab handler highlights its own header, sets type, resets paging, recolors the tabs,
        // then reloads the list with an empty name and reloads the counts. Tab to type: black "3",
        // yellow "2", red "1", repair "4"; ChangeColor takes 1 to 4 in that same header order.
        linearBlack.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                linearBlack.setBackgroundResource(R.drawable.bg_credit_tab_title);
                linearYellow.setBackground(null);
                linearRed.setBackground(null);
                linearRepair.setBackground(null);

                type = "3";
                // Passing an empty name also clears searchName, so later paging drops an earlier
                // search even though the search box keeps its text.
                page = 1; totalRows = 0;
                ChangeColor(1);
                getCreditData(type, "", deptName, "0");
                getCreditCount(deptName);

            }
        });
        linearYellow.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                linearBlack.setBackground(null);
                linearYellow.setBackgroundResource(R.drawable.bg_credit_tab_title);
                linearRed.setBackground(null);
                linearRepair.setBackground(null);

                type = "2";
                page = 1; totalRows = 0;
                ChangeColor(2);
                getCreditData(type, "", deptName, "0");
                getCreditCount(deptName);

            }
        });
        linearRed.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                linearBlack.setBackground(null);
                linearYellow.setBackground(null);
                linearRed.setBackgroundResource(R.drawable.bg_credit_tab_title);
                linearRepair.setBackground(null);

                type = "1";
                page = 1; totalRows = 0;
                ChangeColor(3);
                getCreditData(type, "", deptName, "0");
                getCreditCount(deptName);

            }
        });
        linearRepair.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                linearBlack.setBackground(null);
                linearYellow.setBackground(null);
                linearRed.setBackground(null);
                linearRepair.setBackgroundResource(R.drawable.bg_credit_tab_title);
                getDrawable(R.drawable.img_black_choice);

                type = "4";
                page = 1; totalRows = 0;
                ChangeColor(4);
                getCreditData(type, "", deptName, "0");
                getCreditCount(deptName);

            }
        });
        linearMore.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                // Opens the type screen for the current tab.
                Intent intent = new Intent(CreditHomeActivity.this, CreditTypeActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

    }

    /**
     * For index 1 to 4 (black, yellow, red, repair) the chosen tab gets its common icon
     * (img_repair for repair), a black_100 title and shipGray count labels; every other tab gets
     * its choice icon, a credittext title and credittextsmall labels. Any other index changes
     * nothing.
     */
    public void ChangeColor(int type) {
        if (type == 1) {
            //设置图片
            imgBlack.setImageResource(R.drawable.img_black_common);
            imgYellow.setImageResource(R.drawable.img_yellow_choice);
            imgRed.setImageResource(R.drawable.img_red_choice);
            imgRepair.setImageResource(R.drawable.img_repair_choice);
            //设置文字颜色
            tvBlack.setTextColor(getResources().getColor(R.color.black_100));
            tvYellow.setTextColor(getResources().getColor(R.color.credittext));
            tvRed.setTextColor(getResources().getColor(R.color.credittext));
            tvRepair.setTextColor(getResources().getColor(R.color.credittext));


            tvBlackPeople.setTextColor(getResources().getColor(R.color.shipGray));
            tvBlackPeopleV.setTextColor(getResources().getColor(R.color.shipGray));
            tvBlackShip.setTextColor(getResources().getColor(R.color.shipGray));
            tvBlackShipV.setTextColor(getResources().getColor(R.color.shipGray));
            tvRedPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));

            tvRedShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));

            tvYellowShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairShipV.setTextColor(getResources().getColor(R.color.credittextsmall));

        } else if (type == 2) {
            //设置图片
            imgBlack.setImageResource(R.drawable.img_black_choice);
            imgYellow.setImageResource(R.drawable.img_yellow_common);
            imgRed.setImageResource(R.drawable.img_red_choice);
            imgRepair.setImageResource(R.drawable.img_repair_choice);
            //设置文字颜色
            tvBlack.setTextColor(getResources().getColor(R.color.credittext));
            tvYellow.setTextColor(getResources().getColor(R.color.black_100));
            tvRed.setTextColor(getResources().getColor(R.color.credittext));
            tvRepair.setTextColor(getResources().getColor(R.color.credittext));


            tvBlackPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));

            tvRedShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowPeople.setTextColor(getResources().getColor(R.color.shipGray));
            tvYellowPeopleV.setTextColor(getResources().getColor(R.color.shipGray));

            tvYellowShip.setTextColor(getResources().getColor(R.color.shipGray));
            tvYellowShipV.setTextColor(getResources().getColor(R.color.shipGray));
            tvRepairPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairShipV.setTextColor(getResources().getColor(R.color.credittextsmall));

        } else if (type == 3) {
            //设置图片
            imgBlack.setImageResource(R.drawable.img_black_choice);
            imgYellow.setImageResource(R.drawable.img_yellow_choice);
            imgRed.setImageResource(R.drawable.img_red_common);
            imgRepair.setImageResource(R.drawable.img_repair_choice);
            //设置文字颜色
            tvBlack.setTextColor(getResources().getColor(R.color.credittext));
            tvYellow.setTextColor(getResources().getColor(R.color.credittext));
            tvRed.setTextColor(getResources().getColor(R.color.black_100));
            tvRepair.setTextColor(getResources().getColor(R.color.credittext));

            tvBlackPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedPeople.setTextColor(getResources().getColor(R.color.shipGray));
            tvRedPeopleV.setTextColor(getResources().getColor(R.color.shipGray));

            tvRedShip.setTextColor(getResources().getColor(R.color.shipGray));
            tvRedShipV.setTextColor(getResources().getColor(R.color.shipGray));
            tvYellowPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));

            tvYellowShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairShipV.setTextColor(getResources().getColor(R.color.credittextsmall));

        } else if (type == 4) {
            //设置图片
            imgBlack.setImageResource(R.drawable.img_black_choice);
            imgYellow.setImageResource(R.drawable.img_yellow_choice);
            imgRed.setImageResource(R.drawable.img_red_choice);
            imgRepair.setImageResource(R.drawable.img_repair);
            //设置文字颜色
            tvBlack.setTextColor(getResources().getColor(R.color.credittext));
            tvYellow.setTextColor(getResources().getColor(R.color.credittext));
            tvRed.setTextColor(getResources().getColor(R.color.credittext));
            tvRepair.setTextColor(getResources().getColor(R.color.black_100));

            tvBlackPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvBlackShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));

            tvRedShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRedShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowPeople.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowPeopleV.setTextColor(getResources().getColor(R.color.credittextsmall));

            tvYellowShip.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvYellowShipV.setTextColor(getResources().getColor(R.color.credittextsmall));
            tvRepairPeople.setTextColor(getResources().getColor(R.color.shipGray));
            tvRepairPeopleV.setTextColor(getResources().getColor(R.color.shipGray));
            tvRepairShip.setTextColor(getResources().getColor(R.color.shipGray));
            tvRepairShipV.setTextColor(getResources().getColor(R.color.shipGray));

        }
    }

    //显示加载框
    public void showLoading() {
        // The EmptyView serves as the loading indicator; both requests show it and hide it when
        // their reply arrives.
        if (emptyCreditH != null) {
            emptyCreditH.setVisibility(View.VISIBLE);
        }
    }

    //隐藏加载框
    public void hideLoading() {
        if (emptyCreditH != null) {
            emptyCreditH.setVisibility(View.GONE);
        }
    }


    /**
     * Writes the bean's counts into the eight value views; appending "" renders each count as
     * text.
     */
    public void setTextVaule(CreditCountBean creditCountBean) {
        tvBlackShipV.setText(creditCountBean.getBlackShipNum()+"");
        tvBlackPeopleV.setText(creditCountBean.getBlackPeopleNum()+"");
        tvYellowShipV.setText(creditCountBean.getYellowShipNum()+"");
        tvYellowPeopleV.setText(creditCountBean.getYellowPeopleNum()+"");
        tvRedShipV.setText(creditCountBean.getRedShipNum()+"");
        tvRedPeopleV.setText(creditCountBean.getRedPeopleNum()+"");
        tvRepairShipV.setText(creditCountBean.getRedShipNum()+"");
        tvRepairPeopleV.setText(creditCountBean.getRedPeopleNum()+"");

    }


    /**
     * 信用信息首页
     */
    public void getCreditData(String typeFlag, String name, String deptName, String ciFengPage) {
        // Stored first, so the refresh and load-more handlers page through the same name filter,
        // including when the page check below stops the request.
        searchName = name;

        // Stops when page is past the last page. Example: totalRows 45 gives ceil(45 / 20f) = 3,
        // so page 3 is requested and page 4 is not. Page 1 always passes; with totalRows still 0,
        // any page above 1 stops, since ceil(0) is 0.
        if (page != 1 && page > Math.ceil(totalRows / 20f)) {
            // Ends the load-more animation and swaps any footer for the no-more layout, so only
            // one footer shows however often this branch runs.
            smartRefresh.finishLoadMore();
            creditAdapter.setNoMore(R.layout.fresh_view_nomore);
            LinearLayout.inflate(this, R.layout.fresh_view_nomore, null);
            creditAdapter.removeAllFooter();
            creditAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {

                @Override
                public View onCreateView(ViewGroup parent) {
                    return LayoutInflater.from(CreditHomeActivity.this).inflate(R.layout.fresh_view_nomore, parent, false);
                }

                @Override
                public void onBindView(View headerView) {
                    ViewGroup parent = (ViewGroup) headerView;
                    // Asks the parent not to intercept touches on the footer view.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            });
            return;
        }

        // The JSON body carries the tab type, the name filter, the 1-based page index and a fixed
        // page size of 20, the same size the page check above divides by.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("typeFlag", typeFlag);
        jsonObject.put("name", name);//名称
        jsonObject.put("pageindex", page);
        jsonObject.put("pagesize", 20);
        jsonObject.put("deptName", deptName);
        String json = jsonObject.toString();
        // Posted as a JSON body with a token header and tagged with this activity.
        PostRequest postRequest = (PostRequest) OkGo.<String>post(URLUtil.CreditList).headers(headers).params(params).upJson(json).tag(this);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                List<CreditListBean> list = null;
                try {
                    //判断请求是否正常请求

                    String Monitor = response.body();
                    // An empty body shows the empty view on a first load and stops load-more on
                    // later pages; the finally block still runs after this return.
                    if (Monitor == null || "".equals(Monitor)) {
                        if (totalRows == 0) {
                            recyclerCredit.showEmpty();
                        } else {
                            creditAdapter.stopMore();
                        }
                        return;
                    }

                    if (Monitor != null && !"".equals(Monitor)) {
                        String jsonS = response.body().toString();
                        Log.i("credit", jsonS + "数据");
                        // When isJson yields null a toast is shown, and the finally block clears
                        // the list.
                        org.json.JSONObject jsonobj = isJson(jsonS);
                        if (jsonobj == null) {
                            ToastUtil.makeText(CreditHomeActivity.this, "没有查询到");
                            return;
                        }

                        org.json.JSONObject dataobj = null;
                        JSONArray arrJson = null;
                        if (jsonobj.has("code")) {
                            // Only code 0 is read; any other code leaves list null, so the finally
                            // block clears the list and shows the empty view.
                            if (jsonobj.getInt("code") == 0) {
                                if (jsonobj.has("data")) {
                                    dataobj = jsonobj.getJSONObject("data");
                                } else {
                                    return;
                                }
                                // The total is read on the first page of each tab or search.
                                if (totalRows == 0) {
                                    // A total of 0 means no matches for this tab or search, so the
                                    // empty view is shown and nothing more is parsed.
                                    totalRows = dataobj.getInt("total");
                                    if (totalRows == 0) {
                                        recyclerCredit.showEmpty();
                                        return;
                                    }
                                }
                                if (dataobj.has("list")) {
                                    arrJson = dataobj.getJSONArray("list");
                                    if (arrJson.equals("[]")) {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                                try {
                                    Type listType = new TypeToken<List<CreditListBean>>() {
                                    }.getType();
                                    // Gson maps the list array into CreditListBean rows; a parse
                                    // failure leaves list null and counts as no data.
                                    list = new Gson().fromJson(
                                            arrJson.toString(), listType);
                                } catch (Exception e) {
                                    // 解析失败时按无数据处理
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any JSON error pauses load-more and skips the row mapping below; page is not
                    // advanced.
                    creditAdapter.pauseMore();
                    e.printStackTrace();
                    return;
                } finally {
                    // Runs on every exit from the try, early returns included, so each reply hides
                    // the loading view and the keyboard and clears the adapter. The list thus
                    // holds only the latest page, and an empty result shows the empty view.
                    hideLoading();
                    hideSoftInputFromWindow();
                    creditAdapter.removeAll();
                    if (list == null || list.size() <= 0) {
                        recyclerCredit.showEmpty();
                    }
                }
                //调用刷新adapter代码
                if (list != null && list.size() > 0) {
                    // Each row becomes a CreditBean by creditBodyType: "1" puts body1 in the ship
                    // name, "2" in the person name and "3" in the company name, with the other two
                    // names set to ""; rows of any other type are dropped.
                    ArrayList<CreditBean> creditBeanArrayList=new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        CreditBean creditBean=new CreditBean();
                        CreditListBean bean = list.get(i);
                        String creditBodyType = bean.getCreditBodyType();
                        if (creditBodyType.equals("1")) {
                            creditBean.setShipNameCn(bean.getBody1());
                            creditBean.setId(bean.getId());
                            creditBean.setCompanyName("");
                            creditBean.setPersonName("");
                            creditBeanArrayList.add(creditBean);
                        } else if (creditBodyType.equals("2")) {
                            creditBean.setShipNameCn("");
                            creditBean.setId(bean.getId());
                            creditBean.setCompanyName("");
                            creditBean.setPersonName(bean.getBody1());
                            creditBeanArrayList.add(creditBean);
                        } else if (creditBodyType.equals("3")) {
                            creditBean.setShipNameCn("");
                            creditBean.setId(bean.getId());
                            creditBean.setCompanyName(bean.getBody1());
                            creditBean.setPersonName("");
                            creditBeanArrayList.add(creditBean);
                        }
                    }
                    creditAdapter.addAll(creditBeanArrayList);
                    // Both "0" (first load, search, tab, load-more) and "1" (refresh) advance page
                    // after a non-empty list; any other flag leaves it. Example: once page 2 is
                    // shown page is 3, so the next load-more asks for page 3.
                    if (ciFengPage.equals("0")) {
                        page++;
                    } else if (ciFengPage.equals("1")) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error leaves page and the shown rows unchanged, so the next load-more
                // retries the same page.
                super.onError(response);
                hideLoading();
                ToastUtil.makeText(CreditHomeActivity.this, "网络故障");
            }
        });
    }


    /**
     * 信用统计数量
     */
    public void getCreditCount(String deptName) {

        // Posts only the department name, so the counts do not depend on the tab or the search,
        // yet each tab handler requests them again.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptName", deptName);
        String json = jsonObject.toString();
        PostRequest postRequest = (PostRequest) OkGo.<String>post(URLUtil.CreditCount).headers(headers).params(params).upJson(json).tag(this);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //判断请求是否正常请求

                    String Monitor = response.body();
                    // An empty body leaves the labels unchanged; the finally block still hides the
                    // loading view.
                    if (Monitor == null || "".equals(Monitor)) {

                    } else if (Monitor != null && !"".equals(Monitor)) {
                        String json = response.body().toString();
                        Log.i("credit", json + "数据");
                        org.json.JSONObject jsonobj = isJson(json);
                        if (jsonobj == null) {
                            ToastUtil.makeText(CreditHomeActivity.this, "没有查询到");
                            return;
                        }
                        org.json.JSONObject dataobj = null;
                        CreditCountBean creditCountBean=null;

                        if (jsonobj.has("code")) {
                            // Counts are shown only for code 0 with a data object, which Gson maps
                            // into CreditCountBean.
                            if (jsonobj.getInt("code") == 0) {
                                if (jsonobj.has("data")) {
                                     dataobj = jsonobj.getJSONObject("data");
                                     creditCountBean=new Gson().fromJson(dataobj.toString(),CreditCountBean.class);
                                }
                            }
                        }
                        hideLoading();
                        if(creditCountBean!=null){
                            setTextVaule(creditCountBean);
                        }

                        hideSoftInputFromWindow();
                    }
                } catch (Exception e) {
                    // A parse error leaves the labels as they were; the finally block hides the
                    // loading view and keyboard in every case.
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    hideSoftInputFromWindow();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors hide the loading view and show a toast; the labels keep their
                // last values.
                super.onError(response);
                hideLoading();
                ToastUtil.makeText(CreditHomeActivity.this, "网络故障");
            }
        });
    }


}
