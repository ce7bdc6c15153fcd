/*
 * Shows a bottom popup menu for a crew check and gathers the data the check screen needs through a
 * chain of asynchronous OkGo GET requests. showMenus opens the popup and, when a Facelogin is
 * present, calls queryCrewInfo; its result fills crewInfo, and then checkIsReported and
 * qureyShipData are started together. Tapping the check button then acts on the isRpoerted state:
 * state 0 runs queryReportPersons, which calls queryStandRoles, which starts DoMatchPersonActivity
 * with everything collected. The fields hold the state these callbacks share, and every request
 * except the first returns early while crewInfo is null.
 */
package com.garnevio.ses.module.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.face.HisCheckRecordsActivity;
import com.garnevio.ses.activity.match.DoMatchPersonActivity;
import com.garnevio.ses.domain.face.Facelogin;
import com.garnevio.ses.domain.face.ShipReport;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.domain.match0.ReportCrewInfo;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one popup in one host; the host Activity must be a NavActivity because most
 * helpers cast to it, and an AppCompatActivity for showRichTipDlg.
 */
public class PopupFaceMatchUtil {


    private Handler mHandler;
    /**
     * Created by showMenus and dismissed by the close button, so onViewClicked expects showMenus
     * to have run first.
     */
    private PopupWindow popupWindow;
    private Activity activity;
    ImageView ivClose;
    Button fbMatchHis;
    Button fbDoMatch;

    /**
     * Standard manning roles, set by queryStandRoles and passed to the check screen as
     * standCrewRoleList.
     */
    ArrayList<MatchRole> standCrewList = null;
    /**
     * Crew actually reported for crewInfo's report, set by queryReportPersons before it calls
     * queryStandRoles.
     */
    ArrayList<MatchCrewInfo> nowCrewList = null;
    /**
     * Turns true once the crew-info request answers, whether it succeeded or failed; until then
     * the check button shows a wait message.
     */
    private boolean queryBasic = false;
    /**
     * Supplies the idcardno query value and the self card number and name copied onto crewInfo.
     */
    private Facelogin facelogin = null;
    /**
     * First element of the crew-info result; its SHIPID and REPORTID are the keys for every later
     * request. It is not cleared between showings, so an empty answer keeps any earlier value.
     */
    private ReportCrewInfo crewInfo = null;
    /**
     * Region type of the ship from the first ShipReport, or null until qureyShipData succeeds.
     */
    private String SHIP_REGION_TYPE = null;

    /**
     * Only stores its arguments; no request runs until showMenus.
     */
    public PopupFaceMatchUtil(Activity activity, Facelogin facelogin) {
        this.activity = activity;
        this.facelogin = facelogin;
    }


