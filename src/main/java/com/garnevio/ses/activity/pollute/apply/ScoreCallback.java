/*
 * Handles the score response for BoatScoreActivity by parsing the body as JSON and branching on
 * its code field. Code 1 fills the activity's views from the first data entry, or from stored
 * preferences with zero figures when data is absent or empty. Code 1001 calls the activity's
 * fourFreeLoginTimeOut, and other codes change nothing. Both the success and error paths end with
 * hideLoading.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnevio.ses.utils.common.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreCallback extends StringCallback {
    BoatScoreActivity activity;

    ScoreCallback(BoatScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body().toString());
            int jsonCode = json.getInt("code");
            JSONArray dataNode = null;
            switch (jsonCode){
                case 1001:
                    activity.fourFreeLoginTimeOut();
                    break;
                case 1:

                    if (json.has("data")) {
                        dataNode = json.getJSONArray("data");
                    }

                    // Only the first entry is used; any further entries are ignored.
                    if (dataNode != null && dataNode.length()>0) {

                        JSONObject jsonObject = dataNode.getJSONObject(0);

                        if (jsonObject.has("")) {

                        }
                        // 接口字段 拿值
                        String boatMmsi = jsonObject.getString("mmsi");
                        // All reads finish before any view is updated, so a missing key throws
                        // JSONException here and leaves the views unchanged rather than half
                        // filled.
                        String boatName = jsonObject.getString("ship_name");
                        Integer Score = jsonObject.getInt("put_times");
                        double sewageNumber = jsonObject.getDouble("sewage_number");
                        double  rubbishNumber = jsonObject.getDouble("rubbish_number");

                        // Figures are shown with String.valueOf plus a unit suffix. For example,
                        // sewage_number 2.5 gives "2.5 吨", and rubbish_number 3 gives "3.0 立方米"
                        // because it was read as a double.
                        this.activity.tvSewageNumber.setText( String.valueOf(sewageNumber) +" 吨");
                        this.activity.tvRubbishNumber.setText( String.valueOf(rubbishNumber) +" 立方米");
                        this.activity.tvScore.setText( String.valueOf(Score));
                        this.activity.boatName.setText( boatName);
                        this.activity.boatMmsi.setText( boatMmsi);

                    }else{

                        // With no data, the ship name and MMSI fall back to the values saved under
                        // "config", while the three figures show zero.
                        SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
                        String boatMmsi = sp.getString("mmsi", "");
                        String boatName = sp.getString("shipname", "");

                        this.activity.tvSewageNumber.setText(  "0 吨");
                        this.activity.tvRubbishNumber.setText( "0 立方米");
                        this.activity.tvScore.setText("0");
                        this.activity.boatName.setText( boatName);
                        this.activity.boatMmsi.setText( boatMmsi);

                    }
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            // A parse error only prints a stack trace; the finally block below still hides the
            // loading view.
            e.printStackTrace();
        } finally {
            activity.hideLoading();
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Network or server failures show a toast and hide the loading view; the figures already
        // on screen stay as they were.
        ToastUtil.makeText(activity, "网络故障");
        activity.hideLoading();
    }
}
