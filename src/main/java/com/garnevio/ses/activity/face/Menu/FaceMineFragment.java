/*
 * Shows the duty record for the card number held by FaceMainActivity and lets the user end that
 * duty. bindLayout inflates the layout into mRootView. initView then binds the view fields,
 * creates the presenter and, if a card number exists, calls queryStandRoles. That GET callback
 * fills the ship, duty, time and port value views from the response's data object. The discharge
 * button, wired by the companion binding class, reaches onViewClicked, which posts the same card
 * number through Discharge and reports the result in a tip dialog.
 */
package com.garnevio.ses.activity.face.Menu;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnevio.ses.R;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.main.mine.IMineView;
import com.garnevio.ses.module.main.mine.MinePresenter;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import ezy.ui.view.RoundButton;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceMineFragment extends BaseLazyFragment implements IMineView {

    RelativeLayout rlCenterGr;
    TextView tvUserName;
    TextView tvDeptName;
    TextView tvShipNameVaule;
    TextView tvPortNameVaule;
    TextView tvDutyTimeVaule;
    TextView tvDutyNameVaule;
    TextView tvDutyLocationVaule;
    TextView tvDutyNamesVaule;
    TextView tvShipName;
    TextView tvPortName;
    TextView tvDutyTime;
    TextView tvDutyName;
    TextView tvDutyLocation;
    RoundButton btnDischarge;
    Unbinder unbinder;
    /**
     * Holds the activity captured in bindLayout; both tip helpers pass it as the dialog context,
     * so dialogs rely on bindLayout having run first.
     */
    Context mContent;
    private MinePresenter minePresenter;
    @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_face_mine, null);
        return mRootView;
    }

    @Override
    public void initView() {

        unbinder = ButterKnife.bind(this, mRootView);
         minePresenter = new MinePresenter(this);
        // The duty query runs only when a card number is already known; otherwise the value views
        // keep whatever the layout gives them.
        if (FaceMainActivity.getCardNo()!=null){
            queryStandRoles(FaceMainActivity.getCardNo());
        }
    }

    /**
     * 登录退出
     */
    @Override
    public void loginTimeOUT() {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and detaches the button listener; calling unbind
        // twice on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Reached through the debounced listener that the binding class sets on the discharge button;
     * any other view id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_discharge:
                // The discharge request sends the same card number used by the duty query.
                Discharge(FaceMainActivity.getCardNo());
                break;
            default:
                break;
        }
    }
    /**
     * Fetches the duty record for idCardNo and writes it into the value views. An empty body, a
     * missing code, a code other than "1" or a missing data object leaves the views unchanged, and
     * parse errors are only printed.
     */
    public void queryStandRoles(String idCardNo) {

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("idCardNo", idCardNo);
        System.out.println("开始="+new Date().toString());
        // Tagging the request with this fragment groups both of its calls under one OkGo tag.
        GetRequest request = OkGo.get(URLUtil.HoldOfficeDetail).headers(headers).params(params);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    Log.i("listdetail", body);
                    if (body != null && !"".equals(body)) {
                        System.out.println(body);
                        JSONObject jsonObject = isJson(body);
                        if (jsonObject.has("code")) {
                            try {
                                // Only code "1" together with a data object counts as a hit. All
                                // four fields are read before any setText, so if one is missing
                                // the JSONException skips every view update.
                                if (jsonObject.getString("code").equals("1") && jsonObject.has("data")) {

                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    String dutyTime = dataObj.getString("dutyTime");
                                    String shipName = dataObj.getString("shipName");
                                    String dutyName = dataObj.getString("shipDuty");
                                    String portName = dataObj.getString("port");
                                    tvDutyTimeVaule.setText(dutyTime);
                                    tvShipNameVaule.setText(shipName);
                                    tvDutyNameVaule.setText(dutyName);
                                    // getString returns the text "null" for a JSON null, so that
                                    // case is blanked; the same port value fills both the location
                                    // and the port views.
                                    tvDutyLocationVaule.setText(portName.equals("null") ? "" : portName);
                                    tvPortNameVaule.setText(portName.equals("null") ? "" : portName);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }
    /**
     * Posts idCardNo to the discharge endpoint and, for every response that reaches onSuccess,
     * ends in a tip dialog. The success text appears only when code is "1"; an empty body, a
     * missing code, any other code or a parse failure shows the failure text.
     */
    public void Discharge(String idCardNo) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("idCardNo", idCardNo);
        System.out.println("开始="+new Date().toString());
        PostRequest request = OkGo.post(URLUtil.Discharge).headers(headers).params(params);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    Log.i("listdetail", body);
                    if (body != null && !"".equals(body)) {
                        System.out.println(body);
                        JSONObject jsonObject = isJson(body);
                        String message;
                        if (jsonObject.has("code")) {
                            try {
                                // The not-found text is only an intermediate value; the check
                                // below maps every message except the success text to the failure
                                // dialog.
                                message = jsonObject.getString("code").equals("1") ? "解职成功":"解职失败";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message =  "没有查询到";
                            }
                        }else {
                            message =  "没有查询到";
                        }
                        if (message.equals("解职成功")){
                            showTipDialog("解职成功");
                        }else {
                            showTipDialog("解职失败");
                        }
                    }else {
                        showTipDialog("解职失败");
                    }
                }catch (Exception e){
                    // An exception here shows the data-error tip and then the failure dialog, so
                    // two dialogs open one after the other.
                    showTips("获取数据异常");
                    e.printStackTrace();
                    showTipDialog("解职失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // This timeout tip appears for every error the callback receives.
                showTips("请求超时");
            }
        });

    }

    /**
     * showTips and showTipDialog build the same dialog with the same title and button text and
     * differ only in visibility.
     */
    private void showTips(String msg){
        AlertDialogUtil.showTipMsg(mContent,"提示",msg,"知道了");
    }
    public void showTipDialog(String msg){
        AlertDialogUtil.showTipMsg(mContent,"提示",msg,"知道了");
    }
}
