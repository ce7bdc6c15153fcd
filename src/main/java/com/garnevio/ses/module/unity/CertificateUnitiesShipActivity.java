/*
 * Shows the ship certificate screen, whose spinner lists a prompt entry followed by two
 * certificate kinds. onCreate and onResume both fill the shared dataset list with the same three
 * strings. Each passes the list to InitSpinnerData, which attaches it to the spinner and adds an
 * item listener. Choosing any entry after the prompt opens LookCertificateShipActivity with a
 * numeric type extra, and the back button closes the screen.
 */
package com.garnevio.ses.module.unity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

/**
 * className:证书多合一主界面
 */

public class CertificateUnitiesShipActivity extends AppCompatActivity {

    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    NiceSpinner spinnerShip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificateunities_ship);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("船舶多证合一");
        Log.i("life","oncreate");
        dataset.add("已申领去查看");
        dataset.add("内河船舶登记证明书");
        dataset.add("内河船舶航行资质证明书");
        InitSpinnerData(dataset);
    }

    public void InitSpinnerData(ArrayList<String> dataset) {
        spinnerShip.attachDataSource(dataset);
        spinnerShip.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the first entry is only a prompt
                if (position > 0) {
                    String itemStr = dataset.get(position);
                    Intent intent = new Intent(CertificateUnitiesShipActivity.this, LookCertificateShipActivity.class);
                    // The extra is the position plus one: the second entry (position 1) sends type
                    // 2, and the third (position 2) sends type 3.
                    intent.putExtra("type", position + 1);
                    startActivity(intent);
                }
            }
        });
    }

    ArrayList<String> dataset = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("life","onResume");
        // Clearing first keeps the list at three entries each time the screen resumes, instead of
        // appending another copy of the same strings.
        dataset.clear();
        dataset.add("已申领去查看");
        dataset.add("内河船舶登记证明书");
        dataset.add("内河船舶航行资质证明书");
        InitSpinnerData(dataset);
    }


    /**
     * Only the back button id has a case here; clicks from any other bound view do nothing.
     */
    public void OnClicView(View v){
        switch (v.getId()){
            case R.id.iv_basetitle_back:
                finish();
                break;

        }
    }
}
