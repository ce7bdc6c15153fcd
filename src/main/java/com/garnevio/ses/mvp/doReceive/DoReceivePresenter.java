/*
 * Fetches reference data for a receiving screen from the server and hands the parsed results to an
 * IDoReceiveView. Each query method sends an OkGo request with the same token header, tagged with
 * this presenter. It parses the JSON body with org.json, compares the code with CodeEnum.CODE_0K,
 * converts the data array with Gson and passes the list to one view callback. Each query ends with
 * hideLoading, and all but queryDict call showLoading first. addPolluteDetail opens a dialog whose
 * inputs are checked, turned into a PolluteDetail and sent to the view through addOneDetail.
 * onDestroy cancels tagged requests and clears the view, so it should be the last call.
 */
package com.garnevio.ses.mvp.doReceive;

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
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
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
 * @Description presenter层
 */
public class DoReceivePresenter {
    /**
     * View that receives every result; set once in the constructor and set to null by onDestroy.
     */
    private IDoReceiveView iView;

    public DoReceivePresenter(IDoReceiveView view) {
        iView = view;
    }

    /**
     * Holds only the most recently built pollutant-detail dialog; addPolluteDetail dismisses it if
     * it is still visible before replacing it.
     */
    private TDialog dialogDetail;

    //查询字典
    public void queryDict(final String dictType) {
        // Loads one dictionary by type code; dictType also picks the view callback, so only
        // "nation" and "shipTy" reach the view and other types are parsed and dropped. Unlike the
        // other queries this one never calls showLoading, yet it still calls hideLoading when
        // done.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始="+new Date().toString());
        params.put("typeCode", dictType);
        // GET request tagged with this presenter so onDestroy can cancel it through cancelTag.
        OkGo.<String>get(URLUtilP.QuerySewageType)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            // Data is read only when the code equals CODE_0K and a "data" key
                            // exists; any other code, for example CODE_1001, falls straight to the
                            // finally block with no view callback.
                            if (CodeEnum.CODE_0K.getType() == code && jsonObject.has("data")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                ArrayList<CommonDict> dictList = new ArrayList<>();
                                Type type = new TypeToken<ArrayList<CommonDict>>() {
                                }.getType();
                                try {
                                    // If Gson throws, the trace is printed and dictList keeps the
                                    // empty list created above, so the view is still called, with
                                    // an empty list.
                                    dictList = new Gson().fromJson(dataArray.toString(), type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (dictList != null) {
                                    switch (dictType) {
                                        case "nation":
                                            iView.initNation(dictList);
                                            break;
                                        case "shipTy":
                                           //船舶类型字典
                                            iView.initShipType(dictList);
                                            break;
                                        default:

                                    }
                                }
                            } 
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // finally also runs after a JSONException, so the loading indicator is
                            // hidden whether or not parsing succeeded.
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request the view gets a generic message text and the loading
                        // indicator is hidden; no dictionary callback is made.
                        iView.showMessage("网络故障");
                        iView.hideLoading();
                    }
                });
    }


    //根据公司id获取自己的靠泊位置
    public void queryBerthByCompanyId(String showPointTypeOfInland,String showTypeForInlandofUnfold) {
        // Lists berths for the logged-in user's company; ConstantsP.JCJ_LOGIN_USER must be set
        // before this call because its company id is read here.
        iView.showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());//代理公司Id
        //参数传递都enum或者dict中的Code，不要传递中文，意义很模糊不能定位
        params.put("typeSegment",showPointTypeOfInland);
        // When the berth type is empty the request carries no pType parameter at all.
        if(!StringUtils.isStrEmpty(showTypeForInlandofUnfold))
            params.put("pType", showTypeForInlandofUnfold); //靠泊类型
        // Only page 1 is requested, with a limit of 30; later pages are never fetched by this
        // method.
        params.put("page", 1);
        params.put("limit", "30");
        OkGo.<String>post(URLUtilP.Query_Work_place_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<WorkPlaceBean> berthList = new ArrayList<>();
                        try {
                            String resp = response.body();
                            if (resp != null && !"".equals(resp)) {
                                JSONObject jsonObject = new JSONObject(resp);
                                int code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code && jsonObject.has("data")) {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    // This return still runs the finally block below, so the view
                                    // receives the empty berthList and loading is hidden even on
                                    // this early exit.
                                    if (dataObj == null) {
                                        return;
                                    }
                                    if (dataObj.has("totalCount")) {
                                        dataObj.getInt("totalCount");
                                    }
                                    if (dataObj.has("list")) {
                                        JSONArray listArray = dataObj.getJSONArray("list");
                                        if (listArray == null) {
                                            return;
                                        }
                                        Type type = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                        }.getType();
                                        try {
                                            // A Gson failure is swallowed here and berthList stays
                                            // the empty list.
                                            berthList = new Gson().fromJson(listArray.toString(), type);

                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Every onSuccess path ends here, including non-OK codes and JSON
                            // errors, so initActionBerth is called even then, possibly with an
                            // empty list.
                            iView.initActionBerth(berthList);
                            iView.hideLoading();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iView.hideLoading();
                        iView.showMessage("网络故障");
                    }
                });
    }

    /**
     * Opens a dialog to enter one pollutant detail. sonList fills the waste-name spinner, and its
     * indexes map back to SonDetail entries. unitList fills both the unit spinner and the
     * dangerous-goods spinner. totalNum is the upper bound for the entered quantity and must parse
     * as a double when confirm is pressed.
     */
    public void addPolluteDetail(final AppCompatActivity activity, final List<SonDetail> sonList, List<String> unitList, final String totalNum) {
        if (dialogDetail != null && dialogDetail.isVisible()) {
            dialogDetail.dismiss();
        }
        //防止封装后的数据源为空
        if (unitList == null || unitList.size() == 0) {
            // A null or empty unit list is replaced by a one-entry list holding the KG unit name,
            // so both spinners built from it have a choice.
            unitList = new ArrayList<>();
            unitList.add(PulluteUnitEnum.KG.getName());
        }
        // Effectively final copy needed because the anonymous listeners below capture it, while
        // unitList itself may have been reassigned.
        final List<String> listUnit = unitList;

        dialogDetail = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_add_pollute_detail)
                .setWidth(400)//custom width
                .setScreenWidthAspect(activity, 0.8f)
                .setTag("DialogInland")
                .setDimAmount(0.6f)     //dimming(0-1)
                .setCancelableOutside(true) //点击dialog之外的地方，是否dismiss
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder bindViewHolder) {
                        //数据封装成需要的数据源
                        final List<String> listSonType = new ArrayList<>();
                        // Labels are built in the same order as sonList, so a spinner index can be
                        // used directly as a sonList index.
                        for (int i = 0; i < sonList.size(); i++) {
                            listSonType.add(sonList.get(i).getSubdivision());
                        }
                        //查找对应的id
                        final NiceSpinner spSewageType = (NiceSpinner) bindViewHolder.getView(R.id.et_sewage_type);//废弃物名称
                        final NiceSpinner spUnit = (NiceSpinner) bindViewHolder.getView(R.id.sp_unit);//废弃物数量单位
                        final NiceSpinner spDanger = (NiceSpinner) bindViewHolder.getView(R.id.et_danger_unit);//有无危险品
                        //有无危险品单位
                        if (listUnit != null && listUnit.size() > 0) {
                            // The dangerous-goods spinner is fed from listUnit, the same list as
                            // the unit spinner, and confirm later reads its selection back from
                            // listUnit by index.
                            ArrayAdapter<String> adapterSpDanger = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, listUnit);
                            adapterSpDanger.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spDanger.setAdapter(adapterSpDanger);
                            spDanger.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                        //废弃物名称
                        ArrayAdapter<String> adapterSpSewageType = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, listSonType);
                        adapterSpSewageType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSewageType.setAdapter(adapterSpSewageType);
                        spSewageType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Reads the index from the NiceSpinner rather than the position
                                // argument. It shows the ll_oil concentration row only when the
                                // chosen name contains "残油" or "油污水", and hides it otherwise.
                                // Confirm checks this row's visibility to decide whether a
                                // concentration is required.
                                int position2 = spSewageType.getSelectedIndex();
                                String selectInfo = sonList.get(position2).getSubdivision();
                                if (selectInfo != null && (selectInfo.contains("残油") || selectInfo.contains("油污水"))) {//当残油选择好之后，要显示浓度
                                    bindViewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                } else {
                                    bindViewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // The same check is applied once at bind time to the initially selected
                        // entry, where -1 means nothing is selected. Unlike the listener, this
                        // path only shows the row and never hides it.
                        int position2 = spSewageType.getSelectedIndex();
                        if( position2 != -1 ){
                            String selectInfo = sonList.get(position2).getSubdivision();
                            if (selectInfo != null &&(selectInfo.contains("残油") || selectInfo.contains("油污水"))) {//当残油选择好之后，要显示浓度
                                bindViewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }

                        }
                        //初始化spUnit
                        if (listUnit != null && listUnit.size() > 0) {
                            ArrayAdapter<String> adapterSpUnit = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, listUnit);
                            adapterSpUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spUnit.setAdapter(adapterSpUnit);
                            spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Confirm checks in a fixed order and stops at the first failure with a
                        // message dialog, leaving the dialog open. The order is: quantity format,
                        // quantity against totalNum, unit chosen, concentration when the oil row
                        // is visible, then pollutant type.
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                //明细数量
                                EditText et_sewage_num = (EditText) viewHolder.getView(R.id.et_sewage_num);
                                String sewageNum = et_sewage_num.getText().toString().trim();
                                if (!StringUtils.isNumber2(sewageNum)) {
                                    iView.showMsgDialog("请输入有效的数量");
                                    return;
                                }
                                // With totalNum "10", an entry of "12.5" is rejected because 10 <
                                // 12.5, while "10" passes since equality is allowed.
                                if( Double.parseDouble(totalNum) < Double.parseDouble(sewageNum) ){
                                    iView.showMsgDialog("明细数量不能超过总数量");
                                    return;
                                }
                                String sewageunit = "";
                                //明细的数量单位
                                NiceSpinner spinner = (NiceSpinner) viewHolder.getView(R.id.sp_unit);
                                int index = spinner.getSelectedIndex();
                                // An index of -1 means no unit is chosen; any other index maps
                                // into listUnit in the same order as the adapter.
                                if (index != -1) {
                                    sewageunit = listUnit.get(index);
                                } else {
                                    iView.showMsgDialog("请选择污染物单位");
                                    return;
                                }
                                //浓度校验
                                String sewageDensity = "";
                                // A concentration is required only while the oil row is visible;
                                // otherwise sewageDensity stays the empty string.
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    //浓度
                                    EditText et_Degrees = (EditText) viewHolder.getView(R.id.et_Degrees);
                                    sewageDensity = et_Degrees.getText().toString().trim();
                                    if (!StringUtils.isNumber2(sewageDensity)) {
                                        iView.showMsgDialog("请输入有效的浓度");
                                        return;
                                    }
                                }
                                //有无危险品
                                String isDangerous = null;
                                NiceSpinner spDanger = (NiceSpinner) viewHolder.getView(R.id.et_danger_unit);
                                int indexDanger = spDanger.getSelectedIndex();
                                // With no selection isDangerous stays null rather than empty; it
                                // is optional and not checked.
                                if (indexDanger != -1) {
                                    isDangerous = listUnit.get(indexDanger);
                                }

                                //对应的污染物编码
                                NiceSpinner spType = (NiceSpinner) viewHolder.getView(R.id.et_sewage_type);
                                int positionType = spType.getSelectedIndex();
                                SonDetail sonDetail = null;
                                if (positionType != -1) {//未选择时为-1
                                    sonDetail = sonList.get(positionType);
                                }
                                if (sonDetail == null) {
                                    iView.showMsgDialog("请选择污染物类型");
                                    return;
                                }

                                //危化品编码
                                EditText et_danger_num = (EditText) viewHolder.getView(R.id.et_danger_num);
                                // The hazardous-chemical code is taken as typed, trimmed and
                                // unchecked, so it may be empty.
                                String dangerNum = et_danger_num.getText().toString().trim();

                                // The quantity string, already accepted by isNumber2, is parsed
                                // with BigDecimal and converted to double; the pollution code and
                                // name come from the chosen SonDetail.
                                PolluteDetail polluteDetail = new PolluteDetail(new BigDecimal(sewageNum).doubleValue(), sonDetail.getPollution_code(), sewageDensity, dangerNum, sewageunit, sonDetail.getSubdivision(), isDangerous);
                                // The detail is handed to the view before the dialog closes; the
                                // presenter keeps no copy.
                                iView.addOneDetail(polluteDetail);
                                tDialog.dismiss();
                                break;
                            // btn_close has no break and falls through to the iv_close_1 case, so
                            // both just dismiss without adding a detail.
                            case R.id.btn_close:

                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        // Set on the same instance returned by create() after show(); the close, icon and confirm
        // handlers above dismiss it explicitly.
        dialogDetail.setCancelable(false);
    }

    /**
     * 查询代理公司所属的接卸船舶列表
     */
    public void queryCompanyCarriers(String ownCompanyID, final String compName) {
        // Lists the receiving ships of the company identified by ownCompanyID, sent as compId.
        iView.showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("compId", ownCompanyID);//代理公司Id
        OkGo.<String>post(URLUtilP.Query_receiveship_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {    //接泊数据
                        ArrayList<CompanyReceiveShip> shipList = new ArrayList<>();
                        try {
                            String resToProduct = response.body();
                            if (resToProduct != null && !"".equals(resToProduct)) {
                                JSONObject jsonObject = new JSONObject(resToProduct);
                                int code = jsonObject.getInt("code");
                                // Here "data" must be a JSON array, whereas the berth query
                                // expects an object holding a "list" array; a differently shaped
                                // body throws JSONException and the view gets an empty list.
                                if (CodeEnum.CODE_0K.getType() == code && jsonObject.has("data")) {
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    // This early return still passes through finally, so the view
                                    // receives the empty shipList.
                                    if (dataArray == null) {
                                        return;
                                    }
                                    Type type = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                    }.getType();
                                    try {
                                        shipList = new Gson().fromJson(dataArray.toString(), type);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Every onSuccess path ends here, so initCompanyReceiveShips is called
                            // even for error codes, then with an empty list.
                            iView.initCompanyReceiveShips(shipList);
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iView.hideLoading();
                        iView.showMessage("网络故障");
                    }
                });
    }


    //获取污染物明细(账单明细接口)
    public void querySonPollute(String pollutionCode, String broker_unit) {
        // Loads pollutant sub-types: "type" carries the pollution code and "eleId" the broker_unit
        // value. SonDetail is the same type addPolluteDetail takes as its sonList.
        iView.showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("type", pollutionCode);
        params.put("eleId", broker_unit);
        OkGo.<String>post(URLUtilP.Handle_getPollutantSon_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<SonDetail> sonSewageList = new ArrayList<>();
                        try {
                            String resp = response.body();
                            System.out.println("resp="+resp);
                            if (resp != null && !"".equals(resp)) {
                                JSONObject jsonObject = new JSONObject(resp);
                                int code = jsonObject.getInt("code");
                                // isOK is true only when the code equals CODE_0K, even if "data"
                                // is missing, and keeps the CODE_1001 branch below from firing on
                                // success.
                                boolean isOK = false;
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    isOK = true;
                                    if (jsonObject.has("data")) {
                                        //可以解析了
                                        JSONArray dataArr = jsonObject.getJSONArray("data");
                                        if (dataArr == null) {
                                            return;
                                        }
                                        Type type = new TypeToken<ArrayList<SonDetail>>() {
                                        }.getType();
                                        try {
                                            sonSewageList = new Gson().fromJson(dataArr.toString(), type);
                                        } catch (Exception e) {

                                        }
                                    }
                                }

                                //提示异常信息
                                if (!isOK && CodeEnum.CODE_1001.getType() == code) {
                                    // Only CODE_1001 produces a message: the server's "msg" text
                                    // when present, else a default text. Other failure codes are
                                    // silent apart from the empty list.
                                    String showMsgInfo = jsonObject.has("msg") ? jsonObject.getString("msg") : "没有查询到明细类型";
                                    showMsgInfo = showMsgInfo == null ? "没有查询到明细类型" : showMsgInfo;
                                    iView.showMessage(showMsgInfo);

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Called on every onSuccess path, so the view receives an empty list
                            // for a missing "data" key or for CODE_1001, after any message shown
                            // above.
                            iView.initPoluteDetailType(sonSewageList);
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure no list callback runs, so the view is not handed a new detail
                        // list.
                        super.onError(response);
                        iView.hideLoading();
                        iView.showMessage("网络故障");
                    }
                });
    }

    /**
     * Returns the parsed object, or null when parsing throws any exception, not only
     * JSONException; callers must check for null.
     */
    public JSONObject isJsonOBJ(String jsonData) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Cancels pending OkGo requests tagged with this presenter, then drops the view reference.
     */
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        iView = null;
    }

}
