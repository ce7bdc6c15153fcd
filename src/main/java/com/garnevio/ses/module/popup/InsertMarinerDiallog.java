/*
 * Builds a dialog for adding a crew member to a ship by hand: it shows the person's ID card number
 * and name, loads their certificates from the server into a duty spinner, and on submit runs a
 * chain of three HTTP requests. In onCreate, InitView binds the views, then
 * queryInLandCertsByCardNo fills either matchCrewsList or matchCrew and sets spinnerContent. The
 * submit button validates the form and calls WhetherOffice, which moves on to SelfOffice only when
 * the person holds no post or serves on another ship. SelfOffice picks the certificate that
 * matches the chosen duty and calls queryStandRoles, which posts the crew record, passes it to the
 * DoMatchPresenter on success and dismisses the dialog. The pool map stops a second post for the
 * same card number.
 */
package com.garnevio.ses.module.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.OnlineCrewBean;
import com.garnevio.ses.activity.face.bean.ShipInfoBean;
import com.garnevio.ses.domain.match0.MatchCrew;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.doMatch.DoMatchPresenter;
import com.garnevio.ses.mvp.doMatch.IDoMatchView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动添加船员信息
 */
public class InsertMarinerDiallog extends Dialog implements IDoMatchView {
    EmptyView empty;
    TextView etMarinerName;
    EditText etDutyName;
    ListView listView;
    TextView etMarinerIdCard;
    RoundButton btSubmit;
    Context context;
    View rootView;
    /**
     * Candidate duty names that initListView filters. While it is empty, initListView returns at
     * once and the suggestion list never shows.
     */
    List<String> remarkList = new ArrayList<>();
    /**
     * The filtered suggestions currently shown. It is replaced on every filter, and the item click
     * listener reads it at click time, so a position always indexes the latest list.
     */
    List<String> nowList = new ArrayList<>();
    DoMatchPresenter doMatchPresenter;
    private PriorityListener listener;
    /**
     * Filled when the certificate response holds a "child" array. SelfOffice takes the
     * multi-certificate branch when this list is not empty.
     */
    ArrayList<MatchCrew> matchCrewsList = new ArrayList<>();
    /**
     * Used by SelfOffice only when matchCrewsList is empty, meaning the server returned a single
     * certificate object instead of a "child" array.
     */
    MatchCrew matchCrew = new MatchCrew();
    ArrayList<MatchCrew> matchCrewsChildList = null;

    String personId;
    String name;
    /**
     * Sent to the server as the "mmsi" parameter in both WhetherOffice and queryStandRoles.
     */
    String mssi;
    String shipId;
    String shipName;
    NiceSpinner SpinnerDuty;
    TextView tvMarinerIdCard;
    /**
     * The selected duty in the form "level/position". It stays "" until certificates load, and the
     * submit check rejects it while it is empty.
     */
    String spinnerContent = "", urlBase64;
    /**
     * Maps an ID card number to the mark "1" while a post for that card is in flight or done. It
     * is final, so one map lives as long as the dialog.
     */
    final Map<String, String> pool = new HashMap();
    /**
     * Holds the same list object as Constants.RereportCrewList. The assignment copies the
     * reference, not the list.
     */
    ArrayList<MatchCrewInfo> reportCrewList;

