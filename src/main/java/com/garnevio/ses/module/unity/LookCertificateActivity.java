/*
 * Shows the certificate lookup screen. It has an ID number field, a send button with a 60-second
 * countdown, and a button that checks the number before opening LookCertificateDetailActivity with
 * it. startCountBack and the handler share countSeconds, ticking once per second until zero and
 * then restoring the idle label. Invalid input shows a tip dialog and stops the click handling.
 */
package com.garnevio.ses.module.unity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.garnevio.ses.R;
import com.garnevio.ses.module.popup.AlertDialogUtil;

public class LookCertificateActivity extends AppCompatActivity {

    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    EditText etCardNo;
    TextView tvLooksend;

    /**
     * Seconds remaining; set back to 60 when the countdown ends.
     */
    private int countSeconds = 60;

    // counts the send button down once per second, then restores its label
    private Handler mCountHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // From 60 the first tick shows 59s. The tick that finds 0 resets the counter and label
            // instead of rescheduling, which ends the chain.
            if (countSeconds > 0){
                countSeconds --;
                tvLooksend.setText(countSeconds+"s");
                mCountHandler.sendEmptyMessageDelayed(0,1000);
            } else {
                countSeconds = 60;
                tvLooksend.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookcertificate);
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("查看证书");
    }


    private void startCountBack () {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLooksend.setText(countSeconds+"s");
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    public void OnClickView(View view){

        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;

            case R.id.tv_looksend:

                // Only the idle label starts a countdown, so clicks during one add no second
                // message chain.
                if (tvLooksend.getText().toString().equals("获取验证码")){
                    startCountBack();
                }
                break;

            case R.id.tv_toLook:

                String personNo = etCardNo.getText().toString().trim();
                // Length is checked first: an empty or 17-character entry shows the first tip and
                // returns. An 18-character entry must then pass RegexUtils.isIDCard18Exact, or the
                // second tip is shown.
                if (personNo.isEmpty() || personNo.length() != 18) {
                    showTips("请输入正确的身份证号");
                    return;
                } else if (personNo.length() == 18) {
                    if (!RegexUtils.isIDCard18Exact(personNo)) {
                        showTips("请输入真实的身份证号");
                        return;
                    }
                }

                Intent intent = new Intent(this, LookCertificateDetailActivity.class);
                // The trimmed number is passed under the key cardNo.
                intent.putExtra("cardNo", personNo);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the message through AlertDialogUtil with a fixed title and a single button label.
     */
    public void showTips(String tips){
        AlertDialogUtil.showTipMsg(this, "提示", tips, "知道了");
    }

}
