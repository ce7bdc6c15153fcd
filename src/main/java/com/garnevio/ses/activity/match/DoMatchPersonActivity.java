/*
 * Drives a crew-check screen that lists the crew reported for one ship and compares them with the
 * standard manning roles. It also runs a per-person face check: front-camera capture, a liveness
 * test and a face-match upload. The intent extras fill reportCrewList and standCrewRoleList. From
 * those two lists the code rebuilds the derived maps (per-duty groups and counts, ID-card lookup,
 * standard counts) and redraws the rows in initMatch. Startup runs onCreate, then initAC, then
 * queryNowReportPersons, then queryPersonCheckRecord, and only then initMatch. Each face check
 * goes through the role dialog, checkFacePermissions, the face-detection callback, queryLiness,
 * doSubmitOne and faceMatchResult, which rebuilds the list again. doSubmit sends the whole record.
 * The lists are also published to static Constants fields, so other screens share the same
 * objects.
 */
package com.garnevio.ses.activity.match;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garnevio.ses.activity.face.FaceLoginFragment;
import com.garnevio.ses.activity.face.bean.OnlineCrewBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.MapDict;
import com.garnevio.ses.domain.cert.CommonCert;
import com.garnevio.ses.domain.cert.CrewCert;
import com.garnevio.ses.domain.cert.SeaCrewCert;
import com.garnevio.ses.domain.face.EnumFacePass;
import com.garnevio.ses.domain.face.RoleLevel;
import com.garnevio.ses.domain.match.HasUpPerson;
import com.garnevio.ses.domain.match0.MatchCrew;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.domain.match0.ReportCrewInfo;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.OneCrewRoleView;
import com.garnevio.ses.module.ui.OneCrewView;
import com.garnevio.ses.module.ui.face.OneStandMathView;
import com.garnevio.ses.mvp.doMatch.DoMatchPresenter;
import com.garnevio.ses.mvp.doMatch.IDoMatchView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import ezy.ui.view.RoundButton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IDoMatchView so the DoMatchPresenter created in onCreate can call back into
 * showMessage, InsertCrew and showMatchCrewInfo.
 */
public class DoMatchPersonActivity extends BaseActivity implements IDoMatchView {

    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private static final int RC_APP_PERMISSIN = 10001;
    private static final int RC_APP_PERMISSIN_LOC = 9999;

