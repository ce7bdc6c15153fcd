/*
 * Shows credit black-list and red-list records in three categories (ship, natural person, legal
 * person), loading each list twenty rows at a time from a POST endpoint. The field type picks the
 * list colour and itemType picks the category. Together they select one of six page, total and
 * page-count triples, which setData, setPage, setHeader, setFooter and getCreditTypeData all read
 * and write. Each list request first runs setHeader and setFooter against the counters left by the
 * last response, then sends the current page. On success it stores the new total, moves the page
 * counter as the caller's direction code asks, and replaces the adapters' contents with only the
 * rows of the visible category. A separate request fills the four count labels.
 */
package com.garnevio.ses.activity.face.Insight.credit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.OnClickEvent;
import com.garnevio.ses.activity.face.adapter.CreditLegalAdapter;
import com.garnevio.ses.activity.face.adapter.CreditNaturalAdapter;
import com.garnevio.ses.activity.face.adapter.CreditShipAdapter;
import com.garnevio.ses.activity.face.bean.CreditCountBean;
import com.garnevio.ses.activity.face.bean.CreditLegalBean;
import com.garnevio.ses.activity.face.bean.CreditListBean;
import com.garnevio.ses.activity.face.bean.CreditNaturalBean;
import com.garnevio.ses.activity.face.bean.CreditShipBean;
import com.garnevio.ses.base.BaseActivity;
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

/**
 * Views are bound by ButterKnife in onCreate, so every bound field is usable only after that bind
 * call.
 */
