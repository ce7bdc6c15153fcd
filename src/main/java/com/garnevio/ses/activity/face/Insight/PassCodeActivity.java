/*
 * Shows the pass-code status for one ship. onCreate reads a "shipId" extra and calls
 * QueryQRCodeState, which shows the loading view, sends a GET request tagged with the activity,
 * and parses the reply when it succeeds. The reply's "ship" object fills the name, type, id and
 * time labels, and its "pass" and "isInvalid" values are reduced to a checkState code. The finally
 * block then picks a color, icon and status text from that code and draws a QR bitmap. The view
 * fields are filled by ButterKnife.bind, and onDestroy cancels pending requests that carry the
 * same tag.
 */
package com.garnevio.ses.activity.face.Insight;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.util.ImageCode;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PassCodeActivity extends AppCompatActivity {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.img_qrCode)
    ImageView imgQrCode;
    @BindView(R.id.t_qrcode_name)
    TextView tQrcodeName;
    @BindView(R.id.t_qrcode_type)
    TextView tQrcodeType;
    @BindView(R.id.t_qrcode_shipId)
    TextView tQrcodeShipId;
    @BindView(R.id.t_qrcode_time)
    TextView tQrcodeTime;
    @BindView(R.id.img_qrcode_state)
    ImageView imgQrcodeState;
    /**
     * A TextView despite its prefix; it holds the status text, colored to match the icon.
     */
    @BindView(R.id.img_qrcode_stateV)
    TextView imgQrcodeStateV;

    /**
     * Serves as the loading indicator: it is visible while the request runs and gone afterwards.
     */
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        // Must run before any view field is used, since the fields stay null until bound.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("通行码");
        // With no extras, no request is sent and the screen keeps its layout defaults; a missing
        // "shipId" key sends null as the parameter.
        Bundle bundle1=getIntent().getExtras();
        if(bundle1!=null){
            String shipId=bundle1.getString("shipId");
            QueryQRCodeState(shipId);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, so their callbacks do not update views after
        // the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
    /**
     * The binding class wires this to the back button; any other id is ignored.
     */
    public void OnClickView(View view) {
        int id=view.getId();
        if(id==R.id.iv_basetitle_back){
            finish();
        }
    }

    public void showLoading() {
        // Guards against calls made before binding or after the fields are cleared.
        if(emptyView!=null){
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    public void hideLoading() {
        if(emptyView!=null){
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 查询二维码状态
     *
     */
    public void QueryQRCodeState( String shipId) {
        // The loading view shown here is hidden again by the finally block in onSuccess, or by
        // onError.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("shipId", shipId);
        OkGo.<String>get(URLUtil.QueryQRCodeState).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // ship and checkState are declared outside the try so the finally block can read
                // them; a checkState of -1 means there is no state to draw.
                String ship = null;
                int checkState = -1;
                try {
                    String str = response.body();
                    // These early returns still pass through finally, which hides the loading view
                    // but draws nothing, because ship is still null.
                    if (null == str) {
                        return;
                    }
                    if ("".equals(str)) {
                        return;
                    }

                    int isInvalid = -1;
                    JSONObject jsonObject = new JSONObject(str);
                    String shipName = "";
                    String shipId = "";
                    String createTime = "";
                    String checkType = "";
                    // optString returns the value's text form, so a JSON null arrives as "null";
                    // that text is treated below as "no record found".
                    ship = jsonObject.has("ship") ? jsonObject.optString("ship") : null;
                    if (null != ship) {
                        if (!ship.equals("null")) {
                            JSONObject shipObject = jsonObject.getJSONObject("ship");
                            if (shipObject.has("pass")) {
                                int pass = shipObject.getInt("pass");
                                // Example: pass 0 gives checkState 2 (red, not passed) and pass 2
                                // gives 1 (yellow, expired); any other value besides 1 or 3 leaves
                                // -1, so no state is drawn.
                                if (pass != 1 && pass != 3) {
                                    if (pass == 0) {
                                        checkState = 2;
                                    } else if (pass == 2) {
                                        checkState = 1;
                                    }
                                } else {
                                    // For pass 1 or 3, isInvalid decides: missing gives -1, JSON
                                    // null gives 0, -1 gives -1, 0 gives 0, and any other number
                                    // gives 1.
                                    if (shipObject.has("isInvalid")) {
                                        if (shipObject.getString("isInvalid").equals("null")) {
                                            checkState = 0;
                                        } else {
                                            isInvalid = shipObject.getInt("isInvalid");
                                            if (isInvalid == -1) {
                                                checkState = -1;
                                            } else if (isInvalid == 0) {
                                                checkState = 0;
                                            } else {
                                                checkState = 1;
                                            }
                                        }
                                    } else {
                                        checkState = -1;
                                    }
                                }
                            }
                            // The labels are filled whatever pass holds, so they appear even when
                            // checkState stays -1 and no QR is drawn.
                            if (shipObject.has("shipName")) {
                                shipName = shipObject.getString("shipName");
                                tQrcodeName.setText(shipName);
                            }
                            if (shipObject.has("createTime")) {     //通行码二维码生成时间
                                createTime = shipObject.getString("createTime");
                                tQrcodeTime.setText(createTime);
                            }
                            if (shipObject.has("checkType")) {      //审批流程类型
                                checkType = shipObject.getString("checkType");
                                tQrcodeType.setText(checkType);
                            }
                            if (shipObject.has("shipId")) {
                                shipId = shipObject.getString("shipId");
                                tQrcodeShipId.setText(shipId);
                            }
                        }else{
                            // Although checkState becomes 1, the finally block rejects ship equal
                            // to "null", so only the dialog appears and no QR is drawn.
                            checkState = 1;
                            // 没有查询到，弹窗提示,点击返回上一个界面
                            new SweetAlertDialog(PassCodeActivity.this, 3)
                                    .setTitleText("提示")
                                    .setContentText("没有查询到核查记录")
                                    .setConfirmText("知道了")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            finish();
                                            sweetAlertDialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                } catch (JSONException e) {
                    // A parse error still reaches finally, so a checkState set before the failure
                    // is still drawn.
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    // Only codes 0, 1 and 2 pass this test; the yellow defaults are overwritten by
                    // the matching branch. Example: pass 1 with isInvalid 0 gives 0, which selects
                    // green, the pass icon and the passed text.
                    if (null != ship && !ship.equals("null") && checkState != -1) {
                        int color=getResources().getColor(R.color.passcode_yellow);
                        Drawable drawable1= getResources().getDrawable(R.drawable.img_qrcode_no);
                        String stateStr = "通行码已失效";
                        if(checkState==0){
                            color=getResources().getColor(R.color.passcode_green);
                            drawable1= getResources().getDrawable(R.drawable.img_qrcode_pass);
                            stateStr ="核查通过";
                        }else if (checkState==1){
                            color=getResources().getColor(R.color.passcode_yellow);
                            drawable1= getResources().getDrawable(R.drawable.img_qrcode_no);
                            stateStr ="通行码已失效";
                        }else if (checkState==2){
                            color=getResources().getColor(R.color.passcode_red);
                            drawable1= getResources().getDrawable(R.drawable.img_qrcode_npass);
                            stateStr ="核查未通过";
                        }
                        // The content string is fixed; the state color and white are passed to
                        // ImageCode along with an 800 by 800 size.
                        Bitmap mBitmap = ImageCode.createQRCodeBitmap("暂无内容!嘿嘿嘿嘿", 800, 800,
                                "UTF-8", "H", "1",color, Color.WHITE);
                        imgQrCode.setImageBitmap(mBitmap);
                        imgQrcodeStateV.setTextColor(color);
                        imgQrcodeStateV.setText(stateStr);
                        imgQrcodeState.setImageDrawable(drawable1);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure, only the loading view is hidden, so the labels and QR stay empty.
                hideLoading();
            }
        });
    }
}
