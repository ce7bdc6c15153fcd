/*
 * Extends the face-capture screen so that, once liveness detection succeeds, the best cropped face
 * image goes to one of two server calls chosen by the launch extras. When checkCrad and checkMssi
 * are both supplied, doCheckSubmit matches the face against the given ID card and reports the
 * outcome as an event-bus message. Otherwise QueryMessageByFace identifies the person, stores
 * login and ship details in shared Constants fields, and then routes on insert_state and office.
 * Both requests are tagged with the activity so onDestroy can cancel them, and the callbacks use
 * the static context for toasts, dialogs and intents.
 */
package com.garnevio.ses.activity.face.baiduface;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.activity.face.Insight.EligibilitiesActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckActivity;
import com.garnevio.ses.activity.face.baiduface.utils.ImageSaveUtil;
import com.garnevio.ses.activity.face.bean.ShipInfoBean;
import com.garnevio.ses.activity.face.crew.CrewMessageActivity;
import com.garnevio.ses.domain.face.Facelogin;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.bus.BusUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class FaceDetectExpActivity extends FaceDetectActivity {
    public static final String BEST_IMG = "best_head.jpg";
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points to that same instance.
     */
    public static Context context;
    /**
     * Selects where QueryMessageByFace sends the user after a match; null, like any unlisted
     * value, leaves the activity open.
     */
    String office = null;
    /**
     * An insert_state of "1" makes a match post an rInsert event instead of following office; an
     * empty value means ship info is refreshed from the response.
     */
    String insert_state = "";
    String insert_mssi = "";
    String insert_shipId = "";
    String insert_shipname = "";
    private String idCard = "";
    /**
     * checkCrad and checkMssi both non-null switch saveImage to the ID-card check; checkName goes
     * with it, and checkId is sent only when present.
     */
    String checkCrad = null;
    String checkMssi = null;
    String checkName = null;
    String checkId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = FaceDetectExpActivity.this;
        // Each extra is copied only when present, so missing keys keep the field defaults above.
        Bundle bundle = getIntent().getExtras();
        if (!(bundle == null)) {
            if (bundle.get("idCard") != null) {
                idCard = bundle.getString("idCard");
            }
            if (bundle.get("office") != null) {
                office = bundle.getString("office");
            }
            if (bundle.get("insert") != null) {
                insert_state = bundle.getString("insert");
            }
            if (bundle.getString("addMssi") != null) {
                insert_mssi = bundle.getString("addMssi");
            }
            if (bundle.getString("addShipId") != null) {
                insert_shipId = bundle.getString("addShipId");
            }
            if (bundle.getString("addShipName") != null) {
                insert_shipname = bundle.getString("addShipName");
            }
            if (bundle.get("checkCrad") != null) {
                checkCrad = bundle.getString("checkCrad");
            }
            if (bundle.get("checkMssi") != null) {
                checkMssi = bundle.getString("checkMssi");
            }
            if (bundle.get("checkName") != null) {
                checkName = bundle.getString("checkName");
            }
            if (bundle.get("checkId") != null) {
                checkId = bundle.getString("checkId");
            }
        }
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap);
        // Only a completed OK detection uploads and saves the image; the three timeout statuses
        // just show a toast, and any other status adds nothing beyond the superclass handling.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            Toast.makeText(this, "采集成功", Toast.LENGTH_SHORT).show();
            saveImage(base64ImageCropMap);
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            Toast.makeText(this, "采集超时", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImage(HashMap<String, String> base64ImageCropMap) {
        // bestImage0 is the key read from the crop map; if it is absent, both the request and the
        // bitmap conversion receive null.
        String picBaase64 = base64ImageCropMap.get("bestImage0");
        if (checkCrad != null && checkMssi != null) {
            doCheckSubmit(picBaase64, checkCrad, checkMssi, checkName, checkId);
        } else {
            QueryMessageByFace(picBaase64);
        }
        // The requests run asynchronously, so the image is written to best_head.jpg before either
        // response arrives.
        Bitmap bitmap = base64ToBitmap(picBaase64);
        ImageSaveUtil.saveCameraBitmap(this, bitmap, BEST_IMG);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged with this activity, which are the ones issued by
        // QueryMessageByFace and doCheckSubmit.
        OkGo.getInstance().cancelTag(this);
        // Clearing only when it still refers to this instance keeps a newer instance's reference
        // intact if two lifecycles overlap.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    public void showTips(String content) {
        String title = "提示";
        String btnStr = "知道了";
        AlertDialogUtil.showTipMsg(this, title, content, btnStr);
    }

    /**
     * Returns null instead of throwing when the text is not a JSON object; both callers
     * dereference the result inside their try blocks, so a non-JSON body ends in their catch.
     */
    public JSONObject isJson(String json) {
        JSONObject jb;
        try {
            jb = new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
        return jb;
    }

    /**
     * Sends the base64 face image as the multipart field imageUrl with a token header. On success
     * it updates Constants.facelogin and possibly Constants.shipInfoBean, then decides where to go
     * next.
     */
    public void QueryMessageByFace(final String picBaase64) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("imageUrl", picBaase64);
        System.out.println("开始=" + new Date().toString());
        PostRequest postRequest = OkGo.<String>post(URLUtil.MATCH_matchFace_URL).isMultipart(true).headers(headers).params(params);
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    Log.i("cre", body + "证书信息");
                    if (body == null || "".equals(body)) {
                        showTips("没有查询到");
                        return;
                    }
                    JSONObject jsonObject = isJson(body);
                    // mark records whether someone was identified. It stays false unless code is
                    // "1" and data has more than one key; for example, data holding only userInfo
                    // gives the 验证未通过 tip.
                    boolean mark = false;
                    String ok = "";
                    if (jsonObject.has("code")) {
                        ok = jsonObject.getString("code");
                    }
                    if ("1".equals(ok)) {
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Log.i("cre", data.toString() + "返回值");
                            Log.i("cre", data.length() + "长度");
                            if (!(data == null || data.length() <= 1)) {
                                mark = true;
                                JSONObject userInfo = data.getJSONObject("userInfo");
                                // The login is stored only when userInfo has more than one key;
                                // otherwise Constants.facelogin is cleared.
                                if (!(userInfo == null || userInfo.length() <= 1)) {
                                    // Keys missing from userInfo leave the matching Facelogin
                                    // fields unset.
                                    Facelogin facelogin= new Facelogin();
                                    if (userInfo.has("persionId")) {
                                        facelogin.setPerson_id(userInfo.getString("persionId"));
                                    }
                                    if (userInfo.has("name")) {
                                        facelogin.setName(userInfo.getString("name"));

                                    }
                                    //全局登录的存储
                                    Constants.facelogin = facelogin;
                                } else {
                                    Constants.facelogin = null;
                                }

                                // Ship info is refreshed only when insert_state is empty; with any
                                // other value, the previous Constants.shipInfoBean is kept.
                                if (insert_state.equals("")) {

                                    if (data.has("current")) {
                                        //船舶信息

                                        JSONObject current = data.getJSONObject("current");
                                        Type type = new TypeToken<ShipInfoBean>() {
                                        }.getType();
                                        try {
                                            Log.i("ship", current.toString() + "船舶信息");
                                            // If Gson throws, the catch leaves
                                            // Constants.shipInfoBean at its previous value rather
                                            // than clearing it.
                                            ShipInfoBean project_root = new Gson().fromJson(current.toString(), type);
                                            Constants.shipInfoBean = project_root;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        //船舶信息
                                        Constants.shipInfoBean = null;
                                    }
                                }
                            }
                        }
                    }
                    if (!mark) {
                        showTips("验证未通过");
                    } else {
                        // Stays null when data lacks uriBase64, and is then passed on as the text
                        // "null" in the event string or as a null intent extra.
                        String uriBase64 = null;
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data.has("uriBase64")) {
                                uriBase64 = data.getString("uriBase64");
                            }
                        }
                        // Constants.facelogin may still be null here; the log line allows for that.
                        Log.i("face", insert_state + "值" + (Constants.facelogin == null ? null : Constants.facelogin.getName()) + "名称" + (Constants.facelogin == null ? null : Constants.facelogin.getPerson_id()));
                        // insert_state "1" takes priority over office, and the event carries
                        // personId/name/uriBase64; for example, id 12, name A and no uriBase64
                        // give "12/A/null". Otherwise, office 1 or 2 matches the next branch and
                        // does nothing, as do a null office, -2 and unlisted values, so the screen
                        // stays open after the match.
                        if (!insert_state.equals("") && insert_state.equals("1")) {//加签的时候用的
                            String face = Constants.facelogin.getPerson_id() + "/" + Constants.facelogin.getName() + "/" + uriBase64;
                            BusUtil.OttoBean("rInsert", face);
                            finish();
                        } else if (!(office == null || !office.equals("1")) || !(office == null || !office.equals("2"))) {
                            // office 为 1 或 2 时不处理
                        } else if (!(office == null || !office.equals("3"))) {
                            // Office 3 prefers SelfCheckActivity when ship info exists, falls back
                            // to EligibilitiesActivity when a login was stored, and otherwise
                            // posts a postKey event with "1".
                            if (Constants.shipInfoBean != null) {
                                Intent intent = new Intent(context, SelfCheckActivity.class);
                                intent.putExtra("id", Constants.facelogin.getPerson_id());
                                intent.putExtra("name",Constants.facelogin.getName());
                                startActivity(intent);
                                finish();
                            } else {
                                if (Constants.facelogin != null) {
                                    //没有船舶信息但是还是 允许登录的
                                    Intent intent = new Intent(context, EligibilitiesActivity.class);
                                    intent.putExtra("name", Constants.facelogin.getName());
                                    intent.putExtra("id", Constants.facelogin.getPerson_id());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    BusUtil.OttoBean("postKey", "1");
                                    finish();
                                }
                            }
                        } else if (!(office == null || !office.equals("4"))) {
                            // Office 4 opens EligibilitiesActivity with the extra state "2".
                            Intent intent = new Intent(context, EligibilitiesActivity.class);
                            intent.putExtra("id", Constants.facelogin.getPerson_id());
                            intent.putExtra("name", Constants.facelogin.getName());
                            intent.putExtra("state", "2");
                            startActivity(intent);
                            finish();
                        }else if(!(office == null || !office.equals("-1")) ){

                            Intent intent= new Intent(context, CrewMessageActivity.class);
                            intent.putExtra("name",Constants.facelogin.getName());
                            intent.putExtra("id",Constants.facelogin.getPerson_id());
                            intent.putExtra("base64url",uriBase64);
                            startActivity(intent);
                            finish();

                        }else if(!(office==null)&&office.equals("-2")){
                            // 预留
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or routing ends here with this toast, and the
                    // screen stays open.
                    ToastUtil.makeText(context, "未检测到人员");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport or HTTP failures only show 网络故障; no retry is made here.
                ToastUtil.makeText(context, "网络故障");
            }
        });
    }


    /**
     * 检查人脸和证件信息是否匹配的接口
     */
    public void doCheckSubmit(final String picBaase64, final String checkCrad, final String checkMssi, final String checkName, final String checkId) {
        // Clears the stored login first, so a Constants.facelogin from an earlier query cannot
        // outlive the check. It then posts the image with the card number, name, MMSI, optional
        // report id and ship coordinates.
        Constants.facelogin = null;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("imageUrl", picBaase64);
        params.put("idCardNo", this.checkCrad);
        params.put("realName", checkName);
        params.put("mmsi", this.checkMssi);
        if (checkId != null) {
            params.put("reportId", checkId);
        }
        // Missing coordinates are sent as 0 rather than left out.
        params.put("longitude", Constants.SHIP_LON == null ? 0 : Constants.SHIP_LON);
        params.put("latitude", Constants.SHIP_LAT == null ? 0 : Constants.SHIP_LAT);
        System.out.println("开始=" + new Date().toString());
        PostRequest postRequest = OkGo.<String>post(URLUtil.GetFaceRe).isMultipart(true).headers(headers).params(params);

        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Starts as the not-found text and is replaced by data.msg when present. The
                // finally block toasts it on every path, including the early return for an empty
                // body, which therefore shows both the tip dialog and the toast.
                String checkResult = "没有查询到";
                try {
                    JSONObject jsonObject;
                    String body = response.body().toString();
                    Log.i("cre", body + "证书信息");
                    if (body == null || "".equals(body)) {
                        showTips("没有查询到");
                        return;
                    }
                    boolean mark = false;
                    jsonObject = isJson(body);
                    String ok = "";
                    if (jsonObject.has("code")) {
                        ok = jsonObject.getString("code");
                    }
                    if ("1".equals(ok)) {
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Unlike the face query, any non-empty data counts as an answer here,
                            // and data itself is read as the user info.
                            if (!(data == null || data.length() <= 0)) {
                                mark = true;
                                JSONObject userInfo = data;
                                if (!(userInfo == null || userInfo.length() <= 0)) {
                                    String uriBase64 = null;
                                    int status = -1;
                                    String idCardNo = null;
                                    if (userInfo.has("uriBase64")) {
                                        uriBase64 = userInfo.getString("uriBase64");
                                    }
                                    if (userInfo.has("status")) {
                                        status = userInfo.getInt("status");
                                    }
                                    if (userInfo.has("idCardNo")) {
                                        idCardNo = userInfo.getString("idCardNo");
                                    }
                                    if (userInfo.has("msg")) {
                                        checkResult = userInfo.getString("msg");
                                    }
                                    // A missing or different idCardNo posts "fault". A match posts
                                    // uriBase64/status/card/mmsi, with 0 for a missing uriBase64
                                    // and -1 for a missing status; for example, no uriBase64,
                                    // status 2, card A1 and MMSI 100 give "0/2/A1/100".
                                    if (idCardNo != null && checkCrad.equals(idCardNo)) {
                                        BusUtil.OttoBean("mCheck", ((uriBase64 == null ? "0" : uriBase64) + "/" + status + "/" + checkCrad + "/" + checkMssi));
                                    } else {
                                        BusUtil.OttoBean("mCheck", "fault");
                                    }
                                    // Finishes after either outcome; only a response without
                                    // usable data keeps the screen open with the retry dialog.
                                    finish();
                                }

                            }
                        }
                    }
                    // The user may retry: 继续 restarts the preview and face detection on the
                    // superclass camera when it exists, while 关闭 only dismisses the dialog and
                    // leaves the screen open.
                    if (!mark) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("验证未通过，继续验证或关闭？")
                                .setCancelText("关闭").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        if (mCamera != null) {
                                            mCamera.startPreview();
                                            mCamera.startFaceDetection();
                                        }
                                        sweetAlertDialog.dismiss();
                                    }
                                }).setConfirmText("继续");
                        if (sweetAlertDialog != null) {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismiss();
                            }
                            sweetAlertDialog.show();
                        }
                    }
                } catch (Exception e) {
                    // Parsing failures show this toast, followed by checkResult from the finally
                    // block.
                    ToastUtil.makeText(context, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    ToastUtil.makeText(context, checkResult);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(context, "网络故障");
            }
        });
    }
}
