/*
 * Runs a QR-code scanner in a dialog and, for a scanned piece of equipment, checks its location
 * against the phone's GPS. A scan result becomes an equipment id: the "hhid" field of a JSON
 * payload when the text contains "MEXA", otherwise the raw text. The id is stored in equId; the
 * scanner is then dismissed and a confirmation dialog appears. Confirming runs checkgps, which
 * posts the id with Constants.SHIP_LAT/SHIP_LON to the server and shows an error when the reply
 * code is not OK. Other helpers do batch photo uploads (progress counted through upHandler), a
 * vehicle/vessel lookup by transport code, and permission-checked launches of pollution-order
 * screens. The camera starts in onCreateView, restarts after permission answers, stops in onStop
 * and is released in onDestroy.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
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
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanJYActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanMEXAActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanSHCKActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanSmartActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderScanActivity;
import com.garnevio.ses.activity.pollute.scan.ScanShipApplyActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SmartEquipCodeEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.domain.san.EquiBean;
import com.garnevio.ses.domain.scan.ScanEle;
import com.garnevio.ses.domain.scan.ScanShip;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements QRCodeView.Delegate so the ZXing view can deliver scan results, brightness changes
 * and camera errors to this fragment. It implements EasyPermissions.PermissionCallbacks to receive
 * grant and denial results.
 */
