/*
 * Lists nearby ships and lets the user pick one. onCreate takes coordinates from
 * Constants.SHIP_LAT and SHIP_LON, falling back to fixed values, and sends the nearby-ship
 * request. Only then does NearByShip build the list and its adapter, using the state extra.
 * getNearByShip reads a JSON reply with a code and a data array, appends the parsed ships to the
 * adapter or shows tvEmptyShow. Tapping a ship opens ChoiceOfficeActivity with that ship's fields,
 * and tapping the name field opens SearchShipActivity. showLoading and hideLoading toggle
 * linearEmpty while the request runs.
 */
package com.garnevio.ses.activity.face.Insight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapCircleThumbnail;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.adapter.NearbyShipAdapter;
import com.garnevio.ses.activity.face.bean.ShipBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.utils.common.Constants;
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

/**
 * 任解职
 */
public class EligibilityActivity extends BaseActivity implements View.OnClickListener {
    BootstrapCircleThumbnail bcircleUserlogo;
    LinearLayout llUser;
    TextView tvUserName;
    TextView tvIsship;
    LinearLayout llUsername;
    BootstrapEditText beditName;
    TextView eliNearbyShip;
    TextView eliShipCount;
    EasyRecyclerView recNearbyShip;
    LinearLayout linearEliSearch;
    LinearLayout linearEmpty;
    TextView tvEmptyShow;
    Unbinder unbinder = null;
    NearbyShipAdapter nearbyShipAdapter;
    /**
     * Stays null when the activity starts without extras; onViewClicked passes it on to
     * SearchShipActivity as it is.
     */
    String state=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eligibility);
        unbinder = ButterKnife.bind(this);
        // Fallback coordinates used when Constants has no ship position; each axis is replaced on
        // its own, so one can come from Constants and the other stay at its default.
        Double lat1=32.002523;
        Double log=120.5326;

        if(Constants.SHIP_LAT!=null){
            lat1= Constants.SHIP_LAT;
        }


        if(Constants.SHIP_LON!=null){
            log=  Constants.SHIP_LON;
        }

        String lat = String.valueOf(lat1);
        String log1 = String.valueOf(log);
        // The request goes out before NearByShip has created nearbyShipAdapter; the callback that
        // uses the adapter runs on the main thread, so it cannot run until onCreate has returned
        // and the adapter exists.
        getNearByShip(lat,log1);
        //获取传值参数 state 状态
        Bundle bundle = getIntent().getExtras();
        // With no extras the adapter is still created, with an empty state (the layout's label).
        if (bundle != null) {
            // This local shadows the field; it is copied into the field below so onViewClicked can
            // use it later, and a missing key yields null here.
            String state = bundle.getString("state");
            NearByShip(state);
            this.state=state;
        } else {
            NearByShip("");
        }
    }

    /**
     * 附近船舶
     */
    public void NearByShip(String s) {
        // Adds a new divider each time it is called; onCreate calls it exactly once.
        recNearbyShip.addItemDecoration(new DividerItemDecoration(this, LinearLayout.HORIZONTAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recNearbyShip.setLayoutManager(linearLayoutManager);
        nearbyShipAdapter = new NearbyShipAdapter(this,s);
        recNearbyShip.setAdapter(nearbyShipAdapter);
        nearbyShipAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               // The position indexes the adapter's current data, which getNearByShip filled with
               // addAll.
               ShipBean dataBean = nearbyShipAdapter.getItem(position);
                Intent intent = new Intent(EligibilityActivity.this, ChoiceOfficeActivity.class);
                intent.putExtra("shipName",dataBean.getShipnameCn());
                intent.putExtra("shipMmsi",dataBean.getMmsi());
                intent.putExtra("shipType",dataBean.getShipType());
                intent.putExtra("shipGt",dataBean.getGt());
                intent.putExtra("shipPower",dataBean.getPower());
                intent.putExtra("hn",dataBean.getShipRegionType());
                intent.putExtra("shipId", dataBean.getShipId());
                // The state sent on is always "1", whatever value this activity received.
                intent.putExtra("state", "1");
                startActivity(intent);
            }
        });
    }




    /**
     * Reached through the binding's debounced listener on the name field, so the field opens the
     * search screen instead of taking input here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bedit_name:
                //此处可以实现跳转
                Intent intent = new Intent(EligibilityActivity.this, SearchShipActivity.class);
                intent.putExtra("state", state);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Handles only linear_eli_search, where it shows a toast; every other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_eli_search:
                Toast.makeText(EligibilityActivity.this, "他那买的侠士", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * Runs showLoading, then a GET with lat and lng parameters and a token header. Each way out of
     * the callback, whether success, empty result, parse failure or error, ends in hideLoading.
     */
    public void getNearByShip(String lat, String log) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams httpParams = new HttpParams();
        httpParams.put("lat", lat);
        httpParams.put("lng", log);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGo.<String>get(URLUtil.GetShipNearByList)
                .params(httpParams)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            ArrayList<ShipBean> dataBeans = null;
                            // A null or empty body counts as no result: the empty text is shown
                            // and parsing is skipped.
                            if (body != null && !"".equals(body)) {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.optString("code");
                                // Code "1001" returns early with the empty text shown, before the
                                // data array is looked at.
                                if ("1001".equals(code)) {
                                    tvEmptyShow.setVisibility(View.VISIBLE);
                                    hideLoading();
                                    return;
                                }
                                // Only code "1" with a data key is parsed. For example,
                                // {"code":"0"} leaves dataBeans null and ends up showing the empty
                                // text below.
                                if ("1".equals(code) && jsonObject.has("data")) {
                                    // getJSONArray throws JSONException when data is not an array;
                                    // the outer catch then shows the empty text.
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    if (data != null) {
                                        Type listType = new TypeToken<ArrayList<ShipBean>>() {
                                        }.getType();
                                        try {
                                            // A Gson failure is only printed, which leaves
                                            // dataBeans null so the result is treated as empty.
                                            dataBeans = new Gson().fromJson(data.toString(), listType);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                tvEmptyShow.setVisibility(View.VISIBLE);
                                hideLoading();
                                return;
                            }
                            // addAll appends to what the adapter already holds. A reply with two
                            // ships adds two rows and hides the empty text, while an empty array
                            // shows it.
                            if (dataBeans != null && dataBeans.size() > 0) {
                                nearbyShipAdapter.addAll(dataBeans);
                                tvEmptyShow.setVisibility(View.GONE);
                                hideLoading();
                            } else {
                                tvEmptyShow.setVisibility(View.VISIBLE);
                                hideLoading();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            tvEmptyShow.setVisibility(View.VISIBLE);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or server errors show the same empty text as a reply with no
                        // ships.
                        super.onError(response);
                        tvEmptyShow.setVisibility(View.VISIBLE);
                        hideLoading();
                    }
                });

    }

    public void showLoading() {
        // The null check matters because unbind nulls linearEmpty in onDestroy, and a late
        // response could still call these methods.
        if (linearEmpty != null) {
            linearEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (linearEmpty != null) {
            linearEmpty.setVisibility(View.GONE);
        }
    }
}
