/*
 * Shows one crew member's profile and certificate records: onCreate reads a name, an id number and
 * a photo key from the launching intent, masks the id, loads the photo, builds a horizontal tab
 * row from the crew labels and fills the ship fields from the shared Constants.shipInfoBean. Both
 * the tab row and six round buttons lead into getCreTitleList with a numeric certificate type and
 * the stored id, so the id field set in onCreate is the state every request shares.
 * getCreTitleList fetches that type's records, parses them with Gson, and rebuilds
 * linearCerInformation with one view per record, or shows linearShow when nothing comes back. The
 * loading panel is shown before each request and hidden by both the success and the error
 * callback.
 */
package com.garnevio.ses.activity.face.crew;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.view.CompetencyView;
import com.garnevio.ses.activity.face.Insight.view.CrewMessageView;
import com.garnevio.ses.activity.face.Insight.view.ServiceBookView;
import com.garnevio.ses.activity.face.Insight.view.TravelView;
import com.garnevio.ses.activity.face.adapter.CredentialsAdapter;
import com.garnevio.ses.activity.face.adapter.InlandCrewTrainAdapter;
import com.garnevio.ses.activity.face.bean.CredentialsBean;
import com.garnevio.ses.activity.face.bean.InlandCrewTrainBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrewMessActivity extends BaseActivity {


    @BindView(R.id.iv_crew_photo)
    ImageView ivCrewPhoto;
    @BindView(R.id.tv_crew_name)
    TextView tvCrewName;
    @BindView(R.id.tv_crew_id)
    TextView tvCrewId;
    @BindView(R.id.iv_crew_text)
    ImageView ivCrewText;
    @BindView(R.id.tv_crew_text)
    TextView tvCrewText;
    @BindView(R.id.tv_crew_day)
    TextView tvCrewDay;
    @BindView(R.id.tv_crew_phone)
    TextView tvCrewPhone;
    @BindView(R.id.rec_credentials)
    EasyRecyclerView recCredentials;
    @BindView(R.id.linear_cer_information)
    LinearLayout linearCerInformation;
    @BindView(R.id.e_Empty)
    EmptyView eEmpty;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_ship_mmsi)
    TextView tvShipMmsi;
    @BindView(R.id.tv_ship_id)
    TextView tvShipId;
    @BindView(R.id.rb_sea_s)
    RoundButton rbSeaS;
    @BindView(R.id.rb_sea_h)
    RoundButton rbSeaH;
    @BindView(R.id.rb_river_s)
    RoundButton rbRiverS;
    @BindView(R.id.rb_river_h)
    RoundButton rbRiverH;
    @BindView(R.id.rb_river_x)
    RoundButton rbRiverX;
    @BindView(R.id.rb_service)
    RoundButton rbService;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; unbinding nulls the bound
     * view fields, which is why showLoading and hideLoading check for null.
     */
    Unbinder unbinder = null;
    @BindView(R.id.service_ship_name)
    TextView serviceShipName;
    @BindView(R.id.service_ship_mmsi_vaule)
    TextView serviceShipMmsiVaule;
    @BindView(R.id.service_ship_id_vaule)
    TextView serviceShipIdVaule;
    @BindView(R.id.linear_loading)
    LinearLayout linearLoading;
    @BindView(R.id.linear_show)
    LinearLayout linearShow;
    CredentialsAdapter credentialsAdapter;
    /**
     * Tab labels in display order; the adapter reports positions 0 to 4, which the click listener
     * turns into request types 1 to 5 by adding one, so reordering this array changes which
     * certificate type each tab requests.
     */
    String crew[] = {"服务簿", "海船适任证书", "海船培训合格证", "内河培训合格证", "内河适任证书"};

    InlandCrewTrainAdapter inlandCrewTrainAdapter;
    /**
     * Unmasked id number from the intent; only the masked copy is displayed, while this value is
     * sent as idcardno on every request. It stays null when the intent has no extras.
     */
    String id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_message);
        unbinder = ButterKnife.bind(this);
        // Extras are optional; without them the header stays empty and id stays null, but the tabs
        // and ship info are still set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String name = bundle.getString("name");
            id = bundle.getString("id");
            String base64url = bundle.getString("base64url");
            // Mask the middle digits of the ID number
            String id1 = id.substring(0, 10);
            int len = id.length();
            String id2 = id.substring(14, len);
            String id4 = id1 + "****" + id2;
            tvCrewName.setText(name);
            tvCrewId.setText(id4);
            // Clears any earlier image so the placeholder, not a stale photo, shows while Glide
            // loads the new one.
            ivCrewPhoto.setImageResource(0);
            // base64url is appended as-is as the uri_base64 query value; no encoding is applied
            // here.
            String url = URLUtil.BASE_URL + "/lit/business/api/storage/image?uri_base64=" + base64url;
            // Loading through the application context means the request is not tied to this
            // activity's lifecycle; crew_photo_mess is shown until the image arrives.
            RequestBuilder<Drawable> rs = Glide.with(getApplicationContext()).load(url).placeholder(R.drawable.crew_photo_mess);
            rs.into(ivCrewPhoto);
        }
        // Must run before addAll below, because it creates credentialsAdapter.
        initCredentials();
        List<CredentialsBean> list = new ArrayList<>();
        // One bean per label, holding only its text; onCreate makes no certificate request, so the
        // panel is not filled until a tab or button is clicked.
        for (int i = 0; i < crew.length; i++) {
            CredentialsBean credentialsBean = new CredentialsBean();
            credentialsBean.setContent(crew[i]);
            list.add(credentialsBean);
        }
        credentialsAdapter.addAll(list);
        GetShip();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate ended before ButterKnife.bind assigned unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Copies name, MMSI and ship id from the static Constants.shipInfoBean at call time; when it
     * is null the fields keep whatever the layout set, and nothing refreshes them later.
     */
    public void GetShip() {
        if (Constants.shipInfoBean != null) {
            serviceShipName.setText(Constants.shipInfoBean.getShipName());
            serviceShipMmsiVaule.setText(Constants.shipInfoBean.getMmsi());
            serviceShipIdVaule.setText(Constants.shipInfoBean.getShipId());
        }

    }

    public void initCredentials() {
        recCredentials.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recCredentials.setScrollBarSize(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal so the five labels sit in a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recCredentials.setLayoutManager(linearLayoutManager);
        credentialsAdapter = new CredentialsAdapter(this);
        recCredentials.setAdapter(credentialsAdapter);
        // The listener reads the id field when a tab is clicked, not when it is registered.
        credentialsAdapter.setOnMyClickListener(new CredentialsAdapter.OnMyItemClickListener() {
            @Override
            public void onChooseChangeListener(int position) {
                // Stores the selection and redraws every row so the previously selected tab loses
                // its highlight; position + 1 maps index 0 to type 1 and index 4 to type 5.
                credentialsAdapter.setSelectPosition(position);
                credentialsAdapter.notifyDataSetChanged();
                getCreTitleList(position + 1, id);
            }
        });
    }

    /**
     * Each case colors the clicked button shipBule and the other five font_gray, then requests its
     * type. The mapping is not in declaration order: rb_river_s sends 5 and rb_river_h sends 4,
     * while rb_river_x sends 6, a type the tab row never produces.
     */
    @OnClick({R.id.rb_service, R.id.rb_sea_s, R.id.rb_sea_h, R.id.rb_river_s, R.id.rb_river_h, R.id.rb_river_x})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_service:
                rbService.setTextColor(getResources().getColorStateList(R.color.shipBule));
                rbSeaS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverX.setTextColor(getResources().getColorStateList(R.color.font_gray));
                getCreTitleList(1, id);
                break;
            case R.id.rb_sea_s:
                rbService.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaS.setTextColor(getResources().getColorStateList(R.color.shipBule));
                rbSeaH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverX.setTextColor(getResources().getColorStateList(R.color.font_gray));
                getCreTitleList(2, id);
                break;
            case R.id.rb_sea_h:
                rbService.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaH.setTextColor(getResources().getColorStateList(R.color.shipBule));
                rbRiverS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverX.setTextColor(getResources().getColorStateList(R.color.font_gray));
                getCreTitleList(3, id);
                break;
            case R.id.rb_river_s:
                rbService.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverS.setTextColor(getResources().getColorStateList(R.color.shipBule));
                rbRiverH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverX.setTextColor(getResources().getColorStateList(R.color.font_gray));
                getCreTitleList(5, id);
                break;
            case R.id.rb_river_h:
                rbService.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverH.setTextColor(getResources().getColorStateList(R.color.shipBule));
                rbRiverX.setTextColor(getResources().getColorStateList(R.color.font_gray));
                getCreTitleList(4, id);
                break;
            case R.id.rb_river_x:
                rbService.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbSeaH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverS.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverH.setTextColor(getResources().getColorStateList(R.color.font_gray));
                rbRiverX.setTextColor(getResources().getColorStateList(R.color.shipBule));
                getCreTitleList(6, id);
                break;
        }
    }

    /**
     * type selects both the records asked for and the view class that renders them in the finally
     * block: 1 ServiceBookView, 2 or 5 CompetencyView, 3 or 4 CrewMessageView, 6 TravelView; any
     * other value draws nothing but still hides linearShow when records exist.
     */
    public void getCreTitleList(int type, String idcardno) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("idcardno", idcardno);
        params.put("type", type);
        System.out.println("开始=" + new Date().toString());
        // Tagged with this activity so pending requests can be cancelled through OkGo by tag; OkGo
        // delivers these callbacks on the main thread, which lets them change views directly.
        OkGo.<String>get(URLUtil.GetCertificateInformation).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = null;
                ArrayList<InlandCrewTrainBean> list = null;
                try {
                    result = response.body();
                    // An empty body or any code other than the string "1" leaves list null, which
                    // the finally block treats as no records.
                    if (result != null && !"".equals(result)) {
                        JSONObject json = new JSONObject(result);
                        if ("1".equals(json.optString("code"))) {
                            linearCerInformation.removeAllViews();

                            if (json.has("data")) {
                                JSONArray jsonArray = json.getJSONArray("data");
                                if (jsonArray != null) {
                                    Type listType = new TypeToken<ArrayList<InlandCrewTrainBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    try {
                                        // Gson failures are caught here, so a malformed data array
                                        // also ends with list null instead of leaving the
                                        // callback.
                                        list = gson.fromJson(jsonArray.toString(), listType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    hideLoading();
                    if (list != null && list.size() > 0) {
                        linearShow.setVisibility(View.GONE);
                        // Clears earlier cards so switching types replaces the panel rather than
                        // appending to it.
                        linearCerInformation.removeAllViews();
                        InlandCrewTrainBean inlandCrewTrainBean;
                        for (int i = 0; i < list.size(); i++) {
                            inlandCrewTrainBean = list.get(i);
                            if (type == 1) {
                                ServiceBookView serviceBookView1 = new ServiceBookView(CrewMessActivity.this, inlandCrewTrainBean);
                                linearCerInformation.addView(serviceBookView1);
                            } else if (type == 2 || type == 5) {
                                CompetencyView competencyView = new CompetencyView(CrewMessActivity.this, inlandCrewTrainBean);
                                linearCerInformation.addView(competencyView);
                            } else if (type == 3 || type == 4) {
                                CrewMessageView crewMessageView = new CrewMessageView(CrewMessActivity.this, inlandCrewTrainBean);
                                linearCerInformation.addView(crewMessageView);
                            } else if (type == 6) {
                                TravelView travelView = new TravelView(CrewMessActivity.this, inlandCrewTrainBean);
                                linearCerInformation.addView(travelView);
                            }
                        }
                    } else {
                        // linearShow is the no-data view; it is shown whenever list is null or
                        // empty, whatever the cause.
                        linearShow.setVisibility(View.VISIBLE);
                        linearCerInformation.removeAllViews();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure only the spinner is hidden; cards from the previous type and
                // linearShow keep their current state.
                super.onError(response);
                hideLoading();
            }
        });
    }

    public void showLoading() {
        // Null once onDestroy has unbound the views, so a callback arriving after that skips the
        // view.
        if (linearLoading != null) {
            linearLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (linearLoading != null) {
            linearLoading.setVisibility(View.GONE);
        }
    }
}
