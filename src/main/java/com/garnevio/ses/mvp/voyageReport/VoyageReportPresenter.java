/*
 * Connects a voyage-report screen to the reporting server through OkGo requests, each tagged with
 * this presenter and carrying Constants.REPORT_LOGIN_TOKEN as the accessToken header. Every reply
 * is parsed as JSON, and its "code" field decides the outcome: "1001" shows the timeout message
 * and calls loginTimeOUT, "1" passes the data on to the view, and other codes are either ignored
 * or reported as a message. Results return only through IVoyageView callbacks, and each onError
 * shows a network-failure message. toSubmit starts the ship-info save and the voyage post back to
 * back without waiting between them, and stores a returned guid in Constants.VoyageReport_guid.
 */
package com.garnevio.ses.mvp.voyageReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.report.ReportArea;
import com.garnevio.ses.domain.report.ShipBaseInfoBean;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoyageReportPresenter {

    /**
     * Receives every result; onDestroy sets it to null, and only the onError handlers of toSubmit
     * and toSaveShipInfo check for that.
     */
    private IVoyageView iView;

    public VoyageReportPresenter(IVoyageView iView) {
        this.iView = iView;
    }

    /**
     * 获取区域 
     */
    public void getDictByArea() {
        // The area request sends no query parameters, only the token header; this method never
        // calls showLoading itself, but it still hides loading in finally.
        HttpHeaders headers = new HttpHeaders();
		headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
		HttpParams params = new HttpParams();
        OkGo.<String>get(URLUtil.GetArea_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body();
                    if (res != null && !"".equals(res)) {
                        JSONObject json = new JSONObject(res);
                        String code = json.optString("code");
                        if("1001".equals(code)){//登录超时，退出登录
			        	iView.showMessage("登录超时，退出登录");
			        	iView.loginTimeOUT();
					}else{
						// Starts empty, so a reply with a non-"1" code or without "data" leaves
						// nothing to show.
						ArrayList<ReportArea> areaList = new ArrayList<ReportArea>();
						if("1".equals(code) && json.has("data")){
							JSONArray jsa = json.getJSONArray("data");
							if (jsa != null) {
								Type listType = new TypeToken<ArrayList<ReportArea>>() {
								}.getType();
								// If Gson fails, the error is swallowed and areaList keeps its
								// empty value, so the spinner is left untouched.
								try {
									areaList = new Gson().fromJson(jsa.toString(), listType);
								} catch (Exception e) {

								}
							}
						}
						
						// The spinner is initialised only when at least one area was parsed.
						if (areaList != null && areaList.size() > 0) {
							iView.initAreaSpinner(areaList);
						}
					}
                }

            } catch (
                    JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every parsed path, including the timeout path and a JSONException.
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
     * 获取船基本信息
     */
    public void getShipBaseInfo() {
        HttpHeaders headers = new HttpHeaders();
		headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
		HttpParams params = new HttpParams();
        OkGo.<String>get(URLUtil.GetShipBaseInfo_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body();
                    if (res != null && !"".equals(res)) {
                        JSONObject json = new JSONObject(res);
                        String code = json.optString("code");
                        if("1001".equals(code)){//登录超时，退出登录
			        	iView.showMessage("登录超时，退出登录");
			        	iView.loginTimeOUT();
					}else{
						// Follows the same flow as getDictByArea, but "data" must be a single
						// object; if it is not, getJSONObject throws and the outer catch handles
						// it.
						if("1".equals(code) && json.has("data")){
							JSONObject childJSON = json.getJSONObject("data");
							if (childJSON != null) {
								Type childType = new TypeToken<ShipBaseInfoBean>() {
								}.getType();
								try {
									ShipBaseInfoBean shipBaseInfo = new Gson().fromJson(childJSON.toString(), childType);
									// The view hears nothing when the code is not "1", when "data"
									// is absent, or when Gson fails.
									if(shipBaseInfo != null){
										iView.initBaseInfo(shipBaseInfo);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
                }

            } catch (
                    JSONException e) {
                e.printStackTrace();
            } finally {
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
     * 根据MMSI获取船舶信息
     */
    public void getShipInfoByMmsi() {
    	// With no bound MMSI, no request is made and the view gets no callback at all.
    	if(StringUtils.isStrEmpty(Constants.BIND_SHIP_MMSI)){
    		return;
    	}
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        // The bound MMSI is the only query parameter.
        params.put("mmsi", Constants.BIND_SHIP_MMSI);
        OkGo.<String>get(URLUtil.REPORT_SHIPINFO_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            	// Declared outside the try so that finally can pass it to the view; it stays null
            	// on the timeout path, on a non-"1" code and on a parse error.
            	JSONObject childJSON=null;
                try {
                    String res = response.body();
                    if (res != null && !"".equals(res)) {
                        JSONObject json = new JSONObject(res);
                        System.out.println("getShipInfoByMmsi="+res);
                        String code = json.optString("code");
                        if("1001".equals(code)){//登录超时，退出登录
			        	iView.showMessage("登录超时，退出登录");
			        	iView.loginTimeOUT();
					}else{
						// Only a "1" reply that has a "data" entry yields a ship object.
						if("1".equals(code) && json.has("data") && json.get("data") != null){
							System.out.println("-----------111");
							childJSON = json.getJSONObject("data");
						}
					}
                }

            } catch (
                    JSONException e) {
                e.printStackTrace();
            } finally {
            	// the view is always notified, with null when no ship data was obtained
            	iView.initShipInfoByMmsi(childJSON);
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
     * The ship-info save is fired first and not awaited, so its error message can arrive before or
     * after the submit result; only the voyage post shows and hides loading.
     */
    public void toSubmit(HttpParams params,HttpParams shipInfoParams) {
    	System.out.println("EvoyageReport_URL="+params.toString());
    	toSaveShipInfo(shipInfoParams);
		iView.showLoading();
		HttpHeaders headers = new HttpHeaders();
		headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
		// The caller's params are posted as they are, with only the token header added.
		OkGo.<String>post(URLUtil.EvoyageReport_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String res = response.body();
					if (res != null && !"".equals(res)) {
						JSONObject json = new JSONObject(res);
						String code = json.optString("code");
						if("1001".equals(code)){//登录超时，退出登录
				        	iView.showMessage("登录超时，退出登录");
				        	iView.loginTimeOUT();
						}else{
							if("1".equals(code)){
								// An empty guid leaves the previous Constants.VoyageReport_guid in
								// place, and submitSuccess is still called.
								String guidStr = json.optString("guid");
								if(StringUtils.isStrNotEmpty(guidStr)){
									Constants.VoyageReport_guid = guidStr;
								}
								iView.submitSuccess();
							}else{
								// This default failure text is replaced by the server's "msg" when
								// that is present and non-empty.
								String msg = "发起航次失败";
								if(json.has("msg")){
									String msg1 = json.getString("msg");
									if(StringUtils.isStrNotEmpty(msg1)){
										msg=msg1;
									}
								}
								iView.showMessage(msg);
							}
						}
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON is reported as a failed voyage start.
					iView.showMessage("发起航次失败");
					e.printStackTrace();
				} finally {
					iView.hideLoading();
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if(iView != null){
					iView.hideLoading();
					iView.showMessage("网络故障");
				}
			}
		});
	}

	/**
	 * Detaches the view so callbacks that check for null skip it.
	 */
	public void onDestroy() {
		iView = null;
	}

	/**
	 * Returns the attached view, which is null after onDestroy.
	 */
	public IVoyageView getMainView() {
		return iView;
	}
	
	
	/**
	 * 保存船基本信息
	 */
	public void toSaveShipInfo(HttpParams params) {
		// Success is silent; only a code other than "1" or "1001" is reported, using the server's
		// "msg" when it is non-empty. Loading state is not touched here, because toSubmit manages
		// it.
		HttpHeaders headers = new HttpHeaders();
		headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
		OkGo.<String>post(URLUtil.REPORT_UP_SHIPINFO_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String res = response.body();
					if (res != null && !"".equals(res)) {
						JSONObject json = new JSONObject(res);
						String code = json.optString("code");
						if("1001".equals(code)){//登录超时，退出登录
							iView.showMessage("登录超时，退出登录");
							iView.loginTimeOUT();
						}else{
							if(!"1".equals(code)){
								String msg = "保存船舶信息出错";
								if(json.has("msg")){
									String msg1 = json.getString("msg");
									if(StringUtils.isStrNotEmpty(msg1)){
										msg=msg1;
									}
								}
								iView.showMessage(msg);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if(iView != null){
					iView.showMessage("网络故障");
				}
			}
		});
	}
	
}
