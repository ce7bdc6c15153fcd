/*
 * Shows the signed-in user's ship name and a QR code built from the ship's GUID. onCreate sets the
 * layout, binds the views, sets the title, asks for storage permissions and then calls initView.
 * initView prefixes the GUID, shows the loading view and starts an AsyncTask that encodes the
 * bitmap off the main thread and places it in ivRq. QR generation does not wait for the permission
 * result, and the grant and deny callbacks do nothing.
 */
package com.garnevio.ses.activity.pollute.scan;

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

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShipQrCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks
{
    /**
     * These fields are package-private so the binding class in the same package can assign them.
     */
    LinearLayout llRightBtn;

    ImageButton ibtnBasetitleQuery;

    TextView tvBasetitleTitle;

    TextView tvBasetitleBack;

    ImageView ivBasetitleBack;

    LinearLayout llBasetitleBack;

    ImageView cardSearchBack;

    EditText cardSearchEdit;

    ImageView searchTextClear;

    ImageView cardSearchImg;

    LinearLayout searchCardView;

    ImageView ivShipPic;

    TextView tvShipN;

    TextView tvShipName;

    ImageView ivRq;

    EmptyView empty;

    private static final int RC_APP_PERMISSIN=9999;

    private String shipId="";

	final String rationale="需要进行授权，否则程序无法正常工作";

	final String[] permissoins={
		android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
		android.Manifest.permission.READ_EXTERNAL_STORAGE
	};

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_rq);
        // Binding must follow setContentView because the binding searches the window's decor view.
        // tvBasetitleTitle can be used only after this call.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvBasetitleTitle.setText("我的二维码");
		CheckPermission();
        initView();
    }

    private void initView()
    {
        // With no logged-in user, nothing is shown: no loading view, no tip and no code.
        if(ConstantsP.JCJ_LOGIN_USER != null)
        {
            tvShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
            shipId=ConstantsP.JCJ_LOGIN_USER.getShipGuid();
            if(shipId != null) 
            {
                showLoading();
                // The encoded text is the fixed prefix plus the GUID, so a GUID of abc becomes
                // 124:hq:tc:abc.
                shipId = "124:hq:tc:" + shipId;
                createOrderQRCode();
            }
            else
            {
                showTips("绑定的车船对应的id为空，生成二维码失败");
            }
        }
	}

    public void showLoading()
    {
        if(empty!=null)
        {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }


    public void hideLoading()
    {
        if(empty!=null)
        {
            empty.setVisibility(View.GONE);
        }
    }
	
	private void CheckPermission(){
		Log.i("contentProvider", "--进入CheckPermission--");
		// Requests permission only when at least one of the two storage permissions is missing.
		// The request is asynchronous, so onCreate continues to initView without waiting for it.
		if(!EasyPermissions.hasPermissions(this, permissoins))
			EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
		Log.i("contentProvider", "--出-CheckPermission--");
	}
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
	}

    private void createOrderQRCode()
    {
        // 根据需求自己处理二维码图片大小问题
        new AsyncTask<Void, Void, Bitmap>()
        {
@Override
            protected Bitmap doInBackground(Void[] vs)
            {
                // The size is 300 dp converted to pixels for this device, and the code is drawn in
                // the parsed foreground colour.
                return QRCodeEncoder.syncEncodeQRCode(shipId, BGAQRCodeUtil.dp2px(ShipQrCodeActivity.this, 300), Color.parseColor("#005388"));
            }


            @Override
            protected void onPostExecute(Bitmap bitmap)
            {
                // onPostExecute runs on the main thread, so it may touch ivRq. On failure only a
                // toast appears, and the loading view stays visible.
                if(bitmap != null)
                {
                    ivRq.setImageBitmap(bitmap);
                    hideLoading();
                }
                else
                {
                    Toast.makeText(ShipQrCodeActivity.this, "生成英文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * 信息框
     */
    private void showMessage(String info)
    {
        ToastUtil.makeText(this, info);
    }


    public void onViewClicked(View view)
    {
        // Only the back icon is handled, by finishing the activity. Any other id falls through the
        // switch with no effect.
        switch(view.getId())
        {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }

}
