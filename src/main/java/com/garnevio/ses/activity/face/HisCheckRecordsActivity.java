/*
 * Shows the check records submitted for one ship and opens a record's detail screen when one is
 * tapped. onCreate binds the title bar and the list and wires the item click to
 * ReportCheckDetailActivity. It then reads the serialized "crewInfo" extra and, only if that extra
 * is present, passes its ship id to queryCheckRecords. That method issues one GET request. Its
 * callback either replaces the adapter's contents with the parsed records or switches the list to
 * its empty view.
 */
package com.garnevio.ses.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.face.CheckRecordAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.match.ShipCheckRecord;
import com.garnevio.ses.domain.match0.ReportCrewInfo;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 配员核查上报记录：船员所在船舶（crewInfo 的 SHIPID）提交过的核查（RecordShipHistory），
 * 点一条看详情（ReportCheckDetailActivity，extra "bean"）。
 */
public class HisCheckRecordsActivity extends BaseActivity {

    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    EasyRecyclerView recCheckRecords;
    CheckRecordAdapter checkRecordAdapter;
    /**
     * Stays null when the starting intent has no "crewInfo" extra. In that case no request is
     * made, and the list gets neither items nor its empty view.
     */
    private ReportCrewInfo crewInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_check_records);
        ivBasetitleBack = findViewById(R.id.iv_basetitle_back);
        tvBasetitleTitle = findViewById(R.id.tv_basetitle_title);
        recCheckRecords = findViewById(R.id.rec_check_records);
        tvBasetitleTitle.setText("核查记录");
        ivBasetitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recCheckRecords.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recCheckRecords.setLayoutManager(new LinearLayoutManager(this));
        checkRecordAdapter = new CheckRecordAdapter(this);
        recCheckRecords.setAdapter(checkRecordAdapter);
        checkRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(HisCheckRecordsActivity.this, ReportCheckDetailActivity.class);
                // The adapter item at the tapped position is passed whole as the "bean" extra.
                intent.putExtra("bean", checkRecordAdapter.getItem(position));
                startActivity(intent);
            }
        });
        crewInfo = (ReportCrewInfo) getIntent().getSerializableExtra("crewInfo");
        if (crewInfo != null) {
            queryCheckRecords(crewInfo.getSHIPID());
        }
    }

    public void queryCheckRecords(String shipId) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipId", shipId);
        // Only the first page, of at most 20 records, is requested. No later page is ever fetched,
        // so a ship with more records shows just these 20.
        params.put("limit", 20);
        params.put("page", 1);
        OkGo.<String>get(URLUtil.RecordShipHistory).headers(headers).params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<ShipCheckRecord> records = null;
                        try {
                            JSONObject jsonObject = isJson(response.body());
                            // A body counts as a success only when it parses as JSON, its "code"
                            // reads as "1" and it has a "data" key. optString turns a numeric 1
                            // into "1", so both the number and the string pass. Anything else
                            // leaves records null.
                            if (jsonObject != null && "1".equals(jsonObject.optString("code")) && jsonObject.has("data")) {
                                Type type = new TypeToken<ArrayList<ShipCheckRecord>>() {
                                }.getType();
                                records = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), type);
                            }
                        } catch (Exception e) {
                            // A parse failure, such as "data" not being an array, is swallowed
                            // here, and records stays null.
                            e.printStackTrace();
                        }
                        if (records != null && records.size() > 0) {
                            // removeAll runs before addAll, so a repeated query replaces the list
                            // instead of appending to it.
                            checkRecordAdapter.removeAll();
                            checkRecordAdapter.addAll(records);
                        } else {
                            // Reached for a null or an empty list. An unparseable body and a
                            // successful reply with zero records therefore look the same on
                            // screen.
                            recCheckRecords.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP failures show the same empty view, with no message that
                        // sets them apart from a ship that has no records.
                        recCheckRecords.showEmpty();
                    }
                });
    }
}
