/*
 * Hosts a QR scanner inside a dialog fragment and turns each scan into a server lookup followed by
 * navigation to another screen. A decoded result first goes to the host's listener, then triggers
 * a beep and a vibration. Empty or non-numeric results end in a spoken message and a blocking
 * error dialog; numeric ones are posted as an equipment id, and the returned order list is passed
 * to EquipTransportActivity. queyShipInfoByRcode and the doPushPolluteEquip variants are further
 * entry points that query or launch other screens. upPic sends files in parallel and relies on
 * MyHandler to count the replies. The error dialog's confirm button is what calls startNextCode to
 * resume recognition.
 */
package com.garnevio.ses.activity.pollute.transport.fragment;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanFRActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanJYActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanSHCKActivity;
import com.garnevio.ses.activity.pollute.scan.ScanShipApplyActivity;
import com.garnevio.ses.activity.pollute.transport.company.EquipTransportActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.EquipPolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.domain.san.EquiBean;
import com.garnevio.ses.domain.scan.ScanEle;
import com.garnevio.ses.domain.scan.ScanShip;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PollutantScanFragment extends DialogFragment implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
    EmptyView empty;
    ProgressBar prBar;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private static final String TAG = PollutantScanFragment.class.getSimpleName();
    private ZXingView mZXingView;
    private final static int RC_APP_PERMISSIN = 10001;  //应用相关权限
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    public Context mContext;
    Unbinder unbinder;
    protected View mRootView;
    private MyDialog_Listener myDialog_Listener;
    private SweetAlertDialog tipDialog;
    /**
     * Running byte total fed by upload progress callbacks; it sets the value of prBar and is reset
     * to 0 by upPic.
     */
    private int nowSize = 0;
    /**
     * Number of files in the current upPic batch; MyHandler compares uploadCount against it to
     * detect that the batch is done.
     */
    private int totalCount = 0;
    private int uploadCount = 0;
    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * Checked by every doPush method before it starts an activity; when any of these is missing,
     * the method requests them with RC_APP_PERMISSIN instead of navigating.
     */
    final String[] permissoins = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Collects the fileId strings returned by successful uploads; upPic replaces it with a new
     * array for each batch.
     */
    private JSONArray fileIds = new JSONArray();
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment; upload callbacks post what 1 for a success code and 0 for any
     * other code.
     */
    Handler upHandler = new MyHandler();
    SweetAlertDialog sweetAlertDialog = null;

    public PollutantScanFragment() {
    }

    /**
     * Picked up in onAttach when the host activity implements it; getDataFrom_Dialog receives
     * every raw scan result before any validation, including empty ones.
     */
    public interface MyDialog_Listener {
        public void tofinsishDialog(String s);

        public void getDataFrom_Dialog(String s);
    }

    public void onCreate(Bundle savedInstanceState, List<OilBean> data) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vibrate, the dialogs and the permission checks all read mContext, so they depend on
        // onCreate having run first.
        mContext = getActivity();
    }

    /**
     * 动态申请摄像头权限
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限",
                    REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts preview and recognition after onStop has stopped the camera; the null check
        // covers a fragment whose view was never created.
        if (mZXingView != null) {
            mZXingView.startCamera(); // 打开后置摄像头开始预览
            mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这个就是dialog的布局
        this.mRootView = inflater.inflate(R.layout.activity_test_scan, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        mZXingView = mRootView.findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);

        // 动态申请权限
        requestCodeQRCodePermissions();
        // Preview and recognition start right away, whether or not the permission request above
        // has been answered; onRequestPermissionsResult starts them again after the user responds.
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        return mRootView;
    }

    private void vibrate() {
        // A one-off vibration of 200 milliseconds.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void playVoice(String str) {
        if (StringUtils.isStrEmpty(str))
            return;
        // Speaks only when the speech engine exists, sound is not muted, text-to-speech has
        // initialised and nothing is already playing; in any other case the message is dropped
        // silently, while the dialog shown by the caller still appears.
        if (SpeechUtil.speech != null && !MapSource.current_no_sound && SpeechUtil.speech.TTS_INT_OK) {
            if (!SpeechUtil.speech.TTS_PLAY_FLAGE) {
                SpeechUtil.speech.play(str);
            }

        }
    }

    /**
     * 发出报警声
     */
    public void openMusic() {
        // Plays the device's default notification sound once per scan, before the result is
        // validated.
        RingtoneManager ringtoneManager = new RingtoneManager(getContext());
        Uri ringtoneUri = ringtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = ringtoneManager.getRingtone(getContext(), ringtoneUri);
        rt.play();
    }

    public void startNextCode() {
        // Resumes recognition only; it does not start the camera, so it expects the preview to be
        // running already.
        if (mZXingView != null) {
            mZXingView.startSpot();
        }
    }

    /**
     * 错误提示显示
     *
     * @param content
     */
    private void showScanErrorDialog(String content) {

        // Dismisses any earlier dialog so that at most one tip is on screen; a new error replaces
        // the old text instead of stacking on top of it.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText(content)
                .setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Confirming the dialog is the step that lets the next code be recognised.
                        startNextCode();
                        sweetAlertDialog.dismiss();
                    }
                });
        // Not cancelable, so back or an outside touch cannot close it; the user has to press
        // confirm, which is the path that restarts scanning.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * 判断是否为json字符串
     *
     * @param testCase
     * @return
     */
    public JSONObject isJson(String testCase) {
        JSONObject jsonObject;
        try {
            // Any parse failure gives null: "abc" and a top-level array such as "[1]" both return
            // null, while "{}" returns an empty object.
            jsonObject = new JSONObject(testCase);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        Log.i(TAG, "result:" + result);
        // The listener sees the raw result before the empty and format checks below.
        if (myDialog_Listener != null) {
            myDialog_Listener.getDataFrom_Dialog(result);
        }
        openMusic();
        vibrate();
        // Covers both null and empty decoded text.
        if (StringUtils.isStrEmpty(result)) {
            String msg = "未识别到正确的二维码信息";
            playVoice(msg);
            showScanErrorDialog(msg);
            return;
        }
        // 车船二维码在此不做处理
        if (!result.startsWith("124:hq:tc")) {
            // -1 marks a parse failure. For example, "12345" becomes id 12345 and is queried, and
            // "A12" stays -1 and shows the error. A literal "-1" is rejected as well.
            long id = -1;
            try {
                id = Long.parseLong(result);
            } catch (Exception e) {

            }
            if (id == -1) {
                String msg = "未识别到正确的二维码信息";
                playVoice(msg);
                showScanErrorDialog(msg);
                return;
            }
            // Any exception thrown while starting the query is only printed, so the user sees no
            // message.
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);   //获取系统的连接服务
                connectivityManager.getActiveNetworkInfo();   //获取网络的连接情况
                queyPolluteTypeById(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the batch counters and fires one upload per file, all running at once; completion is
     * detected in MyHandler when the count of successes reaches totalCount. With an empty list no
     * request is sent and the counters stay at 0.
     */
    public void upPic(ArrayList<File> fileList) {
        nowSize = 0;
        totalCount = fileList.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < fileList.size(); i++) {
            //上传文件
            doUpFile(fileList.get(i));
        }
    }

    public void doUpFile(File file) {
        showLoading();
        // Each file goes in its own multipart POST, in form field "mf" with the token header;
        // tag(this) lets OkGo requests be cancelled by this fragment as the tag.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", file);
        System.out.println(params.toString());
        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true).
                        headers(headers)
                .params(params)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                // currentSize from every progress callback is added to the running total in
                // freshPaBar rather than replacing it.
                freshPaBar((int) progress.currentSize);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultStr = "";
                try {
                    resultStr = response.body();
                    if (resultStr != null && !"".equals(resultStr)) {
                        JSONObject json = new JSONObject(resultStr);
                        int status = -1;
                        if (json.has("code"))
                            status = json.getInt("code");
                        // Only a code equal to CODE_0K's type counts as success; a missing code
                        // leaves status at -1, which lands in the failure branch.
                        if (CodeEnum.CODE_0K.getType() == status) {//成功
                            if (json.has("fileId")) {
                                fileIds.put(json.getString("fileId"));
                            }
                            upHandler.sendEmptyMessage(1);
                        } else {
                            upHandler.sendEmptyMessage(0);
                        }
                        if (json.has("msg"))
                            resultStr = json.getString("msg");
                    } else {
                        // An empty body shows the dialog directly and posts no handler message, so
                        // uploadCount is not advanced for this file.
                        resultStr = "上传图片失败";
                        showScanErrorDialog(resultStr);
                    }
                } catch (Exception e) {
                    freshPaBar(0);
                    resultStr = "上传图片失败";
                    showScanErrorDialog(resultStr);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                freshPaBar(0);
                String err_str = "网络故障，上传图片失败";
                showScanErrorDialog(err_str);
            }
        });
    }

    private void freshPaBar(int addSize) {
        // Adds the increment to the running total before showing it; an argument of 0 just
        // re-applies the current value.
        nowSize = nowSize + addSize;
        prBar.setProgress(nowSize);
    }


    /**
     * 获取当前时间
     *
     * @return
     */
    private String getNowTime() {
        // Uses a 24-hour pattern with the default locale and time zone; a new formatter is built
        // on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowdata = new Date();
        return sdf.format(nowdata);
    }

    /**
     * 求仓容数量
     *
     * @return
     */
    private double getstandardQuantity(double quantity, String containerUnitPolluteName) {
        // Cubic metres and tons come back unchanged, and kilograms are divided by 1000 through
        // NumberUtil, so 2500 kg gives 2.5. Any other unit name, or null, returns the quantity
        // unchanged.
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(containerUnitPolluteName)) {
            return quantity;
        } else if (PulluteUnitEnum.TON.getName().equals(containerUnitPolluteName)) {
            return quantity;
        } else if (PulluteUnitEnum.KG.getName().equals(containerUnitPolluteName)) {//千克
            //除以1000
            return NumberUtil.divNumberDoulbe(quantity, 1000d);
        }
        return quantity;
    }

    /**
     * 根据扫码得到的单号获取污染物转运信息
     *
     * @param equipmentId
     */
    public void queyPolluteTypeById(long equipmentId) {
        // Posts the scanned equipment id together with the current ship longitude and latitude
        // from Constants; the server returns the orders stored in that equipment.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("equipmentId", equipmentId);
        params.put("localLng", Constants.SHIP_LON.doubleValue());
        params.put("localLat", Constants.SHIP_LAT.doubleValue());

        System.out.println(params.toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(),
                URLUtilP.SCAN_EQUI_ID_QUERY_POLLUTE_TRANSPORT_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject json, String errMsg) {
                try {
                    if (json != null) {
                        int status = -1;
                        if (json.has("code"))
                            status = json.getInt("code");
                        // Any status other than CODE_0K produces no dialog here; the finally block
                        // still hides the loading view.
                        if (CodeEnum.CODE_0K.getType() == status) {//成功
                            if (json.has("data") && json.get("data") != null) {
                                JSONArray data = json.getJSONArray("data");
                                if (data.length() > 0) {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass captures the generic list
                                    // type, which Gson needs to build EquipPolluteDetail items
                                    // rather than untyped maps.
                                    Type projectListType = new TypeToken<ArrayList<EquipPolluteDetail>>() {
                                    }.getType();
                                    List<EquipPolluteDetail> sonDetails = null;
                                    try {
                                        sonDetails = gson.fromJson(data.toString(), projectListType);
                                        // When the status also equals CODE_201's type, the user is
                                        // told to scan near a service point, and no navigation
                                        // happens.
                                        if (CodeEnum.CODE_201.getType() == status) {
                                            String err_str = "请到服务点附近扫码";
                                            showScanErrorDialog(err_str);
                                        } else {
                                            doPushPollute(sonDetails);
                                        }
                                    } catch (Exception e) {
                                        // A Gson mapping error is only printed; the user sees no
                                        // dialog for it.
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty array means there is no order to transport, which
                                    // is reported differently from a missing "data" field.
                                    String err_str = "设备暂无订单可转运";
                                    showScanErrorDialog(err_str);
                                }
                            } else {
                                String err_str = "暂未获取到设备内的订单";
                                showScanErrorDialog(err_str);
                            }
                        }
                    } else {
                        String err_str = "获取设备信息失败";
                        showScanErrorDialog(err_str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every outcome of the success callback, including exceptions;
                    // onError hides the loading view on its own.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoading();
                String err_str = "网络故障，获取设备信息失败";
                showScanErrorDialog(err_str);
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 跳转去转运管理
     *
     * @param sonDetails
     */
    public void doPushPollute(List<EquipPolluteDetail> sonDetails) {
        Log.i("contentProvider", "--进入CheckPermission--");
        // When permissions are missing it only requests them and does not navigate; the caller has
        // to trigger the jump again after they are granted. The fragment stays open after
        // navigation.
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            // Copies into an ArrayList, which is Serializable, so the list can be put into the
            // Intent whatever list type the caller passed; null becomes an empty list.
            ArrayList<EquipPolluteDetail> list = new ArrayList<>();
            if (sonDetails != null) {
                list.addAll(sonDetails);
            }
            Intent i = new Intent(mContext, EquipTransportActivity.class);
            i.putExtra("sonDetails", (Serializable) list);
            startActivity(i);
        } else {
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }

    /**
     * 跳转去订单码扫描
     */
    public void doPushPolluteEquip(EquiBean bean, List<SonDetail> sonDetails, String ele_id, String ele_text) {

        // Same permission gate as doPushPollute; it launches the general order scan screen with
        // the equipment bean, the element id and the element name as extras.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            ArrayList<SonDetail> list = new ArrayList<>();
            if (sonDetails != null) {
                list.addAll(sonDetails);
            }
            Intent i = new Intent(mContext, PollutionOrderEquipScanActivity.class);
            i.putExtra("bean", bean);
            i.putExtra("eleId", ele_id);
            i.putExtra("eleName", ele_text);
            i.putExtra("sonDetails", (Serializable) list);
            startActivity(i);
        } else {
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }

    /**
     * 跳转去JY订单码扫描
     */
    public void doPushPolluteEquipJY(EquiBean bean, List<SonDetail> sonDetails, String ele_id, String ele_text) {

        // Identical to doPushPolluteEquip except that the target is
        // PollutionOrderEquipScanJYActivity; the extras keys match, so the receiving screens read
        // the same names.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            ArrayList<SonDetail> list = new ArrayList<>();
            if (sonDetails != null) {
                list.addAll(sonDetails);
            }
            Intent i = new Intent(mContext, PollutionOrderEquipScanJYActivity.class);
            i.putExtra("bean", bean);
            i.putExtra("eleId", ele_id);
            i.putExtra("eleName", ele_text);
            i.putExtra("sonDetails", (Serializable) list);
            startActivity(i);
        } else {
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }

    /**
     * 跳转去SHCK订单码扫描
     */
    public void doPushPolluteEquipSHCK(EquiBean bean, List<SonDetail> sonDetails, String ele_id, String ele_text) {

        // Identical to doPushPolluteEquip except that the target is
        // PollutionOrderEquipScanSHCKActivity.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            ArrayList<SonDetail> list = new ArrayList<>();
            if (sonDetails != null) {
                list.addAll(sonDetails);
            }
            Intent i = new Intent(mContext, PollutionOrderEquipScanSHCKActivity.class);
            i.putExtra("bean", bean);
            i.putExtra("eleId", ele_id);
            i.putExtra("eleName", ele_text);
            i.putExtra("sonDetails", (Serializable) list);
            startActivity(i);
        } else {
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }

    /**
     * 跳转去FR订单码扫描
     */
    public void doPushPolluteEquipFR(EquiBean bean, List<SonDetail> sonDetails, String ele_id, String ele_text) {

        // Identical to doPushPolluteEquip except that the target is
        // PollutionOrderEquipScanFRActivity.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            ArrayList<SonDetail> list = new ArrayList<>();
            if (sonDetails != null) {
                list.addAll(sonDetails);
            }
            Intent i = new Intent(mContext, PollutionOrderEquipScanFRActivity.class);
            i.putExtra("bean", bean);
            i.putExtra("eleId", ele_id);
            i.putExtra("eleName", ele_text);
            i.putExtra("sonDetails", (Serializable) list);
            startActivity(i);
        } else {
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }


    /**
     * Looks up a vehicle or ship by transport code. data.shipInfo is parsed with fastjson into
     * ScanShip and data.areaList into ScanEle items, and the parsed pair is handed to
     * ScanShipApplyActivity.
     */
    public void queyShipInfoByRcode(String transportCode) {
        showLoading();
        System.out.println("transportCode=" + transportCode);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("transportCode", transportCode);

        System.out.println(params.toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(),
                URLUtilP.SCAN_SHIP_INFO_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject json, String errMsg) {

                ScanShip ship = null;
                List<ScanEle> scanEleList = new ArrayList<>();
                try {
                    if (json != null) {
                        int status = -1;
                        if (json.has("code"))
                            status = json.getInt("code");
                        // Other status codes leave ship null, so the finally block reports that no
                        // vehicle or ship was found.
                        if (CodeEnum.CODE_0K.getType() == status) {//成功
                            if (json.has("data") && json.get("data") != null) {
                                JSONObject data = json.getJSONObject("data");
                                if (data != null) {
                                    if (data.has("shipInfo")) {
                                        String shipInfoStr = data.getString("shipInfo");
                                        if (StringUtils.isStrNotEmpty(shipInfoStr))
                                            ship = JSON.parseObject(shipInfoStr, ScanShip.class);
                                    }
                                    if (data.has("areaList")) {
                                        JSONArray scanShipArray = data.getJSONArray("areaList");
                                        // fastjson maps each array element to ScanEle; if areaList
                                        // is absent, the empty list created above is passed on.
                                        if (scanShipArray != null)
                                            scanEleList = JSON.parseArray(scanShipArray.toString(), ScanEle.class);
                                    }
                                }
                            }
                        }
                    } else {
                        String err_str = "获取设备信息失败";
                        showScanErrorDialog(err_str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    // The finally block decides navigation for every success callback. When json
                    // is null, the first dialog is replaced by this one, because
                    // showScanErrorDialog dismisses whatever dialog is showing.
                    if (ship == null)
                        showScanErrorDialog("没有查询到二维码对应的车船");
                    else {
                        Intent i = new Intent(getActivity(), ScanShipApplyActivity.class);
                        i.putExtra("ship", ship);
                        i.putExtra("scanEles", (Serializable) scanEleList);
                        getActivity().startActivity(i);
                        // Dismissing after the launch closes the scanner, so returning from the
                        // apply screen does not land back on it.
                        dismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Unlike the equipment query, this path does not call hideLoading on a network
                // error.
                String err_str = "网络故障，获取设备信息失败";
                showScanErrorDialog(err_str);
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    public void onStop() {
        // Stops the preview started in onCreateView; onStart starts it again.
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框

        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Releases the scanner together with the fragment.
        mZXingView.onDestroy(); // 销毁二维码扫描控件

        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Appends the dim-light hint only once. When light returns, the text is cut at the first
        // occurrence of the hint, which removes the hint and anything after it and restores the
        // earlier tip.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logged, so the user gets no dialog when the camera fails to open.
        Log.e(TAG, "打开相机出错");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes recognition for any request or result code.
        mZXingView.startSpotAndShowRect();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and to the
        // annotated method before the restart below runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (mZXingView != null) {
            // onPermissionsGranted has just destroyed the scanner, which drops its delegate
            mZXingView.setDelegate(this);
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }


    /**
     * Called from inside EasyPermissions.onRequestPermissionsResult, so the scanner destroyed here
     * is set up again by the code that follows that call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mZXingView.onDestroy();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Maps control ids to scanner actions; ids not listed fall through and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_preview:
                mZXingView.startCamera(); // 打开摄像头预览
                break;
            case R.id.stop_preview:
                mZXingView.stopCamera(); // 关闭摄像头预览
                break;
            case R.id.start_spot:
                mZXingView.startSpot(); // 开始识别
                break;
            case R.id.stop_spot:
                mZXingView.stopSpot(); // 停止识别
                break;
            case R.id.start_spot_showrect:
                mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.stop_spot_hiddenrect:
                mZXingView.stopSpotAndHiddenRect(); // 停止识别，并且隐藏扫描框
                break;
            case R.id.show_scan_rect:
                mZXingView.showScanRect(); // 显示扫描框
                break;
        }
    }

    public void showLoading() {
        // No-op while empty is null; error type 1 is passed to EmptyView as it stands.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null)
            empty.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener leaves it null, and scans are still
            // processed without a callback.
            myDialog_Listener = (MyDialog_Listener) context;
        } catch (ClassCastException e) {

        }
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContext, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Tracks one upload batch. Message 0 reports the failure and hides the bar immediately.
     * Message 1 counts a success: with three files, the third success makes uploadCount 3, which
     * equals totalCount, so loading and the bar are hidden.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideLoading();
                    String err_str = "照片上传失败";
                    showScanErrorDialog(err_str);
                    prBar.setVisibility(View.GONE);
                    break;
                case 1:
                    uploadCount++;
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
