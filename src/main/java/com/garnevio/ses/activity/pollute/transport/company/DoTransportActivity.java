/*
 * Builds and submits one pollutant transport order. The screen opens with rows handed in as
 * receive records or as earlier transport orders, and stored-device records can be added to it
 * later. Each row is a view in llPolluteMain backed by an entry in receiveMap, itemizedMap or
 * recordsMap. The running total in etSewageNum rises or falls as rows are added or deleted. The
 * order number, work places, action modes and carriers are fetched with OkGo, while device lists
 * come back through DoTransPresenter into the IDoTransView callbacks. Submitting runs validation,
 * a confirm dialog and optional photo uploads counted by MyHandler, then sends one JSON post built
 * from the three maps.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.activity.pollute.receive.company.ReceiveByCompanyListActivity;
import com.garnevio.ses.activity.pollute.transport.query.QueryCityCompanysActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.ActionBerth;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.EnumOrderType;
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.cj.EnumVoType;
import com.garnevio.ses.domain.cj.ItemizedBean;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.domain.storage.DeviceRecord;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.domain.trans.EnumSegment;
import com.garnevio.ses.domain.trans.TransCompanyBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.trans.DoTransPresenter;
import com.garnevio.ses.mvp.trans.IDoTransView;
import com.garnevio.ses.ui.OneItemizedItemView;
import com.garnevio.ses.ui.trans.OneDeviceView;
import com.garnevio.ses.ui.trans.ShowOneDeviceView;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoTransportActivity extends BaseActivity implements IDoTransView, Validator.ValidationListener,
        TakePhoto.TakeResultListener, InvokeListener {
    //用于单位名称搜索
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_basetitle_more)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.empty)
    EmptyView empty;

    /**
     * Filled only by onActivityResult case 4. While it is empty, validation fails and
     * onValidationFailed shows the message given here.
     */
    @BindView(R.id.et_trans_cp)
    @NotEmpty(message = "选择转运单位")
    @Order(1)
    EditText etTransCp;
    @BindView(R.id.bt_sel_trans_cp)
    RoundButton btSelTransCp;

    @BindView(R.id.ll_trans_cp)
    LinearLayout llTransCp;
    @BindView(R.id.et_start_place)
    EditText etStartPlace;
    @BindView(R.id.btn_choose_berth)
    RoundButton btnChooseBerth;
    /**
     * Holds the running total as text. The add and delete paths parse it with BigDecimal, so it
     * must stay a plain number string; anything else makes those paths throw.
     */
    @BindView(R.id.et_sewage_num)
    TextView etSewageNum;
    @BindView(R.id.et_sewage_type)
    @NotEmpty(message = "污染物类型不能为空")
    @Order(6)
    TextView etSewageType;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.btn_add_equi)
    RoundButton btnAddEqui;
    @BindView(R.id.ll_polulte_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.et_start_time)
    @NotEmpty(message = "输入转运开始时间")
    @Order(5)
    EditText etStartTime;
    @BindView(R.id.rl_add_photo)
    RoundButton rlAddPhoto;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.et_handle_cp)
    EditText etHandleCp;
    @BindView(R.id.bt_sel_handle_cp)
    RoundButton btSelHandleCp;
    @BindView(R.id.ll_handle_cp)
    LinearLayout llHandleCp;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.lin_ser)
    LinearLayout linSer;
    @BindView(R.id.prBar)
    ProgressBar prBar;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_handle_mess)
    LinearLayout llHandleMess;

    /**
     * Set when an entry in the start place dialog is picked. Its id is sent as transportStartId
     * only when the screen was opened with no handed-in rows.
     */
    private ActionBerth startBerth = null;
    private ActionSheetDialog actionModeDlg;
    private ActionSheetDialog startBerthDlg;
    private ActionSheetDialog nearBerthDlg;


    ArrayList<CommonDict> actionModeList = new ArrayList<>();
    /**
     * Keyed by the integer tags taken from selIndex, so tipsDlg can find both the DeviceBean and
     * its row view with the same key.
     */
    private HashMap<Integer, DeviceBean> selTransEquiMap = new HashMap<>();//保存选出来准备转运的设备

    /**
     * Keyed by the record id as a string. The same string is the row view tag, and a second copy
     * of a record already held here is skipped in addEquiRecordsList.
     */
    private HashMap<String, DeviceRecord> recordsMap = new HashMap<>();//保存查询出的流向记录

    /**
     * Empty until generateVo gets a successful response. It is then sent both at the top of the
     * order and in every handover entry.
     */
    private String transportVo = "";//单据号

    /**
     * Starts empty. It is set from the first handed-in row, from the first picked device or from
     * the first device record, and later additions must match it.
     */
    private String pollutantType = "";//保存污染物类型

    /**
     * Set by onActivityResult case 2 when the picker did not report "TRANS". Its id is sent as
     * handlerId and saved as a relation after a successful submit.
     */
    private TransCompanyBean handlerBean = null; //转运单位 处理单位 保存

    private int selActionMode = -1;// -1 表示 没有选择作业方式
    private int selBerth = -1;

    private String unit = "立方米";
    /**
     * Indexes 0 to 4 hold year, month (already shifted to 1-based), day, hour and minute; the date
     * picker uses them as its start and preselected value.
     */
    int[] today = new int[5];
    /**
     * 100 * 1024 = 102400 bytes, used by configCompress as the largest size of a compressed photo.
     */
    private int maxSize = 100 * 1024;
    private int picHeight = 700;
    private int picWidth = 700;
    private int cropHeight = 700;
    private int cropWidth = 700;


    private Validator validator;
    public FragmentManager fragmentManager;
    private PhotoAdapter photoAdapter;
    TakePhoto takePhoto;
    private InvokeParam invokeParam;
    int limitSel = 4;

    /**
     * Folder where camera shots are written. takeSuccess registers the file at this path plus
     * filename with the media store.
     */
    String cameraPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator
            + "Camera" + File.separator;
    String filename = "";
    /**
     * Set to true before each capture, so takeSuccess registers the new file in the gallery.
     */
    boolean isTake = false;

    ArrayList<WorkPlaceBean> workPlaceList = null;
    ArrayList<WorkPlaceBean> transWorkPlaceList = null;

    /**
     * Kept in step with photoAdapter: both grow in showImg and both lose the same position in
     * onDelPic. doSubmit reads its paths to upload.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();//保存要上传的附件路径 图片
    private HashMap<Integer, DeviceBean> selDeviceMap = new HashMap<>();

    List<LdReceiveData> receiveDataList = new ArrayList<>();
    List<TransportOder> transDataList = new ArrayList<>();//转运订单列表

    /**
     * Shares its keys with itemizedMap, so toSubmitData can find the source order of each itemized
     * row and read its is_angerou flag and angerou name.
     */
    HashMap<String, TransportOder> transDangerMap = new HashMap<>();//保存转运污染物 中的单据号和危废关联关系

    private String FROM;

    private DoTransPresenter doPresenter = null;


    /**
     * Both maps use the string form of tagIndex as key, and the same string is the tag of the row
     * view, so continueDel can remove the entry and the view together.
     */
    HashMap<String, ItemizedBean> itemizedMap = new HashMap<>();
    HashMap<String, LdReceiveData> receiveMap = new HashMap<>();

    /**
     * Counter shared by receive rows and itemized rows, so their string tags stay distinct from
     * each other within one screen.
     */
    private int tagIndex = 0;

    private SweetAlertDialog tipDialog = null;

    /**
     * Byte total pushed to prBar by freshPaBar; upPic sets it back to 0 before each batch.
     */
    private int nowSize = 0;

    private int totalCount = 0;


    /**
     * Counts success messages handled by MyHandler. The order is submitted only when it reaches
     * totalCount.
     */
    private int uploadCount = 0;

    private JSONArray fileIds = new JSONArray();
    /**
     * Created with the no-argument Handler constructor while the activity is built, so it uses
     * that thread's looper. Messages sent from upload callbacks are handled there, where views can
     * be touched.
     */
    Handler upHandler = new MyHandler();

    private String city_name = "";


    final String[] permissoins = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private AlertDialog gpsDialog;

    /**
     * True when the picker result carried an "isSave" extra. A successful submit then skips
     * saveMyRelTransComp for that company.
     */
    private boolean isSaveTrans = false;
    private boolean isSaveHand = false;

    private TransCompanyBean transStartBean = null;
    /**
     * Source of the integer tags for device rows added by addSelEquis. It is pre-incremented, so
     * the first tag is 1.
     */
    private int selIndex = 0;
    private ArrayList<CompanyReceiveShip> transShips = new ArrayList<>();
    private ActionSheetDialog dlgTransShip = null;
    /**
     * Index into transShips, or -1 for none. It is reset whenever a new carrier list is requested,
     * so a stale index is never sent.
     */
    private int selTransShip = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto must restore its saved state before super.onCreate and before any capture
        // result can arrive.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_transport_by_company);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物转运");
        doPresenter = new DoTransPresenter(this);

        // Pan mode keeps the focused field visible above the keyboard without resizing the long
        // form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        validator = new Validator(this);
        validator.setValidationListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("from") != null) {
            FROM = extras.getString("from");
        }
        // FROM picks which serialized list is read from the "list" extra. It also decides whether
        // the handler company block is shown: hidden for receive, shown for trans.
        if ("RECEIVE".equals(FROM)) {//代表从接收点收运过来的
            Serializable seri = getIntent().getSerializableExtra("list");
            if (seri != null) {
                receiveDataList = (List<LdReceiveData>) seri;
            }
            llHandleMess.setVisibility(View.GONE);
        } else if ("TRANS".equals(FROM)) {//代表从第二步转运过来的
            Serializable seri = getIntent().getSerializableExtra("list");
            if (seri != null) {
                transDataList = (List<TransportOder>) seri;
            }
            llHandleMess.setVisibility(View.VISIBLE);
        }
        // Must run before queryBerths, because initPolluteView sets pollutantType from the first
        // handed-in row and that value is sent as pType.
        initPolluteView();
        queryBerths(pollutantType);
        etSewageNum.setFocusable(true);

        //加载添加 转运方式
        if (ConstantsP.ACTION_MODE_LIST == null || ConstantsP.ACTION_MODE_LIST.size() == 0) {
            // The action modes are fetched only when the shared ConstantsP cache is null or empty.
            // Otherwise the cached list is reused and the dialog is built at once.
            queryActionModes();
        } else {
            actionModeList = ConstantsP.ACTION_MODE_LIST;
            initDlgAction();//初始化 作业对话框
        }
        // The order number arrives later. Until it does, transportVo stays empty, and a failure
        // only shows a tip asking to reopen the page.
        generateVo();
        fragmentManager = getSupportFragmentManager();
        //设置时间
        initDateTime();
        // Prefills the start time with the current moment at seconds precision, so validation of
        // the @NotEmpty start time passes unless the user clears it.
        initLaydate();
        initPhotoView();
    }

    /**
     * Adds one row per handed-in receive record, or one per itemized entry across all handed-in
     * transport orders, and sums their amounts into etSewageNum. The pollutant type and unit come
     * from the first list element only. Nothing happens when both lists are empty, which leaves
     * the total text as laid out.
     */
    private void initPolluteView() {
        if (receiveDataList.size() > 0 || transDataList.size() > 0) {
            double totalNum = 0;
            if ("RECEIVE".equals(FROM)) {
                LdReceiveData firstRecData = receiveDataList.get(0);
                pollutantType = firstRecData.getSewage_type();

                unit = firstRecData.getUnit();
                for (int i = 0; i < receiveDataList.size(); i++) {
                    LdReceiveData leData = receiveDataList.get(i);
                    final OneItemizedItemView view = new OneItemizedItemView(this, receiveDataList.get(i), null, null);
                    view.setTag(String.valueOf(++tagIndex));
                    // Receive allowances go through NumberUtil.allowanceTransNum with the current
                    // unit before being summed, while continueDel takes off the same converted
                    // amount when the row is deleted.
                    double aLong = NumberUtil.allowanceTransNum(receiveDataList.get(i).getAllowance(), unit);
                    totalNum = NumberUtil.addDoubleToDouble(totalNum, aLong);
                    view.setOndelListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            continueDel((String) view.getTag(), 0);
                        }
                    });
                    // The key equals the view tag just set, which is how continueDel finds both
                    // the data and the view.
                    receiveMap.put(String.valueOf(tagIndex), leData);
                    llPolluteMain.addView(view);
                }
            } else if ("TRANS".equals(FROM)) {

                TransportOder firstTranOder = transDataList.get(0);
                pollutantType = firstTranOder.getTransport_pollutant_type();
                unit = firstTranOder.getUnit();
                // A first order in 吨 is shown in 公斤. Itemized amounts below are summed as stored,
                // without conversion.
                if ("吨".equals(unit)) {
                    unit = "公斤";
                }
                for (int i = 0; i < transDataList.size(); i++) {
                    TransportOder oneTranOder = transDataList.get(i);
                    List<ItemizedBean> itemizedList = oneTranOder.getItemized();
                    if (itemizedList != null && itemizedList.size() > 0) {
                        for (int j = 0; j < itemizedList.size(); j++) {
                            ItemizedBean bean = itemizedList.get(j);
                            OneItemizedItemView view = new OneItemizedItemView(this, null, bean, null);
                            double temp;
                            // All three branches take pollutant_num unchanged. Only when the bean
                            // has no unit and its par_unit is 吨 does the screen unit switch to 公斤.
                            String beanUnit = bean.getUnit();
                            if (beanUnit != null && !"".equals(beanUnit)) {
                                temp = bean.getPollutant_num();

                            } else {
                                if ("吨".equals(bean.getPar_unit())) {
                                    temp = bean.getPollutant_num();
                                    unit = "公斤";
                                } else {
                                    temp = bean.getPollutant_num();
                                }
                            }
                            totalNum = NumberUtil.addDoubleToDouble(totalNum, temp);
                            // tagIndex is pre-incremented, so the first itemized row gets tag "1"
                            // when no receive rows were added.
                            view.setTag(String.valueOf(++tagIndex));
                            itemizedMap.put(String.valueOf(tagIndex), bean);
                            // Each itemized row points to its parent order, so several rows from
                            // one order share the same TransportOder.
                            transDangerMap.put(String.valueOf(tagIndex), oneTranOder);
                            view.setOndelListner(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    continueDel((String) view.getTag(), 1);
                                }
                            });

                            llPolluteMain.addView(view);
                        }

                    }

                }
            }
            // Going through String.valueOf and toPlainString avoids scientific notation in the
            // field. For example a total of 1.0E-4 is shown as 0.00010, which BigDecimal can parse
            // again later.
            BigDecimal decimal = new BigDecimal(String.valueOf(totalNum));
            etSewageNum.setText(decimal.toPlainString());
            if (pollutantType != null) {
                if (ConstantsP.POLUTION_TYPES_MAP != null) {
                    // The type code is mapped to a display name through the shared
                    // POLUTION_TYPES_MAP; without that map the field stays empty and fails
                    // validation.
                    etSewageType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(pollutantType)));
                }
            }
            tvUnit.setText(isNull(unit));
        }
    }

    /**
     * Shows picked photos three per row. Deleting one removes it from upFileList and the adapter
     * at the same index.
     */
    private void initPhotoView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View v, int pos) {
                // A position past the end of upFileList is ignored, so the adapter is never asked
                // to remove an item the list does not hold.
                if (pos < upFileList.size()) {
                    upFileList.remove(pos);
                    photoAdapter.remove(pos);
                }
            }

            @Override
            public void onShowBigPic(View v, int pos) {
                // A visible view passed in here is hidden instead of opening the preview. Only
                // when it is already hidden does the tap open ShowBigImageActivity with the photo
                // path.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(DoTransportActivity.this, ShowBigImageActivity.class);
                    OneUpFileBean oneUpFileBean = photoAdapter.getItem(pos);
                    intent.putExtra("path", oneUpFileBean.getPath());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Speaks the text only when speech is set up, sound is not muted, the engine reports ready and
     * nothing is already playing; in any other case it returns silently.
     */
    private void playVoice(String str) {
        if (StringUtils.isStrEmpty(str)) return;
        if (SpeechUtil.speech != null) {
            if (!MapSource.current_no_sound) {
                if (SpeechUtil.speech.TTS_INT_OK) {
                    if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                        return;
                    }
                    SpeechUtil.speech.play(str);
                }
            }
        }
    }

    //设置开始时间

    private void initLaydate() {
        // Uses the same yyyy-MM-dd HH:mm:ss layout that the picker writes back, so both routes
        // give startTime one shape.
        String curDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        etStartTime.setText(curDate);
    }

    /**
     * Any tip still on screen is dismissed first, so a burst of errors leaves only the latest
     * message. The dialog cannot be cancelled by tapping outside.
     */
    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText(msg)
                .setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Asks for confirmation, then removes one row. from selects the backing map: 0 for receiveMap,
     * 1 for itemizedMap, 2 for recordsMap. The row's amount is subtracted from the total, and the
     * map entry and the view are dropped. A key with no entry changes nothing, but "已删除" is still
     * shown.
     */
    private void continueDel(String key, int from) {
        SweetAlertDialog delDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        delDialog.setTitleText("提示").setContentText("是否确定删除？").setConfirmText("确定")
                .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (from == 0) {//接收
                    LdReceiveData data = receiveMap.get(key);
                    if (data != null) {
                        double num = NumberUtil.allowanceTransNum(data.getAllowance(), unit);
                        BigDecimal decimal = new BigDecimal(String.valueOf(num));
                        supPolluteNum(decimal.toPlainString());
                        receiveMap.remove(key);
                        // The view is found by the same tag used as the map key, so the key and
                        // the tag must stay equal.
                        llPolluteMain.removeView(llPolluteMain.findViewWithTag(key));
                    }
                } else if (from == 1) {//转运的剩余量
                    ItemizedBean bean = itemizedMap.get(key);
                    if (bean != null) {
                        double pollutant_num = bean.getPollutant_num();
                        // Converts the double by string concatenation; supPolluteNum then parses
                        // it with BigDecimal.
                        supPolluteNum(pollutant_num + "");
                        itemizedMap.remove(key);
                        llPolluteMain.removeView(llPolluteMain.findViewWithTag(key));
                    }

                } else if (from == 2) {//设备剩余量
                    DeviceRecord deviceBean = recordsMap.get(key);
                    if (deviceBean != null) {
                        double num = deviceBean.getPollutantsNum();
                        supPolluteNum(String.valueOf(num));
                        recordsMap.remove(key);
                        llPolluteMain.removeView(llPolluteMain.findViewWithTag(key));

                    }
                }
                showMessage("已删除");
                sweetAlertDialog.dismiss();
            }
        });
        delDialog.setCancelable(false);
        delDialog.show();
    }


    /**
     * Parses the displayed total and the amount to remove, and writes back the result of
     * NumberUtil.subDouble. Both strings must be plain numbers, or BigDecimal throws.
     */
    private void supPolluteNum(String supNum) {
        String trim = etSewageNum.getText().toString().trim();
        double dtrim = new BigDecimal(trim).doubleValue();
        String subNum = NumberUtil.subDouble(dtrim, new BigDecimal(supNum).doubleValue());
        etSewageNum.setText(subNum);
    }

    //设置默认时间
    private void initDateTime() {
        // Fills today once at start; onYearMonthDayTimePicker refreshes it each time the picker
        // opens.
        Calendar calendar = Calendar.getInstance();
        today[0] = calendar.get(Calendar.YEAR);
        today[1] = calendar.get(Calendar.MONTH) + 1;
        today[2] = calendar.get(Calendar.DAY_OF_MONTH);
        today[3] = calendar.get(Calendar.HOUR_OF_DAY);
        today[4] = calendar.get(Calendar.MINUTE);
    }

    /**
     * Opens a date and time picker that starts from the current minute and cannot go before today,
     * then writes the choice into the given field.
     */
    public void onYearMonthDayTimePicker(final EditText editText) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());
            today[0] = calendar.get(Calendar.YEAR);
            today[1] = calendar.get(Calendar.MONTH) + 1;
            today[2] = calendar.get(Calendar.DAY_OF_MONTH);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateTimePicker picker = new DateTimePicker(this, 3);
        // The earliest allowed date is today, so a start time in the past can only be kept from
        // the prefilled value.
        picker.setDateRangeStart(today[0], today[1], today[2]);
        picker.setDateRangeEnd(2048, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);//显示上下两条线
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {
                // Seconds are always written as :00, keeping the yyyy-MM-dd HH:mm:ss shape of
                // initLaydate.
                editText.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    /**
     * Does the same as showLoading; both set error type 1 on the empty view and show it.
     */
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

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

    @Override
    public void showMessage(String message) {
        ToastUtil.makeTextFast(this, message);
    }


    /**
     * Lets the presenter release its resources and drops the reference, so later presenter calls
     * in this activity would hit null.
     */
    @Override
    protected void onDestroy() {
        if (doPresenter != null) {
            doPresenter.onDestroy();
            doPresenter = null;
        }
        super.onDestroy();
    }


    @Override
    public void loginTimeOUT() {

    }

    public void loginout() {

    }

    /**
     * Checks the total with StringUtils.isNumber2 and rejects zero. It then asks for confirmation,
     * with a stronger warning above 10. For example "0" shows the invalid-amount tip, "12" shows
     * the too-large warning and "5" shows the plain confirm. Either confirm path calls doSubmit.
     */
    private void toSubmit() {
        String sewageNum = etSewageNum.getText().toString().trim();  //危废总数量
        if (!StringUtils.isNumber2(sewageNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            double val = Double.parseDouble(sewageNum);
            if (val == 0.0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            // Only values strictly above 10 get the extra warning; 10 itself goes to the plain
            // confirm dialog.
            if (val > 10) {
                SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                confirmDialog.setTitleText("提示").setContentText("您填写的数量过大，请确认是否提交？")
                        .setConfirmText("确定").setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        doSubmit();
                        sweetAlertDialog.dismiss();
                    }
                }).show();
                return;
            }
            SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            confirmDialog.setTitleText("提示").setContentText("确定提交吗？")
                    .setConfirmText("确定").setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    doSubmit();
                    sweetAlertDialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the reported byte count to nowSize and shows the sum on prBar.
     */
    private void freshPaBar(int currentSize) {
        nowSize += currentSize;
        prBar.setProgress(nowSize);
    }

    /**
     * 上传文件
     *
     * @param filePaths
     */
    public void upPic(ArrayList<File> filePaths) {
        // More than four files are refused before anything is sent. The add-photo button stops at
        // four too, so this guards the same limit.
        if (filePaths.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }
        // Counters and collected file ids are reset per batch, so MyHandler compares against this
        // batch's size only.
        nowSize = 0;
        totalCount = filePaths.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < filePaths.size(); i++) {
            doUpFile(filePaths.get(i));
        }
    }

    public void doUpFile(File file) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams httpParams = new HttpParams();
        httpParams.put("mf", file);
        System.out.println(httpParams.toString());
        PostRequest<String> postRequest = OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers).params(httpParams).tag(this);
        // Each file is posted as a multipart "mf" field with the upload token header. Progress,
        // success and error come back on this callback.
        postRequest.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                freshPaBar((int) progress.currentSize);
            }

            @Override
            public void onSuccess(Response<String> response) {

                try {
                    String jsonStr = response.body();
                    if (jsonStr == null || "".equals(jsonStr)) {
                        showTipDialog("上传图片失败");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = -1;
                    if (jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    }
                    String msg = "上传图片失败";
                    // A success code posts message 1 and any other code posts message 0 to
                    // MyHandler. A returned fileId is added to fileIds.
                    if (CodeEnum.CODE_0K.getType() == code) {//访问成功
                        if (jsonObject.has("fileId")) {
                            String fid = jsonObject.getString("fileId");
                            fileIds.put(fid);
                        }
                        upHandler.sendEmptyMessageDelayed(1, 10);
                    } else {
                        upHandler.sendEmptyMessageDelayed(0, 10);
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if ("".equals(msg)) {
                    }
                } catch (Exception e) {
                    showMessage("上传图片失败异常");
                    e.printStackTrace();
                } finally {
                    // Runs whether the body parsed or not. With several files, the first reply to
                    // arrive hides the loading view.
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
     * 提交数据
     */

    private void doSubmit() {
        // With pictures, upPic uploads them and MyHandler calls toSubmitData once all succeed;
        // without pictures, submission goes straight to toSubmitData.
        ArrayList<File> files = new ArrayList<>();
        // Paths come from the compressed images recorded by showImg.
        for (int i = 0; i < upFileList.size(); i++) {
            files.add(new File(upFileList.get(i).getPath()));
        }
        if (files.size() > 0) {
            upPic(files);
        } else {
            toSubmitData();
        }
    }

    /**
     * Builds one order object holding company, order number, pollutant type, carrier, amounts,
     * start place and the two arrays: itemized (one entry per row) and handover (one entry per
     * row's source). The object is wrapped in a "data" array and posted. Any exception while
     * building shows "提交数据有误" and stops before the request.
     */
    private void toSubmitData() {
        JSONObject jsonReq = new JSONObject();
        JSONArray dataArr = new JSONArray();
        try {
            JSONObject mainJson = new JSONObject();
            mainJson.put("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
            String num = etSewageNum.getText().toString();
            // Throws if the displayed total is not numeric; the catch below logs it, shows a tip
            // and returns without sending the request.
            double realNum = new BigDecimal(num).doubleValue();

            mainJson.put("transportVo", transportVo);
            mainJson.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            mainJson.put("pollutantType", pollutantType);  //污染物类型

            //接收也有转运 有转运端没有接收端
            if (selTransShip != -1 && transShips != null) {
                // The selected carrier is included only when the index is still inside the current
                // list.
                if (transShips.size() > selTransShip) {
                    CompanyReceiveShip receiveShip = transShips.get(selTransShip);
                    if (receiveShip != null) {
                        mainJson.put("transportCode", receiveShip.getMmsi());
                        mainJson.put("transportName", receiveShip.getShip_name_cn());
                        mainJson.put("transportType", receiveShip.getVehicle_type());
                    }
                }
            }
            mainJson.put("transportNum", realNum);  //转运的总量
            mainJson.put("startTime", etStartTime.getText().toString());
            mainJson.put("unit", unit);
            mainJson.put("parQuantity", NumberUtil.getstandardQuantity(realNum, unit));  // 上报量
            // With no action mode chosen, -1, the key is put as null, which JSONObject.put treats
            // as removing it, so the field is left out.
            if (selActionMode == -1) {
                mainJson.put("assignmentStyle", null);
            } else {
                mainJson.put("assignmentStyle", actionModeList.get(selActionMode).getKey());  //作业方式
            }
            if (transStartBean != null) {
                mainJson.put("transportCompId", transStartBean.getId());
                mainJson.put("transportComp", transStartBean.getCompanyName());
            }
            mainJson.put("transportStart", etStartPlace.getText().toString());
            // The start id comes from the first handed-in row when there is one. Only screens
            // opened without rows use the berth picked in the start place dialog.
            if (receiveDataList.size() > 0 || transDataList.size() > 0) {
                if ("RECEIVE".equals(FROM)) {
                    mainJson.put("transportStartId", receiveDataList.get(0).getWork_location_id());//起点id
                } else if ("TRANS".equals(FROM)) {
                    mainJson.put("transportStartId", transDataList.get(0).getTransport_start_id());//起点id
                }
            } else {
                if (startBerth != null) {
                    mainJson.put("transportStartId", startBerth.getId());
                }
            }
            if (handlerBean != null) {
                mainJson.put("handlerId", handlerBean.getId());
            }
            mainJson.put("handleComp", etHandleCp.getText().toString().trim());
            mainJson.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getCompanyName());//订单创建人
            mainJson.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            JSONArray itemized = new JSONArray();
            JSONArray handover = new JSONArray();


            JSONObject transhandover = new JSONObject();//转 -转

            JSONObject transStorage = new JSONObject();//设备 -转

            // Only the three row maps are checked here and serialized below.
            if (receiveMap.size() == 0 && itemizedMap.size() == 0 && recordsMap.size() == 0) {
                showTipDialog("请添加转运污染物");
                return;
            }
            String receive_type = EnumSegment.RECEIVE.getType();
            String storage_type = EnumSegment.STORAGE.getType();
            String trans_type = EnumSegment.TRANS.getType();
            Set<String> keys = null;
            ///接收。。。
            keys = receiveMap.keySet();
            String angerou_name = "";
            boolean isAngerou = false;
            // Each receive row adds an itemized entry and a handover entry linked by the receive
            // number with last segment RECEIVE.
            Iterator<String> iterator = keys.iterator();//转运的危废
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject oneItemized = new JSONObject();
                LdReceiveData receive = receiveMap.get(key);
                //剩余量
                double num_limit = receive.getAllowance();
                String m_unit = receive.getUnit();
                // When the record's unit is 公斤 the allowance is multiplied by 1000. For example
                // 0.8 becomes 800 as pollutantNum, while parQuantity keeps the raw 0.8.
                if ("公斤".equals(m_unit)) {
                    num_limit = num_limit * 1000;//剩余量的千克数
                }
                oneItemized.put("pollutantNum", num_limit); //污染物数量 剩余量
                oneItemized.put("pollutantType", pollutantType);  //污染物类型
                oneItemized.put("unit", receive.getUnit());//单位
                oneItemized.put("parQuantity", receive.getAllowance());  //上报量
                oneItemized.put("receivePlace", receive.getWork_location());
                oneItemized.put("receivePlaceId", receive.getWork_location_id());
                oneItemized.put("receiveDate", receive.getStart_time());
                oneItemized.put("emissionName", receive.getShip_name_cn());//排放名称
                oneItemized.put("emissionMmsi", receive.getMmsi());
                oneItemized.put("receiveVo", receive.getReceive_vo());
                oneItemized.put("flag", "0");
                itemized.put(oneItemized);
                JSONObject oneStorage = new JSONObject();
                oneStorage.put("receiveId", receive.getReceive_vo());
                oneStorage.put("lastSegment", receive_type);
                oneStorage.put("numberMoves", receive.getAllowance());
                oneStorage.put("transportVo", transportVo);
                oneStorage.put("transportType", trans_type);
                String isAnger = receive.getIs_angerou();
                // Names of rows flagged with ConstantsP.IS_Angerou are joined, each followed by a
                // comma. Two flagged rows named a and b give "a,b,".
                if (ConstantsP.IS_Angerou.equals(isAnger)) {
                    isAngerou = true;
                    String angerouName = receive.getAngerou_name();
                    if (!checkNull(angerouName)) {
                        angerou_name += angerouName + ",";
                    }
                }
                handover.put(oneStorage);
            }
            //转运的危废
            keys = itemizedMap.keySet();
            iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject oneItemized = new JSONObject();
                // Each itemized row points its handover at the earlier transport by its p_id, with
                // last segment TRANS.
                ItemizedBean itemizedBean = itemizedMap.get(key);//剩余量
                TransportOder tOder = transDangerMap.get(key);
                if (tOder != null) {
                    boolean isAnger = ConstantsP.IS_Angerou.equals(tOder.getIs_angerou()) ? true : false;
                    if (isAnger) {//如果是危险废物则提交危险废物名称
                        String angerouName = tOder.getAngerou_name();
                        if (!checkNull(angerouName)) {
                            angerou_name += angerouName + ",";
                        }

                        isAngerou = true;
                    }
                }
                oneItemized.put("pollutantNum", itemizedBean.getPollutant_num()); //污染物数量 剩余量
                oneItemized.put("pollutantType", pollutantType);  //污染物类型
                String beanUnit = itemizedBean.getUnit();
                // Mirrors initPolluteView: a bean with no unit and par_unit 吨 is sent with unit
                // 公斤.
                if (beanUnit == null || "".equals(beanUnit)) {
                    if ("吨".equals(itemizedBean.getPar_unit())) {
                        beanUnit = "公斤";
                    }
                }
                oneItemized.put("unit", beanUnit);//单位
                oneItemized.put("parQuantity", Double.valueOf(itemizedBean.getPar_quantity()));  //上报量
                oneItemized.put("receivePlace", itemizedBean.getReceive_place());
                oneItemized.put("receivePlaceId", itemizedBean.getReceive_place_id());
                oneItemized.put("receiveDate", itemizedBean.getReceive_date());
                oneItemized.put("emissionName", itemizedBean.getEmission_name());//排放名称
                oneItemized.put("emissionMmsi", itemizedBean.getEmission_mmsi());
                oneItemized.put("receiveVo", itemizedBean.getReceiveVo());
                oneItemized.put("flag", "0");
                itemized.put(oneItemized);
                JSONObject oneStorage = new JSONObject();
                oneStorage.put("lastTransportId", itemizedBean.getP_id());//剩余量的id
                oneStorage.put("lastSegment", trans_type);
                // par_quantity is parsed both here and for parQuantity above. A non-numeric value
                // throws and is caught by the outer catch, so nothing is sent.
                oneStorage.put("numberMoves", new BigDecimal(itemizedBean.getPar_quantity()).doubleValue());
                oneStorage.put("transportVo", transportVo);
                oneStorage.put("transportType", trans_type);
                handover.put(oneStorage);
            }

            //贮存的量
            keys = recordsMap.keySet();
            Iterator<String> storeIter = keys.iterator();
            while (storeIter.hasNext()) {
                String key = storeIter.next();
                JSONObject oneItemized = new JSONObject();
                DeviceRecord storageInfo = recordsMap.get(key);
                // Storage records in 公斤 are divided by 1000 for parQuantity and numberMoves, so
                // 2500 gives 2.5. Any other unit passes through unchanged.
                double limitNum = storageInfo.getPollutantsNum();
                String unitTemp = storageInfo.getSmallUnit();
                double exetraNum = 0;
                if ("公斤".equals(unitTemp)) {
                    exetraNum = limitNum / 1000;
                } else {
                    exetraNum = limitNum;
                }
                oneItemized.put("pollutantNum", limitNum); //污染物数量 剩余量
                oneItemized.put("pollutantType", pollutantType);  //污染物类型
                oneItemized.put("unit", storageInfo.getSmallUnit());//单位
                oneItemized.put("parQuantity", exetraNum);  //上报量
                oneItemized.put("receivePlace", storageInfo.getReceivingLocationName());
                oneItemized.put("receivePlaceId", storageInfo.getReceivingLocation());
                oneItemized.put("receiveDate", storageInfo.getReceivingTime());
                oneItemized.put("emissionName", storageInfo.getDischargeBoatName());//排放名称
                oneItemized.put("emissionMmsi", storageInfo.getDischargeBoatMmsi());
                oneItemized.put("receiveVo", storageInfo.getReceiveId());
                oneItemized.put("flag", "0");
                itemized.put(oneItemized);
                JSONObject oneStorage = new JSONObject();
                // The handover of a device record carries the record id, its receiveId and the
                // service equipment id, with last segment STORAGE.
                oneStorage.put("equListId", storageInfo.getId());//设备档案上 设备Id 还是 贮存的ID 与设备Id是对应的
                oneStorage.put("lastSegment", storage_type);
                oneStorage.put("receiveId", storageInfo.getReceiveId());//贮存的receiveId 与设备Id是对应的
                oneStorage.put("numberMoves", exetraNum);
                oneStorage.put("transportVo", transportVo);
                oneStorage.put("transportType", trans_type);
                oneStorage.put("equId", storageInfo.getServiceEquipmentId());//设备Id
                handover.put(oneStorage);
            }
            mainJson.put("itemized", itemized);
            mainJson.put("handover", handover);
            mainJson.put("EnumOrderType", EnumOrderType.TRANS.getType());
            // isAngerou and angerouName are added only when at least one row was flagged.
            if (isAngerou) {
                mainJson.put("isAngerou", isAngerou ? ConstantsP.IS_Angerou : ConstantsP.NOT_Angerou);
                mainJson.put("angerouName", angerou_name);
            }
            dataArr.put(mainJson);
            jsonReq.put("data", dataArr);
        } catch (Exception e) {
            e.printStackTrace();
            showTipDialog("提交数据有误");
            return;
        }
        // Runs only when the JSON was built without error.
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        // Posts the JSON with the system id and token headers. The reply is handled on the IDoHttp
        // callbacks below.
        OkGoUtils.postJsonStringCallback(headers, params, jsonReq.toString(), new OkGoUtils.RequestOption(this,
                URLUtilP.Do_trans_By_COMPANY_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject, String jsonStr) {
                try {
                    String msg = jsonObject.getString("msg");
                    int code = -1;
                    // code stays -1 when absent, so a reply without a code is treated as a failure
                    // and its msg is shown.
                    if (jsonObject != null && jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (transStartBean != null) {
                            // After success, the transport company (kind "0") and the handler
                            // company (kind "1") are saved as related companies, unless the picker
                            // said they were already saved.
                            if (!isSaveTrans) {
                                //保存转运单位
                                doPresenter.saveMyRelTransComp(ConstantsP.JCJ_LOGIN_USER.getCompanyId(),
                                        transStartBean.getId(), "0");
                            }
                        }
                        if (handlerBean != null) {
                            if (!isSaveHand) {
                                //处理
                                doPresenter.saveMyRelTransComp(ConstantsP.JCJ_LOGIN_USER.getCompanyId(),
                                        handlerBean.getId(), "1");
                            }

                        }

                        SweetAlertDialog alertDialog = new SweetAlertDialog(DoTransportActivity.this,
                                SweetAlertDialog.SUCCESS_TYPE).setTitleText("")
                                .setContentText("提交成功").setConfirmText("好的")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // The intent only carries the target class. The caller
                                        // sees result code 2 once the user confirms the success
                                        // dialog.
                                        Intent intent = new Intent(DoTransportActivity.this, ReceiveByCompanyListActivity.class);
                                        setResult(2, intent);
                                        finish();
                                    }
                                });
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else {
                        // A non-success reply keeps the screen open and shows the server message.
                        AlertDialogUtil.showTipMsg(DoTransportActivity.this, "提示", msg, "好的");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.makeText(DoTransportActivity.this, "网络故障");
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

    //是否是JSONObject
    @Override
    public JSONObject isJson(String data) {
        // Returns the parsed object, or null when the text is not valid JSON.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Replaces any open GPS prompt. Confirming opens the system location settings with request
     * code 887.
     */
    public void openGPSDialog(final Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示").setMessage("请先开启定位").setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Loads the action modes with typeCode "actionMode". Here success is a literal code 200, not
     * CodeEnum.CODE_0K as in the other requests.
     */
    public void queryActionModes() {
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());
        String typeName = "actionMode";
        httpParams.put("typeCode", typeName);
        GetRequest<String> getRequest = OkGo.<String>get(URLUtilP.QuerySewageType).headers(headers)
                .params(httpParams).tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                String info = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            ArrayList<CommonDict> modes = new ArrayList<>();
                            Type listType = new TypeToken<ArrayList<CommonDict>>() {
                            }.getType();
                            Gson gson = new Gson();
                            try {
                                // When Gson throws, modes keeps the empty list made above, so
                                // actionModeList becomes empty and the dialog is built with no
                                // entries.
                                modes = gson.fromJson(jsonArray.toString(), listType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (modes != null) {
                                actionModeList = modes;
                                initDlgAction();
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
                showMessage("网络故障");
            }
        });
    }

    /**
     * Builds the action mode sheet from the values in actionModeList. It must be rebuilt whenever
     * the list is replaced, since it copies the strings.
     */
    private void initDlgAction() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < actionModeList.size(); i++) {
            list.add(actionModeList.get(i).getVal());
        }
        actionModeDlg = new ActionSheetDialog(this,
                list.toArray(new String[list.size()]), null);
        actionModeDlg.title("选择作业方式").titleTextSize_SP(14.5f).layoutAnimation(null)
                .cancelText("取消");
        actionModeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Tapping the item already selected does nothing and leaves the sheet open; a
                    // new item stores its index and closes the sheet.
                    if (selActionMode != position) {
                        selActionMode = position;
                        CommonDict commonDict = actionModeList.get(position);
                        String name = commonDict.getVal();
                        actionModeDlg.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The longer side of picWidth and picHeight is the pixel cap. With both at 700, photos are cut
     * down to at most 700 pixels and 102400 bytes, and the uncompressed file is kept.
     */
    final void configCompress(TakePhoto takePhoto) {
        int maxSize = this.maxSize;
        int width = 0;
        int height = 0;
        width = picWidth;
        height = picHeight;
        CompressConfig config = null;
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 展示图片列表
     *
     * @param list
     */
    private void showImg(ArrayList<TImage> list) {
        // Each compressed image gets a fresh UUID and its index within this batch, so indexes
        // start at 0 again for every capture.
        ArrayList<OneUpFileBean> beans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OneUpFileBean bean = new OneUpFileBean(UUID.randomUUID().toString(), list.get(i).getCompressPath(), i + "");
            beans.add(bean);
        }
        upFileList.addAll(beans);
        photoAdapter.addAll(beans);
        llPhotos.setAdapter(photoAdapter);

    }

    /**
     * Uses TakePhoto's own gallery and turns on image orientation correction.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Compression and options are reapplied before each capture. The shot goes to a
     * millisecond-named jpg in cameraPath, and the folder is created when missing.
     */
    private void showSelDialog() {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";

        File file = new File(cameraPath, filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);

    }

    /**
     * TakePhoto sees every result first. The rest is chosen by resultCode, not requestCode: 0
     * brings devices, 2 a handler company, 3 a carrier refresh and 4 a transport company. A null
     * data intent stops after TakePhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        final Bundle bundle;
        Object extra;
        // Codes outside 0, 2, 3 and 4 fall through to super without local handling.
        switch (resultCode) {
            case 0:
                bundle = data.getExtras();
                extra = bundle.getSerializable("list");
                if (extra != null) {
                    List<DeviceBean> sedBeans = (List<DeviceBean>) extra;
                    if (sedBeans != null) {
                        addSelEquis(sedBeans);
                    }
                }
                break;
            case 2://处理
                extra = data.getSerializableExtra("bean");
                bundle = data.getExtras();
                if (extra != null) {
                    TransCompanyBean selBean = (TransCompanyBean) extra;
                    if (selBean != null ) {//保存数据
                        // A result marked "TRANS" updates isSaveHand but is not stored as the
                        // handler, so etHandleCp is filled only by other pickers.
                        boolean fromTrans = false;
                        if (bundle.get("from") != null) {
                            fromTrans = "TRANS".equals(bundle.getString("from"));
                            if (bundle.get("isSave") != null) {
                                isSaveHand = true;
                            } else {
                                isSaveHand = false;
                            }
                        }
                        if(!fromTrans){
                            handlerBean = selBean;
                            etHandleCp.setText(isNull(selBean.getCompanyName()));
                        }
                    }
                }
                break;
            case 3:
                // Clears the carrier choice and reloads carriers with an empty company id.
                selTransShip = -1;
                transShips = new ArrayList<>();
                queryCompanyCarriers("", pollutantType);
                break;
            case 4:
                extra = data.getSerializableExtra("bean");
                bundle = data.getExtras();
                // The transport company is stored, shown, and its carriers are reloaded. The old
                // carrier choice is cleared first, so an index from another company is never sent.
                if (bundle !=null){
                    TransCompanyBean tranBean = (TransCompanyBean) extra;
                    if (bundle.get("isSave") != null) {
                        isSaveTrans = true;
                    } else {
                        isSaveTrans = false;
                    }

                    if (tranBean != null) {//保存数据
                        transStartBean = tranBean;
                        etTransCp.setText(isNull(tranBean.getCompanyName()));
                        transShips = new ArrayList<>();
                        selTransShip = -1;
                        //刷新接口
                        queryCompanyCarriers(transStartBean.getId(), pollutantType);
                    }
                }
                break;
        }
        // The base class runs after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 展示回来的设备
     *
     * @param sedBeans
     */
    private void addSelEquis(List<DeviceBean> sedBeans) {
        //判断污染物
        for (int i = 0; i < sedBeans.size(); i++) {
            // When pollutantType is already set, each device must match it. The first one that
            // differs stops the method with no rows added. For example types A, A, B on an empty
            // screen set pollutantType to A and then stop at B.
            String pollutantCode = sedBeans.get(i).getPollutionTypeCode();
            if (StringUtils.isStrNotEmpty(pollutantType)) {
                if (pollutantType.equals(pollutantCode)) {

                } else {
                    showTipDialog("只允许添加一种污染物");
                    return;
                }
            }
            pollutantType = pollutantCode;
        }
        etSewageType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(pollutantType)));

        double totalNum = 0;
        // Each device row gets the next selIndex as an Integer tag, and the same number keys
        // selTransEquiMap, so tipsDlg can remove both.
        for (int i = 0; i < sedBeans.size(); i++) {
            ShowOneDeviceView view = new ShowOneDeviceView(this, sedBeans.get(i));
            view.setTag(++selIndex);
            view.onDelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer pos = (Integer) view.getTag();
                    DeviceBean bean = selTransEquiMap.get(pos);
                    if (bean != null) {
                        tipsDlg(pos);
                    }
                }
            });
            selTransEquiMap.put(selIndex, sedBeans.get(i));
            totalNum = NumberUtil.addDoubleToDouble(totalNum, sedBeans.get(i).getRealDeviceCapacity());
            llPolluteMain.addView(view);
        }
        // The devices' real capacities are added to the displayed total. The result is written
        // with "" + double, not through BigDecimal.toPlainString.
        String sewaNum = etSewageNum.getText().toString().trim();
        double lastNum = new BigDecimal(sewaNum).doubleValue();
        double totalNumm = NumberUtil.addDoubleToDouble(totalNum, lastNum);
        etSewageNum.setText("" + totalNumm);
    }

    /**
     * 提示对话框
     *
     * @param pos
     */
    private void tipsDlg(final Integer pos) {
        // After confirmation, removes one device: it subtracts its real capacity from the total
        // and drops the map entry and the row with the tag pos.
        SweetAlertDialog tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        tipDialog.setTitleText("提示").setContentText("确定删除吗？").setConfirmText("确定")
                .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                showMessage("已删除");
                DeviceBean bean = selTransEquiMap.get(pos);
                selTransEquiMap.remove(pos);
                String trim = etSewageNum.getText().toString().trim();
                double dtrim = new BigDecimal(trim).doubleValue();
                String subNum = NumberUtil.subDouble(dtrim, bean.getRealDeviceCapacity());
                etSewageNum.setText(subNum);
                llPolluteMain.removeView(llPolluteMain.findViewWithTag(pos));
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * Asks the voucher service for a new TRANS number and stores it in transportVo. Code 1001 goes
     * to fourFreeLoginTimeOut; other failures show a tip.
     */
    public void generateVo() {
        loadingNormalDialog();
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("type", EnumVoType.TRANS.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        PostRequest<String> getRequest = OkGo.<String>post(URLUtilP.POLLUTE_GET_voucher_URL)
                .headers(headers).params(httpParams).upJson(reqJson.toString()).tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    // 1001 is handled before the success check, so a logged-out reply never
                    // reaches the number handling.
                    if (1001 == code) {//跳转登录页面
                        fourFreeLoginTimeOut();
                    } else {
                        if (CodeEnum.CODE_0K.getType() == code) {//数据获取成功
                            String info = jsonObject.optString("data");
                            if (StringUtils.isStrNotEmpty(info)) {//单号
                                transportVo = info;
                            }
                        } else {//其他情况
                            String msg = jsonObject.getString("msg");
                            if (StringUtils.isStrEmpty(msg)) {
                            } else {
                            }
                            showTipDialog("生成单证号失败,请重新打开页面");
                        }
                    }
                } catch (JSONException e) {
                    showTipDialog("生成单证号失败");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage("网络故障");
                hideLoading();
            }
        });
    }

    /**
     * The images are always shown. For a camera shot, the file is also inserted into MediaStore
     * and a media scan broadcast is sent, so it appears in the gallery.
     */
    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        if (isTake) {//照片保存到相册中
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the grant result to TakePhoto's permission manager with the invokeParam saved by
        // invoke, so it can resume the waiting call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called through the proxy from getTakePhoto before a TakePhoto method runs. When the
        // check answers WAIT, the call is kept so onRequestPermissionsResult can run it later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /*
     * 查询本单位的作业点
     * */
    public void queryBerths(String pType) {
        // Loads up to 40 work places of the user's company for one segment. Nothing is sent when
        // no user is logged in.
        if (ConstantsP.JCJ_LOGIN_USER == null) return;
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams httpParams = new HttpParams();
        httpParams.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        String segType = "";
        if ("RECEIVE".equals(FROM)) {//转运到接收
            segType = EnumPlaceSegment.RECEIVE.getType();
        } else if ("TRANS".equals(FROM)) {//第三步转运
            segType = EnumPlaceSegment.TRANS.getType();
        } else {
            // With no FROM, the segment follows the company nature. A nature holding both words
            // ends on TRANS, since that check runs second.
            String companyNature = ConstantsP.JCJ_LOGIN_USER.getCompanyNature();
            if (companyNature.contains("接收")) {
                segType = EnumPlaceSegment.RECEIVE.getType();
            }
            if (companyNature.contains("转运")) {
                segType = EnumPlaceSegment.TRANS.getType();
            }
        }
        httpParams.put("typeSegment", segType);
        httpParams.put("page", 1);
        httpParams.put("pType", pType);
        httpParams.put("limit", "40");

        PostRequest<String> getRequest = OkGo.<String>post(URLUtilP.Query_Work_place_URL)
                .params(httpParams)
                .headers(headers)
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                ArrayList<WorkPlaceBean> workPlaceBeans = new ArrayList<>();
                try {
                    String jsonStr = response.body();
                    if (jsonStr == null || "".equals(jsonStr)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {//访问成功
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                int totalCount = 0;
                                if (data.has("totalCount")) {
                                    totalCount = data.getInt("totalCount");
                                }
                                if (data.has("list")) {
                                    JSONArray jsonArray = data.getJSONArray("list");
                                    if (jsonArray != null) {
                                        Type listType = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        try {
                                            workPlaceBeans = gson.fromJson(jsonArray.toString(), listType);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    // This block also runs after the early return for an empty body. A non-empty
                    // result becomes the list for both dialogs, so the device berth sheet and the
                    // start place sheet offer the same places.
                    if (workPlaceBeans != null && workPlaceBeans.size() != 0) {
                        workPlaceList = workPlaceBeans;
                        initNearBerthDlg();

                        transWorkPlaceList = workPlaceBeans;
                        initStartPlaceDlg();

                    }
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
     * Same request as queryBerths but always for the TRANS segment. It refreshes only the start
     * place list and sheet.
     */
    public void queryTransStartBerth(String pType) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams httpParams = new HttpParams();
        httpParams.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        httpParams.put("typeSegment", EnumPlaceSegment.TRANS.getType());
        httpParams.put("page", 1);
        httpParams.put("pType", pType);
        httpParams.put("limit", "40");

        PostRequest<String> getRequest = OkGo.<String>post(URLUtilP.Query_Work_place_URL)
                .params(httpParams)
                .headers(headers)
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                ArrayList<WorkPlaceBean> workPlaceBeans = new ArrayList<>();
                try {
                    String jsonStr = response.body();
                    if (jsonStr == null || "".equals(jsonStr)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {//访问成功
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                int totalCount = 0;
                                if (data.has("totalCount")) {
                                    totalCount = data.getInt("totalCount");
                                }
                                if (data.has("list")) {
                                    JSONArray jsonArray = data.getJSONArray("list");
                                    if (jsonArray != null) {
                                        Type listType = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        try {
                                            workPlaceBeans = gson.fromJson(jsonArray.toString(), listType);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    if (workPlaceBeans != null && workPlaceBeans.size() != 0) {
                        transWorkPlaceList = workPlaceBeans;
                        initStartPlaceDlg();
                    }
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

    @Override
    public void initStartBerth(ArrayList<WorkPlaceBean> workPlaces) {
    }


    /**
     * Posts only compId to the carrier query; case 3 in onActivityResult passes an empty string.
     */
    public void queryCompanyCarriers(String compId, String pollutant) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams httpParams = new HttpParams();
        httpParams.put("compId", compId);

        PostRequest<String> getRequest = OkGo.<String>post(URLUtilP.Query_receiveship_URL)
                .params(httpParams)
                .headers(headers)
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                ArrayList<CompanyReceiveShip> companyReceiveShips = new ArrayList<>();
                try {
                    String jsonStr = response.body();
                    if (jsonStr == null || "".equals(jsonStr)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {//访问成功
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null) {
                                Type listType = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                }.getType();
                                Gson gson = new Gson();
                                try {
                                    companyReceiveShips = gson.fromJson(jsonArray.toString(), listType);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Being in finally, this runs even after the empty-body return, with the empty
                    // list, so the carrier sheet is rebuilt with no entries.
                    initCompanyTransShips(companyReceiveShips);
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
     * Replaces transShips and rebuilds the carrier sheet from the ships' Chinese names. A null
     * list keeps the old list and sheet.
     */
    public void initCompanyTransShips(ArrayList<CompanyReceiveShip> receiveShips) {
        if (receiveShips == null) return;
        transShips = receiveShips;
        //用于显示转运车
        List<String> list = new ArrayList<>();
        for (int i = 0; i < receiveShips.size(); i++) {
            list.add(isNull(receiveShips.get(i).getShip_name_cn()));
        }

        dlgTransShip = new ActionSheetDialog(this,
                list.toArray(new String[list.size()]), null);
        dlgTransShip.title("选择转运车/船").titleTextSize_SP(15.5f).layoutAnimation(null)
                .cancelText("取消");
        dlgTransShip.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (selTransShip == position) return;
                    selTransShip = position;
                    CompanyReceiveShip ship = transShips.get(position);
                    dlgTransShip.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the berth sheet from workPlaceList. Choosing a berth with an id asks the presenter
     * for its devices of the current pollutant type, and the answer arrives in showEquiList.
     */
    private void initNearBerthDlg() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < workPlaceList.size(); i++) {
            list.add(isNull(workPlaceList.get(i).getAreaName()));
        }
        nearBerthDlg = new ActionSheetDialog(this,
                list.toArray(new String[list.size()]), null);
        nearBerthDlg.title("选择设备所在的码头").titleTextSize_SP(14.5f).layoutAnimation(null)
                .cancelText("取消");

        nearBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    WorkPlaceBean placeBean = workPlaceList.get(position);
                    String eleId = placeBean.getId();
                    if (StringUtils.isStrEmpty(eleId)) {
                        showTipDialog("码头ID错误");
                        return;
                    }
                    // The sheet is closed only after the request is made. A berth with an empty id
                    // shows a tip and leaves the sheet open.
                    doPresenter.queryEquiList(eleId, pollutantType);
                    nearBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the start place sheet from transWorkPlaceList, and does nothing while that list is
     * null or empty.
     */
    private void initStartPlaceDlg() {
        if (transWorkPlaceList == null) return;
        if (transWorkPlaceList.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < transWorkPlaceList.size(); i++) {
            list.add(isNull(transWorkPlaceList.get(i).getAreaName()));
        }
        startBerthDlg = new ActionSheetDialog(this,
                list.toArray(new String[list.size()]), null);
        startBerthDlg.title("选择转运起点").titleTextSize_SP(14.5f).layoutAnimation(null)
                .cancelText("取消");

        startBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    WorkPlaceBean placeBean = transWorkPlaceList.get(position);
                    etStartPlace.setText(isNull(placeBean.getAreaName()));
                    startBerth = new ActionBerth();
                    startBerth.setName(placeBean.getAreaName());
                    // The berth id is set only when eleId parses to a non-zero long. For "0" or a
                    // non-numeric id, startBerth keeps only its name.
                    String eleId = placeBean.getEleId();
                    long longId = 0;
                    if (eleId != null) {
                        try {
                            longId = Long.parseLong(eleId);
                        } catch (Exception e) {
                            longId = 0;
                        }
                        if (longId != 0) {//不为空
                            startBerth.setId(longId);
                        }
                    }
                    startBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Opens a dialog listing the given devices with check boxes. Confirming gathers the ticked
     * ones, checks they share one pollutant type and asks the presenter for their stored records.
     * The answer arrives in addEquiRecordsList.
     */
    @Override
    public void showEquiList(ArrayList<DeviceBean> equList) {
        if (equList == null || equList.size() == 0) {
            showTipDialog("没有可选设备");
            return;
        }
        // Ticks are tracked by list position in a fresh map, so choices from an earlier dialog are
        // not carried over.
        selDeviceMap = new HashMap<>();
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sel_equi_list)
                .setWidth(400)
                .setHeight(400)
                .setScreenWidthAspect(this, 0.85f)
                .setScreenHeightAspect(this, 0.75f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_title, "选择需要转运的存储设备");
                        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_list_main);
                        for (int i = 0; i < equList.size(); i++) {
                            final OneDeviceView view = new OneDeviceView(DoTransportActivity.this, equList.get(i));
                            view.setTag(i);
                            view.onSelLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Integer pos = (Integer) view.getTag();
                                    // Once pollutantType is set, a device of another type cannot
                                    // be ticked at all.
                                    if (!checkNull(pollutantType)) {//不为空
                                        if (!pollutantType.equals(equList.get(pos).getPollutionTypeCode()))
                                        {
                                            showTipDialog("只允许转运一种污染物");
                                            return;
                                        }
                                    }
                                    // Tapping the row flips its box and adds or removes the device
                                    // under its position.
                                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.ck_sel);
                                    if (checkBox.isChecked()) {
                                        checkBox.setChecked(false);
                                        selDeviceMap.remove(pos);
                                    } else {
                                        checkBox.setChecked(true);
                                        selDeviceMap.put(pos, equList.get(pos));
                                    }
                                }
                            });
                            linearLayout.addView(view);
                        }
                    }
                })
                .addOnClickListener(R.id.btn_ok, R.id.iv_close, R.id.btn_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {

                        switch (view.getId()) {
                            case R.id.btn_ok:
                                if (selDeviceMap == null || selDeviceMap.size() == 0) {
                                    showMessage("请选择需要转储的设备");
                                    return;
                                }
                                // The ticked devices are checked a second time for one shared
                                // type, because pollutantType may still be empty and the tap check
                                // then lets any type through.
                                Set<Integer> keys = selDeviceMap.keySet();
                                Iterator<Integer> iterator = keys.iterator();
                                String pType = null;
                                List<Long> ids = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    Integer key = iterator.next();
                                    DeviceBean deviceBean = selDeviceMap.get(key);
                                    String tempType = deviceBean.getPollutionTypeCode();
                                    if (pType != null) {
                                        if (!pType.equals(tempType)) {
                                            showTipDialog("只允许转运一种污染物");
                                            return;
                                        }
                                    }
                                    pType = tempType;
                                    ids.add(Long.valueOf(deviceBean.getId()));
                                }
                                // An empty pollutantType takes the type of the ticked devices
                                // before the name is shown.
                                if (checkNull(pollutantType)) {
                                    pollutantType = pType;
                                }
                                if (pollutantType != null) {
                                    if (ConstantsP.POLUTION_TYPES_MAP != null) {
                                        etSewageType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(pollutantType)));
                                    }
                                }
                                // Device ids are parsed from strings with Long.valueOf; a
                                // non-numeric id throws here.
                                doPresenter.queryEquRecordds(ids);
                                tDialog.dismiss();
                                break;
                            case R.id.btn_close:
                            case R.id.iv_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();

    }

    /**
     * Adds one row per stored record not already present and raises the total by their pollutant
     * amounts. An empty result shows a tip and adds nothing.
     */
    @Override
    public void addEquiRecordsList(ArrayList<DeviceRecord> resultBeans) {
        if (resultBeans == null || resultBeans.size() == 0) {
            showTipDialog("该设备没有查询到污染物");
            return;
        }
        if (checkNull(pollutantType)) {
            pollutantType = resultBeans.get(0).getDictPolutionType();
        }
        //遍历结果集展现到页面上
        try {
            double totalNumm = 0;
            for (int i = 0; i < resultBeans.size(); i++) {
                DeviceRecord bean = resultBeans.get(i);
                String key = bean.getId() + "";
                // A record whose id is already in recordsMap is skipped, and its amount is not
                // added again.
                DeviceRecord deviceRecord = recordsMap.get(key);
                if (deviceRecord == null) {
                    final OneItemizedItemView view = new OneItemizedItemView(this, null, null, bean);
                    view.setTag(key);
                    totalNumm = NumberUtil.addDoubleToDouble(totalNumm, bean.getPollutantsNum());
                    view.setOndelListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            continueDel((String) view.getTag(), 2);
                        }
                    });
                    // Each new record also sets unit to its small unit, so the last new record
                    // decides the unit used at submit.
                    llPolluteMain.addView(view);
                    recordsMap.put(key, bean);//保存starge_info表中 每一条  设备
                    //考虑设置单位  一般是相同的
                    unit = bean.getSmallUnit();
                }
            }
            // An empty total counts as 0 before the new amounts are added.
            String trim = etSewageNum.getText().toString();
            if (StringUtils.isStrEmpty(trim)) trim = "0";
            double parseTrim = new BigDecimal(trim).doubleValue();
            double totalNum = NumberUtil.addDoubleToDouble(totalNumm, parseTrim);
            etSewageNum.setText("" + totalNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes the form buttons. Both company pickers use request code 2 and differ only in the
     * "from" and companyType extras.
     */
    @OnClick({R.id.bt_sel_trans_cp, R.id.et_start_time, R.id.btn_cancel, R.id.btn_submit, R.id.rl_add_photo,
            R.id.bt_sel_handle_cp, R.id.btn_choose_berth, R.id.btn_add_equi, R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_sel_trans_cp:
                // pollutantType starts as an empty string, so this blocks only when a source left
                // it null.
                if (pollutantType == null) {
                    showTipDialog("污染物类型未确定，不能选择单位");
                    return;
                }
                intent = new Intent(DoTransportActivity.this, QueryCityCompanysActivity.class);
                intent.putExtra("from", "TRANS");
                intent.putExtra("companyType", "转运");
                intent.putExtra("pollutant", pollutantType);
                intent.putExtra("segement", EnumPlaceSegment.TRANS.getType());
                intent.putExtra("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
                startActivityForResult(intent, 2);
                break;
            case R.id.bt_sel_handle_cp:
                if (pollutantType == null) {
                    showTipDialog("污染物类型未确定，不能选择单位");
                    return;
                }
                intent = new Intent(DoTransportActivity.this, QueryCityCompanysActivity.class);
                intent.putExtra("from", "HANDLER");
                intent.putExtra("companyType", "处置");
                intent.putExtra("pollutant", pollutantType);
                intent.putExtra("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.et_start_time:
                onYearMonthDayTimePicker(etStartTime);
                break;
            case R.id.rl_add_photo:
                // Refuses a fifth photo; upPic enforces the same limit of four files.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
            case R.id.btn_submit:
                // A submit needs a known ship position in Constants. Without it, the GPS prompt
                // opens and validation is not run.
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(DoTransportActivity.this);
                    return;
                }
                validator.validate();
                break;
            case R.id.btn_choose_berth://转运起点
                // Both sheets depend on queryBerths: while workPlaceList is null, the matching tip
                // is shown instead.
                if (workPlaceList == null) {
                    showTipDialog("暂无可选转运起点");
                    return;
                }
                if (startBerthDlg != null) {
                    startBerthDlg.show();
                }

                break;
            case R.id.btn_add_equi:
                if (workPlaceList == null) {
                    showTipDialog("所属公司没有服务点");
                    return;
                }
                if (nearBerthDlg != null) {
                    nearBerthDlg.show();
                }
                break;
        }
    }

    /**
     * Creates TakePhoto once, wrapped by TakePhotoInvocationHandler, so each call first goes
     * through invoke for the permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending capture state across activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    /**
     * Marks each failing EditText or TextView with its error. Only the last collected message is
     * shown as a toast.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        boolean isValid = false;
        String errorMsg = "";
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                errorMsg = message;
                isValid = true;
            } else if (view instanceof TextView) {
                ((TextView) view).setError(message);
                errorMsg = message;
                isValid = true;
            }
        }
        if (isValid) {
            showMessage(isNull(errorMsg));
        }
    }


    /**
     * Collects upload results on the thread of upHandler. Message 1 counts a success and submits
     * the order once every file of the batch succeeded; message 0 reports a failure.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uploadCount++;
                    // With three files, the third success makes uploadCount 3, equal to
                    // totalCount, and toSubmitData runs. If one of the three fails, the count
                    // stops at 2 and the order is not sent.
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        //提交数据
                        toSubmitData();
                    }
                    break;
                // A failure hides the progress and shows a tip but does not reset the counters;
                // only the next upPic call resets them.
                case 0:
                    hideLoading();
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
