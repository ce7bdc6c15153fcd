/*
 * Menu screen for the remote service. Binding routes clicks on the two rows and on the back image
 * to OnClickView, which opens the ship or the people certificate flow or finishes.
 */
package com.garnevio.ses.module.unity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;

/**
 * 远程智慧联办
 */

public class UnityActivity extends AppCompatActivity {

    /**
     * Also bound as click sources, so these ids must exist in activity_unity.
     */
    @BindView(R.id.linear_ship)
    LinearLayout linearShip;
    @BindView(R.id.linear_people)
    LinearLayout linearPeople;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unity);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("远程智慧");

    }



    /**
     * The ship row opens CertificateUnitiesShipActivity, the people row opens
     * CertificateUnitiesActivity, and back finishes; any other id does nothing.
     */
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.linear_ship:
                Intent intent_ship = new Intent(UnityActivity.this, CertificateUnitiesShipActivity.class);
                startActivity(intent_ship);
                break;
            case R.id.linear_people:
                Intent intent = new Intent(UnityActivity.this, CertificateUnitiesActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }
}
