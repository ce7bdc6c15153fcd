/*
 * Runs a login screen that uses a phone number and an SMS code. Tapping the countdown label checks
 * that the phone text is 11 characters, starts a 20-second countdown driven by mCountHandler,
 * encrypts the number with AesUtil and posts it to URLUtil.uSendMessage. Tapping login checks the
 * number and the typed code, encrypts the number the same way and posts both to URLUtil.uLogin.
 * Both requests carry ConstantsP.UToken in an accessToken header, show the loading view before
 * sending and hide it in both their success and error callbacks. A login reply with code 200 and a
 * data.userId stores that id in the private "user" preferences and replaces this screen with
 * NavActivity.
 */
package com.garnevio.ses.module.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.AesUtil;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedUserLoginActivity extends AppCompatActivity {

    /**
     * These view fields are filled in by UnifiedUserLoginActivity_ViewBinding when onCreate binds,
     * and set back to null when it unbinds.
     */
    TextView tvSecond;
    EditText etPhone;
    EditText etCard;
    EditText etCaptcha;
    EmptyView emptyView;
    /**
     * Seconds left in the resend countdown; mCountHandler lowers it by one per tick and puts it
     * back to 20 once it reaches 0.
     */
    private int countSeconds = 20;

    /**
     * Each message is one tick: while countSeconds is above 0 it decrements, shows the new value
     * and schedules the next tick one second later. For example, at 1 it shows "0s" and schedules
     * again; the next tick sees 0, resets to 20, shows the "request the code again" prompt and
     * schedules nothing more, which ends the chain.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                --countSeconds;
                tvSecond.setText(countSeconds + "s");
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countSeconds = 20;
                tvSecond.setText("请重新获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unified_user_login);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; before this call every view field is still null.
        ButterKnife.bind(this);
    }

    /**
     * 显示加载页面
     */
    public void showLoading() {
        // The null check covers calls made after unbind has cleared the field.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载页面
     */
    public void hideLoading() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Click target for both tv_login and tv_second; the binding class routes both buttons' clicks
     * here and the view id selects the branch.
     */
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                String u_phone = etPhone.getText().toString().trim();
                // Only the trimmed length is checked here, so any 11 characters pass; isMobileNO
                // is not called.
                if (u_phone.length() != 11) {
                    showTips("请输入正确得手机号");
                    return;
                }
                String code = etCaptcha.getText().toString().trim();
                // Any non-empty trimmed code is accepted and sent as typed.
                if (code.length() <= 0) {
                    showTips("请输入验证码");
                    return;
                }
                // The server receives the AES-encrypted phone string, not the digits, under the
                // "phone" key.
                String encyp = AesUtil.aesEncrypt(u_phone, "YOUR_AES_KEY_16B");
                ULogin(encyp, code);

                break;
            case R.id.tv_second:

                String phone = etPhone.getText().toString().trim();
                if (phone.length() != 11) {
                    showTips("请输入正确得手机号");
                    return;
                }
                // The countdown starts before the request is sent and runs whatever the server
                // replies.
                startCountBack();
                String encrypt = AesUtil.aesEncrypt(phone, "YOUR_AES_KEY_16B");
                Log.i("tag", "加密结果" + encrypt);
                // The decrypted value is only logged; USendMessage receives the encrypted string.
                String decrypt = AesUtil.aesDecrypt(encrypt, "YOUR_AES_KEY_16B");
                Log.i("tag", "解密结果" + decrypt);
                USendMessage(encrypt);

                break;
            default:
                break;
        }
    }

    /**
     * Shows a modal tip with the title "提示" (notice) and a single "知道了" (got it) button.
     */
    public void showTips(String tips) {
        AlertDialogUtil.showTipMsg(this, "提示", tips, "知道了");
    }

    /**
     * Accepts a fixed set of three-digit prefixes followed by exactly 8 digits, 11 characters in
     * all. For example, "13800000000" matches through 13[0-9] plus eight zeros, and "12800000000"
     * fails on its prefix.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^(13[0-9]|15([0-3]|[5-9])|14[5,7,9]|17[1,3,5,6,7,8]|18[0-9])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * Shows the current value at once, then posts the first tick with no delay, so the label moves
     * from "20s" to "19s" almost immediately and then counts down once per second.
     */
    private void startCountBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                tvSecond.setText(countSeconds + "s");
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Expects the already-encrypted phone. The empty HttpParams adds nothing; the payload is the
     * JSON body {"phone": ...} sent through upJson.
     */
    public void USendMessage(String u_phone) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", ConstantsP.UToken);
        HttpParams httpParams = new HttpParams();
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("phone", u_phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(URLUtil.uSendMessage).params(httpParams);
        request.headers(headers).upJson(jsonParams.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The failure text stays unless the body parses and its "code" equals 200. An
                // empty body, a missing code or a parse exception all leave "发送失败" (send failed),
                // and the finally block still shows the toast and hides the loader.
                String reString = "发送失败";
                try {
                    String body = response.body();
                    if (body != null && !"".equals(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("code")) {
                            int resultCode = jsonObject.getInt("code");
                            if (resultCode == 200) {
                                reString = "发送成功";
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Toast.makeText(UnifiedUserLoginActivity.this, reString, Toast.LENGTH_LONG).show();
                    hideLoading();
                }


            }

            @Override
            public void onError(Response<String> response) {
                // On a transport error only the loader is hidden; no toast is shown.
                super.onError(response);
                hideLoading();
            }
        });


    }

    /**
     * Sends the encrypted phone and the raw code as a JSON body.
     */
    public void ULogin(String u_phone, String code) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", ConstantsP.UToken);
        HttpParams httpParams = new HttpParams();
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("phone", u_phone);
            jsonParams.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(URLUtil.uLogin).params(httpParams);
        request.headers(headers).upJson(jsonParams.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The success text is chosen from code 200 alone. If data or userId is missing,
                // "登录成功" (login succeeded) is still shown but the screen stays open.
                String reString = "登录失败";
                try {
                    String body = response.body();
                    if (body != null && !"".equals(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("code")) {
                            int resultCode = jsonObject.getInt("code");
                            if (resultCode == 200) {
                                reString = "登录成功";

                                if (jsonObject.has("data")) {
                                    JSONObject jsonObt = jsonObject.getJSONObject("data");
                                    if (jsonObt.has("userId")) {
                                        String userId = jsonObt.getString("userId");
                                        Log.i("naj", "获取的用户id为：===" + userId);
                                        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE); //私有数据
                                        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                                        editor.putString("userId", userId);
                                        // commit writes synchronously, so the id is saved before
                                        // NavActivity is started.
                                        editor.commit();//提交修改
                                        Intent intent = new Intent(UnifiedUserLoginActivity.this, NavActivity.class);
                                        startActivity(intent);
                                        // Finishing removes the login screen, so Back from
                                        // NavActivity does not return here.
                                        finish();
                                    }
                                }


                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Toast.makeText(UnifiedUserLoginActivity.this, reString, Toast.LENGTH_LONG).show();
                    hideLoading();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
            }
        });


    }
}
