/*
 * Runs a keyword POI search with AMap and returns the hits to the caller. search reads the
 * keyword, builds a query for the first page in the located city, narrows it to a circle around
 * the current position when one is known, and starts it asynchronously. onPoiSearched receives the
 * answer. It shows a toast on failure or no hits; otherwise it puts the POIs and the keyword in
 * the result and finishes.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.base.Location;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

/**
 * The POI search of MainActivity: the typed keyword is searched with AMap's POI search (around
 * the own position when there is one, in the located city otherwise); the results go back to
 * MainActivity with result code 1000, the POIs under "lst" and the keyword under "Key".
 */
public class NearActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Looked up in onCreate and read again on every search press.
     */
    EditText etNearKey;
    /**
     * Set by each search, so onPoiSearched returns the keyword that produced the results rather
     * than whatever is in the box when they arrive.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near);
        ((TextView) findViewById(R.id.tv_title_content)).setText("搜索");
        etNearKey = (EditText) findViewById(R.id.et_near_key);
        findViewById(R.id.btn_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_near_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    private void search() {
        // Trimmed, so input made only of spaces counts as empty and gets the hint below.
        key = etNearKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toasty.info(this, "请输入搜索内容").show();
            return;
        }
        // An empty category is passed, so POIs of every type match the keyword. A null
        // LocationCity becomes "".
        PoiSearch.Query query = new PoiSearch.Query(key, "", Location.LocationCity == null ? "" : Location.LocationCity);
        // Only the first page of up to 20 hits is ever requested; further results are not fetched.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        if (Location.latLng != null) {
            // The bound is a circle of 5000 meters around the current position, applied only when
            // Location.latLng is known.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Location.latLng.latitude, Location.latLng.longitude), 5000));
        }
        poiSearch.setOnPoiSearchListener(this);
        // The answer arrives later in onPoiSearched, so nothing after this call sees the results.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any AMap result code other than success, network errors included, gets the same failure
        // toast, and the screen stays open.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            Toasty.error(this, "搜索失败，请检查网络").show();
            return;
        }
        if (result == null || result.getPois() == null || result.getPois().isEmpty()) {
            Toasty.info(this, "没有找到相关信息").show();
            return;
        }
        Intent data = new Intent();
        // Copying into an ArrayList lets putExtra take the Serializable overload, whatever list
        // type getPois returns.
        data.putExtra("lst", new ArrayList<PoiItem>(result.getPois()));
        data.putExtra("Key", key);
        setResult(1000, data);
        finish();
    }

    /**
     * Single-POI lookups are never started here, so this callback has nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }
}
