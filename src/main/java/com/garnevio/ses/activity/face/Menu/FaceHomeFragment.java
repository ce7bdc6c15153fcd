/*
 * Home menu fragment that fetches the signed-in crew member's records and routes each menu tap to
 * a follow-up screen, often through face recognition. When FaceMainActivity reports a card number,
 * initData starts a chain of GET requests: the crew record by ID card, then in parallel the report
 * status and the ship's region type, each stored in a field. Face entries first ask for a front or
 * back camera and check camera and storage permissions, then start a detection activity tagged
 * with an "office" code. Photos taken with TakePhoto come back through onActivityResult, are
 * rotated, compressed and uploaded by doSubmit. doSubmit saves the matched person and ship in
 * Constants and picks the next screen by office code.
 */
package com.garnevio.ses.activity.face.Menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapCircleThumbnail;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.EligibilitiesActivity;
import com.garnevio.ses.activity.face.Insight.EligibilityActivity;
import com.garnevio.ses.activity.face.Insight.OnClickEvent;
import com.garnevio.ses.activity.face.Insight.SearchShipActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckActivity;
import com.garnevio.ses.activity.face.Insight.UsePDFActivity;
import com.garnevio.ses.activity.face.Insight.credit.CreditActivity;
import com.garnevio.ses.activity.face.Insight.report.InOutReportActivity;
import com.garnevio.ses.activity.face.baiduface.FaceDetectExpActivity;
import com.garnevio.ses.activity.face.baiduface.FaceDetectExpBeforeActivity;
import com.garnevio.ses.activity.face.baiduface.utils.BitmapUtil;
import com.garnevio.ses.activity.face.baiduface.utils.ImageSaveUtil;
import com.garnevio.ses.activity.face.bean.ShipInfoBean;
import com.garnevio.ses.activity.face.crew.CrewMessActivity;
import com.garnevio.ses.activity.match.DoMatchPersonActivity;
import com.garnevio.ses.adapter.jcj.MenuBtnAdapter;
import com.garnevio.ses.adapter.jcj.NoticeAdapter;
import com.garnevio.ses.domain.face.Facelogin;
import com.garnevio.ses.domain.face.ShipReport;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.domain.match0.ReportCrewInfo;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.main.home.HomePresenter;
import com.garnevio.ses.module.main.home.IHomeView;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.bus.BusUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import static android.app.Activity.RESULT_OK;

/**
 * Lazy-loading fragment that also implements IHomeView, so its dialog and toast methods serve as
 * the view side of that interface; the network callbacks below write results into the fields
 * declared here.
 */
public class FaceHomeFragment extends BaseLazyFragment implements IHomeView {

    BootstrapCircleThumbnail bcircleUserlogo;
    TextView tvUserName;
    TextView tvIsship;
    LinearLayout llCrewRecognition;
    LinearLayout llUser;
    LinearLayout llUsername;
    LinearLayout llCrewCheck;
    LinearLayout llCrewRedit;
    LinearLayout llCrewLow;
    LinearLayout linearCredit;
    ImageView imgTest;
    /**
     * Reassigned by both bindLayout and onCreateView, so only the last ButterKnife binding is held
     * and released in onDestroy.
     */
    Unbinder unbinder = null;
    /**
     * onActivityResult tests the raw values 1 and 2 rather than these names; 1 is the value of
     * both REQUEST_DISMISSAL_FACE and REQUEST_TRACK_FACE, and 2 is REQUEST_CHECK_FACE.
     */
    private static final int REQUEST_CREW_FACE = 0;// 请求的Code值
    private static final int REQUEST_DISMISSAL_FACE = 1;// 请求的Code值
    private static final int REQUEST_CHECK_FACE = 2;// 请求的Code值
    private static final int REQUEST_TRACK_FACE = 1;
    /**
     * Written by TakePhoto before the camera starts and read back in onActivityResult to decode
     * the full-size capture, because the camera app writes to this URI instead of returning the
     * image in the result intent.
     */
    private Uri imageUri;

    /**
     * Request codes handed to TakePhoto; onActivityResult maps 10 to doSubmit with office "-1" and
     * 11 to office "-2". They differ from 0 to 2 and from CAMERA_RESULT, so the branches cannot
     * collide.
     */
    public static final int TAKE_PHOTO_CREW = 10;//船员注册拍照
    public static final int TAKE_PHOTO_INOUT = 11;//出入境报告拍照
    /**
     * Request code passed to EasyPermissions.requestPermissions whenever a face-recognition entry
     * finds a permission missing.
     */
    private static final int RC_APP_PERMISSIN = 10001;
    /**
     * Set to true once queryCrewInfo gets any answer, on success or on error, so it marks that the
     * lookup finished, not that it found anything.
     */
    private boolean queryBasic = false;
    /**
     * Host activity captured in bindLayout; dialogs, toasts and the DoMatchPersonActivity launch
     * all use it, and showRichTipDlg casts it to AppCompatActivity.
     */
    private Context mContent;
    private HomePresenter homePresenter;
    private NoticeAdapter adapter;
    private MenuBtnAdapter typeAdapter;
    /**
     * Null until queryCrewInfo returns. checkIsReported, qureyShipData, queryReportPersons and
     * queryStandRoles all stop when it is null, and it is sent as the "crewInfo" extra to
     * InOutReportActivity and DoMatchPersonActivity.
     */
    private ReportCrewInfo crewInfo = null;
    /**
     * At most one rich tip dialog is tracked; showRichTipDlg dismisses a visible one before
     * building the next.
     */
    private TDialog dialogRich;

