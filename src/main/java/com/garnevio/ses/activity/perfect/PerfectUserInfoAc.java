/*
 * Lets a logged-in ship user fill in and submit the ship profile: ship name, MMSI, nationality,
 * ship type, people on board, contact name and a list of collection bins. onCreate loads the
 * nation and ship-type choices from cached ConstantsP lists or through the presenter, pre-fills
 * the form from ConstantsP.JCJ_LOGIN_USER, and for callers marked "home" or "apply" restores saved
 * bins through getStorage. Picking a ship in the search screen comes back through onActivityResult
 * and replaces the fields and bins. Bins are kept twice, as views in llCollectBin and as entries
 * in detailHashMap under the same integer key. Confirm runs Saripaar validation, then a
 * confirmation dialog, then doSubmit posts JSON, and on success getUserInfo reloads the user,
 * merges the submitted values, saves it to shared preferences and closes the screen.
 */
package com.garnevio.ses.activity.perfect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.pollute.apply.DoPolluteApplyActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumNation;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.domain.cj.PoluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.StorageBean;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.domain.storage.CreateBin;
import com.garnevio.ses.domain.trans.PolluteShip;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.perfect.DoPerfectPresenter;
import com.garnevio.ses.mvp.perfect.IDPerfectView;
import com.garnevio.ses.ui.OnePolluteBinView;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TakePhotoOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import ezy.ui.view.RoundButton;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName PerfectUserInfoAc
 * @Description 完善信息
 */
public class PerfectUserInfoAc extends BaseActivity implements IDPerfectView, Validator.ValidationListener {

