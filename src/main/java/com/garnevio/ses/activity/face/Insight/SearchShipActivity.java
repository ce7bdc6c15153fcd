/*
 * Lets the user search ships by name and opens a follow-up screen for the tapped result, with the
 * screen chosen by the "state" extra. onCreate reads "state" and sets up the list and its click
 * routing, but only when the intent carries extras. The search button trims the typed name and, if
 * anything is left, sends a GET request with a token header and a name parameter. onSuccess parses
 * the JSON body and replaces the adapter's items. searchEmpty acts as a loading indicator: it is
 * shown before the request and hidden in every branch of onSuccess and in onError.
 */
package com.garnevio.ses.activity.face.Insight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.adapter.SearchShipAdapter;
import com.garnevio.ses.activity.face.bean.ShipBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchShipActivity extends BaseActivity {

    @BindView(R.id.linear_back)
    LinearLayout linearBack;
    @BindView(R.id.bedit_name)
    BootstrapEditText beditName;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.rec_search)
    EasyRecyclerView recSearch;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linear_search_ship)
    LinearLayout linearSearchShip;
    /**
     * Holds the view binding from ButterKnife.bind so onDestroy can release it; it stays null if
     * binding never ran.
     */
    Unbinder unbinder = null;
    SearchShipAdapter searchShipAdapter;
    /**
     * Copied from the "state" extra; onItemClick compares it with "1" to "4" to pick the next
     * screen, and it stays null when the intent has no extras.
     */
    String state = null;
    @BindView(R.id.search_show)
    TextView searchShow;
    @BindView(R.id.search_empty)
    EmptyView searchEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ship);
        unbinder = ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The list is only set up when the intent has extras, so the adapter and the item routing
        // exist only in that case.
        if (bundle != null) {
            state = bundle.getString("state");
            SearchShipList();
        }

    }

    /**
     * Builds the vertical list, attaches an adapter that is also given state, and routes item
     * taps. It is called once from onCreate, and each call adds another divider decoration.
     */
    public void SearchShipList() {
        recSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置 recyclerview 布局方式为纵向布局
        recSearch.setLayoutManager(linearLayoutManager);
        searchShipAdapter = new SearchShipAdapter(this, state);
        recSearch.setAdapter(searchShipAdapter);
        searchShipAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item comes from the adapter's current contents, which SearchShip replaces
                // after each non-empty result.
                ShipBean shipBean = searchShipAdapter.getItem(position);
                // "1" and "2" send the full ship details plus state to ChoiceOfficeActivity or
                // EmploymentDetailsActivity, "3" sends only shipId, and "4" sends id, name and
                // MMSI; any other value leaves the tap without effect.
                if (state.equals("1")) {
                    Intent intent = new Intent(SearchShipActivity.this, ChoiceOfficeActivity.class);
                    intent.putExtra("shipName", shipBean.getShipnameCn());
                    intent.putExtra("shipMmsi", shipBean.getMmsi());
                    intent.putExtra("shipType", shipBean.getShipType());
                    intent.putExtra("shipGt", shipBean.getGt());
                    intent.putExtra("shipPower", shipBean.getPower());
                    intent.putExtra("hn", shipBean.getShipRegionType());
                    intent.putExtra("shipId", shipBean.getShipId());
                    intent.putExtra("state", state);
                    startActivity(intent);
                } else if (state.equals("2")) {
                    Intent intent = new Intent(SearchShipActivity.this, EmploymentDetailsActivity.class);
                    intent.putExtra("shipName", shipBean.getShipnameCn());
                    intent.putExtra("shipMmsi", shipBean.getMmsi());
                    intent.putExtra("shipType", shipBean.getShipType());
                    intent.putExtra("shipGt", shipBean.getGt());
                    intent.putExtra("shipPower", shipBean.getPower());
                    intent.putExtra("hn", shipBean.getShipRegionType());
                    intent.putExtra("shipId", shipBean.getShipId());
                    intent.putExtra("state", state);
                    startActivity(intent);
                } else if (state.equals("3")) {
                    Intent intent = new Intent(SearchShipActivity.this, PassCodeActivity.class);
                    intent.putExtra("shipId", shipBean.getShipId());
                    startActivity(intent);
                } else if (state.equals("4")) {
                    Intent intent = new Intent(SearchShipActivity.this, CNBookActivity.class);
                    intent.putExtra("shipId", shipBean.getShipId());
                    intent.putExtra("shipName", shipBean.getShipnameCn());
                    intent.putExtra("shipMmsi", shipBean.getMmsi());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Receives the clicks wired by the view binding for both the back area and the search button.
     */
    @OnClick({R.id.linear_back, R.id.linear_search_ship})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.linear_search_ship:
                // Trimming makes whitespace-only input count as empty, so "  " becomes "" and
                // shows the toast instead of starting a request.
                String name = beditName.getText().toString().trim();
                if (name == null || name.equals("")) {
                    Toast.makeText(this, "请输入内容!", Toast.LENGTH_LONG).show();
                } else {
                    SearchShip(name);
                }
                break;
        }
    }

    /**
     * Called only after a non-empty result list is shown, so the keyboard gets out of the way of
     * the results.
     */
    public void hideSoftInputFromWindow() {
        if (beditName != null) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(beditName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from failing when onCreate ended before the views were bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with RESULT_OK, whatever its requestCode, is passed up to this
        // activity's caller, and the search screen then closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 按输入内容查询船舶
     *
     * @param name 查询内容
     */
    public void SearchShip(String name) {
        // The loading view is shown first so that each branch of the callback below can hide it
        // again.
        showLoading();
        //请求头参数
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        //参数
        HttpParams params = new HttpParams();
        params.put("name", name);
        System.out.println("开始=" + new Date().toString());
        // The request is tagged with this activity and delivers the raw body as a String to the
        // callback.
        OkGo.<String>get(URLUtil.SearchShipList)
                .params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<ShipBean> shipBeen = null;
                try {
                    String t = response.body();
                    // An empty or null body shows the no-result hint and stops before any JSON
                    // parsing.
                    if (t == null || "".equals(t)) {
                        searchShow.setVisibility(View.VISIBLE);
                        hideLoading();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(t);
                    // optString returns "" when "code" is absent, so a response without a code
                    // takes the non-"1" branch below.
                    String status = jsonObject.optString("code");
                    // "1001" and every other code except "1" end the same way, by showing the
                    // hint; only "1" goes on to read the data.
                    if ("1001".equals(status)) {
                        searchShow.setVisibility(View.VISIBLE);
                        hideLoading();
                        return;
                    }
                    if (!"1".equals(status)) {
                        searchShow.setVisibility(View.VISIBLE);
                        hideLoading();
                        return;
                    }
                    // A missing "data" key leaves shipBeen null, which leads to the hint below; a
                    // "data" value that is not an array throws JSONException and is caught by the
                    // outer handler.
                    if (jsonObject.has("data")) {
                        JSONArray shipListJA = jsonObject.getJSONArray("data");
                        if (shipListJA != null) {
                            Type listType = new TypeToken<ArrayList<ShipBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            try {
                                // Gson errors are caught here and leave shipBeen null, so
                                // malformed items show the hint instead of escaping the callback.
                                shipBeen = gson.fromJson(shipListJA.toString(), listType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // removeAll before addAll means each successful search replaces the earlier
                    // results rather than adding to them; the else branch only shows the hint and
                    // leaves the adapter's contents as they were.
                    if (shipBeen != null && shipBeen.size() > 0) {
                        searchShipAdapter.removeAll();
                        searchShipAdapter.addAll(shipBeen);
                        hideSoftInputFromWindow();
                        searchShow.setVisibility(View.GONE);
                        hideLoading();
                    } else {
                        searchShow.setVisibility(View.VISIBLE);
                        hideLoading();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    searchShow.setVisibility(View.VISIBLE);
                    hideLoading();
                } catch (RuntimeException e) {
                    searchShow.setVisibility(View.VISIBLE);
                    hideLoading();
                    throw e;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network or transport error, both the loader and the no-result hint are
                // hidden.
                super.onError(response);
                hideLoading();
                searchShow.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The null check covers callbacks that arrive after onDestroy, when unbind has already cleared
     * the view fields.
     */
    public void showLoading() {
        if (null != searchEmpty) {
            searchEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (null != searchEmpty) {
            searchEmpty.setVisibility(View.GONE);
        }
    }
}
