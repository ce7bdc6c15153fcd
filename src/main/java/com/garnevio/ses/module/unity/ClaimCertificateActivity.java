/*
 * Shows the certificate claim screen, whose send button runs a 60-second countdown on its own
 * label. A click while the label shows the idle text starts the countdown. The handler then ticks
 * once per second through the shared countSeconds field until it reaches zero, and then restores
 * the idle text.
 */
package com.garnevio.ses.module.unity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;

public class ClaimCertificateActivity extends AppCompatActivity {

    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    TextView tvClaimSned;

    /**
     * Seconds left in the countdown; reset to 60 when it finishes so the next run starts full.
     */
    private int countSeconds = 60;

    // counts the send button down once per second, then restores its label
    private Handler mCountHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Worked run: the first message turns 60 into 59 and shows 59s, and each later message
            // a second apart lowers it by one. The message that finds 0 resets the counter to 60,
            // shows the idle label and schedules nothing, which ends the chain.
            if (countSeconds > 0){
                countSeconds --;
                tvClaimSned.setText(countSeconds+"s");
                mCountHandler.sendEmptyMessageDelayed(0,1000);
            } else {
                countSeconds = 60;
                tvClaimSned.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimcertificate);
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("申领多证合一");
    }

    private void startCountBack () {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvClaimSned.setText(countSeconds+"s");
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    public void OnClickView(View view){

        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;

            case R.id.tv_claim_sned:

                // Starting only when the label shows the idle text stops a click during the
                // countdown from scheduling a second chain of messages.
                if (tvClaimSned.getText().toString().equals("获取验证码")){
                    startCountBack();
                }
                break;
        }
    }
}
