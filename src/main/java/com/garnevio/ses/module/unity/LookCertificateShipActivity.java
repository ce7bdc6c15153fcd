/*
 * Asks for a ship registration number and opens LookCertificateShipDetailActivity with it.
 * onCreate reads an optional int "type" extra, which stays 0 when no extras were sent. The
 * generated binding sends clicks on the back image and the view button to OnClickView. That method
 * either finishes the activity or passes "type" and "ship" on to the detail screen.
 */
package com.garnevio.ses.module.unity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.module.popup.AlertDialogUtil;

/**
 * 企业船证联办--查看证书
 */

public class LookCertificateShipActivity extends AppCompatActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.et_shipNo)
    EditText etShipNo;
    @BindView(R.id.tv_toLook)
    TextView tvToLook;
    /**
     * Passed on unchanged; the detail screen loads nothing while it is 0.
     */
    int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookcertificate_ship);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("查看证书");
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            type=bundle.getInt("type");
        }

    }

    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.tv_toLook:
                String ship=etShipNo.getText().toString();
                // Only an exactly empty string is rejected, so input made only of spaces is still
                // passed on.
                if(!ship.equals("")){
                        Intent mIntent=new Intent(LookCertificateShipActivity.this, LookCertificateShipDetailActivity.class);
                    mIntent.putExtra("type",type);
                    mIntent.putExtra("ship",ship);
                    startActivity(mIntent);
                }else{
                    showTips("船舶登记号不能为空");
                }
                break;



        }
    }


    /**
     * Passes msg to AlertDialogUtil.showTipMsg with a fixed title and button text.
     */
    public void showTips(String msg){
        AlertDialogUtil.showTipMsg(LookCertificateShipActivity.this, "提示", msg, "知道了");
    }
}
