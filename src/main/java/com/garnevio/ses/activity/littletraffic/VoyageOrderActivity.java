/*
 * Drives a booking form for a small-craft transport order: it creates an order on a listed voyage,
 * edits an existing order, or creates a custom order from a service item. The int extra "code"
 * picks the mode (1001, 1002 or 1003). That mode is kept in firstcode and steers how initvoyage
 * fills the header, which network lookups run, and which action onValidationSucceeded takes.
 * Selected companions are kept as card numbers in Idcards, which the partner adapter callbacks and
 * the edit-mode preload keep current. confirmOrder or updateorder then posts them as one
 * comma-joined string with the form fields. Berth and voyage pickers return through
 * onActivityResult, keyed by request and result codes that must match those used in onViewClicked.
 */
package com.garnevio.ses.activity.littletraffic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.greasydirtmanage.OrderVoyageSearchView;
import com.garnevio.ses.adapter.littletraffic.ChoosePartnerAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.littletraffic.Berth;
import com.garnevio.ses.domain.littletraffic.HistoryOrder;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.littletraffic.Voyage;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoyageOrderActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_voyage_seat)
    TextView tvVoyageSeat;
    @BindView(R.id.tv_voyage_start)
    TextView tvVoyageStart;
    @BindView(R.id.tv_voyage_starttime)
    TextView tvVoyageStarttime;
    @BindView(R.id.tv_voyage_ship)
    TextView tvVoyageShip;
    @BindView(R.id.tv_voyage_destination)
    TextView tvVoyageDestination;
    @BindView(R.id.tv_voyage_endtime)
    TextView tvVoyageEndtime;
    @BindView(R.id.lin_partner_list)
    EasyRecyclerView linPartnerList;
    @NotEmpty(message = "船舶名称不能为空")
    @Order(3)
    @BindView(R.id.et_ship_name)
    BootstrapEditText etShipName;
    @NotEmpty(message = "拟靠时间不能为空")
    @Order(2)
    @BindView(R.id.et_arrive_time)
    BootstrapEditText etArrive_time;
    @NotEmpty(message = "所在船舶mmsi不能为空")
    @Order(4)
    @BindView(R.id.et_mmsi)
    BootstrapEditText etMmsi;
    @BindView(R.id.et_location)
    BootstrapEditText etLocation;
    @BindView(R.id.et_kaobodi)
    BootstrapEditText etKaobodi;
    @BindView(R.id.lin_voyage)
    LinearLayout linVoyage;

    @BindView(R.id.edt_start_location)
    TextView edtStartLocation;
    @BindView(R.id.linear_start_end)
    LinearLayout linStartEnd;
    @BindView(R.id.lin_ser)
    LinearLayout linSer;
    @BindView(R.id.tvCommitOrder)
    TextView tvCommitOrder;
    @BindView(R.id.lin_submit_order)
    LinearLayout linSubmitOrder;
    @BindView(R.id.edt_end_location)
    TextView edtEndLocation;
    @BindView(R.id.linearLayout_time)
    LinearLayout linerTime;
    @BindView(R.id.tv_voyage)
    TextView tvVoyage;//航次名称
    @BindView(R.id.lin_update_order)
    LinearLayout linUpdateOrder;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;

    /**
     * Entry mode read from the "code" extra: 1001 books a listed voyage, 1002 edits an order, 1003
     * books from a service item. It is -1 when the extra is absent, and then no branch in
     * initvoyage or onValidationSucceeded runs.
     */
    int firstcode;
    /**
     * Holds the last result code seen in onActivityResult. The value 1005 marks a voyage picked
     * again by the user, and getVoyageByVoyageNumber reads it to decide whether to reload the
     * order's companions.
     */
    int resultcode;
    private Validator validator;
    List<MyPartner> list = new ArrayList<>();
    /**
     * Complete companion list for the phone number, filled by getPartnerList and shown in every
     * mode except edit.
     */
    private List<MyPartner> mData1 = null;
    /**
     * Companions already on the order being edited, all flagged as checked. In edit mode
     * getPartnerList matches against this list and displays it.
     */
    private List<MyPartner> mData2 = null;
    private List<Voyage> mVoyage = null;
    private ChoosePartnerAdapter choosePartnerAdapter = null;
    /**
     * Card numbers of the chosen companions. The adapter's add callback appends to it, the delete
     * callback removes from it, and the edit-mode preload adds to it. The submit methods join it
     * into the "cardno" parameter.
     */
    List<String> Idcards = new ArrayList<>();
    /**
     * Comes from the "city_name" extra, or from the order's harbour in edit mode. It decides
     * whether the service and time sections are shown and whether the extra berth and time checks
     * run, and it is forwarded to every picker screen.
     */
    private String city_name;
    /**
     * Current year, month (1-based), day, hour and minute, refreshed each time the picker opens so
     * it starts at now.
     */
    int [] today = new int [5];

    /**
     * Voyage the order belongs to. Mode 1001 takes it from the passed Voyage, mode 1002 from the
     * order. Mode 1003 builds it from the arrival time just before submitting.
     */
    String voyage_number;
    /**
     * Replacement voyage chosen while editing. updateorder falls back to voyage_number when this
     * is null or empty.
     */
    String voyage_number1;//可能被修改的航次
    String order_id;
    /**
     * Set only in onValidationSucceeded, to "1" for a voyage order or "2" for a custom order,
     * right before confirmOrder reads it to choose the port parameters.
     */
    String order_type;
    /**
     * Service item passed in the "bean" extra. Its uid and gt joined by "|" form the berth id sent
     * with the order.
     */
    private FourFreeBean itemBean;

    private OrderVoyageSearchView searchView;
    private List<String> dbData = new ArrayList<>();  //查询到的给用户的

    private ArrayAdapter<String> hintAdapter;

    private List<String> hintData; //全部联想的 和列表对应

    private static int DEFAULT_HINT_SIZE = 8;

    /**
     * Starting capacity of the hint list made in getHintData.
     */
    private static int hintSize = DEFAULT_HINT_SIZE;

    private ArrayAdapter<String> autoCompleteAdapter;

    private List<String> autoCompleteData;
    private boolean isCreateBySelf = false;

    /**
     * Only the 1001 branch sets this. confirmOrder sends it only when it is non-empty.
     */
    private String ship_id;

    /**
     * The service item's uid and gt joined by "|", for example uid 12 and gt 3 give "12|3". Sent
     * as the start point by addTrafficVoyage.
     */
    String upper_place=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voyage_order);
        ButterKnife.bind(this);

        // Defaults come from the shared Constants. In edit mode initvoyage overwrites them with
        // the order's own values.
        etShipName.setText(Constants.SHIPNAME);
        etMmsi.setText(Constants.MMSI);
        // The validator scans this activity's annotated fields. Its verdict arrives at
        // onValidationSucceeded or onValidationFailed, the only route the submit buttons take to
        // the network.
        validator = new Validator(this);
        validator.setValidationListener(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // resultcode changes only in onActivityResult. initView builds the adapter in the same
        // main-thread pass right after initvoyage queues its requests, so the adapter exists
        // before getPartnerList's reply handler uses it.
        if (resultcode != 1005) {
            initvoyage();
            initView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stored before anything else so a later getVoyageByVoyageNumber reply can tell a user
        // re-pick (1005) apart from the edit-mode load.
        resultcode = resultCode;
        // Matched on result code alone, whatever the request code was. The returned Voyage
        // replaces the shown voyage and becomes the candidate new voyage for updateorder.
        if (resultCode == 1005) {
            Voyage voyage = (Voyage) data.getSerializableExtra("item");
           voyage_number1 = voyage.getVoyage_number();//航次名称
            tvVoyage.setText(voyage.getHarbour_location());//用户选的航次
            // Reloads the voyage details. Because resultcode is now 1005, the reply leaves the
            // current companion selection alone.
            getVoyageByVoyageNumber(voyage_number1);
        }
        // Request 1103 comes from the planned-berth button. The "berth" extra holds a Berth as
        // JSON, and its nickname goes into the berth field. Any parse error is swallowed, so the
        // field simply keeps its old text.
        if (requestCode == 1103 && data != null) {
            Bundle extras = data.getExtras();
            if (extras!=null){
                String json = extras.getString("berth");
                if (json != null) {
                    try {
                        Type Type = new TypeToken<Berth>() {
                        }.getType();
                        Berth registerInfo = new Gson().fromJson(json, Type);
                        if (registerInfo != null) {
                            etKaobodi.setText(registerInfo.getBerth_nick_name());

                        }
                    } catch (Exception e) {

                    }

                }
            }
        }

        // Requests 1100 and 1102 come from the departure-port and arrival-port buttons. They parse
        // the same JSON and fill the start or end port field.
        if (requestCode == 1100) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras!=null){
                    String json = extras.getString("berth");
                    if (json != null) {
                        try {
                            Type Type = new TypeToken<Berth>() {
                            }.getType();
                            Berth registerInfo = new Gson().fromJson(json, Type);
                            if (registerInfo != null) {
                                edtStartLocation.setText(registerInfo.getBerth_nick_name());

                            }
                        } catch (Exception e) {

                        }

                    }
                }
            }
        } else if (requestCode == 1102) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras!=null){
                    String json = extras.getString("berth");
                    if (json != null) {
                        try {
                            Type Type = new TypeToken<Berth>() {
                            }.getType();
                            Berth registerInfo = new Gson().fromJson(json, Type);
                            if (registerInfo != null) {
                                edtEndLocation.setText(registerInfo.getBerth_nick_name());

                            }
                        } catch (Exception e) {

                        }

                    }
                }
            }
        }
    }

    public void initvoyage() {
        try {
            Intent intent = getIntent();
            // Defaults to -1 when no code was passed, which skips every branch below.
            firstcode = intent.getIntExtra("code", -1);//判断从哪个页面跳转过来
            city_name = intent.getStringExtra("city_name");

            Bundle extras = getIntent().getExtras();
            // Service entries, such as the service-area or supply items, pass a FourFreeBean under
            // "bean". The derived upper_place is used only by addTrafficVoyage.
            if (extras != null) {//可能是  服务区 工作 加油加水等
                itemBean = (FourFreeBean) extras.getSerializable("bean");
                if (itemBean !=null){
                    upper_place =itemBean.getUid() + "|" + itemBean.getGt();
                }


            }
            if (firstcode == 1001) {//从专航传过来的
                // Any city other than this one hides the service and time sections. For this city,
                // onValidationSucceeded also requires a berth and an arrival time.
                if (!"张家港市".equals(city_name)){
                    linSer.setVisibility(View.GONE);
                    linerTime.setVisibility(View.GONE);
                }
                tvBasetitleTitle.setText("预约");
                tvCommitOrder.setText("提交订单");
                Voyage voyage = (Voyage) intent.getSerializableExtra("item");
                voyage_number = voyage.getVoyage_number();//航次名称
                ship_id = voyage.getShip_id();
                String harbour_location = voyage.getHarbour_location();//航次名称
                if (StringUtils.isStrEmpty(harbour_location)) {
                    harbour_location = "暂无";
                }
                tvVoyage.setText(harbour_location);

                int total_number = voyage.getTotal_number();
                // The free seat count is the total minus the number already booked. For example, a
                // total of 30 with num 12 shows "共30客位 可订18客位".
                String total="共"+total_number+"客位"+" "+"可订"+(total_number-voyage.getNum())+"客位";
                tvVoyageSeat.setText(total);//总座位数
                tvVoyageStart.setText(voyage.getUpper_place());//起始港
                tvVoyageStarttime.setText(voyage.getSailing_time());//开船时间
                tvVoyageShip.setText(voyage.getShip_name());
                tvVoyageDestination.setText(voyage.getDown_place());
                tvVoyageEndtime.setText(voyage.getDeparture_time());//抵港时间
                // A new booking starts from the full companion list with nothing checked.
                getPartnerList();//先查询全部同伴

            } else if (firstcode == 1002) {//修改订单

                tvBasetitleTitle.setText("修改订单");
                linSubmitOrder.setVisibility(View.GONE);
                linUpdateOrder.setVisibility(View.VISIBLE);
                HistoryOrder order = (HistoryOrder) intent.getSerializableExtra("item");
               tvVoyage.setText(order.getHarbour_location());
                // In edit mode the city comes from the order, not the intent, and it gates the
                // same hidden sections as in the 1001 branch.
                city_name = order.getHarbour();
                if (!"张家港市".equals(city_name)){
                    linSer.setVisibility(View.GONE);
                    linerTime.setVisibility(View.GONE);
                }


                // This local shadows the field. The field stays unset until onValidationSucceeded,
                // and the local only picks which lookups run here.
                String order_type = order.getOrder_type();//订单类型
                voyage_number = order.getVoyage_number();//航次名称
                order_id = order.getOrder_id();
                etShipName.setText(order.getShip_name());
                etMmsi.setText(order.getMmsi());
                etKaobodi.setText(order.getBerth());
                etArrive_time.setText(order.getPlan_time());
                etLocation.setText(order.getPlan_location());
                if ("1".equals(order_type)) {//航次订单
                    // Voyage orders chain three requests: voyage details, then the order's
                    // companions, then the full companion list with those companions pre-checked.
                    getVoyageByVoyageNumber(voyage_number);//查询当前有多少人
                } else if ("2".equals(order_type)) {//自定义订单

                    // Custom orders skip the voyage lookup. The order's companion request then
                    // triggers getPartnerList, and the voyage row is swapped for the two port
                    // fields.
                    mData2 = QueryPartnerByOrder();
                    linVoyage.setVisibility(View.GONE);
                    linStartEnd.setVisibility(View.VISIBLE);
                    edtStartLocation.setText(order.getUpper_place());
                    edtEndLocation.setText(order.getDown_place());
                }
            } else if (firstcode == 1003) {//服务订单
                tvBasetitleTitle.setText("预约");
                tvCommitOrder.setText("提交订单");
                linVoyage.setVisibility(View.GONE);
                linStartEnd.setVisibility(View.VISIBLE);
                // A service order uses the item's name as both the start and end port, since the
                // trip is to the service point itself.
                if (itemBean != null) {
                    edtStartLocation.setText(itemBean.getName());
                    edtEndLocation.setText(itemBean.getName());
                }
                getPartnerList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {

        linPartnerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置orientation方向
        //给recycleView对象设置布局管理器
        linPartnerList.setLayoutManager(mLayoutManager);
        choosePartnerAdapter = new ChoosePartnerAdapter(this);
        linPartnerList.setAdapter(choosePartnerAdapter);
        // The adapter reports checkbox changes by position. Each callback looks up that row's card
        // number so Idcards tracks selections without keeping the rows themselves.
        choosePartnerAdapter.setOnMyClickListener(new ChoosePartnerAdapter.OnMyItemClickListener() {

            @Override
            public void addPartnerListener(int position) {
                MyPartner item = choosePartnerAdapter.getItem(position);
                String cardno = item.getCardno();
                Idcards.add(cardno);
                System.out.println("Idcards>>>>>>" + Idcards.size());

            }

            @Override
            public void deletePartnerListener(int position) {
                MyPartner item = choosePartnerAdapter.getItem(position);
                String cardno = item.getCardno();
                // Matches by card number against each stored entry and removes the match from
                // Idcards.
                for (int i = 0; i < Idcards.size(); i++) {
                    if (cardno.equals(Idcards.get(i))) {
                        Idcards.remove(i);
                        System.out.println("Idcards>>>>>>" + Idcards.size());
                    }
                }
            }
        });

    }


    public void getPartnerList() {

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        // An empty flag array passes no replace flag to OkGo, so the library's default for
        // repeated keys applies.
        params.put("phone", Constants.PHONE, new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryPartner)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> orderDto) {
                        try {
                            String json = orderDto.body().toString();
                            JSONObject jsonObject = new JSONObject(orderDto.body().toString());
                            int code = jsonObject.getInt("code");
                            //1001：登陆超时
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            if (code == 1) {
                                // The "data" value is read back as a string and parsed again, so
                                // the reply must carry an object there whose "list" key holds the
                                // companion array.
                                String data = jsonObject.optString("data");
                                JSONObject objectData = new JSONObject(data);
                                String jsonList = objectData.getString("list");
                                Type typeList = new TypeToken<ArrayList<MyPartner>>() {
                                }.getType();
                                try {
                                    mData1 = new Gson().fromJson(jsonList, typeList);

                                    // Only in edit mode: each companion in the full list whose
                                    // card number matches one on the order is flagged checked and
                                    // its number is added to Idcards. For example, a full list A,
                                    // B, C with the order holding B leaves B checked and Idcards
                                    // as [B], so submitting unchanged keeps B. This step needs
                                    // mData2 to be filled first, which QueryPartnerByOrder ensures
                                    // by calling this method only from its own reply.
                                    if (firstcode == 1002) {//如果是修改订单进入，预处理已同伴
                                        for (int i = 0; i < mData1.size(); i++) {
                                            MyPartner myPartner = mData1.get(i);
                                            String item = myPartner.getCardno();

                                            for (int j = 0; j < mData2.size(); j++) {
                                                MyPartner myPartner1 = mData2.get(j);
                                                String item2 = myPartner1.getCardno();

                                                if (item.equals(item2)){
                                                    myPartner.setIscheck(true);
                                                    Idcards.add(item2);
                                                }
                                            }


                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Edit mode displays the order's companions. The other modes
                                // display the full list. Setting the adapter again makes the list
                                // redraw with the new rows.
                                if (mData1 != null) {
                                    if (firstcode == 1002) {
                                        choosePartnerAdapter.addAll(mData2);
                                        linPartnerList.setAdapter(choosePartnerAdapter);//显示列表
                                    } else {
                                        choosePartnerAdapter.addAll(mData1);
                                        linPartnerList.setAdapter(choosePartnerAdapter);//显示列表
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
                        ToastUtil.makeText(VoyageOrderActivity.this, "网络故障");
                    }
                });
    }

    /**
     * Registers a voyage built from the service item and the chosen arrival time. The reply's msg
     * is read but never shown.
     */
    public void addTrafficVoyage(){
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE, new boolean[0]);
        params.put("voyage_number", voyage_number, new boolean[0]);
        params.put("ship_name", "", new boolean[0]);//船名
        params.put("mmsi", "", new boolean[0]);//mmsi
        params.put("upper_place", upper_place, new boolean[0]);//起点Id
        // Characters 11 to 15 of the picker's "year-month-day hour:minute" text form the
        // hour:minute part, such as "09:30". Text shorter than 16 characters makes substring
        // throw.
        params.put("sailing_time",etArrive_time.getText().toString().substring(11,16), new boolean[0]);//不用
        // Needs itemBean, so it only works in the service-item flow.
        params.put("down_place", itemBean.getName(), new boolean[0]);//目的地
        params.put("departure_time", "", new boolean[0]);//不用
        params.put("total_number","", new boolean[0]);//不用
        params.put("harbour", "", new boolean[0]);//不用

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.AddTrafficVoyage)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> orderDto) {
                        try {
                            String json = orderDto.body().toString();
                            JSONObject jsonObject = new JSONObject(orderDto.body().toString());
                            int code = jsonObject.getInt("code");
                            //1001：登陆超时
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            String msg = jsonObject.getString("msg");

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(VoyageOrderActivity.this, "网络故障");
                    }
                });
    }


    /**
     * 确认订单
     */
    public void confirmOrder() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE, new boolean[0]);
        params.put("voyage_number", voyage_number, new boolean[0]);
        params.put("ship_name", etShipName.getText().toString(), new boolean[0]);
        params.put("mmsi", etMmsi.getText().toString(), new boolean[0]);
        params.put("berth", etKaobodi.getText().toString(), new boolean[0]);
        params.put("plan_time", etArrive_time.getText().toString(), new boolean[0]);
        params.put("plan_location", etLocation.getText().toString(), new boolean[0]);
        // getTime turns the first eight digits of the voyage number into year-month-day form. The
        // shown start time is then appended after a space to give the full sailing date and time.
        params.put("sailing_time", getTime(voyage_number) + " " + tvVoyageStarttime.getText().toString(), new boolean[0]);//开船——停靠时间

        // With a service item, the ports are sent only for order_type "2", and the berth id is
        // always sent. Otherwise the ports come from the port fields for order_type "2", or from
        // the displayed voyage.
        if (itemBean != null) {
            if ("2".equals(order_type)) {//自定义订单
                params.put("upper_place", edtStartLocation.getText().toString(), new boolean[0]);//港口
                params.put("down_place", edtEndLocation.getText().toString(), new boolean[0]);//港口
            }
            params.put("berth_id", itemBean.getUid() + "|" + itemBean.getGt(), new boolean[0]);//泊位id

        } else {
            params.put("upper_place", "2".equals(order_type) ? edtStartLocation.getText().toString() : tvVoyageStart.getText().toString(), new boolean[0]);//航次起点
            params.put("down_place", "2".equals(order_type) ? edtEndLocation.getText().toString() : tvVoyageDestination.getText().toString(), new boolean[0]);//航次终点
        }
        // The server reads order_type to tell a voyage order ("1") from a custom order ("2").
        // onValidationSucceeded sets it just before this call.
        params.put("order_type", order_type, new boolean[0]);
        // Only listed voyages carry a ship id, so a custom order omits the parameter entirely
        // instead of sending it empty.
        if (!StringUtils.isStrEmpty(ship_id)){//航班的话要设ship_id
            params.put("ship_id", ship_id, new boolean[0]);//ship_id
        }
        // Joins the card numbers with commas and no trailing separator, so [a, b, c] becomes
        // "a,b,c". An empty selection sends an empty string.
        StringBuilder names = new StringBuilder();
        if (Idcards != null && Idcards.size() > 0) {
            // 用逗号拼接同伴证件号
            for (int x = 0; x < Idcards.size(); x++) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(Idcards.get(x));
            }
            params.put("cardno", names.toString(), new boolean[0]);
        } else {
            params.put("cardno", "", new boolean[0]);
        }

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.ConfirmOrder)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> orderDto) {
                        try {
                            String json = orderDto.body().toString();
                            JSONObject jsonObject = new JSONObject(orderDto.body().toString());
                            int code = jsonObject.getInt("code");
                            //1001：登陆超时
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            String msg = jsonObject.getString("msg");
                            // On code 1 a success dialog shows the server message. Confirming it
                            // returns result 1009 to the caller and closes the screen. Any other
                            // code shows the message in a warning dialog and keeps the form open
                            // for another try.
                            if (code == 1) {
                                new SweetAlertDialog(VoyageOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                setResult(1009);//是否需要刷新订单
                                                finish();
                                            }
                                        }).show();

                            } else {
                                new SweetAlertDialog(VoyageOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();

                                            }
                                        }).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(VoyageOrderActivity.this, "网络故障");
                    }
                });
    }


    /**
     * 选择查询航班
     */

    public void getVoyageByVoyageNumber(String voyage_number) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("voyage_number", voyage_number, new boolean[0]);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryVoyageByVoyageNum)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> orderDto) {
                        try {
                            String json = orderDto.body().toString();
                            JSONObject jsonObject = new JSONObject(orderDto.body().toString());
                            int code = jsonObject.getInt("code");
                            //1001：登陆超时
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            if (code == 1) {
                                String data = jsonObject.optString("data");
                                JSONObject objectData = new JSONObject(data);
                                String jsonList = objectData.getString("list");
                                Type typeList = new TypeToken<ArrayList<Voyage>>() {
                                }.getType();
                                try {
                                    mVoyage = new Gson().fromJson(jsonList, typeList);
                                    Voyage item = null;
                                    // The loop keeps the last voyage of the list, so a reply with
                                    // several voyages shows the final one. An empty list leaves
                                    // item null, and the first use below throws into the catch.
                                    for (int i = 0; i < mVoyage.size(); i++) {
                                        item = mVoyage.get(i);
                                    }

                                    // The first eight characters of the voyage number are read as
                                    // yyyyMMdd. getWeekOfDate turns them into month, day and
                                    // weekday text, which replaces the seat line.
                                    String voyageNoDay = voyage_number.substring(0, 8);
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                                    Date date = formatter.parse(voyageNoDay);
                                    String dateNowStr2 = getWeekOfDate(date);
                                    tvVoyageSeat.setText(dateNowStr2);//航次日期和星期
                                    tvVoyageStart.setText(item.getUpper_place());//起始港
                                    tvVoyageStarttime.setText(item.getSailing_time());//开船时间
                                    tvVoyageShip.setText(item.getShip_name());
                                    tvVoyageDestination.setText(item.getDown_place());
                                    tvVoyageEndtime.setText(item.getDeparture_time());//抵港时间
                                    // Reloads the order's companions only on the initial edit-mode
                                    // load. After a user re-pick (resultcode 1005) the current
                                    // checks are kept.
                                    if (resultcode != 1005) {//说明是修改航次订单的时候
                                        mData2 = QueryPartnerByOrder();//修改订单查询已在订单里边的同伴
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (code == 2) {
                                ToastUtil.makeText(VoyageOrderActivity.this, "请先添加同伴");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(VoyageOrderActivity.this, "网络故障");
                    }
                });
    }


    /**
     * 查询当前订单同伴
     */

    public List<MyPartner> QueryPartnerByOrder() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE, new boolean[0]);
        params.put("order_id", order_id, new boolean[0]);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryPartnerByOrder)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> orderDto) {
                        try {
                            String json = orderDto.body().toString();
                            JSONObject jsonObject = new JSONObject(orderDto.body().toString());
                            int code = jsonObject.getInt("code");
                            //1001：登陆超时
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            if (code == 1) {
                                String data = jsonObject.optString("data");
                                JSONObject objectData = new JSONObject(data);
                                String jsonList = objectData.getString("list");
                                Type typeList = new TypeToken<ArrayList<MyPartner>>() {
                                }.getType();
                                try {
                                    mData2 = new Gson().fromJson(jsonList, typeList);
                                    for (int i = 0; i < mData2.size(); i++) {
                                        MyPartner crew = mData2.get(i);
                                        crew.setIscheck(true);
                                    }
                                    getPartnerList();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(VoyageOrderActivity.this, "网络故障");
                    }
                });
        return mData2;
    }


    /**
     * 修改订单
     */
    public void updateorder() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("order_id", order_id, new boolean[0]);
        // The server receives both the old voyage and the target voyage, so it can move the order
        // when they differ.
        params.put("olderVoyage_number", voyage_number, new boolean[0]);//之前的航次
        // When no voyage was re-picked, the target is the same as the old voyage, which keeps the
        // order on its current voyage.
        if (voyage_number1 == null || "".equals(voyage_number1)) {
            voyage_number1 = voyage_number;//没有修改的航次
        }
        params.put("voyage_number", voyage_number1, new boolean[0]);//修改的航次


        StringBuilder names = new StringBuilder();
        if (Idcards != null && Idcards.size() > 0) {
            // 用逗号拼接同伴证件号
            for (int x = 0; x < Idcards.size(); x++) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(Idcards.get(x));
            }
            params.put("cardno", names.toString(), new boolean[0]);
        } else {
            params.put("cardno", "", new boolean[0]);
        }

        params.put("ship_name", etShipName.getText().toString(), new boolean[0]);
        params.put("mmsi", etMmsi.getText().toString(), new boolean[0]);
        params.put("berth", etKaobodi.getText().toString(), new boolean[0]);
        params.put("plan_time", etArrive_time.getText().toString(), new boolean[0]);
        params.put("plan_location", etLocation.getText().toString(), new boolean[0]);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.UpdateOrder)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> orderDto) {
                        try {
                            String json = orderDto.body().toString();
                            JSONObject jsonObject = new JSONObject(orderDto.body().toString());
                            // msg is read before code here, so a reply without "msg" throws
                            // JSONException into the catch before even the timeout check runs.
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            //1001：登陆超时
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }

                            // Success shows a fixed message and returns result 1008 to the caller.
                            // Failure shows the server message and keeps the form open.
                            if (code == 1) {
                                new SweetAlertDialog(VoyageOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("提示")
                                        .setContentText("修改成功")
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                setResult(1008);//是否需要刷新订单
                                                finish();
                                            }
                                        }).show();
                            } else {
                                new SweetAlertDialog(VoyageOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();

                                            }
                                        }).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(VoyageOrderActivity.this, "网络故障");
                    }
                });
    }


    /**
     * Creates an empty hint list with an initial capacity of hintSize (8) and binds it to a simple
     * one-line list adapter.
     */
    private void getHintData() {

        hintData = new ArrayList<>(hintSize);
        hintAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,hintData);
    }

    @OnClick({
            R.id.iv_basetitle_back, R.id.et_arrive_time,
            R.id.lin_voyage, R.id.lin_submit_order, R.id.btn_choose_start, R.id.btn_choose_end,
            R.id.btn_choose_berth, R.id.lin_update_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.et_arrive_time://拟靠时间
                onYearMonthDayTimePicker(etArrive_time);
                break;

            // Opens the voyage list in mode 1003 for the same city. The pick comes back through
            // the result-code-1005 branch of onActivityResult.
            case R.id.lin_voyage:
                Intent intetn3 = new Intent(VoyageOrderActivity.this, LittleTrafficActivity.class);
                intetn3.putExtra("code", 1003);
                intetn3.putExtra("city_name", city_name);
                startActivityForResult(intetn3,101);
                break;
            // Both submit buttons only start validation. onValidationSucceeded then chooses
            // between create and update based on firstcode.
            case R.id.lin_submit_order://提交预约
                validator.validate();
                break;
            case R.id.lin_update_order://提交修改

                validator.validate();
                break;
            // The request codes 1100, 1102 and 1103 must stay in step with the berth branches of
            // onActivityResult, which use them to decide which field gets the chosen berth.
            case R.id.btn_choose_start://出发港
                Intent intetn1 = new Intent(VoyageOrderActivity.this, QueryBerthActivity.class);
                intetn1.putExtra("city_name", city_name);
                startActivityForResult(intetn1, 1100);
                break;
            case R.id.btn_choose_end://抵达港
                Intent intetn2 = new Intent(VoyageOrderActivity.this, QueryBerthActivity.class);
                intetn2.putExtra("city_name", city_name);
                startActivityForResult(intetn2, 1102);
                break;
            case R.id.btn_choose_berth://计划靠泊地
                Intent intetn4 = new Intent(VoyageOrderActivity.this, QueryBerthActivity.class);
                intetn4.putExtra("city_name", city_name);
                startActivityForResult(intetn4, 1103);
                break;
        }
    }


    /**
     * 日期转星期
     *
     * @param date
     * @return
     */
    public static String getWeekOfDate(Date date) {
        String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 indexes the array
        // from 周日. A Wednesday (4) becomes index 3, which is 周三.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] split = format.format(date).split("-");
        String aa = split[1] + "月" + split[2] + "日";
        aa += "  " + weekOfDays[dayOfWeek];
        return aa;
    }

    /**
     * Runs once the annotated fields pass. Each mode adds its own checks and then asks for
     * confirmation, and the request is sent only when the dialog is confirmed.
     */
    @Override
    public void onValidationSucceeded() {
        if (firstcode == 1001) {//来源 专航
            // For this city the berth and arrival time are also required, and each missing one
            // stops the flow with its own toast.
            if ("张家港市".equals(city_name)){
                if (StringUtils.isStrEmpty(etKaobodi.getText().toString())) {
                    ToastUtil.makeText(VoyageOrderActivity.this, "请选择计划靠泊地");
                    return;
                }
                if (StringUtils.isStrEmpty(etArrive_time.getText().toString())) {
                    ToastUtil.makeText(VoyageOrderActivity.this, "请选择计划靠泊时间");
                    return;
                }
            }
            new SweetAlertDialog(VoyageOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定添加订单吗？")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            // A listed-voyage booking is always type "1", and it keeps the
                            // voyage_number loaded in initvoyage.
                            order_type = "1";
                            confirmOrder();


                        }
                    })
                    .setCancelText("取消")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }else if(firstcode==1002){//修改订单
            // Edit mode applies the same city-specific checks before confirming, then calls
            // updateorder instead of confirmOrder.
            if ("张家港市".equals(city_name)){
                if (StringUtils.isStrEmpty(etKaobodi.getText().toString())) {
                    ToastUtil.makeText(VoyageOrderActivity.this, "请选择计划靠泊地");
                    return;
                }
                if (StringUtils.isStrEmpty(etArrive_time.getText().toString())) {
                    ToastUtil.makeText(VoyageOrderActivity.this, "请选择计划靠泊时间");
                    return;
                }
            }
            new SweetAlertDialog(VoyageOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定修改订单吗？")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            updateorder();

                        }
                    })
                    .setCancelText("取消")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }
         else if (firstcode == 1003) {//来源 包括  加油哪些
            new SweetAlertDialog(VoyageOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定添加订单吗？")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            //自定义订单用拟靠时间生成航次号
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                // Rebuilds the arrival time "yyyy-MM-dd HH:mm" as twelve digits
                                // yyyyMMddHHmm, which then serves as the custom order's voyage
                                // number. Its first eight digits later feed getTime. If parsing
                                // fails, voyage_number keeps its previous value.
                                Date date = format.parse(etArrive_time.getText().toString());
                                DateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
                                voyage_number = format1.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Service orders are always type "2", so confirmOrder takes the ports
                            // from the two port fields and sends the item's berth id.
                            order_type = "2";
                            confirmOrder();


                        }
                    })
                    .setCancelText("取消")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Each failing view that is a BootstrapEditText gets its collated message as an inline error.
     * Failures on other view types are not shown.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // 显示错误信息
            if (view instanceof BootstrapEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(new Date());
            today[0] = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, and the picker's selected month is 1-based, so 1 is
            // added.
            today[1] = calendar.get(Calendar.MONTH) + 1;
            today[2] = calendar.get(Calendar.DATE);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(2017, 01, 01);
        picker.setDateRangeEnd(2038, 11, 11);
        // Preselects the current moment, so an untouched picker returns now.
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 00);
        picker.setTimeRangeEnd(23, 59);

        picker.setTitleText("请选择");
        //年月日间的分隔线
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Writes the text as "year-month-day hour:minute". onValidationSucceeded parses
                // this form, and addTrafficVoyage slices it by position.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });

        picker.show();

    }

    /**
     * Converts the yyyyMMdd prefix of a voyage number to yyyy-MM-dd. A number shorter than eight
     * characters throws from substring. A prefix that does not parse leaves date null, and the
     * final format call then throws.
     */
    public static String getTime(String voyageNo) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sim1 = new SimpleDateFormat("yyyy-MM-dd");
        String s = voyageNo.substring(0, 8);
        Date date = null;
        try {
            date = sim.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sim1.format(date);
    }
}
