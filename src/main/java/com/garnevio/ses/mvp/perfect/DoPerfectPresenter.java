/*
 * Drives a pollutant-detail screen: queryDict fetches dictionary entries over HTTP and hands them
 * to the view, while addPolluteDetail shows a dialog for entering one pollutant item. The
 * dictionary request carries a token header and a typeCode parameter, and that typeCode decides
 * which view callback receives the parsed list. The dialog binds three spinners: two are fed by
 * the same unit list and one by the subdivision labels of the given SonDetail list. It checks the
 * input when confirm is pressed. The view reference is shared by all callbacks and is nulled by
 * onDestroy, and the network callbacks check for that before touching it.
 */
package com.garnevio.ses.mvp.perfect;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the pollutant-detail screen; holds its view until onDestroy clears it, so
 * callbacks arriving after that leave the view alone.
 */
public class DoPerfectPresenter {

    private IDPerfectView iView;
    /**
     * Keeps the last dialog built by addPolluteDetail so a later call can dismiss it if it is
     * still visible.
     */
    private TDialog dialogDetail;


    public DoPerfectPresenter(IDPerfectView iView) {

        this.iView = iView;

    }


    /**
     * 查询字典数据
     */
    public void queryDict(String typeCode) {
        // Every dictionary request sends the fixed token header plus the requested typeCode as a
        // query parameter.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());
        params.put("typeCode", typeCode);

        // Tagging the request with this presenter lets OkGo cancel it by tag.
        OkGo.<String>get(URLUtilP.QuerySewageType)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response can arrive after onDestroy; returning here also skips
                        // hideLoading, since there is no view left to update.
                        if (iView == null) {
                            return;
                        }

                        String ss = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int codex = jsonObject.getInt("code");
                            // Only a server code equal to the OK type with a data field leads to
                            // parsing; any other reply dispatches nothing, though the finally
                            // block still hides the loading state.
                            if (CodeEnum.CODE_0K.getType() == codex && jsonObject.has("data")) {
                                JSONArray info = jsonObject.getJSONArray("data");

                                // Starts as an empty list, so if Gson throws, an empty list is
                                // still passed to the view rather than nothing.
                                ArrayList<CommonDict> data = new ArrayList<>();
                                Type type = new TypeToken<ArrayList<CommonDict>>() {
                                }.getType();
                                try {
                                    data = new Gson().fromJson(info.toString(), type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Guards against Gson returning null for the array text.
                                if (data != null) {
                                    // Only "nation" and "shipTy" have a target callback; any other
                                    // typeCode is parsed and then dropped.
                                    switch (typeCode) {
                                        case "nation":
                                            iView.initNation(data);

                                            break;
                                        case "shipTy":
                                            iView.initShipType(data);
                                            break;

                                    }

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        } finally {
                            // Runs on every path after the null check, including JSON errors and
                            // non-OK codes, so the loading indicator is always hidden.
                            iView.hideLoading();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a transport failure the view, if still attached, shows a
                        // network-failure message and then hides loading.
                        super.onError(response);
                        if (iView == null) {
                            return;
                        }
                        iView.showMessage("网络故障");
                        iView.hideLoading();

                    }

                });
    }

    /**
     * 添加污染物详情
     */
    public void addPolluteDetail(final AppCompatActivity activity, final List<SonDetail> sonList, final List<String> listUnit) {

        // Dismissing a still-visible previous dialog keeps repeated calls from stacking dialogs;
        // one that is not visible is simply replaced.
        if (dialogDetail != null && dialogDetail.isVisible()) {
            dialogDetail.dismiss();
        }
        dialogDetail = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_add_pollute_detail)
                .setWidth(400)
                .setScreenWidthAspect(activity, 0.8f)
                .setTag("DialogInland")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {

                        // subList keeps sonList's order, so spinner index i maps to
                        // sonList.get(i); the selection listener and the confirm handler both rely
                        // on this.
                        List<String> subList = new ArrayList<String>();
                        for (int i = 0; i < sonList.size(); i++) {
                            subList.add(sonList.get(i).getSubdivision());
                        }

                        final NiceSpinner spType = viewHolder.getView(R.id.et_sewage_type);
                        final NiceSpinner spUnit = viewHolder.getView(R.id.sp_unit);
                        final NiceSpinner spDangerUnit = viewHolder.getView(R.id.et_danger_unit);

                        ArrayAdapter apt = new ArrayAdapter(activity,
                                android.R.layout.simple_spinner_item, listUnit);
                        apt.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item);
                        // The danger-unit and unit spinners each get their own adapter over
                        // listUnit, so both of their selected indices index into listUnit.
                        spDangerUnit.setAdapter(apt);
                        spDangerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        ArrayAdapter apt1 = new ArrayAdapter(activity,
                                android.R.layout.simple_spinner_item, subList);
                        apt1.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item);
                        spType.setAdapter(apt1);
                        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                int iPosition = spType.getSelectedIndex();
                                SonDetail sonDetail = sonList.get(iPosition);
                                String subDivision = sonDetail.getSubdivision();

