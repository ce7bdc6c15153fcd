/*
 * Screen for recording the disposal of pollutant orders handed over from a receive list or a
 * transport list. The "from" extra picks the mode, and the "list" extra supplies the orders, whose
 * quantities are summed into the amount field. On start it asks the server for a voucher number
 * and for the action-mode choices. Submitting passes a ship-position check, field validation and a
 * confirmation dialog. It then uploads every attached photo concurrently, counts successes in a
 * UI-thread Handler, and posts one JSON record with the returned file ids once all have succeeded.
 * upFileList mirrors the photo adapter's items position for position.
 */
package com.garnevio.ses.activity.pollute.handle;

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
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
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
import com.garnevio.ses.activity.PolluteLoginActivity;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.activity.pollute.receive.query.ReceiveActionBerthsActivity;
import com.garnevio.ses.activity.pollute.transport.query.QueryTransEquiListActivity2;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.ActionBerth;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.EnumVoType;
import com.garnevio.ses.domain.cj.ItemizedBean;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.domain.littletraffic.Berth;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.pollutant.TransportEqui;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.ui.OneShowOrderView;
import com.garnevio.ses.ui.ShowOneTransEquiView_yuan;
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
import com.lzy.okgo.request.base.Request;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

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
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Saripaar validation listener, TakePhoto result listener and TakePhoto permission
 * InvokeListener, so validation outcomes, photo results and permission checks all call back into
 * methods of this class.
 */