public class ScanEquipGpsFragment extends DialogFragment implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
    private static final String TAG = ScanEquipGpsFragment.class.getSimpleName();
    /**
     * Request code used by every doPushPollute* method when it asks for camera and storage access;
     * no method is annotated to rerun for it.
     */
    private static final int RC_APP_PERMISSIN = 10001;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    protected View mRootView;
    /**
     * Loading overlay toggled by showLoading/hideLoading; both methods skip it while it is null.
     */
    EmptyView empty;
    /**
     * Progress bar for batch uploads: upPic shows it, and MyHandler hides it when every file has
     * succeeded or when any failure message arrives.
     */
    ProgressBar prBar;
    Unbinder unbinder;
    public Context mContext;
    private ZXingView mZXingView;
    /**
     * Running sum of every value passed to freshPaBar during the current batch; upPic resets it to
     * 0.
     */
    private int nowSize = 0;
    /**
     * Number of files in the current upPic batch; MyHandler compares uploadCount against it to
     * know when the batch is done.
     */
    private int totalCount = 0;
    private int uploadCount = 0;
    /**
     * Collects the "fileId" of each successful upload in arrival order; upPic replaces it with an
     * empty array at the start of a batch.
     */
    private JSONArray fileIds = new JSONArray();
    private SweetAlertDialog tip = null;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment. Upload callbacks post their outcome here.
     */
    Handler upHandler = new MyHandler();
    SweetAlertDialog sweetAlertDialog = null;
    /**
     * Kept in a field so each new error dialog can first dismiss the one still showing; at most
     * one is visible at a time.
     */
    private SweetAlertDialog tipDialog;   //校验二维码弹出框
    /**
     * Set by onScanQRCodeSuccess and sent by checkgps as "deviceId"; it stays empty until a usable
     * code has been scanned.
     */
    private String equId = "";


    /**
     * Message 1 means one file uploaded with an OK code; message 0 means the server rejected a
     * file. Example: with totalCount 3, the third message 1 makes uploadCount 3, which hides the
     * loading view and the bar. A single message 0 hides them at once and shows an error.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uploadCount++;
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    hideLoading();
                    showScanErrorDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);


            }
        }
    }

    public ScanEquipGpsFragment() {
        super();
    }


    /**
     * An overload the framework does not call: it forwards only the bundle to the superclass and
     * does nothing with the list.
     */
    public void onCreate(Bundle savedInstanceState, List<OilBean> mDatas) {
        super.onCreate(savedInstanceState);
    }

    //一些初始化操作 ，如定义成员变量 何时 会执行
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by now, so the activity is available. It becomes the context
        // for dialogs, permission checks, the vibrator and toasts.
        mContext = getActivity();
    }

    /**
     * Does nothing when both permissions are already held. Otherwise EasyPermissions shows the
     * rationale if needed and asks; after a full grant the annotation calls this method again, and
     * that call finds the permissions present.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    //Fragment进入活动状态时调用
    @Override
    public void onStart() {
        super.onStart();
    }

    // 创建界面并启动二维码扫描
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind and wire the delegate before anything else, because the scanner calls back
        // into this fragment as soon as it spots a code.
        mRootView = inflater.inflate(R.layout.activity_test_scan, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        mZXingView = (ZXingView) mRootView.findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
        requestCodeQRCodePermissions();
        // The camera is started even while the permission request is still pending.
        // onRequestPermissionsResult starts it again once the user answers.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
        return mRootView;
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms; called once for every scan result, valid or not.
        vibrator.vibrate(200);
    }

    /**
     * 语音
     *
     * @param msg
     */
    private void playVoice(String msg) {
        // The message is dropped rather than queued in several cases: it is empty, the engine is
        // missing, sound is off (MapSource.current_no_sound), the engine is not initialized, or it
        // is still playing an earlier message (TTS_PLAY_FLAGE).
        if (StringUtils.isStrEmpty(msg)) {
            return;
        }
        if (SpeechUtil.speech != null && !MapSource.current_no_sound) {
            if (SpeechUtil.speech.TTS_INT_OK) {
                if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                    return;
                }
                SpeechUtil.speech.play(msg);
            }
        }


    }

    /**
     * Plays the device's default notification sound once per scan result, through a Ringtone
     * obtained from the fragment's context.
     */
    public void openMusic() {
        Uri alert;
        RingtoneManager ringtoneManager = new RingtoneManager(this.getContext());
        alert = ringtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Ringtone r = RingtoneManager.getRingtone(this.getContext(), alert);
        r.play();
    }

    /**
     * Resumes code spotting after a result has been handled; the null check covers a call made
     * before onCreateView has set up the view.
     */
    public void startNextCode() {
        if (mZXingView != null) {
            mZXingView.startSpot();
        }
    }

    /**
     * 显示扫描出错的弹出框
     *
     * @param msg
     */
    private void showScanErrorDialog(String msg) {
        // An open error dialog is dismissed first so that two never stack. The new one is not
        // cancelable, so only its confirm button closes it, and that button also restarts
        // scanning.
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        tipDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ScanEquipGpsFragment.this.startNextCode();
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();

    }

    /**
     * 判断是不是json对象
     *
     * @param content json内容
     * @return json对象 。  不是 json ，则返回null
     */
    public JSONObject isJson(String content) {
        // Any exception during parsing yields null instead of propagating, so callers test for
        // null rather than catching.
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 更新进度条，主要用于批量照片上传
     *
     * @param index 增加的进度值
     */
    private void freshPaBar(int index) {
        // Adds the given amount to nowSize and shows the new total. For example, calls with 100
        // and then 250 leave the bar at 350. The error paths pass 0, which redraws the bar without
        // changing it.
        nowSize += index;
        prBar.setProgress(nowSize);
    }


    /*
     * 显示提示框
     */
    private void showTipDialog(String msg) {
        // Any earlier confirmation dialog is dismissed first. Confirm runs checkgps; cancel only
        // closes the dialog. When checkgps itself reports missing GPS through this dialog, confirm
        // retries the check, so the user can keep retrying until coordinates exist.
        if (tip != null) {
            if (tip.isShowing()) {
                tip.dismiss();
            }
        }
        tip = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        checkgps();
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        tip.show();

    }

    /**
     * Delegates to AlertDialogUtil with a fixed title and button label; no dialog reference is
     * kept here.
     */
    public void showSuccessTip(String msg) {
        AlertDialogUtil.showSuccessTipMsg(
                mContext,
                "提示",
                msg, "知道了");

    }

    /**
     * 提交设备编号和手机位置，校验设备位置
     */
    private void checkgps() {
        // Both coordinates must be non-null before anything is sent; otherwise the user gets the
        // retry prompt instead of a request.
        if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
            String url = URLUtilP.Equipment_Gps_URL;
            //header信息
            HttpHeaders headers = new HttpHeaders();
            // The header key and token come from ConstantsP. The HttpParams below stays empty,
            // because the payload travels as the JSON body set by upJson.
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            //请求参数
            HttpParams params = new HttpParams();
            JSONObject data = new JSONObject();
            try {
                // equId is whatever the last accepted scan stored; it is empty if no code has been
                // accepted yet.
                data.put("deviceId", equId);
                data.put("lat", Constants.SHIP_LAT);
                data.put("lon", Constants.SHIP_LON);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                    .headers(headers)
                    .params(params)
                    .upJson(data.toString())
                    .tag(this);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String body = response.body().toString();
                        JSONObject jb = ScanEquipGpsFragment.this.isJson(body);
                        // Starts at -1 so that a body that is not JSON, or that has no "code",
                        // counts as a failure.
                        int code = -1;
                        if (jb != null && jb.has("code")) {
                            code = jb.getInt("code");
                        }
                        // Compares against SmartEquipCodeEnum, unlike the upload code, which
                        // checks CodeEnum. A matching code shows nothing; any other code shows a
                        // non-cancelable error dialog.
                        if (code != SmartEquipCodeEnum.CODE_0K.getType()) {
                            SweetAlertDialog dialog = new SweetAlertDialog(ScanEquipGpsFragment.this.mContext, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("提示")
                                    .setContentText("设备位置校验失败！")
                                    .setConfirmText("知道了")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                        }
                                    });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether parsing succeeded or threw, so the loading view is always
                        // cleared after a reply.
                        hideLoading();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network or HTTP failure only shows a toast; no dialog is shown and equId is
                    // kept.
                    ToastUtil.makeText(ScanEquipGpsFragment.this.mContext, "网络故障,请稍后再试");
                    ScanEquipGpsFragment.this.hideLoading();
                }

            });
        } else {
            showTipDialog("未检测到手机GPS，请检查");

        }

    }

    /*
     *  以下界面是二维码信息
     */

    /**
     * 处理二维码,二维码扫描的结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // The host listener receives the raw text before any validation, even when it is empty or
        // is rejected below.
        Log.i(TAG, "result:" + result);
        if (myDialog_Listener != null) {
            myDialog_Listener.getDataFrom_Dialog(result);
        }

        // Sound and vibration confirm that the camera read something, before the content is
        // judged.
        openMusic();
        vibrate();
        if (StringUtils.isStrEmpty(result)) {
            playVoice("未识别到正确的二维码信息");
            showScanErrorDialog("未识别到正确的二维码信息");
            return;
        }
        // Results with this prefix are refused with an error dialog; scanning resumes once the
        // user confirms it.
        if (result.startsWith("124:hq:tc")) {
            showScanErrorDialog("暂不支持校验车船位置");
            return;
        } else {
            try {
                // Payloads containing "MEXA" must be JSON with an "hhid" string. If parsing fails
                // or the field is missing, the empty catch below swallows the JSONException: no
                // dialog appears and scanning is not restarted.
                if (result.contains("MEXA")) {
                    JSONObject json = new JSONObject(result);
                    String hhid = json.getString("hhid");
                    // equId is assigned before the emptiness check, so an empty hhid clears the
                    // stored id and shows nothing.
                    equId = hhid;
                    if (StringUtils.isStrNotEmpty(hhid)) {
                        // The scanner dialog is dismissed before the confirmation appears. The
                        // confirmation is built on mContext, the activity, so it still shows after
                        // the fragment closes.
                        this.dismiss();
                        showTipDialog("确认设备位置校验？");
                    }
                } else {
                    // Any other non-empty text is taken whole as the equipment id. Empty results
                    // already returned earlier, so this branch always has text.
                    equId = result;
                    if (StringUtils.isStrNotEmpty(equId)) {
                        this.dismiss();
                        showTipDialog("确认设备位置校验？");
                    } else {
                        showScanErrorDialog("未识别到正确的二维码信息");
                        return;
                    }

                }
            } catch (Exception e) {

            }

        }

    }

    /**
     * 上传照片
     *
     * @param files 图片的路径list
     */
    public void upPic(ArrayList<File> files) {
        // Resets the shared counters and fileIds, then starts one request per file without
        // waiting, so replies can arrive in any order. With an empty list, totalCount is 0, the
        // bar is shown and no request is sent, so nothing hides it.
        nowSize = 0;
        totalCount = files.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < files.size(); i++) {
            doUpFile(files.get(i));
        }

    }

    /**
     * 上传文件
     *
     * @param f 就是代表文件的File对象
     */
    public void doUpFile(File f) {

        // Called once per file; the overlay is hidden only by MyHandler or by other paths that
        // call hideLoading.
        showLoading();
        String url = URLUtilP.POLLUTE_Upload_URL;
        //header信息
        HttpHeaders headers = new HttpHeaders();
        // The upload endpoint authenticates with the "token" header, not the CJJ header used by
        // checkgps.
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        //请求参数
        HttpParams params = new HttpParams();
        // The file goes out as multipart part "mf", which is why the request below sets
        // isMultipart(true).
        params.put("mf", f);

        System.out.println(params.toString());
        PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                // currentSize is a long narrowed to int, so a size beyond Integer.MAX_VALUE bytes
                // would wrap. Each report adds the full current size to nowSize, not only the
                // increase since the last report.
                freshPaBar(Integer.valueOf((int) progress.currentSize));
            }

            //成功
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    // An empty reply shows an error but sends no handler message, so uploadCount
                    // does not advance for this file.
                    if (body == null || "".equals(body)) {
                        showScanErrorDialog("上传图片失败");
                        return;
                    }
                    JSONObject jb = new JSONObject(body);
                    // Defaults to -1 so a reply without "code" is treated as a rejection and sends
                    // message 0.
                    int code = -1;
                    if (jb.has("code")) {
                        code = jb.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // A success without "fileId" still counts toward uploadCount but adds
                        // nothing to fileIds, so the array can end up shorter than totalCount.
                        if (jb.has("fileId")) {
                            fileIds.put(jb.getString("fileId"));
                        }
                        upHandler.sendEmptyMessage(1);
                    } else {
                        upHandler.sendEmptyMessage(0);
                    }
                    if (jb.has("msg")) {
                        String msg = jb.getString("msg");
                    }
                } catch (Exception e) {
                    // Reached when, for example, the body is not valid JSON. The bar is redrawn
                    // unchanged and the user sees an error, but the handler is not told.
                    freshPaBar(0);
                    ScanEquipGpsFragment.this.showScanErrorDialog("上传图片失败");
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures behave like parse failures: an error dialog, and no handler
                // message.
                freshPaBar(0);
                ScanEquipGpsFragment.this.showScanErrorDialog("网络故障，上传图片失败");
            }

        });

    }

    /**
     * Set in onAttach only when the host activity implements MyDialog_Listener; otherwise it stays
     * null and scan results are not forwarded.
     */
    private MyDialog_Listener myDialog_Listener;

    /**
     * Normalizes a quantity to the large unit. Cubic metres and tons pass through unchanged;
     * kilograms are divided by 1000 through NumberUtil, so 2500 kg becomes 2.5. An unknown unit or
     * null also returns the quantity unchanged.
     */
    private double getstandardQuantity(double quantity, String unit) {
        double result = quantity;
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(unit) || PulluteUnitEnum.TON.getName().equals(unit)) {
            result = quantity;
        } else if (PulluteUnitEnum.KG.getName().equals(unit)) {
            result = NumberUtil.divNumberDoulbe(quantity, 1000);
        }
        return result;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);

        try {
            myDialog_Listener = (MyDialog_Listener) mContext;
        } catch (ClassCastException e) {

        }
    }

    /**
     * Builds a new formatter on every call and returns the current local time in the pattern
     * yyyy-MM-dd HH:mm:ss.
     */
    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Callback contract for the host activity; this class calls getDataFrom_Dialog with every raw
     * scan result.
     */
    public interface MyDialog_Listener {
        void getDataFrom_Dialog(String msg);

        void tofinsishDialog(String msg);
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContext, msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting is resumed whenever any started activity returns, whatever the request or
        // result code.
        mZXingView.startSpotAndShowRect();
    }

    /**
     * The rationale text and permission list shared by all doPushPollute* methods.
     */
    final String rationale = "需要进行授权，否则程序无法正常工作";
    final String[] permissoins = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * 校验申请污染物的相关权限
     */
    public void doPushPollute(EquiBean equipBean, List<SonDetail> sonDetails,String eventId) {
        // When both permissions are held, it copies sonDetails into an ArrayList, because
        // ArrayList is Serializable and can be an Intent extra; a null list becomes an empty one.
        // It then opens PollutionOrderScanActivity. Otherwise it only requests the permissions,
        // and the caller must invoke this method again after a grant.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            // Already have permission, do the thing
            ArrayList<SonDetail> orderList = new ArrayList<SonDetail>();
            if (sonDetails != null) {
                orderList.addAll(sonDetails);
            }
            Intent it = new Intent(mContext, PollutionOrderScanActivity.class);
            it.putExtra("bean", equipBean);
            it.putExtra("eleId", eventId);
            it.putExtra("sonDetails", orderList);
            startActivity(it);
        } else {
            // Do not have permissions, request them now
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(
                    this, rationale,
                    RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }
    /**
     * Same permission gate and list copy as doPushPollute, plus an "eleName" extra; it opens
     * PollutionOrderEquipScanActivity.
     */
    public void doPushPolluteEquip(EquiBean equipBean, List<SonDetail> sonDetails,String eventId,String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            // Already have permission, do the thing
            ArrayList<SonDetail> orderList = new ArrayList<SonDetail>();
            if (sonDetails != null) {
                orderList.addAll(sonDetails);
            }
            Intent it = new Intent(mContext, PollutionOrderEquipScanActivity.class);
            it.putExtra("bean", equipBean);
            it.putExtra("eleId", eventId);
            it.putExtra("eleName", eleName);
            it.putExtra("sonDetails", orderList);
            startActivity(it);
        } else {
            // Do not have permissions, request them now
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(
                    this, rationale,
                    RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }
    /**
     * Same gate and extras as doPushPolluteEquip, but it opens PollutionOrderEquipScanJYActivity.
     */
    public void doPushPolluteEquipJY(EquiBean equipBean, List<SonDetail> sonDetails,String eventId,String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            // Already have permission, do the thing
            ArrayList<SonDetail> orderList = new ArrayList<SonDetail>();
            if (sonDetails != null) {
                orderList.addAll(sonDetails);
            }
            Intent it = new Intent(mContext, PollutionOrderEquipScanJYActivity.class);
            it.putExtra("bean", equipBean);
            it.putExtra("eleId", eventId);
            it.putExtra("eleName", eleName);
            it.putExtra("sonDetails", orderList);
            startActivity(it);
        } else {
            // Do not have permissions, request them now
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(
                    this, rationale,
                    RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }

    /**
     * Same gate and extras as doPushPolluteEquip, but it opens
     * PollutionOrderEquipScanSHCKActivity.
     */
    public void doPushPolluteEquipSHCK(EquiBean equipBean, List<SonDetail> sonDetails,String eventId,String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            // Already have permission, do the thing
            ArrayList<SonDetail> orderList = new ArrayList<SonDetail>();
            if (sonDetails != null) {
                orderList.addAll(sonDetails);
            }
            Intent it = new Intent(mContext, PollutionOrderEquipScanSHCKActivity.class);
            it.putExtra("bean", equipBean);
            it.putExtra("eleId", eventId);
            it.putExtra("eleName", eleName);
            it.putExtra("sonDetails", orderList);
            startActivity(it);
        } else {
            // Do not have permissions, request them now
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(
                    this, rationale,
                    RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }
    /**
     * Same gate and extras as doPushPolluteEquip, but it opens
     * PollutionOrderEquipScanSmartActivity.
     */
    public void doPushPolluteEquipFR(EquiBean equipBean, List<SonDetail> sonDetails,String eventId,String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            // Already have permission, do the thing
            ArrayList<SonDetail> orderList = new ArrayList<SonDetail>();
            if (sonDetails != null) {
                orderList.addAll(sonDetails);
            }
            Intent it = new Intent(mContext, PollutionOrderEquipScanSmartActivity.class);
            it.putExtra("bean", equipBean);
            it.putExtra("eleId", eventId);
            it.putExtra("eleName", eleName);
            it.putExtra("sonDetails", orderList);
            startActivity(it);
        } else {
            // Do not have permissions, request them now
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(
                    this, rationale,
                    RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }
    /**
     * Same gate and extras as doPushPolluteEquip, but it opens
     * PollutionOrderEquipScanMEXAActivity.
     */
    public void doPushPolluteEquipMEXA(EquiBean equipBean, List<SonDetail> sonDetails,String eventId,String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
            // Already have permission, do the thing
            ArrayList<SonDetail> orderList = new ArrayList<SonDetail>();
            if (sonDetails != null) {
                orderList.addAll(sonDetails);
            }
            Intent it = new Intent(mContext, PollutionOrderEquipScanMEXAActivity.class);
            it.putExtra("bean", equipBean);
            it.putExtra("eleId", eventId);
            it.putExtra("eleName", eleName);
            it.putExtra("sonDetails", orderList);
            startActivity(it);
        } else {
            // Do not have permissions, request them now
            ToastUtil.makeText(mContext, "0");
            EasyPermissions.requestPermissions(
                    this, rationale,
                    RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");

    }

    /**
     * 根据二维码状态信息获取需要作业污染物信息
     *
     * @param transportCode
     */
    public void queyShipInfoByRcode(String transportCode) {
        // Sends the transport code with both token headers through OkGoUtils.postCallback. The
        // IDoHttp callbacks then parse the reply and decide whether to open the application screen
        // or show an error.
        showLoading();
        System.out.println("transportCode=" + transportCode);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("transportCode", transportCode);
        System.out.println(params.toString());
        OkGoUtils.RequestOption mainoption = new OkGoUtils.RequestOption(getActivity(), URLUtilP.SCAN_SHIP_INFO_URL, new IDoHttp() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                List<ScanEle> scanEles = new ArrayList<>();
                // Stays null unless the reply has an OK code and a non-empty "shipInfo" string;
                // the finally block uses that null to detect a failed lookup.
                ScanShip ship = null;
                try {
                    if (jsonObject != null) {
                        int state = -1;
                        if (jsonObject.has("code")) {
                            state = jsonObject.getInt("code");
                        }
                        if (CodeEnum.CODE_0K.getType() == state) {
                            if (jsonObject.has("data") && jsonObject.get("data") != null) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    if (data.has("shipInfo")) {
                                        // "shipInfo" arrives as a JSON string, not a nested
                                        // object, so fastjson parses it separately into ScanShip.
                                        String shipInfo = data.getString("shipInfo");
                                        if (StringUtils.isStrNotEmpty(shipInfo)) {
                                            ship = JSON.parseObject(shipInfo, ScanShip.class);
                                        }
                                    }
                                    if (data.has("areaList")) {
                                        JSONArray array = data.getJSONArray("areaList");
                                        if (array != null) {
                                            // fastjson converts "areaList" into ScanEle objects; a
                                            // missing list leaves scanEles as the empty list
                                            // created above.
                                            scanEles = JSON.parseArray(array.toString(), ScanEle.class);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Navigation happens in finally, so it still runs when parsing threw partway.
                    // A ship parsed before the failure is still used.
                    hideLoading();
                    if (ship != null) {
                        // A known ship with no work areas cannot be processed: an error dialog is
                        // shown and the scanner is dismissed.
                        if (scanEles == null || scanEles.size() == 0) {
                            try {
                                ScanEquipGpsFragment.this.showScanErrorDialog("二维码对应的车船，没有配置可以作业的地点，请到电脑端配置");
                                ScanEquipGpsFragment.this.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            ///跳转到具体的申报页
                            Intent intent = new Intent(ScanEquipGpsFragment.this.getActivity(), ScanShipApplyActivity.class);
                            // Both the ship and its area list go to ScanShipApplyActivity as
                            // extras, and the scanner closes after that activity starts.
                            intent.putExtra("ship", ship);
                            intent.putExtra("scanEles", (Serializable) scanEles);
                            ScanEquipGpsFragment.this.getActivity().startActivity(intent);
                            ScanEquipGpsFragment.this.dismiss();
                        }
                    } else {
                        // The scanner stays open here; confirming the error dialog resumes
                        // spotting for another code.
                        ScanEquipGpsFragment.this.showScanErrorDialog("没有查询到二维码对应的车船");

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                ScanEquipGpsFragment.this.showScanErrorDialog("网络故障，获取设备信息失败");
            }

            @Override
            public void onFinish() {

            }
        });

        OkGoUtils.postCallback(headers, params, mainoption);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // The scanner is restarted after any permission answer, including a denial, as long as the
        // view exists.
        if (mZXingView != null) {
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }

    /**
     * EasyPermissions的权限回调接口，根据实际需求进行完善
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // The scan view is restarted whenever any permission request is granted, whatever its
        // request code.
        mZXingView.startCamera(); // 启动二维码扫描控件
        // After a grant, this runs in addition to the restart in onRequestPermissionsResult, so
        // the camera start is requested twice.
        mZXingView.startSpotAndShowRect();
    }

    /**
     * Denial is not handled here; the camera restart in onRequestPermissionsResult still runs.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        /**
         * 这里是通过修改提示文案来展示环境是否过暗的状态，接入方可以根据该回调决定是否展示手电筒开关
         */
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The hint is appended only if it is not already present, and is cut off at its first
        // occurrence when light returns. Example: tip "X" becomes "X" plus the hint when dark, and
        // back to "X" when light.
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
        // A camera open failure is only logged; no dialog is shown.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onStop() {
        // The camera is released before the superclass stops, while mZXingView is still valid.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Frees the scanner's resources; the camera was already stopped in onStop.
        mZXingView.onDestroy();
        super.onDestroy();
    }

    /**
     * Maps the preview control button ids to scanner calls; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop_preview:
                mZXingView.stopCamera();
                break;
            case R.id.start_preview:
                mZXingView.startCamera();
                break;
            case R.id.start_spot:
                mZXingView.startSpot();
                break;
            case R.id.stop_spot:
                mZXingView.stopSpot();
                break;
            case R.id.start_spot_showrect:
                mZXingView.startSpotAndShowRect();
                break;
            case R.id.stop_spot_hiddenrect:
                mZXingView.stopSpotAndHiddenRect();
                break;
            case R.id.show_scan_rect:
                mZXingView.showScanRect();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the overlay and passes type 1 to EmptyView; this does nothing when the view is null.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * Only hides the overlay; a progress bar shown for uploads is left as it is.
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);

        }

    }

}