    /**
     * Builds a NORMAL_TYPE alert whose content is titleText and whose confirm button, labelled
     * buttonText, just dismisses it.
     */
    private void showTip(String titleText, String buttonText) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE).
                setTitleText("提示").setContentText(titleText).setConfirmText(buttonText).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
    }

    public void showMenus() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.nav_popup_match_person, null);
        // Binding this instance to the inflated view is what wires the @OnClick handler on
        // onViewClicked to the three buttons in the layout.
        ButterKnife.bind(this, view);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The last argument makes the popup focusable, so it takes touches and the back key away
        // from the activity while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set, even one wrapping a null bitmap, because on older
        // platforms PopupWindow honours outside touches and back presses only when it has a
        // background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AppTheme_PopupAnimation);      // 添加过渡动画
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // Anchored to rl_nav_main, so the host layout must contain a view with that id.
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_nav_main), Gravity.BOTTOM, 0, 0);            // 在主布局底部显示

        // Cleared so that a region type from an earlier showing is not sent with a new check.
        SHIP_REGION_TYPE = null;
        // Without a login no request is made, queryBasic stays false and the check button keeps
        // showing the wait message.
        if (facelogin != null) {
            queryCrewInfo();
        } else {
            if (activity != null) {
                ((NavActivity) activity).showMessage("加载信息失败");
            }

        }


    }

    /**
     * Needs crewInfo, so it is only useful after queryCrewInfo has filled it. It sends SHIPID as
     * shipid, and only a body whose code is "1" with a non-empty data array changes
     * SHIP_REGION_TYPE.
     */
    public void qureyShipData() {

        if (crewInfo == null) {
            return;
        }

        showLoading();

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // The same token header is sent with every request in this class.
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipid", crewInfo.getSHIPID());



        System.out.println("开始=" + new Date().toString());

        OkGo.<String>get(URLUtil.MATCH_getShipData)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body().toString();
                            if (str != null && !"".equals(str)) {
                                JSONObject jsonObject = isJson(str);
                                String code = "";
                                if (jsonObject.has("code")) {
                                    code = jsonObject.getString("code");
                                }
                                // getString turns a numeric code into text, so 1 and "1" both
                                // pass; for example {"code":1,"data":[{"SHIP_REGION_TYPE":"A"}]}
                                // sets SHIP_REGION_TYPE to "A", and any other code leaves it as it
                                // was.
                                if ("1".equals(code)) {
                                    if (jsonObject.has("data")) {
                                        JSONArray dataArray = jsonObject.getJSONArray("data");
                                        if (dataArray != null && dataArray.length() > 0) {
                                            Type type = new TypeToken<ArrayList<ShipReport>>() {
                                            }.getType();
                                            ArrayList<ShipReport> list = null;
                                            try {
                                                list = new Gson().fromJson(dataArray.toString(), type);

                                                if (list != null && list.size() > 0) {
                                                    SHIP_REGION_TYPE = list.get(0).getSHIP_REGION_TYPE();
                                                }

                                            } catch (Exception e) {

                                            }
                                        }
                                    }

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            // The loading dialog is hidden on every success path, including parse
                            // failures; onError hides it separately.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();

                    }
                });


    }


    /**
     * First request of the chain, and the only one that does not need crewInfo. facelogin must be
     * non-null here, which showMenus checks before calling.
     */
    public void queryCrewInfo() {
        if (activity != null) {
            ((NavActivity) activity).showLoading();
        }
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");

        HttpParams params = new HttpParams();
        params.put("idcardno", facelogin.getPerson_id());

        System.out.println("开始=" + new Date().toString());

        OkGo.<String>get(URLUtil.MATCH_getNewCrewInfoByIdCard)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Set before parsing so that even a body that cannot be parsed lets the
                        // check button move past the wait message.
                        queryBasic = true;
                        try {
                            // The body must be a JSON object; only the first element of its result
                            // array is mapped to ReportCrewInfo and the rest are ignored.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.has("result")) {
                                JSONArray dataArray = jsonObject.getJSONArray("result");
                                if (dataArray != null && dataArray.length() > 0) {
                                    Type type = new TypeToken<ReportCrewInfo>() {
                                    }.getType();
                                    crewInfo = new Gson().fromJson(dataArray.getJSONObject(0).toString(), type);
                                }
                            }

                        } catch (Exception e) {
                            if (activity != null) {
                                showTips("获取数据异常");
                            }

                            e.printStackTrace();
                        } finally {

                            // The next step is decided in finally so that it runs after a parse
                            // error too. A missing crewInfo ends the chain with a tip; otherwise
                            // both follow-up requests start at once, and their answers arrive in
                            // any order.
                            if (activity != null) {
                                if (crewInfo == null) {
                                    showTipDlg("请先到进出港报告系统中上报在船人员信息！");
                                } else {
                                    if (facelogin != null) {
                                        // The logged-in person's card number and name are stamped
                                        // on crewInfo so that they travel with it into the history
                                        // and check screens.
                                        crewInfo.setSelfCardNo(facelogin.getPerson_id());
                                        crewInfo.setSelfName(facelogin.getName());
                                    }

                                    checkIsReported();

                                    qureyShipData();
                                }

                                ((NavActivity) activity).hideLoading();
                            }


                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure still unlocks the check button; crewInfo keeps its
                        // previous value, which is usually null, so the button then asks the user
                        // to report crew first.
                        queryBasic = true;
                        if (activity != null) {
                            ((NavActivity) activity).showMessage("网络故障!");
                            ((NavActivity) activity).hideLoading();
                        }
                    }
                });
    }

    /**
     * Shows the same NavActivity tip dialog as showTips.
     */
    private void showTipDlg(String message) {
        if (activity != null) {
            ((NavActivity) activity).showTipDialog(message);
        }

    }

    /**
     * Returns null instead of throwing when the text is not a JSON object. Callers call has() on
     * the result at once, so a non-JSON body lands in their catch(Exception) block and shows the
     * generic data-error tip.
     */
    public JSONObject isJson(String str) {
        String json = str;
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Second step of a check, reached when isRpoerted is 0. It sends REPORTID as reportId and, on
     * success, continues with queryStandRoles.
     */
    public void queryReportPersons() {
        if (activity != null) {
            ((NavActivity) activity).showLoading();
        }
        if (crewInfo == null) {
            showTipDlg("未检测船员信息");
            return;
        }
        showLoading();

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("reportId", crewInfo.getREPORTID());


        System.out.println("开始=" + new Date().toString());

        OkGo.<String>get(URLUtil.MATCH_getCrewListByReportId)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // True only when the server says success and includes a result array,
                        // apart from whether Gson turns that array into a list.
                        boolean flag = false;
                        try {
                            String str = response.body().toString();
                            if (str != null && !"".equals(str)) {
                                System.out.println(str);
                                JSONObject jsonObject = isJson(str);
                                if (jsonObject.has("status")) {
                                    if ("success".equals(jsonObject.getString("status"))) {
                                        if (jsonObject.has("result")) {
                                            JSONArray dataArray = jsonObject.getJSONArray("result");
                                            if (dataArray != null) {

                                                Type type = new TypeToken<ArrayList<MatchCrewInfo>>() {
                                                }.getType();
                                                flag = true;
                                                try {
                                                    nowCrewList = new Gson().fromJson(dataArray.toString(), type);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                        }
                                    }
                                }
                                // There are three outcomes. A flag that is still false shows a
                                // failure tip. A parsed list goes on to the manning query. A null
                                // list, such as after a Gson error, asks for a crew report. Gson
                                // maps "[]" to an empty list rather than null, so an empty crew
                                // list still goes on.
                                if (flag == false) {
                                    showTips("获取船舶报告信息失败，无法进行核查");
                                } else {
                                    if (nowCrewList != null) {

                                        queryStandRoles();

                                    } else {
                                        showTipDlg("请先到进出港报告系统中上报在船人员信息！");

                                    }


                                }

                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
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


    /**
     * Last step of a check; it sends SHIPID as shipId and opens DoMatchPersonActivity with the
     * results of all earlier steps.
     */
    public void queryStandRoles() {

        if (activity != null) {
            ((NavActivity) activity).showLoading();
        }
        if (crewInfo == null) {
            showTipDlg("未检测船员信息");
            return;
        }

        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("shipId", crewInfo.getSHIPID());


        System.out.println("开始=" + new Date().toString());

        OkGo.<String>get(URLUtil.MATCH_getManningListByShipId)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean flag = false;
                        try {
                            String str = response.body().toString();
                            if (str != null && !"".equals(str)) {
                                System.out.println(str);
                                JSONObject jsonObject = isJson(str);
                                if (jsonObject.has("status")) {
                                    if ("success".equals(jsonObject.getString("status"))) {
                                        if (jsonObject.has("result")) {
                                            JSONArray dataArray = jsonObject.getJSONArray("result");
                                            if (dataArray != null) {
                                                Type type = new TypeToken<ArrayList<MatchRole>>() {
                                                }.getType();
                                                flag = true;
                                                try {
                                                    standCrewList = new Gson().fromJson(dataArray.toString(), type);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                        }
                                    }
                                }
                                // The toast text travels to the next screen. When flag is false
                                // the screen still opens, carrying the failure text and whatever
                                // standCrewList already holds.
                                String toast;
                                if (flag == false) {
                                    toast = "获取船舶标准配员信息失败，无法进行核查";
                                } else {
                                    toast = "成功";
                                    // Only a successful answer that yields no list stops here,
                                    // with a dialog naming the ship; a missing name falls back to
                                    // the placeholder text. The return inside try still runs the
                                    // finally block that hides the loading dialog.
                                    if (standCrewList == null) {
                                        String shipName = "";
                                        if (crewInfo != null) {
                                            shipName = crewInfo.getSHIPNAMECN();
                                        }

                                        if (shipName == null) {
                                            shipName = "未知";
                                        }
                                        showTipDlg("没有获取到《" + shipName + "》的标准配员信息");
                                        return;
                                    }
                                }

                                Intent intent = null;

                                intent = new Intent(activity, DoMatchPersonActivity.class);
                                intent.putExtra("crewInfo", crewInfo);
                                intent.putExtra("nowCrewList", nowCrewList);
                                // This holds whatever qureyShipData has stored by now, which is
                                // null if that request failed or has not answered yet.
                                intent.putExtra("SHIP_REGION_TYPE", SHIP_REGION_TYPE);
                                intent.putExtra("standCrewRoleList", standCrewList);
                                // The check screen receives the constant 1 as flag.
                                intent.putExtra("flag", 1);
                                intent.putExtra("toast", toast);
                                activity.startActivity(intent);

                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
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


    /**
     * Check state read by onViewClicked: -1 means no answer yet, 0 not yet checked, 1 already
     * checked, and 2 the server answered with returnCode 400. Only checkIsReported changes it.
     */
    private int isRpoerted = -1;

    /**
     * Asks whether REPORTID has already been checked and records the answer in isRpoerted. It
     * shows nothing on success; the user sees the result only on the next tap of the check button.
     */
    public void checkIsReported() {
        if (activity != null) {
            ((NavActivity) activity).showLoading();
        }
        if (crewInfo == null) {
            showTipDlg("未查询船员信息");
            return;
        }

        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("reportId", crewInfo.getREPORTID());


        System.out.println("开始=" + new Date().toString());

        OkGo.<String>get(URLUtil.Match_isReport_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean flag = true;
                        try {
                            String str = response.body().toString();
                            if (str != null && !"".equals(str)) {
                                System.out.println(str);
                                JSONObject jsonObject = isJson(str);
                                // The exception jumps to the catch block, so a non-integer code
                                // leaves isRpoerted as it was.
                                if (jsonObject.has("code")) {
                                    // code 不是整数时抛出异常
                                    jsonObject.getInt("code");
                                }
                                // Only a msg of exactly "false", together with a code key, marks
                                // the report as not yet checked.
                                if (jsonObject.has("code") && jsonObject.has("msg")) {
                                    if ("false".equals(jsonObject.getString("msg"))) {
                                        flag = false;
                                    }
                                }
                                String returnCode = "-1";
                                if (jsonObject.has("returnCode")) {
                                    returnCode = jsonObject.getString("returnCode");
                                }
                                // Examples: {"returnCode":"400"} gives 2 whatever msg says,
                                // {"code":0,"msg":"false"} gives 0, and {"code":0,"msg":"true"}
                                // gives 1, because a missing returnCode defaults to "-1".
                                if ("400".equals(returnCode)) {
                                    isRpoerted = 2;
                                } else {
                                    if (flag) {
                                        isRpoerted = 1;

                                    } else {

                                        if (activity != null) {
                                            isRpoerted = 0;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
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

    private void showTips(String msg) {
        if (activity != null) {
            ((NavActivity) activity).showTipDialog(msg);
        }

    }

    private void hideLoading() {
        if (activity != null) {
            ((NavActivity) activity).hideLoading();
        }


    }

    /**
     * The loading dialog shown by this helper comes from NavActivity.loadingNormalDialog, while
     * hideLoading calls NavActivity.hideLoading.
     */
    private void showLoading() {

        if (activity != null) {
            ((NavActivity) activity).loadingNormalDialog();
        }
    }

    /**
     * Holds the most recent rich tip, so that a new one replaces a visible one instead of stacking
     * on top of it.
     */
    private TDialog dialogRich;

    /**
     * Renders text as HTML in a dialog that only its OK button can close, since outside taps and
     * the back key are both turned off.
     */
    public void showRichTipDlg(final String text) {


        if (dialogRich != null && dialogRich.isVisible()) {
            dialogRich.dismiss();
        }
        if (activity == null) {
            return;
        }

        dialogRich = new TDialog.Builder(((AppCompatActivity) activity).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_tips)                   // 设置dialog布局文件
                .setScreenWidthAspect(activity, 0.75f)                  // 按屏幕宽度比例设置宽度
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok)                           // 点击事件
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            viewHolder.<TextView>getView(R.id.tv_tip).setText(Html.fromHtml(text));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })         // 绑定数据
                .setOnViewClickListener(new OnViewClickListener() {              // 点击事件回调
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        if (view.getId() == R.id.btn_ok) {
                            tDialog.dismiss();
                        }
                    }
                })
                .create();
        // setCancelable(false) on the dialog fragment blocks the back key, in addition to
        // setCancelableOutside(false) above.
        dialogRich.setCancelable(false);
        dialogRich.show();
    }

    /**
     * Dispatches the three popup buttons bound by ButterKnife in showMenus.
     */
    @OnClick({R.id.iv_close, R.id.fb_match_his, R.id.fb_do_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                popupWindow.dismiss();
                break;

            case R.id.fb_match_his://查看上报记录
                // The history screen is keyed entirely on crewInfo, so it cannot open before a
                // crew lookup has succeeded.
                if (crewInfo == null) {

                    showTipDlg("进出港报告系统中暂无您的信息！");
                    return;
                }

                if (activity != null) {
                    String shipID = crewInfo.getSHIPID();
                    Intent intent = new Intent(activity, HisCheckRecordsActivity.class);
                    intent.putExtra("crewInfo", crewInfo);
                    activity.startActivity(intent);
                }
                break;
            case R.id.fb_do_match://人员核查
                // This is checked before crewInfo so that a lookup still in flight is not reported
                // as missing crew information.
                if (queryBasic == false) {
                    showRichTipDlg("正在查询您所在的船舶，请稍后点击！");
                    return;
                }
                if (crewInfo == null) {
                    showTipDlg("请先到进出港报告系统中上报在船人员信息！");
                    return;
                }

                // State -1 only repeats the reported check and stops there. For example, a tap
                // made before checkIsReported answers starts a new check, and the user must tap
                // again to go on to queryReportPersons if the answer is 0.
                if (isRpoerted == -1) {
                    checkIsReported();
                } else if (isRpoerted == 0) {
                    queryReportPersons();
                } else if (isRpoerted == 1) {
                    showTips("已经进行过配员核查，无需重复上报");
                } else if (isRpoerted == 2) {
                    showTips("检测是否重复上报时，后台接口异常");
                }

                break;

        }
    }

    /**
     * 监听回调接口
     */
    public interface PopupReportUtil_Listener {
        public void getReportHis();//查看上报记录

        public void addVoyageReport();//新添航次报告

        public void loginTimeOutReportF();//用户登录超时
    }

    private PopupFaceMatchUtil mlistener;


}
