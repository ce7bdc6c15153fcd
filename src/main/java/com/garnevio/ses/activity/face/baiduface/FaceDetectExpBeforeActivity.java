/*
 * Runs a face-capture screen on top of the face platform's detection activity, reads its mode from
 * the launch extras in onCreate, and acts on the best frame once detection completes. The frame's
 * Base64 string goes to one of two OkGo multipart requests: a verification submit when check
 * extras are present, otherwise a face-match lookup. Results land in shared static fields of
 * Constants and are either broadcast through BusUtil or used to pick and start the next activity.
 * The frame is also saved to a local file. Both requests are tagged with this activity so
 * onDestroy can cancel them.
 */
package com.garnevio.ses.activity.face.baiduface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectBeforeActivity;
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

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class FaceDetectExpBeforeActivity extends FaceDetectBeforeActivity {
    /**
     * File name passed to ImageSaveUtil when the best frame is saved locally; each capture
     * overwrites the same name.
     */
    public static final String BEST_IMG = "best_head.jpg";
    /**
     * Set to the newest instance in onCreate; the network callbacks use it for toasts, dialogs and
     * intents.
     */
    public static Context context;
    /**
     * Chooses what happens after a successful match in QueryMessageByFace; it is compared with
     * "1", "2", "3", "4", "-1" and "-2", and null matches none of them.
     */
    String office = null;
    /**
     * When "1", a match is posted on the bus under "rInsert" instead of opening another screen;
     * only the empty value lets the match refresh Constants.shipInfoBean.
     */
    String insert_state = "";//新增人脸是否独立任务标识
    String insert_mssi = "";//新增人脸MMSI
    String insert_shipId = "";//新增人脸 船舶Id
    String insert_shipname = "";//新增人脸 船舶名称

    private String idCard = ""; //数据库对应的身份证号

    /**
     * When both checkCrad and checkMssi are non-null, saveImage sends the frame to doCheckSubmit
     * instead of the match lookup; checkName and checkId may stay null.
     */
    String checkCrad = null;
    String checkMssi = null;
    String checkName = null;
    String checkId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // getExtras returns null for an intent without extras, and then every field keeps its
        // initializer.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Each key is copied only when present, so missing keys leave empty strings for the
            // insert fields and null for office and the check fields.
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

    /**
     * 检测处理回调
     *
     * @param status 检测完成状态
     * @param msg    附带消息
     * @param action 抓取信息（用于采集环节）
     */
    @Override
    public void onDetectCompletion(FaceStatusEnum status, String msg, HashMap<String, String> action) {
        // The base class handles completion first; mIsCompletion is its flag, and the frame is
        // processed only when that flag is set and the status is OK.
        super.onDetectCompletion(status, msg, action);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            saveImage(action);
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Only the three timeout statuses produce a toast; any other failure status is left to
            // the base class.
            Toast.makeText(this, "采集超时", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImage(HashMap<String, String> action) {
        // The capture map's "bestImage0" entry is read as a Base64 image string; it is sent
        // unchanged to the server and decoded to a bitmap for the local file.
        String tempImage = action.get("bestImage0");
        // Both branches start asynchronous requests, so the local file is written before any
        // response arrives.
        if (checkCrad != null && checkMssi != null) {
            doCheckSubmit(tempImage, checkCrad, checkMssi, checkName, checkId);
        } else {
            QueryMessageByFace(tempImage);
        }

        //图片的base64代码转为文件保存
        ImageSaveUtil.saveCameraBitmap(this, base64ToBitmap(tempImage), BEST_IMG);


    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Cancels every OkGo request tagged with this activity, which covers both requests below,
        // so their callbacks do not run against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        // The static field is cleared only if it still points to this instance, so a newer
        // instance that has already replaced it keeps its value.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }


    /**
     * 显示错误提示信息
     *
     * @param content
     */
    public void showTips(String content) {
        // Shows a titled message dialog with a single acknowledge button.
        AlertDialogUtil.showTipMsg(this, "提示", content, "知道了");

    }


    /**
     * Returns the parsed object, or null when the text is not a JSON object; for example "abc" or
     * "[1]" both yield null.
     */
    public JSONObject isJson(String value) {//判断是否是json

        JSONObject jsonStr = null;
        try {
            jsonStr = new JSONObject(value);
            return jsonStr;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up the person whose face matches the frame: the Base64 image is posted as "imageUrl",
     * and a reply with code "1" whose data has at least two keys counts as a match.
     */
    public void QueryMessageByFace(String imageBase64) {
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Every request from this screen sends the same fixed "token" header.
        headers.put("token", "YOUR_TOKEN");

        httpParams.put("imageUrl", imageBase64);

        System.out.println("开始=" + new Date().toString());
        //成功时，注意返回的 code，及时处理。
        OkGo.<String>post(URLUtil.MATCH_matchFace_URL).isMultipart(true).headers(headers)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonString = response.body().toString();
                            Log.i("cre", jsonString + "证书信息");

                            // An empty body shows a dialog and returns, but the finally block at
                            // the end still runs and closes the screen.
                            if (jsonString == null || "".equals(jsonString)) {
                                FaceDetectExpBeforeActivity.this.showTips("没有查询到");
                                return;
                            }

                            JSONObject jSO = FaceDetectExpBeforeActivity.this.isJson(jsonString);

                            String code = "";
                            // Android's org.json getString coerces numbers, so both a numeric 1
                            // and the string "1" pass the check below.
                            if (jSO.has("code")) {
                                code = jSO.getString("code");
                            }

                            boolean flag = false;

                            JSONObject data = null;
                            JSONObject userInfo = null;
                            JSONObject jSO1 = null;
                            Facelogin facelogin = null;
                            String state = null;
                            if ("1".equals(code) && jSO.has("data")) {
                                data = jSO.getJSONObject("data");
                                Log.i("cre", data.toString() + "返回值");
                                Log.i("cre", data.length() + "长度");
                                // Data needs more than one key: {"userInfo":{...}} alone has
                                // length 1, so flag stays false and the "验证未通过" toast appears.
                                if (data != null && data.length() > 1) {
                                    flag = true;
                                    // getJSONObject throws when "userInfo" is absent, and the
                                    // catch below turns that into the "未检测到人员" toast.
                                    userInfo = data.getJSONObject("userInfo");
                                    // A userInfo with fewer than two keys leaves facelogin null,
                                    // and that null still replaces the previous
                                    // Constants.facelogin.
                                    if (userInfo != null && userInfo.length() > 1) {
                                        facelogin = new Facelogin();
                                        if (userInfo.has("persionId")) {
                                            facelogin.setPerson_id(userInfo.getString("persionId"));
                                        }

                                        if (userInfo.has("name")) {
                                            facelogin.setName(userInfo.getString("name"));
                                        }
                                    }
                                    // Constants.facelogin is shared state read by the screens
                                    // started below and overwritten on every match.
                                    Constants.facelogin = facelogin;
                                    //是否独立任务判断
                                    if (FaceDetectExpBeforeActivity.this.insert_state.equals("")) {
                                        //判断是否绑定了主船
                                        if (data.has("current")) {
                                            jSO1 = data.getJSONObject("current");
                                            // The TypeToken carries ShipInfoBean's type to Gson;
                                            // if parsing throws, the old Constants.shipInfoBean
                                            // stays in place.
                                            Type type = new TypeToken<ShipInfoBean>() {
                                            }.getType();
                                            try {
                                                Log.i("ship", jSO1.toString() + "船舶信息");
                                                Constants.shipInfoBean = new Gson().fromJson(jSO1.toString(), type);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // A match without "current" means no bound ship, so
                                            // any earlier ship info is cleared.
                                            Constants.shipInfoBean = null;
                                        }
                                    }

                                    // The "uriBase64" value is forwarded to the certificate screen
                                    // or into the "rInsert" payload, and stays null when absent.
                                    if (data.has("uriBase64")) {
                                        state = data.getString("uriBase64");
                                    }
                                }
                            }
                            if (!flag) {
                                ToastUtil.makeText(FaceDetectExpBeforeActivity.context, "验证未通过");
                            } else {
                                // Constants.facelogin is null here if userInfo had fewer than
                                // two keys; the log line allows for that.
                                Log.i("face", FaceDetectExpBeforeActivity.this.insert_state + "值" + (Constants.facelogin == null ? null : Constants.facelogin.getName()) + "名称" + (Constants.facelogin == null ? null : Constants.facelogin.getPerson_id()));
                                //刷脸判断端口
                                if (FaceDetectExpBeforeActivity.this.insert_state.equals("") || !FaceDetectExpBeforeActivity.this.insert_state.equals("1")) {
                                    if (FaceDetectExpBeforeActivity.this.office != null && FaceDetectExpBeforeActivity.this.office.equals("1")) { //兼任

                                    } else if (FaceDetectExpBeforeActivity.this.office != null && FaceDetectExpBeforeActivity.this.office.equals("2")) {//专任

                                    } else if (FaceDetectExpBeforeActivity.this.office != null && FaceDetectExpBeforeActivity.this.office.equals("3")) {//查询
                                        // Query mode opens SelfCheckActivity when a ship is bound;
                                        // otherwise it opens EligibilitiesActivity if a person was
                                        // parsed, or posts "postKey" with "1" on the bus when none
                                        // was.
                                        if(Constants.shipInfoBean!=null){
                                            Intent intent = new Intent(FaceDetectExpBeforeActivity.context, SelfCheckActivity.class);
                                            intent.putExtra("id", Constants.facelogin.getPerson_id());
                                            intent.putExtra("name", Constants.facelogin.getName());
                                            FaceDetectExpBeforeActivity.this.startActivity(intent);
                                            FaceDetectExpBeforeActivity.this.finish();
                                        }else{

                                            if(Constants.facelogin!=null){
                                                Intent intent = new Intent(FaceDetectExpBeforeActivity.context,
                                                        EligibilitiesActivity.class);
                                                intent.putExtra("name", Constants.facelogin.getName());
                                                intent.putExtra("id", Constants.facelogin.getPerson_id());
                                                FaceDetectExpBeforeActivity.this.startActivity(intent);
                                                FaceDetectExpBeforeActivity.this.finish();
                                            }else{
                                                //返回sos重新登录
                                                BusUtil.OttoBean("postKey", "1");
                                                FaceDetectExpBeforeActivity.this.finish();
                                            }


                                        }

                                    } else if (FaceDetectExpBeforeActivity.this.office != null && FaceDetectExpBeforeActivity.this.office.equals("4")) {//绑定
                                        // Bind mode opens EligibilitiesActivity with the person's
                                        // id and name, plus "state" set to "2".
                                        Intent intent = new Intent(FaceDetectExpBeforeActivity.context,
                                                EligibilitiesActivity.class);
                                        intent.putExtra("id", Constants.facelogin.getPerson_id());
                                        intent.putExtra("name", Constants.facelogin.getName());
                                        intent.putExtra("state", "2");
                                        FaceDetectExpBeforeActivity.this.startActivity(intent);
                                        FaceDetectExpBeforeActivity.this.finish();
                                    } else if (FaceDetectExpBeforeActivity.this.office != null && FaceDetectExpBeforeActivity.this.office.equals("-1")) {//证书信息
                                        // Certificate mode passes the "uriBase64" string as
                                        // "base64url" to CrewMessageActivity.
                                        Intent intent = new Intent(FaceDetectExpBeforeActivity.context,
                                                CrewMessageActivity.class);
                                        intent.putExtra("name", Constants.facelogin.getName());
                                        intent.putExtra("id", Constants.facelogin.getPerson_id());
                                        intent.putExtra("base64url", state);

                                        FaceDetectExpBeforeActivity.this.startActivity(intent);
                                        FaceDetectExpBeforeActivity.this.finish();
                                    } else if (FaceDetectExpBeforeActivity.this.office != null && FaceDetectExpBeforeActivity.this.office.equals("-2")) {//工作情况

                                    }
                                } else {

                                    // The payload joins id, name and state with "/": id "12", name
                                    // "Li" and state "xyz" give "12/Li/xyz", and a null state
                                    // becomes the text "null".
                                    if (FaceDetectExpBeforeActivity.this.insert_state.equals("1")) {
                                        BusUtil.OttoBean("rInsert",
                                                Constants.facelogin.getPerson_id() + "/" + Constants.facelogin.getName() + "/" + state);
                                        FaceDetectExpBeforeActivity.this.finish();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Any exception in parsing or branching, such as a missing key or a
                            // body that is not a JSON object, ends up in this toast.
                            ToastUtil.makeText(FaceDetectExpBeforeActivity.context, "未检测到人员");
                            e.printStackTrace();
                        } finally {
                            // Runs after every outcome of onSuccess, including the early return
                            // and the catch, so any response that reaches onSuccess closes the
                            // screen.
                            FaceDetectExpBeforeActivity.this.finish();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error only a toast appears, and the screen stays open.
                        ToastUtil.makeText(FaceDetectExpBeforeActivity.context, "网络故障");
                    }
                });

    }


    /**
     * Submits the frame for verification against a given person and ship, and reports the result
     * on the bus under "mCheck". The request takes the ID number, MMSI and name from the fields,
     * while card and mmsi, which carry the same values when called from saveImage, are used to
     * check the reply and build the payload.
     */
    public void doCheckSubmit(String imageBase64, String card, String mmsi, String checkName, String checkId) {
        // Clears the shared login first, so no earlier match remains visible while this check
        // runs.
        Constants.facelogin = null;
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_TOKEN");

        httpParams.put("imageUrl", imageBase64);
        httpParams.put("idCardNo", checkCrad);
        httpParams.put("realName", checkName);
        httpParams.put("mmsi", checkMssi);
        // Here checkId is the parameter, which shadows the field, and "reportId" is sent only when
        // it is non-null.
        if (checkId != null) {
            httpParams.put("reportId", checkId);
        }

        // When no ship position is known, 0.0 is sent for longitude and for latitude.
        httpParams.put("longitude", Constants.SHIP_LON == null ? 0.0 : Constants.SHIP_LON.doubleValue());
        httpParams.put("latitude", Constants.SHIP_LAT != null ? Constants.SHIP_LAT.doubleValue() : 0.0);

        System.out.println("开始=" + new Date().toString());
        //成功时，注意返回的 code，及时处理。
        OkGo.<String>post(URLUtil.GetFaceRe).isMultipart(true).headers(headers)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonString = response.body().toString();
                            Log.i("cre", jsonString + "证书信息");

                            if (jsonString == null || "".equals(jsonString)) {
                                FaceDetectExpBeforeActivity.this.showTips("没有查询到");
                                return;
                            }

                            JSONObject jSO = isJson(jsonString);

                            String code = "";
                            if (jSO.has("code")) {
                                code = jSO.getString("code");
                            }

                            boolean flag = false;

                            JSONObject data = null;
                            String base64Url = null;
                            // These defaults go into the payload when data omits a key: status -1
                            // and msg "没有查询到".
                            int status = -1;
                            String idCardNo = null;
                            String msg = "没有查询到";
                            // Unlike the match lookup, one key in data is enough here for flag to
                            // become true.
                            if ("1".equals(code) && jSO.has("data")) {
                                data = jSO.getJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    flag = true;
                                    if (data.has("uriBase64")) {
                                        base64Url = data.getString("uriBase64");
                                    }
                                    if (data.has("status")) {
                                        status = data.getInt("status");
                                    }
                                    if (data.has("idCardNo")) {
                                        idCardNo = data.getString("idCardNo");
                                    }
                                    if (data.has("msg")) {
                                        msg = data.getString("msg");
                                    }


                                }
                            }
                            // On failure a warning dialog stays over the screen: "关闭" only
                            // dismisses it, while "继续" restarts the inherited camera's preview and
                            // face detection so the user can try again without leaving.
                            if (!flag) {
                                SweetAlertDialog sd = new SweetAlertDialog(FaceDetectExpBeforeActivity.context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText("验证未通过，继续验证或关闭？")
                                        .setCancelText("关闭")
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
                                if (sd != null) {

                                    if (sd.isShowing()) {
                                        sd.dismiss();
                                    }
                                    sd.show();
                                }


                            } else {

                                // A pass requires the returned idCardNo to equal the card that was
                                // asked for. For example, status 2, card "A1", mmsi "M9" and no
                                // image give "0/2/A1/M9", while a mismatch gives "fault/" followed
                                // by msg.
                                if (idCardNo != null && card.equals(idCardNo)) {

                                    BusUtil.OttoBean("mCheck", (base64Url == null ? "0" : base64Url) + "/" + status + "/" + card + "/" + mmsi);
                                } else {
                                    BusUtil.OttoBean("mCheck", "fault" + "/" + msg);

                                }
                                // The screen closes only after a pass or mismatch has been posted;
                                // the failure dialog path keeps it open.
                                finish();
                            }

                        } catch (Exception e) {


                            // Parsing exceptions only show a toast and leave the screen open,
                            // unlike the match lookup.
                            ToastUtil.makeText(FaceDetectExpBeforeActivity.context, "获取数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors show a toast, and the screen stays open for another
                        // attempt.
                        ToastUtil.makeText(FaceDetectExpBeforeActivity.context, "网络故障");
                    }
                });

    }



}