    /**
     * Saripaar validator over the annotated EditText fields, created at the end of onCreate. The
     * Order values set the sequence in which the rules are checked. btn_confirm calls validate(),
     * and a pass leads to toSubmit.
     */
    private Validator validator;
    private List<MyPartner> mData1 = new ArrayList<>();
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ib_basetitle_query)
    ImageButton ibtnBasetitleQuery;

    /**
     * Required ship name, filled from the login user or from a ship picked in the search screen.
     */
    @NotEmpty(message = "填写船舶")
    @Order(1)
    @BindView(R.id.et_pollute_ship)
    EditText etPolluteShip;
    /**
     * MMSI must be non-empty and at most 12 characters. The length rule has an empty message, so a
     * too-long value shows no text of its own.
     */
    @Length(max = 12, message = "")
    @NotEmpty(message = "填写MMSI")
    @Order(2)
    @BindView(R.id.et_mmsi)
    EditText etMmsi;
    /**
     * Displays the chosen nationality. The non-empty check passes at once because onCreate writes
     * the default name here. The value submitted is shipNationBean's key, not this text.
     */
    @NotEmpty(message = "选择国籍")
    @Order(3)
    @BindView(R.id.et_ship_nation)
    EditText etShipNation;
    /**
     * Display of the selected ship type. doSubmit reads shipType, so typed text alone has no
     * effect on what is sent.
     */
    @NotEmpty(message = "选择船舶分类")
    @Order(4)
    @BindView(R.id.et_ship_type)
    EditText etShipType;
    /**
     * Has no annotation. doSubmit checks it by hand and rejects text that is not a number, or that
     * parses to 0.
     */
    @BindView(R.id.et_people_online)
    EditText etPeopleOnline;
    /**
     * Contact name, checked last because of its higher Order value. It is pre-filled with the
     * login user's name and submitted as compPhoneName.
     */
    @NotEmpty(message = "输入联系人姓名")
    @Order(11)
    @BindView(R.id.et_ship_contact)
    EditText etShipContact;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_close)
    Button btnClose;
    /**
     * Shows the ship id or cncode. It is not part of the submit JSON, but after a successful
     * submit its text is stored as the login user's cncode.
     */
    @BindView(R.id.et_cncode)
    EditText etCncode;
    /**
     * Overlay used as the loading indicator by showLoading, loadingNormalDialog and hideLoading.
     */
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * Opens QueryShipsByPerfectActivity so the user can pick a ship whose data replaces the form.
     */
    @BindView(R.id.btn_sel_ship)
    RoundButton btnSelShip;

    @BindView(R.id.sc_main)
    ScrollView scMain;

    /**
     * Filled by initDateTime with year, 1-based month, day, 24-hour hour and minute, in that
     * order.
     */
    int today[] = new int[5];//年，月，日，时，分

    private int selActionMode = -1;
    private int selUser = -1;
    ArrayList<CommonDict> actionModeList = new ArrayList<>();

    // 选择单个图片或者拍照时，图片裁切的最大宽高，压缩的最大大小，单张图片的最多选择张数
    private int maxSize = 102400, picHeight = 700, picWidth = 700, limitSel = 4;
    private int cropHeight = 700, cropWidth = 700;

    /**
     * Camera folder under the external storage DCIM directory, with a trailing separator, computed
     * once when the activity object is created.
     */
    private String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    private String filename = "";

    private boolean isTake = false;

    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();

    private TakePhoto takePhoto;
    private PhotoAdapter photoAdapter;


    //类型，
    private ArrayList<CommonDict> nationList = new ArrayList<>();
    /**
     * Source list for the ship-type action sheet. The sheet rows are built in the same order, so a
     * tapped position indexes this list directly. initUserData also searches it for the saved type
     * code.
     */
    private ArrayList<CommonDict> shipTypeList = new ArrayList<>();
    private ArrayList<WorkPlaceBean> berthList = new ArrayList<>();
    //数据
    private CommonDict shipNationBean = null;
    /**
     * Selected ship type. It is null until initShipType picks an inland default, the user picks
     * one, a saved code matches, or a chosen ship supplies one. doSubmit refuses to send while it
     * is null.
     */
    private CommonDict shipType = null;
    private DoPerfectPresenter presenter;
    /**
     * Caller tag taken from the intent extra "from". "home" and "apply" turn on pre-filling from
     * the login user, and getUserInfo uses the tag to decide how the screen closes.
     */
    private String from = "";
    List<WorkPlaceBean.ServiceTypeEntity> poluteTypeList = new ArrayList<>();
    ArrayList<PoluteDetail> typeDetailList = new ArrayList<>();
    ArrayList<CompanyReceiveShip> receiveShips = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();


    /**
     * Keeps the latest tip dialog so showTipDialog can dismiss it before opening a new one.
     */
    private SweetAlertDialog tipDialog = null;
    private List sUnits = new ArrayList<>();//单位
    private ArrayAdapter<String> adapterUnit = null;
    /**
     * Counter used for bin keys. It only increases, even after deletes or after a chosen ship
     * clears the list, so a key is never reused and each view's tag stays tied to its own map
     * entry.
     */
    private int nowDetialIndex = 0;
    /**
     * Bins to submit, keyed by the same integer stored as each bin view's tag. Iteration follows
     * HashMap order, so the submitted bin array is not guaranteed to follow the order in which
     * bins were added.
     */
    private HashMap<Integer, CreateBin> detailHashMap = new HashMap<>();
    /**
     * Add-bin dialog, built once in onCreate when pollution types are cached. btn_add_bin shows
     * it.
     */
    TDialog dialogDetail = null;
    /**
     * Unit list behind the dialog's unit spinner. The confirm handler indexes it with the spinner
     * position, so it must be the same list that was last given to that spinner's adapter.
     */
    List<String> listUnit0 = new ArrayList<>();

    /**
     * Views are bound before anything touches them. Ship types are set before initUserData so a
     * saved type code can be matched against shipTypeList, and the validator is created last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_user_info);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("完善信息");
        Bundle bundle = getIntent().getExtras();
        // Without the extra, from stays "", which skips pre-filling and makes getUserInfo close
        // with result code 4.
        if (bundle != null && bundle.get("from") != null) {
            from = bundle.getString("from");
        }
        // Pan mode moves the window instead of resizing it when the keyboard opens, so the scroll
        // layout keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new DoPerfectPresenter(this);
        // Fills the fallback unit lists. This must come before addPolluteDetail, whose unit
        // spinner falls back to solidlistUnit.
        initUnitSpinner();
        //获取国籍类型
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() != 0) {
            // A cached non-empty list builds the nation picker immediately. Otherwise the
            // presenter is asked to query the nation dictionary by its type code.
            this.initNation(ConstantsP.NATION_LIST);
        } else {
            presenter.queryDict(DictAllEnum.NATION.getType());
        }
        // Same pattern for ship types. initShipType also preselects an inland type when the list
        // has one.
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() != 0) {
            this.initShipType(ConstantsP.SHIP_TYPES_LIST);
        } else {
            presenter.queryDict(DictAllEnum.SHIP_TYPE.getType());
        }
        // The add-bin dialog is built only when pollution types are already cached. Otherwise
        // dialogDetail stays null.
        if (ConstantsP.POLUTION_TYPES != null) {
            addPolluteDetail(this, ConstantsP.POLUTION_TYPES);
        }
        // Defaults the nationality to China so a new form already has a nation bean. initUserData
        // or a chosen ship may replace it.
        CommonDict commonDict = new CommonDict();
        String name = EnumNation.CHINA.getName();
        commonDict.setKey(EnumNation.CHINA.getType());
        commonDict.setVal(name);
        etShipNation.setText(name);
        shipNationBean = commonDict;
        initDateTime();
        // initView writes ship name and contact first. initUserData then overwrites the ship name
        // for "home" and "apply" callers.
        initView();
        initUserData();
        validator = new Validator(this);
        validator.setValidationListener(this);
    }
    /**
     * Runs only for "home" or "apply" callers with a login user. It copies the saved ship fields,
     * maps the nation and ship type, and requests saved bins with getStorage(true) so they appear
     * on the form.
     */
    private void initUserData() {
        if ("home".equals(from) || "apply".equals(from)) {
            if (ConstantsP.JCJ_LOGIN_USER != null) {
                etPolluteShip.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
                etMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
                etMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
                etCncode.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipId()));
                String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
                String cncode = ConstantsP.JCJ_LOGIN_USER.getCncode();
                CommonDict commonDict = new CommonDict();
                String namev = "";
                // Only the exact FOREIGN type code maps to foreign. Any other value, null
                // included, is shown as China.
                if (EnumNation.FOREIGN.getType().equals(nation)) {
                    namev = EnumNation.FOREIGN.getName();
                    commonDict.setKey(EnumNation.FOREIGN.getType());
                } else {
                    namev = EnumNation.CHINA.getName();
                    commonDict.setKey(EnumNation.CHINA.getType());
                }
                // A non-empty cncode replaces the ship id written into etCncode just above.
                if (StringUtils.isStrNotEmpty(cncode)) {
                    etCncode.setText(cncode);
                }

                commonDict.setVal(namev);
                etShipNation.setText(namev);
                shipNationBean = commonDict;
                String shipTypeCode = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
                // If shipTypeList has not loaded yet, or no key matches, nothing is set and the
                // inland default from initShipType, if any, stays selected.
                if (shipTypeCode != null) {
                    if (shipTypeList != null && shipTypeList.size() > 0) {
                        for (int i = 0; i < shipTypeList.size(); i++) {
                            if (shipTypeCode.equals(shipTypeList.get(i).getKey())) {
                                shipType = shipTypeList.get(i);
                                etShipType.setText(isNull(shipType.getVal()));
                                break;
                            }
                        }
                    }
                }
                String peopleOnline = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                // isNull turns a missing count into display text, so a null value does not break
                // setText.
                etPeopleOnline.setText(isNull(peopleOnline));

                //获取集污仓信息
                getStorage(true);
            }
        }

    }


    /********************************************************************************************************************/

    public void getStorage(final boolean isInit) {
        // Loads the ship's saved profile and bins for the login user's shipGuid. It reads
        // JCJ_LOGIN_USER when called, so that object must be non-null. A loading overlay is shown
        // now and cleared in the success finally block or in onError.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {

                // Comma-joined bin types, built from the parsed bins. The leading "" keeps the
                // first append from producing "null".
                String detailListStr = "";
                // Stays true unless the response has a shipStorageBinVo array that Gson parses
                // without error.
                boolean isError = true;
                try {
                    int code = jsonObject.getInt("code");

                    if (CodeEnum.CODE_0K.getType() == code) {
                        // JSONObject.get returns JSONObject.NULL for a JSON null, and its string
                        // form is "null", so a null data field is skipped here.
                        if (jsonObject.has("data") && !"null".equals(String.valueOf(jsonObject.get("data")))) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (dataObj != null) {
                                if (dataObj.has("peopleOnline")) {
                                    //获取在船人数
                                    String peopleOnline = dataObj.getString("peopleOnline");
                                    // Each field is copied onto the login user only when checkNull
                                    // rejects it as missing, so a blank server value keeps the
                                    // current one.
                                    if (!checkNull(peopleOnline)) {
                                        ConstantsP.JCJ_LOGIN_USER.setPeopleOnline(peopleOnline);
                                    }
                                }
                                if (dataObj.has("country")) {
                                    //获取国籍
                                    String nationType = dataObj.getString("country");
                                    if (!checkNull(nationType)) {
                                        ConstantsP.JCJ_LOGIN_USER.setNation(nationType);
                                    }
                                }
                                if (dataObj.has("shipTypeCode")) {
                                    //获取ShipTypeCode
                                    String shipTypeCode = dataObj.getString("shipTypeCode");
                                    if (!checkNull(shipTypeCode)) {
                                        ConstantsP.JCJ_LOGIN_USER.setShipTypeCode(shipTypeCode);
                                    }
                                }
                                if (dataObj.has("shipStorageBinVo")) {
                                    JSONArray stroageList = dataObj.getJSONArray("shipStorageBinVo");
                                    ArrayList<StorageBean> binBeans = new ArrayList<>();
                                    // An anonymous TypeToken subclass keeps the generic element
                                    // type, so Gson builds StorageBean items instead of plain
                                    // maps.
                                    Type type2 = new TypeToken<ArrayList<StorageBean>>() {
                                    }.getType();
                                    isError = false;
                                    try {
                                        binBeans = new Gson().fromJson(stroageList.toString(), type2);
                                    } catch (Exception e) {
                                        isError = true;
                                    }
                                    // For bins of type A and B the string becomes "A,B,"; dropping
                                    // the last character stores "A,B" in memory and in shared
                                    // preferences.
                                    if (binBeans != null && binBeans.size() > 0) {
                                        try {
                                            for (int i = 0; i < binBeans.size(); i++) {
                                                detailListStr += binBeans.get(i).getType() + ",";
                                            }
                                            if (StringUtils.isStrNotEmpty(detailListStr)) {
                                                ConstantsP.JCJ_USER_STORAGE = detailListStr.substring(0, detailListStr.length() - 1);
                                                SharePreferenceUtils.putString(PerfectUserInfoAc.this, ConstantsP.PRE_JCJ_USER_STORAGE, ConstantsP.JCJ_USER_STORAGE);
                                            }

                                            // Only the initial load adds bins to the form. The
                                            // refresh from getUserInfo passes false, so existing
                                            // rows are not added a second time.
                                            if (isInit) {
                                                //执行回显
                                                for (int i = 0; i < binBeans.size(); i++) {
                                                    detailListStr += binBeans.get(i).getType() + ",";
                                                    // Arguments are unit, standard capacity turned into
                                                    // a string, pollutant capacity, storage code and
                                                    // type, the same order the add-bin dialog uses.
                                                    CreateBin createBin = new CreateBin(binBeans.get(i).getUnit(),
                                                            binBeans.get(i).getStandardCapacity() + "",
                                                            binBeans.get(i).getPollutantCapacity(),
                                                            binBeans.get(i).getStorageCode(),
                                                            binBeans.get(i).getType());
                                                    addOneBin(createBin);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        }
                    }

                    msg = "失败";
                    if (isError) {
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        if (StringUtils.isStrEmpty(msg)) {
                            msg = "失败";
                        }
                    }

                } catch (JSONException e) {
                    // A malformed body is only printed. The finally block still clears the
                    // overlay.
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure the overlay is cleared and a short toast is shown. The form
                // keeps its current data.
                hideLoading();
                showMessage("网络故障");
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /********************************************************************************************************************/

    private void playVoice(String s) {
        // Speaks s through SpeechUtil only when s is non-empty, the speech object exists, sound is
        // not muted, TTS has finished starting and nothing is playing now. Any failed check
        // returns without speaking.
        if (StringUtils.isStrEmpty(s)) {
            return;
        }
        if (SpeechUtil.speech != null) {
            if (MapSource.current_no_sound) {
                return;
            }
            if (SpeechUtil.speech.TTS_INT_OK == false) {
                return;
            }
            if (SpeechUtil.speech.TTS_PLAY_FLAGE == true) {
                return;
            }
            SpeechUtil.speech.play(s);
        }
    }


    /**
     * Writes the login user's ship name and user name into the form when a login user exists.
     */
    private void initView() {
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            etPolluteShip.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
            etShipContact.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getUserName()));
        }

    }

    /**
     * Dismisses a tip that is still open before creating the next one, so this screen shows at
     * most one tip from this field. The tip cannot be cancelled with the back key and closes from
     * its confirm button.
     */
    private void showTipDialog(String s) {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).
                setTitleText("提示").
                setContentText(s).
                setConfirmText("好的").
                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Handles result code 2, sent back with a PolluteShip under "bean". The request code is not
     * checked. A null intent returns before super is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (resultCode) {
                case 2:
                    Serializable poluteShip = data.getSerializableExtra("bean");
                    if (poluteShip != null) {
                        PolluteShip polluteShip = (PolluteShip) poluteShip;
                        if (polluteShip != null) {

                            //清空
                            if (detailHashMap.size() > 0) {
                                // Clears the old bins so the chosen ship's bins replace them.
                                // nowDetialIndex is not reset, so the new keys continue from the
                                // old count.
                                detailHashMap.clear();
                                llCollectBin.removeAllViews();
                            }

                            //回显
                            etPolluteShip.setText(isNull(polluteShip.getShipname_cn()));
                            // An empty MMSI still fills the field and shows a tip. The empty field
                            // then blocks submission through the NotEmpty rule.
                            String mmsi = isNull(polluteShip.getMmsi());
                            if (StringUtils.isStrEmpty(mmsi)) {
                                showTipDialog("该船未获取到船舶登记号（MMSI），请联系海事人员进行添加");
                            }
                            etMmsi.setText(mmsi);
                            int people_online = polluteShip.getPeople_online();
                            // A count of 0 or less leaves the previous text unchanged.
                            if (people_online > 0) {
                                etPeopleOnline.setText("" + people_online);
                            }
                            CommonDict commonDict = new CommonDict();
                            String shipTypeCode = polluteShip.getShip_type_code();
                            String nation = polluteShip.getNation();
                            String ship_no = polluteShip.getShip_no();
                            String ship_imo = polluteShip.getShip_imo();
                            // Null or empty registration numbers become "", so etCncode is cleared
                            // rather than showing a null value.
                            if (StringUtils.isStrEmpty(ship_no)) {
                                ship_no = "";
                            }
                            if (StringUtils.isStrEmpty(ship_imo)) {
                                ship_imo = "";
                            }
                            String shipTypeName = polluteShip.getShip_type_name();
                            String ship_type_code = polluteShip.getShip_type_code();
                            // The type name and code are also written to the login user, so they
                            // are kept even if the user leaves without submitting.
                            if (StringUtils.isStrNotEmpty(shipTypeName)) {
                                etShipType.setText(shipTypeName);
                                ConstantsP.JCJ_LOGIN_USER.setShipTypeName(shipTypeName);
                            }
                            if (StringUtils.isStrNotEmpty(ship_type_code)) {
                                ConstantsP.JCJ_LOGIN_USER.setShipTypeCode(ship_type_code);
                            }
                            CommonDict nationBeanTemp = new CommonDict();
                            // Any nation value containing "CHINA" is treated as domestic and shows
                            // ship_no. Every other non-empty value is foreign and shows ship_imo.
                            // An empty nation leaves nationBeanTemp unused, so the earlier nation
                            // is kept.
                            if (StringUtils.isStrNotEmpty(nation)) {
                                if (nation.contains("CHINA")) {
                                    String namev = EnumNation.CHINA.getName();
                                    nationBeanTemp.setKey(EnumNation.CHINA.getType());
                                    nationBeanTemp.setVal(namev);
                                    etShipNation.setText(namev);
                                    etCncode.setText(ship_no);
                                } else {
                                    String namev = EnumNation.FOREIGN.getName();
                                    nationBeanTemp.setKey(EnumNation.FOREIGN.getType());
                                    nationBeanTemp.setVal(namev);
                                    etShipNation.setText(namev);
                                    etCncode.setText(ship_imo);
                                }
                            }
                            // The ship's own code and name become the selection, even when the
                            // code is not in shipTypeList. A null name shows as empty text through
                            // isNull.
                            if (shipTypeCode != null) {
                                commonDict.setKey(shipTypeCode);
                                commonDict.setVal(shipTypeName);
                                shipType = commonDict;
                                etShipType.setText(isNull(shipType.getVal()));
                            }
                            // The new nation bean is used only when the ship had a nation. This
                            // matches the branch above, where an empty nation leaves
                            // nationBeanTemp empty.
                            if (StringUtils.isStrNotEmpty(nation)) {
                                shipNationBean = nationBeanTemp;
                            }

                            //集污仓
                            List<PolluteShip.StorageEntity> storageList = polluteShip.getStorage();
                            // Each stored bin from the chosen ship is rebuilt as a CreateBin. Its
                            // capacities are turned into strings, and each bin gets its own key
                            // and view through addOneBin.
                            if (storageList != null && storageList.size() > 0) {
                                //执行回显

                                for (int i = 0; i < storageList.size(); i++) {
                                    PolluteShip.StorageEntity storageEntity = storageList.get(i);
                                    CreateBin createBin = new CreateBin(storageEntity.getUnit(),
                                            storageEntity.getStandard_capacity() + "",
                                            storageEntity.getPollutant_capacity() + "",
                                            storageEntity.getStorage_code(),
                                            storageEntity.getType()
                                    );
                                    addOneBin(createBin);
                                }
                            }
                        }
                    }
                    break;
            }
        } else {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calendar.MONTH starts at 0, so a reading of 2 (March) is stored as 3. HOUR_OF_DAY gives 0 to
     * 23.
     */
    private void initDateTime() {
        Calendar c = Calendar.getInstance();//获取当前日期
        int year = c.get(Calendar.YEAR);
        int mounth = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        int hour = c.get(Calendar.HOUR_OF_DAY);//小时
        int minute = c.get(Calendar.MINUTE);// 分

        this.today[0] = year;
        this.today[1] = mounth + 1;
        this.today[2] = day;
        this.today[3] = hour;
        this.today[4] = minute;
    }

    /**
     * Has the same effect as showLoading: it shows the overlay in its loading state. It is used by
     * doSubmit.
     */
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }

    }

    /**
     * Null-guarded so a callback arriving when the view is not bound does nothing instead of
     * throwing.
     */
    @Override
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Fast toast through ToastUtil. It is also what the presenter interface uses to report
     * messages.
     */
    @Override
    public void showMessage(String s) {
        ToastUtil.makeTextFast(this, s);
    }

    /**
     * Releases the presenter and clears the reference before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Confirmation step between passing validation and sending. Confirm runs doSubmit first and
     * then dismisses; cancel only dismisses.
     */
    private void toSubmit() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).
                setTitleText("提示").
                setContentText("是否确认提交？").
                setConfirmText("确定").
                setCancelText("取消").
                setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).
                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        doSubmit();
                        sweetAlertDialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Formats the current moment with the 24-hour pattern yyyy-MM-dd HH:mm:ss in the default
     * locale and time zone.
     */
    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }


    /**
     * @Description 提交完善信息
     */
    private void doSubmit() {
        // Checks run in this order: at least one bin, a nation bean, a ship type, then a valid
        // people count. The first failure shows a tip and returns without any request.
        if (detailHashMap == null || detailHashMap.size() == 0) {
            showTipDialog("请配置集污仓");
            return;
        }
        if (shipNationBean == null) {
            showTipDialog("请选择国籍");
            return;
        }
        if (shipType == null) {
            showTipDialog("请选择船舶分类");
            return;
        }
        String peopleOnline = etPeopleOnline.getText().toString().trim();
        // The text must pass StringUtils.isNumber and parse as a long. A parse error leaves num at
        // -1, so "12" is sent as "12", "007" as "7", and "0" is rejected.
        if (!StringUtils.isNumber(peopleOnline)) {
            showTipDialog("请填写在船人数");
            return;
        }
        long num = -1;
        try {
            num = Long.parseLong(peopleOnline);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (num == -1 || num == 0) {
            showTipDialog("请填写在船人数");
            return;
        }
        String mmsi = etMmsi.getText().toString().trim();
        // A JSONException from put is caught and printed, and submission carries on with the
        // fields added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            String shipName = etPolluteShip.getText().toString().trim();
            jsonObject.put("mmsi", mmsi);
            jsonObject.put("shipNameCn", shipName);
            // The ship name is sent both as the Chinese ship name and as the owner name.
            jsonObject.put("shipOwnerCn", shipName);
            jsonObject.put("nation", shipNationBean.getKey());
            jsonObject.put("shipTypeCode", shipType.getKey());
            jsonObject.put("compPhoneName", etShipContact.getText().toString().trim());
            jsonObject.put("peopleOnline", num + "");
            jsonObject.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone()); //传入登录成功获取到的phone（用户电话号码）
            jsonObject.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());

            JSONArray detailList = new JSONArray();
            // Each bin becomes an object with capacities, storage code, type and unit, taken from
            // the CreateBin in the map.
            for (Integer in : detailHashMap.keySet()) {
                JSONObject detailJsonT = new JSONObject();
                CreateBin detailT = detailHashMap.get(in);
                detailJsonT.put("pollutantCapacity", detailT.getPollutantCapacity());
                detailJsonT.put("standardCapacity", detailT.getStandardCapacity());
                detailJsonT.put("storageCode", detailT.getStorageCode());
                detailJsonT.put("type", detailT.getType());
                detailJsonT.put("unit", detailT.getUnit());
                detailList.put(detailJsonT);
            }

            jsonObject.put("bin", detailList);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Snapshot of the submitted count, nation key and ship type. getUserInfo applies it to the
        // reloaded user so these values win over the server reply.
        final LoginUserBean beanUser = new LoginUserBean(num + "", shipNationBean.getKey(), shipType.getKey(), shipType.getVal());
        loadingNormalDialog();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();


        // The body is raw JSON sent with upJson, while params stays empty. The token header
        // carries authentication, and tag(this) groups the request under this activity.
        OkGo.<String>post(URLUtilP.AUTH_perfect_URL).headers(headers).params(params).upJson(jsonObject.toString()).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonStr = response.body().toString();
                            // isJson returns null for a body that does not parse, which leaves
                            // code at -1 and leads to the failure branch.
                            JSONObject jsonObject = isJson(jsonStr);
                            String msg;
                            int code = -1;
                            if (jsonObject != null) {
                                if (jsonObject.has("code")) {
                                    code = jsonObject.getInt("code");
                                }
                            }
                            // On success the cncode text is saved, and a success dialog that
                            // cannot be cancelled is shown. Pressing its button starts
                            // getUserInfo, which closes the screen after it finishes.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                //存储当前用户的cncode
                                ConstantsP.JCJ_LOGIN_USER.setCncode(etCncode.getText().toString().trim());
                                //操作成功
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PerfectUserInfoAc.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("").setContentText("提交成功").setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        //提交完善信息，重新登录获取一下userRole
                                        getUserInfo(beanUser);
                                    }
                                });
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                            } else {
                                // Any other code shows the server's msg in a tip dialog. The form
                                // stays open so the user can correct it.
                                msg = jsonObject.getString("msg");
                                AlertDialogUtil.showTipMsg(PerfectUserInfoAc.this, "提示", msg, "好的");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The overlay is cleared in finally, whatever the outcome of parsing.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport error shows a toast and clears the overlay. The form is kept
                        // so the user can try again.
                        super.onError(response);
                        ToastUtil.makeText(PerfectUserInfoAc.this, "网络故障");
                        hideLoading();
                    }

                });
    }

    /**
     * Returns the parsed object, or null for any body that is not a valid JSON object.
     */
    @Override
    public JSONObject isJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @Description 登录
     */
    public void getUserInfo(final LoginUserBean beanUser) {
        // Clears the cached storage string first. The getStorage(false) call below fills it again
        // when its reply arrives.
        ConstantsP.JCJ_USER_STORAGE = "";
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());


        OkGo.<String>get(URLUtilP.POLLUTE_GET_USERiNFO_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                boolean suc = false;
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = "失败";
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("data")) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (dataObj != null) {
                                // A non-empty exceptionMsg shows a tip and returns. The finally
                                // block still runs, so the overlay is cleared and the screen
                                // closes as it would after a success.
                                if (dataObj.has("exceptionMsg") && StringUtils.isStrNotEmpty(dataObj.getString("exceptionMsg"))) {
                                    showTips("您绑定的船舶查询到多条，无法正常登录，请联系系统管理员");
                                    return;
                                }
                                Type type1 = new TypeToken<LoginUserBean>() {
                                }.getType();
                                try {


                                    // Refreshes the storage string and user fields without adding
                                    // bins to the form. Its reply arrives later and writes to
                                    // whatever JCJ_LOGIN_USER object is current at that time.
                                    getStorage(false);

                                    LoginUserBean bean = new Gson().fromJson(dataObj.toString(), type1);
                                    //数据填充
                                    if (bean != null) {
                                        //填充userRole
                                        String loginUserType = ConstantsP.JCJ_LOGIN_USER.getUserType();
                                        String loginUserRole = ConstantsP.JCJ_LOGIN_USER.getUserRole();
                                        bean.setUserType(loginUserType);//保存userType类型
                                        ConstantsP.JCJ_LOGIN_USER = bean;
                                        ConstantsP.JCJ_LOGIN_USER.setUserRole(loginUserRole);//保存新获取到的UserRole
                                        // A user without a name falls back to the ship name.
                                        if (checkNull(ConstantsP.JCJ_LOGIN_USER.getUserName())) {
                                            ConstantsP.JCJ_LOGIN_USER.setUserName(bean.getShipName());
                                        }
                                        // The submitted type code, type name, nation and people
                                        // count override the server values, using the snapshot
                                        // taken in doSubmit.
                                        ConstantsP.JCJ_LOGIN_USER.setShipTypeCode(beanUser.getShipTypeCode());
                                        ConstantsP.JCJ_LOGIN_USER.setShipTypeName(beanUser.getShipTypeName());
                                        ConstantsP.JCJ_LOGIN_USER.setNation(beanUser.getNation());
                                        ConstantsP.JCJ_LOGIN_USER.setPeopleOnline(beanUser.getPeopleOnline());

                                        //存入登录对象
                                        SharePreferenceUtils.putString(PerfectUserInfoAc.this, ConstantsP.PRE_JCJ_LOGIN_USER, JSON.toJSONString(ConstantsP.JCJ_LOGIN_USER));

                                    }
                                } catch (Exception e) {

                                }
                                // Success is set even when Gson parsing failed in the inner catch,
                                // so no failure toast appears in that case.
                                suc = true;

                            }
                        }
                    }
                    if (!suc) {
                        // Uses the server msg when one is present. A missing key gives a generic
                        // failure text, and an empty msg gives a login-failure text.
                        msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "失败";
                        if (StringUtils.isStrEmpty(msg)) {
                            msg = "登录失败 ";
                        }
                        //至少进入到登陆后的首页
                        showMessage(msg);
                    }
                } catch (JSONException e) {
                    //至少进入到登陆后的首页
                    showMessage("登录失败");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    // Runs after success, after a failure code and after a JSON error, but not
                    // after onError. "home" just closes. "apply" closes with result 77 and "from"
                    // in the data. Any other caller closes with result 4.
                    if ("home".equals(from)) {
                        finish();
                        finish();
                    } else {
                        if ("apply".equals(from)) {
                            Intent it = new Intent(PerfectUserInfoAc.this, DoPolluteApplyActivity.class); //你要转向的Activity
                            Bundle bd = new Bundle(); //用于传递给你想转向的Activity的数据
                            it.putExtras(bd);
                            it.putExtra("from", from);
                            setResult(77, it);
                        } else {
                            Intent it = new Intent(PerfectUserInfoAc.this, NavActivity.class); //你要转向的Activity
                            Bundle bd = new Bundle(); //用于传递给你想转向的Activity的数据
                            it.putExtras(bd);
                            it.putExtra("from", from);
                            setResult(4, it);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error shows a toast and clears the overlay. It does not close the
                // screen, so the user stays on the form.
                super.onError(response);
                //至少进入到登陆后的首页
                showMessage("网络故障");
                hideLoading();

            }
        });
    }

    @Override
    public void loginTimeOUT() {

    }


    public void loginout() {

    }

    /**
     * All annotated fields passed, so the confirmation dialog opens.
     */
    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    /**
     * Each failing field that is an EditText shows its collated message as an inline error.
     * Failures on other view types show nothing.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    /**
     * 配置TakePhoto参数
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        // Uses the TakePhoto library's own gallery and corrects image rotation, then applies these
        // options to the instance passed in.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//使用TakePhoto自带的相册
        builder.setCorrectImage(true);//纠正图片的角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private InvokeParam invokeParam;

    private ActionSheetDialog nationDlg;

    /**
     * Builds picker names in the same order as list, so the tapped position indexes nationList.
     * The current shipNationBean is not changed until the user picks an entry.
     */
    @Override
    public void initNation(ArrayList<CommonDict> list) {

        List<String> nations = new ArrayList<String>();
        nationList = list;
        for (int i = 0; i < list.size(); i++) {
            nations.add(list.get(i).getVal());
        }
        nationDlg = new ActionSheetDialog(PerfectUserInfoAc.this, nations.toArray(new String[nations.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    shipNationBean = nationList.get(position);
                    String val = shipNationBean.getVal();
                    etShipNation.setText(isNull(val));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ActionSheetDialog shipTypeDlg;

    /**
     * Returns at once for a null list. The loop keeps the last entry whose name contains "内河", so
     * with entries X, inland A and inland B the default becomes inland B, replacing any earlier
     * shipType.
     */
    @Override
    public void initShipType(ArrayList<CommonDict> list) {

        List<String> nations = new ArrayList<String>();
        if (list == null) {
            return;
        }
        shipTypeList = list;
        int neiheShipTypeIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            String valT = list.get(i).getVal();
            if (valT.contains("内河")) {
                neiheShipTypeIndex = i;
            }
            nations.add(valT);

        }
        if (neiheShipTypeIndex != -1) {
            shipType = shipTypeList.get(neiheShipTypeIndex);
            String val = shipType.getVal();
            etShipType.setText(isNull(val));
        }
        shipTypeDlg = new ActionSheetDialog(PerfectUserInfoAc.this, nations.toArray(new String[nations.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String val = shipType.getVal();
                    etShipType.setText(isNull(val));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.prBar)
    ProgressBar prBar;
    @BindView(R.id.btn_add_bin)
    RoundButton btnAddBin;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    /**
     * Holds one OnePolluteBinView for each entry in detailHashMap. addOneBin, the delete listener
     * and onActivityResult change both together.
     */
    @BindView(R.id.ll_collect_bin)
    LinearLayout llCollectBin;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;

    /**
     * Uses the current counter as the key and then increments it, so with the counter at 3 the bin
     * gets key 3 and the counter becomes 4. The key is stored as the view tag, so delete removes
     * the matching map entry and the view.
     */
    public void addOneBin(CreateBin createBin) {
        final OnePolluteBinView view = new OnePolluteBinView(this, createBin);
        final Integer nowIndex = nowDetialIndex++;
        detailHashMap.put(nowIndex, createBin);
        view.setTag(nowIndex);
        view.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer index = (Integer) view.getTag();
                detailHashMap.remove(index);
                llCollectBin.removeView(view);
                showMessage("已删除");
            }
        });
        llCollectBin.addView(view);
    }

    /**
     * Presenter messages are shown through the shared tip dialog.
     */
    @Override
    public void showMsgDialog(String message) {
        showTipDialog(message);
    }

    /**
     * 获取污染物详情类型
     */
    public void queryPoluteDetail() {
        // Posts for the pollutant detail dictionary and parses the data array into a local list
        // with Gson, ignoring parse errors. The overlay is cleared in finally.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLUtilP.Query_pollutantdict_URL).params(params).headers(headers).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<PoluteDetail> typeListTemp = new ArrayList<PoluteDetail>();
                        try {
                            String detailStr = response.body();
                            if (detailStr != null && !"".equals(detailStr)) {
                                JSONObject jsonObject = new JSONObject(detailStr);
                                int code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jsonObject.has("data")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        if (jsonArray != null) {
                                            Type type = new TypeToken<ArrayList<PoluteDetail>>() {
                                            }.getType();
                                            try {
                                                typeListTemp = new Gson().fromJson(jsonArray.toString(), type);
                                            } catch (Exception e) {
                                            }
                                        }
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
                        hideLoading();
                        showMessage("网络故障");
                    }
                });
    }

    /**
     * Fills the solid list with KG and the liquid list with cubic metre. It is called once from
     * onCreate, and a second call would add duplicate entries.
     */
    private void initUnitSpinner() {
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
    }

    /**
     * Converts an amount to the standard unit. Cubic metre and ton values pass through, so 5 TON
     * gives 5. A KG value goes through NumberUtil.divNumberDoulbe with 1000. Any other unit is
     * returned unchanged.
     */
    private double getstandardQuantity(double num, String unit) {
        double unitNum = num;
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(unit)) {
            unitNum = num;
        } else if (PulluteUnitEnum.TON.getName().equals(unit)) {
            unitNum = num;
        } else if (PulluteUnitEnum.KG.getName().equals(unit)) {
            unitNum = NumberUtil.divNumberDoulbe(num, 1000);
        }
        return unitNum;
    }

    /**
     * Builds the add-bin dialog with sonList as the pollutant types. An earlier visible dialog is
     * dismissed first. The listeners capture sonList, so later changes to the cached list only
     * appear after this method runs again.
     */
    public void addPolluteDetail(final AppCompatActivity activity, final List<CommonDict> sonList) {
        if (dialogDetail != null) {
            if (dialogDetail.isVisible()) {
                dialogDetail.dismiss();
            }
        }
        // Cleared before building. bindView and the type-selection listener set it to the list
        // used by the unit spinner.
        listUnit0 = new ArrayList<>();
        dialogDetail = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_add_pollute_bin)
                .setWidth(400)//dialog宽度
                .setScreenWidthAspect(activity, 0.8f)//设置dialog宽度比例
                .setTag("DialogInland")
                .setDimAmount(0.6f)//dialog透明度
                .setCancelableOutside(true)//外部是否可触摸
                .setGravity(Gravity.CENTER)//设置dialog的重心
                .setOnBindViewListener(new OnBindViewListener() {
                    // Runs each time the dialog is shown. It clears the name and amount fields,
                    // fills the type spinner from sonList, and sets the unit choices for the
                    // current type.
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        //重置
                        ((EditText) viewHolder.getView(R.id.et_bin_name)).setText("");
                        ((EditText) viewHolder.getView(R.id.et_num)).setText("");


                        List<String> spTypeList = new ArrayList<>();

                        for (int i = 0; i < sonList.size(); i++) {
                            spTypeList.add(sonList.get(i).getVal());
                        }

                        final AppCompatSpinner et_sewage_type = (AppCompatSpinner) viewHolder.getView(R.id.et_sewage_type);
                        final AppCompatSpinner sp_unit = (AppCompatSpinner) viewHolder.getView(R.id.sp_unit);

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, spTypeList);
                        //设置样式
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        //加载适配器
                        et_sewage_type.setAdapter(adapter);

                        et_sewage_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                int spinnerT1Pos = et_sewage_type.getSelectedItemPosition();
                                if (spinnerT1Pos != AppCompatSpinner.INVALID_POSITION) {
                                    CommonDict commonDict = sonList.get(spinnerT1Pos);
                                    List<String> list = new ArrayList<String>();
                                    // A type whose key is mapped in POLUTION_TO_UNIT gets a
                                    // one-item unit list, for example only cubic metre. With no
                                    // mapping, or an empty map, the spinner falls back to the KG
                                    // list.
                                    if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
                                        if (commonDict != null) {
                                            String key = commonDict.getKey();
                                            String unit = ConstantsP.POLUTION_TO_UNIT.get(key);
                                            if (unit != null) {
                                                list.add(unit);
                                                // listUnit0 is replaced together with the adapter,
                                                // because the confirm handler resolves the spinner
                                                // position against this field.
                                                listUnit0 = list;
                                            }
                                        }
                                    }
                                    if (list.size() == 0) {
                                        listUnit0 = solidlistUnit;
                                    }
                                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, listUnit0);
                                    //设置样式
                                    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    //加载适配器
                                    AppCompatSpinner sp_unitt = (AppCompatSpinner) viewHolder.getView(R.id.sp_unit);
                                    sp_unitt.setAdapter(adapter2);

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            /*当未选择数据的时候的事件*/

                            }
                        });

                        // Sets the unit list before any selection event arrives, so the unit
                        // spinner is filled as soon as the dialog opens.
                        int spinnerT1Pos = et_sewage_type.getSelectedItemPosition();
                        if (spinnerT1Pos != AppCompatSpinner.INVALID_POSITION) {
                            CommonDict commonDict = sonList.get(spinnerT1Pos);

                            String unit = ConstantsP.POLUTION_TO_UNIT.get(commonDict.getKey());
                            if (ConstantsP.POLUTION_TO_UNIT.size() > 0 && unit != null) {
                                List<String> list = new ArrayList<String>();
                                list.add(unit);
                                listUnit0 = list;
                            } else {
                                listUnit0 = solidlistUnit;
                            }
                        }
                        // The adapter is set only when there is at least one unit, which the
                        // fallback list ensures.
                        if (listUnit0.size() > 0) {
                            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, listUnit0);
                            //设置样式
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            //加载适配器
                            sp_unit.setAdapter(adapter2);

                        }

                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog dialog) {
                        // Close and the X icon just dismiss. Confirm checks name, amount, unit and
                        // type in order, and the first failure shows a tip while the dialog stays
                        // open.
                        switch (view.getId()) {
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                dialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                String binName = ((EditText) viewHolder.getView(R.id.et_bin_name)).getText().toString().trim();
                                if (checkNull(binName)) {
                                    showTipDialog("集污仓编号");
                                    return;
                                }

                                // Validity of the amount is decided by StringUtils.isNumber2. The
                                // same text is later passed to BigDecimal and kept as the raw
                                // pollutant capacity.
                                String num = ((EditText) viewHolder.getView(R.id.et_num)).getText().toString().trim();
                                if (!StringUtils.isNumber2(num)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }

                                final AppCompatSpinner sp_unit = (AppCompatSpinner) viewHolder.getView(R.id.sp_unit);
                                int unitPos = sp_unit.getSelectedItemPosition();
                                if (unitPos == AppCompatSpinner.INVALID_POSITION) {
                                    showTipDialog("请选择单位");
                                    return;
                                }

                                // The unit position indexes listUnit0, the list last given to this
                                // spinner's adapter.
                                String unitStr = listUnit0.get(unitPos);
                                final AppCompatSpinner et_sewage_type = (AppCompatSpinner) viewHolder.getView(R.id.et_sewage_type);
                                int spinnerT1Pos = et_sewage_type.getSelectedItemPosition();
                                CommonDict poluteDetailTemp = null;
                                if (spinnerT1Pos != AppCompatSpinner.INVALID_POSITION) {
                                    poluteDetailTemp = sonList.get(spinnerT1Pos);
                                }
                                if (poluteDetailTemp == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }

                                //当前补充的是一个detailBean
                                double numNow = new BigDecimal(num).doubleValue();
                                //统一单位
                                double standardQuantity = getstandardQuantity(numNow, unitStr);

                                // Arguments are unit, standardized quantity as a string, raw
                                // amount text as pollutant capacity, bin name as storage code, and
                                // the type key. For example, "5" with TON gives standard "5.0" and
                                // pollutant capacity "5".
                                CreateBin createBin = new CreateBin(unitStr,
                                        standardQuantity + "",
                                        num,
                                        binName,
                                        poluteDetailTemp.getKey());

                                addOneBin(createBin);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        // Back-key cancel is turned off for the add-bin dialog.
        dialogDetail.setCancelable(false);
    }

    /**
     * Handles the activity's own buttons. The add-bin, close, confirm and select-ship ids inside
     * the dialog layout are handled by the dialog's own listener.
     */
    @OnClick({R.id.btn_add_bin, R.id.iv_basetitle_back, R.id.btn_close, R.id.btn_confirm, R.id.btn_sel_ship})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_bin:
                // Blocks adding when the pollution dictionary is missing or empty. A null dialog
                // shows nothing.
                if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
                    showTipDialog("字典加载失败，无法添加");
                    return;
                }
                if (dialogDetail != null) {
                    dialogDetail.show();
                }
                break;

            case R.id.iv_basetitle_back:
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_confirm:
                // Saripaar reports the result through onValidationSucceeded or onValidationFailed.
                validator.validate();
                break;
            case R.id.btn_sel_ship:
                // Request code 1. The search screen's selection comes back with result code 2 and
                // is handled in onActivityResult.
                Intent it = new Intent(this, QueryShipsByPerfectActivity.class);
                startActivityForResult(it, 1);
                break;
        }
    }
}