    /**
     * Filled by queryReportPersons and queryStandRoles and passed on to DoMatchPersonActivity.
     * Both are fields, so a list from an earlier call survives when a later response does not
     * replace it.
     */
    ArrayList<MatchCrewInfo> nowCrewList = null;
    ArrayList<MatchRole> standCrewList = null;
    /**
     * When non-null, queryStandRoles adds its person id as the "logincard" extra.
     */
    Facelogin facelogin = null;
    /**
     * Every face-detection entry requires both permissions through EasyPermissions.hasPermissions;
     * if either is missing, both are requested with the rationale below and no activity starts.
     */
    final String[] permissoins = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * File path decoded into imgTest when a CAMERA_RESULT result arrives.
     */
    String mPhotoPath = null;
    /**
     * Report status from checkIsReported: -1 before any answer, 2 when returnCode is "400", 0 when
     * msg is "false" alongside a code, otherwise 1.
     */
    private int isRpoerted = -1;

    /**
     * Region type of the first ship record from qureyShipData; it stays null until that parse
     * succeeds and is forwarded to DoMatchPersonActivity as an extra.
     */
    private String SHIP_REGION_TYPE = null;
    public static final int CAMERA_RESULT = 8888;

    public FaceHomeFragment() {

    }

    /**
     * Inflates with a null parent, so the layout root's layout_* attributes are not resolved
     * against a container. The ButterKnife binding made here is later replaced by the one in
     * onCreateView.
     */
    @Override
    public View bindLayout(LayoutInflater inflater) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_facehome, null);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * The crew lookup runs only when FaceMainActivity already holds a card number. The Facelogin
     * built here carries just that id, and queryCrewInfo copies both its id and its name into
     * crewInfo.
     */
    @Override
    protected void initData() {
        if (FaceMainActivity.getCardNo() != null) {
            Facelogin fl = new Facelogin();
            fl.setPerson_id(FaceMainActivity.getCardNo());
            queryCrewInfo(fl);
        }
    }

    /**
     * The recognition tile goes through OnClickEvent built with 1000, whose singleClick receives
     * the tap and opens the camera-choice dialog.
     */
    @Override
    public void initView() {

        llCrewRecognition.setOnClickListener(new OnClickEvent(1000) {
            @Override
            public void singleClick(View v) {

                // Confirm ("前置识别") opens FaceDetectExpBeforeActivity and cancel ("后置识别") opens
                // FaceDetectExpActivity. Both pass office "-1", the same code that doSubmit routes
                // to CrewMessActivity.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("选择识别方式")
                        .setConfirmText("前置识别")
                        .setCancelText("后置识别")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Without both permissions the request is made and nothing starts,
                                // so the user has to tap again after granting.
                                if (EasyPermissions.hasPermissions(getActivity(), permissoins)) {//是否同意权限
                                    Intent intent = new Intent(getActivity(), FaceDetectExpBeforeActivity.class);

                                    intent.putExtra("office", "-1");
                                    startActivity(intent);

                                } else {
                                    EasyPermissions.requestPermissions(getActivity(), rationale, RC_APP_PERMISSIN, permissoins);
                                }

                                // The dialog closes in both branches, including when permissions
                                // were only requested.
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Same permission gate as the confirm button; only the target
                                // activity differs.
                                if (EasyPermissions.hasPermissions(getActivity(), permissoins)) {//是否同意权限
                                    Intent intent = new Intent(getActivity(), FaceDetectExpActivity.class);
                                    intent.putExtra("office", "-1");
                                    startActivity(intent);

                                } else {
                                    EasyPermissions.requestPermissions(getActivity(), rationale, RC_APP_PERMISSIN, permissoins);
                                }
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });


    }

    @Override
    public void loginTimeOUT() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the view binding and the presenter, each only when set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (homePresenter != null) {
            homePresenter.onDestroy();
        }
    }


    public void showLoading() {
    }

    public void hideLoading() {
    }

    /**
     * Modal tip with the fixed title "提示" and the single button "知道了"; showTips and showTipDlg
     * both end here.
     */
    @Override
    public void showTipDialog(String msg) {
        AlertDialogUtil.showTipMsg(mContent, "提示", msg, "知道了");
    }

    /**
     * Short toast through ToastUtil; network errors from queryCrewInfo use it.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }

    /**
     * BaseLazyFragment builds the view, and ButterKnife is then bound to it again, so unbinder now
     * refers to this binding.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Routes the menu taps by view id. The crew-check and dismissal entries repeat the front/back
     * camera dialog with office "3" and "4"; the other entries start an activity directly, some
     * with a "state" extra that the target reads.
     */
    @OnClick({R.id.linear_user, R.id.ll_crew_check, R.id.ll_crew_low, R.id.linear_Credit, R.id.ll_promise_book,
            R.id.ll_crew_dissmal, R.id.ll_qrCode, R.id.ll_inOut_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.linear_user:
                startActivity(new Intent(getActivity(), UsePDFActivity.class));
                break;
            // Identical flow to the recognition tile, but office "3" makes doSubmit require
            // Constants.shipInfoBean before opening SelfCheckActivity.
            case R.id.ll_crew_check:
                // 船员巡检
                new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("选择识别方式")
                        .setConfirmText("前置识别")
                        .setCancelText("后置识别")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (EasyPermissions.hasPermissions(getActivity(), permissoins)) {//是否同意权限
                                    Intent intent = new Intent(getActivity(), FaceDetectExpBeforeActivity.class);

                                    intent.putExtra("office", "3");
                                    startActivity(intent);

                                } else {
                                    // A denied permission leaves the dialog to close with no
                                    // detection started.
                                    EasyPermissions.requestPermissions(getActivity(), rationale, RC_APP_PERMISSIN, permissoins);
                                }

                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (EasyPermissions.hasPermissions(getActivity(), permissoins)) {//是否同意权限
                                    Intent intent = new Intent(getActivity(), FaceDetectExpActivity.class);
                                    intent.putExtra("office", "3");
                                    startActivity(intent);

                                } else {
                                    EasyPermissions.requestPermissions(getActivity(), rationale, RC_APP_PERMISSIN, permissoins);
                                }
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            // Office "4" makes doSubmit open EligibilitiesActivity with state "2" once a face is
            // matched.
            case R.id.ll_crew_dissmal:
                // 登离报到
                new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("选择识别方式")
                        .setConfirmText("前置识别")
                        .setCancelText("后置识别")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (EasyPermissions.hasPermissions(getActivity(), permissoins)) {//是否同意权限
                                    Intent intent = new Intent(getActivity(), FaceDetectExpBeforeActivity.class);

                                    intent.putExtra("office", "4");
                                    startActivity(intent);

                                } else {
                                    EasyPermissions.requestPermissions(getActivity(), rationale, RC_APP_PERMISSIN, permissoins);
                                }

                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (EasyPermissions.hasPermissions(getActivity(), permissoins)) {//是否同意权限
                                    Intent intent = new Intent(getActivity(), FaceDetectExpActivity.class);
                                    intent.putExtra("office", "4");
                                    startActivity(intent);

                                } else {
                                    EasyPermissions.requestPermissions(getActivity(), rationale, RC_APP_PERMISSIN, permissoins);
                                }
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.linear_Credit:
                startActivity(new Intent(getActivity(), CreditActivity.class));
                break;
            // EligibilityActivity opened with state "1"; the face path for office "4" reaches the
            // plural EligibilitiesActivity with state "2" instead.
            case R.id.ll_crew_low:
                // 船员登记
                Intent intent = new Intent(getActivity(), EligibilityActivity.class);
                intent.putExtra("state", "1");
                startActivity(intent);

                break;
            // The QR-scan and promise-book entries share SearchShipActivity; only the "state"
            // extra, "3" or "4", tells them apart.
            case R.id.ll_qrCode:
                // 扫一扫
                Intent sm = new Intent(getActivity(), SearchShipActivity.class);
                sm.putExtra("state", "3");
                startActivity(sm);
                break;
            case R.id.ll_promise_book:
                // 承诺书
                Intent ys = new Intent(getActivity(), SearchShipActivity.class);
                ys.putExtra("state", "4");
                startActivity(ys);
                break;
            // crewInfo is passed as it is, so it is still null if the lookup started in initData
            // has not returned or no card number was available.
            case R.id.ll_inOut_report:
                // 出入境报告
                startActivity(new Intent(getActivity(), InOutReportActivity.class).putExtra("crewInfo", crewInfo));
                break;


            default:
                break;

        }
    }

    /**
     * 拍摄照片
     */
    public void TakePhoto(int takePhotoCrew) {

        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
        String selectedDate = dateFormat.format(new java.util.Date(System.currentTimeMillis()));

        // A single fixed file, face.jpg in the external cache, is deleted and recreated on every
        // call, so each capture overwrites the last and no old image can be decoded. An
        // IOException is only printed, and the camera still starts.
        File outputImage = new File(getActivity().getExternalCacheDir(), "face.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.garnevio.ses.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }

        // With EXTRA_OUTPUT set, the camera writes the full image to imageUri, and the request
        // code passed in (TAKE_PHOTO_CREW or TAKE_PHOTO_INOUT) picks the branch in
        // onActivityResult.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, takePhotoCrew);
    }


    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is emitted literally, giving names shaped like IMG_yyyyMMdd_HHmmss.jpg.
        SimpleDateFormat parttern = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return parttern.format(date) + ".jpg";
    }


    /**
     * Results split into two groups. Codes 1 and 2 come from face collection: 1 with RESULT_OK
     * loads best_head.jpg and toasts success, and 2 does nothing. All other codes are camera
     * results, and the photo codes go through rotation, compression and upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("face", imageUri + "地址");

        if (requestCode == 1 || requestCode == 2) {
            if (requestCode == 1) {

                if (resultCode == RESULT_OK) {


                    ImageSaveUtil.loadCameraBitmap(getActivity(), "best_head.jpg");
                    Toast.makeText(getActivity(), "成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "采集图片失败", Toast.LENGTH_SHORT).show();

                }

            } else if (requestCode == 2) {//离线比对

            }

        } else {

            // This branch does not check resultCode, so a cancelled capture still decodes whatever
            // mPhotoPath names.
            if (requestCode == CAMERA_RESULT) {
                Bitmap bitmap = BitmapFactory.decodeFile(mPhotoPath, null);

                imgTest.setImageBitmap(bitmap);


            } else if (requestCode == TAKE_PHOTO_INOUT) {
                if (resultCode == RESULT_OK) {
                    try {
                        // Reading through the ContentResolver works for both the FileProvider
                        // content URI and the file URI that TakePhoto may have stored.
                        Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(imageUri));
                        Bitmap bm = null;
                        // A positive postRotate turns the image 90 degrees clockwise, and width
                        // and height swap; for example a 4000x3000 capture becomes 3000x4000. The
                        // true flag filters the result.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        // The compressed file becomes the multipart upload in doSubmit.
                        File mbm = BitmapUtil.compressImage(bm);

                        // Empty insert_state makes doSubmit refresh Constants.shipInfoBean from
                        // the response's "current" object, and office "-2" then opens
                        // InOutReportActivity.
                        doSubmit(mbm, "", "-2");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == TAKE_PHOTO_CREW) {//船员登记新界面
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(imageUri));
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        // Same rotate-and-compress steps as the report branch, with the rotated
                        // bitmap replacing the decoded one.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        File mbm = BitmapUtil.compressImage(bitmap);
                        // Office "-1" routes a successful match to CrewMessActivity with the name,
                        // id and base64 image.
                        doSubmit(mbm, "", "-1");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Both this and showTipDlg forward to showTipDialog, so every tip appears in the same modal
     * dialog.
     */
    private void showTips(String tips) {
        showTipDialog(tips);
    }


    private void showTipDlg(String title) {
        showTipDialog(title);
    }

    /**
     * msg： 判断字符串是否是json
     */
    public JSONObject isJson(String str) {
        // Any exception from parsing, not only JSONException, is turned into null, so callers get
        // either a parsed object or null.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }

    public void showRichTipDlg(final String text) {
        // Only a visible dialog is dismissed; a new dialog is built on every call whatever the old
        // state.
        if (dialogRich != null && dialogRich.isVisible()) {
            dialogRich.dismiss();
        }
        // Needs mContent to be an AppCompatActivity for its support FragmentManager. The dialog
        // takes 75% of the screen width and ignores taps outside it.
        dialogRich = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_tips)
                // 设置 dialog 宽度
                .setScreenWidthAspect(mContent, 0.75f)
                // 设置外部是否可点击
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // A missing tv_tip or bad HTML is only printed, so the dialog still
                        // appears, possibly without text.
                        try {
                            TextView tv_tip = (TextView) viewHolder.getView(R.id.tv_tip);
                            tv_tip.setText(Html.fromHtml(text));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        int viewId = view.getId();
                        // btn_ok is the only registered click target, so it is the one control
                        // that closes the dialog.
                        if (viewId == R.id.btn_ok) {
                            tDialog.dismiss();
                        }
                    }
                })
                .create();

        // With setCancelable(false) the back key cannot close it either, so btn_ok is the only way
        // out.
        dialogRich.setCancelable(false);
        dialogRich.show();
    }


    /**
     * 查询船员基础数据
     */
    public void queryCrewInfo(final Facelogin fl) {
        // Asks for the crew record by ID card. On success, result[0] becomes crewInfo, and the
        // finally block copies the caller's id and name into it before starting checkIsReported
        // and qureyShipData. On error those follow-ups never run.
        showLoading();
        //(1) 准备参数
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("idcardno", fl.getPerson_id());

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.MATCH_getNewCrewInfoByIdCard)//
                .params(params)
                .headers(headers)
                .tag(this)//
                .execute(new StringCallback() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void onSuccess(Response<String> aResponse) {
                        // Set before parsing, so it turns true even when the body cannot be
                        // parsed.
                        queryBasic = true;
                        // A fresh object is created before parsing. crewInfo is therefore non-null
                        // from here on, even with an empty result array or a parse failure, and
                        // the null checks in the follow-up calls pass.
                        crewInfo = new ReportCrewInfo();
                        try {
                            String sRecv = aResponse.body().toString();
                            JSONObject json = new JSONObject(sRecv.toString());
                            if (json != null) {
                                if (json.has("result")) {
                                    JSONArray jsonArray = json.getJSONArray("result");
                                    // Only the first element is used; any further records in
                                    // "result" are ignored.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        Type type = new TypeToken<ReportCrewInfo>() {
                                        }.getType();
                                        crewInfo = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), type);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();

                        } finally {

                            // From initData fl is never null. The id set there lands in selfCardNo
                            // whether or not the server returned a record.
                            if (null != fl) {
                                String personId = fl.getPerson_id();
                                String strName = fl.getName();

                                crewInfo.setSelfCardNo(personId);
                                crewInfo.setSelfName(strName);
                            }

                            // 是否已征报
                            checkIsReported();
                            // 船舶数据
                            qureyShipData();
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // crewInfo keeps its earlier value, null on the first call, and neither
                        // follow-up query runs.
                        super.onError(response);
                        queryBasic = true;
                        showMessage("网络故障!");
                        hideLoading();
                    }
                });


    }

    /**
     * 查询是否已征报
     */
    public void checkIsReported() {

        // Without a crew record a tip is shown and no request is sent.
        if (null == crewInfo) {
            showTipDlg("未查询船员信息");
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        //(1) 准备参数
        params.put("reportId", crewInfo.getREPORTID());
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.Match_isReport_URL)
                .headers(headers)
                .params(params)
                .tag(this)//
                .execute(new StringCallback() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void onSuccess(Response<String> aResponse) {

                        try {
                            String sRecv = aResponse.body().toString();
                            // An empty body leaves isRpoerted unchanged.
                            if (sRecv != null && !"".equals(sRecv)) {
                                System.out.println(sRecv);
                                JSONObject json = isJson(sRecv);
                                boolean isSucc = true;
                                String errCode = "-1";
                                if (json.has("code")) {
                                    String code = json.getInt("code") + "";
                                }
                                // msg counts only when code is also present. For example
                                // {"code":0,"msg":"false"} sets isSucc false and gives 0,
                                // {"msg":"false"} alone gives 1, and {"returnCode":"400"} gives 2
                                // whatever msg says.
                                if (json.has("code") && json.has("msg")) {
                                    String msg = json.getString("msg");
                                    if ("false".equals(msg)) {
                                        isSucc = false;
                                    }
                                }
                                if (json.has("returnCode")) {
                                    errCode = json.getString("returnCode");
                                }

                                // returnCode "400" takes precedence over the msg check.
                                if ("400".equals(errCode)) {

                                    isRpoerted = 2;

                                } else {
                                    if (isSucc == false) {
                                        isRpoerted = 0;
                                    } else {
                                        isRpoerted = 1;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();

                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A failed request leaves isRpoerted at its previous value, -1 if no
                        // answer has ever arrived.
                        showTips("请求超时");
                        hideLoading();
                    }
                });
    }


    /**
     * 根据船舶ID查询船舶数据，记录船舶种类
     * SHIP_REGION_TYPE
     */
    public void qureyShipData() {
        // Unlike the other queries, a missing crew record ends this one silently, with no tip.
        if (null == crewInfo) {
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        //(1) 准备参数
        params.put("shipid", crewInfo.getSHIPID());
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.MATCH_getShipData)
                .headers(headers)
                .params(params)
                .tag(this)//
                .execute(new StringCallback() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void onSuccess(Response<String> aResponse) {

                        try {
                            String sRecv = aResponse.body().toString();
                            // Returning inside try still runs the finally block, so hideLoading is
                            // called on every path.
                            if (sRecv == null || "".equals(sRecv)) {
                                return;
                            }

                            JSONObject json = isJson(sRecv);
                            String code = "";
                            if (json.has("code")) {
                                // getString also accepts a numeric code, so both 1 and "1" match
                                // the check below.
                                code = json.getString("code");
                            }
                            if ("1".equals(code)) {
                                if (json.has("data")) {
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    // Only the first ship's region type is kept; an empty array
                                    // leaves SHIP_REGION_TYPE unchanged.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        Type type = new TypeToken<ArrayList<ShipReport>>() {
                                        }.getType();
                                        // A Gson failure here is swallowed and SHIP_REGION_TYPE
                                        // keeps its earlier value.
                                        try {
                                            ArrayList<ShipReport> shipList = new Gson().fromJson(jsonArray.toString(), type);
                                            if (shipList != null && shipList.size() > 0) {
                                                ShipReport newItem = shipList.get(0);
                                                SHIP_REGION_TYPE = newItem.getSHIP_REGION_TYPE();
                                            }
                                        } catch (Exception e) {
                                            // 解析失败时不记录船舶种类
                                        }

                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("查询船舶种类异常");
                        hideLoading();
                    }
                });
    }

    /**
     * 查询成员名单
     */
    public void queryReportPersons() {
        // First step of the crew-matching chain. After the current crew list for the report and
        // ship is loaded, queryStandRoles is called; that method makes the final launch.
        if (null == crewInfo) {
            showTipDlg("未检测船员信息");
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        //(1) 准备参数
        params.put("reportId", crewInfo.getREPORTID());
        params.put("shipId", crewInfo.getSHIPID());
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.MATCH_getCrewListByReportId)
                .headers(headers)
                .params(params)
                .tag(this)//
                .execute(new StringCallback() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void onSuccess(Response<String> aResponse) {
                        try {
                            String sRecv = aResponse.body().toString();
                            if (sRecv == null || "".equals(sRecv)) {
                                return;
                            }
                            System.out.println(sRecv);
                            JSONObject json = isJson(sRecv);
                            String code = "";

                            if (json.has("code")) {
                                code = json.getString("code");
                            }
                            if ("1".equals(code)) {
                                if (json.has("data")) {
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    // nowCrewList is replaced only when code is "1" and "data"
                                    // exists. Otherwise it keeps its earlier value, null at first,
                                    // and the chain still continues.
                                    if (jsonArray != null) {
                                        Type type = new TypeToken<ArrayList<MatchCrewInfo>>() {
                                        }.getType();
                                        try {
                                            nowCrewList = new Gson().fromJson(jsonArray.toString(), type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }

                            // Reached for any non-empty, parseable body whatever its code. An
                            // empty body returns earlier, so the chain stops there with no
                            // message.
                            queryStandRoles();
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();

                        } finally {
                            // hideLoading runs once queryStandRoles has only sent its request, not
                            // after that request finishes.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                        hideLoading();
                    }
                });
    }


    /**
     * 查询标准配员信息
     */
    public void queryStandRoles() {
        // Loads the ship's standard crewing roles and then opens DoMatchPersonActivity with both
        // crew lists, the region type and the crew record.
        if (null == crewInfo) {
            showTipDlg("未检测船员信息");
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        //(1) 准备参数
        params.put("shipId", crewInfo.getSHIPID());
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.MATCH_getManningListByShipId)
                .headers(headers)
                .params(params)
                .tag(this)//
                .execute(new StringCallback() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void onSuccess(Response<String> aResponse) {
                        String msg = "";
                        try {
                            String sRecv = aResponse.body().toString();
                            if (sRecv == null || "".equals(sRecv)) {
                                return;
                            }
                            System.out.println(sRecv);
                            JSONObject json = isJson(sRecv);
                            boolean isSucc = false;
                            String status = "";
                            // This endpoint uses a "status"/"result" envelope instead of the
                            // "code"/"data" envelope of the other queries; only "status":"success"
                            // with a "result" array counts.
                            if (json.has("status")) {
                                status = json.getString("status");
                            }
                            if ("success".equals(status)) {

                                if (json.has("result")) {
                                    JSONArray jsonArray = json.getJSONArray("result");
                                    if (jsonArray != null) {
                                        Type type = new TypeToken<ArrayList<MatchRole>>() {
                                        }.getType();
                                        try {
                                            standCrewList = new Gson().fromJson(jsonArray.toString(), type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // isSucc turns true even if Gson threw, so standCrewList
                                        // may be null or left over from an earlier call at this
                                        // point.
                                        isSucc = true;

                                    }
                                }

                            }
                            // Three outcomes: a failed response still opens the next screen with
                            // the failure text as its "toast" extra; success with a null list
                            // shows a tip naming the ship and stops; success with a list, even an
                            // empty one, opens the screen with "成功".
                            if (isSucc == false) {
                                msg = "获取船舶标准配员信息失败，无法进行核查";
                            } else {
                                msg = "成功";
                                if (standCrewList == null) {
                                    String shipName = "";
                                    if (null != crewInfo) {
                                        shipName = crewInfo.getSHIPNAMECN();
                                    }
                                    // A missing Chinese ship name is shown as "未知" in the tip.
                                    if (null == shipName) {
                                        shipName = "未知";
                                    }
                                    showTipDlg("没有获取到《" + shipName + "》的标准配员信息");
                                    return;
                                }
                            }

                            // flag 1 and the toast text are passed with the data; nowCrewList and
                            // SHIP_REGION_TYPE may still be null here.
                            Intent intent = new Intent(mContent, DoMatchPersonActivity.class);
                            intent.putExtra("crewInfo", crewInfo);
                            intent.putExtra("nowCrewList", nowCrewList);
                            intent.putExtra("SHIP_REGION_TYPE", SHIP_REGION_TYPE);
                            intent.putExtra("standCrewRoleList", standCrewList);
                            intent.putExtra("flag", 1);
                            intent.putExtra("toast", msg);
                            if (facelogin != null) {
                                intent.putExtra("logincard", facelogin.getPerson_id());
                            }
                            // Started through mContent, the host activity, rather than through the
                            // fragment.
                            mContent.startActivity(intent);
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();

                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroyView() {


        super.onDestroyView();
    }

    public void QueryMessageByFace(String FaceUrl) {
        // Sends a multipart POST with an image URL. On code "1" it stores the matched person in
        // Constants.facelogin; there is no loading indicator, and errors are only printed.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        //(1) 准备参数
        params.put("imageUrl", FaceUrl);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.MATCH_matchFace_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String sRecv = response.body().toString();
                            Log.i("cre", sRecv + "证书信息");
                            if (sRecv != null && !"".equals(sRecv)) {

                                JSONObject json = isJson(sRecv);
                                String code = "";

                                // getString also accepts a numeric code, so both 1 and "1" match.
                                if (json.has("code")) {
                                    code = json.getString("code");
                                }
                                if ("1".equals(code)) {

                                    if (json.has("data")) {
                                        JSONObject jsonObject = json.getJSONObject("data");
                                        Log.i("cre", jsonObject.toString() + "返回值");
                                        Log.i("cre", jsonObject.length() + "长度");
                                        // The "data" object needs more than one key and so does
                                        // "userInfo". For example data {"userInfo":{...}} alone,
                                        // with length 1, is skipped, and a userInfo holding only
                                        // "persionId" is skipped too.
                                        if (jsonObject != null && jsonObject.length() > 1) {
                                            // getJSONObject throws when "userInfo" is absent; the
                                            // outer catch prints it, and Constants.facelogin keeps
                                            // its old value.
                                            JSONObject jsonObject1 = jsonObject.getJSONObject("userInfo");
                                            if (jsonObject1 != null && jsonObject1.length() > 1) {
                                                Facelogin fl = new Facelogin();

                                                if (jsonObject1.has("persionId")) {
                                                    fl.setPerson_id(jsonObject1.getString("persionId"));
                                                }

                                                if (jsonObject1.has("name")) {
                                                    fl.setName(jsonObject1.getString("name"));
                                                }

                                                // The static Constants.facelogin is shared beyond
                                                // this fragment and is replaced on every match that
                                                // qualifies.
                                                Constants.facelogin = fl;
                                            }

                                            if (jsonObject.has("uriBase64")) {
                                                jsonObject.getString("uriBase64");
                                            }


                                        }


                                    }


                                }
                            } else {
                                // Only an empty body produces this tip.
                                showTips("没有查询到");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    /**
     *  insert_state=1  证书 人脸库    office=1 前置识别官员   office=2為後置識別官員  office=-2出入境报告识别人脸
     *  office=-1 为船員登记    office=3  个人风险自查识别人脸
     *  office=4巡检
     *  登离报到
     * @param image 待识别的人脸图片
     */

    public void doSubmit(final File image, final String insert_state, final String office) {

        // Uploads the face image and handles the match. A code "1" response whose data has more
        // than one key counts as success, and Constants.facelogin and possibly
        // Constants.shipInfoBean are updated before routing by insert_state and office. Anything
        // else shows a warning dialog or a tip.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        //(1) 准备参数
        params.put("file", image);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryFile)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Created before parsing so the routing below can read it. When userInfo
                        // has one key or fewer, its name and id stay unset, yet the match can
                        // still count as success.
                        Facelogin fl = new Facelogin();
                        try {
                            String sRecv = response.body().toString();
                            Log.i("cre", sRecv + "证书信息");
                            if (sRecv != null && !"".equals(sRecv)) {
                                boolean isSuc = false;
                                JSONObject json = isJson(sRecv);
                                String code = "";
                                String Uribase = null;
                                if (json.has("code")) {
                                    code = json.getString("code");
                                }
                                if ("1".equals(code)) {

                                    if (json.has("data")) {
                                        JSONObject jsonObject = json.getJSONObject("data");
                                        Log.i("cre", jsonObject.toString() + "返回值");
                                        Log.i("cre", jsonObject.length() + "长度");
                                        // Success needs more than one key in "data"; a missing
                                        // "userInfo" makes getJSONObject throw, which lands in the
                                        // catch and its toast.
                                        if (jsonObject != null && jsonObject.length() > 1) {
                                            JSONObject jsonObject1 = jsonObject.getJSONObject("userInfo");
                                            if (jsonObject1 != null && jsonObject1.length() > 1) {

                                                if (jsonObject1.has("persionId")) {
                                                    fl.setPerson_id(jsonObject1.getString("persionId"));
                                                }

                                                if (jsonObject1.has("name")) {
                                                    fl.setName(jsonObject1.getString("name"));
                                                }

                                                Constants.facelogin = fl;
                                            }
                                            // The ship record is refreshed only when insert_state
                                            // is empty, as in both camera paths. A missing
                                            // "current" clears Constants.shipInfoBean, and a Gson
                                            // failure leaves the earlier value.
                                            if (insert_state.equals("")) {
                                                if (jsonObject.has("current")) {
                                                    JSONObject jsonObject2 = jsonObject.getJSONObject("current");
                                                    Type type = new TypeToken<ShipInfoBean>() {
                                                    }.getType();
                                                    try {
                                                        Log.i("ship", jsonObject2.toString() + "船舶信息");
                                                        ShipInfoBean shipInfoBean = new Gson().fromJson(jsonObject2.toString(), type);
                                                        Constants.shipInfoBean = shipInfoBean;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    Constants.shipInfoBean = null;
                                                }

                                            }
                                            if (jsonObject.has("uriBase64")) {
                                                // The base64 image is forwarded as-is to the bus
                                                // event or to CrewMessActivity and may still be
                                                // null.
                                                Uribase = jsonObject.getString("uriBase64");
                                            }
                                            isSuc = true;
                                        }
                                    }
                                }
                                if (isSuc) {
                                    Log.i("face", insert_state + "值" + fl.getName() + "名称" + fl.getPerson_id());
                                    // insert_state "1" skips the office routing and posts a
                                    // "rInsert" bus event with id, name and image joined by
                                    // slashes; with no image that is "<id>/<name>/null".
                                    if (insert_state.equals("1")) {

                                        BusUtil.OttoBean("rInsert", fl.getPerson_id() + "/" + fl.getName() + "/" + Uribase);

                                    } else {

                                        // Routing by office: "1" and "2" do nothing; "3" needs a
                                        // ship record; "4" opens EligibilitiesActivity with state
                                        // "2"; "-1" opens CrewMessActivity; "-2" opens
                                        // InOutReportActivity. Any other code ends here.
                                        if (office != null && office.equals("1")) {

                                        } else if (office != null && office.equals("2")) {


                                        } else if (office != null && office.equals("3")) {


                                            // Reads the shared Constants.shipInfoBean. Without a
                                            // ship record, a "postKey" bus event with "1" is
                                            // posted instead of opening the self-check screen.
                                            if (Constants.shipInfoBean != null) {
                                                Intent intent = new Intent(getActivity(), SelfCheckActivity.class);
                                                intent.putExtra("id", fl.getPerson_id());
                                                intent.putExtra("name", fl.getName());
                                                startActivity(intent);

                                            } else {
                                                BusUtil.OttoBean("postKey", "1");
                                            }


                                        } else if (office != null && office.equals("4")) {

                                            Intent intent = new Intent(getActivity(), EligibilitiesActivity.class);
                                            intent.putExtra("id", fl.getPerson_id());
                                            intent.putExtra("name", fl.getName());
                                            intent.putExtra("state", "2");
                                            startActivity(intent);

                                        } else if (office != null && office.equals("-1")) {


                                            Intent intent = new Intent(getActivity(), CrewMessActivity.class);
                                            intent.putExtra("name", fl.getName());
                                            intent.putExtra("id", fl.getPerson_id());
                                            intent.putExtra("base64url", Uribase);
                                            startActivity(intent);

                                        } else if (office != null && office.equals("-2")) {

                                            // Passes the crewInfo fetched by queryCrewInfo, not
                                            // the person matched by this upload.
                                            Intent intent = new Intent(getActivity(), InOutReportActivity.class);
                                            intent.putExtra("crewInfo", crewInfo);
                                            startActivity(intent);

                                        }

                                    }


                                } else {
                                    // Failed match: both buttons only dismiss the dialog, and no
                                    // new capture is started.
                                    SweetAlertDialog dlg = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("提示")
                                            .setContentText("验证未通过,请重新验证？")
                                            .setCancelText("关闭")
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            })
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                    sweetAlertDialog.dismiss();

                                                }
                                            })
                                            .setConfirmText("继续");

                                    if (null != dlg) {
                                        if (dlg.isShowing()) {
                                            dlg.dismiss();
                                        }
                                        dlg.show();
                                    }

                                }

                            } else {
                                showTips("没有查询到");
                            }

                        } catch (Exception e) {
                            // Any exception during parsing or routing, such as a non-JSON body or
                            // a missing userInfo, shows "未检测到人员" instead of a tip.
                            ToastUtil.makeText(getActivity(), "未检测到人员");
                            e.printStackTrace();

                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure only hides the loading state; the user gets no
                        // message.
                        super.onError(response);
                        hideLoading();
                    }
                });
    }
}
