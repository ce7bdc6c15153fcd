/*
 * Shows the logged-in user's data as a QR code. onCreateView first requests storage permissions if
 * any are missing. It then builds a JSON string from the Gson-serialised login user, adding
 * position, a fixed type value and the system id, and only after that inflates and binds the
 * layout. createOrderQRCode encodes the JSON to a bitmap on a background thread and places the
 * result in ivRq on the main thread. The shipId field carries the payload from initView to the
 * background task, while ivRq and empty are set only by the ButterKnife binding.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.Gson;
import com.garnevio.ses.R;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 船舶唯一识别码（二维码）
 */

public class ShipQrCodeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Root view inflated in onCreateView and handed to ButterKnife for binding.
     */
    protected View mRootView;
    Unbinder unbinder;
    public Context mContext;

    /**
     * One Gson instance shared by every instance of this fragment class, used only to serialise
     * the login user.
     */
    private static Gson gson = new Gson();
    /**
     * JSON text to encode; initView writes it before the AsyncTask starts and doInBackground reads
     * it.
     */
    private String shipId = "";
    ImageView ivRq;
    EmptyView empty;


    //动态添加！--------------------------------

    private static final int RC_APP_PERMISSIN = 9999;
    final String rationale = "需要进行授权，否则程序无法正常工作";
    final String[] permissoins = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be set before CheckPermission and initView, since both use it;
        // CheckPermission also casts it to Activity.
        mContext = getActivity();
        CheckPermission();
        // initView runs before inflation, but the bitmap arrives later in onPostExecute, posted to
        // the main thread, by which time the binding below has assigned ivRq.
        initView();
        mRootView = inflater.inflate(R.layout.activity_shipself_rq, null);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            String user = null;
            if (gson != null) {
                // Turns the login user object into JSON text so that JSONObject can add the extra
                // keys below.
                user = gson.toJson(ConstantsP.JCJ_LOGIN_USER);
            }
            JSONObject obj = null;
            try {
                obj = new JSONObject(user);
                obj.put("lon", Constants.SHIP_LON);
                obj.put("lat", Constants.SHIP_LAT);
                obj.put("type", "HuiHai");
                obj.put("sysId", ConstantsP.JCJ_SYS_ID);
                if (user != null) {
                    showLoading();
                    shipId = obj.toString();// 二维码内的jsonStr
                    createOrderQRCode();
                } else {
                    showTips("绑定的车船对应的id为空，生成二维码失败");
                }
            } catch (JSONException e) {
                // On a JSON error nothing is encoded and no tip is shown, so the page stays
                // without a QR image.
                e.printStackTrace();
            }

        }
    }


    public void showTips(String msg) {
        AlertDialogUtil.showTipMsg(mContext, "提示", msg, "知道了");
    }

    /**
     * empty is assigned only by the binding, so the null checks make these calls do nothing before
     * bind runs; the error type 1 is passed to EmptyView as-is.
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
     * Requests both storage permissions when either is missing; the request does not block, so
     * initView proceeds without the answer and the empty callbacks below ignore the result.
     */
    private void CheckPermission() {
        Log.i("contentProvider", "--进入CheckPermission--");
        // 没有权限时，申请读写存储权限
        if (!EasyPermissions.hasPermissions(mContext, permissoins)) {
            EasyPermissions.requestPermissions((Activity) mContext, rationale, RC_APP_PERMISSIN, permissoins);
        }
        Log.i("contentProvider", "--出-CheckPermission--");
    }


    /**
     * 生成二维码
     */
    private void createOrderQRCode() {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encodes shipId as a square QR image 300 dp wide, converted to pixels (600 px at
                // density 2), with dark modules in #005388; this runs off the main thread.
                return QRCodeEncoder.syncEncodeQRCode(shipId, BGAQRCodeUtil.dp2px(mContext, 300), Color.parseColor("#005388"));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap leaves the loading view as it was and shows a toast instead.
                if (bitmap != null) {
                    ivRq.setImageBitmap(bitmap);
                    hideLoading();
                } else {
                    Toast.makeText(mContext, "生成英文二维码失败", Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    private void showMessage(String msg) {
        ToastUtil.makeText(mContext, msg);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
