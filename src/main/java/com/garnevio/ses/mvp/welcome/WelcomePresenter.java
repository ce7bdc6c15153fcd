/*
 * Logs users into two services and fetches startup data, storing the results in static Constants
 * fields that other code reads later. loginOilService posts the plain credentials and keeps the
 * returned token. loginReportService sends an AES-encrypted password, parses a LoginUser, and
 * fills the session constants according to the user type before calling loginSuccess.
 * checkGeomUnAllVersion and queryShipRegInfo only update Constants and never report success to the
 * view. onDestroy cancels the requests tagged with this presenter and drops the view.
 */
package com.garnevio.ses.mvp.welcome;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.garnevio.ses.domain.LoginUser;
import com.garnevio.ses.domain.reg.CyxRegShip;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.utils.common.AESUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomePresenter {

	/**
	 * Receives login outcomes; it is set to null by onDestroy.
	 */
	private IWelcomeView loginView;

	public WelcomePresenter(IWelcomeView loginView) {
		this.loginView = loginView;
	}

	/**
	 * 登录石油接口
	 * 
	 * @param phone 用户名
	 * @param password 密码
	 */
	public void loginOilService(final String phone, final String password) {
		String Url = URLUtil.Buyer_Login_URL;
		HttpParams params = new HttpParams();
		// Both credentials go as plain form fields in a POST.
		params.put("connectName", phone);
		params.put("connectPwd", password);
		System.out.println("开始="+new Date().toString());
		OkGo.<String>post(Url).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				// Marks the reply as handled; when it stays false, the server's "msg" is shown
				// only if the reply has one.
				boolean result=false;
				try {
					JSONObject json = new JSONObject(response.body().toString());
					String code = json.optString("code");
					
					// Code "1" counts as success only when "data" holds a token; the token, phone
					// and password are stored in Constants before loginSuccess, so the view can
					// read them.
					if("1".equals(code)){
						JSONObject childJSON=null;
						if(json.has("data")){
							childJSON = json.getJSONObject("data");
						}
						if (childJSON != null && childJSON.has("token")) {
							Constants.LOGIN__EASYOIL_TOKEN = childJSON.getString("token");
							Constants.LOGIN_CONNECT_NAME = phone;
							Constants.LOGIN_PASSWORD = password;
							loginView.loginSuccess(phone,password);
							result =true;
						} 
					}else if ("2".equals(code)){
						JSONObject childJSON = new JSONObject();
						if(json.has("data")){
							childJSON = json.getJSONObject("data");
						}
						result = true;
					} 
					if (!result) {
						if(json.has("msg")){
							String msg = json.getString("msg");
							loginView.showMessage(msg);
						}
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if(loginView != null){
					loginView.showMessage("网络故障");
					WelcomePresenter.this.hideLoading();
				}
			}
		});
	}
	
	
	
	/**
	 * 登录上报接口
	 * 
	 * @param useName 用户名
	 * @param password 密码
	 */
	public void loginReportService(final String useName, final String password) {
		// If encryption throws, the request is still sent with pwdAES left at its initial value.
		String pwdAES = "";
		try {
			pwdAES = AESUtil.Encrypt(password,AESUtil.key0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String Url = URLUtil.REPORT_LOGIN_URL;
		HttpParams params = new HttpParams();
		params.put("connectName", useName);
		params.put("pwd", pwdAES);
		
		System.out.println("开始="+new Date().toString());
		// A GET request carrying connectName and the encrypted pwd.
		OkGo.<String>get(Url).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				boolean result=false;
				// Unlike loginOilService, every unhandled reply shows a message, falling back to
				// this text when there is no "msg".
				String msg="登录失败";
				try {
					JSONObject json = new JSONObject(response.body().toString());
					String code = json.optString("code");
					// A timeout code ends the callback with no message and no login.
					if("1001".equals(code)){//登录超时，退出登录
						return;
					}
					
					if("1".equals(code)){
						JSONObject childJSON=null;
						if(json.has("data")){
							childJSON = json.getJSONObject("data");
						}
						if (childJSON != null) {
							// Set before the user type is checked, so a ship account lacking mmsi
							// or ship id ends with no loginSuccess and no message.
							result = true;
							LoginUser loginUser = new Gson().fromJson(childJSON.toString(), LoginUser.class);
							if(loginUser == null){
								return;
							}
							// Accounts matching LOGIN_user_type_YHY may log in without an MMSI; an
							// empty one keeps the previous BIND_SHIP_MMSI.
							if(Constants.LOGIN_user_type_YHY.equals(loginUser.getUser_type())){//油航员
								Constants.REPORT_LOGIN_TOKEN=loginUser.getAccessToken();
								Constants.LOGIN_USER=loginUser;
								Constants.VoyageReport_SHIP_NAME=loginUser.getShip_name();
								Constants.LOGIN_CONNECT_NAME=loginUser.getConnect_name();
								Constants.LOGIN_PASSWORD=password;
								Constants.LOGIN_user_type=loginUser.getUser_type();
								if(StringUtils.isStrNotEmpty(loginUser.getMmsi())){
									Constants.BIND_SHIP_MMSI=loginUser.getMmsi();
								}
								// Clears the voyage guid and both maps so the new session does not
								// inherit the previous session's voyage state.
								Constants.VoyageReport_guid="";
								Constants.needFinshMap=new HashMap<String, String>();
								Constants.hasFinishMap=new HashMap<String, String>();
								// Only this account type changes the navigation round distance.
								NavSetting.SETTING_ROUND_DISTANCE=Constants.YHY_ROUND_SHIP_DISTANCE;
								loginView.loginSuccess(useName,password);
							}else{//船
								// All other account types must have both an MMSI and a ship id, or
								// nothing is stored.
								if(StringUtils.isStrNotEmpty(loginUser.getMmsi()) && StringUtils.isStrNotEmpty(loginUser.getShip_id())){
									Constants.REPORT_LOGIN_TOKEN=loginUser.getAccessToken();
									Constants.LOGIN_USER=loginUser;
									Constants.VoyageReport_SHIP_NAME=loginUser.getShip_name();
									Constants.LOGIN_CONNECT_NAME=loginUser.getConnect_name();
									Constants.LOGIN_PASSWORD=password;
									Constants.LOGIN_user_type=loginUser.getUser_type();
									Constants.BIND_SHIP_MMSI=loginUser.getMmsi();
									Constants.VoyageReport_guid="";
									Constants.needFinshMap=new HashMap<String, String>();
									Constants.hasFinishMap=new HashMap<String, String>();
									loginView.loginSuccess(useName,password);
								}
							}
						} 
					}
					if (!result) {
						if(json.has("msg")){
							msg = json.getString("msg");
							
						}
						loginView.showMessage(msg);
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if(loginView != null){
					loginView.showMessage("网络故障");
					WelcomePresenter.this.hideLoading();
				}
			}
		});
	}
	
	/**
	 * 查询GEOM_UN_ALL基础图层是否最新的一个版本
	 */
	public void checkGeomUnAllVersion() {
		String Url = URLUtil.CheckGeomUnAllVersion_URL;
		HttpParams params = new HttpParams();
		System.out.println("开始="+new Date().toString());
		OkGo.<String>post(Url).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					// Takes no parameters; Constants.GEOM_UN_ALL_VERSION changes only when the
					// code is "1" and "version" is present, and a non-integer value ends in the
					// JSONException catch.
					JSONObject json = new JSONObject(response.body().toString());
					String code = json.optString("code");
					
					if("1".equals(code)){
						if(json.has("version")){
							Constants.GEOM_UN_ALL_VERSION=json.getInt("version");
						}
					} 
					
				} catch (JSONException e) {
					
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if(loginView != null){
					loginView.showMessage("网络故障");
					WelcomePresenter.this.hideLoading();
				}
			}
		});
	}
	
	/**
	 * 查询船的注册信息
	 */
	public void queryShipRegInfo() {
		String Url = URLUtil.GetShipRegInfo_URL;
		HttpParams params = new HttpParams();
		System.out.println("开始="+new Date().toString());
		// The device id is sent as "imei", and a "1" reply's data is parsed with fastjson into
		// Constants.CYX_REG_SHIP.
		params.put("imei", MapSource.deviceId);
		OkGo.<String>get(Url).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					JSONObject json = new JSONObject(response.body().toString());
					String code = json.optString("code");
					
					if("1".equals(code)){
						if(json.has("data")){
							Constants.CYX_REG_SHIP = JSON.parseObject(json.getJSONObject("data").toString(), CyxRegShip.class);
							
						}
					} 
					
				} catch (JSONException e) {
					
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Response<String> response) {
				// A network failure is not reported to the view here.
				super.onError(response);
			}
		});
	}

	public void onDestroy() {
		// Cancels the requests OkGo holds under this presenter's tag before the view reference is
		// dropped.
		OkGo.getInstance().cancelTag(this);
		loginView = null;
	}
	
	private void hideLoading(){
		
	}

}