    @BindView(R.id.single_camera_face_rect_view)
    SurfaceView surfaceView;
    @BindView(R.id.ll_stand_main)
    LinearLayout llStandMain;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_card_search)
    Button btnCardSearch;
    @BindView(R.id.btn_stand_insert)
    RoundButton btnStandInsert;
    @BindView(R.id.tv_up_count)
    TextView tvUpCount;
    @BindView(R.id.btn_stand_search)
    RoundButton btnStandSearch;
    @BindView(R.id.tv_stand_count)
    TextView tvStandCount;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.sp_org)
    NiceSpinner spOrg;
    /**
     * Holds the camera preview area, looked up by id finger_layout. checkFacePermissions makes it
     * visible and hideFaceFrg hides it again.
     */
    private LinearLayout faceLayout;
    
    private String city_name;
    /**
     * Action sheet listing standard role names. Its positions index standCrewRoleList directly, so
     * it is rebuilt by initDlgSleStanRole whenever that list is reloaded.
     */
    private ActionSheetDialog sheetRoleDlg;
    /**
     * Action sheet listing certificate labels from ByCardNo. It exists only after a ByCardNo
     * response that produced at least one label, so it stays null until then.
     */
    private ActionSheetDialog sheetRoleDlgT;
    /**
     * Reused for every rich-text tip. showRichTipDlg dismisses the previous instance if visible
     * before creating a new one, so only one tip shows at a time.
     */
    private TDialog dialogRich;
    /**
     * Kept so openGPSDialog can dismiss an already showing prompt before building a new one.
     */
    private AlertDialog gpsDialog;

    private static final String TAG = "RegisterAndRecognize";
    DoMatchPresenter doMatchPresenter;
    Context context;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * Rationale text handed to EasyPermissions whenever this screen asks for camera, storage or
     * location permissions.
     */
    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * Checked before a face check starts and before the insert fragment opens. A missing grant
     * leads to a permission request with code 10001 instead of the action.
     */
    final String[] permissoins = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Location permissions that openGPSDialog checks before offering to open the system location
     * settings.
     */
    final String[] permissoinsLoc = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Tag attached to the two submit requests (doSubmit and doSubmitOne). The query requests use
     * the activity itself as their tag.
     */
    private String OKGO_TAG = "MatchPersonActivity2";
    private static final int REGISTER_STATUS_READY = 0;
    private static final int REGISTER_STATUS_PROCESSING = 1;
    private static final int REGISTER_STATUS_DONE = 2;
    private static final int MAX_DETECT_NUM = 10;
    private boolean livenessDetect = true;
    int selPos = -1;
    int greenColor = -1;

    private boolean isSearch = false;
    private String selOrg = "";
    private String pollutons = "";
    /**
     * The crew member whose face is being checked. checkFacePermissions sets it and doSubmitOne
     * and the result dialogs read it, so it must be set before a photo can reach doSubmitOne.
     */
    private MatchCrewInfo submitCrewInfo;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Colours start at -1 and are resolved from resources in onCreate. Rows drawn by initMatch and
     * StandardManning use them, so they must be resolved before any list is drawn.
     */
    private int redCor = -1;
    private int greenCor = -1;
    private int yellowCor = -1;
    /**
     * Empty until initAC copies REPORTID from crewInfo. It is sent with the check-record query,
     * the single face upload and the final submit.
     */
    private String reportId = "";
    /**
     * Standard manning roles from the intent. standRoleMap maps each POST code to its role, with
     * later entries overwriting earlier ones for the same code. standCountMap maps the same code
     * to CREWNUMBER parsed as an int, or 0 when it is missing or not numeric.
     */
    ArrayList<MatchRole> standCrewRoleList = new ArrayList<MatchRole>();
    HashMap<String, MatchRole> standRoleMap = new HashMap<String, MatchRole>();
    HashMap<String, Integer> standCountMap = new HashMap<String, Integer>();

    /**
     * nowCrewListobjs is the raw crew list from the intent. reportCrewList is the filtered list
     * that the screen groups and shows.
     */
    ArrayList<MatchCrewInfo> nowCrewListobjs = new ArrayList<MatchCrewInfo>();
    ArrayList<MatchCrewInfo> reportCrewList = new ArrayList<MatchCrewInfo>();
    /**
     * Derived from reportCrewList, grouped by DUTYCODE: reportPersonMap holds the people per duty
     * code and upCountMap their count. Both are filled by the grouping loops and cleared before
     * each rebuild in InsertMatchInfo and UpdateMatchInfo.
     */
    HashMap<String, ArrayList<MatchCrewInfo>> reportPersonMap = new HashMap<String, ArrayList<MatchCrewInfo>>();

    HashMap<String, Integer> upCountMap = new HashMap<String, Integer>();
    /**
     * One MatchRole per reported duty code, carrying the code, the standard post name (empty when
     * the code is not a standard role) and the head count as text. doSubmit serialises it as
     * upCrewsJson.
     */
    ArrayList<MatchRole> nowCrewList = new ArrayList<MatchRole>();

    /**
     * Looks up a reported crew member by ID card number. The role dialog depends on it; a missing
     * key makes showSelRoleDlg stop with a tip.
     */
    HashMap<String, MatchCrewInfo> crewCardMap = new HashMap<String, MatchCrewInfo>();

    /**
     * ID cards that already have a check result. initMatch adds people whose result is 1 and
     * faceMatchResult adds failures. doSubmit sends its size as upCount, and submit is refused
     * while it is empty.
     */
    private HashMap<String, MatchCrewInfo> checkedMap = new HashMap<String, MatchCrewInfo>();

    /**
     * Check result per ID card, filled from the server record and set to 1 locally after a pass or
     * an insert. initMatch colours a row green for 1, red for 0 and yellow when the card is absent
     * or has any other value.
     */
    HashMap<String, Integer> hasUpdMap = new HashMap<String, Integer>();

    ArrayList<HasUpPerson> hasUpCrewList = null;

    private ReportCrewInfo crewInfo = null;
    /**
     * Guards restarting the preview. checkFacePermissions restarts it only while this is false,
     * and hideFaceFrg resets it so the next check restarts the camera.
     */
    private boolean isOpenCamer = false;


    /**
     * Certificate entries for the person last looked up by ByCardNo. list holds their
     * "level/position" labels, which the certificate sheet shows and the OK button of the role
     * dialog compares against.
     */
    ArrayList<MatchCrew> matchCrewsList = new ArrayList<MatchCrew>();
    MatchCrew matchCrew = new MatchCrew();
    private List<String> list = new ArrayList<>();
    /**
     * Copy of the intent's toast extra. When it is non-null and differs from the success text, the
     * role dialog uses the certificate labels instead of the standard role names.
     */
    String content = null;
    /**
     * Chooses which certificate query runs per crew member: "0" runs only the sea query, "1" runs
     * the inland query and falls back to the sea query. Any other value, including null, runs no
     * query.
     */
    private String SHIP_REGION_TYPE = null;
    /**
     * Chunk size used by info when splitting long log output.
     */
    private int LENGTH = 4000;
    private String faceCheckMsg = "验证未通过，继续验证或关闭?  <font color='#81C784' size='10px' > <br><br> 提醒：长时间没有拍照，可以尝试将人脸移除摄像头再进入即可</font>";
    private String notice = "  如果<font color='#FF0000'>职务名称</font>与标准配员要求的职务名称不同，可以按照标准配员的要求的职务名上报";
    /**
     * Set by doSubmit to whether CoincidenceState found no shortfall; that flag picks the pass
     * value sent to the server.
     */
    boolean IS_OK = false;


    /**
     * Binds the views, keeps the screen on and resets the shared certificate map for this screen.
     * It also registers the camera surface callback, resolves the row colours and creates the
     * presenter. The data load starts from initAC.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_match_persons);
        ButterKnife.bind(this);
        context = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Replaced with a fresh map on each creation, so certificate entries cached by an earlier
        // screen are not reused here.
        Constants.MATCH_CERTS_MAP = new HashMap<String, HashMap<String, CommonCert>>();
        surfaceView = (SurfaceView) this.findViewById(R.id.single_camera_face_rect_view);
        faceLayout = this.findViewById(R.id.finger_layout);
        // Only registers the surface callback. The camera itself opens later, when the surface is
        // created.
        openSurfaceView();

        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);

        redCor = getResources().getColor(R.color.red_btn_bg_color);
        greenCor = getResources().getColor(R.color.green_light);
        yellowCor = getResources().getColor(R.color.yellow_30);
        doMatchPresenter = new DoMatchPresenter(this);
        // Runs after the colours and presenter exist, because initAC eventually leads to
        // initMatch, which draws coloured rows.
        initAC();
    }


    /**
     * @return void
     * @Title: initAC
     * @Description: 初始化业务参数
     */
    private void initAC() {
        // All extras are optional. A missing one leaves the matching field at its default, and the
        // later steps skip their work for null or empty lists.
        Serializable crewInfoObj = getIntent().getSerializableExtra("crewInfo");
        Serializable nowCrewObj = getIntent().getSerializableExtra("nowCrewList");
        Serializable standCrewObj = getIntent().getSerializableExtra("standCrewRoleList");
        Serializable shipObj = getIntent().getSerializableExtra("SHIP_REGION_TYPE");
        String content1 = (String) getIntent().getSerializableExtra("toast");
        content = content1;
        if (content != null && !content.equals("成功")) {
            ToastUtil.makeText(this, content);
        }
        // Region type and crewInfo are taken only while still unset, so a second call does not
        // overwrite values already loaded.
        if (shipObj != null && this.SHIP_REGION_TYPE == null) {
            this.SHIP_REGION_TYPE = String.valueOf(shipObj);
        }
        if (crewInfoObj != null && this.crewInfo == null) {
            this.crewInfo = (ReportCrewInfo) crewInfoObj;
            tvBasetitleTitle.setText(this.crewInfo.getSHIPNAMECN() + "配员列表");
        }
        if (nowCrewObj != null) {
            nowCrewListobjs = (ArrayList) nowCrewObj;
            // Filters the raw list into reportCrewList before the standard roles are read.
            // queryNowReportPersons later groups reportCrewList.
            clearOtherRole(nowCrewListobjs);
        }


        if (standCrewObj != null) {
            standCrewRoleList = (ArrayList) standCrewObj;
            if (standCrewRoleList != null) {
                tvStandCount.setText("(" + standCrewRoleList.size() + ")");
                for (int i = 0; i < standCrewRoleList.size(); i++) {
                    MatchRole item = standCrewRoleList.get(i);
                    // Builds both standard maps in one pass. A duplicated POST code keeps the last
                    // row's role and count.
                    standRoleMap.put(item.getPOST(), item);
                    String str = item.getCREWNUMBER();
                    int count = 0;
                    if (str != null) {
                        // Example: CREWNUMBER "3" gives a count of 3, while null or a non-numeric
                        // text gives 0. StandardManning and CoincidenceState skip roles whose
                        // count is 0.
                        if (StringUtils.isNumber(str)) {
                            count = Integer.parseInt(str);
                        }
                    }
                    standCountMap.put(item.getPOST(), count);
                }

                // Built only after standCrewRoleList is filled, because the sheet's positions are
                // indexes into that list.
                initDlgSleStanRole();
            }
        }

        if (this.crewInfo != null) {
            reportId = this.crewInfo.getREPORTID();
        }

        // Must run after standRoleMap is filled, because the per-duty summary rows take their post
        // names from it. It also starts the certificate and check-record requests.
        queryNowReportPersons();
        // Mutes the system stream for about a second, which covers the first picture sounds.
        colseTakeVoice();

    }


    /**
     * Appends to reportCrewList one entry per ID card, taken from the first item with that card
     * whose duty code is not in the excluded set. It adds to the list without clearing it first.
     * The result follows the HashMap key order, not the input order.
     */
    private void clearOtherRole(ArrayList<MatchCrewInfo> nowCrewListobjs) {
        if (nowCrewListobjs != null) {
            //仅仅有正常的人(既有岗位)才能拿到证书人员
            HashMap<String, MatchCrewInfo> timeResult = new HashMap<String, MatchCrewInfo>();
            // Only the first item for each ID card is considered. A later item with the same card
            // is ignored even if the first one was excluded.
            for (int i = 0; i < nowCrewListobjs.size(); i++) {
                MatchCrewInfo item = nowCrewListobjs.get(i);
                String id = item.getIDCARDNO();
                MatchCrewInfo temp = timeResult.get(id);
                if (temp == null) {
                    String duty = item.getDUTYCODE();
                    // The commas on both sides make this an exact code match. Duty "72" becomes
                    // ",72," and is excluded. Duty "7" becomes ",7," and is kept. A null duty
                    // becomes ",null," and is kept.
                    if (!",71,72,73,74,undefined,05,".contains("," + duty + ",")) {
                        timeResult.put(id, item);
                    }
                }
            }

            if (timeResult.size() > 0) {
                Set<String> keyset = timeResult.keySet();
                for (String s : keyset) {
                    reportCrewList.add(timeResult.get(s));
                }
            }


        }
    }

    /**
     * Splits long text into LENGTH-sized pieces so each log entry stays below about 4000
     * characters. Example: 9000 characters log as 0–4000, 4000–8000 and 8000–9000. Output of 4000
     * characters or less logs in one call.
     */
    public void info(String tag, String output) {
        if (output.length() > LENGTH) {
            for (
                    int i = 0;
                    i < output.length();
                    i += LENGTH) {
                if (i + LENGTH < output.length()) {
                    Log.i("out=", output.substring(i, i + LENGTH));
                } else {
                    Log.i("out=", output.substring(i, output.length()));
                }
            }
        } else
            Log.i("out=", output);

    }

    /**
     * Groups reportCrewList by duty code into reportPersonMap and upCountMap, and fills
     * crewCardMap. It then builds one nowCrewList summary per duty and queues the certificate
     * lookups. The check-record request runs last even if grouping throws, and that request ends
     * by drawing the list.
     */
    public void queryNowReportPersons() {
        try {
            if (reportCrewList != null) {
                tvUpCount.setText("(" + reportCrewList.size() + ")");
                Integer count = 0;
                for (int i = 0; i < reportCrewList.size(); i++) {
                    MatchCrewInfo item = reportCrewList.get(i);
                    String key = item.getDUTYCODE();
                    // The first person with a duty code creates that group with count 1; each
                    // later person adds to the group and raises the count. Example: duties 01, 02,
                    // 01 give 01→2 and 02→1.
                    ArrayList<MatchCrewInfo> timeResult = reportPersonMap.get(key);
                    if (timeResult != null) {
                        timeResult.add(item);
                        reportPersonMap.put(key, timeResult);
                        count = upCountMap.get(key);
                        count = count == null ? 0 : count;
                        count = count + 1;
                        upCountMap.put(key, count);
                    } else {
                        timeResult = new ArrayList<MatchCrewInfo>();
                        timeResult.add(item);
                        reportPersonMap.put(key, timeResult);
                        upCountMap.put(key, 1);
                    }
                    crewCardMap.put(item.getIDCARDNO(), item);
                }

                Set<String> dtResultKey = reportPersonMap.keySet();
                for (String key : dtResultKey) {
                    ArrayList<MatchCrewInfo> timeResult = reportPersonMap.get(key);
                    // Every member of a group shares the group key, so the first element's duty
                    // code equals the key.
                    String dutyCode = timeResult.get(0).getDUTYCODE();
                    String posName = "";
                    if (standRoleMap.get(dutyCode) != null) {
                        posName = standRoleMap.get(dutyCode).getPOSTNAMECN();
                    }
                    MatchRole nowItem = new MatchRole(dutyCode, posName, timeResult.size() + "");
                    nowCrewList.add(nowItem);
                }

                // Queues one certificate request per person. Their responses fill
                // Constants.MATCH_CERTS_MAP asynchronously.
                queryCrewCerts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try block so the record query, and with it initMatch, still runs when
        // grouping fails.
        queryPersonCheckRecord(reportId);
    }


    /**
     * Posts one what=1 message per reported person, carrying the ID card and delayed by 100 ms.
     * The requests start from the main-thread handler instead of inside this loop. An empty list
     * posts nothing.
     */
    private void queryCrewCerts() {
        if (reportCrewList == null || reportCrewList.size() == 0) {
        } else {
            Message msg = new Message();
            for (int i = 0; i < reportCrewList.size(); i++) {
                MatchCrewInfo matchCrewInfo = reportCrewList.get(i);
                Message message = new Message();
                message.obj = matchCrewInfo.getIDCARDNO();
                message.what = 1;
                myhandler.sendMessageDelayed(message, 100);
            }
        }
    }

    /**
     * Uses the Looper of the thread that creates the activity. For each what=1 message it starts
     * the certificate query matching SHIP_REGION_TYPE. A null matchCrewInfo is passed, so the sea
     * query shows no tip when it finds nothing.
     */
    Handler myhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if ("0".equals(SHIP_REGION_TYPE)) {
                    querygetCompcertCertsByCardNo(null, String.valueOf(msg.obj));
                } else if ("1".equals(SHIP_REGION_TYPE)) {
                    queryInLandCertsByCardNo(null, String.valueOf(msg.obj));
                }
            } else {
                System.out.println("--结束--");
            }
        }
    };


    /**
     * 获取上报人员核查情况
     */
    public void queryPersonCheckRecord(final String reportId) {
        // Fetches this report's existing check results and stores them in hasUpdMap by card
        // number. The finally block draws the list through initMatch whether or not parsing
        // worked. A network error hides the loading view without drawing the list.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("reportId", reportId);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.GetPersonCheckReord_URL).headers(headers)
                .params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                try {
                    String json = response.body().toString();
                    if (json == null || "".equals(json)) {

                    }
                    info("", json);
                    System.out.println(json);
                    JSONObject obj = isJson(json);
                    int code = 0;
                    // getInt throws if "code" is not numeric. The outer catch then shows a toast,
                    // and finally still draws the list.
                    if (obj.has("code")) {
                        code = obj.getInt("code");
                    }
                    if (obj.has("code")) {
                        // JSONObject.getString turns a numeric 1 into "1", so this matches both a
                        // number and a string code.
                        if ("1".equals(obj.getString("code"))) {
                            if (obj.has("data")) {
                                JSONArray arr = obj.getJSONArray("data");
                                try {
                                    if (arr != null) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<HasUpPerson>>() {
                                        }.getType();
                                        try {
                                            // A later entry with the same card number overwrites
                                            // an earlier one in hasUpdMap.
                                            hasUpCrewList = gson.fromJson(arr.toString(), type);
                                            if (hasUpCrewList != null) {
                                                for (int i = 0; i < hasUpCrewList.size(); i++) {
                                                    HasUpPerson item = hasUpCrewList.get(i);
                                                    hasUpdMap.put(item.getCardNo(), item.getResult());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    ToastUtil.makeText(DoMatchPersonActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    initMatch();
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showTips("请求超时");
                hideLoading();
            }
        });
    }

    /**
     * Both helpers check for null so they do nothing when the empty view was not bound.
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

    private void showToast(String msg) {
        ToastUtil.makeText(this, msg);
    }

    /**
     * Combines each permission's result with &=, so a single denied permission makes the result
     * false. A null or empty array returns true.
     */
    protected boolean checkPermissions(String[] NEEDED_PERMISSIONS) {
        if (NEEDED_PERMISSIONS != null && NEEDED_PERMISSIONS.length != 0) {
            boolean allGranted = true;
            for (String neededPermission : NEEDED_PERMISSIONS) {
                allGranted &= ContextCompat.checkSelfPermission(this,
                        neededPermission) == PackageManager.PERMISSION_GRANTED;
            }
            return allGranted;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opens camera 1 when the surface appears and restarts the preview with new parameters each
     * time the surface changes. It releases the camera when the surface goes away. mCamera is null
     * whenever no surface exists.
     */
    private void openSurfaceView() {
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                //判断是否有相机
                System.out.println("--判断是否有相机");
                if (mCamera == null) {
                    System.out.println("--判断是否有相机=Camera == null");
                    // Opened only when no camera is held, so a recreated surface reuses an open
                    // instance. The face listener is attached before any preview starts.
                    mCamera = Camera.open(1);
                    try {
                        mCamera.setFaceDetectionListener(new FaceDetectorListener());
                        mCamera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                if (mHolder.getSurface() == null) {
                    Log.e(TAG, "mHolder.getSurface() == null");
                    return;
                }

                // The preview is stopped before its display and parameters change and restarted
                // afterwards. Stopping sits in its own try so a preview that never started does
                // not stop the rest.
                try {
                    try {
                        mCamera.stopPreview();
                    } catch (Exception e) {
                        Log.e(TAG, "Error stopping camera preview: " + e.getMessage());
                    }
                    mCamera.setPreviewDisplay(mHolder);
                    // 设置预览图像分辨率
                    int surWidth = surfaceView.getMeasuredWidth();
                    int surHeight = surfaceView.getMeasuredHeight();
                    // Uses the view's measured size. setCameraParms may resize the view itself,
                    // which can trigger another surfaceChanged.
                    setCameraParms(mCamera, surWidth, surHeight);
                    mCamera.startPreview();
                    startFaceDetection();    // re-start face detection feature
                } catch (Exception e) {
                    Log.d(TAG, "Error starting camera preview: " + e.getMessage());
                }
            }

            // Releases the camera and clears mCamera, so the next surfaceCreated opens a new one
            // and the checks elsewhere see null.
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                //关闭相机
                mCamera.stopPreview();
                mCamera.release();
                System.out.println("--surfaceDestroyed 销毁");
                mCamera = null;
            }
        });
    }

    /**
     * Picks the first supported preview size whose width is 720 and sizes the surface view to
     * match. It turns on continuous focus when available, rotates the display to portrait and
     * applies the parameters last. When no size has width 720, the preview size and view size stay
     * as they are.
     */
    private void setCameraParms(Camera camera, int width, int height) {
        Camera.Parameters parms = camera.getParameters();
        parms.setJpegQuality(100);
        int PreviewWidth = 0;
        int PreviewHeight = 0;
        List<Camera.Size> sizes = parms.getSupportedPreviewSizes();
        // 取第一个宽为720的预览分辨率
        for (int j = 0; j < sizes.size(); j++) {
            int SupportedWidth = sizes.get(j).width;
            int SupportedHeight = sizes.get(j).height;
            // A 720×720 size gets a square view of width×width. Any other 720-wide size gets
            // width×(width*3/2). Example: width 1080 gives a 1080×1620 view.
            if (SupportedWidth == 720 && SupportedHeight == 720) {
                PreviewWidth = SupportedWidth;
                PreviewHeight = SupportedHeight;
                surfaceView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                break;
            } else if (SupportedWidth == 720) {
                PreviewWidth = SupportedWidth;
                PreviewHeight = SupportedHeight;
                surfaceView.setLayoutParams(new LinearLayout.LayoutParams(width, width * 3 / 2));
                break;
            }
        }

        if (PreviewWidth != 0) {
            parms.setPreviewSize(PreviewWidth, PreviewHeight);
        }
        if (parms.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parms.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // 旋转90°
        camera.setDisplayOrientation(90);

        // Autofocus is cancelled before setParameters so the new focus mode takes effect from a
        // clean state.
        camera.cancelAutoFocus();
        camera.setParameters(parms);
    }

    /**
     * Starts hardware face detection only when the camera reports at least one detectable face.
     * Otherwise it logs and returns, and no picture will be taken automatically.
     */
    public void startFaceDetection() {
        if (mCamera.getParameters().getMaxNumDetectedFaces() > 0) {
            mCamera.startFaceDetection();
        } else {
            Log.e("tag", "【FaceDetectorActivity】类的方法：【startFaceDetection】: 不支持");
        }
    }


    /**
     * Takes one picture on the first callback that contains a face, then stops face detection so
     * no further shots follow. The preview and detection must be restarted, as
     * checkFacePermissions and the retry button do, before another capture. Callbacks with no
     * faces only log.
     */
    private class FaceDetectorListener implements Camera.FaceDetectionListener {

        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            if (faces.length > 0) {
                try {
                    camera.takePicture(null, null, fjpgCallback);
                    Camera.Face face = faces[0];
                    Rect rt = face.rect;
                    Log.d("FaceDetection", "可信度：" + face.score + "face detected: " + faces.length +
                            ",左眼=" + face.leftEye + ",嘴=" + face.mouth +
                            " Face 1 Location X: " + rt.centerX() +
                            "Y: " + rt.centerY() + "   " + rt.left + " " + rt.top + " " + rt.right + " " +
                            rt.bottom
                    );
                    Log.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: " + face.score + "=" + faces.length);
                    mCamera.stopFaceDetection();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: 没有脸部");
            }

        }
    }


    /**
     * Decodes the JPEG and rotates it by -90°. It scales it to 480×720, compresses it to about 100
     * KB or less, writes it to the cache file and sends that file to the liveness check. The
     * bitmap is recycled afterwards; the file already holds the bytes by then.
     */
    private Camera.PictureCallback fjpgCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            Bitmap bitmapp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bitmapp = rotateMyBitmap(bitmapp);
            if (bitmapp == null) {
                return;
            }
            bitmapp = compressImage(transImage(bitmapp, 480, 720, 100));
            // 获取图片
            try {
                File frontFile = getFile(bitmapp);
                queryLiness(frontFile);
            } finally {
                if (bitmapp != null && !bitmapp.isRecycled()) {
                    bitmapp.recycle();
                }
            }
        }
    };


    /**
     * Presenter callback that adds a newly inserted person and role to the screen.
     */
    @Override
    public void showMessage(MatchCrewInfo item, MatchRole newRole) {
        InsertMatchInfo(item, newRole);
    }


    // Bitmap压缩后写入临时文件
    public File getFile(Bitmap bitmap) {
        // Always writes to the same cache file, temp.jpg, replacing any previous shot. The bitmap
        // is compressed again at quality 50. If writing fails, the same File object is still
        // returned.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        File file = new File(getCacheDir(), "temp.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(outputStream.toByteArray());
            byte[] buffer = new byte[100 * 1024];
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            fos = null;
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 时间一秒后打开声音
     */
    private void colseTakeVoice() {
        //关闭声音
        try {
            // Mutes STREAM_SYSTEM now and unmutes it from a Timer after 1000 ms. The unmute runs
            // on a separate thread, not on the main thread.
            AudioManager mAudioManager;
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
            Handler handler = new Handler();
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            mAudioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                        }
                    });
                    thread.start();

                }

            };
            timer.schedule(task, 1000);// 1秒后

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows text rendered with Html.fromHtml in a dialog 75% of the screen width. It closes only
     * through its OK button, because outside touches and back are disabled.
     */
    public void showRichTipDlg(final String text) {
        if (dialogRich != null) {
            if (dialogRich.isVisible()) {
                dialogRich.dismiss();
            }
        }

        dialogRich = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_tips)
                .setScreenWidthAspect(this, 0.75f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView tv_tip = viewHolder.getView(R.id.tv_tip);
                            tv_tip.setText(Html.fromHtml(text));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogRich.setCancelable(false);
        dialogRich.show();
    }

    TDialog dlgSleRole;
    /**
     * Role chosen for the person in the role dialog. The bind step first sets it to the person's
     * own duty and the standard-role sheet replaces it. doSubmitOne sends it as duty and dutyName.
     */
    private MatchRole selmatchRole = null;
    private MatchRole selmatchRoleT = null;

    /**
     * Opens the role dialog for one person. It shows whether their reported duty exists in the
     * standard manning and lets them pick a role. On OK it checks that their duty may stand in for
     * the chosen role, rewrites their DUTYCODE and starts the face check.
     */
    public void showSelRoleDlg(final String idCard) {
        //显示选择职务
        selmatchRole = null;

        // An ID card missing from crewCardMap stops here with a tip, because every later step
        // needs the person's record.
        final MatchCrewInfo tempItem = crewCardMap.get(idCard);
        if (tempItem == null) {
            showTips("信息丢失，请重新打开页面");
            return;
        }
        if (dlgSleRole != null) {
            dlgSleRole.dismiss();
        }
        dlgSleRole = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_match_sel_role)
                .setScreenWidthAspect(this, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_ok, R.id.bt_cancel, R.id.iv_close_1, R.id.et_post)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            String name = tempItem.getNAME();
                            String dutyCode = tempItem.getDUTYCODE();
                            TextView tv_tip = viewHolder.getView(R.id.tv_notice);
                            tv_tip.setText(Html.fromHtml(notice));
                            viewHolder.setText(R.id.tv_name, (name == null ? "**" : name));
                            String posName = "";
                            if (standRoleMap.get(dutyCode) != null) {
                                posName = standRoleMap.get(dutyCode).getPOSTNAMECN();
                            }
                            String content = "您上报的职务是<font color='#FF0000'>"+posName+"</font>,是否进行人脸核查。";
                            // A duty code without a standard role shows an empty post name and the
                            // "no matching role" text instead of the confirmation text.
                            if (standRoleMap.get(dutyCode) == null) {
                                content = "您上报的职务是<font color='#FF0000'>"+posName+"</font>,标准配员<font color='#FF0000'>没有</font>对应职务，请重新选择上报的职务。";
                            }
                            TextView tv_tip_content = viewHolder.getView(R.id.tv_content);
                            tv_tip_content.setText(Html.fromHtml(content));
                            // Preselects the person's own duty so OK works without opening a
                            // sheet. The name comes from standRoleMap and is empty for
                            // non-standard duties.
                            selmatchRole = new MatchRole(dutyCode, posName);
                            viewHolder.setText(R.id.et_post, posName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.et_post:
                                if (content != null && !content.equals("成功")) {
                                    if (sheetRoleDlgT != null) {
                                        sheetRoleDlgT.show();
                                    }
                                } else {
                                    //显示选择职务
                                    if (sheetRoleDlg != null) {
                                        sheetRoleDlg.show();
                                    }
                                }
                                break;
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_ok:
                                // selmatchRole is cleared when the dialog opens and set again
                                // during binding, so this tip appears only if binding failed.
                                if (selmatchRole == null) {
                                    showTips("请先选择上报的职位");
                                    return;
                                }
                                final MatchCrewInfo tempItem = crewCardMap.get(idCard);

                                String dutyCode = tempItem.getDUTYCODE();
                                RoleLevel rl = Constants.CREW_DUTY_MAP.get(dutyCode);
                                String posCode = selmatchRole.getPOST();
                                if (rl == null) {
                                    showTips("字典信息没有匹配到您的职务");
                                    return;
                                } else {
                                    // The duty's RoleLevel lists, comma-wrapped, the role codes it
                                    // may fill. Example: with containCode ",01,02,", choosing role
                                    // 02 passes and role 03 shows the rich tip and stops.
                                    if (!rl.getContainCode().contains("," + posCode + ",")) {
                                        String srcName = isNull(rl.getName());
                                        String desName = isNull(selmatchRole.getPOSTNAMECN());
                                        String msg = "您的的职务是<font color='#FF0000'>" + srcName + "</font>,不能替代标准配员要求的职务<font color='#FF0000'>" + desName + "</font>";
                                        showRichTipDlg(msg);
                                        return;
                                    }
                                }


                                Integer canUpCount = standCountMap.get(posCode);
                                EditText tv_name_post = (EditText) viewHolder.getView(R.id.et_post);
                                String roleName = tv_name_post.getText().toString();
                                if (roleName != null) {
                                    // Certificate mode matches the field text against
                                    // "level/position" labels. Choosing from the certificate sheet
                                    // changes only the text, not selmatchRole. checkCerts runs
                                    // once for each matching certificate, and a text matching none
                                    // starts no face check.
                                    if (content != null && !content.equals("成功")) {
                                        //证书信息
                                        if (matchCrewsList.size() > 0) {
                                            for (int i = 0; i < matchCrewsList.size(); i++) {
                                                MatchCrew crewCert = matchCrewsList.get(i);
                                                String posi = crewCert.getCertPosiName().trim();
                                                String lv = crewCert.getCertLevelName().trim();
                                                String lp = lv + "/" + posi;
                                                if (lp.equals(roleName)) {
                                                    tempItem.setDUTYCODE(crewCert.getCertPosi());
                                                    checkCerts(tempItem);
                                                }
                                            }
                                        }
                                    } else {
                                        // Standard mode sets DUTYCODE from the last role whose
                                        // name equals the text. checkCerts runs even when no name
                                        // matched, keeping the person's current duty code.
                                        for (int i = 0; i < standCrewRoleList.size(); i++) {
                                            list.add(standCrewRoleList.get(i).getPOSTNAMECN());
                                            if (roleName.equals(standCrewRoleList.get(i).getPOSTNAMECN())) {
                                                tempItem.setDUTYCODE(standCrewRoleList.get(i).getPOST());
                                            }
                                        }
                                        checkCerts(tempItem);
                                    }

                                } else {
                                    ToastUtil.makeText(context, "职务不能为空");
                                }
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dlgSleRole.setCancelable(false);
        dlgSleRole.show();
    }

    /**
     * Reaches the face check by passing the person on to checkFacePermissions.
     */
    private void checkCerts(MatchCrewInfo tempItem) {
        HashMap<String, CommonCert> crewCerts = Constants.MATCH_CERTS_MAP.get(tempItem.getIDCARDNO());
        String dutyCode = tempItem.getDUTYCODE();
        checkFacePermissions(tempItem);
    }


    /**
     * @return void
     * @Title: checkFacePermissions
     * @Description: 人脸检查
     */
    public void checkFacePermissions(MatchCrewInfo item) {
        // With camera and storage permission it shows the preview area and restarts the preview
        // and detection once per opening. It then records the person in submitCrewInfo. Without
        // permission it only requests them, and the face check must be started again after they
        // are granted.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(DoMatchPersonActivity.this, permissoins)) {
            faceLayout.setVisibility(View.VISIBLE);
            if (!isOpenCamer) {
                if (mCamera != null) {
                    mCamera.startPreview();
                    mCamera.startFaceDetection();
                }
                isOpenCamer = true;
            }
            this.submitCrewInfo = item;

        } else {
            EasyPermissions.requestPermissions(DoMatchPersonActivity.this, rationale,
                    10001, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");
    }


    //初始化标准配员选择的集合
    private void initDlgSleStanRole() {
        // Builds the sheet in standCrewRoleList order, so a clicked position is the same index in
        // that list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < standCrewRoleList.size(); i++) {
            list.add(standCrewRoleList.get(i).getPOSTNAMECN());
        }
        //选择职务
        sheetRoleDlg = new ActionSheetDialog(this,
                list.toArray(new String[list.size()]), null);
        sheetRoleDlg.title("选择职务").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        sheetRoleDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selmatchRole = standCrewRoleList.get(position);
                    // Writes into the field of the currently open role dialog. If none exists, the
                    // error is caught and only the chosen role changes.
                    Dialog rootView = dlgSleRole.getDialog();
                    EditText tv_name_post = (EditText) rootView.findViewById(R.id.et_post);
                    tv_name_post.setText(isNull(selmatchRole.getPOSTNAMECN()));
                    sheetRoleDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //初始化证书职务选择的集合
    private void initDlgSleStanRoleT(final List<String> list) {
        //选择职务
        sheetRoleDlgT = new ActionSheetDialog(this,
                list.toArray(new String[list.size()]), null);
        // Works like the standard sheet but sets only the text field. The labels come from the
        // list passed in, which is the shared list field.
        sheetRoleDlgT.title("选择职务").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        sheetRoleDlgT.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Dialog rootView = dlgSleRole.getDialog();
                    EditText tv_name_post = (EditText) rootView.findViewById(R.id.et_post);
                    tv_name_post.setText(isNull(list.get(position)));
                    sheetRoleDlgT.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 根据证件号获取配员信息
     */
    private void ByCardNo(final String idcardno) {
        // Loads the certificates held by one ID card. When "data" has a "child" array, list is
        // replaced with "level/position" labels and the certificate sheet is rebuilt. Otherwise
        // "data" is read as a single entry whose position name is appended to list. The request is
        // asynchronous, so the role dialog opened right after it can appear before the sheet
        // exists.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("idcardno", idcardno);
        OkGo.<String>get(URLUtil.MATCH_getDutyByCardId).headers(headers)
                .params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                try {
                    String json = response.body().toString();
                    if (json == null || "".equals(json)) {
                    }
                    JSONObject obj = isJson(json);
                    if (obj.has("code")) {
                        if ("1".equals(obj.getString("code"))) {
                            if (obj.has("data")) {
                                String arr = obj.getString("data");
                                JSONObject object = isJson(arr);
                                if (object.has("child")) {
                                    String data = object.getString("child");
                                    JSONArray arr1 = new JSONArray(data);
                                    try {
                                        if (arr1 != null) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<ArrayList<MatchCrew>>() {
                                            }.getType();
                                            try {
                                                matchCrewsList = gson.fromJson(arr1.toString(), type);
                                                ArrayList<String> posNames = new ArrayList<>();
                                                if (matchCrewsList != null) {
                                                    // Clears list before refilling it from the array, so
                                                    // the sheet shows only this response's labels.
                                                    if (list.size() > 0) list.clear();
                                                    for (int i = 0; i < matchCrewsList.size(); i++) {
                                                        MatchCrew crewCert = matchCrewsList.get(i);
                                                        String posi = crewCert.getCertPosiName().trim();
                                                        String lv = crewCert.getCertLevelName().trim();
                                                        String lp = lv + "/" + posi;
                                                        list.add(lp);
                                                    }
                                                    if (list.size() > 0) {
                                                        initDlgSleStanRoleT(list);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    // This branch appends without clearing, so labels from earlier
                                    // lookups stay in list.
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<MatchCrew>() {
                                    }.getType();
                                    try {
                                        matchCrew = gson.fromJson(arr, type);
                                        ArrayList<String> posNames = new ArrayList<>();
                                        if (matchCrew != null) {
                                            String posi = matchCrew.getCertPosiName();
                                            String lv = matchCrew.getCertLevelName();
                                            String lp = posi;
                                            list.add(lp);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    ToastUtil.makeText(DoMatchPersonActivity.this.context, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(DoMatchPersonActivity.this.context, "请求超时");
                hideLoading();
            }
        });
    }


    /**
     * 一次性提交结果 单职务一次性提交
     */
    public void doSubmit() {
        // Sends the whole check as one request: ship and reporter details, location, pass flag,
        // standard and checked counts, and both role lists as JSON. A success code shows a dialog
        // that closes the screen; any other reply shows the server's msg or a default failure
        // text.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("reportId", this.reportId);
        String bidName = crewInfo.getBIDNAME();
        String ifCardNo = "";
        if (reportCrewList != null && bidName != null) {
            for (int i = 0; i < reportCrewList.size(); i++) {
                MatchCrewInfo item = reportCrewList.get(i);
                String name = item.getNAME();
                if (bidName.equals(name)) {
                    ifCardNo = item.getIDCARDNO();
                    break;
                }
            }
        }
        params.put("shipName", crewInfo.getSHIPNAMECN());
        params.put("realName", bidName);
        params.put("cardNo", crewInfo.getSelfCardNo());
        params.put("lon", Constants.SHIP_LON == null ? 0 : Constants.SHIP_LON);
        params.put("lat", Constants.SHIP_LAT == null ? 0 : Constants.SHIP_LAT);
        params.put("shipId", crewInfo.getSHIPID());
        // Pass is decided by the manning comparison alone: no duty with fewer reported than
        // required means pass.
        IS_OK = CoincidenceState() == 0;
        params.put("pass", IS_OK ?
                EnumFacePass.PASS.getType() : EnumFacePass.NOT_PASS.getType());
        // standCount is the number of standard role rows and upCount is the number of people with
        // a check result, not the sum of CREWNUMBER values.
        params.put("standCount", standCrewRoleList.size());
        params.put("upCount", checkedMap.size());

        params.put("standJson", JSON.toJSONString(standCrewRoleList));
        params.put("depOrg", crewInfo.getMOBILEPHONE());
        params.put("upCrewsJson", JSON.toJSONString(nowCrewList));

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.AddShipCheckRecord_URL).headers(headers).params(params).tag(OKGO_TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        try {
                            String json = response.body().toString();
                            boolean flag = false;
                            if (json == null || "".equals(json)) {
                            }
                            System.out.println(json);
                            JSONObject obj = isJson(json);
                            int code = 0;
                            if (obj.has("code")) {
                                code = obj.getInt("code");
                            }
                            if (obj.has("code")) {
                                // Only code "1" counts as success. A missing code or any other
                                // value falls through to the failure tip below.
                                if ("1".equals(obj.getString("code"))) {
                                    flag = true;
                                    final SweetAlertDialog dialog = new SweetAlertDialog(DoMatchPersonActivity.this,
                                            SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText("提示")
                                            .setContentText("提交成功")
                                            .setConfirmText("知道了!")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    DoMatchPersonActivity.this.finish();
                                                    sDialog.dismiss();
                                                }
                                            });
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                            }
                            if (!flag) {
                                String msg = "提交失败";
                                if (obj.has("msg")) {
                                    String msg1 = obj.getString("msg");
                                    if (!checkNull(msg1)) {
                                        msg = msg1;
                                    }
                                }
                                showTips(msg);
                            }

                        } catch (Exception e) {
                            ToastUtil.makeText(DoMatchPersonActivity.this, "获取数据异常");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                        hideLoading();
                    }
                });

    }


    public void openGPSDialog() {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(DoMatchPersonActivity.this, permissoinsLoc)) {
            if (gpsDialog != null) {
                if (gpsDialog.isShowing()) {
                    gpsDialog.dismiss();
                }
            }
            gpsDialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle("提示")
                    .setMessage("请先开启定位")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 887);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            EasyPermissions.requestPermissions(DoMatchPersonActivity.this, rationale,
                    10001, permissoinsLoc);
        }
        Log.i("contentProvider", "--出-CheckPermission--");
    }


    /**
     * 读取文件的全部字节
     */
    public static byte[] readFile(File f) throws IOException {
        // Reads the whole file into one array. Files longer than Integer.MAX_VALUE bytes throw
        // before allocation. The file is closed in finally even when reading fails.
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            // Read in the bytes
            long len = raf.length();
            if (len > Integer.MAX_VALUE) {
                throw new IOException("File size >= 2 GB");
            }
            byte[] data = new byte[(int) len];
            raf.readFully(data);
            return data;
        } finally {
            raf.close();
        }
    }


    /**
     * Base64-encodes the photo and posts it as a one-element JSON array asking for the
     * face_liveness field. A passing score leads to doSubmitOne with the same file. A low score, a
     * parse failure or a network error opens the retry dialog.
     */
    public void queryLiness(final File frontFile) {
        showLoading();
        JSONArray photo = new JSONArray();

        String base64Img = "";
        JSONObject jsonPotho = new JSONObject();

        StringBuffer params = new StringBuffer();
        try {
            byte[] imageByte = readFile(frontFile);
            // NO_WRAP keeps the Base64 text free of line breaks, so it can sit directly inside the
            // JSON string built by hand below.
            base64Img = new String(Base64.encode(imageByte, Base64.NO_WRAP));
            params.append("[\n" +
                    "    {\n" +
                    "        \"face_field\": \"face_liveness\",");
            params.append("\"image\": \"");
            params.append(base64Img);
            params.append("\",");
            params.append(
                    "        \"image_type\": \"BASE64\"\n" +
                            "    }\n" +
                            "]");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpParams params1 = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        System.out.println("开始=" + new Date().toString());
        // The access token goes in the query string. The JSON body is sent with upString, so
        // params1 and headers stay empty.
        OkGo.<String>post(URLUtil.FACE_BAIDU_faceverify_URL + "?access_token=" + Constants.BAIDU_FACE_TOKEN).headers(headers).
                params(params1).upString(params.toString(), MediaType.parse("application/json"))
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                try {
                    String json = response.body().toString();
                    System.out.println("返回=" + json);
                    if (json == null || "".equals(json)) {
                        showTips("没有查询到");

                    } else {
                        boolean flag = false;
                        JSONObject obj = isJson(json);
                        // Passing needs error_code 0 and result.face_liveness strictly above 0.95.
                        // Example: 0.97 passes, while exactly 0.95 fails and opens the retry
                        // dialog.
                        if (obj.has("error_code")) {
                            int errorCode = obj.getInt("error_code");
                            if (errorCode == 0) {
                                if (obj.has("result")) {
                                    JSONObject object = obj.getJSONObject("result");
                                    if (object.has("face_liveness")) {
                                        double data = object.getDouble("face_liveness");
                                        if (data > 0.95) {
                                            //活体检查通过
                                            flag = true;
                                        }
                                    }
                                }
                            }
                        }
                        if (flag) {
                            //上传
                            doSubmitOne(frontFile);
                        } else {
                            showSubmitContinue("验证未通过，继续验证或关闭？");
                        }
                    }
                } catch (Exception e) {
                    showSubmitContinue("检测失败，继续验证或关闭？");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showSubmitContinue("网络故障，继续验证或关闭？");
                hideLoading();
            }
        });
    }

    /**
     * Rotates by -90° to undo the 90° display rotation used for the preview. Width and height
     * swap, so a 1280×720 capture becomes 720×1280. Null input returns null.
     */
    public Bitmap rotateMyBitmap(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        //*****旋转一下
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    /**
     * Starts at quality 100 and lowers quality in steps of 10 until the JPEG is at most 100 KB.
     * The first pass in the loop repeats quality 100, then 90, 80 and so on. It returns a bitmap
     * decoded from the last output.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Uploads the checked photo as multipart together with the person, the role chosen in the
     * dialog and their own duty. A code of "1" shows a dialog whose confirm records a pass; any
     * other reply opens the retry dialog. It needs submitCrewInfo, crewInfo and selmatchRole to be
     * non-null.
     */
    public void doSubmitOne(final File file) {
        StringBuffer params1 = new StringBuffer();
        try {
            params1.append("{" +
                    "       \"limit\": 1," +
                    "    \"order\": {" +
                    "        \"similarity\": -1" +
                    "    }," +
                    "    \"retrieval\": {" +
                    "        \"fast\": true,");
            params1.append("\"picture_image_content_base64\": \"");
            params1.append("");
            params1.append("\",");
            params1.append(
                    "        \"repository_ids\": [" +
                            "            \"19\"" +
                            "        ]," +
                            "        \"threshold\": 95" +
                            "    }," +
                            "      \"start\": 0}");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String standRoleName = "";
        // The person's DUTYCODE here is the value rewritten by the role dialog. posName comes from
        // MapDict.CREW_ROLE_MAP and is null when the code is not in that map.
        String selPosCode = submitCrewInfo.getDUTYCODE();
        if (standRoleMap != null && standRoleMap.get(selPosCode) != null) {
            standRoleName = standRoleMap.get(selPosCode).getPOSTNAMECN();
        }
        String posName = MapDict.CREW_ROLE_MAP.get(selPosCode);

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("reportId", this.reportId);
        params.put("itemNameCn", posName);
        params.put("shipId", crewInfo.getSHIPID());
        params.put("name", submitCrewInfo.getNAME());
        params.put("mobilePhone", submitCrewInfo.getIDCARDNO());
        params.put("cardNo", submitCrewInfo.getIDCARDNO());
        params.put("shipName", crewInfo.getSHIPNAMECN());
        params.put("lon", "");
        params.put("lat", "");
        params.put("realName", submitCrewInfo.getNAME());
        params.put("duty", selmatchRole.getPOST());
        params.put("dutyName", selmatchRole.getPOSTNAMECN());
        params.put("selfDuty", selPosCode);
        params.put("selfDutyName", posName);



        // The file is the shared cache file temp.jpg. A new capture before this upload finishes
        // writes over it.
        params.put("file", file);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.MATCH_matchFace_URL).isMultipart(true).headers(headers)
                .params(params).tag(OKGO_TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        try {
                            String json = response.body().toString();
                            if (json == null || "".equals(json)) {
                                showTips("没有查询到");
                                return;
                            } else {
                                JSONObject obj = isJson(json);
                                String code = (obj.has("code")) ? obj.getString("code") : "";
                                boolean isOkFlag = false;
                                if ("1".equals(code)) {
                                    isOkFlag = true;
                                }
                                // The dialog's confirm button, not the response, records the pass.
                                // Until it is pressed, the row and hasUpdMap keep their previous
                                // state.
                                if (isOkFlag) {
                                    sweetAlertDialog = new SweetAlertDialog(DoMatchPersonActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示")
                                            .setContentText("验证通过")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    faceMatchResult(submitCrewInfo, 1);
                                                    sweetAlertDialog.dismiss();
                                                    hideFaceFrg();
                                                }
                                            }).setConfirmText("知道了");

                                    if (sweetAlertDialog != null) {
                                        if (sweetAlertDialog.isShowing()) {
                                            sweetAlertDialog.dismiss();
                                        }
                                        sweetAlertDialog.show();
                                    }

                                } else {
                                    showSubmitContinue("");
                                }
                            }

                        } catch (Exception e) {
                            showToast("返回结果异常");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Hides the preview area, stops the preview and resets isOpenCamer so the next check restarts
     * the camera. The stop call sits in try because mCamera can already be null after the surface
     * was destroyed.
     */
    private void hideFaceFrg() {
        faceLayout.setVisibility(View.GONE);
        try {
            isOpenCamer = false;
            mCamera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TDialog dlgSubmitOne;

    /**
     * Retry dialog shown after a failed liveness or match check. Both buttons record a failure for
     * the current person; cancel also closes the camera, while OK restarts the preview and face
     * detection for another shot.
     */
    public void showSubmitContinue(String tip) {
        if (dlgSubmitOne != null) {
            if (dlgSubmitOne.isVisible()) {
                dlgSubmitOne.dismiss();
            }
        }

        dlgSubmitOne = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_face_check_error)
                .setScreenWidthAspect(this, 0.75f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok, R.id.btn_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView tv_tip = viewHolder.getView(R.id.tv_tip);
                            tv_tip.setText(Html.fromHtml(faceCheckMsg));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_cancel:
                                clearFace = true;
                                faceMatchResult(submitCrewInfo, 0);
                                hideFaceFrg();
                                tDialog.dismiss();
                                break;
                            // Detection was stopped by the listener after the last shot, so both
                            // the preview and detection must restart here for a new capture.
                            case R.id.btn_ok:
                                faceMatchResult(submitCrewInfo, 0);
                                clearFace = true;
                                try {
                                    if (mCamera != null) {
                                        mCamera.startPreview();
                                        mCamera.startFaceDetection();

                                    }
                                    isOpenCamer = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dlgSubmitOne.setCancelable(false);
        dlgSubmitOne.show();
    }

    private boolean clearFace = false;

    /**
     * Updates the row tagged with the person's ID card. Callers pass 1 after a match and 0 after a
     * failure or close. The failure branch marks the row red and adds the person to checkedMap;
     * the pass branch hides the check button and marks it green. A null item or empty card does
     * nothing.
     */
    public void faceMatchResult(MatchCrewInfo item, int true_false) {
        clearFace = true;
        String idcard = null;
        if (item != null) {
            idcard = item.getIDCARDNO();
        }
        if (!checkNull(idcard)) {
            View item_view = llMain.findViewWithTag(idcard);
            if (item_view != null) {
                if (EnumFacePass.NOT_PASS.getType() == true_false) {
                    ((TextView) item_view.findViewById(R.id.tv_has_check)).setText("未通过");
                    ((TextView) item_view.findViewById(R.id.tv_has_check)).setTextColor(redCor);
                    checkedMap.put(idcard, item);
                } else if (EnumFacePass.PASS.getType() == true_false) {
                    item_view.findViewById(R.id.btn_check_face).setVisibility(View.GONE);
                    ((TextView) item_view.findViewById(R.id.tv_has_check)).setText("已通过");
                    ((TextView) item_view.findViewById(R.id.tv_has_check)).setTextColor(greenCor);
                } else {

                }
            }
            // Only a pass is written to hasUpdMap. The rebuild below therefore colours a failed
            // row from its earlier stored result, while checkedMap keeps the failure entry.
            if (true_false == 1) {
                hasUpdMap.put(item.getIDCARDNO(), 1);
            }
            // Rebuilds the whole list through initMatch, so the rows edited above are replaced by
            // new views.
            UpdateMatchInfo(item, null);

        }
    }

    public Bitmap transImage(Bitmap bitmap, int width, int height, int quality) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 按目标宽高缩放
        Matrix matrix = new Matrix();
        // Scales each axis on its own to exactly width×height, so the aspect ratio can change.
        // Example: 1080×1920 scales by 0.444 and 0.375 to 480×720. The input bitmap is recycled.
        matrix.postScale((float) width / bitmapWidth, (float) height / bitmapHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizeBitmap;
    }

    /**
     * 判断证书有效期是否晚于当前时间
     */
    public static boolean checkExpiryDate(String expiryDate) {
        // Parses the expiry text as yyyy-MM-dd'T'HH:mm:ss, then parses the Date.toString form
        // again with Locale.UK, whose English day and month names match that form. It returns true
        // only when the expiry is later than now; a ParseException gives false.
        boolean valid = false;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(expiryDate);
            Date expiry = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK).parse(date.toString());
            Date now = new Date();
            if (expiry.getTime() > now.getTime()) {
                valid = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }

    /**
     * 根据证件号查询内河船员证书，查不到时改查海船船员证书
     */
    private void queryInLandCertsByCardNo(final MatchCrewInfo matchCrewInfo, String idCard) {
        // When a crew record is passed, its ID card replaces the idCard argument.
        if (matchCrewInfo != null) {
            idCard = matchCrewInfo.getIDCARDNO();
        }
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("idcardno", idCard);
        headers.put("token", "YOUR_API_TOKEN");
        final String _IdCard = idCard;
        OkGoUtils.getStringCallback(headers, params,
                new OkGoUtils.RequestOption(this, URLUtil.MATCH_InlandCrewByIdCardAndCretNo, new IDoHttp() {
                    @Override
                    public void onSuccess(JSONObject object, String json) {
                        ArrayList<CrewCert> certs = new ArrayList<>();
                        if (object != null) {
                            try {
                                if (object.has("data")) {
                                    JSONArray arr = object.getJSONArray("data");
                                    if (arr != null) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<CrewCert>>() {
                                        }.getType();
                                        try {
                                            certs = gson.fromJson(arr.toString(), type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                hideLoading();
                                // Stores only unexpired certificates, keyed by position code, so a
                                // later certificate for the same position replaces an earlier one.
                                // When the inland query returns none, the sea query runs for the
                                // same card.
                                if (Constants.MATCH_CERTS_MAP != null) {
                                    if (certs != null && certs.size() != 0) {
                                        HashMap<String, CommonCert> certMap = new HashMap<>();
                                        for (int i = 0; i < certs.size(); i++) {
                                            CrewCert cert = certs.get(i);
                                            if (checkExpiryDate(cert.getExpiryDate())) {
                                                certMap.put(cert.getCertPosi(),
                                                        new CommonCert(cert.getCertPosi(), cert.getCertPosiName(),
                                                                cert.getIdCardNo(), cert.getName()));
                                            }
                                        }
                                        Constants.MATCH_CERTS_MAP.put(_IdCard, certMap);
                                    } else {
                                        querygetCompcertCertsByCardNo(matchCrewInfo, _IdCard);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoading();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                }));
    }

    /**
     * 根据证件号查询海船船员适任证
     */
    private void querygetCompcertCertsByCardNo(final MatchCrewInfo matchCrewInfo, String idCard) {
        // Same flow as the inland query but for sea certificates. An empty result stores an empty
        // map for the card, so later code can tell a checked card from one not yet queried. Only a
        // call with a crew record shows the "no valid certificate" tip.
        if (matchCrewInfo != null) {
            idCard = matchCrewInfo.getIDCARDNO();
        }
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("idcardno", idCard);
        headers.put("token", "YOUR_API_TOKEN");
        final String _IdCard = idCard;
        OkGoUtils.getStringCallback(headers, params,
                new OkGoUtils.RequestOption(this, URLUtil.MATCH_getCompcert, new IDoHttp() {
                    @Override
                    public void onSuccess(JSONObject object, String json) {
                        ArrayList<SeaCrewCert> certs = new ArrayList<>();
                        if (object != null) {
                            try {
                                if (object.has("data")) {
                                    JSONArray arr = object.getJSONArray("data");
                                    if (arr != null) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<SeaCrewCert>>() {
                                        }.getType();
                                        try {
                                            certs = gson.fromJson(arr.toString(), type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (Constants.MATCH_CERTS_MAP != null) {
                                    if (certs != null && certs.size() != 0) {
                                        HashMap<String, CommonCert> certMap = new HashMap<>();
                                        for (int i = 0; i < certs.size(); i++) {
                                            SeaCrewCert cert = certs.get(i);
                                            if (checkExpiryDate(cert.getExpiryDate())) {
                                                certMap.put(cert.getCertPosi(),
                                                        new CommonCert(cert.getCertPosi(), cert.getCertPosiName(),
                                                                cert.getIdCardNo(), cert.getName()));
                                            }
                                        }
                                        Constants.MATCH_CERTS_MAP.put(_IdCard, certMap);
                                    } else {
                                        Constants.MATCH_CERTS_MAP.put(_IdCard, new HashMap<String, CommonCert>());
                                        if (matchCrewInfo != null) {
                                            showRichTipDlg("船舶报告系统没有查询到您有效的适任证,无法进行核验");
                                        }
                                    }
                                    hideLoading();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoading();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                }));
    }

    /**
     * Stops the preview and drops the reference. The release itself happens in surfaceDestroyed,
     * which runs while the surface is torn down.
     */
    @Override
    public void onDestroy() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.bt_cancel_cam, R.id.bt_submit, R.id.card_search_edit, R.id.btn_stand_insert, R.id.btn_card_search, R.id.btn_switch, R.id.iv_basetitle_back, R.id.btn_stand_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_search_edit:
                break;
            case R.id.bt_cancel_cam:
                clearFace = true;
                hideFaceFrg();
                break;
            case R.id.bt_submit:
                // Submit needs at least one result. When some duty is short, a confirm dialog runs
                // first and its confirm calls doSubmit; otherwise doSubmit runs directly.
                if (checkedMap.size() == 0) {
                    showTips("您没有进行任何核查，不能提交");
                } else {
                    if (CoincidenceState() > 0) {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("已核查人员与标准配员不符，是否确定提交？")
                                .setCancelText("取消")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .setConfirmText("确定!")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        doSubmit();
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        doSubmit();
                    }
                }
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_stand_insert:
                // Opens FaceLoginFragment in insert mode, or requests camera and storage
                // permission first.
                if (EasyPermissions.hasPermissions(DoMatchPersonActivity.this, permissoins)) {
                    FaceLoginFragment fragment = new FaceLoginFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("insert", "1");
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(), "face");
                } else {
                    EasyPermissions.requestPermissions(DoMatchPersonActivity.this, rationale,
                            10001, permissoins);
                }

                // Publishes the lists to the static Constants fields only when the static list is
                // shorter. The old static list is cleared, then the field points at this screen's
                // own list object.
                if (reportCrewList.size() > 0) {
                    if (Constants.RereportCrewList.size() < reportCrewList.size()) {
                        Constants.RereportCrewList.clear();
                        Constants.RereportCrewList = reportCrewList;
                    }
                    if (Constants.RestandCrewRoleList.size() < standCrewRoleList.size()) {
                        Constants.RestandCrewRoleList.clear();
                        Constants.RestandCrewRoleList = standCrewRoleList;
                    }
                }

                break;

            case R.id.btn_stand_search:
                // Clears and redraws the standard-manning rows. With no standard roles it only
                // shows a toast.
                if (standCrewRoleList.size() > 0) {
                    if (llStandMain != null) {
                        llStandMain.removeAllViews();
                    }
                    llStandMain.setVisibility(View.VISIBLE);
                    StandardManning();
                } else {
                    ToastUtil.makeText(this, "没有配员信息!");
                }
                break;
            case R.id.btn_switch:
                switchCamera();
                break;
        }

    }

    /**
     * Empty implementations of the IDoMatchView callbacks that this screen does not use.
     */
    @Override
    public void InsertCrew(OnlineCrewBean bean) {
    }

    @Override
    public void showMatchCrewInfo(ArrayList<MatchCrewInfo> list) {
    }

    public void switchCamera() {

    }


    /**
     * Adds one row per dictionary duty in MapDict.CREW_ROLE_MAP whose required count is above 0.
     * Each row shows the name, required and reported counts, a colour and the shortfall. Duty
     * codes outside that dictionary never appear, and rows follow the dictionary's key order.
     */
    public void StandardManning() {
        if (standCrewRoleList == null) {
            return;
        } else {
            Set<String> dtResultKey = MapDict.CREW_ROLE_MAP.keySet();

            for (String key : dtResultKey) {
                MatchRole stordItem = standRoleMap.get(key);
                //人数
                Integer count_all = standCountMap.get(key);
                // standCountMap and standRoleMap are filled together, so a count above 0 means
                // stordItem exists below.
                if (count_all == null || count_all <= 0) {
                    continue;
                }
                Integer count_has = upCountMap.get(key);
                count_has = count_has == null ? 0 : count_has;

                boolean isMiss = false;
                // Example: 3 required and 1 reported gives red with shortfall 2. 2 required and 3
                // reported gives green with -1.
                if (count_all > count_has) {
                    isMiss = true;
                } else {

                }
                OneStandMathView miItem = null;

                miItem = new OneStandMathView(this, stordItem.getPOSTNAMECN(),
                        standCountMap.get(key), upCountMap.get(key), isMiss ? redCor : greenCor, (count_all - count_has));
                llStandMain.addView(miItem);

            }
        }

    }


    /**
     * Adds a standard role and recomputes standRoleMap and standCountMap over the whole list. The
     * role sheet is not rebuilt here.
     */
    public void UpdateMap(MatchRole item) {
        if (standCrewRoleList != null) {
            standCrewRoleList.add(item);
            tvStandCount.setText("(" + standCrewRoleList.size() + ")");
            for (int i = 0; i < standCrewRoleList.size(); i++) {
                MatchRole itemerr = standCrewRoleList.get(i);
                standRoleMap.put(itemerr.getPOST(), itemerr);
                String str = itemerr.getCREWNUMBER();
                int count = 0;
                if (str != null) {
                    if (StringUtils.isNumber(str)) {
                        count = Integer.parseInt(str);
                    }
                }
                standCountMap.put(itemerr.getPOST(), count);
            }
        }
    }


    /**
     * Adds one raw crew record and filters again, which appends to reportCrewList. It then
     * rebuilds the standard maps and role sheet and reruns the grouping, certificate and
     * check-record chain.
     */
    public void UpdateMatch(MatchCrewInfo fileItem) {
        if (nowCrewListobjs != null) {
            nowCrewListobjs.add(fileItem);
            clearOtherRole(nowCrewListobjs);
        }

        if (standCrewRoleList != null) {
            tvStandCount.setText("(" + standCrewRoleList.size() + ")");
            for (int i = 0; i < standCrewRoleList.size(); i++) {
                MatchRole item = standCrewRoleList.get(i);
                standRoleMap.put(item.getPOST(), item);
                String str = item.getCREWNUMBER();
                int count = 0;
                if (str != null) {
                    if (StringUtils.isNumber(str)) {
                        count = Integer.parseInt(str);
                    }
                }
                standCountMap.put(item.getPOST(), count);
            }
            initDlgSleStanRole();
        }
        if (this.crewInfo != null) {
            reportId = this.crewInfo.getREPORTID();
        }

        queryNowReportPersons();
    }

    /**
     * 标准配员和实际配员到一起
     */
    public void InsertMatchInfo(MatchCrewInfo fileItem, MatchRole newItem) {
        // Adds a person and their role and marks them as passed in hasUpdMap. It publishes the
        // lists to Constants and rebuilds every derived map and both lists on screen.
        reportCrewList.add(fileItem);
        if (fileItem != null) {
            hasUpdMap.put(fileItem.getIDCARDNO(), 1);
        }
        standCrewRoleList.add(newItem);
        // After these assignments the static fields can point at this screen's lists, so later
        // changes on either side appear in both.
        if (Constants.RereportCrewList.size() < reportCrewList.size()) {
            Constants.RereportCrewList.clear();
            Constants.RereportCrewList = reportCrewList;
        }
        if (Constants.RestandCrewRoleList.size() < standCrewRoleList.size()) {
            Constants.RestandCrewRoleList.clear();
            Constants.RestandCrewRoleList = standCrewRoleList;
        }

        // The derived maps are cleared only when llMain is bound. Without it, the loops below add
        // to the old contents.
        if (reportCrewList != null) {
            if (llMain != null) {
                llMain.removeAllViews();
                reportPersonMap.clear();
                upCountMap.clear();
                upCountMap.clear();
                crewCardMap.clear();
                nowCrewList.clear();
                standRoleMap.clear();
                standCountMap.clear();
            }
            // The standard maps are rebuilt from Constants.RestandCrewRoleList, not from the local
            // list. They hold the same entries only when the static field points at the local
            // list.
            if (Constants.RestandCrewRoleList != null) {
                tvStandCount.setText("(" + Constants.RestandCrewRoleList.size() + ")");
                for (int i = 0; i < Constants.RestandCrewRoleList.size(); i++) {
                    MatchRole item = Constants.RestandCrewRoleList.get(i);
                    standRoleMap.put(item.getPOST(), item);
                    String str = item.getCREWNUMBER();
                    int count = 0;
                    if (str != null) {
                        if (StringUtils.isNumber(str)) {
                            count = Integer.parseInt(str);
                        }
                    }
                    standCountMap.put(item.getPOST(), count);
                }

                if (llStandMain != null) {
                    llStandMain.removeAllViews();
                    llStandMain.setVisibility(View.GONE);
                }
                StandardManning();
            }

            tvUpCount.setText("(" + reportCrewList.size() + ")");
            Integer count = 0;
            // Same grouping as queryNowReportPersons, repeated here after the maps were cleared.
            for (int i = 0; i < reportCrewList.size(); i++) {
                MatchCrewInfo item = reportCrewList.get(i);
                String key = item.getDUTYCODE();
                ArrayList<MatchCrewInfo> timeResult = reportPersonMap.get(key);
                if (timeResult != null) {
                    timeResult.add(item);
                    reportPersonMap.put(key, timeResult);
                    count = upCountMap.get(key);
                    count = count == null ? 0 : count;
                    count = count + 1;
                    upCountMap.put(key, count);
                } else {
                    timeResult = new ArrayList<MatchCrewInfo>();
                    timeResult.add(item);
                    reportPersonMap.put(key, timeResult);
                    upCountMap.put(key, 1);
                }
                crewCardMap.put(item.getIDCARDNO(), item);
            }

            Set<String> dtResultKey = reportPersonMap.keySet();
            for (String key : dtResultKey) {
                ArrayList<MatchCrewInfo> timeResult = reportPersonMap.get(key);
                String dutyCode = timeResult.get(0).getDUTYCODE();
                String posName = "";
                if (standRoleMap.get(dutyCode) != null) {
                    posName = standRoleMap.get(dutyCode).getPOSTNAMECN();
                }
                MatchRole nowItem = new MatchRole(dutyCode, posName, timeResult.size() + "");
                nowCrewList.add(nowItem);
            }

            // Redraws the crew rows from the rebuilt maps without asking the server for check
            // results again.
            initMatch();
        }
    }


    /**
     * 修改之前out添加新的映射信息
     *
     * @param fileItem 核查的信息
     * @param outItem  不用传
     */
    public void UpdateMatchInfo(MatchCrewInfo fileItem, MatchRole outItem) {
        // Replaces the entry whose ID card matches fileItem by removing it and appending fileItem,
        // which moves that person to the end. Example: updating A in [A,B,C] gives [B,C,A]. The
        // rebuild below then follows the same steps as InsertMatchInfo.
        if (reportCrewList.size() > 0) {
            for (int i = 0; i < reportCrewList.size(); i++) {
                MatchCrewInfo item = reportCrewList.get(i);
                if (item.getIDCARDNO().equals(fileItem.getIDCARDNO())) {
                    item.setDUTYCODE(fileItem.getDUTYCODE());
                    reportCrewList.remove(i);
                    reportCrewList.add(fileItem);
                }
            }
        }
        // faceMatchResult passes null here, so standard roles are added only when a caller
        // supplies one.
        if (outItem != null) {
            standCrewRoleList.add(outItem);
        }
        if (Constants.RereportCrewList.size() < reportCrewList.size()) {
            Constants.RereportCrewList.clear();
            Constants.RereportCrewList = reportCrewList;
        }
        if (Constants.RestandCrewRoleList.size() < standCrewRoleList.size()) {
            Constants.RestandCrewRoleList.clear();
            Constants.RestandCrewRoleList = standCrewRoleList;
        }

        // Clears and rebuilds the derived maps, standard rows and crew rows exactly as
        // InsertMatchInfo does, so the order of steps matters in both places.
        if (reportCrewList != null) {
            if (llMain != null) {
                llMain.removeAllViews();
                reportPersonMap.clear();
                upCountMap.clear();
                upCountMap.clear();
                crewCardMap.clear();
                nowCrewList.clear();
                standRoleMap.clear();
                standCountMap.clear();
            }
            if (Constants.RestandCrewRoleList != null) {
                tvStandCount.setText("(" + Constants.RestandCrewRoleList.size() + ")");
                for (int i = 0; i < Constants.RestandCrewRoleList.size(); i++) {
                    MatchRole item = Constants.RestandCrewRoleList.get(i);
                    standRoleMap.put(item.getPOST(), item);
                    String str = item.getCREWNUMBER();
                    int count = 0;
                    if (str != null) {
                        if (StringUtils.isNumber(str)) {
                            count = Integer.parseInt(str);
                        }
                    }
                    standCountMap.put(item.getPOST(), count);
                }

                if (llStandMain != null) {
                    llStandMain.removeAllViews();
                    llStandMain.setVisibility(View.GONE);
                }
                StandardManning();
            }

            tvUpCount.setText("(" + reportCrewList.size() + ")");
            Integer count = 0;
            for (int i = 0; i < reportCrewList.size(); i++) {
                MatchCrewInfo item = reportCrewList.get(i);
                String key = item.getDUTYCODE();
                ArrayList<MatchCrewInfo> timeResult = reportPersonMap.get(key);
                if (timeResult != null) {
                    timeResult.add(item);
                    reportPersonMap.put(key, timeResult);
                    count = upCountMap.get(key);
                    count = count == null ? 0 : count;
                    count = count + 1;
                    upCountMap.put(key, count);
                } else {
                    timeResult = new ArrayList<MatchCrewInfo>();
                    timeResult.add(item);
                    reportPersonMap.put(key, timeResult);
                    upCountMap.put(key, 1);
                }
                crewCardMap.put(item.getIDCARDNO(), item);
            }

            Set<String> dtResultKey = reportPersonMap.keySet();
            for (String key : dtResultKey) {
                ArrayList<MatchCrewInfo> timeResult = reportPersonMap.get(key);
                String dutyCode = timeResult.get(0).getDUTYCODE();
                String posName = "";
                if (standRoleMap.get(dutyCode) != null) {
                    posName = standRoleMap.get(dutyCode).getPOSTNAMECN();
                }
                MatchRole nowItem = new MatchRole(dutyCode, posName, timeResult.size() + "");
                nowCrewList.add(nowItem);
            }

            initMatch();
        }
    }


    /**
     * 初始化匹配
     */
    private void initMatch() {
        // Draws, for each dictionary duty that has reported people, a header with its count, then
        // one row per person coloured from hasUpdMap. Rows with result 1 are added to checkedMap
        // here, so passes from the server count toward submit.
        if (standCrewRoleList == null) {
            return;
        } else {
            Set<String> dtResultKey = MapDict.CREW_ROLE_MAP.keySet();
            for (String key : dtResultKey) {
                Integer count_has = upCountMap.get(key);
                if (count_has == null) {
                    continue;
                } else {
                    if (count_has <= 0) {
                        continue;
                    }
                }
                ArrayList<MatchCrewInfo> crews = reportPersonMap.get(key);
                if (crews == null) {
                    continue;
                }
                if (crews.size() <= 0) {
                    continue;
                }

                // The header name comes from Constants.CREW_DUTY_NAME_MAP. A duty code missing
                // from MapDict.CREW_ROLE_MAP is skipped entirely.
                OneCrewRoleView miTV = new OneCrewRoleView(this, Constants.CREW_DUTY_NAME_MAP.get(key), count_has);
                llMain.addView(miTV);

                for (int i = 0; i < crews.size(); i++) {
                    MatchCrewInfo item = crews.get(i);
                    String idcardno = item.getIDCARDNO();
                    // Colour rule: 1 is green, 0 is red, and any other value or no entry is
                    // yellow. The Color.GREEN start value is always replaced.
                    Integer has = hasUpdMap.get(idcardno);
                    String name = "";
                    int colorCode = Color.GREEN;
                    if (has == null) {
                        colorCode = yellowCor;
                    } else {
                        if (has == 1) {
                            colorCode = greenCor;
                            checkedMap.put(idcardno, item);
                        } else if (has == 0) {
                            colorCode = redCor;
                        } else {
                            colorCode = yellowCor;
                        }
                    }
                    name = MapDict.CREW_ROLE_MAP.get(item.getDUTYCODE());
                    final OneCrewView crewItem = new OneCrewView(this, item, has, colorCode, name);
                    crewItem.setTag(idcardno);
                    // The row's tag carries the ID card. faceMatchResult relies on it, through
                    // findViewWithTag, to find this row again.
                    crewItem.setCheckFace(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String idcard = String.valueOf(crewItem.getTag());
                            if (checkNull(idcard)) {
                                DoMatchPersonActivity.this.showTips("身份证信息丢失，不能检测");
                            } else {
                                // The certificate lookup starts before the dialog opens but
                                // finishes later, so the certificate sheet may not be ready at
                                // first.
                                DoMatchPersonActivity.this.ByCardNo(idcard);
                                Log.i("card", list.size() + "长度");
                                DoMatchPersonActivity.this.showSelRoleDlg(idcard);
                            }
                        }
                    });
                    llMain.addView(crewItem);

                }
            }
        }
    }

    /**
     * Counts the dictionary duties whose required count exceeds the reported count; 0 means every
     * required role is covered. Example: required 01→1 and 02→2 with reported 01→1 and 02→1 gives
     * 1.
     */
    public int CoincidenceState() {

        int count = 0;
        if (standCrewRoleList != null) {
            Set<String> dtResultKey = MapDict.CREW_ROLE_MAP.keySet();
            for (String key : dtResultKey) {
                Integer count_all = standCountMap.get(key);
                if (count_all == null || count_all <= 0) {
                    continue;
                }
                Integer count_has = upCountMap.get(key);
                count_has = count_has == null ? 0 : count_has;

                // Surplus people in a duty do not lower the count; only shortfalls raise it.
                if (count_all > count_has) {
                    count++;
                }
            }
        }
        return count;
    }
}