    /**
     * This constructor and the next leave personId, name, mssi, shipId, shipName and urlBase64 at
     * null, so onCreate loads certificates for a null card number.
     */
    public InsertMarinerDiallog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected InsertMarinerDiallog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The only constructor that stores a PriorityListener. The data fields stay null here too.
     */
    public InsertMarinerDiallog(Context context, PriorityListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fills every field that onCreate and the submit chain read. mssi is sent as mmsi, and
     * urlBase64 is sent as imageUrl.
     */
    public InsertMarinerDiallog(Context context, String personId, String name, String mssi, String shipId, String shipName, String urlBase64) {
        super(context);
        this.context = context;
        this.personId = personId;
        this.name = name;
        this.mssi = mssi;
        this.shipId = shipId;
        this.shipName = shipName;
        this.urlBase64 = urlBase64;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(context, R.layout.dialog_insert_mariner, null);
        setContentView(rootView);
        // The presenter is built on the host context, not on this dialog, so the context must
        // implement IDoMatchView or the cast throws ClassCastException.
        doMatchPresenter = new DoMatchPresenter((IDoMatchView) context);
        // Must run before the setText calls below, because the view fields are null until InitView
        // binds them.
        InitView();

        etMarinerIdCard.setText(personId);
        etMarinerName.setText(name);
        // Starts the certificate load right away. Until it returns, spinnerContent is "" and
        // submit is blocked by the duty check.
        queryInLandCertsByCardNo(personId);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // These are raw pixel values, not dp, so the dialog's on-screen size depends on the device
        // density.
        params.height = 1200;
        params.width = 1000;
        window.setAttributes(params);
        // Filtering runs on each click of the duty field, not on each keystroke. It uses the
        // trimmed current text.
        etDutyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = etDutyName.getText().toString().trim();
                initListView(string);
            }
        });

        reportCrewList = Constants.RereportCrewList;

        // Wires the submit button. pool is then emptied so duplicate checks start from no marks
        // when the content is created.
        Click();
        pool.clear();
    }

    public void InitView() {
        // The name and card fields are plain TextViews filled from the constructor arguments. The
        // submit handler reads them back for validation.
        etMarinerName = findViewById(R.id.et_mariner_name); //姓名
        etDutyName = findViewById(R.id.et_duty_name);
        listView = findViewById(R.id.search_history_lv);
        etMarinerIdCard = findViewById(R.id.et_mariner_idCard); //省份证号
        btSubmit = findViewById(R.id.bt_submit);
        empty = findViewById(R.id.Info_empty);
        SpinnerDuty = findViewById(R.id.spinner_duty);
        tvMarinerIdCard = findViewById(R.id.tv_mariner_idCard);

    }

    /**
     * Null-guarded because it can run before the views are bound. The error type 1 is passed to
     * EmptyView as it stands.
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
     * Keeps the entries of remarkList that contain the typed text as a substring. Example: with
     * remarkList ["Chief","Captain"] and text "Ch", nowList becomes ["Chief"] and the list is
     * shown. Empty text hides the list.
     */
    private void initListView(String name) {
        if (remarkList.size() == 0) {
            return;
        }
        if ("".equals(name)) {
            listView.setVisibility(View.GONE);
            return;
        }
        //关键词先清空
        nowList = new ArrayList<>();
        for (int i = 0; i < remarkList.size(); i++) {
            if (remarkList.get(i).contains(name)) {
                nowList.add(remarkList.get(i));
            }
        }
        if (nowList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
        // ArrayAdapter needs an array, so the filtered list is copied into one that has exactly
        // nowList.size() slots.
        String[] array = new String[nowList.size()];
        final String[] newArray = nowList.toArray(array);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_search_duty, newArray);
        listView.setAdapter(adapter);
        //单击每一条的事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen suggestion into the duty field and closes the list. It does
                // not change spinnerContent, which is what submit checks.
                etDutyName.setText(nowList.get(position));
                listView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * ***************************************查询证书*******************************************
     */
    private void queryInLandCertsByCardNo(String cardNo) {
        // Shows the loading view, then fetches the certificates for cardNo. The request is tagged
        // with this dialog so OkGo can cancel it by tag.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("idcardno", cardNo);
        ((GetRequest)((GetRequest)((GetRequest) OkGo.get(URLUtil.MATCH_getDutyByCardId)
                .headers(headers))
                .params(params))
                .tag(this))  //添加当前请求的标签
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body().toString();
                            if (str == null || "".equals(str)) {
                            }
                            JSONObject jsonObject = isJson(str); //判断是否为json
                            // Only code "1" with a "data" field fills the spinner. Any other code
                            // leaves spinnerContent at "" and the form cannot be submitted.
                            if (jsonObject.has("code")) {
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    if (jsonObject.has("data")) {
                                        String data = jsonObject.getString("data");
                                        JSONObject json = isJson(data);
                                        // A "child" array means there are several certificates.
                                        // Each one is parsed into matchCrewsList and listed in the
                                        // spinner.
                                        if (json.has("child")) {
                                            String child = json.getString("child");
                                            JSONArray jsonArray = new JSONArray(child);
                                            Type type1 = new TypeToken<ArrayList<MatchCrew>>() {
                                            }.getType();
                                            try {
                                                matchCrewsList = new Gson().fromJson(jsonArray.toString(), type1);
                                                ArrayList<String> dataset = new ArrayList<>();
                                                if (matchCrewsList != null) {
                                                    for (int i = 0; i < matchCrewsList.size(); i++) {
                                                        MatchCrew matchCrew2 = matchCrewsList.get(i);
                                                        String CertPosiName = matchCrew2.getCertPosiName(); //3/O
                                                        // Each spinner entry is the level name, a slash,
                                                        // then the position name. Example: level "A" with
                                                        // position "3/O" gives "A/3/O", which SelfOffice
                                                        // splits at the first slash.
                                                        dataset.add(matchCrew2.getCertLevelName() + "/" + CertPosiName);
                                                    }
                                                    InitSpinnerData(dataset);
                                                    // Selects the first certificate by default, so
                                                    // submit can go ahead without the user touching the
                                                    // spinner.
                                                    spinnerContent = dataset.get(0);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else { //单个证书
                                            // A single certificate is parsed into matchCrew, and
                                            // matchCrewsList is left as it was. An empty list
                                            // makes SelfOffice use matchCrew.
                                            Type type1 = new TypeToken<MatchCrew>() {
                                            }.getType();
                                            try {
                                                matchCrew = new Gson().fromJson(data, type1);
                                                ArrayList<String> dataset = new ArrayList<>();
                                                if (matchCrew != null) {
                                                    String CertPosiName = matchCrew.getCertPosiName(); //3/O
                                                    dataset.add(matchCrew.getCertLevelName() + "/" + CertPosiName);
                                                    InitSpinnerData(dataset);
                                                    spinnerContent = dataset.get(0);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading the response shows a toast. The finally
                            // block below then hides the loading view on every path.
                            ToastUtil.makeText(context, "获取数据异常");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or server error the spinner stays empty, so the form cannot
                        // be submitted.
                        ToastUtil.makeText(context, "请求超时");
                        hideLoading();
                    }


                });

    }

    /**
     * Each call adds another item click listener. The listener reads the dataset passed to this
     * call, so the position maps to the shown entries.
     */
    public void InitSpinnerData(ArrayList<String> dataset) {
        SpinnerDuty.attachDataSource(dataset);
        SpinnerDuty.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spinnerContent = dataset.get(position);
            }
        });
    }

    /**
     * Returns the parsed object, or null when the text is not a valid JSON object.
     */
    public JSONObject isJson(String content) {
        // 根据strJson的内容来判断是否为json
        JSONObject jsonStr;
        try {
            jsonStr = new JSONObject(content);
            return jsonStr;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Checks run in a fixed order and the first failure shows a toast and stops: name, card
     * length, card format, duty. Only then does the office check begin.
     */
    public void Click() {
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //姓名
                String name = etMarinerName.getText().toString().trim();
                if ("".equals(name) || name == null) {
                    ToastUtil.makeText(context, "姓名不能为空！");
                    return;
                }
                //身份证
                String idCard = etMarinerIdCard.getText().toString().trim();
                // Accepts exactly 18 characters. For example, a 17-character number is rejected
                // here before the format check runs.
                if (idCard.isEmpty() || idCard.length() != 18) {
                    ToastUtil.makeText(context, "请输入正确的身份证号！");
                    return;
                }
                //判断身份证号码
                if (idCard.length() == 18 && !RegexUtils.isIDCard18Exact(idCard)) {
                    ToastUtil.makeText(context, "请输入真实的身份证号！");
                    return;
                }

                //职务
                if (spinnerContent.equals("")) {
                    ToastUtil.makeText(context, "职务不能为空！");
                    return;
                }

                // Only the card number and mssi go to the office check. The crew name sent later
                // by queryStandRoles is the name field from the constructor, not the name
                // validated here.
                WhetherOffice(idCard, mssi);
            }
        });

    }

    /**
     * Posts the crew record with the chosen duty and level. Only the first call for a card number
     * is sent, as the pool check below decides.
     */
    public void queryStandRoles(String shipName, String shipId, String mmsi, String crewCradNo,
                                String crewName, String shipDutyCode, String shipDuty, String certLevel) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipName", shipName);
        params.put("shipId", shipId);
        params.put("mmsi", mmsi);
        params.put("crewCradNo", crewCradNo);
        params.put("crewName", crewName);
        params.put("shipDutyCode", shipDutyCode);
        params.put("shipDuty", shipDuty);
        params.put("certLevel", certLevel);
        // A null image is sent as an empty string, so the parameter is always present.
        params.put("imageUrl", urlBase64 == null ? "" : urlBase64);
        // reportId is added only when Constants.checkState is set.
        if (Constants.checkState != null)
            params.put("reportId", Constants.checkState);
        Log.i("data", crewCradNo);
        // The pool map deduplicates by ID card number: the first call for a card number marks it
        // with "1" and sends the request, and later calls for that card return early. pool is
        // cleared in onCreate, and a card's mark is removed when its request fails so it can be sent again.
        if (!StringUtils.isStrNotEmpty(pool.get(crewCradNo))) {
            pool.put(crewCradNo, "1");
        }else return;
        System.out.println("开始=" + new Date().toString());
        ((PostRequest)((PostRequest)((PostRequest) OkGo.post(URLUtil.HoldOfficeReturn)
                .headers(headers))
                .params(params))
                .tag(this))  //添加当前请求的标签
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The message shown at the end. Example: msg "error X" with code "0" shows
                        // "error X", and code "1" shows the add-success text whatever msg says.
                        String isRight = "没有查询到";
                        String image = null, shipType = null, shipLevel = null;
                        try {
                            String str = response.body().toString();
                            Log.i("list", str);
                            if (str == null || "".equals(str)) {
                                return;
                            }
                            System.out.println(str);
                            JSONObject jsonObject = isJson(str); //判断是否为json
                            if (jsonObject.has("msg")) {
                                try {
                                    String msg = jsonObject.getString("msg");
                                    if (!msg.equals("查询成功")) {
                                        isRight = msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject.has("code")) {
                                    if (jsonObject.getString("code").equals("1")) {
                                        isRight = "新增成功";
                                        if (jsonObject.has("data")) {
                                            // imageUrl, shipType and shipLevel come from "data".
                                            // The values are only read when "data" is present.
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            image = data.getString("imageUrl");
                                            shipType = data.getString("shipType");
                                            shipLevel = data.getString("shipLevel");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                        } finally {
                            // This finally block runs after the early return for an empty body and
                            // after parse errors. So every response shows a tip and dismisses the
                            // dialog, and only a success inserts the record.
                            if (isRight.equals("新增成功")) {
                                OnlineCrewBean addCrewBean = new OnlineCrewBean();
                                addCrewBean.setCrewCradNo(crewCradNo);
                                addCrewBean.setCrewName(crewName);
                                addCrewBean.setMmsi(mmsi);
                                addCrewBean.setShipId(shipId);
                                addCrewBean.setShipDuty(shipDuty);
                                addCrewBean.setShipDutyCode(shipDutyCode);
                                // A missing image URL is stored as "1", and a missing ship type or
                                // level is stored as "无".
                                addCrewBean.setImageUrl(image == null ? "1" : image);
                                addCrewBean.setResult("1");
                                addCrewBean.setShipName(shipName);
                                addCrewBean.setCertLevel(certLevel);
                                ShipInfoBean usShipInfo = new ShipInfoBean();
                                usShipInfo.setMmsi(mmsi);
                                usShipInfo.setShipName(shipName);
                                usShipInfo.setShipId(shipId);
                                usShipInfo.setShipType(shipType == null ? "无" : shipType);
                                usShipInfo.setShipLevel(shipLevel == null ? "无" : shipLevel);
                                // Publishes the ship info globally through Constants before the
                                // presenter inserts the crew record.
                                Constants.shipInfoBean = usShipInfo;
                                doMatchPresenter.InsertCrewInfo(addCrewBean);
                            }
                            showTips(isRight);
                            dismiss();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Clears the card's mark so the same card can be posted again. The dialog
                        // stays open on this path.
                        pool.remove(crewCradNo);
                        showTips("请求超时");
                    }
                });


    }

    /**
     * Asks the server whether the card holder already holds a post, checked against this mmsi. The
     * reply decides whether the add goes ahead.
     */
    public void WhetherOffice(String idCardNo, String mmsi) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("idCardNo", idCardNo);
        params.put("mmsi", mmsi);
        Log.i("WhetherOffice", idCardNo + "省份证");
        Log.i("WhetherOffice", mmsi + "mmsi码");
        System.out.println("开始=" + new Date().toString());
        ((GetRequest)((GetRequest)((GetRequest) OkGo.get(URLUtil.WhetherOffice)
                .headers(headers))
                .params(params))
                .tag(this))  //添加当前请求的标签
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String isRight = "没有查询到";
                        try {
                            String str = response.body().toString();
                            Log.i("list", str);
                            if (str == null || "".equals(str)) {
                                showTips("没有查询到");
                                return;
                            }
                            System.out.println(str);
                            JSONObject jsonObject = isJson(str); //判断是否为json
                            if (jsonObject.has("data")) {
                                try {
                                    // "data" 0 means no post, 1 means already on this ship, 2
                                    // means on another ship. Any other number, or a missing field,
                                    // keeps the default "nothing found".
                                    switch (jsonObject.getInt("data")) {
                                        case 0:
                                            isRight = "没有任职";
                                            break;
                                        case 1:
                                            isRight = "已在本船任职";
                                            break;
                                        case 2:
                                            isRight = "已在其他船舶任职";
                                            break;
                                        default:
                                            isRight = "没有查询到";
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                        }
                        // The add goes ahead for no post or another ship. Being on this ship, or
                        // no answer, only shows the message. After a parse error, "获取数据异常" is
                        // followed by "没有查询到".
                        if (isRight.equals("没有任职") || isRight.equals("已在其他船舶任职")) {
                            SelfOffice(idCardNo);
                        } else {
                            showTips(isRight);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                    }
                });


    }

    public void showTips(String tips) {
        // Shows a tip dialog titled "提示" with the given text and a single "知道了" button.
        AlertDialogUtil.showTipMsg(context, "提示", tips, "知道了");
    }

    /**
     * 自己任职风控
     *
     * @param idCardNo //身份证号
     */
    public void SelfOffice(String idCardNo) {
        // spinnerContent has the form "level/position", built from getCertLevelName() + "/" +
        // getCertPosiName() when certificates load; split[0] is the level and split[1] the
        // position name. Example: "A/3/O" splits at the first slash only, so split[1] is the full
        // position "3/O".
        String[] split = spinnerContent.split("/", 2);
        // Every certificate whose position matches the chosen one triggers queryStandRoles. The
        // pool mark set on the first call makes any later matches for the same card return early.
        if (matchCrewsList.size() > 0) {
            for (int i = 0; i < matchCrewsList.size(); i++) {
                MatchCrew matchCrewChild = matchCrewsList.get(i);
                // split[1] is compared with each certificate's position name, and that
                // certificate's getCertPosi() is sent as the duty code.
                String CertPosiName = split[1];
                if (CertPosiName.equals(matchCrewChild.getCertPosiName())) {
                    String crewCradNo = idCardNo;
                    String crewName = name;
                    String level = split[0];
                    String shipDutyCode = matchCrewChild.getCertPosi();
                    String shipDuty = CertPosiName;
                    queryStandRoles(shipName, shipId, mssi, crewCradNo, crewName,
                            shipDutyCode, shipDuty, level);
                }
            }
        } else {
            // The single-certificate path takes the same steps as above, but for matchCrew.
            if (matchCrew != null) {
                String CertPosiName = split[1];
                if (CertPosiName.equals(matchCrew.getCertPosiName())) {
                    String crewCradNo = idCardNo;
                    String crewName = name;
                    String level = split[0];
                    String shipDutyCode = matchCrew.getCertPosi();
                    String shipDuty = CertPosiName;
                    queryStandRoles(shipName, shipId, mssi, crewCradNo, crewName,
                            shipDutyCode, shipDuty, level);
                }
            } else {
                // Shown only when there is no certificate list and matchCrew is null.
                Toast.makeText(context, "没有职位参数", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * The callback interface that a host passes through the (Context, PriorityListener)
     * constructor. It is stored in listener with two methods, one for crew info and one for ship,
     * mmsi and card number.
     */
    public interface PriorityListener {
        void setActivityText(MatchCrewInfo info);

        void showMessage(String shipId, String mmsi, String cardNo);
    }

    /**
     * These IDoMatchView methods are empty. The presenter was built on the host context, so its
     * callbacks reach the host rather than this dialog.
     */
    @Override
    public void showMatchCrewInfo(ArrayList<MatchCrewInfo> info) {

    }

    @Override
    public void InsertCrew(OnlineCrewBean info) {

    }

    @Override
    public void showMessage(MatchCrewInfo crewInfo, MatchRole role) {

    }
}
