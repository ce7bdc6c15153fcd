/*
 * Screen for adding or editing a little-traffic boat order, with the mode taken from the "code"
 * extra. Code 1001 adds an order of type "1". Code 1003 adds an order of type "2" whose voyage
 * number is built from the arrival time. Code 1002 edits an existing order passed in as a
 * HistoryOrder. Picker activities return the start, end and berth choices as JSON strings that
 * onActivityResult decodes with Gson, and the partner list is loaded from the server, with checked
 * card numbers kept in Idcards. A submit click runs the Saripaar validator, then a confirmation
 * dialog, then confirmOrder or updateorder, which post the form and finish with result 1009 or
 * 1008.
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
import com.garnevio.ses.domain.DeptOrg2;
import com.garnevio.ses.domain.littletraffic.Berth2;
import com.garnevio.ses.domain.littletraffic.HistoryOrder;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.littletraffic.TrafficBean;
import com.garnevio.ses.domain.littletraffic.Voyage;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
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

/**
 * 添加或修改无航次订单
 */
public class NoVoyageOrderActivity extends BaseActivity implements Validator.ValidationListener {

    @NotEmpty(message = "船舶名称不能为空")
    @Order(3)
    BootstrapEditText etShipName;
    @NotEmpty(message = "所在船舶mmsi不能为空")
    @Order(4)
    BootstrapEditText etMmsi;
    @NotEmpty(message = "起始地不能为空")
    @Order(5)
    BootstrapEditText edtStartLocation;
    @NotEmpty(message = "目的地不能为空")
    @Order(6)
    BootstrapEditText edtEndLocation;

    /**
     * RecyclerView of partners, set up in initView. Its row callbacks add card numbers to Idcards
     * and remove them.
     */
    EasyRecyclerView linPartnerList;
    @NotEmpty(message = "拟靠泊位不能为空")
    @Order(1)
    BootstrapEditText etKaobodi;
    @NotEmpty(message = "拟靠时间不能为空")
    @Order(2)
    BootstrapEditText etArrive_time;
    BootstrapEditText etLocation;
    LinearLayout linSubmitOrder;
    LinearLayout linStartEnd;
    LinearLayout linUpdateOrder;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    TextView tvCommitOrder;
    @BindView(R.id.empty)
    EmptyView empty;
    List<MyPartner> list = new ArrayList<MyPartner>();
    /**
     * Full partner list for the current phone, decoded from the QueryPartner response in
     * getPartnerList.
     */
    private List<MyPartner> mData1 = null;
    /**
     * Partners already on the order being edited, filled by QueryPartnerByOrder with every entry
     * marked checked. getPartnerList reads it only in mode 1002.
     */
    private List<MyPartner> mData2 = null;
    /**
     * Voyage list field; nothing in this class reads or writes it.
     */
    private List<Voyage> mVoyage = null;
    private ChoosePartnerAdapter choosePartnerAdapter = null;
    /**
     * Card numbers of the chosen partners, in the order they were picked. confirmOrder and
     * updateorder join them with commas into the "cardno" parameter.
     */
    List<String> Idcards = new ArrayList<String>();
    private Validator validator;
    /**
     * Set to "1" or "2" in onValidationSucceeded just before confirmOrder runs. Value "2" makes
     * confirmOrder also send the start and end place names.
     */
    String order_type;
    //5 个属性：年 月 日 时 分
    int[] today = new int[5];
    /**
     * voyage_number is the order's own voyage, taken from the HistoryOrder in mode 1002 or built
     * from the arrival time in mode 1003. voyage_number1 is a voyage returned with result code
     * 1005, which updateorder prefers when it is present.
     */
    String voyage_number, voyage_number1;
    /**
     * Id of the order being edited, read from the HistoryOrder. QueryPartnerByOrder and
     * updateorder send it as "order_id".
     */
    String order_id;
    /**
     * Screen mode from the "code" extra: 1001 add, 1002 edit, 1003 add with a derived voyage
     * number. With any other value, a successful validation shows no dialog.
     */
    int firstcode;
    /**
     * City name from the starting intent. It is passed on to every picker activity and matched
     * against department names in getOrgCodeFromCity.
     */
    private String city_name;
    /*输入框提示内容的个数，默认为8*/
    private static int DEFAULT_HINT_SIZE = 8;
    /**
     * Initial capacity of the hint list built in getHintData.
     */
    private static int hintSize = DEFAULT_HINT_SIZE;
    private ArrayAdapter<String> autoCompleteAdapter;
    private List<String> autoCompleteData;
    private ArrayAdapter<String> hintAdapter;
    private List<String> hintData;
    private OrderVoyageSearchView searchView;
    private List<String> dbData = new ArrayList<>();
    private boolean isCreateBySelf = false;
    String upper_place = null;

