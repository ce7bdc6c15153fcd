/*
 * Shows the details of one map point of interest passed in by another screen. onCreate inflates
 * the layout, looks up each text view once and sets the back button to close the screen. It then
 * reads a serialized list of PoiItem under the "POI" extra and fills the views from the first
 * element only.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;

import java.util.List;

public class PoiActivity extends BaseActivity {
    /**
     * 被偏移的视图
     */
    private View mViewNeedOffset;
    TextView tvLatLonPoint;
    TextView tvPoiID;
    TextView BusinessArea;
    TextView tvCityCode;
    TextView tvTel;
    TextView tvaddress;
    TextView tvTypeDesAndDistance;
    TextView tvName;
    ImageButton ibtn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi);

        mViewNeedOffset = findViewById(R.id.view_need_offset);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTypeDesAndDistance = (TextView) findViewById(R.id.tvTypeDesAndDistance);
        tvaddress = (TextView) findViewById(R.id.tvaddress);
        tvTel = (TextView) findViewById(R.id.tvTel);
        tvCityCode = (TextView) findViewById(R.id.tvCityCode);
        BusinessArea = (TextView) findViewById(R.id.BusinessArea);
        tvPoiID = (TextView) findViewById(R.id.tvPoiID);
        tvLatLonPoint = (TextView) findViewById(R.id.tvLatLonPoint);

        ibtn_back=(ImageButton) findViewById(R.id.ibtn_back);
        // The back button only finishes this activity; no result is returned to the caller.
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        Intent intent = getIntent();
        try {
            if(intent.hasExtra("POI")) {
                // The extra is cast to a List of PoiItem without a check, so a value of another
                // type throws ClassCastException, which the catch below swallows.
                List<PoiItem> lstData = (List<PoiItem>) intent.getSerializableExtra("POI");

                // A null or empty list leaves every text view as the layout sets it.
                if(lstData!=null && lstData.size()>0){
                    PoiItem poiItem = lstData.get(0);
                    tvName.setText(poiItem.getTitle());
                    // Type description and distance share one line, separated by two spaces: type
                    // "Restaurant" with distance 350 gives "Restaurant  350".
                    tvTypeDesAndDistance.setText(poiItem.getTypeDes() + "  " + poiItem.getDistance());

                    tvaddress.setText(poiItem.getSnippet());
                    tvTel.setText(poiItem.getTel());
                    tvCityCode.setText(poiItem.getCityName());
                    BusinessArea.setText(poiItem.getBusinessArea());
                    tvPoiID.setText(poiItem.getPoiId());
                    // Latitude comes first, as in "39.9,116.4". If getLatLonPoint returns null,
                    // the exception is caught and ignored, and the views set above keep their
                    // text.
                    tvLatLonPoint.setText(poiItem.getLatLonPoint().getLatitude() + "," + poiItem.getLatLonPoint().getLongitude());
                }

            }
        } catch (Exception e) {
        }
    }

}
