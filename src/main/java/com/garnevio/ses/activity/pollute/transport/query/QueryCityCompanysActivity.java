/*
 * Lets the user pick a company and sends the chosen row back to the calling screen through
 * setResult before finishing. On open it loads a paged history list of linked companies. The
 * search button or search-field focus swaps that panel for a second paged list filled from the
 * search endpoint. Both lists fetch 20 rows per OkGo GET request, learn the total row count from
 * the first response and keep their own page counters, which load-more, refresh and search
 * handlers share. Deleting a history row asks for confirmation, sends a DELETE request and removes
 * the row when the response code matches CodeEnum.CODE_0K. Every request is wrapped by showLoading
 * and hideLoading.
 */
package com.garnevio.ses.activity.pollute.transport.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.TransCompanyAdapter;
import com.garnevio.ses.adapter.pollutant.TransHisCompAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.trans.TransCompanyBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class QueryCityCompanysActivity extends BaseActivity {


    TextView tvBasetitleBack;
    TextView tvBasetitleTitle;
    ImageView ivBasetitleBack;
    EditText etSearch;
    EditText cardSearchEdit;
    Button btnCardSearch;
    EasyRecyclerView InfoRcyView;


    int selPos = -1;

    private boolean isSearch = false;
    /**
     * Becomes true on the first search-button press; only then is the spinner's selOrg sent as the
     * "code" filter.
     */
    private boolean btSearch = false;


    private String city_name;

    /**
     * Search text taken from etSearch when the search button is pressed; it is sent as officeName
     * by both list requests and skipped while empty.
     */
    private String key;

    /**
     * Key of the department chosen in spOrg; null means the "不限" entry, so no department filter is
     * sent.
     */
    private String selOrg = null;
    /**
     * from, compId and companyType default to "" when the intent lacks them; from is echoed back
     * in every result and compId is sent as officeId.
     */
    private String from = "";
    private String compId = "";
    private String companyType = "";

    private String pollutant = "";
    private long eleId=-1;

    private TransCompanyAdapter adapter;

    private String segement = null;
    private String officeId = null;
    /**
     * Result code used by search-list picks and by history onSel: 4 by default, or 2 when
     * companyType is "处置".
     */
    private int resultCode = 4;
    EmptyView empty;

    NiceSpinner spOrg;

    /**
     * Spinner labels: index 0 is "不限" and the rest follow the order of
     * ConstantsP.DEPTLIST_FOUR_FREE.
     */
    List<String> orgs = new ArrayList<>();

    /**
     * page is the 1-based number of the next search page to fetch; totalRows 0 means the count is
     * not known yet and must be read from the next response.
     */
    private int page = 1;
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_trans_companys);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("选择单位");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // segement is read with getSerializableExtra rather than from the bundle and cast to
        // String, so an extra of any other type would throw here.
        Serializable segementV = getIntent().getSerializableExtra("segement");
        if (segementV != null) {
            segement = (String) segementV;
        }
        if (bundle != null) {
            if (bundle.getString("from") != null) {
                from = bundle.getString("from");
            }
            if (bundle.getString("compId") != null) {
                compId = bundle.getString("compId");
            }
            if (bundle.getString("companyType") != null) {
                companyType = bundle.getString("companyType");
                // A "处置" company type switches the result code to 2 so the caller can tell this
                // pick apart from the default 4.
                if ("处置".equals(companyType)){
                    resultCode =2;
                }
            }

        }

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, keeping the search box
        // and list on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initOrgSpinner();

        initMyTransComp();

        // Both adapters must exist before getHisTransComp runs, because its response callback
        // writes into hisAdapter.
        initRecycleView();

        initHisView();
        getHisTransComp();
    }
    
    private void initRecycleView(){
        
        
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);

        adapter = new TransCompanyAdapter(this);
        InfoRcyView.setAdapter(adapter);

        // Scrolling onto the load-more footer calls getNetData after a 1 s delay; getNetData
        // itself ends paging with stopMore once page passes the last page.
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            Log.i("下一页", "下一页");
                            getNetData();
                    }
                }, 1000);
            }
        });
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                // Tapping the error footer re-arms load-more so the user can retry the failed
                // page.
                adapter.resumeMore();
            }
        });

        // Pull-to-refresh clears the rows and resets page and totalRows, so the page-1 request
        // after 500 ms reads the count again.
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            Log.i("","上一页");
                            adapter.clear();
                            page = 1;
                            totalRows = 0;
                            getNetData();
                    }
                }, 500);
            }
        });
        
    }
    EasyRecyclerView hisRecyclerView;
    LinearLayout llHis, llSearchCard;
    private TransHisCompAdapter hisAdapter;
    private int hisPage = 1;
    private int hisTotalRows = 0;


    /**
     * Sets up the history list the same way as the search list, with its own adapter and the
     * hisPage and hisTotalRows counters.
     */
    private void initHisView(){
        
        hisRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        hisRecyclerView.setLayoutManager(layoutManager);

        hisAdapter = new TransHisCompAdapter(this);
        hisRecyclerView.setAdapter(hisAdapter);

        hisAdapter.setNoMore(R.layout.fresh_view_nomore);
        hisAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                hisRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        getHisTransComp();
                    }
                }, 1000);
            }
        });
        hisAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                hisAdapter.resumeMore();
            }
        });


        // The adapter's own row callbacks: ondel asks before deleting, and onSel returns the row
        // with isSave "1" and resultCode.
        hisAdapter.setOnMyItemClickListener(new TransHisCompAdapter.OnMyItemClickListener() {
            @Override
            public void ondel(final int position) {
                tipDelHisDlg(position);
            }

            @Override
            public void onSel(int position) {
                Intent it = new Intent();
                it.putExtra("bean", (Serializable) hisAdapter.getItem(position));
                it.putExtra("from", from);
                it.putExtra("isSave", "1");
                setResult(resultCode, it);
                finish();
            }
        });

        
    }

    /**
     * The position is captured when the dialog opens; confirming passes it to delTransComp, and
     * cancelling only closes the dialog.
     */
    private void tipDelHisDlg(final int position){
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("确定删除吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                    delTransComp(position);
                        sDialog.dismiss();
                    }
                })
                .show();
    }
    
    /**
     * One-button notice dialog, used after a successful delete.
     */
    private void showOkDlg(String msg){
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("知道了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Builds the department spinner: "不限" first, then each value from
     * ConstantsP.DEPTLIST_FOUR_FREE, skipped entirely when that list is null.
     */
    private void initOrgSpinner() {
        orgs.add("不限");
        if (ConstantsP.DEPTLIST_FOUR_FREE != null) {
            for (int i = 0; i < ConstantsP.DEPTLIST_FOUR_FREE.size(); i++) {
                orgs.add(ConstantsP.DEPTLIST_FOUR_FREE.get(i).getVal());
            }
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, orgs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOrg.setAdapter(adapter);
        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int index = spOrg.getSelectedIndex();
                // Index 0 ("不限") or -1 (no selection) clears the filter; other positions look up a
                // key in DEPTLIST_FOUR_FREE, guarded by a size check, and otherwise leave selOrg
                // unchanged.
                if (index == 0 || index == -1) {
                    selOrg = null;
                } else {
                    if (ConstantsP.DEPTLIST_FOUR_FREE != null) {
                        if (index + 1 < ConstantsP.DEPTLIST_FOUR_FREE.size()) {
                            selOrg = ConstantsP.DEPTLIST_FOUR_FREE.get(index + 1).getKey();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initMyTransComp() {
        // The listener fires on both gaining and losing focus; while the search list is hidden, it
        // swaps the history panel for the search panel.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (InfoRcyView.getVisibility() == View.GONE) {
                    llHis.setVisibility(View.GONE);
                    llSearchCard.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    /**
     * Fetches the next search page into adapter and advances page only when rows arrive, so an
     * empty page is requested again on the next load-more.
     */
    public void getNetData() {
        // Page 1 is always fetched because it supplies the count; later pages stop once past
        // ceil(totalRows / 20), e.g. 45 rows give 3 pages, so page 4 calls stopMore. Float
        // division keeps the ceiling; integer division would drop the last partial page.
        if (page != 1) {
            if (page > Math.ceil(totalRows / 20F)) {
                adapter.stopMore();
                return;
            }
        }

        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        if (!StringUtils.isStrEmpty(key)) {
            params.put("officeName", key);
        }
        params.put("type", companyType);
        params.put("officeId", compId);

        params.put("limit", 20);
        if (!checkNull(pollutant)) {
            params.put("pollutant", pollutant);
        }

        // The department filter applies only after a button search, so pull-to-refresh before any
        // search lists all departments.
        if (btSearch) {
            if (StringUtils.isStrNotEmpty(selOrg)) {
                params.put("code", selOrg);
            }
        }

        params.put("page", page);
        System.out.println("开始=" + new Date().toString());
        GetRequest<String> req = OkGo.<String>get(URLUtilP.SelectOfficeTran_URL).headers(headers).params(params);
        req.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body().toString();
                    // An empty body shows the empty view on the first page, and on later pages
                    // just stops load-more.
                    if (data != null && !"".equals(data)) {
                        JSONObject dataObj = isJson(data);
                        // 1001: login timed out
                        if (dataObj.has("code")) {
                            int code = dataObj.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                        }
                        //保存所有总行数
                        if (totalRows == 0) {
                            if (dataObj.has("count")) {
                                totalRows = dataObj.getInt("count");
                                if (totalRows == 0) {
                                    InfoRcyView.showEmpty();
                                    return;
                                }
                            }
                        }

                        ArrayList<TransCompanyBean> list = null;
                        JSONObject jo = null;
                        if(dataObj.has("data")){
                            jo = dataObj.getJSONObject("data");
                        }
                        // Rows are expected as an array at data.data; an outer data without an
                        // inner data array gets the "没有查询到" toast.
                        if (jo != null && jo.has("data")) {
                                String ja = jo.getJSONArray("data").toString();
                                Type listType = new TypeToken<ArrayList<TransCompanyBean>>() {
                                }.getType();
                                list = new ArrayList<TransCompanyBean>();
                                System.out.println("list=" + ja);
                                try {
                                    // A Gson parse failure is swallowed and list stays the empty
                                    // ArrayList created above, so the code falls into the no-rows
                                    // branch.
                                    list = new Gson().fromJson(ja, listType);
                                } catch (Exception ee) {
                                }
                                if (list != null && list.size() > 0) {
                                    adapter.addAll(list);
                                    // The click listener is set again on every page; a picked
                                    // search row returns bean and from with resultCode, without
                                    // the isSave extra.
                                    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent it = new Intent();
                                            it.putExtra("bean", (Serializable) adapter.getItem(position));
                                            it.putExtra("from", from);
                                            setResult(resultCode, it);
                                            finish();
                                        }
                                    });
                                    if (page == 1) {
                                        // On the first page the adapter is set again on the view.
                                        InfoRcyView.setAdapter(adapter);
                                    }
                                    page++;
                                } else {
                                    if (totalRows == 0) {
                                        ToastUtil.makeText(QueryCityCompanysActivity.this, "没有查询到");
                                    }
                                }
                        } else {
                            ToastUtil.makeText(QueryCityCompanysActivity.this, "没有查询到");
                        }
                    } else {
                        if (totalRows == 0) {
                            ToastUtil.makeText(QueryCityCompanysActivity.this, "没有查询到");
                            InfoRcyView.showEmpty();
                        } else {
                            adapter.stopMore();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(QueryCityCompanysActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(QueryCityCompanysActivity.this, "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * Pages the history list with hisPage and hisTotalRows, using the same stop rule and count
     * handling as getNetData.
     */
    public void getHisTransComp() {
        if (hisPage != 1) {
            if (hisPage > Math.ceil(hisTotalRows / 20F)) {
                hisAdapter.stopMore();
                return;
            }
        }

        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        if (!StringUtils.isStrEmpty(key)) {
            params.put("officeName", key);
        }
        // The history endpoint takes type "0" for a "转运" company type and "1" for anything else;
        // no department or pollutant filter is sent.
        params.put("type", "转运".equals(companyType)?"0":"1");
        params.put("officeId", compId);

        params.put("limit", 20);

        params.put("page", hisPage);
        System.out.println("开始=" + new Date().toString());
        GetRequest<String> req = OkGo.<String>get(URLUtilP.OfficeToOffice_query_URL).headers(headers).params(params);
        req.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body().toString();
                    if (data != null && !"".equals(data)) {
                        JSONObject dataObj = isJson(data);
                        // 1001: login timed out
                        if (dataObj.has("code")) {
                            int code = dataObj.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                        }
                        if (hisTotalRows == 0) {
                            if (dataObj.has("count")) {
                                hisTotalRows = dataObj.getInt("count");
                                if (hisTotalRows == 0) {
                                    hisRecyclerView.showEmpty();
                                    return;
                                }
                            }
                        }

                        ArrayList<TransCompanyBean> list = null;
                        JSONObject jo = null;
                        if(dataObj.has("data")){
                            jo = dataObj.getJSONObject("data");
                        }
                        if (jo != null) {
                            if (jo.has("data")) {
                                String ja = jo.getJSONArray("data").toString();
                                Type listType = new TypeToken<ArrayList<TransCompanyBean>>() {
                                }.getType();
                                list = new ArrayList<TransCompanyBean>();
                                System.out.println("list=" + ja);
                                try {
                                    list = new Gson().fromJson(ja, listType);
                                } catch (Exception ee) {
                                }
                                if (list != null && list.size() > 0) {
                                    hisAdapter.addAll(list);
                                    // A history row picked through this listener returns bean and
                                    // from with result code 4 and no isSave extra.
                                    hisAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent it = new Intent();
                                            it.putExtra("bean", (Serializable) hisAdapter.getItem(position));
                                            it.putExtra("from", from);
                                            setResult(4, it);
                                            finish();
                                        }
                                    });
                                    hisPage++;
                                } else {
                                    // With no rows on the first history page, the empty view is
                                    // shown without a toast.
                                    if (hisTotalRows == 0) {
                                        hisRecyclerView.showEmpty();
                                    }
                                }
                            }
                        }
                    } else {
                        if (hisTotalRows == 0) {
                            ToastUtil.makeText(QueryCityCompanysActivity.this, "没有查询到");
                            hisRecyclerView.showEmpty();
                        } else {
                            hisAdapter.stopMore();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(QueryCityCompanysActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(QueryCityCompanysActivity.this, "网络故障");
                hideLoading();
            }
        });
    }


    /**
     * Deletes the link between compId and the history row at position. A JSON-building error is
     * only logged, so the request is still sent with whatever fields were set.
     */
    public void delTransComp(final int position) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", "转运".equals(companyType)?"0":"1");
            jo.put("officeId",compId);
            jo.put("toOfficeId", hisAdapter.getItem(position).getId());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // params stays empty; the three fields travel as a JSON body on the DELETE request through
        // upJson.
        DeleteRequest<String> req = OkGo.<String>delete(URLUtilP.OfficeToOffice_del_URL).headers(headers).params(params)
                .upJson(jo.toString());
        req.tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String data = response.body().toString();

                            JSONObject dataObj = isJson(data);
                            // returnCode stays -1 when the response has no code field, so it is
                            // only treated as success if that equals CodeEnum.CODE_0K's type.
                            int returnCode = -1;
                            if (dataObj.has("code"))
                                returnCode = (dataObj.getInt("code"));

                            if (CodeEnum.CODE_0K.getType() == returnCode) {
                                // The row is removed locally at the captured position, without
                                // reloading the list.
                                hisAdapter.remove(position);
                                showOkDlg("删除成功");
                            } else {
                                showTips("删除失败");
                            }
                        } catch (Exception e) {
                            showTips("删除异常");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(QueryCityCompanysActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }


    /**
     * Reuses the EmptyView as a loading overlay with error type 1; does nothing when empty is
     * null.
     */
    public void showLoading() {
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
     * The search button resets search paging, clears rows, hides the keyboard, enables the
     * department filter, makes sure the search panel is showing and fetches page 1. The back icon
     * finishes without setting a result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_card_search0:
                this.key = etSearch.getText().toString();
                selPos = -1;
                page = 1;
                totalRows = 0;
                hideSoftInputFromWindow();
                adapter.clear();
                btSearch = true;
                if (llSearchCard.getVisibility() == View.GONE) {
                    llHis.setVisibility(View.GONE);
                    llSearchCard.setVisibility(View.VISIBLE);
                }
                getNetData();
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }
    /**
     * 编辑框获取焦点，并显示软键盘
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Acts only while isSearch is true; it focuses editText, then toggles the keyboard only if
        // the input method reports itself active.
        if (isSearch) {

            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = inputManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                inputManager.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
                System.out.println("进入键盘");
            }
        }

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow() {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open, using etSearch's window
        // token.
        if (etSearch != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