public class DoHandleActivity extends BaseActivity implements Validator.ValidationListener,TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.et_sewage_type)
    TextView etSewageType;
    @BindView(R.id.et_sewage_num)
    TextView etSewageNum;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.rl_add_photo)
    RoundButton rlAddPhoto;
    @BindView(R.id.prBar)
    ProgressBar prBar;
    @BindView(R.id.lin_ser)
    LinearLayout linSer;
    @BindView(R.id.et_action_mode)
    EditText etActionMode;
    @BindView(R.id.btn_sel_handle_company)
    RoundButton btnSelHandleCompany;
    @NotEmpty(message = "选择处置单位")
    @Order(2)
    @BindView(R.id.et_handle_company)
    EditText etHandleCompany;
    @NotEmpty(message = "输入处置地点")
    @Order(1)
    @BindView(R.id.et_kaobodi)
    EditText etKaobodi;
    @NotEmpty(message = "选择处置开始时间")
    @Order(3)
    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @NotEmpty(message = "选择处置结束时间")
    @Order(4)
    @BindView(R.id.et_end_time)
    EditText etEndTime;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    public FragmentManager fragmentManager;
    private ActionSheetDialog actionModeDlg;
    @BindView(R.id.ll_list_receive)
    LinearLayout llListReceive;
    @BindView(R.id.ll_list_trans)
    LinearLayout llListTrans;
    @BindView(R.id.ll_receive_main)
    LinearLayout llReceiveMain;
    @BindView(R.id.ll_trans_main)
    LinearLayout llTransMain;
    /**
     * Action-mode choices filled by queryActionModes; a position in this list is the same index
     * used by the action-mode sheet and by selActionMode.
     */
    ArrayList<CommonDict> actionModeList = new ArrayList<>();
    /**
     * Pollutant type key to display value, built in onCreate from ConstantsP.POLUTION_TYPES and
     * handed to each equipment view in addSelEquis for its type label.
     */
    HashMap<String, String> polutionMap = new HashMap<>();
    /**
     * -1 means no action mode has been picked yet; the sheet handler updates the field only when
     * the tapped position differs from this value.
     */
    private int selActionMode = -1;
    private int selBerth = -1;
    ArrayList<FourFreeBean> nearBerthList = new ArrayList<>();
    private ActionSheetDialog nearBerthDlg;
    /**
     * Voucher number from generateVo, sent as handleVo in the record; it stays an empty string if
     * that request fails or returns an empty data value.
     */
    private String transportVo = "";
    private Validator validator;
    /**
     * Pollutant type code, taken from the first incoming order or from the first equipment in a
     * result with code 0. The submit button refuses to validate while it is empty, and the final
     * value is sent as handlePollutantType.
     */
    private String pollutantType = "";
    private Berth selStartBerth = null;
    /**
     * Overwritten in onCreate with the cubic-metre enum name and then by the first order's unit;
     * whatever it holds at submit time is sent as the record's unit.
     */
    private String unit = "立方米";
    private PhotoAdapter photoAdapter;
    /**
     * Compression limits applied in configCompress: 1024 * 100 = 102400 bytes as the size cap, and
     * the larger of picWidth and picHeight (700 here) as the pixel cap.
     */
    private int maxSize = 1024 * 100;
    private int picHeight = 700;
    private int picWidth = 700;
    TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Maximum images for one album pick, passed to onPickMultiple by PhotoSourceClickListener; it
     * equals the four-photo limit enforced by upPic and by the add-photo button.
     */
    int limitSel = 4;
    private int cropHeight = 700;
    private int cropWidth = 700;
    /**
     * Camera folder under external storage, ending in a separator, so cameraPath + filename is the
     * full path of the latest capture that takeSuccess registers.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    /**
     * Name of the current capture file, set to the current time in milliseconds plus ".jpg" just
     * before each capture.
     */
    String filename = "";
    private ActionSheetDialog dialogParter;
    private String FROM = "";
    /**
     * True when the latest pick was a camera capture; takeSuccess writes the captured file into
     * the media store only in that case.
     */
    boolean isTake = false;
    /**
     * Photos waiting for upload, kept at the same positions as the photo adapter's items, so a
     * delete by position removes the same photo from both.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    /**
     * Current year, 1-based month, day, hour and minute, used to preselect the date-time picker.
     */
    int[] today = new int[5];
    private LdReceiveData item = null;
    List<LdReceiveData> receiveDataList = new ArrayList<>();
    List<TransportOder> transDataList = new ArrayList<>();
    private ArrayAdapter<String> adapterUnit = null;
    private String riverOrSea = null;
    private SweetAlertDialog tipDialog = null;
    private String contact = "";
    /**
     * Created on the main thread together with the activity, so its messages are handled on the UI
     * thread; upload callbacks report through it with what 0 for a failure and what 1 for a
     * success.
     */
    Handler upHandler = new MyHandler();
    /**
     * Upload bookkeeping that upPic resets for each batch. nowSize is the progress bar total,
     * totalCount the number of photos, uploadCount the successes so far, and fileIds the server
     * ids collected for the record's photo field.
     */
    private int nowSize = 0;
    private int totalCount = 0;
    private int uploadCount = 0;
    private JSONArray fileIds = new JSONArray();
    private String city_name = "";
    final String[] permissoins = new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto proxy and gives it the saved state; this pairs with
        // getTakePhoto().onSaveInstanceState in onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_handle);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物处置");
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the
        // focused field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // If no type list is loaded, the map stays empty and equipment views get no type names.
        if (ConstantsP.POLUTION_TYPES != null) {
            for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                polutionMap.put(ConstantsP.POLUTION_TYPES.get(i).getKey(), ConstantsP.POLUTION_TYPES.get(i).getVal());
            }
        }
        unit = PulluteUnitEnum.CUBIC_METRE.getName();
        tvUnit.setText(unit);
        Bundle extras = getIntent().getExtras();
        // Without a "from" extra, FROM stays empty, neither list panel is shown and no orders are
        // read.
        if (extras != null && extras.getString("from") != null) {
            FROM = extras.getString("from");
        }
        if ("RECEIVE".equals(FROM)) {
            // The list extra must be a serializable List of the matching order type. Because
            // initPulutionView reads its first element, it must also be non-empty in either mode.
            receiveDataList = (List<LdReceiveData>) getIntent().getSerializableExtra("list");
            llReceiveMain.setVisibility(View.VISIBLE);
        } else if ("TRANS".equals(FROM)) {
            transDataList = (List<TransportOder>) getIntent().getSerializableExtra("list");
            llTransMain.setVisibility(View.VISIBLE);
        }
        etSewageNum.setFocusable(true);
        // Two requests start here. queryActionModes builds the action-mode sheet when it answers,
        // and generateVo fills transportVo while showing and then hiding the loading view.
        queryActionModes();
        generateVo();
        validator = new Validator(this);
        validator.setValidationListener(this);
        initView();
        fragmentManager = getSupportFragmentManager();
        // Queued on the UI thread, so the spoken prompt starts after onCreate has returned rather
        // than in the middle of setup.
        etSewageNum.post(new Runnable() {
            @Override
            public void run() {
                playVoice("填写处置地点并拍照");
            }
        });
        // initDateTime fills today, initLaydate sets both time fields to now, initPhotoView
        // prepares the grid, and initPulutionView fills the amount and type from the incoming
        // orders.
        initDateTime();
        initLaydate();
        initPhotoView();
        initPulutionView();
    }

    /**
     * Adds one OneShowOrderView per incoming order to the panel for the current mode and sums
     * their par_quantity strings into the amount field; type and unit come from the first order
     * only. Example: quantities "1.5" and "2.25" total 3.75, and the field shows "3.75".
     */
    private void initPulutionView() {
        boolean isReceive = "RECEIVE".equals(FROM);
        double receice = 0;
        if (isReceive) {
            pollutantType = receiveDataList.get(0).getSewage_type();
            unit = receiveDataList.get(0).getPar_unit();
            for (int i = 0; i < receiveDataList.size(); i++) {
                OneShowOrderView oneView = new OneShowOrderView(DoHandleActivity.this, receiveDataList.get(i), null);
                // Each quantity string is parsed as a BigDecimal, so a value that is not a decimal
                // number throws here and stops setup.
                receice = NumberUtil.addDoubleToDouble(receice, new BigDecimal(receiveDataList.get(i).getPar_quantity()).doubleValue());
                llListReceive.addView(oneView);
            }
        } else if ("TRANS".equals(FROM)) {
            pollutantType = transDataList.get(0).getTransport_pollutant_type();
            List<ItemizedBean> itemized = transDataList.get(0).getItemized();
            // When the first order has no itemized list, the unit keeps the cubic-metre default
            // set in onCreate.
            if (itemized != null) {
                unit = itemized.get(0).getPar_unit();
            }
            for (int i = 0; i < transDataList.size(); i++) {
                OneShowOrderView oneView = new OneShowOrderView(DoHandleActivity.this, null, transDataList.get(i));
                receice = NumberUtil.addDoubleToDouble(receice, new BigDecimal(transDataList.get(i).getPar_quantity()).doubleValue());
                llListTrans.addView(oneView);
            }
        }
        // Going through BigDecimal.toPlainString avoids exponent form. For example, 0.0001 prints
        // as "1.0E-4" from String.valueOf but becomes "0.00010" here.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(receice));
        etSewageNum.setText(bigDecimal.toPlainString());
        // The label is looked up by type code in ConstantsP.POLUTION_TYPES_MAP; when the code or
        // the map is null, the field keeps its layout text.
        if (pollutantType != null && ConstantsP.POLUTION_TYPES_MAP != null) {
            etSewageType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(pollutantType)));
        }

    }

    /**
     * Three-column photo grid. A tap hides the view the adapter passes in if that view is visible;
     * otherwise it opens the item's image in ShowBigImageActivity by path.
     */
    private void initPhotoView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onShowBigPic(View img, int id) {
                if (img.getVisibility() == View.VISIBLE) {
                    img.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(DoHandleActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(id).getPath());
                    startActivity(intent);
                }

            }

            @Override
            public void onDelPic(View view, int position) {
                // The bound check keeps the two lists aligned: a position past the end of
                // upFileList changes neither list.
                if (position < upFileList.size()) {
                    upFileList.remove(position);
                    photoAdapter.remove(position);
                }
            }
        });
    }

    /**
     * Speaks the text only when the speech engine exists, is initialised, sound is not turned off
     * in MapSource and nothing is already playing; otherwise the prompt is dropped, not queued.
     */
    private void playVoice(String text) {
        if (StringUtils.isStrEmpty(text)) return;
        if (SpeechUtil.speech != null && !MapSource.current_no_sound && SpeechUtil.speech.TTS_INT_OK) {
            if (SpeechUtil.speech.TTS_PLAY_FLAGE) return;
            SpeechUtil.speech.play(text);
        }
    }

    /**
     * Both times start as the current moment in yyyy-MM-dd HH:mm:ss, the same shape the picker
     * writes, so the two required time fields are filled before the user touches them.
     */
    private void initLaydate() {
        String time = getNowTime();
        etStartTime.setText(time);
        etEndTime.setText(time);
    }

    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Closes any tip still on screen so only one shows at a time. The new tip cannot be dismissed
     * with back; it closes only through its confirm button.
     */
    private void showTipDialog(String tip) {
        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(tip)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1: March is stored as 3, not 2.
     */
    private void initDateTime() {
        Calendar now = Calendar.getInstance();
        today[0] = now.get(Calendar.YEAR);
        today[1] = now.get(Calendar.MONTH) + 1;
        today[2] = now.get(Calendar.DAY_OF_MONTH);
        today[3] = now.get(Calendar.HOUR_OF_DAY);
        today[4] = now.get(Calendar.MINUTE);
    }

    /**
     * Opens a 24-hour date-time picker preset to the current minute and writes the choice into the
     * given field with seconds fixed at ":00". This matches the seconds format that initLaydate
     * writes and that toSubmitData sends as startTime and endTime.
     */
    public void onYearMonthDayTimePicker(final EditText view) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = new Date();
            cal.setTime(date);
            // today is refreshed on every opening, so the picker starts at the current minute
            // rather than at the moment the screen was created.
            today[0] = cal.get(Calendar.YEAR);
            today[1] = cal.get(Calendar.MONTH) + 1;
            today[2] = cal.get(Calendar.DAY_OF_MONTH);
            today[3] = cal.get(Calendar.HOUR_OF_DAY);
            today[4] = cal.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
        // Dates are limited to the fixed range set here, and times to a full day from 00:00 to
        // 23:59.
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);

        picker.setLabel(null, null, null, null, null);

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();

    }

    public void loginTimeOUT() {

    }

    public void loginout() {

    }

    /**
     * Uses the EmptyView in its loading state (error type 1) as the busy indicator; the null check
     * guards against an unbound view.
     */
    public void loadingNormalDialog() {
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
     * Short toast used for network and upload errors that need no acknowledgement.
     */
    public void showMessage(String error) {
        ToastUtil.makeTextFast(this, error);
    }

    private void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //-------------------------------------------------------提交数据----------------------------------------------------------------
    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    /**
     * Sets each message as an inline error on its field; a failing view that is not an EditText
     * gets no message.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    /**
     * Checks the amount once more and asks for confirmation. Text failing isNumber2, or parsing to
     * 0.0, shows a tip; above 20 the dialog warns that the amount is large; otherwise it simply
     * asks to confirm. Either confirm button calls doSubmit, and cancel leaves the form as it was.
     * Example: "25" gets the large-amount warning and "3.75" the plain question.
     */
    private void toSubmit() {
        String mun = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(mun)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {

            // A parsing error ends in the catch below and is only logged; no dialog is shown.
            double doubleValue = Double.parseDouble(mun);
            if (doubleValue == 0.0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            if (doubleValue > 20.0) {
                new SweetAlertDialog(DoHandleActivity.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("您填写的数量过大，请确认是否提交？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                doSubmit();
                                sDialog.dismiss();
                            }
                        })
                        .show();
            } else {
                new SweetAlertDialog(DoHandleActivity.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定提交吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                doSubmit();
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the given amount to nowSize and shows the new total on the bar; upPic resets nowSize to
     * 0 before each batch.
     */
    private void freshPaBar(int index) {
        nowSize = nowSize + index;
        prBar.setProgress(nowSize);
    }

    /**
     * Starts one upload request per photo and leaves completion to MyHandler; more than four files
     * is refused with a tip. Counters, progress and fileIds are reset first, so a resubmit after a
     * failure starts from zero and does not carry ids from an earlier attempt.
     */
    public void upPic(final ArrayList<File> pics) {
        if (pics.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }
        nowSize = 0;
        totalCount = pics.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        // An empty list starts no upload, so no handler message arrives; the record is submitted
        // directly.
        if (pics.isEmpty()) {
            prBar.setVisibility(View.GONE);
            toSubmitData();
            return;
        }
        // The requests run concurrently, and each reports to upHandler. The record is posted once
        // all totalCount of them have reported success.
        for (int i = 0; i < pics.size(); i++) {
            doUpFile(pics.get(i));
        }
    }

    /**
     * Tells the user the login has expired, opens the login screen in a new task and closes this
     * screen.
     */
    public void loginTimeOut() {
        ToastUtil.makeText(getBaseContext(), "长时间未登录，请重新登录");
        Intent intent = new Intent(this, PolluteLoginActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Counts upload results on the UI thread. what 1 adds a success, and the success that brings
     * uploadCount up to totalCount posts the record; with three photos, that is the third success.
     * what 0 hides progress and shows a failure tip. After a failure the count stops short of
     * totalCount, so the record is not posted and a new submit restarts all uploads.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0:
                    hideLoading();
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
                case 1:
                    uploadCount++;
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        toSubmitData();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Uploads one file as a multipart POST field named "mf", with the upload token header and
     * tagged with this activity. On a JSON reply whose code is the OK code, it stores fileId (if
     * present) in fileIds and sends what 1 to upHandler; any other code sends what 0. Both
     * messages go through the handler after a 10 ms delay.
     */
    public void doUpFile(File file) {
        loadingNormalDialog();

        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);

        HttpParams params = new HttpParams();
        params.put("mf", file);

        System.out.println(params.toString());
        OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        // currentSize is a long byte count, cut to int for the progress bar.
                        freshPaBar((int) progress.currentSize);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            String result = response.body();
                            // An empty body shows a tip and sends no handler message, so the batch
                            // cannot reach totalCount. The finally block still hides the loading
                            // view.
                            if (result == null || "".equals(result)) {
                                showTipDialog("上传图片失败");
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            int code = -1;
                            String msg = "上传图片失败";
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {
                                // A success reply without fileId is still counted as uploaded but
                                // adds no id to the record.
                                if (jsonObject.has("fileId"))
                                    fileIds.put(jsonObject.getString("fileId"));

                                upHandler.sendEmptyMessageDelayed(1, 10);
                            } else {
                                upHandler.sendEmptyMessageDelayed(0, 10);
                            }
                            if (jsonObject.has("msg"))
                                msg = jsonObject.getString("msg");
                        } catch (Exception e) {
                            showMessage("上传图片失败异常");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error shows only a toast and sends no handler message, so the
                        // record is not posted for this batch.
                        super.onError(response);
                        hideLoading();
                        showMessage("网络故障");
                    }
                });

    }

    /**
     * Turns the upFileList paths, in grid order, into files and hands them to upPic; with no
     * photos, upPic posts the record at once.
     */
    private void doSubmit() {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            files.add(new File(upFileList.get(i).getPath()));
        }
        upPic(files);
    }

    /**
     * Builds {"data":[record]} and posts it. The record mixes login-user fields, form fields and
     * one itemized entry per incoming item. The parsed amount fills both handleNum and
     * parQuantity, the start time doubles as tradeTime, and the location text fills both
     * workLocation and tradeLocation. An exception while building is only logged, and the request
     * is still sent with whatever was added before it.
     */
    private void toSubmitData() {
        JSONObject fromObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {

            JSONObject j1_b = new JSONObject();
            String etv = etSewageNum.getText().toString();
            // The amount text was checked in toSubmit; here it becomes a double, and the same
            // value goes into both amount fields.
            BigDecimal bd = new BigDecimal(etv);
            double value = bd.doubleValue();

            // org.json removes a key that is put with null, so user fields that are null are left
            // out of the record.
            j1_b.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            j1_b.put("createdTime", getNowTime());
            j1_b.put("handleCode", ConstantsP.JCJ_LOGIN_USER.getMmsi());
            j1_b.put("handleComp", etHandleCompany.getText().toString());
            j1_b.put("handleNum", value);
            j1_b.put("handlePollutantType", this.pollutantType);//污染物类型
            j1_b.put("handleType", ConstantsP.JCJ_LOGIN_USER.getTransportType());
            String startTime = this.etStartTime.getText().toString();
            j1_b.put("handleVo", this.transportVo);
            j1_b.put("mmsi", ConstantsP.JCJ_LOGIN_USER.getMmsi());
            j1_b.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            j1_b.put("shipNameCn", ConstantsP.JCJ_LOGIN_USER.getShipName());
            j1_b.put("shipNameCn", ConstantsP.JCJ_LOGIN_USER.getShipName());
            j1_b.put("startTime", startTime);
            j1_b.put("endTime", this.etEndTime.getText().toString());
            String kaobodi = this.etKaobodi.getText().toString();
            j1_b.put("workLocation", kaobodi);
            j1_b.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            j1_b.put("tradeLocation", kaobodi);
            j1_b.put("tradeTime", startTime);
            j1_b.put("tranportComp", ConstantsP.JCJ_LOGIN_USER.getCompanyName());
            j1_b.put("unit", unit);
            j1_b.put("parQuantity", value);
            JSONArray itemized_array = new JSONArray();
            // In receive mode, each received record becomes one itemized entry, and its receive_vo
            // joins the comma-separated revos list.
            if ("RECEIVE".equals(FROM)) {
                String vos = "";
                for (int i = 0; i < receiveDataList.size(); i++) {
                    LdReceiveData data = receiveDataList.get(i);
                    vos += data.getReceive_vo() + ",";
                    JSONObject itemized_obj = new JSONObject();
                    itemized_obj.put("pollutantNum", data.getReceive_num());
                    itemized_obj.put("pollutantType", data.getSewage_type());
                    itemized_obj.put("unit", data.getUnit());
                    itemized_obj.put("parQuantity", data.getPar_quantity());
                    itemized_obj.put("receivePlace", data.getWork_location());
                    itemized_obj.put("receiveDate", data.getReceive_time());
                    itemized_obj.put("emissionName", data.getShip_name_cn());
                    itemized_obj.put("emissionMmsi", data.getMmsi());
                    itemized_array.put(itemized_obj);
                }
                // Trims the trailing comma, so "R1,R2," becomes "R1,R2"; with no orders, revos is
                // the empty string.
                j1_b.put("revos", !("".equals(vos)) ? vos.substring(0, vos.length() - 1) : vos);
            } else if ("TRANS".equals(FROM)) {
                // Re-reads the order list from the intent extra, so the transport branch sends
                // exactly what the caller passed in.
                transDataList = (List<TransportOder>) getIntent().getSerializableExtra("list");
                String vos = "";
                // Each transport order adds its transport_vo to tanvos, plus one itemized entry
                // per non-null item of its itemized list; an order whose list is null adds no
                // entries.
                for (int i = 0; i < transDataList.size(); i++) {
                    TransportOder data = transDataList.get(i);
                    vos += data.getTransport_vo() + ",";
                    List<ItemizedBean> ib = data.getItemized();
                    if (ib != null) {
                        for (int m = 0; m < ib.size(); m++) {
                            ItemizedBean bean = ib.get(m);
                            if (bean != null) {
                                JSONObject itemized_obj = new JSONObject();
                                itemized_obj.put("pollutantNum", bean.getPollutant_num());
                                itemized_obj.put("pollutantType", bean.getPollutant_type());
                                itemized_obj.put("unit", bean.getUnit());
                                itemized_obj.put("parQuantity", bean.getPar_quantity());
                                itemized_obj.put("receivePlace", bean.getReceive_place());
                                itemized_obj.put("receiveDate", bean.getReceive_date());
                                itemized_obj.put("emissionName", bean.getEmission_name());
                                itemized_obj.put("emissionMmsi", bean.getEmission_mmsi());
                                itemized_array.put(itemized_obj);
                            }
                        }
                    }
                }
                j1_b.put("tanvos", !("".equals(vos)) ? vos.substring(0, vos.length() - 1) : vos);
            }
            j1_b.put("itemized", itemized_array);
            // fileIds holds the ids collected by the upload batch that just finished, or is empty
            // when no photos were attached.
            j1_b.put("photo", this.fileIds);
            array.put(j1_b);
            fromObject.put("data", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // Posts the JSON body with the pollution token header. On the OK code, a non-cancelable
        // success dialog appears; its button closes it and, 10 ms later, sets result code 2 and
        // finishes, so the caller can recognise a saved disposal by that code. Any other code
        // shows the server's msg in a tip.
        OkGoUtils.postJsonStringCallback(headers, new HttpParams(), fromObject.toString(),
                new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_ADD_handle_URL, new IDoHttp() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String json) {
                        try {
                            // msg is read before the code check, so a reply without msg throws and
                            // ends in the catch with no dialog; the finally block still hides the
                            // loading view.
                            String msg = jsonObject.getString("msg");
                            int code = -1;
                            if (jsonObject != null && jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {
                                SweetAlertDialog upSuddDlg = new SweetAlertDialog(DoHandleActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("")
                                        .setContentText("提交成功")
                                        .setConfirmText("好的")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setResult(2);
                                                        finish();
                                                    }
                                                }, 10);

                                            }
                                        });
                                upSuddDlg.setCancelable(false);
                                upSuddDlg.show();
                            } else {
                                AlertDialogUtil.showTipMsg(DoHandleActivity.this, "提示", msg, "好的");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.makeText(DoHandleActivity.this, "网络故障");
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
     * Returns the parsed object, or null when the text cannot be parsed as a JSON object.
     */
    @Override
    public JSONObject isJson(String str) {
        JSONObject jsonobject;
        try {
            jsonobject = new JSONObject(str);
        } catch (Exception ex) {
            return null;
        }
        return jsonobject;
    }

    private AlertDialog gpsDialog;

    /**
     * Shown by the submit button when no ship position is known. It replaces a dialog already
     * showing, and its positive button opens the system location settings with request code 887.
     */
    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) gpsDialog.dismiss();
        gpsDialog = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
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
     * Sends a GET with typeCode=actionMode to the sewage-type dictionary URL. This reply is
     * checked for a code of 200, not for CodeEnum. When data parses, actionModeList is replaced
     * and the sheet is rebuilt; until then, tapping the action-mode field opens nothing.
     */
    public void queryActionModes() {


        final HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());
        params.put("typeCode", "actionMode");
        OkGoUtils.getStringCallback(headers, params,
                new OkGoUtils.RequestOption(this, URLUtilP.QuerySewageType, new IDoHttp() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String json) {

                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                if (jsonObject.has("data")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    ArrayList<CommonDict> users = new ArrayList<>();
                                    Type userType = new TypeToken<ArrayList<CommonDict>>() {
                                    }.getType();
                                    // If Gson throws, users stays the empty list created above and
                                    // the sheet is rebuilt with no items; a null result leaves the
                                    // previous list in place.
                                    try {
                                        users = new Gson().fromJson(jsonArray.toString(), userType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (users != null) {
                                        actionModeList = users;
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
                        showMessage("网络故障");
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
     * Builds the action-mode sheet from each entry's getVal text. A tap on a new position stores
     * it in selActionMode, writes its text into the field and closes the sheet.
     */
    private void initDlgAction() {
        List<String> itemsList = new ArrayList<>();
        for (int i = 0; i < actionModeList.size(); i++) {
            itemsList.add(actionModeList.get(i).getVal());
        }
        String[] itemArr = itemsList.toArray(new String[itemsList.size()]);
        actionModeDlg = new ActionSheetDialog(this, itemArr, null);
        actionModeDlg.title("选择作业方式").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        actionModeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (selActionMode != position) {
                        selActionMode = position;

                        String name = actionModeList.get(position).getVal();
                        etActionMode.setText(isNull(name));
                        actionModeDlg.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Lists nearBerthList as "name(distance)" entries and shows the sheet. A tap opens
     * QueryTransEquiListActivity2 for that berth with request code 0 and records the position in
     * selBerth. onActivityResult treats a result code of 0 carrying a list extra as the returned
     * equipment.
     */
    private void initNearBerthDlg() {
        List<String> itemsList = new ArrayList<>();
        for (int i = 0; i < nearBerthList.size(); i++) {
            itemsList.add(isNull(nearBerthList.get(i).getName()) + "(" + nearBerthList.get(i).getDis() + ")");
        }
        String[] itemArr = itemsList.toArray(new String[itemsList.size()]);
        nearBerthDlg = new ActionSheetDialog(this, itemArr, null);
        nearBerthDlg.title("选择码头").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        nearBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(DoHandleActivity.this, QueryTransEquiListActivity2.class);
                    intent.putExtra("bean", nearBerthList.get(position));
                    startActivityForResult(intent, 0);

                    if (selBerth != position) {
                        selBerth = position;
                        String name = nearBerthList.get(position).getName();
                    }
                    nearBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        nearBerthDlg.show();
    }




    //--------------------------------------------------------选择图片并上传照片-----------------------------------------------------------

    final void configCompress(TakePhoto takePhoto) {
        /**
         * 压缩配置，大小，像素
         */
        CompressConfig config;
        // Package-visible so PhotoSourceClickListener applies the same settings. Each compressed
        // image is capped at 102400 bytes and 700 pixels on its longer side, and
        // enableReserveRaw(true) asks TakePhoto to keep the uncompressed original as well.
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
                .enableReserveRaw(true)
                .create();
        // The false argument turns off TakePhoto's compression progress dialog.
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Wraps each result image in an OneUpFileBean holding a random UUID, its compressed path and
     * its index within this result as text. It then appends the batch to upFileList and to the
     * adapter together, so their positions stay matched.
     */
    private void showImg(ArrayList<TImage> imgs) {
        ArrayList<OneUpFileBean> list = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            list.add(new OneUpFileBean(UUID.randomUUID().toString(), imgs.get(i).getCompressPath(), i + ""));
        }
        upFileList.addAll(list);
        photoAdapter.addAll(list);
        // Setting the adapter again redraws the grid with the newly added items.
        llPhotos.setAdapter(photoAdapter);

    }

    /**
     * Uses TakePhoto's own gallery for album picks and corrects the orientation of captured
     * photos; both flags are fixed to true here.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        /**
         * 相册选择
         */
        boolean isgallery = true;
        if (isgallery) {
            builder.setWithOwnGallery(true);
        }

        /**
         * 是否矫正拍照的照片
         */
        boolean isCorrectTakePhoto = true;
        if (isCorrectTakePhoto) {
            builder.setCorrectImage(true);
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * 调用摄像头拍照
     **/
    private void showSelDialog() {

        // Goes straight to the camera. It applies the same compression and options as
        // PhotoSourceClickListener, names the file after the current time in milliseconds, creates
        // the camera folder if missing and marks the pick as a capture for takeSuccess.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        File file = null;
        Uri imageUri = null;
        filename = System.currentTimeMillis() + ".jpg";
        file = new File(cameraPath, filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * TakePhoto sees every result first so its capture and album returns are processed. The switch
     * then goes by result code, not request code: 1 carries a berth from
     * ReceiveActionBerthsActivity, and 0 carries a TransportEqui list. A result without data
     * returns before the switch and before super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 1:
                Serializable load = data.getSerializableExtra("berth");
                if (load != null) {
                    ActionBerth bert = (ActionBerth) load;
                    if (bert != null) {
                        selStartBerth = new Berth();
                        String name = isNull(bert.getName());
                        selStartBerth.setBerth_name(name);
                        // The berth code stores the numeric id as text; for example, id 12 becomes
                        // "12".
                        selStartBerth.setBerth_code("" + bert.getId());
                        selStartBerth.setId(bert.getId());

                        // The chosen berth's name becomes the disposal location, which is sent as
                        // both workLocation and tradeLocation.
                        etKaobodi.setText(name == null ? "" : name);
                    }
                }
                break;

            case 0:
                Serializable load1 = data.getExtras().getSerializable("list");
                if (load1 != null) {
                    List<TransportEqui> equis = (List<TransportEqui>) load1;
                    if (equis != null) {
                        // The first equipment's type replaces pollutantType, which is then sent
                        // with the record.
                        pollutantType = equis.get(0).getPollutionTypeCode();//污染物类型
                        addSelEquis(equis);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Incremented for every equipment view built, giving each view a distinct tag starting from 1.
     */
    private int selIndex = 0;

    /**
     * Builds one ShowOneTransEquiView_yuan per equipment, using polutionMap for type names. Each
     * view is tagged with the next selIndex, and its delete button passes that tag to tipsDlg.
     */
    private void addSelEquis(List<TransportEqui> equis) {
        for (int i = 0; i < equis.size(); i++) {
            final ShowOneTransEquiView_yuan oneOrder = new ShowOneTransEquiView_yuan(this, equis.get(i), polutionMap);
            selIndex++;
            oneOrder.setTag(selIndex);
            oneOrder.onDelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = (Integer) oneOrder.getTag();
                    tipsDlg(index);
                }
            });
        }
    }

    /**
     * Asks the user to confirm a delete. Confirming shows a short "deleted" message and closes the
     * dialog; cancelling just closes it.
     */
    private void tipsDlg(final Integer index) {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("确定删除吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        showMessage("已删除");
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Requests a voucher number of the HANDLER type. Code 1001 means the session expired and leads
     * to fourFreeLoginTimeOut; the OK code stores a non-empty data string in transportVo. Any
     * other code, or an unreadable reply, shows a tip asking the user to reopen the screen. The
     * loading view is hidden however the reply ends.
     */
    public void generateVo() {
        loadingNormalDialog();
        final HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject fields = new JSONObject();
        try {
            fields.put("type", EnumVoType.HANDLER.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postJsonStringCallback(headers, params, fields.toString(),
                new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_voucher_URL, new IDoHttp() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String json) {

                        try {
                            int code = jsonObject.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                            } else if (CodeEnum.CODE_0K.getType() == code) {
                                String tvo = jsonObject.optString("data");
                                if (StringUtils.isStrNotEmpty(tvo)) {
                                    transportVo = tvo;
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                StringUtils.isStrEmpty(msg);
                                showTipDialog("生成单证号失败,请重新打开页面");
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
                        showMessage("网络故障");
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
     * Click dispatcher for the bound views; the sewage-type and location fields fall through to
     * default and do nothing here.
     */
    @OnClick({R.id.et_sewage_type, R.id.et_action_mode,
            R.id.et_kaobodi, R.id.et_start_time, R.id.et_end_time, R.id.rl_add_photo,
            R.id.btn_cancel, R.id.iv_basetitle_back, R.id.btn_submit, R.id.btn_sel_handle_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_action_mode:
                // The sheet exists only after queryActionModes has answered, so an earlier tap
                // does nothing.
                if (actionModeDlg != null) actionModeDlg.show();
                break;
            case R.id.btn_sel_handle_company://选择码头
                // The chosen berth comes back with result code 1 and fills the location field in
                // onActivityResult.
                startActivityForResult(new Intent(this, ReceiveActionBerthsActivity.class), 1);
                break;
            case R.id.et_start_time:

                onYearMonthDayTimePicker(etStartTime);
                break;
            case R.id.et_end_time:
                onYearMonthDayTimePicker(etEndTime);
                break;
            case R.id.rl_add_photo:
                // Once the grid holds four photos, further captures are refused with a tip;
                // otherwise showSelDialog opens the camera directly.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                // Submission needs a known ship position; without one, the location dialog opens
                // instead.
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
                    String mun = etSewageNum.getText().toString();
                    // This check compares text, so "0" is refused here while "0.0" passes and is
                    // caught later, when toSubmit parses it to 0.0.
                    if (checkNull(mun) || "0".equals(mun)) {
                        showTipDialog("处置数量不能为0");
                        return;
                    }
                    if (checkNull(pollutantType)) {
                        showTipDialog("污染物类型不正确");
                        return;
                    }
                    // validate() reports to onValidationSucceeded or onValidationFailed; only the
                    // former continues to toSubmit.
                    validator.validate();
                } else {
                    openGPSDialog(this);
                }


                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Created once and reused. The implementation is wrapped by TakePhotoInvocationHandler so that
     * calls needing permissions go through invoke() below first; this activity serves as both
     * context and result listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result) {

        // Adds the returned images to the grid. After a camera capture, it also records the raw
        // file at cameraPath + filename in the media store and asks the media scanner to index it;
        // album picks skip this.
        showImg(result.getImages());
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission answer to PermissionManager with the invokeParam saved in
        // invoke(), so a take-photo call that waited for permission can carry on.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permissions for the TakePhoto method about to run. When the answer is WAIT, a
        // request is pending and the call is kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its state so the getTakePhoto().onCreate call at the top of onCreate
        // can restore it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

}
