/*
 * Shows one crew member's profile and their certificate records, grouped into six categories.
 * onCreate reads a name, an id number and a photo key from the launching intent, shows a masked id
 * and the photo, and fills in ship details from the shared Constants.shipInfoBean. Each category
 * button highlights itself, greys the other five, and calls getCreTitleList with a category code.
 * getCreTitleList sends a GET request with the full id and that code, then rebuilds the
 * certificate container from the JSON reply. The emptyCrewmessage view is shown as the loading
 * indicator during each request, and linearShow appears whenever a reply yields no records.
 */
package com.garnevio.ses.activity.face.crew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.view.CompetencyView;
import com.garnevio.ses.activity.face.Insight.view.CrewMessageView;
import com.garnevio.ses.activity.face.Insight.view.ServiceBookView;
import com.garnevio.ses.activity.face.Insight.view.TravelView;
import com.garnevio.ses.activity.face.bean.InlandCrewTrainBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrewMessageActivity extends BaseActivity {
    @BindView(R.id.img_people)
    CircleImageView imgPeople;
    @BindView(R.id.tv_crewmessage_name)
    TextView tvCrewmessageName;
    @BindView(R.id.tv_crewmessage_card_no)
    TextView tvCrewmessageCardNo;
    @BindView(R.id.rb_service)
    RoundButton rbService;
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
    @BindView(R.id.linear_cer_information)
    LinearLayout linearCerInformation;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.service_ship_name)
    TextView serviceShipName;
    @BindView(R.id.tv_ship_mmsi)
    TextView tvShipMmsi;
    @BindView(R.id.service_ship_mmsi_vaule)
    TextView serviceShipMmsiVaule;
    @BindView(R.id.tv_ship_id)
    TextView tvShipId;
    @BindView(R.id.linear_show)
    LinearLayout linearShow;
    @BindView(R.id.e_empty_crewmessage)
    EmptyView emptyCrewmessage;
    @BindView(R.id.service_ship_id_vaule)
    TextView serviceShipIdVaule;
    /**
     * Full id number taken from the intent extras; it stays null when the intent carries none, and
     * getCreTitleList is then passed null.
     */
    String id = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crewmessage);
        // Binding has to follow setContentView so the @BindView lookups find the inflated views;
        // every view field used below depends on it.
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String name = bundle.getString("name");
            id = bundle.getString("id");
            String base64url = bundle.getString("base64url");
            // Masking keeps the first ten characters and everything from index 14 on, replacing
            // four characters: ABCDEFGHIJKLMNOPQR becomes ABCDEFGHIJ****OPQR. The id must be at
            // least 14 characters long, or substring throws.
            String n = id.substring(0, 10);
            String i = id.substring(14, id.length());
            // masked id for display; the full id is kept for requests
            String maskedId = n + "****" + i;
            tvCrewmessageName.setText(name);
            tvCrewmessageCardNo.setText(maskedId);
            // The photo is fetched from the server's image endpoint, with the base64 key from the
            // extras appended unchanged to the query string.
            String imgUrl = URLUtil.BASE_URL + "/lit/business/api/storage/image?uri_base64=" + base64url;
            Glide.with(this).load(imgUrl).into(imgPeople);
        }
        // Runs whether or not there were extras, because the ship fields come from shared state
        // and not from this intent.
        GetShip();


        // The starting state marks the service button as selected (blue, white text) and the other
        // five as unselected, but no list request is made here, so the certificate area shows only
        // what the layout defines until a button is clicked.
        rbService.setBackground(getResources().getDrawable(R.drawable.bg_credit_bule));
        rbService.setTextColor(getResources().getColor(R.color.white));
        rbSeaS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
        rbSeaS.setTextColor(getResources().getColor(R.color.font_gray));
        rbSeaH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
        rbSeaH.setTextColor(getResources().getColor(R.color.font_gray));
        rbRiverS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
        rbRiverS.setTextColor(getResources().getColor(R.color.font_gray));
        rbRiverH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
        rbRiverH.setTextColor(getResources().getColor(R.color.font_gray));
        rbRiverX.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
        rbRiverX.setTextColor(getResources().getColor(R.color.font_gray));

    }


    private void testPicasso(ImageView imageView, String url) {
        Picasso.with(this)
                .load(url)
                .centerCrop()//裁剪
                .placeholder(R.mipmap.ic_launcher)//占位图
                .error(R.mipmap.ic_launcher)//出错后显示的图片
                .resize(400, 300)//指定图片的尺寸 单位：像素
                .onlyScaleDown()//只能缩小图片，如果图片小于载入尺寸那么直接显示，不做处理
                .fit()
                .tag("tag")//标签
                .rotate(60)//旋转角度
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//内存缓存策略 不读取、不写入内存缓存
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)//不做硬盘缓存
                .into(imageView);//加载后的图片容器
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The empty view is used as the loading indicator and is shown while a certificate request is
     * pending.
     */
    public void showLoading() {
        if (emptyCrewmessage != null) {
            emptyCrewmessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on every success path (from finally) and on error, so the indicator is always taken
     * down once a reply or failure arrives.
     */
    public void hideLoading() {
        if (emptyCrewmessage != null) {
            emptyCrewmessage.setVisibility(View.GONE);
        }
    }


    /**
     * Reads whichever ship Constants.shipInfoBean currently holds; when it is null, the three
     * value fields keep the text the layout gives them.
     */
    public void GetShip() {
        //获取船舶信息
        if (Constants.shipInfoBean != null) {
            serviceShipName.setText(Constants.shipInfoBean.getShipName());
            serviceShipMmsiVaule.setText(Constants.shipInfoBean.getMmsi());
            serviceShipIdVaule.setText(Constants.shipInfoBean.getShipId());

        }
    }


    /**
     * Each case highlights exactly the clicked button, greys the other five, then requests that
     * category. The button-to-code map is: service 1, sea_s 2, sea_h 3, river_h 4, river_s 5,
     * river_x 6; getCreTitleList picks the row view type from this code.
     */
    @OnClick({R.id.rb_service, R.id.rb_sea_s, R.id.rb_sea_h, R.id.rb_river_s, R.id.rb_river_h, R.id.rb_river_x})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_service:
                rbService.setBackground(getResources().getDrawable(R.drawable.bg_credit_bule));
                rbService.setTextColor(getResources().getColor(R.color.white));
                rbSeaS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaS.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverS.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverX.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverX.setTextColor(getResources().getColor(R.color.font_gray));
                // Code 1 makes the result rows ServiceBookView.
                getCreTitleList(1, id);
                break;
            case R.id.rb_sea_s:
                rbService.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbService.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaS.setBackground(getResources().getDrawable(R.drawable.bg_credit_bule));
                rbSeaS.setTextColor(getResources().getColor(R.color.white));
                rbSeaH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverS.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverX.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverX.setTextColor(getResources().getColor(R.color.font_gray));
                getCreTitleList(2, id);
                break;
            case R.id.rb_sea_h:
                rbService.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbService.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaS.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaH.setBackground(getResources().getDrawable(R.drawable.bg_credit_bule));
                rbSeaH.setTextColor(getResources().getColor(R.color.white));
                rbRiverS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverS.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverX.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverX.setTextColor(getResources().getColor(R.color.font_gray));
                getCreTitleList(3, id);
                break;
            case R.id.rb_river_s:
                rbService.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbService.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaS.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverS.setBackground(getResources().getDrawable(R.drawable.bg_credit_bule));
                rbRiverS.setTextColor(getResources().getColor(R.color.white));
                rbRiverH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverH.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverX.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverX.setTextColor(getResources().getColor(R.color.font_gray));
                // river_s sends 5, not 4, which gives CompetencyView rows, the same as sea_s.
                getCreTitleList(5, id);
                break;
            case R.id.rb_river_h:
                rbService.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbService.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaS.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverH.setBackground(getResources().getDrawable(R.drawable.bg_credit_bule));
                rbRiverH.setTextColor(getResources().getColor(R.color.white));
                rbRiverS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverS.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverX.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverX.setTextColor(getResources().getColor(R.color.font_gray));
                // river_h sends 4, which gives CrewMessageView rows, the same as sea_h.
                getCreTitleList(4, id);
                break;
            case R.id.rb_river_x:
                rbService.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbService.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaS.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverX.setBackground(getResources().getDrawable(R.drawable.bg_credit_bule));
                rbRiverX.setTextColor(getResources().getColor(R.color.white));
                rbRiverS.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverS.setTextColor(getResources().getColor(R.color.font_gray));
                rbSeaH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbSeaH.setTextColor(getResources().getColor(R.color.font_gray));
                rbRiverH.setBackground(getResources().getDrawable(R.drawable.bg_credit_gray));
                rbRiverH.setTextColor(getResources().getColor(R.color.font_gray));
                getCreTitleList(6, id);
                break;
        }
    }


    /**
     * Fetches the records for one category and replaces the contents of linearCerInformation.
     * Clicking buttons quickly sends overlapping requests; every successful reply clears and
     * refills the same container, so whichever reply arrives last decides what is shown.
     */
    public void getCreTitleList(int type, String id) {
        //证书列表
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "TOKEN_PLACEHOLDER");
        HttpParams httpParams = new HttpParams();
        // The full, unmasked id is sent here, together with the category code from onViewClicked.
        httpParams.put("idcardno", id);
        httpParams.put("type", type);
        // Logs the request start time to standard output.
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.GetCertificateInformation)
                .params(httpParams)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stays null unless the reply has code "1" and a data array that parses
                        // cleanly; in finally, null leads to the empty state.
                        List<InlandCrewTrainBean> inlandCrewTrainBeans = null;
                        try {
                            String body = response.body();
                            // A null or empty body skips parsing and ends in the empty state.
                            if (body != null && !"".equals(body)) {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.optString("code");
                                if ("1".equals(code)) {
                                    // Cleared as soon as a success code is seen, so old rows
                                    // disappear even if the data later turns out to be unusable.
                                    linearCerInformation.removeAllViews();
                                    if (jsonObject.has("data")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        if (jsonArray != null) {
                                            // The anonymous TypeToken subclass keeps the generic
                                            // element type that erasure would otherwise drop, so
                                            // Gson builds InlandCrewTrainBean objects rather than
                                            // maps.
                                            Type listType = new TypeToken<ArrayList<InlandCrewTrainBean>>() {
                                            }.getType();
                                            //把json封装到model中
                                            try {
                                                inlandCrewTrainBeans = new Gson().fromJson(jsonArray.toString(), listType);
                                            } catch (Exception e) {
                                                // A Gson failure is swallowed here, which leaves the
                                                // list null, so the empty state is shown.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON lands here; finally still runs and shows the empty
                            // state.
                            e.printStackTrace();
                        } finally {
                            // The finally block sets the screen for every parsing outcome,
                            // including thrown exceptions.
                            hideLoading();
                            // Example: type 3 with two records hides linearShow and adds two
                            // CrewMessageView rows; an empty data array has size 0, so linearShow
                            // is shown instead.
                            if (inlandCrewTrainBeans != null && inlandCrewTrainBeans.size() > 0) {
                                linearShow.setVisibility(View.GONE);
                                linearCerInformation.removeAllViews();
                                for (int i = 0; i < inlandCrewTrainBeans.size(); i++) {
                                    InlandCrewTrainBean inlandCrewTrainBean = inlandCrewTrainBeans.get(i);
                                    // The category code captured from the call picks the row view;
                                    // a code outside 1 to 6 adds nothing, leaving an empty
                                    // container with linearShow hidden.
                                    if (type == 1) {
                                        ServiceBookView serviceBookView = new ServiceBookView(CrewMessageActivity.this, inlandCrewTrainBean);
                                        linearCerInformation.addView(serviceBookView);
                                    } else if (type == 2 || type == 5) {
                                        CompetencyView competencyView = new CompetencyView(CrewMessageActivity.this, inlandCrewTrainBean);
                                        linearCerInformation.addView(competencyView);
                                    } else if (type == 3 || type == 4) {
                                        CrewMessageView crewMessageView = new CrewMessageView(CrewMessageActivity.this, inlandCrewTrainBean);
                                        linearCerInformation.addView(crewMessageView);
                                    } else if (type == 6) {
                                        TravelView travelView = new TravelView(CrewMessageActivity.this, inlandCrewTrainBean);
                                        linearCerInformation.addView(travelView);
                                    }
                                }
                            } else {
                                linearShow.setVisibility(View.VISIBLE);
                                linearCerInformation.removeAllViews();
                            }
                        }

                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                    }
                });
    }
}
