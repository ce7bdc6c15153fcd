/*
 * Runs a QR-code scanner inside a dialog fragment and sends each decoded code to the screen that
 * handles it. onScanQRCodeSuccess picks a path from the shape of the code: a transport-code prefix
 * leads to a ship lookup, a JSON payload containing MEXA fills ConstantsP fields and queries by
 * its hhid, and a plain number queries equipment by id. Without a network, the prefix and number
 * paths open offline screens instead. The two server queries, queyShipInfoByRcode and
 * queyPolluteTypeById, parse the reply and then either open the next activity and dismiss the
 * fragment or show a tip dialog whose confirm button resumes recognition. A separate batch path
 * (upPic, doUpFile, MyHandler) posts files and counts the replies in shared fields to hide the
 * progress bar.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.scan.ScanShipApplyActivity;
import com.garnevio.ses.activity.pollute.scan.ScanShipApplyOfflineActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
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

/**
 * 扫描二维码的对话框
 */
public class PollutantScanFragment extends DialogFragment implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
    private static final String TAG = PollutantScanFragment.class.getSimpleName();

    /**
     * Created in onCreateView, so it is null before the view exists. onStop, onDestroy and
     * onActivityResult dereference it without a check.
     */
    private ZXingView mZXingView;
    /**
     * Set in onAttach only when the host activity implements MyDialog_Listener, and null
     * otherwise.
     */
    private MyDialog_Listener myDialog_Listener;
    EmptyView empty;
    Unbinder unbinder;
    /**
     * Running byte total shown on prBar. freshPaBar adds to it and upPic resets it to zero.
     */
    private int nowSize = 0;
    /**
     * Number of files in the current upPic batch. MyHandler compares uploadCount against it.
     */
    private int totalCount = 0;
    /**
     * Count of uploads the server accepted. It grows only on handler message 1.
     */
    private int uploadCount = 0;
    /**
     * Server file ids collected in reply order, which need not match the order of the files. upPic
     * replaces it with a fresh array for each batch.
     */
    private JSONArray fileIds = new JSONArray();
    ProgressBar prBar;
    /**
     * The Handler is built when the fragment is constructed, so it posts to that thread's looper.
     * Upload callbacks report here with what=1 for an accepted file and what=0 for a rejected one.
     */
    Handler upHandler = new MyHandler();


    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The protocol uses 1 for one file accepted and 0 for a server refusal. Other values
            // are ignored.
            int type = msg.what;

            switch (type) {
                case 1:


                    uploadCount++;

                    // The bar is hidden only once every file in the batch has succeeded. For
                    // example, with 3 files it takes the third message 1 to hide it. A message 0
                    // hides it at once and shows the error dialog.
                    if (uploadCount == totalCount) {

                        hideLoading();
                        prBar.setVisibility(View.GONE);

                    }

                    break;
                case 0:
                    hideLoading();

                    showScanErrorDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);

                    break;
            }
        }
    }


    /**
     * The framework calls only the one-argument onCreate. This overload ignores oilBeans and just
     * forwards to super.
     */
    public void onCreate(Bundle savedInstanceState, List<OilBean> oilBeans) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Callback contract for the host activity. Only getDataFrom_Dialog is invoked here, with the
     * raw scan text.
     */
    public interface MyDialog_Listener {
        void getDataFrom_Dialog(String code);

        void tofinsishDialog(String showTxt);
    }

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;


    protected View mRootView;

    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is kept as the context for dialogs, system services and permission
        // checks. Anything using mContext must run after this.
        mContext = getActivity();
    }
    /**
     * EasyPermissions calls this method again once every permission requested under code 1 has
     * been granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The request only asks and does not wait. onCreateView starts the camera right after the
        // call whether or not permission exists yet.
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // ButterKnife binds the annotated views of this fragment to the inflated layout before the
        // scanner is looked up by id.
        mRootView = inflater.inflate(R.layout.activity_test_scan, parent, false);
        unbinder = ButterKnife.bind(this, mRootView);


        mZXingView = mRootView.findViewById(R.id.zxingview);
        // Without the delegate, decoded results and brightness changes never reach this fragment.
        // onRequestPermissionsResult sets it again for that reason.
        mZXingView.setDelegate(this);

        requestCodeQRCodePermissions();

        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别

        return mRootView;
    }


    @Override
    public void onStop() {
        // Releases the camera whenever the fragment leaves the foreground. Nothing in onStart
        // reopens it.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        // Short 200 ms buzz as tactile feedback for a scan.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * 播放语音
     *
     * @param text
     */
    private void playVoice(String text) {
        // Spoken prompts are dropped rather than queued. They are skipped when the text is empty,
        // when no speech engine exists, when sound is muted globally, when the engine is not
        // initialised, or when it is already speaking.
        if (StringUtils.isStrEmpty(text)) {
            return;
        }
        if (SpeechUtil.speech == null || MapSource.current_no_sound) {
            return;
        }
        if (SpeechUtil.speech.TTS_INT_OK) {
            if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                return;
            }
            SpeechUtil.speech.play(text);
        }
    }

    public void openMusic() {
        Uri notification;
        // Plays the device's default notification sound once for each scan.
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        RingtoneManager manager = new RingtoneManager(getContext());

        Ringtone r = RingtoneManager.getRingtone(getContext(), notification);
       r.play();

        return;
    }

    public void startNextCode() {
        // Resumes recognition on the existing camera preview. The null check lets dialog callbacks
        // call it before or without a view.
        if (mZXingView != null) {
            mZXingView.startSpot();
        }
    }

    private SweetAlertDialog tipDialog;


    SweetAlertDialog sweetAlertDialog = null;

    /**
     * Only one tip dialog exists at a time, because an open one is dismissed before a new one is
     * built. Callers that show two dialogs in a row leave just the second on screen.
     */
    private void showScanErrorDialog(String errorTxt) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        tipDialog.setTitleText("提示")
                .setContentText(errorTxt)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        startNextCode();

                        sDialog.dismiss();

                    }
                });

        // The dialog cannot be cancelled, so the only way out is the confirm button, which resumes
        // recognition through startNextCode.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }


    /**
     * Returns the parsed object, or null when the text is not a JSON object. For example, "123" or
     * "[1]" both yield null.
     */
    public JSONObject isJson(String text) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }


    private void freshPaBar(int size) {
        // Adds the reported size to the running total and shows it. A call with 0 only redraws the
        // current value.
        nowSize += size;
        prBar.setProgress(nowSize);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        String transportCode;
        Log.i(TAG, "result:" + result);

        // The host activity gets the raw text first, before any validation, so empty or
        // unrecognised codes are passed on too.
        if (myDialog_Listener != null) {
            myDialog_Listener.getDataFrom_Dialog(result);

        }
        openMusic();
        vibrate();
        if (StringUtils.isStrEmpty(result)) {
            playVoice("未识别到正确的二维码信息");
            showScanErrorDialog("未识别到正确的二维码信息");
            return;
        }
        // The prefix is 9 characters long and substring(10) also drops the character after it. For
        // example, "124:hq:tc:SHIP01" yields "SHIP01".
        if ((result).startsWith("124:hq:tc")) {
            try {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
                // A null NetworkInfo means no active network. That case takes the offline path,
                // the same as a connected flag of false.
                if (netWorkInfo == null || !netWorkInfo.isConnected()) {
                    transportCode = result.substring(10);
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("当前离线模式，仅支持对普通设备及接收车船进行投放，暂不支持对智能设备的投放！")
                            .setConfirmText("好的")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Confirming closes this scanner before opening the offline
                                    // ship screen, which receives the transport code under the
                                    // "eleId" extra.
                                    dismiss();
                                    sDialog.dismiss();
                                    Intent it = new Intent(mContext, ScanShipApplyOfflineActivity.class);
                                    it.putExtra("eleId", transportCode);
                                    startActivity(it);
                                }
                            });
                    sweetAlertDialog.setCancelable(true);
                    sweetAlertDialog.show();
                } else {
                    transportCode = result.substring(10);
                    // Online path: the server looks up the ship by transport code. The outcome is
                    // handled in that query's callbacks.
                    queyShipInfoByRcode(transportCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            long eleId = -1;
            try {
                // Any text containing MEXA must be a JSON object with domain, id, no, hhid and
                // version keys. A missing key throws, and the outer catch shows the error dialog.
                if (result.contains("MEXA")) {
                    JSONObject jsonObj = new JSONObject(result);
                    ConstantsP.MEXAType = jsonObj.getString("domain");
                    String suf = jsonObj.getString("id");
                    // For an id such as "AB-12CN34", the part after the first "-" ("12CN34")
                    // becomes MEXAEquipId and the part after the first "CN" ("34") becomes
                    // MEXADownNo. An id with no "-" or no "CN" throws
                    // ArrayIndexOutOfBoundsException, which the outer catch handles.
                    String staticStr = suf.split("-")[1];
                    String downStr = suf.split("CN")[1];
                    ConstantsP.MEXAEquipId = staticStr;
                    ConstantsP.MEXADownNo = downStr;
                    ConstantsP.MEXADaynamicNo = jsonObj.getString("no");
                    ConstantsP.MEXA1024Id = jsonObj.getString("hhid");
                    ConstantsP.MEXAVersion = jsonObj.getString("version");
                    // The hhid must parse as a long. This path has no offline check, so it always
                    // queries the server.
                    queyPolluteTypeById(Long.parseLong(ConstantsP.MEXA1024Id));


                } else {

                    // A result that is not a number throws here. The outer catch shows the error
                    // dialog, whose confirm button resumes scanning.
                    eleId = Long.parseLong(result);
                    // Long.parseLong("-1") returns -1, so a scanned "-1" is rejected here just
                    // like unreadable text.
                    if (eleId == -1) {
                        playVoice("未识别到正确的二维码信息");

                        showScanErrorDialog("未识别到正确的二维码信息");
                        return;
                    }
                    // A final copy is needed because the anonymous click listener captures the id.
                    final long finalEleId = eleId;
                    try {
                        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
                        if (netWorkInfo == null || !netWorkInfo.isConnected()) {

                            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("提示")
                                    .setContentText("当前离线模式，仅支持对普通设备及接收车船进行投放，暂不支持对智能设备的投放！")
                                    .setConfirmText("好的")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            dismiss();
                                            sDialog.dismiss();
                                            // Unlike the ship path, the offline order screen
                                            // receives the id as a long extra.
                                            Intent it = new Intent(mContext, PollutionOrderScanOfflineActivity.class);
                                            it.putExtra("eleId", finalEleId);
                                            startActivity(it);
                                        }
                                    });
                            sweetAlertDialog.setCancelable(true);
                            sweetAlertDialog.show();
                        } else {

                            // Online numeric path: the same equipment query that the MEXA branch
                            // uses, keyed by the scanned id.
                            queyPolluteTypeById(eleId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                playVoice("未识别到正确的二维码信息");
                showScanErrorDialog("未识别到正确的二维码信息");
            }

        }

    }

    /**
     * Starts every upload at once instead of one after another. Counters and fileIds are reset
     * first, so the handler compares against this batch only.
     */
    public void upPic(final ArrayList<File> files) {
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
     * Sends one multipart POST with the file under field "mf" and the upload token header. Each
     * call also shows the loading view.
     */
    public void doUpFile(File file) {

        showLoading();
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


                        // The size reported by OkGo for this request is added to the shared
                        // nowSize, so concurrent uploads all feed the same bar.
                        freshPaBar((int) progress.currentSize);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            String result = response.body();
                            // An empty body shows the error dialog but sends no handler message,
                            // so uploadCount does not advance for this file.
                            if (result == null || "".equals(result)) {

                                showScanErrorDialog("上传图片失败");
                                return;
                            }
                            JSONObject lJSONObject = new JSONObject(result);
                            // A reply without "code" keeps -1, which does not match CODE_0K and so
                            // counts as a refusal (message 0).
                            int code = -1;
                            if (lJSONObject.has("code")) {
                                code = lJSONObject.getInt("code");
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {

                                // An accepted reply without "fileId" still counts as a success but
                                // adds no id.
                                if (lJSONObject.has("fileId")) {
                                    fileIds.put(lJSONObject.getString("fileId"));
                                }
                                upHandler.sendEmptyMessage(1);
                            } else {

                                upHandler.sendEmptyMessage(0);
                            }

                            String msg = "";
                            if (lJSONObject.has("msg")) {
                                msg = lJSONObject.getString("msg");
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse, or any other error in this block, shows
                            // the dialog without a handler message. The bar and loading view stay
                            // as they are.
                            freshPaBar(0);
                            showScanErrorDialog("上传图片失败");

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Transport failure: like a parse error, it sends no handler message, so
                        // the batch never reaches totalCount.
                        freshPaBar(0);
                        showScanErrorDialog("网络故障，上传图片失败");
                    }

                });
    }


    private double getstandardQuantity(double quantity, String unit) {
        double reQuantity = 0;

        // Only a unit equal to the KG name is converted, by dividing by 1000. Any other unit,
        // including ton, cubic metre or null, comes back unchanged. For example, 2500 kg gives
        // 2.5.
        if (!PulluteUnitEnum.CUBIC_METRE.getName().equals(unit) && !PulluteUnitEnum.TON.getName().equals(unit) && PulluteUnitEnum.KG.getName().equals(unit)) {

            reQuantity = NumberUtil.divNumberDoulbe(quantity, 1000.0);
        } else {//吨   立方
            reQuantity = quantity;
        }
        return reQuantity;
    }

    private String getNowTime() {
        // Formats the current local time as year-month-day plus a 24-hour clock to the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }


    /**
     * Looks up the equipment for a scanned id, sending the id together with the ship position held
     * in Constants.SHIP_LON and SHIP_LAT. The reply decides which order screen opens.
     */
    public void queyPolluteTypeById(long doScan_equid) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();

        params.put("id", doScan_equid);
        params.put("localLng", Constants.SHIP_LON);
        params.put("localLat", Constants.SHIP_LAT);
        System.out.println(params.toString());

        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(), URLUtilP.SCAN_EQUI_ID_QUERY_POLLUTE_TYPE_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject lJSONObject, String type) {
                int code = -1;
                String cleverCode = null;
                JSONObject jsonObject = null;
                String eleId = null;
                String eleName = null;
                String eleType = null;
                EquiBean equiBean = null;
                List<SonDetail> pollutantSonList = null;
                try {
                    // This return still runs the finally block below. There equiBean is null, so
                    // the dialog is replaced by the second error dialog.
                    if (null == lJSONObject) {
                        showScanErrorDialog("获取设备信息失败");
                        return;
                    }
                    if (lJSONObject.has("code")) {
                        code = lJSONObject.getInt("code");
                    }

                    // Anything other than a CODE_0K reply with a data object leaves every local
                    // null, so the finally block ends in the error dialog unless the code was 201.
                    if (CodeEnum.CODE_0K.getType() == code && lJSONObject.has("data") && lJSONObject.get("data") != null) {

                        jsonObject = lJSONObject.getJSONObject("data");


                        if (jsonObject != null) {
                            if (jsonObject.has("eleId")) {
                                eleId = jsonObject.getString("eleId");
                            }
                            if (jsonObject.has("eleName")) {
                                eleName = jsonObject.getString("eleName");
                            }
                            if (jsonObject.has("equipment")) {
                                JSONObject equJson = jsonObject.getJSONObject("equipment");
                                if (equJson != null) {
                                    // fastjson maps the whole equipment object onto EquiBean.
                                    // clever_code and type are read separately from the same JSON
                                    // to choose the target screen.
                                    equiBean = JSON.parseObject(equJson.toString(), EquiBean.class);

                                    //clever_code
                                    if (equJson.has("clever_code")) {
                                        cleverCode = equJson.getString("clever_code");
                                    }

                                    if (equJson.has("type")) {
                                        eleType = equJson.getString("type");
                                    }
                                }
                            }

                            if (jsonObject.has("pollutantSon")) {

                                // The list is parsed only when the value is present and not the
                                // literal text "null". If Gson fails, pollutantSonList stays null,
                                // and the push methods turn that into an empty list.
                                if (jsonObject.getString("pollutantSon") != null && !"null".equals(jsonObject.getString("pollutantSon"))) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("pollutantSon");
                                    if (jsonArray != null) {
                                        Type listType = new TypeToken<ArrayList<SonDetail>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        List<SonDetail> list = null;
                                        try {
                                            list = gson.fromJson(jsonArray.toString(), listType);
                                            pollutantSonList = list;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                            }
                        }
                    }


                } catch (Exception ex) {
                    // 解析不完整时不使用已解析的设备
                    equiBean = null;
                    showScanErrorDialog("获取设备信息失败");

                    ex.printStackTrace();
                } finally {

                    // Every outcome passes through here, including the early return and the catch.
                    // So the loading view is always hidden, and the dialog chosen here replaces
                    // any shown above.
                    hideLoading();

                    // Code 201 is checked before the parsed equipment, so it wins even if a bean
                    // was parsed.
                    if (CodeEnum.CODE_201.getType() == code) {
                        showScanErrorDialog("请到服务点附近扫码");
                    } else if (equiBean != null) {

                        if (StringUtils.isStrNotEmpty(eleType)) {//type==1 智能设备
                            // Type "1" is routed by substring of clever_code, tested in order TQ,
                            // JY, SHCK, FR, MEXA, LZD, ZJ, KYB, and the first match wins. For
                            // example, a code containing both TQ and FR goes to the TQ screen.
                            // LZD, ZJ and KYB share the FR screen.
                            if ("1".equals(eleType)) {
                                if (cleverCode.contains("TQ")) {
                                    try {
                                        doPushPolluteEquip(equiBean, pollutantSonList, eleId, eleName);
                                        // dismiss runs after the push method even when that method
                                        // only requested permissions, so the scanner closes in
                                        // both cases.
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (cleverCode.contains("JY")) {
                                    try {
                                        doPushPolluteEquipJY(equiBean, pollutantSonList, eleId, eleName);
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (cleverCode.contains("SHCK")) {
                                    try {
                                        doPushPolluteEquipSHCK(equiBean, pollutantSonList, eleId, eleName);
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (cleverCode.contains("FR")) {
                                    try {
                                        doPushPolluteEquipFR(equiBean, pollutantSonList, eleId, eleName);
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (cleverCode.contains("MEXA")) {
                                    try {
                                        doPushPolluteEquipMEXA(equiBean, pollutantSonList, eleId, eleName);
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (cleverCode.contains("LZD")) {
                                    try {
                                        doPushPolluteEquipFR(equiBean, pollutantSonList, eleId, eleName);
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (cleverCode.contains("ZJ")) {
                                    try {
                                        doPushPolluteEquipFR(equiBean, pollutantSonList, eleId, eleName);
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (cleverCode.contains("KYB")) {
                                    try {
                                        doPushPolluteEquipFR(equiBean, pollutantSonList, eleId, eleName);
                                        dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                // Any non-empty type other than "1" opens the general order
                                // screen, which receives no equipment name.
                                try {// type=2 其他设备

                                    doPushPollute(equiBean, pollutantSonList, eleId);
                                    dismiss();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // An empty or missing type takes the same general path as a type other
                            // than "1".
                            try {// type=2 其他设备

                                doPushPollute(equiBean, pollutantSonList, eleId);
                                dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {

                        showScanErrorDialog("获取设备信息失败");

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failure: hides the loading view and shows the network error. No screen
                // opens, and confirming resumes scanning.
                hideLoading();
                showScanErrorDialog("网络故障，获取设备信息失败");

            }

            @Override
            public void onFinish() {

            }
        }));
    }


    public void doPushPollute(EquiBean equiBean, List<SonDetail> pollutantSonList, String doScan_equid) {

        Log.i("contentProvider", "--进入CheckPermission--");
            // The screen opens only when both the camera and storage permissions are held.
            // Otherwise a toast appears and the permissions are requested under RC_APP_PERMISSIN.
            if (EasyPermissions.hasPermissions(mContext, permissoins)) {
                // Copying into a new ArrayList gives a non-null list that is Serializable even
                // when the input is null. That is what makes the cast on the sonDetails extra
                // succeed.
                List<SonDetail> sonLists = new ArrayList<>();
                if (pollutantSonList != null) {
                    sonLists.addAll(pollutantSonList);
                }

                Intent it = new Intent(mContext, PollutionOrderScanActivity.class);
                it.putExtra("bean", equiBean);
                it.putExtra("eleId", doScan_equid);
                it.putExtra("sonDetails", (Serializable) sonLists);
                startActivity(it);

            } else {
                ToastUtil.makeText(mContext, "0");
                EasyPermissions.requestPermissions(this, "需要进行授权，否则程序无法正常工作",
                        RC_APP_PERMISSIN, permissoins);

            }

        Log.i("contentProvider", "--出-CheckPermission--");


    }

    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * The same permission pair that the scanner requests at start-up, checked again before each
     * follow-up screen.
     */
    final String[] permissoins = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * A request code distinct from the scanner's code 1, so the two permission requests can be
     * told apart in the results.
     */
    private static final int RC_APP_PERMISSIN = 10001;

    /**
     * The TQ screen. Same permission check and list copy as doPushPollute, and it also passes the
     * equipment name.
     */
    public void doPushPolluteEquip(EquiBean equiBean, List<SonDetail> pollutantSonList, String doScan_equid, String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
            if (EasyPermissions.hasPermissions(mContext, permissoins)) {
                List<SonDetail> sonLists = new ArrayList<>();
                if (pollutantSonList != null) {
                    sonLists.addAll(pollutantSonList);
                }
                Intent it = new Intent(mContext, PollutionOrderEquipScanActivity.class);
                it.putExtra("bean", equiBean);
                it.putExtra("eleId", doScan_equid);
                it.putExtra("eleName", eleName);
                it.putExtra("sonDetails", (Serializable) sonLists);
                startActivity(it);

            } else {
                ToastUtil.makeText(mContext, "0");
                EasyPermissions.requestPermissions(this, "需要进行授权，否则程序无法正常工作",
                        RC_APP_PERMISSIN, permissoins);

            }

        Log.i("contentProvider", "--出-CheckPermission--");


    }


    /**
     * The JY screen. Same steps and extras as doPushPolluteEquip, with a different target
     * activity.
     */
    public void doPushPolluteEquipJY(EquiBean equiBean, List<SonDetail> pollutantSonList, String doScan_equid, String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");

        if (EasyPermissions.hasPermissions(mContext, permissoins)) {
                List<SonDetail> sonLists = new ArrayList<>();
                if (pollutantSonList != null) {
                    sonLists.addAll(pollutantSonList);
                }
                Intent it = new Intent(mContext, PollutionOrderEquipScanJYActivity.class);
                it.putExtra("bean", equiBean);
                it.putExtra("eleId", doScan_equid);
                it.putExtra("eleName", eleName);
                it.putExtra("sonDetails", (Serializable) sonLists);
                startActivity(it);

            } else {
                ToastUtil.makeText(mContext, "0");
                EasyPermissions.requestPermissions(this, "需要进行授权，否则程序无法正常工作",
                        RC_APP_PERMISSIN, permissoins);

            }

        Log.i("contentProvider", "--出-CheckPermission--");


    }

    /**
     * The SHCK screen. Same steps and extras as doPushPolluteEquip.
     */
    public void doPushPolluteEquipSHCK(EquiBean equiBean, List<SonDetail> pollutantSonList, String doScan_equid, String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
            if (EasyPermissions.hasPermissions(mContext, permissoins)) {
                List<SonDetail> sonLists = new ArrayList<>();
                if (pollutantSonList != null) {
                    sonLists.addAll(pollutantSonList);
                }
                Intent it = new Intent(mContext, PollutionOrderEquipScanSHCKActivity.class);
                it.putExtra("bean", equiBean);
                it.putExtra("eleId", doScan_equid);
                it.putExtra("eleName", eleName);
                it.putExtra("sonDetails", (Serializable) sonLists);
                startActivity(it);

            } else {
                ToastUtil.makeText(mContext, "0");
                EasyPermissions.requestPermissions(this, "需要进行授权，否则程序无法正常工作",
                        RC_APP_PERMISSIN, permissoins);

            }

        Log.i("contentProvider", "--出-CheckPermission--");


    }

    /**
     * The shared smart-equipment screen used for FR, LZD, ZJ and KYB codes.
     */
    public void doPushPolluteEquipFR(EquiBean equiBean, List<SonDetail> pollutantSonList, String doScan_equid, String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
            if (EasyPermissions.hasPermissions(mContext, permissoins)) {
                List<SonDetail> sonLists = new ArrayList<>();
                if (pollutantSonList != null) {
                    sonLists.addAll(pollutantSonList);
                }
                Intent it = new Intent(mContext, PollutionOrderEquipScanSmartActivity.class);
                it.putExtra("bean", equiBean);
                it.putExtra("eleId", doScan_equid);
                it.putExtra("eleName", eleName);
                it.putExtra("sonDetails", (Serializable) sonLists);
                startActivity(it);

            } else {
                ToastUtil.makeText(mContext, "0");
                EasyPermissions.requestPermissions(this, "需要进行授权，否则程序无法正常工作",
                        RC_APP_PERMISSIN, permissoins);

            }

        Log.i("contentProvider", "--出-CheckPermission--");


    }

    /**
     * The MEXA screen. It takes the same extras. The MEXA fields written to ConstantsP during the
     * scan stay set for that screen to use.
     */
    public void doPushPolluteEquipMEXA(EquiBean equiBean, List<SonDetail> pollutantSonList, String doScan_equid, String eleName) {
        Log.i("contentProvider", "--进入CheckPermission--");
            if (EasyPermissions.hasPermissions(mContext, permissoins)) {
                List<SonDetail> sonLists = new ArrayList<>();
                if (pollutantSonList != null) {
                    sonLists.addAll(pollutantSonList);
                }
                Intent it = new Intent(mContext, PollutionOrderEquipScanMEXAActivity.class);
                it.putExtra("bean", equiBean);
                it.putExtra("eleId", doScan_equid);
                it.putExtra("eleName", eleName);
                it.putExtra("sonDetails", (Serializable) sonLists);
                startActivity(it);

            } else {
                ToastUtil.makeText(mContext, "0");
                EasyPermissions.requestPermissions(this, "需要进行授权，否则程序无法正常工作",
                        RC_APP_PERMISSIN, permissoins);

            }

        Log.i("contentProvider", "--出-CheckPermission--");


    }


    /**
     * Looks up a ship by transport code. The two request headers are the same as in the equipment
     * query.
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

        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(), URLUtilP.SCAN_SHIP_INFO_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject lJSONObject, String type) {


                int code = -1;
                JSONObject jsonObject = null;
                ScanShip ship = null;
                List<ScanEle> scanEles = new ArrayList<>();
                try {

                    if (null == lJSONObject) {
                        showScanErrorDialog("获取设备信息失败");
                        return;
                    }
                    if (lJSONObject.has("code")) {
                        code = lJSONObject.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == code && lJSONObject.has("data") && lJSONObject.get("data") != null) {

                        jsonObject = lJSONObject.getJSONObject("data");
                        if (jsonObject != null) {
                            // shipInfo arrives as a JSON string. An empty string leaves ship null,
                            // which ends in the not-found dialog.
                            if (jsonObject.has("shipInfo")) {
                                String shipInfo = jsonObject.getString("shipInfo");
                                if (StringUtils.isStrNotEmpty(shipInfo)) {
                                    ship = JSON.parseObject(shipInfo, ScanShip.class);
                                }


                            }

                            if (jsonObject.has("areaList")) {
                                JSONArray array = jsonObject.getJSONArray("areaList");
                                if (array != null) {
                                    // fastjson replaces the default empty list. An areaList
                                    // present but empty gives size 0, which the finally block
                                    // treats as no work sites.
                                    scanEles = JSON.parseArray(array.toString(), ScanEle.class);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // The finally block decides the outcome, so the not-found dialog also appears
                    // after a null reply, a non-OK code or a parse error.
                    hideLoading();
                    if (ship != null) {
                        // A ship needs at least one work site before ScanShipApplyActivity opens,
                        // and it receives both the ship and its site list.
                        if (scanEles != null && scanEles.size() != 0) {
                            Intent intent = new Intent(getActivity(), ScanShipApplyActivity.class);
                            intent.putExtra("ship", ship);
                            intent.putExtra("scanEles", (Serializable) scanEles);
                            getActivity().startActivity(intent);
                            dismiss();
                        } else {
                            try {
                                // The tip dialog is built on the host activity's context before
                                // the fragment is dismissed.
                                showScanErrorDialog("二维码对应的车船，没有配置可以作业的地点，请到电脑端配置");
                                dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        showScanErrorDialog("没有查询到二维码对应的车船");

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoading();
                showScanErrorDialog("网络故障，获取设备信息失败");
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The hint is appended to the tip text at most once when the scene is dark. When it
        // brightens, everything from the hint's first index on is cut. For example, "Scan" plus
        // the hint becomes "Scan" again.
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
        // Only logged. The scanner shows no error to the user.
        Log.e(TAG, "打开相机出错");
    }


    public void onClick(View v) {
        // Maps the scanner control button ids one to one onto ZXingView preview and recognition
        // calls. Ids not listed do nothing.
        switch (v.getId()) {
            case R.id.start_preview:
                mZXingView.startCamera();
                break;
            case R.id.stop_preview:
                mZXingView.stopCamera();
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
        }
    }


    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // The loading view is shown with error type 1 as EmptyView defines it. Without a bound
            // view, both methods do nothing.
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        //初始化接口
        try {
            // A host that does not implement the interface throws ClassCastException, which is
            // swallowed. The listener then stays null and scans are not reported.
            myDialog_Listener = (MyDialog_Listener) activity;//获得Activity中对应的接口实例
        } catch (ClassCastException e) {
        }
    }


    /**
     * 显示消息
     *
     * @param charSequence 消息内容
     */
    public void showMessage(String charSequence) {
        // Short toast in the host context. It needs onCreate to have set mContext.
        ToastUtil.makeText(mContext, charSequence);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned result, whatever its request code, restarts recognition with the scan box.
        mZXingView.startSpotAndShowRect();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions sends the outcome to onPermissionsGranted or onPermissionsDenied and
        // re-runs methods marked AfterPermissionGranted for that code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (mZXingView != null) {
            // onPermissionsGranted has just destroyed the scanner, which drops its delegate
            mZXingView.setDelegate(this);
            // The camera restarts after every permission result, granted or denied, so scanning
            // resumes when the system dialog closes.
            mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
            mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Releases the scanner so that onRequestPermissionsResult can rebuild its state with a
        // fresh delegate and a camera start.
        mZXingView.onDestroy();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
