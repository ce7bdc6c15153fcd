/*
 * Takes a random code typed by the user, sends it encrypted with the orgId to a remote endpoint,
 * and on an ok reply replaces the main frame with a Frag_FenLiu_Info built from the returned data.
 * The click handler builds the request on the UI side and calls search. search posts the request
 * on a worker thread and reports back to handler through one Message. In that Message, arg1 of 1
 * means success with the data object in obj; otherwise obj holds an error text. The dialog field
 * is shared: the click handler creates and shows it, and handleMessage dismisses it.
 */
package com.garnevio.ses.module.transit.hxsystem.module.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.R;
import com.garnevio.ses.module.transit.hxsystem.module.util.Cryptos;
import com.garnevio.ses.module.transit.hxsystem.module.util.HttpUrlUtil;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class Frag_FenLiu_Info_Search extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the arguments Bundle rather than only in fields, so they survive the
     * framework recreating the fragment; onCreate reads them back.
     */
    public static Frag_FenLiu_Info_Search newInstance(String param1, String param2) {
        Frag_FenLiu_Info_Search fragment = new Frag_FenLiu_Info_Search();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public Frag_FenLiu_Info_Search(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_hx_fenliu_info_search, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView)getActivity().findViewById(R.id.btn_hx_Search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txtRandomCode=getActivity().findViewById(R.id.txt_hx_RandomCode);
                // Only a literally empty field is refused; a code made of spaces is sent as is.
                if(txtRandomCode.getText().toString().equals("")){
                    Toast.makeText(getContext(),"请输入核销随机码",Toast.LENGTH_LONG).show();
                }else{
                    try {
                        dialog=new ProgressDialog(getContext());
                        dialog.setTitle("提示");
                        dialog.setMessage("处理中，请等待.......");
                        // Not cancelable, so the dialog stays up until handleMessage dismisses it
                        // after the worker thread reports back.
                        dialog.setCancelable(false);
                        dialog.show();
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
                        // Missing preferences fall back to BASE_URL plus the remote path, and to
                        // an empty orgId.
                        String sUrl=sharedPreferences.getString("remoteURL",com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/hx/remote").toString();
                        String sOrgId=sharedPreferences.getString("orgId","").toString();
                        //组背景数据
                        JSONObject jsonObj=new JSONObject();
                        jsonObj.put("randomCode",txtRandomCode.getText().toString());
                        jsonObj.put("orgId",sOrgId);
                        // The inner JSON with randomCode and orgId is AES-encrypted and
                        // Base64-encoded, then carried as the string value of args in an outer
                        // envelope, e.g.
                        // {"className":"BulkDiversionBusiness","method":"getInShipData","args":"<base64>"}.
                        String sJsonParam=Cryptos.aesEncryptByBase64(jsonObj.toJSONString(),"AES_KEY_PLACEHOLDER");
                        JSONObject postDate=new JSONObject();
                        postDate.put("className","BulkDiversionBusiness");
                        postDate.put("method","getInShipData");
                        postDate.put("args",sJsonParam);
                        search(sUrl, postDate.toJSONString());
                    }catch (Exception ex){
                        Toast.makeText(getContext(),ex.getMessage().toString(),Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    ProgressDialog dialog;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment, normally
     * the main thread, so messages sent from search's worker thread are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips dismissing and navigating once the fragment is detached, since getActivity()
            // is then null.
            if (getActivity() == null) return;
            dialog.dismiss();
            // arg1 is 1 only when the reply's state was ok; obj is then the data object, otherwise
            // an error string.
            if (msg.arg1 == 1) {
                //成功
                JSONObject jsonObj= (JSONObject) msg.obj;
                FragmentTransaction ft=getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.MainActivity_FrameLayout,new Frag_FenLiu_Info(1,1,jsonObj,null));
                ft.commit();
            }else{
                //错误
                Toast.makeText(getContext(),msg.obj.toString(),Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Posts on a new thread because Android refuses network calls on the main thread. Each call
     * reports exactly one Message, for one of these outcomes: IOException, empty reply, a 500
     * page, unparsable or stateless JSON, state ok, or any other state.
     */
    public void search(final String sURL, final String jsonContent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = 0;
                HttpUrlUtil httpUrl = new HttpUrlUtil();
                String _esponse = null;
                try {
                    _esponse = httpUrl.post(sURL, jsonContent);
                } catch (IOException e) {
                    msg.obj = "服务器端错误";
                    handler.sendMessage(msg);
                    return;
                }
                if (StringUtils.isNotEmpty(_esponse)) {
                    // A body containing the text of a 500 page is reported as a server error
                    // without being parsed.
                    if (_esponse.indexOf("500 Internal Server Error") == -1) {
                        JSONObject jsonObj;
                        try {
                            // A non-JSON body throws JSONException; mapping it to null routes it
                            // into the same error path as a reply lacking state.
                            jsonObj = JSONObject.parseObject(_esponse);
                        } catch (JSONException e) {
                            jsonObj = null;
                        }
                        if (jsonObj == null || jsonObj.getString("state") == null) {
                            msg.obj = "服务器端错误";
                            handler.sendMessage(msg);
                            return;
                        }
                        String _ResState=jsonObj.getString("state").toString();
                        if (_ResState.equals("ok")) {
                            msg.arg1 = 1;
                            // If the reply has no data member, obj is null, and that null is what
                            // handleMessage passes to Frag_FenLiu_Info.
                            msg.obj = jsonObj.getObject("data",JSONObject.class);
                            handler.sendMessage(msg);
                        } else {
                            // Any state other than ok shows the server's msg text as the error.
                            String sMsg=jsonObj.getString("msg");
                            msg.obj = sMsg;
                            handler.sendMessage(msg);
                        }

                    } else {
                        msg.obj = "服务器端错误：500";
                        handler.sendMessage(msg);
                    }

                } else {
                    msg.obj = "网络异常";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }
}
