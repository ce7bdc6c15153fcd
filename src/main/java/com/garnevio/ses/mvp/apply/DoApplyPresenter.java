/*
 * Presenter for the order screen: it sends OkGo POST requests carrying the token header, reads the
 * {code, data} JSON replies and pushes results into an IApplyView. It also builds a TDialog form
 * that validates input for one pollutant detail and passes the resulting PolluteDetail to the
 * view. Requests are tagged with this presenter, so onDestroy can cancel them before clearing the
 * view. The view reference and the current dialog are the only state shared between calls.
 */
package com.garnevio.ses.mvp.apply;

import android.app.Activity;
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
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单操作
 */

public class DoApplyPresenter {

    /**
     * Set in the constructor and set to null by onDestroy; callbacks that may run late test it
     * before use.
     */
    private IApplyView iView;
    /**
     * Keeps the last dialog built so that a later addPolluteDetail call can dismiss it if it is
     * still visible.
     */
    private TDialog         dialogDetail;
    public DoApplyPresenter(IApplyView view) {
        this.iView = view;
    }

    /**
     * 请求污染物二级类型   类型
     */
    public void querySonPollute(String type, String objectType) {
        // The loading indicator shown here is hidden in the finally block of onSuccess or in
        // onError.
        iView.showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("eleId", objectType);

        // tag(this) is what lets onDestroy cancel this request with cancelTag.
        OkGo.<String>post(URLUtilP.Handle_getPollutantSon_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<SonDetail> list = new ArrayList<>();
                        try {
                            String resp = response.body();
                            System.out.println("resp="+resp);
                            // A return inside the try still runs the finally block. So the view
                            // always gets a list (empty when the body is empty, the code is not
                            // OK, data is missing or Gson fails) and loading is always hidden.
                            if (resp == null || "".equals(resp)) return;
                            JSONObject jsonTemp = new JSONObject(resp);

                            int code = jsonTemp.getInt("code");
                            if ((CodeEnum.CODE_0K.getType() != code) || (!jsonTemp.has("data")))
                                return;

                            // getJSONArray throws JSONException when data is not an array; that is
                            // caught below and the list stays empty.
                            JSONArray data = jsonTemp.getJSONArray("data");
                            if (data == null) return;
                            // The anonymous TypeToken subclass captures the generic type
                            // ArrayList<SonDetail>, which Gson needs to build typed elements.
                            Type type = new TypeToken<ArrayList<SonDetail>>() {
                            }.getType();
                            // A Gson parsing failure is swallowed, leaving the empty list created
                            // above in place.
                            try {
                                list = new Gson().fromJson(data.toString(), type);
                            }catch (Exception e){

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            iView.initPoluteDetailType(list);
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView == null) return;
                        iView.hideLoading();
                        iView.showMessage("网络故障");
                    }
                });
    }

    /**
     * 查看是否可以抢单
     */
    public void checkCanApply(String type, String objeactId) {
        // -1 marks an id that could not be parsed. For example, "abc" throws
        // NumberFormatException, oId stays -1, and the method returns without a request or any
        // view callback. A literal "-1" is treated the same way.
        long oId = -1;
        try {
            oId = Long.parseLong(objeactId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (oId == -1) return;

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("eleId", oId);

        OkGo.<String>post(URLUtilP.GrabSheetQualificationE_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<SonDetail> list = new ArrayList<>();
                        // Defaults to 0, which the finally block reports when the body is empty,
                        // the code is not OK, data is missing or data is not a number.
                        long isCanApply = 0;
                        try {
                            String resp = response.body();
                            System.out.println("resp="+resp);
                            if (resp == null || "".equals(resp)) return;
                            JSONObject jsonTemp = new JSONObject(resp);

                            int code = jsonTemp.getInt("code");
                            if ((CodeEnum.CODE_0K.getType() != code) || (!jsonTemp.has("data")))
                                return;
                            // A non-numeric data value throws JSONException here, so 0 is
                            // reported.
                            isCanApply = jsonTemp.getLong("data");
                           } catch (JSONException e) {
                                e.printStackTrace();
                           } finally {
                             iView.checkCanApply(isCanApply);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView == null) return;
                        // Only a message is shown, because this request never showed the loading
                        // indicator.
                        iView.showMessage("网络故障");
                    }
                });
    }

    /**
     * 添加污染物详情
     */
    public void addPolluteDetail(final AppCompatActivity activity,
                                 final List<SonDetail> sonList,
                                 final List<String> listUnit) {


        // Closes a still-visible earlier dialog so that only one detail form is open at a time.
        if (dialogDetail != null && dialogDetail.isVisible())
            dialogDetail.dismiss();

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
                        // Names are added in the same order as sonList, so spinner index i always
                        // maps back to sonList.get(i); the confirm handler relies on this.
                        List  list =  new ArrayList<String>();
                        for (int i = 0; i < sonList.size(); i++) {
                            list.add(sonList.get(i).getSubdivision());
                        }
                        final NiceSpinner spType = (NiceSpinner) viewHolder.getView(R.id.et_sewage_type);
                        NiceSpinner spUnit = (NiceSpinner) viewHolder.getView(R.id.sp_unit);
                        NiceSpinner etDangerUnit = (NiceSpinner) viewHolder.getView(R.id.et_danger_unit);

                        //危险单位
                        ArrayAdapter<String> adapterUnit = new ArrayAdapter<String>(activity,
                                android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etDangerUnit.setAdapter(adapterUnit);
                        etDangerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        //类型
                        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(activity,
                                android.R.layout.simple_spinner_item, list);
                        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spType.setAdapter(adapterType);
                        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                Object selectedItem ;
                                // The index comes from the spinner rather than from the callback
                                // argument. The oil section is shown only when the subdivision
                                // contains 残油 or 油污水; otherwise it is hidden.
                                int pos=spType.getSelectedIndex();
                                selectedItem= sonList.get(pos);
                                String subdivision = ((SonDetail) selectedItem).getSubdivision();
                                if (subdivision != null && (subdivision.contains("残油") || subdivision.contains("油污水"))) {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                }else {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        // Applies the oil rule once to the item selected when the dialog binds,
                        // before the user picks anything. This branch only shows the section,
                        // otherwise leaving the layout's own visibility in place; -1 means nothing
                        // is selected.
                        SonDetail selectedItem;
                        int pos = spType.getSelectedIndex();
                        if(pos!=-1){
                            selectedItem =  sonList.get(pos);
                            String subdivision = selectedItem.getSubdivision();
                            if (subdivision != null && (subdivision.contains("残油") || subdivision.contains("油污水"))) {
                                viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }

                        //排放量单位
                        ArrayAdapter<String> adapterSpUnit = new ArrayAdapter<String>(activity,
                                android.R.layout.simple_spinner_item, listUnit);
                        adapterSpUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spUnit.setAdapter(adapterSpUnit);
                        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    @SuppressWarnings("ConstantConditions")
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Confirm checks, in order: quantity, amount unit, concentration when the
                        // oil section is visible, then pollutant type. The first failure shows a
                        // message and returns, leaving the dialog open.
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                //初始化PolluteDetailBean 提交数值准备
                                String sewageNumStr = ((EditText) viewHolder.getView(R.id.et_sewage_num)).getText().toString().trim();
                                // The quantity must pass isNumber2 because it is parsed with
                                // BigDecimal when the PolluteDetail is built.
                                if (!StringUtils.isNumber2(sewageNumStr)) {
                                    iView.showMsgDialog( "请输入有效的数量");
                                    return;
                                }
                                int posUnit = ((NiceSpinner) viewHolder.getView(R.id.sp_unit)).getSelectedIndex();
                                if (posUnit ==-1) {
                                    iView.showMsgDialog("请选择污染物单位");
                                    return;
                                }
                                // posUnit has been checked for -1 just above, so it indexes
                                // listUnit directly.
                                String unit=listUnit.get(posUnit);
                                String danger;
                                // Concentration is validated only while the oil section is
                                // visible; otherwise an empty string is sent.
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    danger = ((EditText) viewHolder.getView(R.id.et_Degrees)).getText().toString().trim();
                                    if (!StringUtils.isNumber2(danger)) {
                                        iView.showMsgDialog( "请输入有效的浓度");
                                        return;
                                    }
                                } else {
                                    danger = "";
                                }

                                // The danger unit is optional and stays null when nothing is
                                // selected in its spinner.
                                String dangerUnit = null;
                                int dangerUnitPos =((NiceSpinner) viewHolder.getView(R.id.et_danger_unit)).getSelectedIndex();
                                if (dangerUnitPos != -1) {
                                    dangerUnit = listUnit.get(dangerUnitPos);
                                }
                                SonDetail ve = null;
                                int spSewagePos = ((NiceSpinner) viewHolder.getView(R.id.et_sewage_type)).getSelectedIndex();
                                if (spSewagePos != -1) {
                                    ve = sonList.get(spSewagePos);
                                }
                                if (ve == null) {
                                    iView.showMsgDialog("请选择污染物类型");
                                    return;
                                }
                                // The et_danger_num text is passed without validation and may be
                                // empty.
                                String startedAndEndPort = ((EditText) viewHolder.getView(R.id.et_danger_num)).getText().toString().trim();
                                // Argument order is amount, pollution code, concentration,
                                // et_danger_num text, amount unit, subdivision name and danger
                                // unit. The amount goes through BigDecimal, so "12.50" becomes
                                // 12.5.
                                PolluteDetail polluteDetail = new PolluteDetail(
                                        new BigDecimal(sewageNumStr).doubleValue(),
                                        ve.getPollution_code(),
                                        danger,
                                        startedAndEndPort,
                                        unit,
                                        ve.getSubdivision(),
                                        dangerUnit
                                );
                                // The dialog is dismissed only after a detail has been handed to
                                // the view.
                                iView.addOneDetail(polluteDetail);
                                tDialog.dismiss();
                                break;
                            // Both close controls dismiss without building or sending a detail.
                            case R.id.iv_close_1:
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
       // Called on the dialog after show(); DialogFragment.setCancelable(false) turns off
       // cancelling by the back key.
       dialogDetail .setCancelable(false);
    }

    /**
     * 判断字符串是否能转化为对象
     */
    public JSONObject isJsonOBJ(String data) {
        // Any parse failure returns null, including a null input or a JSON array text such as
        // "[1]".
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Activity退出时调用
     */
    public void onDestroy() {
        // Pending requests tagged with this presenter are cancelled, and the remaining callbacks
        // check iView before using it.
        OkGo.getInstance().cancelTag(this);
        // After this, the callbacks that test iView do nothing.
        iView = null;
    }

    /**
     * 查看中转 是否可以领取
     * type  污染物类型 eleId  对应污染物id
     */
    public void queryIsFree(String type, Long liId) {
        // An id of -1 is reported straight back as checkIsFree(-1) without sending a request.
        iView.showLoading();
        if (liId == -1) {
            iView.checkIsFree(-1L);
            return;
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("eleId", liId);

        // iView is cast to Activity, so the view implementation must be an Activity or this throws
        // ClassCastException.
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(((Activity) iView), URLUtilP.GetPolicy_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject jsonTemp, String s) {
                if (iView == null) return;
                // A missing JSON object is reported as -1, the same result as having no sheet.
                if (jsonTemp == null) {
                   iView.checkIsFree(-1L);
                   iView.hideLoading();
                    return;
                }
                long sheetId = -1;
                try {
                    int code = jsonTemp.getInt("code");
                    // String.valueOf on a JSON null yields "null", so a null data value is
                    // skipped. For example, {"code": OK, "data": null} gives -1, while data 57
                    // gives 57.
                    if (CodeEnum.CODE_0K.getType() == code && jsonTemp.has("data") && !"null".equals(String.valueOf(jsonTemp.get("data")))) {
                        sheetId = jsonTemp.getLong("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // The finally block reports sheetId whether or not parsing succeeded, so the
                    // view always gets a result and loading is hidden.
                    iView.checkIsFree(sheetId);
                    iView.hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only hides loading; no message is shown and checkIsFree is not
                // called.
                if (iView!=null){
                    iView.hideLoading();
                }
            }

            @Override
            public void onFinish() {

            }



        }));
    }
}