public class CreditActivity extends BaseActivity {

    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.linear_black)
    LinearLayout linearBlack;//黑名单选项
    @BindView(R.id.linear_red)
    LinearLayout linearRed;//红名单选项
    @BindView(R.id.tv_black_ship_v)
    TextView tvBlackShipV;//黑名单船舶数量
    @BindView(R.id.tv_black_people_v)
    TextView tvBlackPeopleV;//黑名单自然人数量
    @BindView(R.id.tv_red_ship_v)
    TextView tvRedShipV;//红名单船舶数量
    @BindView(R.id.tv_red_people_v)
    TextView tvRedPeopleV;//红名单自然人数量
    @BindView(R.id.tv_credit_ship)
    TextView tvCreditShip;//船舶选择页
    @BindView(R.id.tv_credit_people)
    TextView tvCreditPeople;//自然人页面
    @BindView(R.id.tv_credit_company)
    TextView tvCreditCompany;//法定人页面
    @BindView(R.id.linear_ship)
    LinearLayout linearShip;//船舶
    @BindView(R.id.smartRefreshShip)
    SmartRefreshLayout smartRefreshShip;
    @BindView(R.id.recyclerShip)
    EasyRecyclerView recyclerShip;
    @BindView(R.id.linear_nature_person)
    LinearLayout linearNaturePerson;//自然人控件
    @BindView(R.id.smartRefreshPerson)
    SmartRefreshLayout smartRefreshPerson;
    @BindView(R.id.recyclerNature)
    EasyRecyclerView recyclerNature;
    @BindView(R.id.linear_legal_person)
    LinearLayout linearLegalPerson;//法定人控件
    @BindView(R.id.smartRefreshLegal)
    SmartRefreshLayout smartRefreshLegal;
    @BindView(R.id.recyclerLegal)
    EasyRecyclerView recyclerLegal;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_credit_content)
    EditText edCreditContent;
    @BindView(R.id.tv_credit_search)
    TextView tvCreditSearch;

    /**
     * Sent as typeFlag. The tab handlers set "3" for the black list and "1" for the red list, and
     * every branch keyed on this field ignores any other value.
     */
    String type = "3";
    /**
     * Sent as creditBodyType: "1" ship, "2" natural person, "3" legal person, matching which list
     * panel the category tabs make visible.
     */
    String itemType = "1";
    CreditShipAdapter creditShipAdapter;
    CreditNaturalAdapter creditNaturalAdapter;
    CreditLegalAdapter creditLegalAdapter;
    /**
     * Name filter sent by the latest list request, reused when paging.
     */
    private String searchName = "";
    private int page = 1;//当前页码
    /**
     * Holds the total from the latest list response before setData copies it into the triple for
     * the current type and itemType.
     */
    private int totalRows = 0;//数据总数
    //黑名单页码数据
    private int bShipPage = 1;
    /**
     * Each list keeps a triple: the page counter sent as pageindex, the last total the server
     * reported, and the page count derived from it. This black ship triple is used when type is
     * "3" and itemType is "1".
     */
    private int bShipTotal = 0;//数据总数


    /**
     * ceil(total / 20). For example it is 0 before any response and 3 after a total of 45; setPage
     * caps forward moves at this value.
     */
    private int bShipPageCount = 0;
    private int bPersonPage = 1;
    private int bPersonTotal = 0;//数据总数


    private int bPersonPageCount = 0;
    private int bCompanyPage = 1;
    private int bCompanyTotal = 0;//数据总数


    private int bCompanyPageCount = 0;
    //红名单页码数据
    private int rShipPage = 1;
    /**
     * The red-list triples mirror the black-list ones and are chosen when type is "1".
     */
    private int rShipTotal = 0;//数据总数
    private int rShipPageCount = 0;
    private int rPersonPage = 1;
    private int rPersonTotal = 0;//数据总数
    private int rPersonPageCount = 0;
    private int rCompanyPage = 1;
    private int rCompanyTotal = 0;//数据总数
    private int rCompanyPageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("信用信息");
        // Adapters must exist before listeners are wired and before the first response reaches the
        // finally block, which calls removeAll on all three.
        CreditAdapterInit();
        LinearClick();
        //请求接口的方法
        //线程----异步请求
        //获取到信用数目的数据
        getCreditCount();
        // The first load asks for page 1 of the black ship list with no name filter. Code "0" then
        // advances the counter after the response: a total of 45 gives 3 pages, so the counter
        // moves from 1 to 2, ready for the next load-more.
        getCreditTypeData("", "0");
    }

    //adapter---的方法
    public void CreditAdapterInit() {
        //1.设置分隔线
        recyclerShip.addItemDecoration(
                new DividerItemDecoration(CreditActivity.this, DividerItemDecoration.HORIZONTAL));
        //2.设置layoutmanager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CreditActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each recycler gets its own LinearLayoutManager, since a layout manager can be attached
        // to only one RecyclerView at a time.
        recyclerShip.setLayoutManager(linearLayoutManager);
        //3.创建adapter
        creditShipAdapter = new CreditShipAdapter(CreditActivity.this);
        //4.设置到recyclerview
        recyclerShip.setAdapter(creditShipAdapter);
        //1(同上)
        recyclerNature.addItemDecoration(
                new DividerItemDecoration(CreditActivity.this, DividerItemDecoration.HORIZONTAL));
        //2.设置layoutmanager
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(CreditActivity.this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNature.setLayoutManager(linearLayoutManager1);
        //3.创建adapter
        creditNaturalAdapter = new CreditNaturalAdapter(CreditActivity.this);
        //4.设置到recyclerview
        recyclerNature.setAdapter(creditNaturalAdapter);
        //1(同上)
        recyclerLegal.addItemDecoration(
                new DividerItemDecoration(CreditActivity.this, DividerItemDecoration.HORIZONTAL));
        //2.设置layoutmanager
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(CreditActivity.this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerLegal.setLayoutManager(linearLayoutManager2);
        //3.创建adapter
        creditLegalAdapter = new CreditLegalAdapter(CreditActivity.this);
        //4.设置到recyclerview
        recyclerLegal.setAdapter(creditLegalAdapter);
    }


    //点解事件的方法
    public void LinearClick() {
        //点击黑名单
        linearBlack.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                //改变背景
                linearBlack.setBackgroundResource(R.drawable.bg_credit_tab_title);
                // Switching the colour tab keeps the current category and that list's stored page
                // counter, so the request sends whatever page that list was last left on. Passing
                // "" drops any name filter.
                linearRed.setBackground(null);
                //设置全局的type为3
                type = "3";
                //1.清空数据源   2.加载数据源
                getCreditTypeData("", "2");
            }
        });
        //点击红名单
        linearRed.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                //改变背景
                linearBlack.setBackground(null);
                linearRed.setBackgroundResource(R.drawable.bg_credit_tab_title);
                // Same as the black tab but selects the red triples. The typeFlag of the
                // response's last row later sets these backgrounds again.
                type = "1";//设置type为1
                //1.清空数据源   2.加载数据源
                getCreditTypeData("", "2");
            }
        });
        //下拉刷新(上拉更新)
        smartRefresh.finishLoadMore();
        // The outer layout only ends its own refresh and load-more after 2000 ms and loads no
        // data; the three inner layouts do the paging.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
        tvCreditShip.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                // Each category tab highlights its own label, shows only its panel and sets
                // itemType, so later requests and the response handler target that panel's
                // adapter.
                tvCreditShip.setTextColor(getResources().getColor(R.color.credittextcolor));
                tvCreditPeople.setTextColor(getResources().getColor(R.color.font_gray));
                tvCreditCompany.setTextColor(getResources().getColor(R.color.font_gray));
                //进行显示的更换
                linearShip.setVisibility(View.VISIBLE);
                linearNaturePerson.setVisibility(View.GONE);
                linearLegalPerson.setVisibility(View.GONE);
                // Choosing a category resets all six page counters to 1 but keeps the stored
                // totals and page counts, which setData replaces only when a new total arrives.
                itemType = "1";
                bShipPage = 1;
                bPersonPage = 1;
                bCompanyPage = 1;
                rShipPage = 1;
                rPersonPage = 1;
                rCompanyPage = 1;
                getCreditTypeData("", "2");
            }
        });
        tvCreditPeople.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                tvCreditShip.setTextColor(getResources().getColor(R.color.font_gray));
                tvCreditPeople.setTextColor(getResources().getColor(R.color.credittextcolor));
                tvCreditCompany.setTextColor(getResources().getColor(R.color.font_gray));
                //视图的显示
                linearShip.setVisibility(View.GONE);
                linearNaturePerson.setVisibility(View.VISIBLE);
                linearLegalPerson.setVisibility(View.GONE);
                //数据类型
                itemType = "2";
                bShipPage = 1;
                bPersonPage = 1;
                bCompanyPage = 1;
                rShipPage = 1;
                rPersonPage = 1;
                rCompanyPage = 1;
                getCreditTypeData("", "2");
            }
        });
        tvCreditCompany.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                tvCreditShip.setTextColor(getResources().getColor(R.color.font_gray));
                tvCreditPeople.setTextColor(getResources().getColor(R.color.font_gray));
                tvCreditCompany.setTextColor(getResources().getColor(R.color.credittextcolor));
                //视图显示
                linearShip.setVisibility(View.GONE);
                linearNaturePerson.setVisibility(View.GONE);
                linearLegalPerson.setVisibility(View.VISIBLE);
                //数据类型
                itemType = "3";
                bShipPage = 1;
                bPersonPage = 1;
                bCompanyPage = 1;
                rShipPage = 1;
                rPersonPage = 1;
                rCompanyPage = 1;
                getCreditTypeData("", "2");
            }
        });
        tvCreditSearch.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                // The text is read once per click and becomes searchName, which refresh and
                // load-more reuse until another request overwrites it.
                String editContent = edCreditContent.getText().toString();
                // A new search starts every list at page 1. The stored totals are replaced when
                // the response brings a different total.
                bShipPage = 1;
                bPersonPage = 1;
                bCompanyPage = 1;
                rShipPage = 1;
                rPersonPage = 1;
                rCompanyPage = 1;
                if (!editContent.equals("")) {
                    getCreditTypeData(editContent, "2");
                } else {
                    getCreditTypeData("", "2");
                }
            }
        });
        smartRefreshShip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // "1" steps the current counter back one page, but not below 1, before the request,
                // so the request sends that page. "2" keeps the counter after the response.
                setPage("1");
                getCreditTypeData(searchName, "2");
                // The refresh indicator closes 2000 ms after this call, independent of when the
                // request answers.
                refreshlayout.finishRefresh(2000);
            }
        });
        smartRefreshShip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends the current counter and, with code "0", advances it after the
                // response. Because the adapter is cleared and refilled, the list shows the new
                // page instead of growing. Example with 3 pages: counter 2 requests page 2, then
                // becomes 3; the next load-more requests 3 and the counter stays 3.
                refreshlayout.finishLoadMore(2000);
                getCreditTypeData(searchName, "0");
            }
        });
        smartRefreshPerson.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same refresh rule for the natural-person list. setPage picks its triple through
                // itemType, so it only steps back the counters of the visible category. Example:
                // counter 3 becomes 2 and page 2 is requested.
                setPage("1");
                getCreditTypeData(searchName, "2");
                refreshlayout.finishRefresh(2000);
            }
        });
        smartRefreshPerson.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Same load-more rule for the natural-person list, using the name filter from the
                // last request.
                getCreditTypeData(searchName, "0");
            }
        });
        smartRefreshLegal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setPage("1");
                getCreditTypeData(searchName, "2");
                refreshlayout.finishRefresh(2000);
            }
        });
        smartRefreshLegal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                getCreditTypeData(searchName, "0");
            }
        });
    }

    /**
     * 隐藏键盘的方法
     */
    public void hideSoftInputFromWindow() {
        // The null check covers calls made when the field is not bound. HIDE_NOT_ALWAYS keeps the
        // keyboard if it was shown with SHOW_FORCED.
        if (edCreditContent != null) {
            // Both response callbacks call this from their finally blocks, so the keyboard closes
            // after each successful response is handled.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edCreditContent.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    /**
     * Only the title-bar back icon is handled, and it closes the activity; any other id falls
     * through with no effect.
     */
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }

    //给textview赋值
    public void setTextVaule(CreditCountBean creditCountBean) {
        // Appending "" makes each count a String, so TextView uses its text overload and never
        // reads the number as a string resource id.
        tvBlackShipV.setText(creditCountBean.getBlackShipNum() + "");
        tvBlackPeopleV.setText(creditCountBean.getBlackPeopleNum() + "");
        tvRedShipV.setText(creditCountBean.getRedShipNum() + "");
        tvRedPeopleV.setText(creditCountBean.getRedPeopleNum() + "");
    }

    //给总数目和页数
    public void setData(int total) {
        // A new total is stored only when it differs from the one held for the current type and
        // itemType. The page count is then ceil(total / 20.0F): 45 gives 2.25, rounded up to 3; 40
        // gives 2; 0 gives 0. An unchanged total leaves the page count as it is, and other type or
        // itemType values change nothing.
        if (type.equals("3")) {
            if (itemType.equals("1")) {
                if (bShipTotal != total) {
                    bShipTotal = total;
                    // The float division keeps the partial last page. Integer total / 20 would
                    // already drop it before ceil, giving 2 for 45 instead of 3.
                    bShipPageCount = (int) Math.ceil(total / 20.0F);
                }
            } else if (itemType.equals("2")) {
                if (bPersonTotal != total) {
                    bPersonTotal = total;
                    bPersonPageCount = (int) Math.ceil(total / 20.0F);
                }
            } else if (itemType.equals("3")) {
                if (bCompanyTotal != total) {
                    bCompanyTotal = total;
                    bCompanyPageCount = (int) Math.ceil(total / 20.0F);
                }
            }
        } else if (type.equals("1")) {
            if (itemType.equals("1")) {
                if (rShipTotal != total) {
                    rShipTotal = total;
                    rShipPageCount = (int) Math.ceil(total / 20.0F);
                }
            } else if (itemType.equals("2")) {
                if (rPersonTotal != total) {
                    rPersonTotal = total;
                    rPersonPageCount = (int) Math.ceil(total / 20.0F);
                }
            } else if (itemType.equals("3")) {
                if (rCompanyTotal != total) {
                    rCompanyTotal = total;
                    rCompanyPageCount = (int) Math.ceil(total / 20.0F);
                }
            }
        }
    }

    /**
     * 0  代表下一页，上拉加载
     * 1  代表上一页，下拉刷新
     *
     * @param param 翻页方向
     */
    public void setPage(String param) {
        // "0" moves the counter up one while it is below the page count, and otherwise sets it to
        // the page count. "1" moves it down one but not below 1. Any other code, such as "2",
        // leaves it unchanged. Example: count 3 with counter 3 and "0" stays 3; count 0 after a
        // zero total sets the counter to 0.
        if (type.equals("3")) {
            if (itemType.equals("1")) {
                if (param.equals("0")) {
                    if (bShipPage < bShipPageCount) {
                        bShipPage = bShipPage + 1;
                    } else {
                        // This also pulls a counter that sits above the page count back to the
                        // last page. Example: the total drops from 100 to 45, the count goes from
                        // 5 to 3, and counter 5 with "0" becomes 3.
                        bShipPage = bShipPageCount;
                    }
                } else if (param.equals("1")) {
                    if (bShipPage > 1) {
                        bShipPage = bShipPage - 1;
                    } else {
                        // The else branch also lifts a counter of 0 back to 1.
                        bShipPage = 1;
                    }
                }

            } else if (itemType.equals("2")) {
                if (param.equals("0")) {
                    if (bPersonPage < bPersonPageCount) {
                        bPersonPage = bPersonPage + 1;
                    } else {
                        bPersonPage = bPersonPageCount;
                    }
                } else if (param.equals("1")) {
                    if (bPersonPage > 1) {
                        bPersonPage = bPersonPage - 1;
                    } else {
                        bPersonPage = 1;
                    }
                }

            } else if (itemType.equals("3")) {
                if (param.equals("0")) {
                    if (bCompanyPage < bCompanyPageCount) {
                        bCompanyPage = bCompanyPage + 1;
                    } else {
                        bCompanyPage = bCompanyPageCount;
                    }
                } else if (param.equals("1")) {
                    if (bCompanyPage > 1) {
                        bCompanyPage = bCompanyPage - 1;
                    } else {
                        bCompanyPage = 1;
                    }
                }
            }
        } else if (type.equals("1")) {
            if (itemType.equals("1")) {
                if (param.equals("0")) {
                    if (rShipPage < rShipPageCount) {
                        rShipPage = rShipPage + 1;
                    } else {
                        rShipPage = rShipPageCount;
                    }
                } else if (param.equals("1")) {
                    if (rShipPage > 1) {
                        rShipPage = rShipPage - 1;
                    } else {
                        rShipPage = 1;
                    }
                }
            } else if (itemType.equals("2")) {
                if (param.equals("0")) {
                    if (rPersonPage < rPersonPageCount) {
                        rPersonPage = rPersonPage + 1;
                    } else {
                        rPersonPage = rPersonPageCount;
                    }
                } else if (param.equals("1")) {
                    if (rPersonPage > 1) {
                        rPersonPage = rPersonPage - 1;
                    } else {
                        rPersonPage = 1;
                    }
                }
            } else if (itemType.equals("3")) {
                if (param.equals("0")) {
                    if (rCompanyPage < rCompanyPageCount) {
                        rCompanyPage = rCompanyPage + 1;
                    } else {
                        rCompanyPage = rCompanyPageCount;
                    }
                } else if (param.equals("1")) {
                    if (rCompanyPage > 1) {
                        rCompanyPage = rCompanyPage - 1;
                    } else {
                        rCompanyPage = 1;
                    }
                }
            }
        }
    }


    //设置footer
    public void setFooter() {
        // Runs before each list request, using the counters left by the previous response. For the
        // current list, when the total is above 0 and the counter is past 1 and at or above the
        // page count, it ends the layout's load-more and swaps in a single no-more footer.
        // Example: 45 rows, count 3, counter 3 gives a footer; counter 1 never does.
        if (type.equals("3")) {//黑名单
            if (itemType.equals("1")) {//船舶
                if (bShipTotal > 0) {
                    if (bShipPage != 1 && bShipPage >= bShipPageCount) {
                        smartRefreshShip.finishLoadMore();
                        creditShipAdapter.setNoMore(R.layout.fresh_view_nomore);
                        // Removing all footers before adding keeps at most one footer on the
                        // adapter, even though this runs on every request.
                        creditShipAdapter.removeAllFooter();
                        // The footer view is inflated from fresh_view_nomore whenever the adapter
                        // creates it, without attaching it to the parent.
                        creditShipAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                return LayoutInflater.from(CreditActivity.this).inflate(
                                        R.layout.fresh_view_nomore,
                                        parent, false);
                            }

                            // The bound view is cast to ViewGroup and asks itself and its
                            // ancestors not to intercept its touch events; the cast needs the
                            // layout's root to be a ViewGroup.
                            @Override
                            public void onBindView(View headerView) {
                                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                            }
                        });
                    }
                }
            } else if (itemType.equals("2")) {
                if (bPersonTotal > 0) {
                    if (bPersonPage != 1 && bPersonPage >= bPersonPageCount) {
                        smartRefreshPerson.finishLoadMore();
                        creditNaturalAdapter.setNoMore(R.layout.fresh_view_nomore);
                        creditNaturalAdapter.removeAllFooter();
                        creditNaturalAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                return LayoutInflater.from(CreditActivity.this).inflate(
                                        R.layout.fresh_view_nomore,
                                        parent, false);
                            }

                            @Override
                            public void onBindView(View headerView) {
                                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                            }
                        });
                    }
                }
            } else if (itemType.equals("3")) {
                if (bCompanyTotal > 0) {
                    if (bCompanyPage != 1 && bCompanyPage >= bCompanyPageCount) {
                        smartRefreshLegal.finishLoadMore();
                        creditLegalAdapter.setNoMore(R.layout.fresh_view_nomore);
                        creditLegalAdapter.removeAllFooter();
                        creditLegalAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                return LayoutInflater.from(CreditActivity.this).inflate(
                                        R.layout.fresh_view_nomore,
                                        parent, false);
                            }

                            @Override
                            public void onBindView(View headerView) {
                                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                            }
                        });
                    }
                }
            }
        } else if (type.equals("1")) {//红名单
            // The red-list branch applies the same rule with the red triples and the same three
            // adapters and layouts.
            if (itemType.equals("1")) {//船舶
                if (rShipTotal > 0) {
                    if (rShipPage != 1 && rShipPage >= rShipPageCount) {
                        smartRefreshShip.finishLoadMore();
                        creditShipAdapter.setNoMore(R.layout.fresh_view_nomore);
                        creditShipAdapter.removeAllFooter();
                        creditShipAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                return LayoutInflater.from(CreditActivity.this).inflate(
                                        R.layout.fresh_view_nomore,
                                        parent, false);
                            }

                            @Override
                            public void onBindView(View headerView) {
                                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                            }
                        });
                    }
                }
            } else if (itemType.equals("2")) {
                if (rPersonTotal > 0) {
                    if (rPersonPage != 1 && rPersonPage >= rPersonPageCount) {
                        smartRefreshPerson.finishLoadMore();
                        creditNaturalAdapter.setNoMore(R.layout.fresh_view_nomore);
                        creditNaturalAdapter.removeAllFooter();
                        creditNaturalAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                return LayoutInflater.from(CreditActivity.this).inflate(
                                        R.layout.fresh_view_nomore,
                                        parent, false);
                            }

                            @Override
                            public void onBindView(View headerView) {
                                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                            }
                        });
                    }
                }
            } else if (itemType.equals("3")) {
                if (rCompanyTotal > 0) {
                    if (rCompanyPage != 1 && rCompanyPage >= rCompanyPageCount) {
                        smartRefreshLegal.finishLoadMore();
                        creditLegalAdapter.setNoMore(R.layout.fresh_view_nomore);
                        creditLegalAdapter.removeAllFooter();
                        creditLegalAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                return LayoutInflater.from(CreditActivity.this).inflate(
                                        R.layout.fresh_view_nomore,
                                        parent, false);
                            }

                            @Override
                            public void onBindView(View headerView) {
                                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                            }
                        });
                    }
                }
            }
        }
    }

    //设置header
    public void setHeader() {
        // Also runs before each request. A header is added when the counter is past 1 and below
        // ceil(total / 20), computed here from the stored total rather than the stored page count.
        // With 45 rows, counter 2 gets a header and counter 3 does not. It ends the layout's
        // refresh, calls setNoMore with the footer layout, and installs a header inflated from
        // fresh_view_nomore_header.
        if (type.equals("3")) {//黑名单
            if (itemType.equals("1")) {//船舶
                if (bShipPage != 1 && bShipPage < Math.ceil(bShipTotal / 20.0F)) {
                    smartRefreshShip.finishRefresh();//结束刷新
                    creditShipAdapter.setNoMore(R.layout.fresh_view_nomore);
                    // Removing all headers first keeps a single header across repeated requests.
                    creditShipAdapter.removeAllHeader();
                    creditShipAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return LayoutInflater.from(CreditActivity.this).inflate(
                                    R.layout.fresh_view_nomore_header,
                                    parent, false);
                        }

                        @Override
                        public void onBindView(View headerView) {
                            ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                        }
                    });
                }
            } else if (itemType.equals("2")) {//自然人
                if (bPersonPage != 1 && bPersonPage < Math.ceil(bPersonTotal / 20.0F)) {
                    smartRefreshPerson.finishRefresh();//结束刷新
                    creditNaturalAdapter.setNoMore(R.layout.fresh_view_nomore);
                    creditNaturalAdapter.removeAllHeader();
                    creditNaturalAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return LayoutInflater.from(CreditActivity.this).inflate(
                                    R.layout.fresh_view_nomore_header,
                                    parent, false);
                        }

                        @Override
                        public void onBindView(View headerView) {
                            ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                        }
                    });
                }
            } else if (itemType.equals("3")) {//法定人
                if (bCompanyPage != 1 && bCompanyPage < Math.ceil(bCompanyTotal / 20.0F)) {
                    smartRefreshLegal.finishRefresh();//结束刷新
                    creditLegalAdapter.setNoMore(R.layout.fresh_view_nomore);
                    creditLegalAdapter.removeAllHeader();
                    creditLegalAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return LayoutInflater.from(CreditActivity.this).inflate(
                                    R.layout.fresh_view_nomore_header,
                                    parent, false);
                        }

                        @Override
                        public void onBindView(View headerView) {
                            ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                        }
                    });
                }
            }
        } else if (type.equals("1")) {//红名单
            // The red-list branch applies the same header rule with the red counters and totals.
            if (itemType.equals("1")) {//船舶
                if (rShipPage != 1 && rShipPage < Math.ceil(rShipTotal / 20.0F)) {
                    smartRefreshShip.finishRefresh();//结束刷新
                    creditShipAdapter.setNoMore(R.layout.fresh_view_nomore);
                    creditShipAdapter.removeAllHeader();
                    creditShipAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return LayoutInflater.from(CreditActivity.this).inflate(
                                    R.layout.fresh_view_nomore_header,
                                    parent, false);
                        }

                        @Override
                        public void onBindView(View headerView) {
                            ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                        }
                    });
                }
            } else if (itemType.equals("2")) {//自然人
                if (rPersonPage != 1 && rPersonPage < Math.ceil(rPersonTotal / 20.0F)) {
                    smartRefreshPerson.finishRefresh();//结束刷新
                    creditNaturalAdapter.setNoMore(R.layout.fresh_view_nomore);
                    creditNaturalAdapter.removeAllHeader();
                    creditNaturalAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return LayoutInflater.from(CreditActivity.this).inflate(
                                    R.layout.fresh_view_nomore_header,
                                    parent, false);
                        }

                        @Override
                        public void onBindView(View headerView) {
                            ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                        }
                    });
                }
            } else if (itemType.equals("3")) {//法定人
                if (rCompanyPage != 1 && rCompanyPage < Math.ceil(rCompanyTotal / 20.0F)) {
                    smartRefreshLegal.finishRefresh();//结束刷新
                    creditLegalAdapter.setNoMore(R.layout.fresh_view_nomore);
                    creditLegalAdapter.removeAllHeader();
                    creditLegalAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return LayoutInflater.from(CreditActivity.this).inflate(
                                    R.layout.fresh_view_nomore_header,
                                    parent, false);
                        }

                        @Override
                        public void onBindView(View headerView) {
                            ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                        }
                    });
                }
            }
        }
    }

    //获取信用的数目
    public void getCreditCount() {
        // Each request in this activity carries a token header. This one posts an empty JSON
        // object and expects the four counts under data.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        // tag(this) labels the request with the activity, so OkGo cancel-by-tag calls can reach
        // it.
        PostRequest request = OkGo.<String>post(URLUtil.CreditCount)
                .headers(headers)
                .params(params)
                .upJson(jsonObject.toString()).tag(this);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                CreditCountBean creditCountBean = null;
                try {
                    // A null or empty body is treated as nothing to show. A null from isJson shows
                    // a not-found toast and returns, and the finally block still hides the
                    // keyboard.
                    if (response.body() != null && !"".equals(response.body())) {
                        String data = response.body().toString();
                        Log.i("credit", data + "数据");
                        org.json.JSONObject object = isJson(data);
                        if (object == null) {
                            ToastUtil.makeText(CreditActivity.this,
                                    "没有查询到");
                            return;
                        }
                        // Only code 0 with a data object fills the bean. Any other code leaves it
                        // null, so the labels keep their current text.
                        if (object.has("code") && object.getInt("code") == 0) {
                            if (object.has("data")) {
                                org.json.JSONObject object1 = object.getJSONObject("data");
                                Gson gson = new Gson();
                                creditCountBean =
                                        gson.fromJson(object1.toString(), CreditCountBean.class);
                            }
                        }
                        if (creditCountBean != null) {
                            setTextVaule(creditCountBean);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from org.json or Gson are printed and swallowed, leaving the
                    // labels unchanged.
                    e.printStackTrace();
                } finally {
                    hideSoftInputFromWindow();
                }
            }

            @Override
            public void onError(Response<String> response) {

                super.onError(response);
                // A network error shows a toast and leaves the labels as they were.
                ToastUtil.makeText(CreditActivity.this, "网络故障");
            }
        });
    }

    /**
     * 获取列表的数据
     *
     * @param editText 编辑框的内容
     * @param pre      0:下一页 1:上一页 其他:页码不变
     */
    public void getCreditTypeData(String editText, String pre) {
        // Every call overwrites searchName, including tab clicks that pass "", so switching tabs
        // also clears the filter that later paging sends.
        searchName = editText;
        // setHeader and setFooter run before the request, so they reflect the counters from the
        // previous response, not the page about to load.
        setHeader();
        setFooter();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("typeFlag", type);//标记当前是黑名单还是红名单
        jsonObject.put("name", editText);
        //设置不同的页码
        if (type.equals("3")) {//黑名单
            if (itemType.equals("1")) {
                jsonObject.put("pageindex", bShipPage);
            } else if (itemType.equals("2")) {
                jsonObject.put("pageindex", bPersonPage);
            } else if (itemType.equals("3")) {
                jsonObject.put("pageindex", bCompanyPage);
            }
        } else if (type.equals("1")) {//红名单
            if (itemType.equals("1")) {
                jsonObject.put("pageindex", rShipPage);
                Log.i("yema", rShipPage + "红名单页码");
            } else if (itemType.equals("2")) {
                jsonObject.put("pageindex", rPersonPage);
            } else if (itemType.equals("3")) {
                jsonObject.put("pageindex", rCompanyPage);
            }
        }
        // pagesize 20 matches the divisor in setData and setHeader; page counts depend on the two
        // staying equal.
        jsonObject.put("pagesize", 20);
        jsonObject.put("creditBodyType", itemType);//当前的信用分类
        PostRequest request = OkGo.<String>post(URLUtil.CreditList)
                .headers(headers)
                .params(params)
                .upJson(jsonObject.toString()).tag(this);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                List<CreditListBean> list = null;
                try {
                    if (response.body() != null && !"".equals(response.body())) {
                        String data = response.body().toString();
                        Log.i("credit", data + "数据");
                        org.json.JSONObject object = isJson(data);
                        if (object == null) {
                            ToastUtil.makeText(CreditActivity.this, "没有查询到");
                            return;
                        }
                        if (object.has("code") && object.getInt("code") == 0) {
                            if (object.has("data")) {
                                org.json.JSONObject object1 = object.getJSONObject("data");
                                // The new total is stored and turned into a page count before
                                // setPage runs, so a "0" move is capped by the fresh count, not a
                                // stale one.
                                totalRows = object1.getInt("total");//总数目
                                setData(totalRows);//设置总的数目
                                // The direction code applies only when the response has code 0 and
                                // data. Network errors and unparsable bodies leave the counter
                                // where it was.
                                setPage(pre);//设置页码
                                if (object1.has("list")) {
                                    JSONArray jsonArray = object1.getJSONArray("list");
                                    // An empty list shows the visible recycler's empty view and
                                    // returns early. The finally block still clears all three
                                    // adapters, so no rows from the previous page remain.
                                    if (jsonArray.length() == 0) {

                                        if (itemType.equals("1")) {
                                            recyclerShip.showEmpty();
                                        } else if (itemType.equals("2")) {
                                            recyclerNature.showEmpty();
                                        } else if (itemType.equals("3")) {
                                            recyclerLegal.showEmpty();
                                        }
                                        return;
                                    }
                                    try {
                                        // This local Type shadows the field type inside this
                                        // block; code added here that needs the list colour must
                                        // use this.type.
                                        Type type = new TypeToken<ArrayList<CreditListBean>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        // A Gson failure here is dropped silently, leaving list
                                        // null, so the finally block ends with empty adapters.
                                        list = gson.fromJson(jsonArray.toString(), type);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // All three adapters are cleared on every success callback, so each load shows
                    // only the page just fetched, and the inactive panels are emptied too.
                    creditShipAdapter.removeAll();
                    creditNaturalAdapter.removeAll();
                    creditLegalAdapter.removeAll();
                    String typeFlag1 = null;
                    if (list != null && list.size() > 0) {
                        List<CreditShipBean> shiplist = new ArrayList<>();
                        List<CreditNaturalBean> naturelist = new ArrayList<>();
                        List<CreditLegalBean> legallist = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CreditListBean creditListBean = list.get(i);
                            String creditBodyType = creditListBean.getCreditBodyType();//当前的信用信息
                            String typeFlag = creditListBean.getTypeFlag();
                            // After the loop, typeFlag1 holds the last row's typeFlag, which sets
                            // the tab backgrounds below.
                            typeFlag1 = typeFlag;
                            // A row is mapped only when its creditBodyType equals itemType. Rows
                            // of other categories are dropped, so a page can show fewer than 20
                            // entries.
                            if (itemType.equals(creditBodyType)
                                    && creditBodyType.equals("1")) {
                                //船舶数据
                                //body1 船名
                                //body3  证书号码
                                //hearBureauName  签发部门
                                //affirmTime  认定日期
                                //linkmanPhone  联系方式
                                //affirmReasonDesc  认定原因
                                CreditShipBean creditShipBean = new CreditShipBean();
                                creditShipBean.setShipNameCn(creditListBean.getBody1());
                                creditShipBean.setShipNumber(creditListBean.getBody3());
                                creditShipBean.setHoldUnit(creditListBean.getHearBureauName());
                                creditShipBean.setHoldTime(creditListBean.getAffirmTime());
                                creditShipBean.setPhone(creditListBean.getLinkmanPhone());
                                creditShipBean.setHoldCause(creditListBean.getAffirmReasonDesc());
                                shiplist.add(creditShipBean);
                            } else if (itemType.equals(creditBodyType)
                                    && creditBodyType.equals("2")) {
                                //自然人数据处理
                                //body1 姓名
                                //被处罚人证件号码	linkmanCardId
                                //证件类型	    Body2(给值需要转)
                                //认定原因	affirmReasonDesc
                                //认定日期	affirmTime
                                //联系方式	linkmanPhone
                                CreditNaturalBean creditNaturalBean = new CreditNaturalBean();
                                creditNaturalBean.setCardNo(creditListBean.getLinkmanCardId());
                                // A null body2 becomes "", so the chain below yields an empty
                                // label instead of failing on equals.
                                String cardType = creditListBean.getBody2() == null ?
                                        "" : creditListBean.getBody2();
                                // Codes "1" to "6" map to fixed identity-document labels; any
                                // other value gives an empty label.
                                String zhenType = cardType.equals("1") ?
                                        "身份证" : cardType.equals("2") ?
                                        "护照" :
                                        cardType.equals("3") ?
                                                "港澳居民来往内地通行证" : cardType.equals("4") ?
                                                "台湾同胞来往内地通行证" : cardType.equals("5") ?
                                                "外国人永久居留身份证" : cardType.equals("6") ? "适认证书" : "";
                                creditNaturalBean.setCardtype(zhenType);
                                creditNaturalBean.setHoldCause(creditListBean.getAffirmReasonDesc());
                                creditNaturalBean.setHoldTime(creditListBean.getAffirmTime());
                                creditNaturalBean.setName(creditListBean.getBody1());
                                creditNaturalBean.setPhone(creditListBean.getLinkmanPhone());
                                naturelist.add(creditNaturalBean);
                            } else if (itemType.equals(creditBodyType)
                                    && creditBodyType.equals("3")) {
                                //法定人数据处理
                                //业务办理(认定)单位编码	 Body1
                                //单位代码格式	Body2
                                //单位代码	Body3
                                //认定原因	affirmReasonDesc
                                //认定日期	affirmTime
                                //联系方式  linkmanPhone
                                CreditLegalBean creditLegalBean = new CreditLegalBean();
                                creditLegalBean.setBusinessName(creditListBean.getBody1());
                                creditLegalBean.setCode(creditListBean.getBody3());
                                creditLegalBean.setHoldCause(creditListBean.getAffirmReasonDesc());
                                creditLegalBean.setHoldTime(creditListBean.getAffirmTime());
                                creditLegalBean.setPhone(creditListBean.getLinkmanPhone());
                                // body2 is stored as codeKey unchanged, with no label mapping like
                                // the natural-person card type.
                                creditLegalBean.setCodeKey(creditListBean.getBody2());
                                legallist.add(creditLegalBean);
                            }
                        }
                        // The tab backgrounds follow the typeFlag reported by the last row, not
                        // the field type.
                        if (typeFlag1.equals("3")) {//黑名单
                            linearBlack.setBackgroundResource(R.drawable.bg_credit_tab_title);
                            linearRed.setBackground(null);
                        } else if (typeFlag1.equals("1")) {
                            linearBlack.setBackground(null);
                            linearRed.setBackgroundResource(R.drawable.bg_credit_tab_title);
                        }
                        // Only the visible category's adapter receives rows; the other two stay
                        // empty from the removeAll calls above.
                        if (itemType.equals("1")) {
                            creditShipAdapter.addAll(shiplist);
                        } else if (itemType.equals("2")) {
                            creditNaturalAdapter.addAll(naturelist);
                        } else if (itemType.equals("3")) {
                            creditLegalAdapter.addAll(legallist);
                        }
                    }
                    // Runs on every success path, including the empty-list and not-found returns.
                    hideSoftInputFromWindow();
                }
            }

            @Override
            public void onError(Response<String> response) {

                super.onError(response);
                // On a network error the adapters are not cleared and setPage is not called, so
                // the previous page and its counter stay as they were.
                ToastUtil.makeText(CreditActivity.this, "网络故障");
            }
        });
    }

}
