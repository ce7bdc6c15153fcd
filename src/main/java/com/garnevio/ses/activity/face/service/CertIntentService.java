/*
 * Runs in the background to look up a person's certificates by ID card number and cache the
 * unexpired ones in Constants.MATCH_CERTS_MAP under that number. onHandleIntent reads the number
 * from the "idcard" extra and sends the inland query. When that query yields no certificates, a
 * second query is sent with the same number. Each response array is turned into beans with Gson,
 * and those whose expiry date is still ahead become CommonCert entries keyed by position. Failed
 * requests store nothing, so callers learn the outcome only through the map.
 */
package com.garnevio.ses.activity.face.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.cert.CommonCert;
import com.garnevio.ses.domain.cert.CrewCert;
import com.garnevio.ses.domain.cert.SeaCrewCert;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CertIntentService extends IntentService {

  public CertIntentService() {
    // The name given to super is used for the worker thread on which IntentService calls
    // onHandleIntent.
    super("myIntentService");

  }

  @Override protected void onHandleIntent(Intent intent) {//重写onHandleIntent方法
    // Callers must put the ID card number under the "idcard" extra; the extras bundle is read here
    // without a null check.
    Bundle bundle = intent.getExtras();
    //获得intent内容
    String idcardno = bundle.getString("idcard");
    //查询内检证书信息
    queryInLandCertsByCardNo(idcardno);
  }

  @Override public void onCreate() {
    // The three lifecycle overrides only log with the same tag and then defer to IntentService.
    Log.i("myIntentService", "onCreate");
    super.onCreate();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    Log.i("myIntentService", "onStartCommand");
    return super.onStartCommand(intent, flags, startId);
  }

  @Override public void onDestroy() {
    Log.i("myIntentService", "onDestroy");
    super.onDestroy();
  }

  /**
   * 产生当前日期
   *
   * @return 当前日期
   */
  private String getNowDate() {
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // The output has the shape yyyy-MM-ddTHH:mm:ss+08. The space becomes a literal T and the text
    // "+08" is appended as is, while the time itself comes from the device's default zone.
    return sdf.format(date).replace(" ", "T") + "+08";
  }

  /**
   * 判断日期是否有效或过期
   *
   * @param dueDate 失效日期
   * @return true 日期有效，false 日期过期
   */
  public static boolean checkExpiryDate(String dueDate) {
    try {
      // dueDate is expected as yyyy-MM-ddTHH:mm:ss with a literal T. parse(String) need not
      // consume the whole text, so a trailing suffix after the seconds is left unread, and the
      // time is read in the default zone.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      Date nowDatetime = sdf.parse(dueDate);
      // The parsed date is converted to its toString text and parsed again with a UK-locale
      // pattern matching that text; only this second result is compared with the current time.
      Date parsedDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK).parse(nowDatetime.toString());
      Date date = new Date();
      // Only a due date strictly later than now counts as valid. An equal or earlier date, or text
      // that fails to parse, falls through to false.
      if (parsedDate.getTime() > date.getTime()) {
        return true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 通过身份证号查询对应的内检员证书
   *
   * @param idcardno 身份证号
   */
  public void queryInLandCertsByCardNo(final String idcardno) {
    HttpHeaders header = new HttpHeaders();
    HttpParams params = new HttpParams();
    // The number is sent as the request parameter "idcardno".
    params.put("idcardno", idcardno);
    OkGoUtils.getStringCallback(header, params,
        new OkGoUtils.RequestOption(this, URLUtil.MATCH_InlandCrewByIdCardAndCretNo, new IDoHttp() {
          @Override public void onSuccess(JSONObject object, String message) {
            ArrayList<CrewCert> beanList = new ArrayList<>();
            if (object != null) {
              try {
                // The inland endpoint returns its certificates under "result", while the fallback
                // endpoint uses "data".
                if (object.has("result")) {
                  JSONArray jsonArray = object.getJSONArray("result");
                  if (jsonArray != null) {
                    //将json转换成数组形式的
                    Type listType = new TypeToken<ArrayList<CrewCert>>() {
                    }.getType();
                    try {
                      // If Gson throws, beanList stays the empty list created above, which leads
                      // to the fallback query.
                      beanList = new Gson().fromJson(jsonArray.toString(), listType);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              } finally {
                // Because this is a finally block, a response that is malformed or has no "result"
                // still reaches this check. For example, a missing key leaves beanList empty, and
                // the else branch sends the second query instead of the lookup ending here.
                if (beanList != null && beanList.size() != 0) {
                  HashMap<String, CommonCert> hashMap = new HashMap<>();
                  for (int i = 0; i < beanList.size(); i++) {
                    CrewCert crewkCert = beanList.get(i);
                    //判断证书是否过期
                    if (checkExpiryDate(crewkCert.getExpiryDate())) {
                      CommonCert part1 =
                          new CommonCert(crewkCert.getCertPosi(), crewkCert.getCertPosiName(), crewkCert.getIdCardNo(),
                              crewkCert.getName());
                      // Keyed by certPosi, so one person keeps one certificate per position.
                      hashMap.put(crewkCert.getCertPosi(), part1);
                    }
                  }
                  // This is stored even when every certificate has expired. For example, with two
                  // expired certificates an empty map is saved and no fallback request is made.
                  Constants.MATCH_CERTS_MAP.put(idcardno, hashMap);
                } else {
                  querygetCompcertCertsByCardNo(idcardno);
                }
              }
            }
          }

          // On a failed request nothing is written, so the map keeps no entry for this number.
          @Override public void onError(Response<String> response) {

          }

          @Override public void onFinish() {

          }

          @Override public void onStart(Request<String, ? extends Request> request) {

          }
        }));
  }

  /**
   * 通过身份证号获取所有证书
   */
  private void querygetCompcertCertsByCardNo(final String idcardno) {
    HttpHeaders header = new HttpHeaders();
    HttpParams params = new HttpParams();
    params.put("idcardno", idcardno);
    OkGoUtils.getStringCallback(header, params,
        new OkGoUtils.RequestOption(this, URLUtil.MATCH_getCompcert, new IDoHttp() {
          @Override public void onSuccess(JSONObject object, String message) {
            ArrayList<SeaCrewCert> beanList = new ArrayList<>();
            if (object != null) {
              try {
                if (object.has("data")) {
                  JSONArray jsonArray = object.getJSONArray("data");
                  if (jsonArray != null) {
                    //将json转换成数组形式的
                    Type listType = new TypeToken<ArrayList<SeaCrewCert>>() {
                    }.getType();
                    try {
                      beanList = new Gson().fromJson(jsonArray.toString(), listType);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              } finally {
                // The same expiry filter and per-position map are built here as in the inland
                // query.
                if (beanList != null && beanList.size() != 0) {
                  HashMap<String, CommonCert> hashMap = new HashMap<>();
                  //遍历数组
                  for (int i = 0; i < beanList.size(); i++) {
                    SeaCrewCert crewkCert = beanList.get(i);
                    //判断证书是否过期
                    if (checkExpiryDate(crewkCert.getExpiryDate())) {
                      CommonCert part1 =
                          new CommonCert(crewkCert.getCertPosi(), crewkCert.getCertPosiName(), crewkCert.getIdCardNo(),
                              crewkCert.getName());
                      // As in the inland query, these are keyed by certPosi, so one person can
                      // keep one certificate per position.
                      hashMap.put(crewkCert.getCertPosi(), part1);
                    }
                  }
                  Constants.MATCH_CERTS_MAP.put(idcardno, hashMap);
                } else {
                  // An empty map records that both lookups finished without certificates, unlike a
                  // failed request, which leaves no entry at all.
                  Constants.MATCH_CERTS_MAP.put(idcardno, new HashMap<String, CommonCert>());
                }
              }
            }
          }

          @Override public void onError(Response<String> response) {

          }

          @Override public void onFinish() {

          }

          @Override public void onStart(Request<String, ? extends Request> request) {

          }
        }));
  }
}
