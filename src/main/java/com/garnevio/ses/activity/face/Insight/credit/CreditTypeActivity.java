/*
 * Shows a credit list for the list kind passed in the launching Intent under "type", split into
 * three tabs for ships, natural persons and legal persons. onCreate binds the views, gives each
 * tab its own adapter, wires the tab headers and the search button, then fetches with an empty
 * name filter. Each fetch posts a JSON body to URLUtil.CreditList with the list kind, the name
 * filter, the department name and the type field, which holds the selected tab. The success
 * callback keeps only rows whose body type equals that tab and fills that tab's adapter. Every
 * response path hides the loading view, and every success path empties all three adapters first.
 */
package com.garnevio.ses.activity.face.Insight.credit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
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
import com.garnevio.ses.activity.face.adapter.CreditLegalAdapter;
import com.garnevio.ses.activity.face.adapter.CreditNaturalAdapter;
import com.garnevio.ses.activity.face.adapter.CreditShipAdapter;
import com.garnevio.ses.activity.face.bean.CreditLegalBean;
import com.garnevio.ses.activity.face.bean.CreditListBean;
import com.garnevio.ses.activity.face.bean.CreditNaturalBean;
import com.garnevio.ses.activity.face.bean.CreditShipBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 信用详情
 */
public class CreditTypeActivity extends BaseActivity {


    /**
     * 标题指示标线
     */
    @BindView(R.id.title_ship)
    LinearLayout titleShip;
    @BindView(R.id.title_natural)
    LinearLayout titleNatural;
    @BindView(R.id.title_legal)
    LinearLayout titleLegal;
    /**
     * 船舶信用
     */
    @BindView(R.id.recycler_ship)
    EasyRecyclerView recyclerShip;
    @BindView(R.id.linear_ship)
    LinearLayout linearShip;
    /**
     * 自然人信用
     */
    @BindView(R.id.recycler_nature)
    EasyRecyclerView recyclerNature;
    @BindView(R.id.linear_nature_person)
    LinearLayout linearNaturePerson;
    /**
     * 法人信用
     */
    @BindView(R.id.recycler_legal)
    EasyRecyclerView recyclerLegal;
    @BindView(R.id.linear_legal_person)
    LinearLayout linearLegalPerson;
    /**
     * 加载布局
     */
    @BindView(R.id.empty_creditT)
    EmptyView emptyCreditT;
    /**
     * 查询框
     */
    @BindView(R.id.ed_creditT_content)
    EditText edCreditTContent;
    @BindView(R.id.btn_creditT_search)
    Button btnCreditTSearch;

