/*
 * Screen that shows a vessel's score record from the score endpoint. On creation it queries with
 * the MMSI saved in the "config" preferences, and the search button queries again with whatever is
 * typed into the MMSI box. For response code 1, the views show score, sewage and rubbish totals,
 * ship name and MMSI from the first element of data. If data is absent or empty, they show zeros
 * with the stored name and MMSI. Code 1001 goes to fourFreeLoginTimeOut, JSON errors open a tip
 * dialog and network errors show a toast, and every response path hides the empty view.
 */
package com.garnevio.ses.activity.greasydirtmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoatScoreActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * The view fields are package-private so BoatScoreActivity_ViewBinding, in the same package,
     * can assign and clear them. They stay null until ButterKnife.bind runs.
     */
    TextView tvScore;//船只得分
    TextView tvSewageNumber;//污水处理数量
    TextView tvRubbishNumber;//垃圾处理数量
    TextView boatName;//船名
    EditText boatMmsi;//mmsi
    EmptyView empty;//数据动画
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    ImageButton ibtnBasetitleQuery;
    LinearLayout llRightBtn;
    LinearLayout llBasetitleRoot;
    ImageView cardSearchBack;
    EditText cardSearchEdit;
    ImageView searchTextClear;
    ImageView cardSearchImg;
    LinearLayout searchCardView;
    TextView ibtnSearch;

    /**
     * Keeps the tip dialog currently on screen so the next call can dismiss it before showing a
     * new one.
     */
    private SweetAlertDialog tipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boat_score);
        // Binding must come after setContentView and before the title text and initView, because
        // both of those touch bound fields.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("积分查看");
        initView();


    }

    /**
     * Called by the binding class for clicks on the back icon and the search text. The default
     * label placed first does not change which case matches.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_basetitle_back:
                // Back opens NavActivity as a new activity; this screen does not call finish.
                Intent intent=new Intent(this, NavActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search:
                // Reads the same boat_mmsi view that the boatMmsi field holds. The typed text is
                // sent as is, even when empty.
                EditText boatMmsi=findViewById(R.id.boat_mmsi);
                String mmsi=String.valueOf(boatMmsi.getText());
                getScore(mmsi);
                break;
        }
    }

    private void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key yields "", which is still sent as the mmsi parameter.
        String mmsi = sharedPreferences.getString("mmsi", "");
        getScore(mmsi);
    }
//获取积分信息
    private void getScore(String mmsi) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Every score request carries the shared token header.
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("mmsi", mmsi);


        OkGo.<String>get(URLUtil.BoatScore).
                headers(headers).
                params(params).
                tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            // OkGo delivers this callback on the main thread, which is why the
                            // views can be set directly here.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            // The return still runs the finally block, so the empty view is hidden
                            // on session timeout too.
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            // Only code 1 updates the screen. Any other code leaves the views as
                            // they were and just hides the empty view.
                            switch (code) {
                                case 1:
                                    JSONArray jsonArray = null;
                                    if (jsonObject.has("data")) {
                                        jsonArray = jsonObject.getJSONArray("data");
                                    }
                                    if (jsonArray != null&& jsonArray.length() > 0) {
                                        // Only the first record of the array is shown.
                                        JSONObject jsonObjectinfo = jsonArray.getJSONObject(0);

                                        String aisparam = "";
                                        if (jsonObjectinfo.has(aisparam)) {
                                        }
                                        String mmsi = jsonObjectinfo.getString("mmsi");
                                        String shipName = jsonObjectinfo.getString("ship_name");
                                        // The put_times field is what the screen shows as the
                                        // score.
                                        Integer score = jsonObjectinfo.getInt("put_times");
                                        double sewage_number=jsonObjectinfo.getDouble("sewage_number");
                                        double rubbish_number=jsonObjectinfo.getDouble("rubbish_number");
                                        // Doubles are formatted by string concatenation, so 2.5
                                        // shows "2.5 吨" and a whole 3 shows "3.0 吨".
                                        tvSewageNumber.setText(sewage_number+" 吨");
                                        tvRubbishNumber.setText(rubbish_number+" 立方米");
                                        tvScore.setText(String.valueOf(score));
                                        boatName.setText(shipName);
                                        boatMmsi.setText(mmsi);
                                    } else {
                                        // The fallback takes the ship name from the "shipname" key
                                        // in the same preferences file.
                                        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                                        String mmsi = sharedPreferences.getString("mmsi", "");
                                        String shipName = sharedPreferences.getString("shipname", "");
                                        tvSewageNumber.setText("0 吨");
                                        tvRubbishNumber.setText("0 立方米");
                                        tvScore.setText(String.valueOf(0));
                                        boatName.setText(shipName);
                                        boatMmsi.setText(mmsi);
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            showTipDialog("获取信息失败");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure only shows a toast, so the views keep their previous
                        // values.
                        super.onError(response);
                        ToastUtil.makeText(BoatScoreActivity.this, "网络故障");
                        hideLoading();
                    }
                });

    }

    @Override
    public void onValidationSucceeded() {
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

    }

    /**
     * 显示提示框
     *
     * @param content 提示语句
     */
    private void showTipDialog(String content) {
        //如果正在显示，先关闭
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(content)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        // Not cancelable, so only the confirm button closes the dialog.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * 关闭加载
     */
    public void hideLoading() {
        // The binding sets empty to null on unbind, and a response can arrive after that, so the
        // null check guards the late callback.
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }
}
