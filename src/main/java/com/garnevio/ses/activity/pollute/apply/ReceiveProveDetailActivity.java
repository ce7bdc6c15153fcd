/*
 * Shows one receive-proof record that arrives in the launching Intent as the serializable extra
 * "item": it fills labelled text views from the record, loads the first proof photo from the
 * network, and asks the server for the work location's phone number. onCreate binds the views,
 * reads the record, starts the phone request, then calls initPage and initPhotoView. The network
 * callbacks write into bound views, so binding has to come first. Clicks go through onViewClicked:
 * back closes the screen, the proof button passes the same record on to RecommendCodeActivity, and
 * the photo header shows or hides the photo panel. Helpers for drawing a view into a bitmap and
 * saving a JPEG to external storage sit alongside.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.activity.pollute.receive.RecommendCodeActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.TransPortTypeEnum;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请列表 -- 接收证明详情页面
 */
public class ReceiveProveDetailActivity extends BaseActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;//返回
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    //以上为本页面标题栏
    @BindView(R.id.iv_receive)
    ImageView ivReceive;
    /**
     * Container for the proof image; initPage makes it visible only when the record has at least
     * one photo URL.
     */
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    /**
     * Three-column grid of proof photos, configured in initPhotoView.
     */
    @BindView(R.id.rl_photos)
    EasyRecyclerView llPhotos;
    /**
     * Photo panel that the ll_show_pic click switches between GONE and VISIBLE.
     */
    @BindView(R.id.rl_photo_main)
    RelativeLayout rlPhotoMain;
    @BindView(R.id.ll_receipt)
    LinearLayout llReceipt;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.ll_show_pic)
    LinearLayout llShowPic;

    @BindView(R.id.tv_operation_name)
    TextView tvOperationName;
    @BindView(R.id.tv_greasy_ordernumber)
    TextView tvGreasyOrdernumber;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_polution_shipName)
    TextView tvPolutionShipName;
    @BindView(R.id.tv_polution_mmsi)
    TextView tvPolutionMmsi;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_polution_count)
    TextView tvPolutionCount;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_receive_shipMmsi)
    TextView tvReceiveShipMmsi;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_work_starttime)
    TextView tvWorkStarttime;
    @BindView(R.id.tv_work_endtime)
    TextView tvWorkEndtime;
    @BindView(R.id.tv_distination)
    TextView tvDistination;

    @BindView(R.id.btn_pdf_prove)
    Button btnPdfProve;
    @BindView(R.id.btn_close_preview)
    Button btnClosePreview;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;

    //保存到本地的按钮
    @BindView(R.id.btn_storage)
    Button btnStorage;

    /**
     * Record shown on this screen, set once in onCreate from the "item" extra; initPage, the phone
     * lookup and the proof button all read it.
     */
    ReceiveProve item = null;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Shared by the grid and its click listener, which looks up photo paths by adapter position.
     */
    private PhotoAdapter photoAdapter; // 证明记录图片

    @BindView(R.id.tv_transport_name)
    TextView tvTransportName;//运输方式

    @BindView(R.id.tv_contact_name)
    TextView tvContactName;//联系人
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;//联系人电话
    @BindView(R.id.ck_yes)
    CheckBox ckYes;//是
    @BindView(R.id.ck_no)
    CheckBox ckNo;//否

    TextView tvOrderState;

    /**
     * Filled later by the asynchronous getPhone callback, not by initPage.
     */
    @BindView(R.id.tv_placephone)
    TextView tvPlacephone;

    /**
     * Overlay that showLoading and hideLoading switch on and off.
     */
    @BindView(R.id.empty)
    EmptyView empty;

    //二维码扫描框--表头布局
    @BindView(R.id.card_seach_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.card_search_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;

    @BindView(R.id.pdf_ship_name_mmsi)
    EditText pdfShipNameMmsi;
    @BindView(R.id.pdf_polution_shipName)
    EditText pdfPolutionShipName;
    @BindView(R.id.pdf_polution_type)
    EditText pdfPolutionType;
    @BindView(R.id.pdf_num)
    EditText pdfNum;
    @BindView(R.id.pdf_start_work)
    EditText pdfStartWork;
    @BindView(R.id.pdf_end_work)
    EditText pdfEndWork;
    @BindView(R.id.pdf_work_location)
    TextView pdfWorkLocation;
    @BindView(R.id.pdf_apply_man)
    EditText pdfApplyMan;
    @BindView(R.id.pdf_phone)
    EditText pdfPhone;
    @BindView(R.id.pdf_receive_company)
    EditText pdfReceiveCompany;
    @BindView(R.id.pdf_detail_name)
    EditText pdfDetailName;
    @BindView(R.id.pdf_receive_main)
    EditText pdfReceiveMain;
    @BindView(R.id.searc_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;

    private Bitmap drawingCache = null;
    private String From;
    private String tel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_prove_detail);
        // Binding must follow setContentView and precede any use of the @BindView fields,
        // including the async callbacks started just below.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("接收证明信息");
        item = (ReceiveProve) getIntent().getSerializableExtra("item");
        getIntent().getExtras();
        // The work-location id is turned into text so it can be sent as the eleId form parameter;
        // the request only starts when StringUtils.isStrNotEmpty accepts that text.
        String num = String.valueOf(item.getWorkLocationId());
        if (StringUtils.isStrNotEmpty(num))
            this.getPhone(num);
        // On this screen the proof button is always shown and the picture block is always hidden,
        // whatever the layout defaults are.
        btnPdfProve.setVisibility(View.VISIBLE);
        llPic.setVisibility(View.GONE);
        // initPage and initPhotoView run synchronously, so the phone number from getPhone usually
        // appears after the other fields.
        initPage();
        initPhotoView();
    }

    /**
     * 获取电话
     */
    public void getPhone(String num) {
        // Posts eleId as a form-urlencoded request to the berth-phone URL. Only a response whose
        // "code" equals CodeEnum.CODE_0K and that has a "data" key updates tvPlacephone; any other
        // code, or a missing key, leaves the field as it was.
        HttpHeaders httpHeaders = new HttpHeaders();
        HttpParams HttpParams = new HttpParams();
        HttpParams.put("eleId", num);
        httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        String path = URLUtilP.APPLY_QUERY_BERTHPHONE_URL;
        // The start, error and finish hooks are empty, so a failed request changes nothing on
        // screen and reports nothing.
        OkGoUtils.RequestOption ro = new OkGoUtils.RequestOption(this, path, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(JSONObject resultJson, String s) {
                int code;
                if (null != resultJson && resultJson.has("code")) {
                    try {
                        code = resultJson.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (resultJson.has("data")) {
                                String placePhone = resultJson.getString("data");
                                if (placePhone != null) {
                                    tvPlacephone.setText(placePhone);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed code or data value is only printed; the phone field keeps
                        // its previous text.
                        e.printStackTrace();
                    }
                }
            }
        });
        // The request is sent only here; the option object built above just carries the path and
        // the callback.
        OkGoUtils.getStringCallback(httpHeaders, HttpParams, ro);
    }

    private void initPhotoView() {
        // Photos are laid out three per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(mLayoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onShowBigPic(View v, int position) {
                // Clicking a view that is visible only hides it. The full-size viewer opens only
                // when that view is already hidden, and it receives the adapter item's path plus a
                // "JCJ" marker extra.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(ReceiveProveDetailActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    intent.putExtra("JCJ", "JCJ");
                    startActivity(intent);
                }
            }

            @Override
            public void onDelPic(View v, int position) {
            }
        });
    }


    // 从网络加载图片
    private void loadImage(final String urlpath) {
        // The download runs on a worker thread because Android does not allow network I/O on the
        // main thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL path = new URL(urlpath);
                    // 获取输入流
                    InputStream inputStream = path.openStream();
                    // 获取Bitmap对象
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // 更新ImageView控件显示图片
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ivReceive.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any download or URL error is only printed, and ivReceive keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void initPage() {
        // With no record, every field keeps its layout default.
        if (item == null)
            return;
        tvOperationName.setText(isNull(item.getModeOfOperationName()));//接收思源处理方式
        String shipName = item.getShipNameCn();//接收船舶名称
        String applycode = item.getReceiveVo();//接受证明编号
        // An empty receipt number is shown as "暂无" instead of an empty field.
        applycode = StringUtils.isStrEmpty(applycode) ? "暂无" : applycode;
        tvGreasyOrdernumber.setText(applycode);
        tvCreatedTime.setText(isNull(item.getCreatedTime()));//接受证明创建时间
        List photoUrl = item.getPhotoUrl();
        // Only the first URL is loaded. With three URLs, for example, just index 0 is fetched;
        // with none, llReceive keeps its layout visibility.
        if (photoUrl.size() > 0) {
            llReceive.setVisibility(View.VISIBLE);
            loadImage(String.valueOf(photoUrl.get(0)));//设置接受证明图片
        }
        item.getReceiveNum();
        tvPolutionMmsi.setText(isNull(item.getMmsi()));
        tvPolutionShipName.setText(isNull(shipName));
        String type = item.getSewageTypeName();
        tvPolutionType.setText(isNull(type));

        String unit = isNull(this.item.getUnit());
        // The count is set inside its own try, so an exception there leaves the count text
        // unchanged while the unit below is still set.
        try {
            tvPolutionCount.setText(isNull(item.getReceiveNum()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPolutionUnit.setText(unit);
        tvReceiveShipMmsi.setText(isNull(isNull(item.getTransportCode())));
        String companyName = item.getReceiveCompany();
        String startStr = item.getStartTime();
        String endStr = item.getEndTime();
        tvCompanyName.setText(isNull(companyName));
        tvWorkStarttime.setText(isNull(startStr));
        tvWorkEndtime.setText(isNull(endStr));
        tvDistination.setText(isNull(item.getWorkLocation()));
        String transportType = item.getTransportType();
        // The transport code is compared with CAR, SHIP and EQUIPMENT in that order, and the first
        // match sets its display name. A code matching none of them, or one that checkNull
        // rejects, leaves tvTransportName unchanged.
        if (!checkNull(transportType)) {
            if (TransPortTypeEnum.CAR.getType().equals(transportType)) {
                tvTransportName.setText(TransPortTypeEnum.CAR.getName());
            } else if (TransPortTypeEnum.SHIP.getType().equals(transportType)) {
                tvTransportName.setText(TransPortTypeEnum.SHIP.getName());
            } else if (TransPortTypeEnum.EQUIPMENT.getType().equals(transportType)) {
                tvTransportName.setText(TransPortTypeEnum.EQUIPMENT.getName());
            }
        }
    }

    public void showLoading() {
        // Both loading methods check empty for null before touching it.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    public static Bitmap createBitmapFromView(View view) {
        // For an ImageView backed by a BitmapDrawable, the drawable's own bitmap instance is
        // returned instead of being redrawn.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        // Otherwise the view is drawn into a new ARGB_8888 bitmap of its current size.
        // Bitmap.createBitmap throws if the width or height is zero, so the view must already have
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is finished.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    private String getNowTime() {
        // Produces fourteen digits running from year down to seconds, using the default time zone,
        // so names built from it sort in time order.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss"); // 此处格式化日期和时间
        Date date = new Date();
        return format.format(date);
    }

    public void savePicture(final Bitmap bitmap, String fileName) {
        Log.i("xing", "savePicture: ------------------------");
        // A null bitmap is logged and nothing is written, scanned or toasted.
        if (bitmap == null) {
            Log.i("xing", "savePicture: ------------------图片为空------");
            return;
        }
        // Files go into a "TPK" folder at the root of external storage, which is created on first
        // use.
        File appDir = new File(Environment.getExternalStorageDirectory(), "TPK");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file of the same name, so a repeated name
            // overwrites the earlier picture. The image is written as JPEG at quality 90.
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // A write failure is only printed; the gallery insert, the scan broadcast and the
            // toast below run either way.
            e.printStackTrace();
        }
        try {
            // Adds the written file to the MediaStore image collection, titled with fileName.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath()));
        sendBroadcast(intent);
        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
    }


    @OnClick({R.id.iv_basetitle_back, R.id.ll_show_pic, R.id.btn_pdf_prove})
    public void onViewClicked(View view) {
        // Handles only the three view ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_pdf_prove:
                Intent intent = new Intent(ReceiveProveDetailActivity.this, RecommendCodeActivity.class);
                // The same record is forwarded along with a "from" marker that tells the next
                // screen which page opened it.
                intent.putExtra("item", item);
                intent.putExtra("from", "ReceiveProveDetailActivity");
                startActivity(intent);
                break;
            case R.id.ll_show_pic:
                if (this.item == null)
                    return;
                // A null record leaves the panel untouched. Otherwise GONE becomes VISIBLE, and
                // any other state, including INVISIBLE, becomes GONE.
                if (this.rlPhotoMain.getVisibility() == View.GONE) {
                    this.rlPhotoMain.setVisibility(View.VISIBLE);
                } else {
                    this.rlPhotoMain.setVisibility(View.GONE);
                }
                break;
        }
    }
}