    /**
     * The start and end choices keep the whole decoded bean, because confirmOrder reads several of
     * its fields, not just the name shown in the text box.
     */
    private TrafficBean selStartTraffic;
    private TrafficBean selEndTraffic;
    /**
     * Berth picked in the 1103 picker. When it is set, confirmOrder sends its uid and gt as a
     * temporary berth id.
     */
    private Berth2 selBerth;
    /**
     * Last resultCode seen by onActivityResult. onCreate compares it with 1005 before it builds
     * the partner list view.
     */
    int resultcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_little_traffic_order);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("交通艇预约");
        // Ship name and MMSI are pre-filled from Constants. They stay editable and are still
        // checked by the validator.
        etShipName.setText(Constants.SHIPNAME);
        etMmsi.setText(Constants.MMSI);
        // The activity is its own validation listener, so validator.validate() ends in either
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // SOFT_INPUT_ADJUST_PAN pans the window so the focused field stays visible above the
        // keyboard, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //获取从上一个页面传过来的数据
        Bundle bundle1 = this.getIntent().getExtras();
        if (bundle1 != null) {
            if (bundle1.getString("city_name") != null) {
                city_name = bundle1.getString("city_name");
            }
            // Checking get("code") first means a missing extra leaves firstcode at 0 rather than
            // reading a default from getInt.
            if (bundle1.get("code") != null) {
                firstcode = bundle1.getInt("code");
            }
            // In edit mode the "item" extra must be a HistoryOrder. Its voyage number and order id
            // are kept for updateorder.
            if (firstcode == 1002) {
                HistoryOrder order = (HistoryOrder) bundle1.getSerializable("item");
                voyage_number = order.getVoyage_number();
                order_id = order.getOrder_id();
            }
        }
        // initView creates choosePartnerAdapter, and getPartnerList's success callback writes into
        // it. The view setup therefore has to come before the request returns.
        if (resultcode != 1005) {
            initView();
        }
        // The partner list is requested on every create. Its success callback fills the adapter.
        getPartnerList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is stored whatever the request code was.
        resultcode = resultCode;
        if (resultCode == 1005) {
            // With result code 1005 the reply carries a Voyage under "item". Its number becomes
            // voyage_number1, which updateorder sends in place of the original voyage.
            voyage_number1 = ((Voyage) data.getSerializableExtra("item")).getVoyage_number();
        }
        // Berth picker reply: a Berth2 serialised as JSON under the "berth" key. Any decode
        // exception is swallowed, so the earlier selection and text stay as they were.
        if (requestCode == 1103) {//选择泊位
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String beanStr = bundle.getString("berth");
                    if (beanStr != null) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<Berth2>() {
                            }.getType();
                            Berth2 berth = gson.fromJson(beanStr, type);
                            if (berth != null) {
                                selBerth = berth;
                                String name = berth.getName();
                                // A berth with no name is shown with a placeholder text, so the
                                // validated berth field is never left empty by a picker reply.
                                etKaobodi.setText(name == null ? "未知" : name);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } else if (requestCode == 1100) {//选择起始地或目的地
            // Both location pickers use request code 1100. The "from" extra, which onViewClicked
            // sends as "start" or "end", tells which field the returned TrafficBean fills.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String beanStr = bundle.getString("berth");
                    String fromStr = bundle.getString("from");
                    if (beanStr != null && fromStr != null) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<TrafficBean>() {
                            }.getType();
                            TrafficBean bean = gson.fromJson(beanStr, type);
                            if (bean != null) {
                                // A reply whose "from" is neither "start" nor "end" is ignored. A
                                // decoded bean is kept only for the side it names.
                                if ("start".equals(fromStr)) {
                                    selStartTraffic = bean;
                                    String name = bean.getUp_place_name();
                                    // An empty place name is replaced by a placeholder, so the
                                    // start and end fields still pass the @NotEmpty check.
                                    name = !StringUtils.isStrEmpty(name) ? name : "未明确";
                                    edtStartLocation.setText(name);
                                } else if ("end".equals(fromStr)) {
                                    selEndTraffic = bean;
                                    String name = bean.getUp_place_name();
                                    name = !StringUtils.isStrEmpty(name) ? name : "未明确";
                                    edtEndLocation.setText(name);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }


    public void initView() {
        // Rows are stacked vertically by a vertical LinearLayoutManager, and a
        // horizontal-orientation divider is drawn between items.
        linPartnerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        linPartnerList.setLayoutManager(manager);
        // The adapter starts empty and is filled by getPartnerList from mData1, or from mData2 in
        // edit mode.
        choosePartnerAdapter = new ChoosePartnerAdapter(this);
        linPartnerList.setAdapter(choosePartnerAdapter);
        choosePartnerAdapter.setOnMyClickListener(new ChoosePartnerAdapter.OnMyItemClickListener() {
            @Override
            public void addPartnerListener(int position) {
                // Checking a row appends its card number to Idcards. Duplicates are not filtered
                // here.
                MyPartner admin = choosePartnerAdapter.getItem(position);
                String cardno = admin.getCardno();
                Idcards.add(cardno);
                System.out.println("Idcards>>>>>>" + Idcards.size());
            }

            @Override
            public void deletePartnerListener(int position) {
                MyPartner admin = choosePartnerAdapter.getItem(position);
                String cardno = admin.getCardno();
                // Unchecking a row removes entries equal to the row's card number from Idcards
                // while walking the list by index.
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
        // Shows the EmptyView in loading state. It is hidden again in the finally block on success
        // or in onError.
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Each request in this class sends the little-traffic token as a header. Every request
        // except updateorder also sends the user's phone as a form parameter.
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryPartner).headers(headers)
                .params(params).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed from a string, and code 1 means success. Code 1001
                        // hands over to fourFreeLoginTimeOut and returns, and the finally block
                        // still hides the loading view.
                        String ret = response.body().toString();

                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            } else if (code == 1) {
                                // The partner array is nested as a "list" string inside the "data"
                                // object. Both levels are parsed in turn, and a missing key throws
                                // JSONException, which the outer catch logs.
                                String dataValue = json.optString("data");

                                JSONObject data = new JSONObject(dataValue);
                                String list = data.getString("list");
                                // The anonymous TypeToken subclass keeps the generic
                                // ArrayList<MyPartner> type, so Gson builds MyPartner objects
                                // rather than maps.
                                Type listType = new TypeToken<ArrayList<MyPartner>>() {
                                }.getType();
                                try {
                                    Gson gson = new Gson();
                                    mData1 = gson.fromJson(list, listType);

                                    // In edit mode each partner whose card number appears in
                                    // mData2 is marked checked and its card is added to Idcards.
                                    // For example, with cards A, B, C loaded and mData2 holding B,
                                    // only B is checked and Idcards becomes [B]. This branch reads
                                    // mData2, which QueryPartnerByOrder fills before it calls this
                                    // method.
                                    if (firstcode == 1002) {
                                        for (int i = 0; i < mData1.size(); i++) {
                                            MyPartner admin = mData1.get(i);
                                            String cardno = admin.getCardno();
                                            for (int j = 0; j < mData2.size(); j++) {
                                                String cardno1 = mData2.get(j).getCardno();
                                                if (cardno.equals(cardno1)) {
                                                    admin.setIscheck(true);
                                                    Idcards.add(cardno1);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                if (mData1 != null) {

                                    // In edit mode the adapter shows the order's own partners from
                                    // mData2 rather than the full list. Re-setting the adapter
                                    // makes the RecyclerView rebind.
                                    if (firstcode == 1002) {
                                        choosePartnerAdapter.addAll(mData2);
                                        linPartnerList.setAdapter(choosePartnerAdapter);
                                    } else {
                                        choosePartnerAdapter.addAll(mData1);
                                        linPartnerList.setAdapter(choosePartnerAdapter);
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure a toast is shown and the loading view is hidden.
                        // The adapter keeps whatever it already held.
                        ToastUtil.makeText(NoVoyageOrderActivity.this, "网络故障,获取人员列表失败");
                        hideLoading();
                    }
                });

    }

    private void showTip(String msg) {
        // Shows a single-button dialog with the given message. It is used for the checks in the
        // update click path.
        AlertDialogUtil.showTipMsg(NoVoyageOrderActivity.this, "提示", msg, "好的");
    }

    public void confirmOrder() {


        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE);
        // Form fields are read from the text boxes at call time, so they reflect the text that
        // passed validation.
        params.put("voyage_number", voyage_number);
        params.put("ship_name", etShipName.getText().toString());
        params.put("mmsi", etMmsi.getText().toString());
        // Only order type "2" sends place names: the start bean's up_place_name and the end bean's
        // down_name.
        if ("2".equals(order_type)) {

            params.put("upper_place", selStartTraffic.getUp_place_name());
            params.put("down_place", selEndTraffic.getDown_name());
        }


        // berth_id is always taken from the start location's upper_place field, for both order
        // types.
        params.put("berth_id", selStartTraffic.getUpper_place());


        params.put("berth", etKaobodi.getText().toString());
        if (selBerth != null) {
            // The temporary berth id joins uid and gt with a pipe; uid 12 and gt 3 give "12|3".
            params.put("berth_linshi_id",selBerth.getUid()+"|"+selBerth.getGt());
        }
        params.put("plan_time", etArrive_time.getText().toString());
        params.put("plan_location", etLocation.getText().toString());
        params.put("order_type", order_type);
        // Card numbers are joined with commas and no trailing comma. [A, B, C] gives "A,B,C", and
        // an empty Idcards gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < Idcards.size(); i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(Idcards.get(i));
        }
        params.put("cardno", builder.toString());
        System.out.println("开始=" + new Date().toString());

        OkGo.<String>post(URLUtil.ConfirmOrder).
                headers(headers)
                .params(params).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String ret = response.body().toString();
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            // A login timeout returns before "msg" is read. For every other code,
                            // "msg" must be present or JSONException is thrown and logged.
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            String msg = json.getString("msg");
                            if (code == 1) {
                                new SweetAlertDialog(NoVoyageOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                // Result 1009 tells the calling screen an order was
                                                // added. The activity finishes only after the user
                                                // confirms the success dialog.
                                                setResult(1009);
                                                finish();
                                            }
                                        })
                                        .show();

                            } else {
                                // Any code other than 1 and 1001 shows the server's message in a
                                // warning dialog and keeps the form open for another try.
                                new SweetAlertDialog(NoVoyageOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures show a toast only. No dialog appears and the activity
                        // stays open.
                        ToastUtil.makeText(NoVoyageOrderActivity.this, "网络故障");
                    }
                });

    }

    /**
     * Fetches the partners on the order given by order_id. The list is filled in the callback,
     * which then calls getPartnerList so the edit-mode merge there finds mData2 set.
     */
    public List<MyPartner> QueryPartnerByOrder() {


        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE);
        // order_id comes from the HistoryOrder read in onCreate.
        params.put("order_id", order_id);
        System.out.println("开始=" + new Date().toString());

        OkGo.<String>post(URLUtil.QueryPartnerByOrder).headers(headers)
                .params(params).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String ret = response.body().toString();

                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            } else if (code == 1) {
                                String dataValue = json.optString("data");

                                JSONObject data = new JSONObject(dataValue);
                                String list = data.getString("list");
                                Type listType = new TypeToken<ArrayList<MyPartner>>() {
                                }.getType();
                                try {
                                    Gson gson = new Gson();
                                    mData2 = gson.fromJson(list, listType);

                                    // Every partner already on the order is marked checked, so the
                                    // adapter shows them as selected.
                                    for (int i = 0; i < mData2.size(); i++) {
                                        MyPartner admin = mData2.get(i);
                                        admin.setIscheck(true);
                                    }
                                    // getPartnerList is started only after mData2 is decoded, so
                                    // its edit-mode branch has data to compare against.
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
                        ToastUtil.makeText(NoVoyageOrderActivity.this, "网络故障");
                    }
                });

        return mData2;

    }

    public void updateorder() {


        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("order_id", order_id);

        // The original voyage is sent as "olderVoyage_number", and the chosen one as
        // "voyage_number".
        params.put("olderVoyage_number", voyage_number);

        // When no voyage came back with result code 1005, the original voyage is sent as the new
        // one too. The update then keeps the same voyage.
        if (voyage_number1 == null || "".equals(voyage_number1)) {
            voyage_number1 = voyage_number;
        }
        params.put("voyage_number", voyage_number1);


        // Builds the same comma-joined card list as confirmOrder, from the current Idcards.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < Idcards.size(); i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(Idcards.get(i));
        }
        params.put("cardno", builder.toString());
        params.put("ship_name", etShipName.getText().toString());
        params.put("mmsi", etMmsi.getText().toString());

        params.put("berth", etKaobodi.getText().toString());
        params.put("plan_time", etArrive_time.getText().toString());
        params.put("plan_location", etLocation.getText().toString());

        System.out.println("开始=" + new Date().toString());

        OkGo.<String>post(URLUtil.UpdateOrder).
                headers(headers)
                .params(params).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String ret = response.body().toString();

                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            // "msg" is read before "code" here. A response without "msg",
                            // including a timeout reply, fails with JSONException and is only
                            // logged.
                            String msg = json.getString("msg");
                            int code = json.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            } else if (code == 1) {

                                new SweetAlertDialog(NoVoyageOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("提示")
                                        .setContentText("修改成功")
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                // Result 1008 tells the calling screen the order was
                                                // changed.
                                                setResult(1008);
                                                finish();
                                            }
                                        })
                                        .show();

                            } else {
                                new SweetAlertDialog(NoVoyageOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(NoVoyageOrderActivity.this, "网络故障");
                    }
                });

    }

    public void loadingNormalDialog() {
        // The EmptyView may be missing from a layout, so both helpers check it for null. Here it
        // is shown with error type 1 until hideLoading.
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


    private void getHintData() {
        // The hint list gets an initial capacity of hintSize (8 by default). The adapter wraps
        // that same list object, so entries added to hintData appear in it.
        hintData = new ArrayList<>(hintSize);
        hintAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hintData);
    }

    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //设置默认时间
        Calendar c = Calendar.getInstance();
        try {
            Date date = new Date();
            c.setTime(date);
            // Calendar.MONTH is zero-based, so 1 is added to match the picker's month numbering;
            // March reads as 2 and is stored as 3.
            today[0] = c.get(Calendar.YEAR);
            today[1] = c.get(Calendar.MONTH) + 1;
            today[2] = c.get(Calendar.DAY_OF_MONTH);
            today[3] = c.get(Calendar.HOUR_OF_DAY);
            today[4] = c.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(this, 3);
        // Selectable dates run from the first day of 2017 to 11 November 2038, and times cover the
        // whole day, from 00:00 to 23:59.
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        // The picker opens on the current date and minute captured just above.
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        // Passing null labels removes the unit text next to each wheel.
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {


                // Writes "year-month-day hour:minute" into the field, the layout that mode 1003
                // later parses with the pattern yyyy-MM-dd HH:mm.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }


    private String getOrgCodeFromCity() {
        // Returns "" when the department list or city_name is null, or when no department name
        // contains the city.
        String org_code = "";
        if (Constants.DEPTLIST_FOUR_FREE != null) {
            if (city_name != null) {
                // One character is removed from the city name before matching, so the bare name
                // can be found inside a department name.
                String city = city_name.replace("市", "");
                for (int i = 0; i < Constants.DEPTLIST_FOUR_FREE.size(); i++) {
                    DeptOrg2 admin = Constants.DEPTLIST_FOUR_FREE.get(i);
                    // The loop does not stop on a match, so the last matching department's org
                    // code is the one returned.
                    if (admin.getDep_name().contains(city)) {
                        org_code = admin.getDep_org();
                    }
                }

            }
        }
        return org_code;

    }


    @OnClick({R.id.lin_update_order, R.id.lin_submit_order, R.id.et_arrive_time, R.id.iv_basetitle_back, R.id.btn_choose_start, R.id.btn_choose_end, R.id.btn_choose_berth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //添加订单
            case R.id.lin_submit_order:
                // Adding goes straight to validation. Mode and order type are decided later in
                // onValidationSucceeded.
                validator.validate();

                break;
            //"计划到泊时间"设置
            case R.id.et_arrive_time:
                onYearMonthDayTimePicker(etArrive_time);


                break;
            //返回按钮
            case R.id.iv_basetitle_back:
                finish();
                break;
            //更新订单
            case R.id.lin_update_order:
                // Updating first checks start, end and at least one chosen partner with tip
                // dialogs, and only then runs field validation.
                if (selStartTraffic == null) {
                    showTip("您还未选择起始地");
                    return;
                } else if (selEndTraffic == null) {
                    showTip("您还未选择目的地");
                    return;
                } else if (Idcards.isEmpty()) {
                    showTip("您还未选择人员");
                    return;
                }
                validator.validate();
                break;
            case R.id.btn_choose_start:
                // Only the start picker gets an org_code, derived from the city. Both location
                // pickers share request code 1100 and differ by the "from" extra.
                Intent intent = new Intent(this, TrafficBerthListActivity.class);
                intent.putExtra("city_name", city_name);
                intent.putExtra("from", "start");
                intent.putExtra("org_code", getOrgCodeFromCity());
                startActivityForResult(intent, 1100);
                break;
            case R.id.btn_choose_end:
                Intent intent1 = new Intent(this, TrafficBerthListActivity.class);
                intent1.putExtra("city_name", city_name);
                intent1.putExtra("from", "end");
                startActivityForResult(intent1, 1100);
                break;
            case R.id.btn_choose_berth:
                // The berth picker answers on request code 1103 with a Berth2 JSON string.
                Intent intent2 = new Intent(this, QueryBerthActivity2.class);
                intent2.putExtra("city_name", city_name);
                startActivityForResult(intent2, 1103);
                break;
        }
    }


    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // into weekDays, which starts with Sunday. A Sunday gives index 0 and the first entry.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        // The date is formatted as yyyy-MM-dd and split on "-", so dates[1] is the month and
        // dates[2] the day. These are joined with their suffixes and followed by two spaces and
        // the weekday.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(dt);
        String[] dates = date.split("-");
        String date1 = dates[1] + "月" + dates[2] + "日";
        date1 += "  " + weekDays[w];
        return date1;
    }

    @Override
    public void onValidationSucceeded() {
        // Each mode shows a confirmation dialog. Nothing is sent unless the user presses confirm,
        // and cancel only closes the dialog.
        if (firstcode == 1001) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定添加订单吗？")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            // order_type is set inside the confirm handler, just before
                            // confirmOrder reads it.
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
        } else if (firstcode == 1002) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定修改订单吗？")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            // Edit mode sends the update with no order_type, using the voyage
                            // chosen or kept in updateorder.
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

        } else if (firstcode == 1003) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定添加订单吗？")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date = null;
                            try {
                                // The arrival text is parsed as yyyy-MM-dd HH:mm and rewritten as
                                // yyyyMMddHHmm, giving a 12-digit voyage number. If parsing fails,
                                // the previous voyage_number stays and the order is still sent.
                                date = dateFormat.parse(etArrive_time.getText().toString());
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                                String departureTime = format.format(date);
                                voyage_number = departureTime;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Mode 1003 sends order type "2", so confirmOrder also includes the
                            // start and end place names.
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

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            // Each failed rule carries its view and message. Only BootstrapEditText views get the
            // message set as an inline error on the field.
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof BootstrapEditText) {
                ((EditText) view).setError(message);
            }
        }
    }
}
