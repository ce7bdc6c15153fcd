/*
 * Shows the crew certificate screen with a back button and three tab-like text buttons. The title
 * can be set only after ButterKnife.bind has filled the view fields. Every click on a bound view
 * goes to OnClicView. It either closes the screen or recolours the three buttons so only the
 * pressed one looks filled. For two of the buttons it then opens the claim or look screen.
 */
package com.garnevio.ses.module.unity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;

public class CertificateUnitiesActivity extends AppCompatActivity {

    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    TextView tClaim;
    TextView tLook;
    TextView tCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificateunities);
        // Must run after setContentView and before any field is used, because it assigns the view
        // fields and attaches their click listeners; tvBasetitleTitle is still null before it.
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("船员多证合一");
    }



    /**
     * One click handler serves all four bound views: the view id picks the branch, and an id with
     * no case here does nothing.
     */
    public void OnClicView(View view){

        switch (view.getId()){

            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.t_Claim:
                // In each of the three branches the pressed button gets the solid background and
                // white text, and the other two get the outline background and black text, so
                // exactly one looks selected afterwards.
                tClaim.setBackground(getResources().getDrawable(R.drawable.bg_blue_real_coner));
                tClaim.setTextColor(Color.parseColor("#FFFFFF"));
                tLook.setBackground(getResources().getDrawable(R.drawable.bg_blue_empty_coners));
                tLook.setTextColor(Color.parseColor("#000000"));
                tCheck.setBackground(getResources().getDrawable(R.drawable.bg_blue_empty_coners));
                tCheck.setTextColor(Color.parseColor("#000000"));
                startActivity(new Intent(this,ClaimCertificateActivity.class));
                break;
            case R.id.t_Look:
                tClaim.setBackground(getResources().getDrawable(R.drawable.bg_blue_empty_coners));
                tClaim.setTextColor(Color.parseColor("#000000"));
                tLook.setBackground(getResources().getDrawable(R.drawable.bg_blue_real_coner));
                tLook.setTextColor(Color.parseColor("#FFFFFF"));
                tCheck.setBackground(getResources().getDrawable(R.drawable.bg_blue_empty_coners));
                tCheck.setTextColor(Color.parseColor("#000000"));
                startActivity(new Intent(this,LookCertificateActivity.class));
                break;
            // This branch only restyles the buttons; unlike the other two it starts no screen.
            case R.id.t_Check:
                tClaim.setBackground(getResources().getDrawable(R.drawable.bg_blue_empty_coners));
                tClaim.setTextColor(Color.parseColor("#000000"));
                tLook.setBackground(getResources().getDrawable(R.drawable.bg_blue_empty_coners));
                tLook.setTextColor(Color.parseColor("#000000"));
                tCheck.setBackground(getResources().getDrawable(R.drawable.bg_blue_real_coner));
                tCheck.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

}