    /**
     * 无数据提示
     **/
    @BindView(R.id.tv_creditT)
    TextView tvCreditT;
    /**
     * 返回按钮
     */
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    /**
     * 船舶类型
     */
    CreditShipAdapter creditShipAdapter;
    /**
     * 自然人类型
     */
    CreditNaturalAdapter creditNaturalAdapter;
    /**
     * 法人
     */
    CreditLegalAdapter creditLegalAdapter;
    //信用主体类型
    String type = "1";
    /**
     * List kind read from the Intent extra "type"; when the extra is absent it stays null and is
     * still sent as typeFlag in every request.
     */
    String acceptType=null;
    /**
     * Fixed department name sent as deptName with every request; nothing in this class reassigns
     * it.
     */
    String deptName="江阴海事局";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_type);
        ButterKnife.bind(this);
        // Adapters must exist before the first fetch, because every response branch calls
        // removeAll or addAll on all three of them.
        CreditAdapterInit();
        InitLinearTitleChange();
        acceptType = getIntent().getStringExtra("type");
        // A missing or empty extra leaves the title unset, but the fetch below still runs with
        // that null or empty value.
        if (acceptType != null && !"".equals(acceptType)) {
            titleVaule(acceptType);
        }
        hideSoftInputFromWindow();
        //没有条件获取所有数据
        getCreditTypeData(acceptType, "", deptName);
        // The search and back listeners, like the tab listeners, are OnClickEvent instances built
        // with 500, and their work is done in singleClick.
        btnCreditTSearch.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                String trim = edCreditTContent.getText().toString().trim();
                // Blank or whitespace-only input only shows a tip and sends nothing, so an empty
                // name is sent only by the first load and by tab switches.
                if (!trim.equals("")) {
                    getCreditTypeData(acceptType, trim, deptName);
                } else {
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
     * 标题设置
     */
    public void titleVaule(String s) {

        String titleValue = "";
        // Codes "1" to "4" each map to a fixed title, and any other code sets an empty title; for
        // example "2" sets 黄名单. Callers must pass a non-null code, since s.equals is called on it.
        if (s.equals("3")) {
            titleValue = "失信黑名单";
        } else if (s.equals("2")) {
            titleValue = "黄名单";
        } else if (s.equals("1")) {
            titleValue = "红名单";
        } else if (s.equals("4")) {
            titleValue = "信用修复";
        }
        tvBasetitleTitle.setText(titleValue);
    }

    /**
     * 初始化适配器
     */
    public void CreditAdapterInit() {
        //船舶类型信用适配
        recyclerShip.addItemDecoration(new DividerItemDecoration(CreditTypeActivity.this, DividerItemDecoration.HORIZONTAL));
        // All three lists get the same setup: a divider decoration, a vertical LinearLayoutManager
        // and an adapter of their own, each created with this activity.
        LinearLayoutManager ship_linearLayoutManager = new LinearLayoutManager(CreditTypeActivity.this);
        ship_linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerShip.setLayoutManager(ship_linearLayoutManager);
        creditShipAdapter = new CreditShipAdapter(CreditTypeActivity.this);
        recyclerShip.setAdapter(creditShipAdapter);

        //自然人类型
        recyclerNature.addItemDecoration(new DividerItemDecoration(CreditTypeActivity.this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager status_linearLayoutManager = new LinearLayoutManager(CreditTypeActivity.this);
        status_linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerNature.setLayoutManager(status_linearLayoutManager);
        creditNaturalAdapter = new CreditNaturalAdapter(CreditTypeActivity.this);
        recyclerNature.setAdapter(creditNaturalAdapter);

        //法人类型信用适配
        recyclerLegal.addItemDecoration(new DividerItemDecoration(CreditTypeActivity.this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager law_linearLayoutManager = new LinearLayoutManager(CreditTypeActivity.this);
        law_linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerLegal.setLayoutManager(law_linearLayoutManager);
        creditLegalAdapter = new CreditLegalAdapter(CreditTypeActivity.this);
        recyclerLegal.setAdapter(creditLegalAdapter);
    }

    public void InitRecycData() {
        List<CreditShipBean> list = new ArrayList<>();
        CreditShipBean shipBean = new CreditShipBean();
        shipBean.setHoldCause("注意：ExpandableTextView要放在线性布局里，这样文本才能上下缩放！maxCollapsedLines设置行数，如果超过按钮显示，文本收起；contentTextSize文本大小；contentTextColor文本颜色；expandDrawable展开按钮图片；expandText展开按钮文本；collapseDrawable折叠按钮图片；collapseText折叠按钮文本；DrawableAndTextGravity按钮位置 ，center,left,right可选");
        shipBean.setHoldTime("今天");
        shipBean.setHoldUnit("国家机构");
        shipBean.setPhone("234123421341");
        shipBean.setShipNameCn("航母01");
        shipBean.setShipNumber("12321432451234");
        list.add(shipBean);
        creditShipAdapter.addAll(list);

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow() {
        // The check skips the call when the field is null, as it is after the view bindings have
        // been cleared.
        if (edCreditTContent != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open when the user opened it explicitly.
            imm.hideSoftInputFromWindow(edCreditTContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void InitLinearTitleChange() {
        // Each header highlights itself, clears the other two backgrounds, shows only its own list
        // container and sets type to "1", "2" or "3" before refetching. type must be set first,
        // because both the request body and the response filter read it.
        titleShip.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                titleShip.setBackgroundResource(R.drawable.bg_credit_tab_title);
                titleNatural.setBackground(null);
                titleLegal.setBackground(null);
                linearShip.setVisibility(View.VISIBLE);
                linearNaturePerson.setVisibility(View.GONE);
                linearLegalPerson.setVisibility(View.GONE);
                type = "1";
                // A tab switch ignores any text in the search box and always sends an empty name.
                getCreditTypeData(acceptType, "", deptName);
            }
        });
        titleNatural.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                titleShip.setBackground(null);
                titleNatural.setBackgroundResource(R.drawable.bg_credit_tab_title);
                titleLegal.setBackground(null);
                linearShip.setVisibility(View.GONE);
                linearNaturePerson.setVisibility(View.VISIBLE);
                linearLegalPerson.setVisibility(View.GONE);
                type = "2";
                getCreditTypeData(acceptType, "", deptName);
            }
        });
        titleLegal.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                titleShip.setBackground(null);
                titleNatural.setBackground(null);
                titleLegal.setBackgroundResource(R.drawable.bg_credit_tab_title);
                linearShip.setVisibility(View.GONE);
                linearNaturePerson.setVisibility(View.GONE);
                linearLegalPerson.setVisibility(View.VISIBLE);
                type = "3";
                getCreditTypeData(acceptType, "", deptName);
            }
        });

    }


    /**
     * 显示进度
     */
    public void showLoading() {
        // emptyCreditT serves as the loading view; it is shown here and hidden by every response
        // path in getCreditTypeData.
        if (emptyCreditT != null) {
            emptyCreditT.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 加载完成
     */
    public void hideLoading() {
        if (emptyCreditT != null) {
            emptyCreditT.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前信息
     */
    public void getCreditTypeData(String typeFlag, String name, String deptName) {
        // The loading view stays visible until the success or error callback hides it.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_TOKEN");
        // params stays empty; every request field travels in the JSON body set by upJson.
        HttpParams params = new HttpParams();
        JSONObject o=new JSONObject();
        o.put("typeFlag",typeFlag);
        o.put("name",name);
        // Only the first page of 20 rows is ever requested; no call here asks for a later page.
        o.put("pageindex",1);
        o.put("pagesize",20);
        o.put("deptName",deptName);
        // creditBodyType carries the selected tab, read when the body is built, and the response
        // rows are checked against that same field again below.
        o.put("creditBodyType",type);
        // The request is tagged with this activity, and the StringCallback below handles both
        // outcomes.
        OkGo.<String>post(URLUtil.CreditList)//
                .headers(headers)//
                .params(params)
                .upJson(o.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<CreditListBean> creditListBeanList = null;
                        try {
                            // A null or empty body skips parsing and takes the else branch, which
                            // clears every list, shows the no-data text and returns.
                            if (response.body() != null && !"".equals(response.body())) {
                                String s = response.body().toString();
                                Log.i("credit", s + "数据");
                                // A null result from isJson takes the else branch below, which
                                // adds a "没有查询到" toast to the usual clearing.
                                org.json.JSONObject json = isJson(s);
                                if (json != null) {
                                    JSONArray list = null;
                                    // Only code 0 with a data field counts as success; any other
                                    // code leaves creditListBeanList null, which ends in the
                                    // no-data path after the try.
                                    if (json.has("code") && json.getInt("code") == 0 && json.has("data")) {
                                        //成功
                                        org.json.JSONObject data = json.getJSONObject("data");
                                        // A data object without a list key also leaves the result
                                        // null and ends as no data.
                                        if (data.has("list")) {
                                            list = data.getJSONArray("list");
                                            if (!list.equals("[]")) {
                                                Type type = new TypeToken<ArrayList<CreditListBean>>() {
                                                }.getType();
                                                try {
                                                    // A Gson failure is swallowed and leaves
                                                    // creditListBeanList null, so bad list entries show
                                                    // the no-data text instead of failing.
                                                    creditListBeanList = new Gson().fromJson(list.toString(), type);
                                                } catch (Exception e) {
                                                    // 解析失败按无数据处理
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.makeText(CreditTypeActivity.this, "没有查询到");
                                    hideLoading();
                                    creditShipAdapter.removeAll();
                                    creditNaturalAdapter.removeAll();
                                    creditLegalAdapter.removeAll();
                                    tvCreditT.setVisibility(View.VISIBLE);
                                    hideSoftInputFromWindow();
                                    return;
                                }
                            } else {
                                hideLoading();
                                creditShipAdapter.removeAll();
                                creditNaturalAdapter.removeAll();
                                creditLegalAdapter.removeAll();
                                tvCreditT.setVisibility(View.VISIBLE);
                                hideSoftInputFromWindow();
                                return;
                            }
                        } catch (Exception e) {
                            // JSON errors such as a non-numeric code or a data value that is not
                            // an object are caught here and end in the same no-data state.
                            e.printStackTrace();
                            hideLoading();
                            creditShipAdapter.removeAll();
                            creditNaturalAdapter.removeAll();
                            creditLegalAdapter.removeAll();
                            tvCreditT.setVisibility(View.VISIBLE);
                            hideSoftInputFromWindow();
                            return;
                        }
                        // All three adapters are emptied before refilling, so rows from an earlier
                        // tab or search never remain on screen.
                        hideLoading();
                        creditShipAdapter.removeAll();
                        creditNaturalAdapter.removeAll();
                        creditLegalAdapter.removeAll();
                        // A null or empty parsed list shows the no-data text and stops before any
                        // tab is filled.
                        if (creditListBeanList == null || creditListBeanList.size() <= 0) {
                            tvCreditT.setVisibility(View.VISIBLE);
                            hideSoftInputFromWindow();
                            return;
                        }
                        List<CreditShipBean> shipBeanList = new ArrayList<>();
                        List<CreditNaturalBean> naturalBeanList = new ArrayList<>();
                        List<CreditLegalBean> creditLegalBeanList = new ArrayList<>();
                        for (int i = 0; i < creditListBeanList.size(); i++) {
                            CreditListBean listBean = creditListBeanList.get(i);
                            String creditBodyType = listBean.getCreditBodyType();
                            // A row is kept only when its creditBodyType equals the current tab
                            // and is "1", "2" or "3". A null body type fails the first equals, so
                            // it is skipped without error. Example: with tab "2" and rows typed 1,
                            // 2, 2, only the two natural-person rows are built.
                            if (CreditTypeActivity.this.type.equals(creditBodyType) && creditBodyType.equals("1")) {
                                //船舶类型
                                CreditShipBean shipBean = new CreditShipBean();
                                // Ship rows take the name from body1 and the number from body3,
                                // along with the hearing bureau, affirm time, contact phone and
                                // reason.
                                shipBean.setShipNameCn(listBean.getBody1());
                                shipBean.setShipNumber(listBean.getBody3());
                                shipBean.setHoldUnit(listBean.getHearBureauName());
                                shipBean.setHoldTime(listBean.getAffirmTime());
                                shipBean.setPhone(listBean.getLinkmanPhone());
                                shipBean.setHoldCause(listBean.getAffirmReasonDesc());
                                shipBeanList.add(shipBean);

                            } else if (CreditTypeActivity.this.type.equals(creditBodyType) && creditBodyType.equals("2")) {
                                //自然人类型
                                CreditNaturalBean naturalBean = new CreditNaturalBean();
                                naturalBean.setCardNo(listBean.getLinkmanCardId());
                                // body2 holds a certificate-type code; codes "1" to "6" map to
                                // fixed labels, and the string-first equals keeps a null body2
                                // from throwing.
                                String body2 = listBean.getBody2();
                                String cardType = null;
                                // body2 is the certificate type code; an unknown or null code
                                // leaves cardType null.
                                if ("1".equals(body2)) {
                                    cardType = "身份证";
                                } else if ("2".equals(body2)) {
                                    cardType = "护照";
                                } else if ("3".equals(body2)) {
                                    cardType = "港澳居民来往内地通行证";
                                } else if ("4".equals(body2)) {
                                    cardType = "台湾同胞来往内地通行证";
                                } else if ("5".equals(body2)) {
                                    cardType = "外国人永久居留身份证";
                                } else if ("6".equals(body2)) {
                                    cardType = "适认证书";
                                }
                                naturalBean.setCardtype(cardType);
                                naturalBean.setHoldCause(listBean.getAffirmReasonDesc());
                                naturalBean.setHoldTime(listBean.getAffirmTime());
                                naturalBean.setName(listBean.getBody1());
                                naturalBean.setPhone(listBean.getLinkmanPhone());
                                naturalBeanList.add(naturalBean);

                            } else if (CreditTypeActivity.this.type.equals(creditBodyType) && creditBodyType.equals("3")) {
                                //法人类型
                                CreditLegalBean creditLegalBean = new CreditLegalBean();
                                // Legal-person rows use body1 as the business name, body3 as the
                                // code and body2 as the code key.
                                creditLegalBean.setBusinessName(listBean.getBody1());
                                creditLegalBean.setCode(listBean.getBody3());
                                creditLegalBean.setHoldCause(listBean.getAffirmReasonDesc());
                                creditLegalBean.setHoldTime(listBean.getAffirmTime());
                                creditLegalBean.setPhone(listBean.getLinkmanPhone());
                                creditLegalBean.setCodeKey(listBean.getBody2());
                                creditLegalBeanList.add(creditLegalBean);

                            }

                        }
                        // Only the list for the current tab can have entries, so only that adapter
                        // is filled; the other two stay empty after removeAll.
                        if (CreditTypeActivity.this.type.equals("1")) {
                            creditShipAdapter.addAll(shipBeanList);
                        } else if (CreditTypeActivity.this.type.equals("2")) {
                            creditNaturalAdapter.addAll(naturalBeanList);
                        } else if (CreditTypeActivity.this.type.equals("3")) {
                            creditLegalAdapter.addAll(creditLegalBeanList);
                        }

                        tvCreditT.setVisibility(View.GONE);
                        hideSoftInputFromWindow();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error only the loading view is hidden and a toast shown;
                        // the adapters and the no-data text keep what they showed before.
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(CreditTypeActivity.this, "网络故障");

                    }
                });

    }

}
