/*
 * Shows a QR code for a URL passed in the launching intent, colored by a risk level, along with
 * the ship name and voyage number. onCreate reads the extras, picks the color, then encodes the
 * URL on a background thread. The encoder reads the rqUrl and rqColor fields, so both must be set
 * before createOrderQRCode runs. Tapping the code opens the same URL in CommonWebActivity, and the
 * back icon closes the screen. queryOperate sends a token-authenticated GET and wraps its response
 * handling in the EmptyView loading state.
 */
package com.garnevio.ses.activity.hmgb;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.hmgb.HmgbReport;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.web.CommonWebActivity;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 生成航男播报二维码
 */
public class HmgbRqActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks  {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.iv_ship_pic)
    ImageView ivShipPic;
    @BindView(R.id.tv_ship_n)
    TextView tvShipN;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_voyage_number)
    TextView tvVoyageNumber;
    @BindView(R.id.iv_rq)
    ImageView ivRq;

    /**
     * Empty by default and left empty when the extras carry no "url", which makes onCreate show a
     * failure toast instead of encoding.
     */
    private String rqUrl = "";
    /**
     * A value of -1 means no "level" extra was supplied; onCreate maps it to the default color.
     */
    private int LEVEL = -1; //风险等级
    /**
     * Passed to the encoder as the color of the QR code, so it must be assigned before
     * createOrderQRCode is called.
     */
    private int rqColor = -1; //二维码颜色
    /** 航次报告主表内容 */
    private HmgbReport hmgbReport = null;
    @BindView(R.id.e_empty)
    EmptyView empty;

    //权限请求码
    private static final  int RC_APP_PERMISSIN = 9999;
    //申请权限时的说明
    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * Both storage permissions are checked together, and a request is made only when at least one
     * is missing.
     */
    final String[]  permissoins = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmgb_rq);
        ButterKnife.bind(this);
        // When the keyboard opens, the window pans instead of resizing, so the layout keeps its
        // size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置标题
        tvBasetitleTitle.setText("船畅码");
        // The permission request does not block, so onCreate carries on and the QR encoding below
        // never waits for the user's answer.
        CheckPermission();  //申请存储权限
        Bundle bundle = this.getIntent().getExtras();
        Intent intent = getIntent();
        // This read is separate from the bundle reads below; the cast throws if the extra holds
        // any other type.
        Serializable obj = intent.getSerializableExtra("hmgbReport");
        if (obj != null) {
            hmgbReport = (HmgbReport)obj;
        }
        if (bundle != null) {
            if (bundle.getString("url") != null) {
                rqUrl = bundle.getString("url");
            }
            // Presence is checked first because getInt returns 0 for a missing key, which would
            // replace the -1 sentinel.
            if (bundle.get("level") != null) {
                LEVEL = bundle.getInt("level");
            }
        }
        System.out.println("LEVEL="+LEVEL+",rqUrl="+rqUrl);
        // Level 1 gives yellow and 2 gives red; -1 and every other value, such as 0 or 3, give
        // green.
        if (-1 == LEVEL) {
            rqColor = Color.parseColor("#81C784");  //绿色
        } else if (1 == LEVEL) {
            rqColor = Color.parseColor("#FFD11B");  //黄色
        } else if (2 == LEVEL) {
            rqColor = Color.parseColor("#FE1D30");  //红色
        } else {
            rqColor = Color.parseColor("#81C784");  //绿色
        }
        System.out.println("rqUrl="+rqUrl+",level="+LEVEL);
        // With an empty URL no bitmap is made and only a toast appears, but initView below still
        // fills in the ship details.
        if (StringUtils.isStrNotEmpty(rqUrl)) {

            createOrderQRCode();
        } else {
            showMessage("生成失败");
        }

        initView();
    }

    private void initView() {
        // Without a report the ship name falls back to the shared Constants value, and the voyage
        // number keeps whatever the layout holds.
        if(hmgbReport != null){
            tvShipName.setText(isNull(hmgbReport.getShip_name()));
            tvVoyageNumber.setText(isNull(hmgbReport.getVoyage_number()));
        }else {
            tvShipName.setText(isNull(Constants.VoyageReport_SHIP_NAME));
        }

    }

    /**
     * The null check covers calls made after unbind has cleared the bound fields.
     */
    public void showLoading() {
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
     * 权限拒绝
     */
    @Override
    public void onPermissionsDenied(int i, List<String> list) {

    }

    /**
     * 权限获取
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    /**
     * Sends the token as an accessToken header and the shared ship name as shipNameCn; tag(this)
     * groups the request under this activity so OkGo can cancel it by tag.
     */
    public void queryOperate() {
        showLoading();  //显示进度等待框
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        params.put("shipNameCn",Constants.VoyageReport_SHIP_NAME);

        OkGo.<String>get(URLUtil.HMGB_GENER_RQ_URL).headers(headers).params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String strData = response.body().toString();
                            if (strData != null && !"".equals(strData)) {
                                JSONObject json = isJson(strData);
                                // A data value of "-1" is treated as an expired login before the
                                // code field is examined.
                                if ("-1".equals(json.optString("data"))) {
                                    loginTimeOutReport();
                                }else {
                                    String rqdz;
                                    // Only a code equal to the string "1" that also comes with a
                                    // data field yields a value; any other response leaves rqdz
                                    // null.
                                    if (json != null && json.has("code") && "1".equals(json.getString("code"))
                                            && json.has("data")) {
                                        rqdz = json.getString("data");
                                    } else {
                                        rqdz = null;
                                    }
                                    if (StringUtils.isStrNotEmpty(rqdz)) {

                                    }

                                }
                            } else {
                                // Reached when the body is empty; hideLoading still runs in the
                                // finally block.
                                showMessage("没有查询到");
                            }
                        } catch (Exception ex) {
                            showMessage("获取数据异常");
                            ex.printStackTrace();
                        } finally {
                            //这里才是真正的取消弹出的进度条（在请求网络结束或异常中取消）
                            hideLoading();
                        }
                    }

                    // The error path hides the overlay itself because the finally block above
                    // belongs only to onSuccess.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        showMessage("网络故障");
                    }
                });
    }

    /**
     * 申请存储权限
     */
    private void CheckPermission(){
        Log.i("contentProvider", "--进入CheckPermission--");
        // If both permissions are already held, nothing is requested and the method only logs.
        if(!EasyPermissions.hasPermissions(this, permissoins)){
            //没有权限，进行申请
            EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");
    }

    /**
     * 生成航男播报二维码
     */
    private void createOrderQRCode() {
        // Encoding runs off the main thread; onPostExecute runs back on the UI thread, where the
        // ImageView may be touched.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The side length is 300dp converted to pixels; at a density of 3 that is a
                // 900-pixel square.
                return QRCodeEncoder.syncEncodeQRCode(rqUrl, BGAQRCodeUtil.dp2px(HmgbRqActivity.this, 300), rqColor);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed, and a toast is shown in place of the image.
                if (bitmap != null) {
                    ivRq.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(HmgbRqActivity.this, "生成英文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    private void showMessage(String msg) {
        ToastUtil.makeText(HmgbRqActivity.this, msg);
    }

    @OnClick({R.id.iv_basetitle_back, R.id.iv_rq})
    public void onViewClicked(View view) {
        // Only the back icon and the QR image are wired to this handler, so any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.iv_rq:
                startCmd();
                break;
        }
    }

    /**
     * 启动 访问二维码中的网址
     */
    private void startCmd() {
        // Opens the same URL that the QR code encodes, so the user can view it without scanning;
        // the title extra labels the page.
        Intent intent = new Intent(HmgbRqActivity.this, CommonWebActivity.class);
        intent.putExtra("title", "过驳信息查看");
        intent.putExtra("url", rqUrl);
        startActivity(intent);
    }


}
