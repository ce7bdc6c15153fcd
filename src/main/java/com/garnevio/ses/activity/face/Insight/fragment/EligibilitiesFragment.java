/*
 * Lists ships near a position and lets the user pick one, or open a ship search, to go on to the
 * employment detail screen with state "2". initView binds the views and wires the list and search
 * clicks. It then calls getNearByShip with the coordinates from Constants, or with fixed
 * fallbacks. The request shows the EmptyView as a loading indicator. Its callback hides that view,
 * adds the parsed ships to the adapter and shows or hides the plain empty text. initData does
 * nothing, so all loading starts from initView.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.EmploymentDetailsActivity;
import com.garnevio.ses.activity.face.Insight.SearchShipActivity;
import com.garnevio.ses.activity.face.adapter.EliNearShipAdapter;
import com.garnevio.ses.activity.face.bean.ShipBean;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.EmptyView;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任解职：附近船舶（或按船名搜索）中选一艘船，进入任职详情（EmploymentDetailsActivity，state "2"）。
 */
public class EligibilitiesFragment extends BaseLazyFragment {

    EasyRecyclerView recEliNearShip;
    TextView tvEliSearch;
    TextView tvEliEmpty;
    EmptyView emptyEli;
    /**
     * Only ever appended to; nothing in this class clears it.
     */
    EliNearShipAdapter eliNearShipAdapter;

    @Override
    protected void initData() {
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout attributes on the root element are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_eligibilities, null);
    }

    @Override
    public void initView() {
        recEliNearShip = mRootView.findViewById(R.id.rec_eli_near_ship);
        tvEliSearch = mRootView.findViewById(R.id.tv_eli_search);
        tvEliEmpty = mRootView.findViewById(R.id.tv_eli_empty);
        emptyEli = mRootView.findViewById(R.id.empty_eli);
        recEliNearShip.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recEliNearShip.setLayoutManager(linearLayoutManager);
        eliNearShipAdapter = new EliNearShipAdapter(getActivity());
        recEliNearShip.setAdapter(eliNearShipAdapter);
        eliNearShipAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each ship field the detail screen needs travels as its own extra. State "2" is
                // sent both from here and from the search button.
                ShipBean shipBean = eliNearShipAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), EmploymentDetailsActivity.class);
                intent.putExtra("shipName", shipBean.getShipnameCn());
                intent.putExtra("shipMmsi", shipBean.getMmsi());
                intent.putExtra("shipType", shipBean.getShipType());
                intent.putExtra("shipGt", shipBean.getGt());
                intent.putExtra("shipPower", shipBean.getPower());
                intent.putExtra("hn", shipBean.getShipRegionType());
                intent.putExtra("shipId", shipBean.getShipId());
                intent.putExtra("state", "2");
                startActivity(intent);
            }
        });
        tvEliSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchShipActivity.class);
                intent.putExtra("state", "2");
                startActivity(intent);
            }
        });
        // When Constants holds no ship position, these fixed coordinates are used instead. Both
        // values are sent as decimal strings, so 120.5326 becomes "120.5326".
        String lat = String.valueOf(Constants.SHIP_LAT == null ? 32.002523 : Constants.SHIP_LAT);
        String lng = String.valueOf(Constants.SHIP_LON == null ? 120.5326 : Constants.SHIP_LON);
        getNearByShip(lat, lng);
    }

    /**
     * 附近船舶（同 EligibilityActivity）
     */
    public void getNearByShip(String lat, String lng) {
        // emptyEli serves as the loading view. It is shown here and hidden on every path through
        // the callbacks below.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("lat", lat);
        params.put("lng", lng);
        OkGo.<String>get(URLUtil.GetShipNearByList).params(params).headers(headers).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<ShipBean> ships = null;
                        try {
                            JSONObject jsonObject = isJson(response.body());
                            // Success means valid JSON, a "code" that reads as "1" and a "data"
                            // key. "data" must be a JSON array, or parsing throws and ships stays
                            // null.
                            if (jsonObject != null && "1".equals(jsonObject.optString("code")) && jsonObject.has("data")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                Type listType = new TypeToken<ArrayList<ShipBean>>() {
                                }.getType();
                                ships = new Gson().fromJson(data.toString(), listType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Placed in finally so the loading view is hidden even when parsing
                            // throws.
                            hideLoading();
                        }
                        // Guards against tvEliEmpty being null when the reply arrives. In that
                        // case the parsed ships are not shown at all.
                        if (tvEliEmpty == null) {
                            return;
                        }
                        if (ships != null && ships.size() > 0) {
                            // The ships are appended without clearing first, so they are added
                            // after anything already in the adapter.
                            eliNearShipAdapter.addAll(ships);
                            tvEliEmpty.setVisibility(View.GONE);
                        } else {
                            // An empty list and a failed parse both show the same empty text.
                            tvEliEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        // Uses the same null guard as the success path; a network failure also
                        // shows the empty text.
                        if (tvEliEmpty != null) {
                            tvEliEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Both helpers check for null, so the network callbacks can call them whatever the state of
     * the views.
     */
    public void showLoading() {
        if (emptyEli != null) {
            emptyEli.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (emptyEli != null) {
            emptyEli.setVisibility(View.GONE);
        }
    }
}