                                // The oil row shows when the label contains the residual-oil or
                                // oily-water text; for example, a label containing 油污水 shows it,
                                // while any other label or a null label hides it.
                                if (subDivision != null && (subDivision.contains("残油") || subDivision.contains("油污水"))) {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Applies the same rule to the item selected right after the adapter is
                        // set, with -1 meaning nothing is selected; this path only shows the row
                        // and never hides it.
                        int iPosition = spType.getSelectedIndex();
                        if (iPosition != -1) {
                            SonDetail sonDetail = sonList.get(iPosition);
                            String subDivision = sonDetail.getSubdivision();
                            if (subDivision != null && (subDivision.contains("残油") || subDivision.contains("油污水"))) {
                                viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }


                        ArrayAdapter apt2 = new ArrayAdapter(activity,
                                android.R.layout.simple_spinner_item, listUnit);
                        apt2.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item);
                        spUnit.setAdapter(apt2);

                        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            // Checks run in this order: quantity, unit, concentration (only when
                            // the oil row is visible), then type. The first failure shows a
                            // message and returns, leaving the dialog open.
                            case R.id.btn_confirm:
                                PolluteDetail details;
                                //污染物数量
                                String sNum = ((EditText) viewHolder.getView(R.id.et_sewage_num)).getText().toString().trim();
                                // The quantity must pass StringUtils.isNumber2 before it is parsed
                                // below.
                                if (!StringUtils.isNumber2(sNum)) {
                                    iView.showMsgDialog("请输入有效的数量");
                                    return;
                                }
                                int iPositionUnit = ((NiceSpinner) viewHolder.getView(R.id.sp_unit)).getSelectedIndex();
                                String sUnit;
                                if (iPositionUnit == -1) {

                                    iView.showMsgDialog("请选择污染物单位");
                                    return;
                                } else {
                                    sUnit = listUnit.get(iPositionUnit);

                                }
                                // Stays empty when the oil row is hidden, so a concentration is
                                // demanded only for oil types.
                                String sDegrees = "";
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    sDegrees = ((EditText) viewHolder.getView(R.id.et_Degrees)).getText().toString().trim();
                                    if (!StringUtils.isNumber2(sDegrees)) {
                                        iView.showMsgDialog("请输入有效的浓度");
                                        return;
                                    }
                                }


                                int iUnitPositionDanger = ((NiceSpinner) viewHolder.getView(R.id.et_danger_unit)).getSelectedIndex();
                                // The danger unit is optional and stays null when none is
                                // selected; the danger quantity read below is not checked and may
                                // be empty.
                                String sUnitDanger = null;
                                if (iUnitPositionDanger != -1) {
                                    sUnitDanger = listUnit.get(iUnitPositionDanger);

                                }

                                int iPositionType = ((NiceSpinner) viewHolder.getView(R.id.et_sewage_type)).getSelectedIndex();
                                SonDetail sonDetail = null;
                                if (iPositionType != -1) {
                                    sonDetail = sonList.get(iPositionType);
                                }
                                if (sonDetail == null) {
                                    iView.showMsgDialog("请选择污染物类型");
                                    return;
                                }
                                String sDanger = ((EditText) viewHolder.getView(R.id.et_danger_num)).getText().toString().trim();

                                // The quantity goes through BigDecimal, so "12.50" becomes 12.5;
                                // the pollution code and subdivision come from the selected
                                // SonDetail.
                                details = new PolluteDetail(new BigDecimal(sNum).doubleValue(), sonDetail.getPollution_code(), sDegrees, sDanger, sUnit, sonDetail.getSubdivision(), sUnitDanger);

                                // The dialog closes only after every check above has passed.
                                tDialog.dismiss();
                                break;
                            // Both close controls dismiss without any checks.
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        dialogDetail.setCancelable(false);//对话框不可取消

    }


    /**
     * 判断并转换成对象
     *
     * @param string 待转换的字符串
     * @return null = 不是一个 json string
     * JSONObject = 表示 json string
     */
    public JSONObject isJsonOBJ(String string) {
        // Any parse failure yields null; for example "{\"a\":1}" returns an object, while "[1]" or
        // "abc" return null because they are not JSON objects.
        try {
            return new JSONObject(string);
        } catch (Exception e) {
            return null;
        }
    }


    public void onDestroy() {
        iView = null;

    }
}
